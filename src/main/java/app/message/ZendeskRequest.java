package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 * Support request carrying contact text and device info, all held as strings. The toString label
 * differs from the class name, so search logs for the label as written.
 */
public class ZendeskRequest extends BaseMessage {
   private String name;
   private String email;
   private String subject;
   private String description;
   private String osVersion;
   private String mobileType;
   private String appVersion;

   public ZendeskRequest() {
      super(2097184, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.name = data.getString("name");
      this.email = data.getString("email");
      this.subject = data.getString("subject");
      this.description = data.getString("description");
      this.osVersion = data.getString("osVersion");
      this.mobileType = data.getString("mobileType");
      this.appVersion = data.getString("appVersion");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      // Strings are written with putObject, the same call used for nested objects.
      obj.putObject("name", this.name);
      obj.putObject("email", this.email);
      obj.putObject("subject", this.subject);
      obj.putObject("description", this.description);
      obj.putObject("osVersion", this.osVersion);
      obj.putObject("mobileType", this.mobileType);
      obj.putObject("appVersion", this.appVersion);
      return obj;
   }

   @Override
   public String toString() {
      String result = "ZendeskRAP{name=" + this.name + ",email=" + this.email + ",subject=" + this.subject + ",description=" + this.description + ",osVersion=" + this.osVersion + ",mobileType=" + this.mobileType + ",appVersion=" + this.appVersion + "}";
      return result;
   }
}
