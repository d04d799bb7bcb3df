/*
 * Carries force-token state for a player: chip and token balances, usage counts and limits,
 * totals, a requested token type and popup counters. load and toJson move the nine values between
 * the fields and the JSON keys in matching order, using longs for balances and totals and ints for
 * counts. Two fields are stored under keys whose spelling differs from the field name, so the JSON
 * key, not the field name, is what other code must match.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ForceTokenDetails extends BaseMessage {

  private long chips;
  private long token;
  private int maxTimesTokenUsed;
  private int forceTokenUsed;
  private long totalToken;
  private long totalplayer;
  private int wantforcetokentype;
  private int forceCardpopupCount;
  private int forceTokensRunningLow;

  public ForceTokenDetails() {
    super(0x20009D, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.chips = jsonObject.getLong("chips");
    this.token = jsonObject.getLong("token");
    this.maxTimesTokenUsed = jsonObject.getInt("maxTimesTokenUsed");
    this.forceTokenUsed = jsonObject.getInt("forceTokenUsed");
    // The field is totalToken but the JSON key is all lower case, totaltoken; load, toJson and
    // toString all use totaltoken.
    this.totalToken = jsonObject.getLong("totaltoken");
    this.totalplayer = jsonObject.getLong("totalplayer");
    this.wantforcetokentype = jsonObject.getInt("wantforcetokentype");
    // Field forceCardpopupCount maps to key forceCardpopupcount, with a lower-case c. Keep load
    // and toJson on the same spelling, or the value is lost on a round trip.
    this.forceCardpopupCount = jsonObject.getInt("forceCardpopupcount");
    this.forceTokensRunningLow = jsonObject.getInt("forceTokensRunningLow");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putLong("chips",this.chips);
    jsonObject.putLong("token",this.token);
    jsonObject.putInt("maxTimesTokenUsed",this.maxTimesTokenUsed);
    jsonObject.putInt("forceTokenUsed",this.forceTokenUsed);
    jsonObject.putLong("totaltoken",this.totalToken);
    jsonObject.putLong("totalplayer",this.totalplayer);
    jsonObject.putInt("wantforcetokentype",this.wantforcetokentype);
    jsonObject.putInt("forceCardpopupcount",this.forceCardpopupCount);
    jsonObject.putInt("forceTokensRunningLow",this.forceTokensRunningLow);
    return jsonObject;
  }

  public long getChips() {
    return this.chips;
  }

  public int getForceCardpopupCount() {
    return this.forceCardpopupCount;
  }

  public int getForceTokenUsed() {
    return this.forceTokenUsed;
  }

  public int getForceTokensRunningLow() {
    return this.forceTokensRunningLow;
  }

  public int getMaxTimesTokenUsed() {
    return this.maxTimesTokenUsed;
  }

  public long getToken() {
    return this.token;
  }

  public long getTotalplayer() {
    return this.totalplayer;
  }

  public long getTotalToken() {
    return this.totalToken;
  }

  public int getWantforcetokentype() {
    return this.wantforcetokentype;
  }

  @Override
  public String toString() {
    // Labels in this string follow the JSON keys, so totalToken prints as totaltoken.
    return "ForceTokenDetails{" + "chips=" + chips +","+ "token=" + token +","+ "maxTimesTokenUsed=" + maxTimesTokenUsed +","+ "forceTokenUsed=" + forceTokenUsed +","+ "totaltoken=" + totalToken +","+ "totalplayer=" + totalplayer +","+ "wantforcetokentype=" + wantforcetokentype +","+ "forceCardpopupcount=" + forceCardpopupCount +","+ "forceTokensRunningLow=" + forceTokensRunningLow + "}";
  }
}
