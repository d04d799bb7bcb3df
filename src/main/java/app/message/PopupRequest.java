/*
 * Popup request naming a gid and a context type. Callers build it with the four-argument
 * constructor, and load rebuilds it from the two int keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PopupRequest extends BaseMessage {

  private int gid;
  private int contextType;

  public PopupRequest() {
    super(0x20006E, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.gid = jsonObject.getInt("gid");
    this.contextType = jsonObject.getInt("contextType");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putInt("gid",this.gid);
    jsonObject.putInt("contextType",this.contextType);
    return jsonObject;
  }

  @Override
  public String toString() {
    return "PopupRequest{" + "gid=" + gid +","+ "contextType=" + contextType + "}";
  }

  /**
   * Same message code as the empty constructor, with the to and from values supplied instead of
   * zero.
   */
  public PopupRequest(long to, long from, int gid, int contextType) {
    super(0x20006E,to, from);
    this.gid = gid;
    this.contextType = contextType;
  }
}
