/*
 * Sends a month and a year as two integers with code 2097410. The four-argument constructor sets
 * them directly along with the player and receiver ids, and toJson writes them under month and
 * year.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AgeGateRequest extends AbstractMessage {
    private int month;
    private int year;

    public AgeGateRequest() {
        super(2097410, 0, 0);
    }

    /**
     * Both values are stored unchecked, so a month of 13 or a year of 0 is sent as is. Any range
     * checking has to happen before this constructor is called.
     */
    public AgeGateRequest(long playerId, long receiverId, int month, int year) {
        super(2097410, playerId, receiverId);
        this.month = month;
        this.year = year;
    }

    @Override
    public String toString() {
        return "AgeGateRequest{month=" + this.month +
                ",year=" + this.year +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("month", this.month);
        json.put("year", this.year);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.month = json.getInt("month");
        this.year = json.getInt("year");
    }
}
