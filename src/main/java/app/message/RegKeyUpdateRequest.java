/*
 * Request that sends a game id, a registration key string and the key's type. It has only the full
 * constructor, which hands the two longs to the parent, and load overwrites all three fields from
 * JSON.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class RegKeyUpdateRequest extends BaseMessage {
   private int gid;
   private String regKey;
   private int regkeyType;

   public RegKeyUpdateRequest(long first, long second, int gid, String regKey, int regkeyType) {
      super(2097324, first, second);
      this.gid = gid;
      this.regKey = regKey;
      this.regkeyType = regkeyType;
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.gid = data.getInt("gid");
      this.regKey = data.getString("regKey");
      this.regkeyType = data.getInt("regkeyType");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putInt("gid", this.gid);
      // regKey goes out as given, without a format check, and toString also prints it in full.
      obj.put("regKey", this.regKey);
      obj.putInt("regkeyType", this.regkeyType);
      return obj;
   }

   @Override
   public String toString() {
      String result = "RegKeyUpdateRequest{gid=" + this.gid + ",regKey=" + this.regKey + ",regkeyType=" + this.regkeyType + "}";
      return result;
   }
}
