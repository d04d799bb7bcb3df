/*
 * Describes a lottery popup. On top of the type and priority inherited from AbstractPopup, it
 * holds an id, a number string, a result date, a ticket count, winner and active flags, a
 * last-lottery time, a duration and an image string. fromJson lets the base class parse the text
 * first, then reads all eleven keys from a second parse, and toJson appends the same eleven keys
 * to the base JSON. Every field declared here except resultDate has a getter.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;

public class LotteryPopup extends AbstractPopup {
  private int lotteryId;
  private String lotteryNumber;
  /**
   * Read with getLong and not exposed by any getter, so only toJson and toString show it.
   */
  private long resultDate;
  private long ticketCount;
  private boolean lotteryWinner;
  private long lastLotteryTime;
  private long lotteryDuration;
  private String image;
  private boolean lotteryActive;

  public LotteryPopup() {
    super(2097268, 0L, 0L);
  }

  @Override
  public int getType() {
    // Returns the inherited type, which fromJson fills from the "type" key.
    return type;
  }

  public int getLotteryId() {
    return lotteryId;
  }

  public String getLotteryNumber() {
    return lotteryNumber;
  }

  public long getTicketCount() {
    return ticketCount;
  }

  public boolean getLotteryWinner() {
    return lotteryWinner;
  }

  public long getLastLotteryTime() {
    return lastLotteryTime;
  }

  public long getLotteryDuration() {
    return lotteryDuration;
  }

  public String getImage() {
    return image;
  }

  public boolean getLotteryActive() {
    return lotteryActive;
  }

  @Override
  public String toString() {
    return "LotteryPopup{" +
        "type=" + type +
        ",priority=" + priority +
        ",lid=" + lotteryId +
        ",lotterNo=" + lotteryNumber +
        ",resultDate=" + resultDate +
        ",ticketCnt=" + ticketCount +
        ",lotteryWinner=" + lotteryWinner +
        ",lastlotterytime=" + lastLotteryTime +
        ",lotteryDuration=" + lotteryDuration +
        ",image=" + image +
        ",lotteryActive=" + lotteryActive +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    // Keys such as lotterNo, ticketCnt and lastlotterytime are spelled the same way here and in
    // fromJson, and a change in one must be matched in the other.
    json.put("type", type);
    json.put("priority", priority);
    json.put("lid", lotteryId);
    json.put("lotterNo", lotteryNumber);
    json.put("resultDate", resultDate);
    json.put("ticketCnt", ticketCount);
    json.put("lotteryWinner", lotteryWinner);
    json.put("lastlotterytime", lastLotteryTime);
    json.put("lotteryDuration", lotteryDuration);
    json.put("image", image);
    json.put("lotteryActive", lotteryActive);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    type = json.getInt("type");
    // priority is read with getDouble, while type above is read as an int.
    priority = json.getDouble("priority");
    lotteryId = json.getInt("lid");
    lotteryNumber = json.getString("lotterNo");
    resultDate = json.getLong("resultDate");
    ticketCount = json.getLong("ticketCnt");
    lotteryWinner = json.getBoolean("lotteryWinner");
    // Each value is stored exactly as read, with no conversion or range check, so zero or negative
    // times and durations pass through unchanged.
    lastLotteryTime = json.getLong("lastlotterytime");
    lotteryDuration = json.getLong("lotteryDuration");
    image = json.getString("image");
    lotteryActive = json.getBoolean("lotteryActive");
  }
}
