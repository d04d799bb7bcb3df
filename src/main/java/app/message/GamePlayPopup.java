/*
 * Data for a popup: a count, two image strings, a long timeout and an extra info string, each with
 * a getter. load reads them and toJson writes them under the same keys. Only the no-arg
 * constructor exists, so all values come from load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GamePlayPopup extends BaseMessage {
   private int variantInfoCount;
   private String playNowImage;
   private String variationImage;
   private long timeOut;
   private String varOutsideInfo;

   public GamePlayPopup() {
      super(2097323, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      // variantInfoCount is read as given; nothing here ties it to the length of varOutsideInfo or
      // to any list.
      this.variantInfoCount = data.getInt("variantInfoCount");
      this.playNowImage = data.getString("playNowImage");
      this.variationImage = data.getString("variationImage");
      // timeOut is kept as a long, and this class does not fix its unit.
      this.timeOut = data.getLong("timeOut");
      this.varOutsideInfo = data.getString("varOutsideInfo");
   }

   @Override
   public JsonObject toJson() {
      // The keys added here must match those read in load, or a round trip loses the value.
      JsonObject obj = super.toJson();
      obj.putInt("variantInfoCount", this.variantInfoCount);
      obj.put("playNowImage", this.playNowImage);
      obj.put("variationImage", this.variationImage);
      obj.putLong("timeOut", this.timeOut);
      obj.put("varOutsideInfo", this.varOutsideInfo);
      return obj;
   }

   public String getPlayNowImage() {
      return this.playNowImage;
   }

   public long getTimeOut() {
      return this.timeOut;
   }

   public String getVarOutsideInfo() {
      return this.varOutsideInfo;
   }

   public int getVariantInfoCount() {
      return this.variantInfoCount;
   }

   public String getVariationImage() {
      return this.variationImage;
   }

   @Override
   public String toString() {
      String result = "GamePlayPopup{variantInfoCount=" + this.variantInfoCount + ",playNowImage=" + this.playNowImage + ",variationImage=" + this.variationImage + ",timeOut=" + this.timeOut + ",varOutsideInfo=" + this.varOutsideInfo + "}";
      return result;
   }
}
