/*
 * Builds a request carrying a saveWorthy flag, a game id and a table id. The five-argument
 * constructor hands the receiver and player ids to AbstractMessage and stores the rest. toJson
 * writes the three values under keys equal to their names, and fromJson restores them on an
 * instance from the empty constructor. There are no getters.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SaveWorthyRequest extends AbstractMessage {

    private boolean saveWorthy;
    private long gameId;
    private long tableId;

    /**
     *Instantiates an empty SaveWorthyRequest
     */
    public SaveWorthyRequest(){
        super(14680069, 0L, 0L);
    }

    /**
     *Instantiate a SaveWorthyRequest
     *@param receiverId
     *@param playerId
     *@param saveWorthy
     *@param gameId
     *@param tableId
     */
    public SaveWorthyRequest(long receiverId, long playerId, boolean saveWorthy, long gameId, long tableId) {
        super(14680069, receiverId, playerId);
        this.saveWorthy = saveWorthy;
        this.gameId = gameId;
        this.tableId = tableId;
    }

    @Override
    public String toString() {
        return "SaveWorthyRequest{" +
                "saveWorthy=" + saveWorthy +
                ",gameId=" + gameId +
                ",tableId=" + tableId +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("saveWorthy", saveWorthy);
        // gameId and tableId are longs here and go through the long accessors, unlike the int
        // gameId in RewardStorePurchase.
        json.put("gameId", gameId);
        json.put("tableId", tableId);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        saveWorthy = json.getBoolean("saveWorthy");
        gameId = json.getLong("gameId");
        tableId = json.getLong("tableId");
    }
}
