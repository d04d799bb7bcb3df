/*
 * Holds three long values, chips, forceToken and statusPoint, which load reads after
 * BaseMessage.load and toJson writes onto the base JSON. It also has setters, so a caller can
 * create it with the empty constructor, set the three values and then call toJson without ever
 * calling load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class LoyaltyIntroPopup extends BaseMessage {

	private long chips;
	/**
	 * forceToken is a long, read with getLong and written with putLong like the other two.
	 */
	private long forceToken;
	private long statusPoint;

	public LoyaltyIntroPopup() {
		super(2097326, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		chips = jO.getLong("chips");
		forceToken = jO.getLong("forceToken");
		statusPoint = jO.getLong("statusPoint");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putLong("chips", chips);
		jO.putLong("forceToken", forceToken);
		jO.putLong("statusPoint", statusPoint);
		return jO;
	}

	public long getChips() {
		return chips;
	}

	public long getForceToken() {
		return forceToken;
	}

	public long getStatusPoint() {
		return statusPoint;
	}

	public void setChips(long chips) {
		this.chips = chips;
	}

	public void setForceToken(long forceToken) {
		this.forceToken = forceToken;
	}

	public void setStatusPoint(long statusPoint) {
		this.statusPoint = statusPoint;
	}

	@Override
    public String toString() {
       return "LoyaltyIntroPopup{"
            + "chips=" + chips
            + ",forceToken=" + forceToken
            + ",statusPoint=" + statusPoint
            + "}";
    }
}
