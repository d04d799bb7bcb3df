/*
 * Describes a message with no fields of its own. toJson and fromJson hand the work to
 * AbstractMessage, so only the base fields travel.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LeaveTable extends AbstractMessage {

  public LeaveTable() {
    super(4194314, 0L, 0L);
  }

  /**
   * Both constructors pass the same constant. This one lets the caller set receiverId and
   * messageId, which the no-argument form leaves at 0.
   */
  public LeaveTable(long receiverId, long messageId){
    super(4194314,receiverId,messageId);
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
     super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
  }

  @Override
  public String toString() {
    // Prints LeaveTable{}, since there is nothing beyond the base fields to show.
    return "LeaveTable{" +
        "}";
  }
}
