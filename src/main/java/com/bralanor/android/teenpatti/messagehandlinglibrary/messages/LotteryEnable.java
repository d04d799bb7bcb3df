/*
 * Carries whether the lottery is enabled, plus a count. These map to "lotteryEnabled" and
 * "lotteryCnt" on top of the base AbstractMessage JSON, and fromJson sets both after the base
 * fields are read.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LotteryEnable extends AbstractMessage {
  private boolean lotteryEnabled;
  /**
   * Has no getter, so it leaves the object only through toJson and toString, and it stays 0 until
   * fromJson runs.
   */
  private int lotteryCount;

  public LotteryEnable() {
    super(2097276, 0L, 0L);
  }

  /**
   * On an object that has not been through fromJson this returns false, the boolean default.
   */
  public boolean getLotteryEnabled() {
    return lotteryEnabled;
  }

  @Override
  public String toString() {
    return "LotteryEnable{" +
        "lotteryEnabled=" + lotteryEnabled +
        ",lotteryCnt=" + lotteryCount +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    json.put("lotteryEnabled", lotteryEnabled);
    json.put("lotteryCnt", lotteryCount);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    lotteryEnabled = json.getBoolean("lotteryEnabled");
    lotteryCount = json.getInt("lotteryCnt");
  }
}
