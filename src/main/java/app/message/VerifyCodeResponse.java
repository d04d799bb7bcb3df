/*
 * Result of verifying a code: the code string plus chip, status and force-token values as ints.
 * load reads the four keys after the base fields, and toJson writes them back in the same order.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class VerifyCodeResponse extends BaseMessage {

  /**
   * code has no getter; it is available only through toJson and toString.
   */
  private String code;
  /**
   * chips is an int here, read with getInt, while ForceTokenDetails and MiniGamePlayRes carry
   * chips as a long.
   */
  private int chips;
  private int status;
  private int forceToken;

  public VerifyCodeResponse() {
    super(0x50000C, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.code = jsonObject.getString("code");
    this.chips = jsonObject.getInt("chips");
    this.status = jsonObject.getInt("status");
    this.forceToken = jsonObject.getInt("forceToken");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.put("code",this.code);
    jsonObject.putInt("chips",this.chips);
    jsonObject.putInt("status",this.status);
    jsonObject.putInt("forceToken",this.forceToken);
    return jsonObject;
  }

  public int getChips() {
    return this.chips;
  }

  public int getForceToken() {
    return this.forceToken;
  }

  public int getStatus() {
    return this.status;
  }

  @Override
  public String toString() {
    return "VerifyCodeResponse{" + "code=" + code +","+ "chips=" + chips +","+ "status=" + status +","+ "forceToken=" + forceToken + "}";
  }
}
