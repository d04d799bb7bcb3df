/*
 * Outgoing request that carries a saveWorthy flag plus game and table ids. It is built either
 * empty or with all values through the five-argument constructor, and toJson turns it into JSON;
 * fromJson reads the same three keys back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ShareWorthyRequest extends AbstractMessage {
    private boolean saveWorthy;
    private long gameId;
    private long tableId;

  

   public ShareWorthyRequest(){
       super(14680068, 0L, 0L);
   }
    
    /**
     * longValue and longValue2 go to the base constructor in place of the two zeros the
     * no-argument constructor passes; the first base argument is the same constant in both
     * constructors.
     */
    public ShareWorthyRequest(final long longValue, final long longValue2,
            boolean saveWorthy, long gameId, long tableId) {
        super(14680068, longValue, longValue2);
        this.saveWorthy = saveWorthy;
        this.gameId = gameId;
        this.tableId = tableId;      
    }
   

    
    @Override
    public String toString() {
        return "ShareWorthyRequest" + "{" + "saveWorthy="
                + this.saveWorthy + "," + "gameId=" + this.gameId + ","
                + "tableId=" + this.tableId + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("saveWorthy", this.saveWorthy);
        messageJson.put("gameId", this.gameId);
        messageJson.put("tableId", this.tableId);
          
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        this.saveWorthy = messageJson.getBoolean("saveWorthy");
        this.gameId = messageJson.getLong("gameId");
        this.tableId = messageJson.getLong("tableId");
       
    }

}
