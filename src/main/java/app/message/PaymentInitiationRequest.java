/*
 * Payment initiation request carrying only a product id, which load reads and toJson writes under
 * the key productId after the base fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PaymentInitiationRequest extends BaseMessage {

  private int productId;

  /**
   * Only an empty constructor exists, so the product id can be set only by load.
   */
  public PaymentInitiationRequest() {
    super(0x20000B, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.productId = jsonObject.getInt("productId");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putInt("productId",this.productId);
    return jsonObject;
  }

  @Override
  public String toString() {
    return "PaymentInitiationRequest{" + "productId=" + productId + "}";
  }
}
