/*
 * Request carrying two ints, a request type and a game id, sent as JSON. The full constructor sets
 * them along with the two longs for the parent, and load can rebuild the same message from
 * toJson's output.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class EarnChipsRequest extends BaseMessage {
   private int reqType;
   private int gid;

   public EarnChipsRequest() {
      super(5242889, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.reqType = data.getInt("reqType");
      this.gid = data.getInt("gid");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putInt("reqType", this.reqType);
      obj.putInt("gid", this.gid);
      return obj;
   }

   @Override
   public String toString() {
      String result = "EarnChipsRequest{reqType=" + this.reqType + ",gid=" + this.gid + "}";
      return result;
   }

   public EarnChipsRequest(long first, long second, int reqType, int gid) {
      // Same message id as the no-arg constructor.
      super(5242889, first, second);
      this.reqType = reqType;
      this.gid = gid;
   }
}
