/*
 * Holds a list of popup messages. load decodes it with MessageListCodec from the nested object
 * under popupMessages, and toJson encodes it back under the same key.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class PopupList extends BaseMessage {

  private List popupMessages;

  public PopupList() {
    super(0x20006B, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.popupMessages = new MessageListCodec().decode(jsonObject.getJsonObject("popupMessages"));
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.put("popupMessages",new MessageListCodec().encode(this.popupMessages));
    return jsonObject;
  }

  /**
   * Returns the held list itself, so a caller's changes reach the next toJson.
   */
  public List getPopupMessages() {
    return this.popupMessages;
  }

  @Override
  public String toString() {
    return "PopupList{" + "popupMessages=" + popupMessages + "}";
  }
}
