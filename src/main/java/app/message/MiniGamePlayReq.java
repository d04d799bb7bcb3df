/*
 * Request to play a mini-game, carrying a game id, a minimum boot amount, a game type string, a
 * bet number, a bet amount, a slider value and a table id. The nine-argument constructor sets to,
 * from and all seven values for sending, and load fills an empty instance from JSON. toJson writes
 * the same seven keys in the same order.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class MiniGamePlayReq extends BaseMessage {

  private int id;
  /**
   * Field and key are both spelled minBootAmout; the JSON must use that exact spelling for load to
   * read it.
   */
  private long minBootAmout;
  private String gameType;
  private int betNumber;
  private long betAmount;
  private int slider;
  private long tableId;

  public MiniGamePlayReq() {
    super(0x1900003, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.id = jsonObject.getInt("id");
    this.minBootAmout = jsonObject.getLong("minBootAmout");
    this.gameType = jsonObject.getString("gameType");
    this.betNumber = jsonObject.getInt("betNumber");
    this.betAmount = jsonObject.getLong("betAmount");
    this.slider = jsonObject.getInt("slider");
    this.tableId = jsonObject.getLong("tableId");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putInt("id",this.id);
    jsonObject.putLong("minBootAmout",this.minBootAmout);
    jsonObject.put("gameType",this.gameType);
    jsonObject.putInt("betNumber",this.betNumber);
    jsonObject.putLong("betAmount",this.betAmount);
    jsonObject.putInt("slider",this.slider);
    jsonObject.putLong("tableId",this.tableId);
    return jsonObject;
  }

  @Override
  public String toString() {
    return "MiniGamePlayReq{" + "id=" + id +","+ "minBootAmout=" + minBootAmout +","+ "gameType=" + gameType +","+ "betNumber=" + betNumber +","+ "betAmount=" + betAmount +","+ "slider=" + slider +","+ "tableId=" + tableId + "}";
  }

  /**
   * Takes to and from first, then the seven payload values in the order load reads them.
   */
  public MiniGamePlayReq(long to, long from, int id, long minBootAmout, String gameType, int betNumber, long betAmount, int slider, long tableId) {
    super(0x1900003,to, from);
    this.id = id;
    this.minBootAmout = minBootAmout;
    this.gameType = gameType;
    this.betNumber = betNumber;
    this.betAmount = betAmount;
    this.slider = slider;
    this.tableId = tableId;
  }
}
