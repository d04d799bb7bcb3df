/*
 * Message holding nine values, read in load after BaseMessage has read its own part and written
 * back in toJson, each under a JSON key equal to its field name. notifType and the two timeouts
 * are ints, recon is a boolean, and the rest are longs.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GamePlayNotif extends BaseMessage
{
	private int notifType;
	private long playingUser;
	private long opponentUser;
	private long betAmount;
	private long potSize;
	private int playTimeout;
	private int sideShowTimeout;
	private boolean recon;
	private long jackpotValue;
	
	/**
	 * The constructor leaves every field zero or false, and there are no setters, so only load
	 * sets them.
	 */
	public GamePlayNotif()
	{
		super(4194307, 0, 0);
	}
	
	public void load(String json)
	{
		super.load(json);
		JsonObject obj = new JsonObject(json);
		// Each key is read with the same type toJson writes it with, so the long values are never
		// narrowed to int on the way in.
		notifType = obj.getInt("notifType");
		playingUser = obj.getLong("playingUser");
		opponentUser = obj.getLong("opponentUser");
		betAmount = obj.getLong("betAmount");
		potSize = obj.getLong("potSize");
		playTimeout = obj.getInt("playTimeout");
		sideShowTimeout = obj.getInt("sideShowTimeout");
		recon = obj.getBoolean("recon");
		jackpotValue = obj.getLong("jackpotValue");
	}
	
	public JsonObject toJson()
	{
		JsonObject obj = super.toJson();
		obj.putInt("notifType", notifType);
		obj.putLong("playingUser", playingUser);
		obj.putLong("opponentUser", opponentUser);
		obj.putLong("betAmount", betAmount);
		obj.putLong("potSize", potSize);
		obj.putInt("playTimeout", playTimeout);
		obj.putInt("sideShowTimeout", sideShowTimeout);
		obj.putBoolean("recon", recon);
		obj.putLong("jackpotValue", jackpotValue);
		return obj;
	}
	
	public long getBetAmount()
	{
		return betAmount;
	}
	
	public long getJackpotValue()
	{
		return jackpotValue;
	}
	
	public int getNotifType()
	{
		return notifType;
	}
	
	public long getOpponentUser()
	{
		return opponentUser;
	}
	
	public int getPlayTimeout()
	{
		return playTimeout;
	}
	
	public long getPlayingUser()
	{
		return playingUser;
	}
	
	public long getPotSize()
	{
		return potSize;
	}
	
	public int getSideShowTimeout()
	{
		return sideShowTimeout;
	}
	
	public boolean isRecon()
	{
		return recon;
	}
	
	public String toString()
	{
		return "GamePlayNotif{notifType=" + notifType + ",playingUser=" + playingUser + ",opponentUser=" + opponentUser + ",betAmount=" + betAmount + ",potSize=" + potSize + ",playTimeout=" + playTimeout + ",sideShowTimeout=" + sideShowTimeout + ",recon=" + recon + ",jackpotValue=" + jackpotValue + "}";
	}
}
