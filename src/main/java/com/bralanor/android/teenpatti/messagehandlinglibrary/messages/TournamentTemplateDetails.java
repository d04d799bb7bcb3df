/*
 * Three int settings under a template id, serialized flat. toJson appends them to the base class's
 * object. fromJson lets the base class parse the text first, then reads each key back as an int.
 * The class has no getters, so its values are reached through toString or toJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TournamentTemplateDetails extends AbstractMessage {
    private int templateId;
    private int bootAmount;
    private int fixedLimit;

    public TournamentTemplateDetails() {
        // Fixed type number with zeros for the other base arguments. All three ints start at 0.
        super(7340045,0,0);
    }

    @Override
    public String toString() {
        return "TournamentTemplateDetails{"
                + "templateId=" + templateId
                + ",bootAmount=" + bootAmount
                + ",fixedLimit=" + fixedLimit
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        // The key names here must match those read in fromJson for a round trip to keep the
        // values.
        messageJson.put("templateId",templateId);
        messageJson.put("bootAmount",bootAmount);
        messageJson.put("fixedLimit",fixedLimit);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        templateId = messageJson.getInt("templateId");
        bootAmount = messageJson.getInt("bootAmount");
        fixedLimit = messageJson.getInt("fixedLimit");
    }
}
