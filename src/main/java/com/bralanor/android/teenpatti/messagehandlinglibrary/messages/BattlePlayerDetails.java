/*
 * Describes one player's standing in a battle: ids, name, rank, chip balance and image fields. It
 * appears as an element of BattleLeaderBoard's list, so it is itself a message with its own class
 * ID. toJson and fromJson use identical key names, so one entry round-trips through ListConverter.
 * AbstractMessage's part is handled first in both directions.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class BattlePlayerDetails extends AbstractMessage {

	private long trnId;
	private int battleId;
	private long tplayerId;
	private String tplayerName;
	private int rank;
	private long chipBal;
	private long fbUId;
	private String avatarImageURL;
	private String customImageURL;
	/**
	 * imageType is a plain int stored as received. This class gives it no meaning and does not
	 * itself choose between avatarImageURL and customImageURL.
	 */
	private int imageType;

	public BattlePlayerDetails() {
		super(0xC00002, 0L, 0L);
	}

	public long getTplayerId() {
		return tplayerId;
	}

	public String getTplayerName() {
		return tplayerName;
	}

	public int getRank() {
		return rank;
	}

	public long getChipBal() {
		return chipBal;
	}

	public long getFbUId() {
		return fbUId;
	}

	public String getAvatarImageURL() {
		return avatarImageURL;
	}

	public String getCustomImageURL() {
		return customImageURL;
	}

	public int getImageType() {
		return imageType;
	}

	@Override
	public String toString() {
		return "BattlePlayerDetails{trnId=" + trnId + "" + ",battleId="
				+ battleId + "" + ",tplayerId=" + tplayerId + ""
				+ ",tplayerName=" + tplayerName + "" + ",rank=" + rank + ""
				+ ",chipBal=" + chipBal + "" + ",fbUId=" + fbUId + ""
				+ ",avatarImageURL=" + avatarImageURL + "" + ",customImageURL="
				+ customImageURL + "" + ",imageType=" + imageType + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("trnId", trnId);
		json.put("battleId", battleId);
		json.put("tplayerId", tplayerId);
		json.put("tplayerName", tplayerName);
		json.put("rank", rank);
		json.put("chipBal", chipBal);
		json.put("fbUId", fbUId);
		json.put("avatarImageURL", avatarImageURL);
		json.put("customImageURL", customImageURL);
		json.put("imageType", imageType);

		return json;
	}

	@Override
	public void fromJson(String message) {

		// Reading the parent first and then the subclass keys mirrors toJson, which starts from
		// super.toJson(). The key strings on both sides must stay in step.
		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		trnId = json.getLong("trnId");
		battleId = json.getInt("battleId");
		tplayerId = json.getLong("tplayerId");
		tplayerName = json.getString("tplayerName");
		rank = json.getInt("rank");
		chipBal = json.getLong("chipBal");
		fbUId = json.getLong("fbUId");
		avatarImageURL = json.getString("avatarImageURL");
		customImageURL = json.getString("customImageURL");
		imageType = json.getInt("imageType");
	}
}
