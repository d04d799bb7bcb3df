/*
 * Message with no fields of its own: it carries only the id given to the parent, and load and
 * toJson add nothing to what the parent handles.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PlayNowFailure extends BaseMessage {
   public PlayNowFailure() {
      super(3145734, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      new JsonObject(json);
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      return obj;
   }

   @Override
   public String toString() {
      String result = "PlayNowFailure{}";
      return result;
   }
}
