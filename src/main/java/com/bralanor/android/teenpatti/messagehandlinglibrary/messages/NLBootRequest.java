/*
 * Outgoing boot request carrying a game id and five boolean options. The eight-argument
 * constructor sets every field, while the empty one leaves them at their defaults for fromJson.
 * isBetRummy is written and read under the capitalised key IsBetRummy, so the field name and its
 * JSON key differ.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class NLBootRequest extends AbstractMessage {

    private int gameId;
    private boolean variation;
    private boolean isBetRummy;
    private boolean recon;
    private boolean isMultipleTable;
    private boolean ccdType;

    public NLBootRequest() {
        super(3145743, 0, 0);
    }

    /**
     * Arguments follow the field order, and ismulTable fills isMultipleTable, so callers that pass
     * the booleans by position must keep that order.
     */
    public NLBootRequest(long senderId, long receiverId, int gameId, boolean variation, boolean isBetRummy, boolean recon, boolean ismulTable, boolean ccdType) {
        super(3145743, senderId, receiverId);
        this.gameId = gameId;
        this.variation = variation;
        this.isBetRummy = isBetRummy;
        this.recon = recon;
        this.isMultipleTable = ismulTable;
        this.ccdType = ccdType;
    }

    @Override
    public String toString() {
        return "NLBootRequest{gameId=" + gameId + ",variation=" + variation + ",IsBetRummy=" + isBetRummy + ",recon=" + recon + ",isMultipleTable=" + isMultipleTable + ",ccdType=" + ccdType + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gameId", gameId);
        json.put("variation", variation);
        // The key IsBetRummy starts with a capital letter and must match the read in fromJson
        // exactly, since JSON keys are case-sensitive.
        json.put("IsBetRummy", isBetRummy);
        json.put("recon", recon);
        json.put("isMultipleTable", isMultipleTable);
        json.put("ccdType", ccdType);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        gameId = messageJson.getInt("gameId");
        variation = messageJson.getBoolean("variation");
        isBetRummy = messageJson.getBoolean("IsBetRummy");
        recon = messageJson.getBoolean("recon");
        isMultipleTable = messageJson.getBoolean("isMultipleTable");
        ccdType = messageJson.getBoolean("ccdType");
    }
}
