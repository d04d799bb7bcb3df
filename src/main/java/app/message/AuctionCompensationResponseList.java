/*
 * Wraps a list of auction compensation entries. load decodes it from the nested JSON object under
 * auctionCompensationList, and toJson encodes it back under that key.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class AuctionCompensationResponseList extends BaseMessage {

  /**
   * Raw List filled by MessageListCodec.decode; its element type is not checked here.
   */
  private List auctionCompensationList;

  public AuctionCompensationResponseList() {
    super(0x2000DE, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    // A fresh codec is created on each call, so no codec state is kept between load and toJson.
    this.auctionCompensationList = new MessageListCodec().decode(jsonObject.getJsonObject("auctionCompensationList"));
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.put("auctionCompensationList",new MessageListCodec().encode(this.auctionCompensationList));
    return jsonObject;
  }

  public List getAuctionCompensationList() {
    return this.auctionCompensationList;
  }

  @Override
  public String toString() {
    return "AuctionCompensationResponseList{" + "auctionCompensationList=" + auctionCompensationList + "}";
  }
}
