/*
 * Carries a single pot amount as JSON. fromJson fills potAmount from the "potAmount" key after the
 * base class reads its own fields, and toJson writes it back under the same key. With potAmount
 * 5000, toString gives JackpotWinner{potAmount=5000}.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class JackpotWinner extends AbstractMessage {
  /**
   * No constructor or setter assigns this, so it stays 0 until fromJson reads a message.
   */
  private long potAmount;

  public JackpotWinner() {
    super(4194342, 0L, 0L);
  }

  public long getPotAmount() {
    return potAmount;
  }

  @Override
  public String toString() {
    return "JackpotWinner{" +
        "potAmount=" + potAmount +
        '}';
  }

  @Override
  public MessageJson toJson() {
    // Starts from the JSON the base class builds, so the inherited fields are included and this
    // class only adds its own key.
    MessageJson json = super.toJson();
    json.put("potAmount", potAmount);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    potAmount = json.getLong("potAmount");
  }
}
