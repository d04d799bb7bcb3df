/*
 * Asks for shop contents as three ints under type code 2097232: a game id, a chip type and a
 * payment skin type. Its keys match the same-named fields of PaymentShopDetails. load reads the
 * ints after super.load, and toJson writes them in the same order.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PaymentShopRequest extends BaseMessage{
    private int gameId;
    private int chipType;
    private int paymentSkinType;

    public PaymentShopRequest(){
        super(2097232,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        gameId = json.getInt("gameId");
        chipType = json.getInt("chipType");
        paymentSkinType = json.getInt("paymentSkinType");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putInt("gameId", gameId);
        json.putInt("chipType", chipType);
        json.putInt("paymentSkinType", paymentSkinType);

        return json;
    }


    @Override
    public String toString() {
        return "PaymentShopRequest{" +
                "gameId=" + gameId+ "," + 
                "chipType=" + chipType+ "," + 
                "paymentSkinType=" + paymentSkinType+ 
                "}";
    }

    /**
     * The two ids go to the superclass with the same type code as the no-argument constructor,
     * then the three ints are stored as passed.
     */
    public PaymentShopRequest(long receiverID, long playerID,int gameId,int chipType,int paymentSkinType) {
        super(2097232, receiverID, playerID);
        this.gameId = gameId;
        this.chipType = chipType;
        this.paymentSkinType = paymentSkinType;
    }
}
