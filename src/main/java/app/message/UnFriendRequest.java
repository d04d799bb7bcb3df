/*
 * Request naming one buddy by a long id. It is built either by the no-arg constructor and load or
 * by the full constructor, and both pass the same message id.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class UnFriendRequest extends BaseMessage {
   private long buddyId;

   public UnFriendRequest() {
      super(18874389, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.buddyId = data.getLong("buddyId");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putLong("buddyId", this.buddyId);
      return obj;
   }

   @Override
   public String toString() {
      // The label here is UnFriendReq, not the full class name.
      String result = "UnFriendReq{buddyId=" + this.buddyId + "}";
      return result;
   }

   public UnFriendRequest(long first, long second, long buddyId) {
      super(18874389, first, second);
      this.buddyId = buddyId;
   }
}
