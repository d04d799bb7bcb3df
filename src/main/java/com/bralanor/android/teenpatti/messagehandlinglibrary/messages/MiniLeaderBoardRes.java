/*
 * Holds a player count and two nested BattlePlayerDetails objects. fromJson rebuilds each nested
 * object through MessageFactory using that object's own classID and JSON text. toJson nests the
 * output of each object's own toJson under the matching key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class MiniLeaderBoardRes extends AbstractMessage {
    private int noOfPlayers;
    private BattlePlayerDetails playerLeaderBoard;
    private BattlePlayerDetails lastPrizeWinner;

    public MiniLeaderBoardRes() {
        super(12582921, 0, 0);
    }

    public int getNoOfPlayers() {
        return noOfPlayers;
    }

    public BattlePlayerDetails getPlayerLeaderBoard() {
        return playerLeaderBoard;
    }

    public BattlePlayerDetails getLastPrizeWinner() {
        return lastPrizeWinner;
    }

    @Override
    public String toString() {
        return "MiniLeaderBoardRes{noOfPlayers=" + noOfPlayers + ",playerLeaderBoard=" + playerLeaderBoard + ",lastPrizeWinner=" + lastPrizeWinner + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("noOfPlayers", noOfPlayers);
        // Both nested objects must be set before toJson is called, because a null one throws
        // NullPointerException here.
        json.put("playerLeaderBoard", playerLeaderBoard.toJson());
        json.put("lastPrizeWinner", lastPrizeWinner.toJson());
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        noOfPlayers = messageJson.getInt("noOfPlayers");
        // The nested object's classID decides what MessageFactory builds, and the cast throws
        // ClassCastException if the result is not a BattlePlayerDetails.
        playerLeaderBoard = ((BattlePlayerDetails) MessageFactory.create(messageJson.getJsonObject("playerLeaderBoard").getInt("classID"), messageJson.getJsonObject("playerLeaderBoard").toString()));
        lastPrizeWinner = ((BattlePlayerDetails) MessageFactory.create(messageJson.getJsonObject("lastPrizeWinner").getInt("classID"), messageJson.getJsonObject("lastPrizeWinner").toString()));
    }
}
