/*
 * Button state message with a template id, a remaining count, a broken flag, an auto-close time
 * and a collect flag. load reads the five keys after the base fields, and toJson writes them back
 * in the same order and under the same names.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SDButton extends BaseMessage {

  private int tempId;
  private int cntLeft;
  private boolean broken;
  private int autoClsTime;
  private boolean showCollect;

  public SDButton() {
    super(0x40003B, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    // Keys are read in the same order toJson writes them, which keeps the two methods easy to
    // compare when a field is added.
    this.tempId = jsonObject.getInt("tempId");
    this.cntLeft = jsonObject.getInt("cntLeft");
    // Boolean flags use getBoolean and putBoolean, while the counts and times use the int
    // accessors.
    this.broken = jsonObject.getBoolean("broken");
    this.autoClsTime = jsonObject.getInt("autoClsTime");
    this.showCollect = jsonObject.getBoolean("showCollect");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putInt("tempId",this.tempId);
    jsonObject.putInt("cntLeft",this.cntLeft);
    jsonObject.putBoolean("broken",this.broken);
    jsonObject.putInt("autoClsTime",this.autoClsTime);
    jsonObject.putBoolean("showCollect",this.showCollect);
    return jsonObject;
  }

  public int getAutoClsTime() {
    return this.autoClsTime;
  }

  public int getCntLeft() {
    return this.cntLeft;
  }

  public boolean isBroken() {
    return this.broken;
  }

  public boolean isShowCollect() {
    return this.showCollect;
  }

  @Override
  public String toString() {
    return "SDButton{" + "tempId=" + tempId +","+ "cntLeft=" + cntLeft +","+ "broken=" + broken +","+ "autoClsTime=" + autoClsTime +","+ "showCollect=" + showCollect + "}";
  }
}
