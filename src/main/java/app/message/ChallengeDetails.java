/*
 * Carries one challenge's data: its id, level, image, description, expiry, progress counts, a
 * reward list, an action code, a claimed flag and table text. load reads the base fields through
 * super.load, then parses the same text again and reads each key. toJson builds on super.toJson
 * with the same keys, so the two stay symmetric. The reward list goes through MessageListCodec,
 * which turns a JSON object into a List and back.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class ChallengeDetails extends BaseMessage {
	private int challengeId;
	private int challengeLevel;
	private String image;
	private String description;
	private long expiry;
	private long currentCount;
	private long targetedCount;
	/**
	 * A raw List, filled only by MessageListCodec.decode in load; its element type is whatever the
	 * codec yields, and it stays null until load runs.
	 */
	private List rewards;
	private int action;
	private boolean claimed;
	private String tableHeader;
	private String tableText;
	
	public ChallengeDetails() {
		super(13631491, 0, 0);
	}
	
	public void load(String in) {
		super.load(in);
		final JsonObject data = new JsonObject(in);
		this.challengeId = data.getInt("challengeId");
		this.challengeLevel = data.getInt("challengeLevel");
		this.image = data.getString("image");
		this.description = data.getString("description");
		// expiry, currentCount and targetedCount are read as longs and are never compared here, so
		// any progress check such as currentCount against targetedCount is left to callers.
		this.expiry = data.getLong("expiry");
		this.currentCount = data.getLong("currentCount");
		this.targetedCount = data.getLong("targetedCount");
		// Rewards are read with getJsonObject, so the list arrives wrapped in a JSON object rather
		// than a bare array; a fresh codec is built on each call.
		this.rewards = new MessageListCodec().decode(data.getJsonObject("rewards"));
		this.action = data.getInt("action");
		this.claimed = data.getBoolean("claimed");
		this.tableHeader = data.getString("tableHeader");
		this.tableText = data.getString("tableText");
	}
	
	public JsonObject toJson() {
		final JsonObject data = super.toJson();
		data.putInt("challengeId", this.challengeId);
		data.putInt("challengeLevel", this.challengeLevel);
		data.put("image", this.image);
		data.put("description", this.description);
		data.putLong("expiry", this.expiry);
		data.putLong("currentCount", this.currentCount);
		data.putLong("targetedCount", this.targetedCount);
		// Mirrors the decode in load and encodes whatever the field holds, which is null if load
		// never ran.
		data.put("rewards", new MessageListCodec().encode(this.rewards));
		data.putInt("action", this.action);
		data.putBoolean("claimed", this.claimed);
		data.put("tableHeader", this.tableHeader);
		data.put("tableText", this.tableText);
		
		return data;
	}

	public int getAction() {
		return action;
	}

	public int getChallengeId() {
		return challengeId;
	}

	public int getChallengeLevel() {
		return challengeLevel;
	}

	public long getCurrentCount() {
		return currentCount;
	}

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public List getRewards() {
		return rewards;
	}

	public long getTargetedCount() {
		return targetedCount;
	}

	public boolean isClaimed() {
		return claimed;
	}

	public String toString() {
		return "ChallengeDetails{challengeId=" + this.challengeId + 
		",challengeLevel=" + this.challengeLevel + 
		",image=" + this.image + 
		",description=" + this.description + 
		",expiry=" + this.expiry + 
		",currentCount=" + this.currentCount + 
		",targetedCount=" + this.targetedCount + 
		",rewards=" + this.rewards + 
		",action=" + this.action + 
		",claimed=" + this.claimed + 
		",tableHeader=" + this.tableHeader + 
		",tableText=" + this.tableText + 
		"}";
	}
}
