/*
 * Combines a boolean flag with a list of LotteryWinner entries. toJson writes the flag and turns
 * the list into a JSON array with a fresh ListConverter. fromJson reads the flag and builds a new
 * list from the array, so each parse replaces the earlier list.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class LotteryHistory extends AbstractMessage {
  /**
   * Written and read under the key "lotterwinner" exactly as spelled, while the list uses
   * "lotterywinnerList".
   */
  private boolean lotteryWinner;
  private List<LotteryWinner> lotteryWinners;

  public LotteryHistory() {
    super(2097272, 0L, 0L);
  }

  public List<LotteryWinner> getLotteryWinners() {
    // Returns the field itself, so changes a caller makes to the list show up in later toJson
    // output.
    return lotteryWinners;
  }

  @Override
  public String toString() {
    return "LotteryHistory{" +
        "lotterwinner=" + lotteryWinner +
        ",lotterywinnerList=" + lotteryWinners +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    json.put("lotterwinner", lotteryWinner);
    json.put("lotterywinnerList", new ListConverter<LotteryWinner>().toJsonArray(lotteryWinners));
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    lotteryWinner = json.getBoolean("lotterwinner");
    lotteryWinners = new ListConverter<LotteryWinner>().toList(json.get("lotterywinnerList"));
  }
}
