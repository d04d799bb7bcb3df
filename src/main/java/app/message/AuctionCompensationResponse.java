/*
 * Carries an auction compensation result: an auction id, a product id and a chip amount. load
 * reads these under three keys and toJson writes them back under the same keys. Both methods first
 * delegate to the base message, so its shared fields travel alongside these.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AuctionCompensationResponse extends BaseMessage {

  private int auctionId;
  private int productId;
  private long compensationChips;

  public AuctionCompensationResponse() {
    super(0x2000DA, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.auctionId = jsonObject.getInt("auctionId");
    this.productId = jsonObject.getInt("productId");
    // The chip amount is read and written as a long, unlike the two int ids.
    this.compensationChips = jsonObject.getLong("compensationChips");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putInt("auctionId",this.auctionId);
    jsonObject.putInt("productId",this.productId);
    jsonObject.putLong("compensationChips",this.compensationChips);
    return jsonObject;
  }

  public long getCompensationChips() {
    return this.compensationChips;
  }

  public int getProductId() {
    return this.productId;
  }

  @Override
  public String toString() {
    return "AuctionCompensationResponse{" + "auctionId=" + auctionId +","+ "productId=" + productId +","+ "compensationChips=" + compensationChips + "}";
  }
}
