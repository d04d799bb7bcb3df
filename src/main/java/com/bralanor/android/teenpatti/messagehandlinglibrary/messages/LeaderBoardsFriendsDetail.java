/*
 * Holds one leaderboard row: a numeric uid, a player name, a chip balance and a games-played
 * count. These convert to and from JSON on top of the base AbstractMessage fields. Values arrive
 * only through fromJson, and gamesPlayed, which has no getter, leaves the object only through
 * toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LeaderBoardsFriendsDetail extends AbstractMessage {
  /**
   * Kept as a long, written under "fbuid" and read with getLong, so values beyond int range keep
   * their full width.
   */
  private long facebookUid;
  private String playerName;
  private long chipsBalance;
  private int gamesPlayed;

  public LeaderBoardsFriendsDetail() {
    super(2097249, 0L, 0L);
  }

  public long getFacebookUid() {
    return facebookUid;
  }

  public String getPlayerName() {
    return playerName;
  }

  public long getChipsBalance() {
    return chipsBalance;
  }

  @Override
  public String toString() {
    return "LeaderBoardsFriendsDetail{" +
        "fbuid=" + facebookUid +
        ",name=" + playerName +
        ",chipsBal=" + chipsBalance +
        ",noOfGamePlayed=" + gamesPlayed +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    json.put("fbuid", facebookUid);
    json.put("name", playerName);
    json.put("chipsBal", chipsBalance);
    json.put("noOfGamePlayed", gamesPlayed);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    // Each key read here matches one that toJson writes; for example, gamesPlayed travels as
    // noOfGamePlayed and chipsBalance as chipsBal.
    MessageJson json = new MessageJson(messageInString);
    facebookUid = json.getLong("fbuid");
    playerName = json.getString("name");
    chipsBalance = json.getLong("chipsBal");
    gamesPlayed = json.getInt("noOfGamePlayed");
  }
}
