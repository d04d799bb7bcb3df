/*
 * Holds the state of one battle within a trn: its timing, live flag, next-battle countdown, prize
 * list, poll interval and image name. fromJson first lets AbstractMessage read its own part, then
 * reads each field from the same string. toJson does the reverse, adding this class's keys to the
 * parent's JSON. The prize list is made of nested BattlePrizeDetails messages, converted in both
 * directions by ListConverter. Only timeLeft has a setter, so the countdown is the one value a
 * caller can change after parsing.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class BattleDetails extends AbstractMessage {

	private int battleId;
	private long trnId;
	private boolean live;
	private long startTime;
	private long endTime;
	private long timeLeft;
	private long timeLeftForResult;
	private boolean nextBattleAvailable;
	private long timeLeftForNextBattle;
	private List<BattlePrizeDetails> prizeDetailsList;
	private int pollInterval;
	private String battleImgName;

	public BattleDetails() {
		super(0xC0000D, 0L, 0L);
	}

	public int getBattleId() {
		return battleId;
	}

	public long getTrnId() {
		return trnId;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getTimeLeft() {
		return timeLeft;
	}

	/**
	 * Lets a caller overwrite the countdown received in the message. A later toJson call then
	 * sends the new value instead of the parsed one.
	 */
	public void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public long getTimeLeftForResult() {
		return timeLeftForResult;
	}

	public boolean isNextBattleAvailable() {
		return nextBattleAvailable;
	}

	public long getTimeLeftForNextBattle() {
		return timeLeftForNextBattle;
	}

	public List<BattlePrizeDetails> getPrizeDetailsList() {
		return prizeDetailsList;
	}

	public int getPollInterval() {
		return pollInterval;
	}

	public String getBattleImgName() {
		return battleImgName;
	}

	@Override
	public String toString() {
		return "BattleDetails{battleId=" + battleId + "" + ",trnId=" + trnId
				+ "" + ",live=" + live + "" + ",startTime=" + startTime + ""
				+ ",endTime=" + endTime + "" + ",timeLeft=" + timeLeft + ""
				+ ",timeLeftForResult=" + timeLeftForResult + ""
				+ ",nextBattleAvailable=" + nextBattleAvailable + ""
				+ ",timeLeftForNextBattle=" + timeLeftForNextBattle + ""
				+ ",prizeDetailsList=" + prizeDetailsList + "" + ",pollInterval="
				+ pollInterval + "" + ",battleImgName=" + battleImgName + "}";
	}

	@Override
	public MessageJson toJson() {

		MessageJson json = super.toJson();

		json.put("battleId", battleId);
		json.put("trnId", trnId);
		json.put("live", live);
		json.put("startTime", startTime);
		json.put("endTime", endTime);
		json.put("timeLeft", timeLeft);
		json.put("timeLeftForResult", timeLeftForResult);
		json.put("nextBattleAvailable", nextBattleAvailable);
		json.put("timeLeftForNextBattle", timeLeftForNextBattle);

		// The list goes through ListConverter rather than being put directly, so each
		// BattlePrizeDetails is converted as its own message. The key must match the one fromJson
		// reads.
		json.put(
				"prizeDetailsList",
				(new ListConverter<BattlePrizeDetails>())
						.convert(prizeDetailsList));

		json.put("pollInterval", pollInterval);
		json.put("battleImgName", battleImgName);

		return json;
	}

	@Override
	public void fromJson(String message) {

		// The parent reads its fields first. This method then parses the same string again into a
		// separate MessageJson for the subclass keys.
		super.fromJson(message);

		MessageJson json = new MessageJson(message);

		battleId = json.getInt("battleId");
		trnId = json.getLong("trnId");
		live = json.getBoolean("live");
		startTime = json.getLong("startTime");
		endTime = json.getLong("endTime");
		timeLeft = json.getLong("timeLeft");
		timeLeftForResult = json.getLong("timeLeftForResult");
		nextBattleAvailable = json.getBoolean("nextBattleAvailable");
		timeLeftForNextBattle = json.getLong("timeLeftForNextBattle");

		// getJson fetches the nested value, which ListConverter turns back into a list of
		// BattlePrizeDetails.
		prizeDetailsList = (new ListConverter<BattlePrizeDetails>())
				.convert(json.getJson("prizeDetailsList"));

		pollInterval = json.getInt("pollInterval");
		battleImgName = json.getString("battleImgName");
	}
}
