/*
 * Serialises a popup that carries only the type and priority inherited from AbstractPopup. toJson
 * adds both to the base JSON, and fromJson reads them back, type as an int and priority as a
 * double.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;

public class LikePopup extends AbstractPopup {
  public LikePopup() {
    super(2097261, 0L, 0L);
  }

  @Override
  public int getType() {
    // Returns the inherited type field, which fromJson sets from the "type" key.
    return type;
  }


  @Override
  public String toString() {
    return "LikePopup{" +
        "type=" + type +
        ",priority=" + priority +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    json.put("type", type);
    json.put("priority", priority);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    type = json.getInt("type");
    priority = json.getDouble("priority");
  }
}
