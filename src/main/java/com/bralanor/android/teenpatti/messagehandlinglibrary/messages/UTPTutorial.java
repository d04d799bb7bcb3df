/*
 * Carries three image strings for a tutorial screen. toJson appends them to the base class's
 * object. fromJson reads them back as strings after the base class has parsed the same text. Only
 * the first two have getters.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class UTPTutorial extends AbstractMessage {
    private String image1;
    private String image2;
    private String image3;

    public UTPTutorial() {
        // Fixed type number with zeros for the other base arguments. The strings stay null until
        // fromJson sets them.
        super(2097278,0,0);
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    @Override
    public String toString() {
        return "UTPTutorial{"
                + "image1=" + image1
                + ",image2=" + image2
                + ",image3=" + image3
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("image1",image1);
        json.put("image2",image2);
        json.put("image3",image3);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson json1 = new MessageJson(json);
        // The strings are stored as MessageJson.getString returns them; they are not checked or
        // trimmed.
        image1 = json1.getString("image1");
        image2 = json1.getString("image2");
        image3 = json1.getString("image3");
    }
}
