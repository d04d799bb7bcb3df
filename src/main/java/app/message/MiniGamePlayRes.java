/*
 * Result of a mini-game play: whether the play went through and whether it was won, a random
 * number, a chip amount, the bet number and two dice values. load reads the seven keys after the
 * base fields, and toJson writes them back in the same order.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class MiniGamePlayRes extends BaseMessage {

  /**
   * These field names start with is, so the getters isGamePlaySuccessful and isWinner reuse the
   * field names as they are, without adding a second is prefix.
   */
  private boolean isGamePlaySuccessful;
  private boolean isWinner;
  private int randomNumber;
  /**
   * chips is held as a long and read and written with the long accessors, while every other
   * numeric field here is an int.
   */
  private long chips;
  private int betNumber;
  /**
   * Two separate die values are sent; their sum is not stored.
   */
  private int diceValue1;
  private int diceValue2;

  public MiniGamePlayRes() {
    super(0x1900004, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.isGamePlaySuccessful = jsonObject.getBoolean("isGamePlaySuccessful");
    this.isWinner = jsonObject.getBoolean("isWinner");
    this.randomNumber = jsonObject.getInt("randomNumber");
    this.chips = jsonObject.getLong("chips");
    this.betNumber = jsonObject.getInt("betNumber");
    this.diceValue1 = jsonObject.getInt("diceValue1");
    this.diceValue2 = jsonObject.getInt("diceValue2");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putBoolean("isGamePlaySuccessful",this.isGamePlaySuccessful);
    jsonObject.putBoolean("isWinner",this.isWinner);
    jsonObject.putInt("randomNumber",this.randomNumber);
    jsonObject.putLong("chips",this.chips);
    jsonObject.putInt("betNumber",this.betNumber);
    jsonObject.putInt("diceValue1",this.diceValue1);
    jsonObject.putInt("diceValue2",this.diceValue2);
    return jsonObject;
  }

  public int getBetNumber() {
    return this.betNumber;
  }

  public int getDiceValue1() {
    return this.diceValue1;
  }

  public int getDiceValue2() {
    return this.diceValue2;
  }

  public int getRandomNumber() {
    return this.randomNumber;
  }

  public boolean isGamePlaySuccessful() {
    return this.isGamePlaySuccessful;
  }

  public boolean isWinner() {
    return this.isWinner;
  }

  @Override
  public String toString() {
    return "MiniGamePlayRes{" + "isGamePlaySuccessful=" + isGamePlaySuccessful +","+ "isWinner=" + isWinner +","+ "randomNumber=" + randomNumber +","+ "chips=" + chips +","+ "betNumber=" + betNumber +","+ "diceValue1=" + diceValue1 +","+ "diceValue2=" + diceValue2 + "}";
  }
}
