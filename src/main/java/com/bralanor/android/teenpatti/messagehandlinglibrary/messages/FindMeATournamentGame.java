/*
 * Carries a long tournament id, an int game id and an int entry fee chip type as a message.
 * Senders use the full constructor and toJson; receivers use the empty constructor and fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class FindMeATournamentGame extends AbstractMessage {

    private long tournamentId;
    private int gameId;
    private int entryFeeChipType;

    public FindMeATournamentGame() {
        super(0x700001, 0L, 0L);
    }

    /**
     * gameId and entryFeeChipType are both ints, so swapping them compiles without error; an int
     * passed as tournamentId widens to long.
     */
    public FindMeATournamentGame(long receiverUID, long senderUID, long tournamentId, int gameId, int entryFeeChipType) {
        super(0x700001, receiverUID, senderUID);
        this.tournamentId = tournamentId;
        this.gameId = gameId;
        this.entryFeeChipType = entryFeeChipType;
    }

    @Override
    public String toString() {
        return "FindMeATournamentGame{"
                + "tournamentId=" + tournamentId + ","
                + "gameId=" + gameId + ","
                + "entryFeeChipType=" + entryFeeChipType + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("tournamentId", tournamentId);
        json.put("gameId", gameId);
        json.put("entryFeeChipType", entryFeeChipType);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        // Each key is read with the getter matching its field type, so the long id is not
        // narrowed.
        tournamentId = json.getLong("tournamentId");
        gameId = json.getInt("gameId");
        entryFeeChipType = json.getInt("entryFeeChipType");
    }
}
