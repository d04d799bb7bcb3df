/*
 * load reads the scalar fields, then the info list through MessageListCodec, then expiryTime.
 * toJson writes the same keys in the same order, so each key it writes is the one load reads.
 * Every field has a getter, and instances start empty from the no-arg constructor.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

/**
 * Scratch card offer. Ids, price, chip range and expiry time are longs; there are also two display flags and a
 * nested info list.
 */
public class ScratchCardDetail extends BaseMessage {
   private String header;
   private long scratchCardId;
   private long price;
   private long skusid;
   /**
    * minChips and maxChips are stored as given. Nothing here checks that the minimum is at most
    * the maximum, so a card with 500 and 100 loads without error.
    */
   private long minChips;
   private long maxChips;
   private boolean isShowInfo;
   private boolean isNewTag;
   private List scratchCardInfo;
   private long expiryTime;

   public ScratchCardDetail() {
      super(2097404, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.header = data.getString("header");
      this.scratchCardId = data.getLong("scratchCardId");
      this.price = data.getLong("price");
      this.skusid = data.getLong("skusid");
      this.minChips = data.getLong("minChips");
      this.maxChips = data.getLong("maxChips");
      // The boolean field names start with "is", and so do their JSON keys: isShowInfo and
      // isNewTag, not showInfo and newTag.
      this.isShowInfo = data.getBoolean("isShowInfo");
      this.isNewTag = data.getBoolean("isNewTag");
      // Each load decodes the nested info object into a fresh List, and getScratchCardInfo returns
      // that same list, not a copy.
      this.scratchCardInfo = (new MessageListCodec()).decode(data.getJsonObject("scratchCardInfo"));
      // Kept as a long, so any value above 2147483647, such as 3000000000, fits without overflow.
      expiryTime = data.getLong("expiryTime");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.put("header", this.header);
      obj.putLong("scratchCardId", this.scratchCardId);
      obj.putLong("price", this.price);
      obj.putLong("skusid", this.skusid);
      obj.putLong("minChips", this.minChips);
      obj.putLong("maxChips", this.maxChips);
      obj.putBoolean("isShowInfo", this.isShowInfo);
      obj.putBoolean("isNewTag", this.isNewTag);
      // Encoding uses a new codec on each call, the same way load decodes.
      obj.put("scratchCardInfo", (new MessageListCodec()).encode(this.scratchCardInfo));
      obj.putLong("expiryTime", expiryTime);
      return obj;
   }

   public String getHeader() {
      return this.header;
   }

   public long getMaxChips() {
      return this.maxChips;
   }

   public long getMinChips() {
      return this.minChips;
   }

   public long getPrice() {
      return this.price;
   }

   public long getScratchCardId() {
      return this.scratchCardId;
   }

   public List getScratchCardInfo() {
      return this.scratchCardInfo;
   }

   public long getSkusid() {
      return this.skusid;
   }

   public boolean isNewTag() {
      return this.isNewTag;
   }

   public boolean isShowInfo() {
      return this.isShowInfo;
   }

   public long getExpiryTime() {
       return expiryTime;
   }

   @Override
   public String toString() {
      String result = "ScratchCardDetail{header=" + this.header + ",scratchCardId=" + this.scratchCardId + ",price=" + this.price + ",skusid=" + this.skusid + ",minChips=" + this.minChips + ",maxChips=" + this.maxChips + ",isShowInfo=" + this.isShowInfo + ",isNewTag=" + this.isNewTag + ",scratchCardInfo=" + this.scratchCardInfo + ",expiryTime=" + expiryTime + "}";
      return result;
   }
}
