/*
 * Wire message holding a last sold price, a price and a game id. load reads them from a JSON
 * string after the base class has read it, and toJson writes them back under the same keys, so the
 * two stay symmetric.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AuctionEndRequest extends BaseMessage {
    private float lastPriceSold;
    private float price;
    private int gameId;

    public AuctionEndRequest() {
        // This is the only constructor, so gameId and both prices stay zero until load fills them.
        super(2097366, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        lastPriceSold = json.getFloat("lastPriceSold");
        price = json.getFloat("price");
        gameId = json.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putFloat("lastPriceSold", lastPriceSold);
        json.putFloat("price", price);
        json.putInt("gameId", gameId);
        return json;
    }

    @Override
    public String toString() {
        return "AuctionEndRequest{lastPriceSold=" + lastPriceSold + ",price=" + price + ",gameId=" + gameId + "}";
    }

}
