/*
 * Sends a custom tag, its only field of its own, under the key customTag on top of the base JSON.
 * fromJson restores the tag after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LoyaltyBenefitInfoReq extends AbstractMessage {
  private String customTag;

  public LoyaltyBenefitInfoReq() {
    super(2097330,0L,0L);
  }

  /**
   * Both constructors pass the same constant. This one also sets receiverId, messageId and the
   * tag, while the no-argument form leaves the tag null until fromJson reads it.
   */
  public LoyaltyBenefitInfoReq(long receiverId, long messageId, String customTag){
    super(2097330,receiverId,messageId);
    this.customTag = customTag;
  }

  @Override
  public String toString() {
    return "LoyaltyBenefitInfoReq{" +
        "customTag=" + customTag +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    json.put("customTag",customTag);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    customTag = json.getString("customTag");
  }
}
