/*
 * Carries a player count plus two nested TournamentPlayerDetails objects, and converts itself to
 * and from MessageJson. toJson starts from the superclass's JSON and adds the count and each
 * nested object's own JSON. fromJson lets the superclass read the same payload first, then
 * rebuilds each nested object through MessageFactory. The only constructor takes no arguments and
 * leaves the fields at 0 and null, so the getters return those until fromJson has run.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerLeaderBoardRes extends AbstractMessage {

    private int noOfPlayers;
    private TournamentPlayerDetails playerLeaderBoard;
    private TournamentPlayerDetails lastPrizeWinner;

    public int getNoOfPlayers() {
        return noOfPlayers;
    }

    public TournamentPlayerDetails getPlayerLeaderBoard() {
        return playerLeaderBoard;
    }

    public TournamentPlayerDetails getLastPrizeWinner() {
        return lastPrizeWinner;
    }

    public PlayerLeaderBoardRes(){
        super(7340051,0,0);

    }

    @Override
    public String toString() {
        return "PlayerLeaderBoardRes{" +
                "noOfPlayers=" + noOfPlayers +
                "," + "playerLeaderBoard=" + playerLeaderBoard +
                "," + "lastPrizeWinner=" + lastPrizeWinner +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("noOfPlayers", noOfPlayers);
        // Both nested objects must be set before this call, because a null one throws
        // NullPointerException here.
        json.put("playerLeaderBoard", playerLeaderBoard.toJson());
        json.put("lastPrizeWinner", lastPrizeWinner.toJson());

        return json;
    }

    @Override
    public void fromJson(String payload) {
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        noOfPlayers = json.getInt("noOfPlayers");
        // The nested object's own classID chooses what MessageFactory builds. The cast throws
        // ClassCastException unless the result is a TournamentPlayerDetails.
        playerLeaderBoard = (TournamentPlayerDetails) MessageFactory.createMessage(json.getJson("playerLeaderBoard").getInt("classID"), json.getJson("playerLeaderBoard").toString());
        lastPrizeWinner = (TournamentPlayerDetails) MessageFactory.createMessage(json.getJson("lastPrizeWinner").getInt("classID"), json.getJson("lastPrizeWinner").toString());

    }

}
