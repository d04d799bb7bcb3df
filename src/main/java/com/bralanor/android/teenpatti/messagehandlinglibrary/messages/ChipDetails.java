/*
 * Holds a game id, a type and a chip amount as a message. toJson adds the three fields to the
 * superclass's JSON object, and fromJson reads them back under the same keys, so a round trip
 * keeps all three values.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChipDetails extends AbstractMessage {

    private int gameId;
    private int cType;
    private long chips;

    public ChipDetails() {
        // Passes this message's fixed code and zero for both other superclass values. The fields
        // stay at their Java default of 0 until fromJson or the setters change them.
        super(2097342, 0L, 0L);
    }

    public int getCType() {
        return cType;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }

    public long getChips() {
        return chips;
    }

    public void setChips(long chips) {
        this.chips = chips;
    }

    @Override
    public String toString() {
        return "ChipDetails{" +
                "gameId=" + gameId +
                ",cType=" + cType +
                ",chips=" + chips +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gameId", gameId);
        json.put("cType", cType);
        // chips is a long, written here and read back with getLong, so an amount such as
        // 3000000000 that is past the int range keeps its value.
        json.put("chips", chips);
        return json;
    }

    @Override
    public void fromJson(String json) {
        // The superclass parses the string for its own fields first, and this method then parses
        // it again to read the fields declared in this class.
        super.fromJson(json);
        MessageJson jsonObject = new MessageJson(json);
        gameId = jsonObject.getInt("gameId");
        cType = jsonObject.getInt("cType");
        chips = jsonObject.getLong("chips");
    }
}
