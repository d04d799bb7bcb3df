/*
 * Result for a private table: an int status, a template id, an error message and a short link,
 * each with a getter. load reads them from JSON and toJson writes them back with matching keys.
 * Only the no-arg constructor exists, so callers get values after load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PrivateTableStatus extends BaseMessage {
   private int status;
   private int templateId;
   private String errMsg;
   private String shortUrl;

   public PrivateTableStatus() {
      super(3145739, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.status = data.getInt("status");
      this.templateId = data.getInt("templateId");
      // errMsg and shortUrl are both read whatever status holds; this class does not clear one
      // based on the other.
      this.errMsg = data.getString("errMsg");
      this.shortUrl = data.getString("shortUrl");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putInt("status", this.status);
      obj.putInt("templateId", this.templateId);
      obj.put("errMsg", this.errMsg);
      obj.put("shortUrl", this.shortUrl);
      return obj;
   }

   public String getErrMsg() {
      return this.errMsg;
   }

   public String getShortUrl() {
      return this.shortUrl;
   }

   public int getStatus() {
      return this.status;
   }

   public int getTemplateId() {
      return this.templateId;
   }

   @Override
   public String toString() {
      String result = "PrivateTableStatus{status=" + this.status + ",templateId=" + this.templateId + ",errMsg=" + this.errMsg + ",shortUrl=" + this.shortUrl + "}";
      return result;
   }
}
