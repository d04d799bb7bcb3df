/*
 * Support request made of seven strings: contact name and email, subject, description, and OS,
 * device and app versions. load reads each from JSON, and toJson writes them back under the same
 * keys. There are no getters, and only the no-arg constructor exists.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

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
      // description is read whole with getString, so long free text stays a single value.
      this.description = data.getString("description");
      this.osVersion = data.getString("osVersion");
      this.mobileType = data.getString("mobileType");
      this.appVersion = data.getString("appVersion");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.put("name", this.name);
      obj.put("email", this.email);
      obj.put("subject", this.subject);
      obj.put("description", this.description);
      obj.put("osVersion", this.osVersion);
      obj.put("mobileType", this.mobileType);
      obj.put("appVersion", this.appVersion);
      return obj;
   }

   @Override
   public String toString() {
      // The label differs from the class name, and the text includes the email and description in
      // full.
      String result = "ZendeskRAP{name=" + this.name + ",email=" + this.email + ",subject=" + this.subject + ",description=" + this.description + ",osVersion=" + this.osVersion + ",mobileType=" + this.mobileType + ",appVersion=" + this.appVersion + "}";
      return result;
   }
}
