/*
 * Carries a player id and a template id in a message whose type code, 4194356, is fixed in both
 * constructors and passed to AbstractMessage. toJson adds the two fields to the base JSON, and
 * fromJson reads them back under the same keys, so a round trip keeps both values.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BelroLinRequest extends AbstractMessage {
    private long playerId;
    private int templateId;

    public BelroLinRequest() {
        super(4194356, 0, 0);
    }

    /**
     * The receiver and sender go to the base class. The no-argument form leaves them and both
     * fields at zero until fromJson fills them.
     */
    public BelroLinRequest(long reciverId, long sender, long playerId, int templateId) {
        super(4194356, reciverId, sender);
        this.playerId = playerId;
        this.templateId = templateId;
    }

    @Override
    public String toString() {
        return "BelroLinRequest{" +
                "playerId=" + playerId +
                ",templateId=" + templateId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("playerId", playerId);
        json.put("templateId", templateId);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        playerId = messageJson.getLong("playerId");
        templateId = messageJson.getInt("templateId");
    }
}
