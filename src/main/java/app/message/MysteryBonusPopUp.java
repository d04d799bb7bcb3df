/*
 * Carries a boolean status and an int type for a bonus popup. Both are read from JSON after the
 * parent and written back under the same two keys; there are no getters.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class MysteryBonusPopUp extends BaseMessage {
   private boolean status;
   private int type;

   public MysteryBonusPopUp() {
      super(2097218, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      // status is a boolean here, unlike the int status in PrivateTableStatus.
      this.status = data.getBoolean("status");
      this.type = data.getInt("type");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putBoolean("status", this.status);
      obj.putInt("type", this.type);
      return obj;
   }

   @Override
   public String toString() {
      String result = "MysteryBonusPopUp{status=" + this.status + ",type=" + this.type + "}";
      return result;
   }
}
