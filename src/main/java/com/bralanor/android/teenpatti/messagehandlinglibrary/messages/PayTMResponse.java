/*
 * Holds four URL strings and a click flag, which fromJson fills from a JSON string and the getters
 * expose; toJson writes them back under the same keys after the base fields. The no-argument
 * constructor fixes the type code, and until fromJson runs the strings stay null and the flag
 * false.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PayTMResponse extends AbstractMessage {
    private String imageURL;
    private String paytmURL;
    private String videoURL;
    private String tutorialURL;
    private boolean click;

    public PayTMResponse() {
        super(2097419, 0, 0);
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getPaytmURL() {
        return paytmURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getTutorialURL() {
        return tutorialURL;
    }

    public boolean isClick() {
        return click;
    }

    @Override
    public String toString() {
        return "PayTMResponse{" +
                "imageURL=" + imageURL +
                ",paytmURL=" + paytmURL +
                ",videoURL=" + videoURL +
                ",tutorialURL=" + tutorialURL +
                ",click=" + click +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("imageURL", imageURL);
        messageJson.put("paytmURL", paytmURL);
        messageJson.put("videoURL", videoURL);
        messageJson.put("tutorialURL", tutorialURL);
        messageJson.put("click", click);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        // fromJson reads the same five keys that toJson writes, so a key renamed in one method
        // must be renamed in the other or that field will not survive a round trip.
        MessageJson messageJson = new MessageJson(string);
        imageURL = messageJson.getString("imageURL");
        paytmURL = messageJson.getString("paytmURL");
        videoURL = messageJson.getString("videoURL");
        tutorialURL = messageJson.getString("tutorialURL");
        click = messageJson.getBoolean("click");
    }
}
