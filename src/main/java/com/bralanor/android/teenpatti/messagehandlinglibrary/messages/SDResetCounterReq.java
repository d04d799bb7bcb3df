/*
 * Builds a counter-reset request carrying a chip type, a chip amount and a context type. The
 * five-argument constructor passes the receiver and player ids to AbstractMessage and stores the
 * three values. toJson then writes them under keys equal to their names, and fromJson rebuilds
 * them on an empty instance.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SDResetCounterReq extends AbstractMessage {

    private int chipType;
    private long chips;
    private int contextType;

    public SDResetCounterReq(){
        super(4194366, 0L, 0L);
    }

    public SDResetCounterReq(long receiverId, long playerId, int chipType, long chips, int contextType) {
        super(4194366, receiverId, playerId);
        this.chipType = chipType;
        // chips is a long, so amounts beyond the int range are carried unchanged through toJson
        // and fromJson.
        this.chips = chips;
        this.contextType = contextType;
    }

    @Override
    public String toString() {
        return "SDResetCounterReq{" +
                "chipType=" + chipType +
                ",chips=" + chips +
                ",contextType=" + contextType +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("chipType", chipType);
        json.put("chips", chips);
        json.put("contextType", contextType);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        chipType = json.getInt("chipType");
        chips = json.getLong("chips");
        contextType = json.getInt("contextType");
    }
}
