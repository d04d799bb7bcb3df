/*
 * Holds a lottery id, a lottery number string, a count and a ticket number, and converts them to
 * and from JSON on top of AbstractMessage's fields. All four fields are set only by fromJson, and
 * getters expose only the count and the ticket number.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LotteryCount extends AbstractMessage {
  private int lotteryId;
  /**
   * Stored as a String and read with getString, unlike the numeric ticketNumber, which is read
   * with getLong.
   */
  private String lotteryNumber;
  private int lotteryCount;
  private long ticketNumber;

  public LotteryCount() {
    super(2097270, 0L, 0L);
  }

  public int getLotteryCount() {
    return lotteryCount;
  }

  public long getTicketNumber() {
    return ticketNumber;
  }

  @Override
  public String toString() {
    // A freshly constructed object prints
    // LotteryCount{lid=0,lotterNo=null,lotterCnt=0,ticketNumber=0}.
    return "LotteryCount{" +
        "lid=" + lotteryId +
        ",lotterNo=" + lotteryNumber +
        ",lotterCnt=" + lotteryCount +
        ",ticketNumber=" + ticketNumber +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    // The keys lid, lotterNo and lotterCnt are spelled the same way in toJson and fromJson, and a
    // change in one must be matched in the other.
    json.put("lid", lotteryId);
    json.put("lotterNo", lotteryNumber);
    json.put("lotterCnt", lotteryCount);
    json.put("ticketNumber", ticketNumber);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    lotteryId = json.getInt("lid");
    lotteryNumber = json.getString("lotterNo");
    lotteryCount = json.getInt("lotterCnt");
    ticketNumber = json.getLong("ticketNumber");
  }
}
