/*
 * Carries two integers, targetSuit and targetCount, and maps them to the lowercase JSON keys
 * "targetsuit" and "targetcount". toJson adds them after the superclass fields; fromJson lets the
 * superclass parse first, then reads both with getInt. The keys differ in case from the field
 * names, so changing the spelling on one side only breaks the round trip.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TargetSuitRes extends AbstractMessage {
    private int targetSuit;
    private int targetCount;

    public TargetSuitRes(){
        super(18874388, 0, 0);
    }

    @Override
    public String toString() {
        return "TargetSuitRes{" +
                "targetsuit=" + targetSuit +
                ",targetcount=" + targetCount +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("targetsuit",targetSuit);
        json.put("targetcount",targetCount);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        targetSuit = json.getInt("targetsuit");
        targetCount = json.getInt("targetcount");
    }


}
