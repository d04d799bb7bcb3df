/*
 * Request naming a bonus id plus a new gid and template id, with code 4194360. The five-argument
 * constructor sets all three ints. toJson writes them after the base fields, and fromJson reads
 * them back with getInt under matching keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SwitchGameHandlerRequest extends AbstractMessage {
    private int bonusId;
    private int newGid;
    private int newTemplateId;

    public SwitchGameHandlerRequest() {
        super(4194360, 0, 0);
    }

    /**
     * sender takes the base class's second argument and playerId its third. The no-argument form
     * leaves all three ints at zero.
     */
    public SwitchGameHandlerRequest(long sender, long playerId, int bonusId, int newGid, int newTemplateId) {
        super(4194360, sender, playerId);
        this.bonusId = bonusId;
        this.newGid = newGid;
        this.newTemplateId = newTemplateId;
    }

    @Override
    public String toString() {
        return "SwitchGameHandlerRequest{" +
                "bonusId=" + bonusId +
                ",newGid=" + newGid +
                ",newTemplateId=" + newTemplateId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("bonusId", bonusId);
        json.put("newGid", newGid);
        json.put("newTemplateId", newTemplateId);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        bonusId = messageJson.getInt("bonusId");
        newGid = messageJson.getInt("newGid");
        newTemplateId = messageJson.getInt("newTemplateId");
    }
}
