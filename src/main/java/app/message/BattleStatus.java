/*
 * Wraps a battle status update with three values: battleId, trnId and status. load restores them
 * from JSON text after the base part, toJson adds them to the base JSON, and toString prints them.
 * trnId travels as a long; the other two are ints.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class BattleStatus extends BaseMessage {

    // Fields
    private int battleId;
    private long trnId;
    private int status;

    // Constructor
    public BattleStatus() {
	super(12582926, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	battleId = json.getInt("battleId");
	trnId = json.getLong("trnId");
	status = json.getInt("status");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putInt("battleId", battleId);
	json.putLong("trnId", trnId);
	json.putInt("status", status);
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("BattleStatus{").append("battleId=").append(battleId)
		.append(",trnId=").append(trnId).append(",status=")
		.append(status).append("}");
	return sb.toString();
    }
}
