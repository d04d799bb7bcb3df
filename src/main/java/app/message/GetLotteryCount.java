/*
 * Request naming a gid, an lid and a lottery number string. The five-argument constructor fills it
 * for sending, and load fills an empty instance from JSON.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class GetLotteryCount extends BaseMessage {

  private int gid;
  private int lid;
  /**
   * The JSON key must be lotterNo exactly, matching what toJson writes.
   */
  private String lotterNo;

  public GetLotteryCount() {
    super(0x200075, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.gid = jsonObject.getInt("gid");
    this.lid = jsonObject.getInt("lid");
    this.lotterNo = jsonObject.getString("lotterNo");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putInt("gid",this.gid);
    jsonObject.putInt("lid",this.lid);
    jsonObject.put("lotterNo",this.lotterNo);
    return jsonObject;
  }

  @Override
  public String toString() {
    return "GetLotteryCount{" + "gid=" + gid +","+ "lid=" + lid +","+ "lotterNo=" + lotterNo + "}";
  }

  /**
   * Same message code as the no-argument constructor, with caller-given to and from values in
   * place of zero.
   */
  public GetLotteryCount(long to, long from, int gid, int lid, String lotterNo) {
    super(0x200075,to, from);
    this.gid = gid;
    this.lid = lid;
    this.lotterNo = lotterNo;
  }
}
