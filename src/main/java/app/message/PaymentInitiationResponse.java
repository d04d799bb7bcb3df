/*
 * Answer to a payment initiation: a request id and a URL as strings, plus a chip type and a
 * product id as ints. load reads all four and toJson writes them under matching keys, after the
 * base message's own fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PaymentInitiationResponse extends BaseMessage {

  private String requestId;
  private int chipType;
  private int productId;
  private String url;

  public PaymentInitiationResponse() {
    super(0x20000C, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.requestId = jsonObject.getString("requestId");
    this.chipType = jsonObject.getInt("chipType");
    this.productId = jsonObject.getInt("productId");
    this.url = jsonObject.getString("url");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    // String fields go through the untyped put; the two int fields use putInt.
    jsonObject.put("requestId",this.requestId);
    jsonObject.putInt("chipType",this.chipType);
    jsonObject.putInt("productId",this.productId);
    jsonObject.put("url",this.url);
    return jsonObject;
  }

  @Override
  public String toString() {
    return "PaymentInitiationResponse{" + "requestId=" + requestId +","+ "chipType=" + chipType +","+ "productId=" + productId +","+ "url=" + url + "}";
  }
}
