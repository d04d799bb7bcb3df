/*
 * Describes one product: id, name, two image strings, reward points, tag, price, available count,
 * a float priority, header, description, terms, an image link and a category id. It is a
 * BaseMessage in its own right and is also used nested. LotteryWinner, for example, calls load
 * with a sub-object's text and embeds the result of toJson. load and toJson use the same fourteen
 * keys, so the text of a toJson result can be passed back to load, as LotteryWinner does.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ProductDetails
extends BaseMessage {
    private int productId;
    private String productName;
    private String image;
    private String image1;
    private long rewardPoint;
    private int tag;
    /**
     * An int, while rewardPoint is a long. A price above 2147483647 cannot be held in this field.
     */
    private int price;
    private int availableCnt;
    /**
     * The only float field here. It is read with getFloat and written with putFloat, so a value
     * like 1.5 round-trips exactly, while a value such as 0.1 is kept only to float precision.
     */
    private float priority;
    private String header;
    private String description;
    private String termsConditions;
    private String productImageLink;
    private int categoryId;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.productId = data.getInt("productId");
        this.productName = data.getString("productName");
        this.image = data.getString("image");
        this.image1 = data.getString("image1");
        this.rewardPoint = data.getLong("rewardPoint");
        this.tag = data.getInt("tag");
        this.price = data.getInt("price");
        this.availableCnt = data.getInt("availableCnt");
        this.priority = data.getFloat("priority");
        this.header = data.getString("header");
        this.description = data.getString("description");
        // The wire key is the all-lower-case "termsconditions", while the field is
        // termsConditions. load and toJson both use the lower-case key.
        this.termsConditions = data.getString("termsconditions");
        this.productImageLink = data.getString("productImageLink");
        this.categoryId = data.getInt("categoryId");
    }

    @Override
    public JsonObject toJson() {
        // Starting from super.toJson() means that when this object is nested inside LotteryWinner,
        // the nested JSON also contains whatever BaseMessage adds.
        JsonObject json = super.toJson();
        json.putInt("productId", this.productId);
        json.putValue("productName", this.productName);
        json.putValue("image", this.image);
        json.putValue("image1", this.image1);
        json.putLong("rewardPoint", this.rewardPoint);
        json.putInt("tag", this.tag);
        json.putInt("price", this.price);
        json.putInt("availableCnt", this.availableCnt);
        json.putFloat("priority", this.priority);
        json.putValue("header", this.header);
        json.putValue("description", this.description);
        json.putValue("termsconditions", this.termsConditions);
        json.putValue("productImageLink", this.productImageLink);
        json.putInt("categoryId", this.categoryId);
        return json;
    }

    public int getAvailableCnt() {
        return this.availableCnt;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getDescription() {
        return this.description;
    }

    public String getHeader() {
        return this.header;
    }

    public String getImage() {
        return this.image;
    }

    public int getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public long getRewardPoint() {
        return this.rewardPoint;
    }

    public int getTag() {
        return this.tag;
    }

    public String getTermsConditions() {
        return this.termsConditions;
    }

    public ProductDetails() {
        super(ProductDetails.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The float priority is printed through Float.toString, so a loaded priority of 2 shows as
        // priority=2.0.
        sb.append("ProductDetails{productId=").append(this.productId).append(",productName=").append(this.productName).append(",image=").append(this.image).append(",image1=").append(this.image1).append(",rewardPoint=").append(this.rewardPoint).append(",tag=").append(this.tag).append(",price=").append(this.price).append(",availableCnt=").append(this.availableCnt).append(",priority=").append(this.priority).append(",header=").append(this.header).append(",description=").append(this.description).append(",termsconditions=").append(this.termsConditions).append(",productImageLink=").append(this.productImageLink).append(",categoryId=").append(this.categoryId).append("}");
        return sb.toString();
    }

    public static final int UID = 0x200059;
}
