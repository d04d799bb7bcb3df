/*
 * Carries one long, the id of the sending user, read from JSON under fromUser and written back
 * under the same key, with a getter for it. The no-arg constructor is the only way to build it.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class SideShowRequest extends BaseMessage {
   private long fromUser;

   public SideShowRequest() {
      super(4194311, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.fromUser = data.getLong("fromUser");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putLong("fromUser", this.fromUser);
      return obj;
   }

   public long getFromUser() {
      return this.fromUser;
   }

   @Override
   public String toString() {
      String result = "SideShowRequest{fromUser=" + this.fromUser + "}";
      return result;
   }
}
