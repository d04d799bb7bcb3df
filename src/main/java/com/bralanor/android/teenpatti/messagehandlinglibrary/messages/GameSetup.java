/*
 * Table setup for a round, decoded from JSON: the player sequence, dealer, pot size, a recon flag
 * and a game id. fromJson lets the base class read the string and then re-parses it, turning the
 * playerSeq array into a list through ListConverter. toJson does the reverse after the base's
 * entries. Only getters are offered, so the values change only by decoding.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class GameSetup extends AbstractMessage
{
    /**
     * The getter returns this list itself, so callers that modify it also change what toJson
     * writes.
     */
    private List<Long> playerSeq;

    private long dealer;

    private long potSize;

    private boolean recon;

    /**
     * gameId is a long here, whereas the template and battle request messages carry gameId as an
     * int.
     */
    private long gameId;



    public GameSetup()
    {
        super(4194322, 0, 0);
    }



    public List<Long> getPlayerSeq()
    {
        return this.playerSeq;
    }



    public long getDealer()
    {
        return this.dealer;
    }



    public long getPotSize()
    {
        return this.potSize;
    }



    public boolean isRecon()
    {
        return this.recon;
    }



    public long getGameId()
    {
        return this.gameId;
    }



    @Override
    public String toString()
    {
        return("GameSetup{" + "playerSeq=" + this.playerSeq + "," + "dealer=" + this.dealer + "," + "potSize=" + this.potSize + "," + "recon=" + this.recon + "," + "gameId=" + this.gameId + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("playerSeq",(new ListConverter()).convert(this.playerSeq));
        json.put("dealer", this.dealer);
        json.put("potSize", this.potSize);
        json.put("recon", this.recon);
        json.put("gameId", this.gameId);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.playerSeq =(new ListConverter()).convert(json.getArray("playerSeq"));
        this.dealer = json.getLong("dealer");
        this.potSize = json.getLong("potSize");
        this.recon = json.getBoolean("recon");
        this.gameId = json.getLong("gameId");
    }
}
