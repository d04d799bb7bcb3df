/*
 * Holds one deal's configuration: deal id, header and message text, gold and chips amounts, a
 * float price and an int offer price, badge text, an autoCloser value, gid, a show flag, product
 * id, an expiry time, a float extra percentage, a priority, a special image and a tag. All
 * seventeen values come only from load, since there are no setters and no field constructor.
 * toJson writes them back in the same order under the same keys, and toString prints them with
 * those keys as labels.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class TargetDealConfigResponse
extends BaseMessage {
    private int dealId;
    private String header;
    private String message;
    private long gold;
    private long chips;
    /**
     * price is a float but offerPrice is an int. A price of 99.5 fits here, while offerPrice can
     * hold only whole numbers such as 99 or 100.
     */
    private float price;
    private int offerPrice;
    private String badgeMessage;
    private int autoCloser;
    private int gid;
    /**
     * Read and written under the key "isShow". The field drops the prefix.
     */
    private boolean show;
    private int prodId;
    /**
     * A long, read with getLong and written with putLong. This class passes it through without
     * interpreting it or comparing it with any clock.
     */
    private long dealExpiryTime;
    /**
     * A float, like price. toString prints it through Float.toString, so 12.5 shows as 12.5 and 10
     * shows as 10.0.
     */
    private float extraPercentage;
    private int priority;
    private String specialImage;
    private String tag;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.dealId = data.getInt("dealId");
        this.header = data.getString("header");
        this.message = data.getString("message");
        this.gold = data.getLong("gold");
        this.chips = data.getLong("chips");
        this.price = data.getFloat("price");
        this.offerPrice = data.getInt("offerPrice");
        this.badgeMessage = data.getString("badgeMessage");
        this.autoCloser = data.getInt("autoCloser");
        this.gid = data.getInt("gid");
        this.show = data.getBoolean("isShow");
        this.prodId = data.getInt("prodId");
        this.dealExpiryTime = data.getLong("dealExpiryTime");
        this.extraPercentage = data.getFloat("extraPercentage");
        this.priority = data.getInt("priority");
        this.specialImage = data.getString("specialImage");
        this.tag = data.getString("tag");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("dealId", this.dealId);
        json.putValue("header", this.header);
        json.putValue("message", this.message);
        json.putLong("gold", this.gold);
        json.putLong("chips", this.chips);
        json.putFloat("price", this.price);
        json.putInt("offerPrice", this.offerPrice);
        json.putValue("badgeMessage", this.badgeMessage);
        json.putInt("autoCloser", this.autoCloser);
        json.putInt("gid", this.gid);
        json.putBoolean("isShow", this.show);
        json.putInt("prodId", this.prodId);
        json.putLong("dealExpiryTime", this.dealExpiryTime);
        json.putFloat("extraPercentage", this.extraPercentage);
        json.putInt("priority", this.priority);
        json.putValue("specialImage", this.specialImage);
        json.putValue("tag", this.tag);
        return json;
    }

    public int getAutoCloser() {
        return this.autoCloser;
    }

    public String getBadgeMessage() {
        return this.badgeMessage;
    }

    public long getChips() {
        return this.chips;
    }

    public long getDealExpiryTime() {
        return this.dealExpiryTime;
    }

    public int getDealId() {
        return this.dealId;
    }

    public long getGold() {
        return this.gold;
    }

    public String getHeader() {
        return this.header;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Returns the float exactly as loaded, so a caller doing arithmetic on it gets float precision
     * only.
     */
    public float getPrice() {
        return this.price;
    }

    public int getProdId() {
        return this.prodId;
    }

    public String getSpecialImage() {
        return this.specialImage;
    }

    public String getTag() {
        return this.tag;
    }

    public TargetDealConfigResponse() {
        super(TargetDealConfigResponse.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Example: a deal loaded with dealId 5 prints TargetDealConfigResponse{dealId=5,header=
        // followed by the header text, and then the remaining fields in the same order as toJson.
        sb.append("TargetDealConfigResponse{dealId=").append(this.dealId).append(",header=").append(this.header).append(",message=").append(this.message).append(",gold=").append(this.gold).append(",chips=").append(this.chips).append(",price=").append(this.price).append(",offerPrice=").append(this.offerPrice).append(",badgeMessage=").append(this.badgeMessage).append(",autoCloser=").append(this.autoCloser).append(",gid=").append(this.gid).append(",isShow=").append(this.show).append(",prodId=").append(this.prodId).append(",dealExpiryTime=").append(this.dealExpiryTime).append(",extraPercentage=").append(this.extraPercentage).append(",priority=").append(this.priority).append(",specialImage=").append(this.specialImage).append(",tag=").append(this.tag).append("}");
        return sb.toString();
    }

    public static final int UID = 0x20008D;
}
