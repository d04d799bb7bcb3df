/*
 * Priority-ranked popup saying whether a how-to-play popup should show, with a list of images.
 * load fills the inherited type and priority from this message's keys along with showpopup, and
 * decodes the image list from the nested image object. toJson writes the same four keys back, and
 * getType returns the type set by load.
 */
package app.message;

import app.message2.PriorityMessage;
import app.json.JsonObject;
import app.message2.MessageListCodec;
import java.util.List;

public class HowtoPlaypopup extends PriorityMessage {

  private boolean showpopup;
  private List image;

  public HowtoPlaypopup() {
    super(0x200081, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    // type and priority are inherited fields. Assigning them after super.load leaves the values
    // from this message's keys in place, with priority read as a float.
    this.type = jsonObject.getInt("type");
    this.priority = jsonObject.getFloat("priority");
    this.showpopup = jsonObject.getBoolean("showpopup");
    this.image = new MessageListCodec().decode(jsonObject.getJsonObject("image"));
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putInt("type",this.type);
    // priority, read as a float, is written as a double; widening keeps the float's exact value,
    // so 0.1 read in goes out as 0.10000000149011612.
    jsonObject.putDouble("priority",this.priority);
    jsonObject.putBoolean("showpopup",this.showpopup);
    jsonObject.put("image",new MessageListCodec().encode(this.image));
    return jsonObject;
  }

  @Override
  public int getType() {
    return this.type;
  }

  public List getImage() {
    return this.image;
  }

  public boolean isShowpopup() {
    return this.showpopup;
  }

  @Override
  public String toString() {
    return "HowtoPlaypopup{" + "type=" + type +","+ "priority=" + priority +","+ "showpopup=" + showpopup +","+ "image=" + image + "}";
  }
}
