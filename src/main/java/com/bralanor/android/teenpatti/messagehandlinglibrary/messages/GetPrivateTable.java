/*
 * Carries a string codeValue, a long chips, an int gameId and a long code on top of the
 * AbstractMessage fields. It round-trips all four through MessageJson under keys equal to the
 * field names.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GetPrivateTable extends AbstractMessage {

    private String codeValue;
    private long chips;
    private int gameId;
    private long code;
    public GetPrivateTable ()
    {
        super(3145737,0,0);
    }
    /**
     * receiverId and classId pass to the superclass with the fixed id. The other four arguments
     * are stored unchanged, so a null codeValue is kept as null.
     */
    public GetPrivateTable (long receiverId, long classId,String codeValue,long chips,int gameId,long code)
    {
        super(3145737,receiverId,classId);
        this.codeValue=codeValue;
        this.chips=chips;
        this.gameId=gameId;
        this.code=code;
    }
    @Override
    public String toString() {
        return "GetPrivateTable{" +
                "codeValue=" + codeValue+
                ",chips="+chips+
                ",gameId="+gameId+
                ",code="+code+
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("codeValue", codeValue);
        json.put("chips", chips);
        json.put("gameId", gameId);
        json.put("code", code);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        codeValue = json.getString("codeValue");
        // chips and code are read as long and gameId as int, matching the types toJson wrote.
        chips = json.getLong("chips");
        gameId = json.getInt("gameId");
        code = json.getLong("code");
    }
}
