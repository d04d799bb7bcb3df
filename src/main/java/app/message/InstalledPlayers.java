/*
 * Pairs a long social user id with a long registration time, read with getLong and written with
 * putLong under the keys fbuid and userRegTime. There are no getters, so the values are seen only
 * through toJson or toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class InstalledPlayers extends BaseMessage {
   private long fbuid;
   private long userRegTime;

   public InstalledPlayers() {
      super(2097187, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.fbuid = data.getLong("fbuid");
      this.userRegTime = data.getLong("userRegTime");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putLong("fbuid", this.fbuid);
      obj.putLong("userRegTime", this.userRegTime);
      return obj;
   }

   @Override
   public String toString() {
      String result = "InstalledPlayers{fbuid=" + this.fbuid + ",userRegTime=" + this.userRegTime + "}";
      return result;
   }
}
