/*
 * Carries a hand of cards as a message: a list decoded with MessageListCodec, a nested turn
 * record, a change-card flag, a weakCard string and a trial count. load rebuilds the turn record
 * through ObjectFactory.create from the classID inside its nested JSON, then casts it to
 * GamePlayTurn. toJson writes the record back through the record's own toJson.
 */
package app.message;

import java.util.List;
import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;

public class ShowCardsResponse extends BaseMessage {

	public ShowCardsResponse() {
		super(4194310, 0, 0);
	}

	private List playerHandCard;
	private GamePlayTurn playerTurn;
	private boolean changeCardbtnShow;
	private String weakCard;
	private int ccdTrialCount;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.playerHandCard = new MessageListCodec().decode(json.getJsonObject("playerHandCard"));
		this.playerTurn = (GamePlayTurn) ObjectFactory.create(json.getJsonObject("playerTurn").getInt("classID"),
				json.getJsonObject("playerTurn").toString());
		// The wire key is isChangeCardbtnShow but the field is changeCardbtnShow. toJson writes
		// the prefixed key as well, so both methods must change together.
		changeCardbtnShow = json.getBoolean("isChangeCardbtnShow");
		this.weakCard = json.getString("weakCard");
		// ccdTrialCount has no getter and only passes through load and toJson.
		ccdTrialCount = json.getInt("ccdTrialCount");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.put("playerHandCard", new MessageListCodec().encode(playerHandCard));
		// playerTurn must be set before toJson runs, because toJson is called on it; in this class
		// only load sets it.
		json.put("playerTurn", playerTurn.toJson());
		json.putBoolean("isChangeCardbtnShow", changeCardbtnShow);
		json.put("weakCard", weakCard);
		json.putInt("ccdTrialCount", ccdTrialCount);
		return json;
	}

	public GamePlayTurn getPlayerTurn() {
		return playerTurn;
	}

	public String getWeakCard() {
		return weakCard;
	}

	public boolean getChangeCardbtnShow() {
		return changeCardbtnShow;
	}

	public List getPlayerHandCard() {
		return playerHandCard;
	}

	@Override
	public String toString() {
		return "ShowCardsResponse{" + "playerHandCard=" + playerHandCard + "," + "playerTurn=" + playerTurn + ","
				+ "isChangeCardbtnShow=" + changeCardbtnShow + "," + "weakCard=" + weakCard + "," + "ccdTrialCount="
				+ ccdTrialCount +

				"}";
	}

}
