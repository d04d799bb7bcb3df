/*
 * Base for popup messages that adds an integer type and a float priority to the header, serialised
 * under the keys type and priority.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;

public class AbstractPopup extends AbstractMessage {

    protected int type;
    protected float priority;

    /**
     * Protected, so instances come only from subclasses or this package; type and priority stay 0
     * until fromJson fills them.
     */
    protected AbstractPopup(int classId, long receiverId, long playerId) {
        super(classId, receiverId, playerId);
    }

    public int getType() {
        return type;
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("type", type);
        json.put("priority", priority);
        return json;
    }

    @Override
    public void fromJson(String message) {
        super.fromJson(message);
        MessageJson params = new MessageJson(message);
        type = params.getInt("type");
        priority = params.getFloat("priority");
    }
}
