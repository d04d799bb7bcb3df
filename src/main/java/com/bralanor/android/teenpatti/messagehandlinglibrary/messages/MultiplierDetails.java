/*
 * Pairs a day number with a float multiplier. Only fromJson sets the two fields, and toJson writes
 * them back under the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class MultiplierDetails extends AbstractMessage {
    private int returnDay;
    private float multiplier;

    public MultiplierDetails() {
        super(2097248, 0, 0);
    }

    public int getReturnDay() {
        return returnDay;
    }

    public float getMultiplier() {
        return multiplier;
    }

    @Override
    public String toString() {
        return "MultiplierDetails{returnDay=" + returnDay + ",multiplier=" + multiplier + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("returnDay", returnDay);
        json.put("multiplier", multiplier);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        returnDay = messageJson.getInt("returnDay");
        // The field is a float, so a decimal such as 0.1 is stored as the nearest float value
        // rather than exactly.
        multiplier = messageJson.getFloat("multiplier");
    }
}
