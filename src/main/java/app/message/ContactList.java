/*
 * Sends a list of contact entries together with a game id. The list goes through MessageListCodec
 * as a nested JSON object, and the int is a plain key. Either constructor can build the message;
 * the full one also passes the two longs to the parent.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class ContactList extends BaseMessage {
   private List contactDetails;
   private int gameId;

   public ContactList() {
      super(5242897, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.contactDetails = (new MessageListCodec()).decode(data.getJsonObject("contactDetails"));
      this.gameId = data.getInt("gameId");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.put("contactDetails", (new MessageListCodec()).encode(this.contactDetails));
      obj.putInt("gameId", this.gameId);
      return obj;
   }

   @Override
   public String toString() {
      String result = "ContactList{contactDetails=" + this.contactDetails + ",gameId=" + this.gameId + "}";
      return result;
   }

   public ContactList(long first, long second, List contactDetails, int gameId) {
      // Uses the same message id as the no-arg constructor.
      super(5242897, first, second);
      this.contactDetails = contactDetails;
      this.gameId = gameId;
   }
}
