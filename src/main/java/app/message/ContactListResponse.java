/*
 * Reply carrying a text message and a game id. load fills both from JSON and toJson writes them
 * back under the same two keys; only the message has a getter.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ContactListResponse extends BaseMessage {
   private String message;
   private int gameId;

   public ContactListResponse() {
      super(5242898, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      // The string is kept exactly as getString returns it, with no trimming or checks.
      this.message = data.getString("message");
      this.gameId = data.getInt("gameId");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.put("message", this.message);
      obj.putInt("gameId", this.gameId);
      return obj;
   }

   public String getMessage() {
      return this.message;
   }

   @Override
   public String toString() {
      String result = "ContactListResponse{message=" + this.message + ",gameId=" + this.gameId + "}";
      return result;
   }
}
