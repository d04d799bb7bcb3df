/*
 * Describes one tournament as a message: ids, name, image, start, end and remaining time, entry
 * fee and its chip type, player count, a tier list, a cumulative prize, a prize list and
 * special-image fields. toJson nests the two lists through ListConverter and the single prize
 * through its own toJson. fromJson reads the scalars by key, converts both lists back, and
 * rebuilds the cumulative prize by handing its embedded classID and JSON text to MessageFactory.
 * timeLeft is the only field with a setter, so it is the only value callers can change after
 * parsing.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class TournamentDetails extends AbstractMessage {

	private long tournamentId;
	private int tournamentNo;
	private int limitType;
	private String name;
	private String imageUrl;
	private long startTime;
	private long endTime;
	/**
	 * Read from the "timeLeft" key in fromJson and changeable through setTimeLeft; toJson writes
	 * whatever value it holds at that moment.
	 */
	private long timeLeft;
	private int entryFee;
	private int noOfPlayers;
	private List<TournamentTierDetails> tierDetails;
	private PrizeDetails cumPrizeDetails;
	private List<PrizeDetails> prizeList;
	private String specialImage;
	private boolean specialTournament;
	private String prizeSpecialImage;
	private long entryFeeInRegChips;
	private int entryFeeChipType;

	public TournamentDetails () {
		super(7340036, 0, 0);
	}

	public long getTournamentId() {
		return tournamentId;
	}

	public int getTournamentNo() {
		return tournamentNo;
	}

	public int getLimitType() {
		return limitType;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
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

	public void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public int getEntryFee() {
		return entryFee;
	}

	public int getNoOfPlayers() {
		return noOfPlayers;
	}

	public PrizeDetails getCumPrizeDetails() {
		return cumPrizeDetails;
	}

	public List<PrizeDetails> getPrizeList() {
		return prizeList;
	}

	public String getSpecialImage(){
		return specialImage;
	}

	public boolean isSpecialTournament(){
		return specialTournament;
	}

	public String getPrizeSpecialImage(){
		return prizeSpecialImage;
	}

	public long getEntryFeeInRegChips(){
		return entryFeeInRegChips;
	}

	public int getEntryFeeChipType(){
		return entryFeeChipType;
	}

	@Override
	public String toString() {
		return "TournamentDetails{" +
				"tournamentId=" + tournamentId +
				",tournamentNo=" + tournamentNo +
				",limitType=" + limitType +
				",name=" + name +
				",imageUrl=" + imageUrl +
				",startTime=" + startTime +
				",endTime=" + endTime +
				",timeLeft=" + timeLeft +
				",entryFee=" + entryFee +
				",noOfPlayers=" + noOfPlayers +
				",tierDetails=" + tierDetails +
				",cumPrizeDetails=" + cumPrizeDetails +
				",prizeList=" + prizeList +
				",specialImage=" + specialImage +
				",isSpecialTournament=" + specialTournament +
				",prizeSpecialImage=" + prizeSpecialImage +
				",entryFeeInRegChips=" + entryFeeInRegChips +
				",entryFeeChipType=" + entryFeeChipType +
				'}';
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("tournamentId", tournamentId);
		json.put("tournamentNo", tournamentNo);
		json.put("limitType", limitType);
		json.put("name", name);
		json.put("imageUrl", imageUrl);
		json.put("startTime", startTime);
		json.put("endTime", endTime);
		json.put("timeLeft", timeLeft);
		json.put("entryFee", entryFee);
		json.put("noOfPlayers", noOfPlayers);
		json.put("tierDetails", new ListConverter<TournamentTierDetails>().convert(tierDetails));
		// The nested prize is written through its own toJson rather than through ListConverter, so
		// this line throws NullPointerException when cumPrizeDetails is null, as it is on a fresh
		// instance that fromJson has not filled.
		json.put("cumPrizeDetails", cumPrizeDetails.toJson());
		json.put("prizeList", new ListConverter<PrizeDetails>().convert(prizeList));
		json.put("specialImage",specialImage);
		// Written and read under the key "isSpecialTournament" although the field is named
		// specialTournament; both sides use the same key, so they stay in step.
		json.put("isSpecialTournament",specialTournament);
		json.put("prizeSpecialImage",prizeSpecialImage);
		json.put("entryFeeInRegChips",entryFeeInRegChips);
		json.put("entryFeeChipType",entryFeeChipType);
		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		tournamentId = json.getLong("tournamentId");
		tournamentNo = json.getInt("tournamentNo");
		limitType = json.getInt("limitType");
		name = json.getString("name");
		imageUrl = json.getString("imageUrl");
		startTime = json.getLong("startTime");
		endTime = json.getLong("endTime");
		timeLeft = json.getLong("timeLeft");
		entryFee = json.getInt("entryFee");
		noOfPlayers = json.getInt("noOfPlayers");
		// Converts the nested "tierDetails" value back into a list; the element type
		// TournamentTierDetails comes only from the generic argument.
		tierDetails = new com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter<com.bralanor.android.teenpatti.messagehandlinglibrary.messages.TournamentTierDetails>().convert(json.getJson("tierDetails"));
		// getJson("cumPrizeDetails") is called twice: once to read the nested classID passed to
		// MessageFactory.create, and once to get the nested text the factory parses. The result is
		// cast to PrizeDetails, so a classID for which the factory returns another type throws
		// ClassCastException here.
		cumPrizeDetails = (PrizeDetails) MessageFactory.create(json.getJson("cumPrizeDetails").getInt("classID"), json.getJson("cumPrizeDetails").toString());
		prizeList = new com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter<com.bralanor.android.teenpatti.messagehandlinglibrary.messages.PrizeDetails>().convert(json.getJson("prizeList"));
		specialImage = json.getString("specialImage");
		specialTournament = json.getBoolean("isSpecialTournament");
		prizeSpecialImage = json.getString("prizeSpecialImage");
		// The entry fee is held twice, entryFee as an int and entryFeeInRegChips as a long, each
		// under its own key; neither is derived from the other.
		entryFeeInRegChips = json.getLong("entryFeeInRegChips");
		entryFeeChipType = json.getInt("entryFeeChipType");
	}
}
