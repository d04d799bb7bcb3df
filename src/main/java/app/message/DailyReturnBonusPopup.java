/*
 * Priority message carrying a player's multiplier details, a multiplier config list and a count.
 * load reads type and priority itself, which are fields inherited from PriorityMessage, then
 * builds the nested details object through ObjectFactory. toJson writes every field back under the
 * same keys.
 */
package app.message;

import app.message2.MessageListCodec;
import app.message2.PriorityMessage;
import java.util.List;
import app.json.JsonObject;

public class DailyReturnBonusPopup extends PriorityMessage {
    private MultiplierDetails playerMultiplierDetails;
    private List multiplierConfig;
    private int multiplierGCount;

    public DailyReturnBonusPopup() {
        super(2097247, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        type = json.getInt("type");
        priority = json.getFloat("priority");
        // The nested object's classID picks what ObjectFactory builds from the nested JSON text.
        // The result is cast to MultiplierDetails, so a classID for any other type fails here with
        // a ClassCastException.
        playerMultiplierDetails = (MultiplierDetails) ObjectFactory.create(json.getJsonObject("playerMultiplierDetails").getInt("classID"), json.getJsonObject("playerMultiplierDetails").toString());
        multiplierConfig = new MessageListCodec().decode(json.getJsonObject("multiplierConfig"));
        multiplierGCount = json.getInt("multiplierGCount");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("type", type);
        json.putFloat("priority", priority);
        // Calls toJson on the nested details, so after the no-arg constructor load must run first
        // or this throws a NullPointerException.
        json.put("playerMultiplierDetails", playerMultiplierDetails.toJson());
        json.put("multiplierConfig", new MessageListCodec().encode(multiplierConfig));
        json.putInt("multiplierGCount", multiplierGCount);
        return json;
    }

    @Override
    public int getType() {
        return type;
    }

    public List getMultiplierConfig() {
        return multiplierConfig;
    }

    public int getMultiplierGCount() {
        return multiplierGCount;
    }

    public MultiplierDetails getPlayerMultiplierDetails() {
        return playerMultiplierDetails;
    }

    @Override
    public String toString() {
        return "DailyReturnBonusPopup{type=" + type + ",priority=" + priority + ",playerMultiplierDetails=" + playerMultiplierDetails + ",multiplierConfig=" + multiplierConfig + ",multiplierGCount=" + multiplierGCount + "}";
    }

}
