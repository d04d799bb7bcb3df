/*
 * A read-only view of a game-play notice received as JSON: the notice type, the acting and
 * opposing users, bet and pot amounts, the play and side-show timeouts, a recon flag and a jackpot
 * value. There are no setters and no field-taking constructor, so inside this class the fields
 * change only through fromJson. fromJson first lets the base class read the string and then
 * re-parses it for these nine keys. toJson writes the same keys in the same order, so a decoded
 * notice can be serialized back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GamePlayNotif extends AbstractMessage
{
    private int notifType;

    /**
     * playingUser and opponentUser are longs, the same type the base constructor takes for sender
     * and receiver ids.
     */
    private long playingUser;

    private long opponentUser;

    private long betAmount;

    private long potSize;

    /**
     * Timeouts are ints while amounts are longs, and fromJson reads each one with the matching
     * getInt or getLong.
     */
    private int playTimeout;

    private int sideShowTimeout;

    private boolean recon;

    private long jackpotValue;



    public GamePlayNotif()
    {
        super(4194307, 0, 0);
    }



    public int getNotifType()
    {
        return this.notifType;
    }



    public long getPlayingUser()
    {
        return this.playingUser;
    }



    public long getOpponentUser()
    {
        return this.opponentUser;
    }



    public long getBetAmount()
    {
        return this.betAmount;
    }



    public long getPotSize()
    {
        return this.potSize;
    }



    public int getPlayTimeout()
    {
        return this.playTimeout;
    }



    public int getSideShowTimeout()
    {
        return this.sideShowTimeout;
    }



    public boolean isRecon()
    {
        return this.recon;
    }



    public long getJackpotValue()
    {
        return this.jackpotValue;
    }



    @Override
    public String toString()
    {
        return("GamePlayNotif{" + "notifType=" + this.notifType + "," + "playingUser=" + this.playingUser + "," + "opponentUser=" + this.opponentUser + "," + "betAmount=" + this.betAmount + "," + "potSize=" + this.potSize + "," + "playTimeout=" + this.playTimeout + "," + "sideShowTimeout=" + this.sideShowTimeout + "," + "recon=" + this.recon + "," + "jackpotValue=" + this.jackpotValue + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("notifType", this.notifType);
        json.put("playingUser", this.playingUser);
        json.put("opponentUser", this.opponentUser);
        json.put("betAmount", this.betAmount);
        json.put("potSize", this.potSize);
        json.put("playTimeout", this.playTimeout);
        json.put("sideShowTimeout", this.sideShowTimeout);
        json.put("recon", this.recon);
        json.put("jackpotValue", this.jackpotValue);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.notifType = json.getInt("notifType");
        this.playingUser = json.getLong("playingUser");
        this.opponentUser = json.getLong("opponentUser");
        this.betAmount = json.getLong("betAmount");
        this.potSize = json.getLong("potSize");
        this.playTimeout = json.getInt("playTimeout");
        this.sideShowTimeout = json.getInt("sideShowTimeout");
        // recon is the only boolean here, and it is read with getBoolean to mirror its put in
        // toJson.
        this.recon = json.getBoolean("recon");
        this.jackpotValue = json.getLong("jackpotValue");
    }
}
