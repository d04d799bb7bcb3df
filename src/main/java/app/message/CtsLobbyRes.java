/*
 * Lobby response with one collectible detail object and two image strings. load rebuilds the
 * detail by handing ObjectFactory.create the nested ctsList object's classID and its JSON text,
 * then casting the result to CollectibleDetail. toJson writes the detail back through that
 * object's own toJson.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CtsLobbyRes extends BaseMessage {

  private CollectibleDetail ctsList;
  private String nujImageURL;
  private String noFriendsImage;

  public CtsLobbyRes() {
    super(0x1200027, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    // The nested object's classID picks the type to create, so a ctsList whose created object is
    // not a CollectibleDetail fails here with a ClassCastException.
    this.ctsList = (CollectibleDetail)ObjectFactory.create(jsonObject.getJsonObject("ctsList").getInt("classID"),jsonObject.getJsonObject("ctsList").toString());
    this.nujImageURL = jsonObject.getString("nujImageURL");
    this.noFriendsImage = jsonObject.getString("noFriendsImage");
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.put("ctsList",this.ctsList.toJson());
    jsonObject.put("nujImageURL",this.nujImageURL);
    jsonObject.put("noFriendsImage",this.noFriendsImage);
    return jsonObject;
  }

  public CollectibleDetail getCtsList() {
    return this.ctsList;
  }

  public String getNoFriendsImage() {
    return this.noFriendsImage;
  }

  public String getNujImageURL() {
    return this.nujImageURL;
  }

  @Override
  public String toString() {
    return "CtsLobbyRes{" + "ctsList=" + ctsList +","+ "nujImageURL=" + nujImageURL +","+ "noFriendsImage=" + noFriendsImage + "}";
  }
}
