/*
 * Describes one game action as an action type and a bet amount. It is filled either from JSON by
 * load or directly by the four-argument constructor, and toJson writes both fields after the base
 * class fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GamePlayMessage extends BaseMessage {

    private int actionType;
    private long betAmount;

    public GamePlayMessage() {
        super(4194306,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        actionType = object.getInt("actionType");
        betAmount = object.getLong("betAmount");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("actionType",actionType);
        json.putLong("betAmount",betAmount);
        return json;
    }

    @Override
    public String toString() {
        return "GamePlayMessage{" +
                "actionType=" + actionType +
                ",betAmount=" + betAmount +
                "}";
    }

    /**
     * Builds an outgoing message directly, passing fromId and toId to the base class where the
     * no-argument constructor passes zeros.
     */
    public GamePlayMessage(long fromId, long toId, int actionType, long betAmount) {
        super(4194306,fromId,toId);
        this.actionType = actionType;
        this.betAmount = betAmount;
    }
}
