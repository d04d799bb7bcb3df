/*
 * Response with four per-suit counts, a request count, a send-tab count and a list of send-back
 * details. load reads the six int counts, then decodes the list with MessageListCodec from the
 * nested object under ctsSendBackDetails. toJson mirrors this, encoding the list back under the
 * same key after the counts. The getter exposes the decoded list itself, so callers see the same
 * List instance the message holds.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class CollectAndSendBackRes extends BaseMessage {

  private int clubCnt;
  private int diamondCnt;
  private int heartCnt;
  private int spadeCnt;
  private int reqCnt;
  private int sendTabCnt;
  /**
   * Raw List set only by load; toJson passes it to a new codec's encode.
   */
  private List ctsSendBackDetails;

  public CollectAndSendBackRes() {
    super(0x1200024, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.clubCnt = jsonObject.getInt("clubCnt");
    this.diamondCnt = jsonObject.getInt("diamondCnt");
    this.heartCnt = jsonObject.getInt("heartCnt");
    this.spadeCnt = jsonObject.getInt("spadeCnt");
    this.reqCnt = jsonObject.getInt("reqCnt");
    this.sendTabCnt = jsonObject.getInt("sendTabCnt");
    this.ctsSendBackDetails = new MessageListCodec().decode(jsonObject.getJsonObject("ctsSendBackDetails"));
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putInt("clubCnt",this.clubCnt);
    jsonObject.putInt("diamondCnt",this.diamondCnt);
    jsonObject.putInt("heartCnt",this.heartCnt);
    jsonObject.putInt("spadeCnt",this.spadeCnt);
    jsonObject.putInt("reqCnt",this.reqCnt);
    jsonObject.putInt("sendTabCnt",this.sendTabCnt);
    jsonObject.put("ctsSendBackDetails",new MessageListCodec().encode(this.ctsSendBackDetails));
    return jsonObject;
  }

  public int getClubCnt() {
    return this.clubCnt;
  }

  /**
   * Returns the held list itself, not a copy, so changes a caller makes show up in a later toJson.
   */
  public List getCtsSendBackDetails() {
    return this.ctsSendBackDetails;
  }

  public int getDiamondCnt() {
    return this.diamondCnt;
  }

  public int getHeartCnt() {
    return this.heartCnt;
  }

  public int getReqCnt() {
    return this.reqCnt;
  }

  public int getSendTabCnt() {
    return this.sendTabCnt;
  }

  public int getSpadeCnt() {
    return this.spadeCnt;
  }

  @Override
  public String toString() {
    return "CollectAndSendBackRes{" + "clubCnt=" + clubCnt +","+ "diamondCnt=" + diamondCnt +","+ "heartCnt=" + heartCnt +","+ "spadeCnt=" + spadeCnt +","+ "reqCnt=" + reqCnt +","+ "sendTabCnt=" + sendTabCnt +","+ "ctsSendBackDetails=" + ctsSendBackDetails + "}";
  }
}
