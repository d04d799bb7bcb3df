/*
 * Carries a status, a scratch code, an error string, a game id, a chip amount and a chip type.
 * load fills all six after BaseMessage.load, and toJson writes them back under the same keys. All
 * six fields have getters.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ScratchCodeResponse extends BaseMessage {

	/**
	 * status and error are separate fields, both read and written whatever their values; nothing
	 * here checks one against the other.
	 */
	private int status;
	private String scratchCode;
	private String error;
	private int gameId;
	private long chips;
	private int chipType;

	public ScratchCodeResponse() {
		super(2097231, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		status = jO.getInt("status");
		scratchCode = jO.getString("scratchCode");
		error = jO.getString("error");
		gameId = jO.getInt("gameId");
		chips = jO.getLong("chips");
		chipType = jO.getInt("chipType");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putInt("status", status);
		jO.put("scratchCode", scratchCode);
		jO.put("error", error);
		jO.putInt("gameId", gameId);
		jO.putLong("chips", chips);
		jO.putInt("chipType", chipType);
		return jO;
	}

	public int getChipType() {
		return chipType;
	}

	public long getChips() {
		return chips;
	}

	public String getError() {
		return error;
	}

	public int getGameId() {
		return gameId;
	}

	public String getScratchCode() {
		return scratchCode;
	}

	public int getStatus() {
		return status;
	}

	@Override
    public String toString() {
       // BaseMessage's own toString output is placed right after the opening brace, ahead of
       // status, so the base fields also show in this text.
       return "ScratchCodeReponse{" + super.toString() + "status="
            + status
            + ",scratchCode=" + scratchCode
            + ",error=" + error
            + ",gameId=" + gameId
            + ",chips=" + chips
            + ",chipType=" + chipType
            + "}";
    }
}
