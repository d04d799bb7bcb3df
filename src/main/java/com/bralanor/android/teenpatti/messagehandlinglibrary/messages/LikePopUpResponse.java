/*
 * Carries a popup type and a click type as ints on top of the base message fields. They are stored
 * under popUpType and typeOfClick, and fromJson reads them after the base class parses the same
 * text.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LikePopUpResponse extends AbstractMessage {
  private int popUpType;
  /**
   * Written and read under "typeOfClick". The key and the field name differ, so a rename must
   * change toJson and fromJson together.
   */
  private int clickType;

  public LikePopUpResponse() {
    super(2097209, 0L, 0L);
  }

  @Override
  public String toString() {
    return "LikePopUpResponse{" +
        "typeOfClick=" + clickType +
        ",popUpType=" + popUpType +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    json.put("typeOfClick", clickType);
    json.put("popUpType", popUpType);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    // For input holding "typeOfClick":1 and "popUpType":3, toString then gives
    // LikePopUpResponse{typeOfClick=1,popUpType=3}.
    clickType = json.getInt("typeOfClick");
    popUpType = json.getInt("popUpType");
  }
}
