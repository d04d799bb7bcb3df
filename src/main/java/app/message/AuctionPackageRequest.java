/*
 * Carries one int, packageItem, as a message with type code 2097367. load reads it from the
 * "packageItem" key after super.load, and toJson writes it back under that same key on top of the
 * superclass JSON, so the two key strings must match for a round trip.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AuctionPackageRequest extends BaseMessage{
    private int packageItem ;

    public AuctionPackageRequest(){
        super(2097367,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        packageItem = json.getInt("packageItem");

    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putInt("packageItem", packageItem);

        return json;
    }


    @Override
    public String toString() {
        return "AuctionPackageRequest{" +
                "packageItem=" + packageItem +
                "}";
    }

    /**
     * Passes the same type code 2097367 as the no-argument constructor; the two must stay equal so
     * built and loaded instances share one code.
     */
    public AuctionPackageRequest(long receiverID, long playerID,int packageItem) {
        super(2097367, receiverID, playerID);
        this.packageItem = packageItem;
    }


}
