/*
 * Describes one player's standing in a battle: ids, name, rank, chip balance, a social id, and two
 * image links with a type selector. load reads each key from the JSON after the parent has taken
 * the same string, and toJson writes the same keys back in the same order, so the two stay
 * symmetric. There is only a no-arg constructor, so instances get their values through load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class BattlePlayerDetails extends BaseMessage {
   /**
    * trnId and battleId are kept and serialized but have no getters, so other code reaches them
    * only through toJson or toString.
    */
   private long trnId;
   private int battleId;
   private long tplayerId;
   private String tplayerName;
   private int rank;
   private long chipBal;
   private long fbUId;
   private String avatarImageURL;
   private String customImageURL;
   private int imageType;

   public BattlePlayerDetails() {
      super(12582914, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.trnId = data.getLong("trnId");
      this.battleId = data.getInt("battleId");
      this.tplayerId = data.getLong("tplayerId");
      this.tplayerName = data.getString("tplayerName");
      this.rank = data.getInt("rank");
      // Ids and the balance use getLong and putLong; reading them with getInt would cut values
      // above 2147483647.
      this.chipBal = data.getLong("chipBal");
      this.fbUId = data.getLong("fbUId");
      this.avatarImageURL = data.getString("avatarImageURL");
      this.customImageURL = data.getString("customImageURL");
      // imageType is stored as a plain int next to both URLs; nothing here picks one URL based on
      // it.
      this.imageType = data.getInt("imageType");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putLong("trnId", this.trnId);
      obj.putInt("battleId", this.battleId);
      obj.putLong("tplayerId", this.tplayerId);
      obj.put("tplayerName", this.tplayerName);
      obj.putInt("rank", this.rank);
      obj.putLong("chipBal", this.chipBal);
      obj.putLong("fbUId", this.fbUId);
      obj.put("avatarImageURL", this.avatarImageURL);
      obj.put("customImageURL", this.customImageURL);
      obj.putInt("imageType", this.imageType);
      return obj;
   }

   public String getAvatarImageURL() {
      return this.avatarImageURL;
   }

   public long getChipBal() {
      return this.chipBal;
   }

   public String getCustomImageURL() {
      return this.customImageURL;
   }

   public long getFbUId() {
      return this.fbUId;
   }

   public int getImageType() {
      return this.imageType;
   }

   public int getRank() {
      return this.rank;
   }

   public long getTplayerId() {
      return this.tplayerId;
   }

   public String getTplayerName() {
      return this.tplayerName;
   }

   @Override
   public String toString() {
      String result = "BattlePlayerDetails{trnId=" + this.trnId + ",battleId=" + this.battleId + ",tplayerId=" + this.tplayerId + ",tplayerName=" + this.tplayerName + ",rank=" + this.rank + ",chipBal=" + this.chipBal + ",fbUId=" + this.fbUId + ",avatarImageURL=" + this.avatarImageURL + ",customImageURL=" + this.customImageURL + ",imageType=" + this.imageType + "}";
      return result;
   }
}
