/*
 * Describes one lottery winner: name, user id, lottery and ticket numbers, prize name, winner
 * position, a published flag, image, lid, a count and a nested ProductDetails. load reads the flat
 * fields, then builds the nested ProductDetails by passing it the "productDetails" sub-object as
 * text. toJson reverses this by nesting ProductDetails.toJson(). The nested object therefore also
 * goes through ProductDetails' own BaseMessage load and toJson.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class LotteryWinner
extends BaseMessage {
    private String name;
    private long fbid;
    private String lotteryNo;
    private long ticketNo;
    private String prizeName;
    private int winnerPosition;
    private boolean resultPublished;
    private String image;
    private int lid;
    private ProductDetails productDetails;
    private int count;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.name = data.getString("name");
        this.fbid = data.getLong("fbid");
        // The wire key is "lotterNo", spelled exactly as shown in both load and toJson. The two
        // places must stay in step.
        this.lotteryNo = data.getString("lotterNo");
        this.ticketNo = data.getLong("ticketNo");
        this.prizeName = data.getString("prizeName");
        this.winnerPosition = data.getInt("winnerposition");
        // Read from "isResultPublish" into resultPublished, and written back under the same key.
        this.resultPublished = data.getBoolean("isResultPublish");
        this.image = data.getString("image");
        this.lid = data.getInt("lid");
        count = data.getInt("count");
        // Every load creates a new ProductDetails and replaces any earlier one, so reloading never
        // mixes old product fields with new ones.
        this.productDetails = new ProductDetails();
        // ProductDetails.load accepts only a string, so the sub-object is turned back into text
        // here and parsed again inside that call.
        this.productDetails.load(data.getJsonObject("productDetails").toString());
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putValue("name", this.name);
        json.putLong("fbid", this.fbid);
        json.putValue("lotterNo", this.lotteryNo);
        json.putLong("ticketNo", this.ticketNo);
        json.putValue("prizeName", this.prizeName);
        json.putInt("winnerposition", this.winnerPosition);
        json.putBoolean("isResultPublish", this.resultPublished);
        json.putValue("image", this.image);
        json.putInt("lid", this.lid);
        // Requires load to have run first. On an instance built with the no-arg constructor,
        // productDetails is still null, and this call throws NullPointerException.
        json.putValue("productDetails", this.productDetails.toJson());
        json.putInt("count", count);
        return json;
    }

    public long getFbid() {
        return this.fbid;
    }

    public String getImage() {
        return this.image;
    }

    public int getLid() {
        return this.lid;
    }

    public String getLotteryNo() {
        return this.lotteryNo;
    }

    public String getName() {
        return this.name;
    }

    public ProductDetails getProductDetails() {
        return this.productDetails;
    }

    public long getTicketNo() {
        return this.ticketNo;
    }

    public boolean getResultPublished() {
        return this.resultPublished;
    }

    public LotteryWinner() {
        super(LotteryWinner.UID, 0, 0);
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // productDetails is printed through its own toString, so the nested ProductDetails{...}
        // text appears inline here.
        sb.append("LotteryWinner{name=").append(this.name).append(",fbid=").append(this.fbid).append(",lotterNo=").append(this.lotteryNo).append(",ticketNo=").append(this.ticketNo).append(",prizeName=").append(this.prizeName).append(",winnerposition=").append(this.winnerPosition).append(",isResultPublish=").append(this.resultPublished).append(",image=").append(this.image).append(",lid=").append(this.lid).append(",productDetails=").append(this.productDetails).append(",count=").append(count).append("}");
        return sb.toString();
    }

    public static final int UID = 0x200079;
}
