package app.message;

import app.message2.PriorityMessage;
import app.json.JsonObject;

/**
 * A PriorityMessage that also carries an image string and a newRates flag; neither has a getter.
 */
public class RatePopup extends PriorityMessage {

  private String image;
  private boolean newRates;

  public RatePopup() {
    super(0x20006A, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    // type and priority are inherited fields. They are set here, after super.load, from this
    // message's own keys, with priority read as a float.
    this.type = jsonObject.getInt("type");
    this.priority = jsonObject.getFloat("priority");
    this.image = jsonObject.getString("image");
    this.newRates = jsonObject.getBoolean("newRates");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putInt("type",this.type);
    jsonObject.putDouble("priority",this.priority);
    jsonObject.put("image",this.image);
    jsonObject.putBoolean("newRates",this.newRates);
    return jsonObject;
  }

  @Override
  public int getType() {
    return this.type;
  }

  @Override
  public String toString() {
    return "RatePopup{" + "type=" + type +","+ "priority=" + priority +","+ "image=" + image +","+ "newRates=" + newRates + "}";
  }
}
