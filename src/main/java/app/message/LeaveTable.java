/*
 * Message with no fields of its own: load and toJson handle only the base message's fields, and
 * toString prints an empty body.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class LeaveTable extends BaseMessage {

  public LeaveTable() {
    super(0x40000A, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    return jsonObject;
  }

  @Override
  public String toString() {
    return "LeaveTable{" + "}";
  }

  /**
   * Sets to and from; the message code matches the no-argument constructor.
   */
  public LeaveTable(long to, long from) {
    super(0x40000A,to, from);
  }
}
