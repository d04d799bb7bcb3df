/*
 * One reward entry: a chip type, a long quantity and a stack type, read from and written to JSON
 * under matching keys.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ChallengeRewards extends BaseMessage {
   private int chipType;
   private long quantity;
   private int chipStackType;

   public ChallengeRewards() {
      super(13631492, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.chipType = data.getInt("chipType");
      // quantity is a long on both sides, so an amount beyond the int range, such as 3000000000,
      // survives a load and toJson round trip.
      this.quantity = data.getLong("quantity");
      this.chipStackType = data.getInt("chipStackType");
   }

   @Override
   public JsonObject toJson() {
      // The parent's JSON is the base, and these three keys are added on top of it.
      JsonObject obj = super.toJson();
      obj.putInt("chipType", this.chipType);
      obj.putLong("quantity", this.quantity);
      obj.putInt("chipStackType", this.chipStackType);
      return obj;
   }

   public int getChipStackType() {
      return this.chipStackType;
   }

   public int getChipType() {
      return this.chipType;
   }

   public long getQuantity() {
      return this.quantity;
   }

   @Override
   public String toString() {
      String result = "ChallengeRewards{chipType=" + this.chipType + ",quantity=" + this.quantity + ",chipStackType=" + this.chipStackType + "}";
      return result;
   }
}
