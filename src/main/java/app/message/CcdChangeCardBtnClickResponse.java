/*
 * Response holding the state shown after a change-card action: the best hand as text, a card
 * count, the hammer cost, whether a hammer purchase button is shown and how many attempts remain.
 * load reads each of the five keys after the base fields. toJson writes them back in the same
 * order and under the same names, so these five values come out as they went in.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CcdChangeCardBtnClickResponse extends BaseMessage {

  private String bestHand;
  private int cardCount;
  /**
   * Cost is held as a long, read with getLong and written with putLong.
   */
  private long requiredHammer;
  private boolean showHammerBuyButton;
  private int attemptsLeft;

  public CcdChangeCardBtnClickResponse() {
    super(0x400031, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.bestHand = jsonObject.getString("bestHand");
    this.cardCount = jsonObject.getInt("cardCount");
    this.requiredHammer = jsonObject.getLong("requiredHammer");
    this.showHammerBuyButton = jsonObject.getBoolean("showHammerBuyButton");
    this.attemptsLeft = jsonObject.getInt("attemptsLeft");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    // bestHand goes through the untyped put because it is a String; the other fields use typed
    // putters.
    jsonObject.put("bestHand",this.bestHand);
    jsonObject.putInt("cardCount",this.cardCount);
    jsonObject.putLong("requiredHammer",this.requiredHammer);
    jsonObject.putBoolean("showHammerBuyButton",this.showHammerBuyButton);
    jsonObject.putInt("attemptsLeft",this.attemptsLeft);
    return jsonObject;
  }

  public int getAttemptsLeft() {
    return this.attemptsLeft;
  }

  public String getBestHand() {
    return this.bestHand;
  }

  public int getCardCount() {
    return this.cardCount;
  }

  public long getRequiredHammer() {
    return this.requiredHammer;
  }

  public boolean isShowHammerBuyButton() {
    return this.showHammerBuyButton;
  }

  @Override
  public String toString() {
    return "CcdChangeCardBtnClickResponse{" + "bestHand=" + bestHand +","+ "cardCount=" + cardCount +","+ "requiredHammer=" + requiredHammer +","+ "showHammerBuyButton=" + showHammerBuyButton +","+ "attemptsLeft=" + attemptsLeft + "}";
  }
}
