/*
 * Carries two int values, a count and a popup type, as JSON. fromJson reads them after the base
 * class has parsed its own fields, and toJson adds them to the base JSON under popUpCnt and
 * popUpType.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LikePopUpRequest extends AbstractMessage {

  /**
   * Neither int has a getter or setter, so both stay 0 until fromJson assigns them, and they leave
   * the object only through toJson and toString.
   */
  private int popUpCount;
  private int popUpType;
  public LikePopUpRequest() {
    super(2097208, 0L, 0L);
  }

  @Override
  public String toString() {
    return "LikePopUpRequest{" +
        "popUpCnt=" + popUpCount +
        ",popUpType=" + popUpType +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    json.put("popUpCnt", popUpCount);
    json.put("popUpType", popUpType);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    popUpCount = json.getInt("popUpCnt");
    popUpType=json.getInt("popUpType");
  }
}
