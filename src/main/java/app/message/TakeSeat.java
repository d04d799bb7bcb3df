/*
 * Holds a single seat number: load reads the int under seatID, and toJson adds it to the parent's
 * JSON, so seat 3 comes out as "seatID": 3. There is no getter.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class TakeSeat extends BaseMessage {
   private int seatID;

   public TakeSeat() {
      super(4194316, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.seatID = data.getInt("seatID");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putInt("seatID", this.seatID);
      return obj;
   }

   @Override
   public String toString() {
      String result = "TakeSeat{seatID=" + this.seatID + "}";
      return result;
   }
}
