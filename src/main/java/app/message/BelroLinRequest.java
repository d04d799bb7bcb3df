/*
 * Request message carrying a player id and a template id. It is built either empty, for load to
 * fill from JSON, or fully through the four-argument constructor for sending.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class BelroLinRequest extends BaseMessage {

  private long playerId;
  private int templateId;

  public BelroLinRequest() {
    super(0x400034, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.playerId = jsonObject.getLong("playerId");
    this.templateId = jsonObject.getInt("templateId");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putLong("playerId",this.playerId);
    jsonObject.putInt("templateId",this.templateId);
    return jsonObject;
  }

  @Override
  public String toString() {
    return "BelroLinRequest{" + "playerId=" + playerId +","+ "templateId=" + templateId + "}";
  }

  /**
   * Uses the same message code as the no-argument constructor, but sets the to and from values
   * instead of zero.
   */
  public BelroLinRequest(long to, long from, long playerId, int templateId) {
    super(0x400034,to, from);
    this.playerId = playerId;
    this.templateId = templateId;
  }
}
