/*
 * Carries one battle's id, whether it is live, and a long countdown value, read from and written
 * to JSON under matching keys; only live and the countdown have getters.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class BattleLiveDetails extends BaseMessage {
   private int battleId;
   private boolean live;
   private long timeLeftForNextBattle;

   public BattleLiveDetails() {
      super(12582927, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.battleId = data.getInt("battleId");
      this.live = data.getBoolean("live");
      // Read as a long, so large values are kept without int overflow; toJson writes it back with
      // putLong.
      this.timeLeftForNextBattle = data.getLong("timeLeftForNextBattle");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putInt("battleId", this.battleId);
      obj.putBoolean("live", this.live);
      obj.putLong("timeLeftForNextBattle", this.timeLeftForNextBattle);
      return obj;
   }

   public long getTimeLeftForNextBattle() {
      return this.timeLeftForNextBattle;
   }

   public boolean isLive() {
      return this.live;
   }

   @Override
   public String toString() {
      // The label here is BattleLiveDet, not the class name, so log searches must use that text.
      String result = "BattleLiveDet{battleId=" + this.battleId + ",live=" + this.live + ",timeLeftForNextBattle=" + this.timeLeftForNextBattle + "}";
      return result;
   }
}
