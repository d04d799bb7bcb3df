/*
 * Wraps a list of challenges. In JSON the list is stored as a nested object; MessageListCodec
 * turns it into a List in load and back into an object in toJson.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class ChallengesBundle extends BaseMessage {
   /**
    * Raw List, so the element types are whatever the codec produces and are not checked at compile
    * time.
    */
   private List challenges;

   public ChallengesBundle() {
      super(13631489, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.challenges = (new MessageListCodec()).decode(data.getJsonObject("challenges"));
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.put("challenges", (new MessageListCodec()).encode(this.challenges));
      return obj;
   }

   public List getChallenges() {
      return this.challenges;
   }

   @Override
   public String toString() {
      String result = "ChallengesBundle{challenges=" + this.challenges + "}";
      return result;
   }
}
