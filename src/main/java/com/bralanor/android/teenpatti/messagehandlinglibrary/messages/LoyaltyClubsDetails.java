/*
 * Describes one loyalty club: a game id, a club id, a chip amount, a hammer count and lower and
 * upper status-point bounds. fromJson fills all six fields after the base class reads the text,
 * and toJson writes them back under short keys such as gid, minSP and maxSP. Getters cover every
 * field except gameId.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class LoyaltyClubsDetails extends AbstractMessage {
  private int gameId;
  private int clubId;
  /**
   * The only long in this class, read with getLong; the other five fields are ints read with
   * getInt.
   */
  private long chips;
  private int hammers;
  private int minStatusPoints;
  private int maxStatusPoints;

  public LoyaltyClubsDetails() {
    super(2097327, 0L, 0L);
  }


  public int getClubId() {
    return clubId;
  }

  public long getChips() {
    return chips;
  }

  public int getHammers() {
    return hammers;
  }

  public int getMinStatusPoints() {
    return minStatusPoints;
  }

  public int getMaxStatusPoints() {
    return maxStatusPoints;
  }

  @Override
  public String toString() {
    // A freshly constructed object prints
    // LoyaltyClubsDetails{gid=0,clubId=0,chips=0,hammers=0,minSP=0,maxSP=0}.
    return "LoyaltyClubsDetails{" +
        "gid=" + gameId +
        ",clubId=" + clubId +
        ",chips=" + chips +
        ",hammers=" + hammers +
        ",minSP=" + minStatusPoints +
        ",maxSP=" + maxStatusPoints +
        "}";
  }

  @Override
  public MessageJson toJson() {
    MessageJson json = super.toJson();
    json.put("gid", gameId);
    json.put("clubId", clubId);
    json.put("chips", chips);
    json.put("hammers", hammers);
    // minSP and maxSP are copied as given, with no check that the minimum stays at or below the
    // maximum.
    json.put("minSP", minStatusPoints);
    json.put("maxSP", maxStatusPoints);
    return json;
  }

  @Override
  public void fromJson(String messageInString) {
    super.fromJson(messageInString);
    MessageJson json = new MessageJson(messageInString);
    gameId = json.getInt("gid");
    clubId = json.getInt("clubId");
    chips = json.getLong("chips");
    hammers = json.getInt("hammers");
    minStatusPoints = json.getInt("minSP");
    maxStatusPoints = json.getInt("maxSP");
  }
}
