/*
 * Sends a template id and a game number for a private table, and converts both values to and from
 * MessageJson under their field names.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PrivateTableCreate extends AbstractMessage {

    private int templateId;
    private int gameId;

    public PrivateTableCreate() {
        super(3145736,0,0);

    }

    /**
     * The leading gameId and source go to the superclass. gameId1 fills this class's gameId field,
     * the one serialized under "gameId".
     */
    public PrivateTableCreate(long gameId, long source, int templateId, int gameId1) {
        super(3145736, gameId, source);
        this.templateId = templateId;
        this.gameId = gameId1;
    }

    @Override
    public String toString() {
        return "PrivateTableCreate{" +
                "templateId=" + templateId +
                "," + "gameId=" + gameId +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("templateId", templateId);
        json.put("gameId", gameId);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        // The superclass reads its part first. The same payload is then parsed again for
        // templateId and gameId.
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        templateId = json.getInt("templateId");
        gameId = json.getInt("gameId");

    }
}
