/*
 * Holds an account's session and profile data as a message. The no-arg constructor makes an empty
 * instance that load fills from a JSON string, and the full constructor sets every field directly.
 * load and toJson use the same keys, so a string produced by toJson can be read back by load. The
 * two nested objects travel as nested JSON, and each is read and written by its own load and
 * toJson. Both constructors pass the same message id to the parent; the no-arg one passes 0L for
 * both longs.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class AccountDetail extends BaseMessage {
   private String sessionId;
   private int acqGame;
   private int skinId;
   private String name;
   private String email;
   /**
    * Read with getDouble, so an offset such as 5.5 keeps its fraction through load and toJson.
    */
   private double timeZone;
   private String locale;
   private int loginChannel;
   private String appVersion;
   private boolean isNewSession;
   private String installerPackage;
   private String cityName;
   private DeviceDetails deviceDetails;
   private FacebookDetails facebookDetails;

   public AccountDetail() {
      super(2097153, 0L, 0L);
   }

   @Override
   public void load(String json) {
      // The parent takes the same string first; the fields below come from a separate parse of it.
      super.load(json);
      JsonObject data = new JsonObject(json);
      this.sessionId = data.getString("sessionId");
      this.acqGame = data.getInt("acqGame");
      this.skinId = data.getInt("skinId");
      this.name = data.getString("name");
      this.email = data.getString("email");
      this.timeZone = data.getDouble("timeZone");
      this.locale = data.getString("locale");
      this.loginChannel = data.getInt("loginChannel");
      this.appVersion = data.getString("appVersion");
      this.isNewSession = data.getBoolean("isNewSession");
      this.installerPackage = data.getString("installerPackage");
      this.cityName = data.getString("cityName");
      // Each load makes fresh nested instances, so reloading replaces any objects set by the
      // constructor instead of updating them.
      this.deviceDetails = new DeviceDetails();
      // The nested object is turned back into a string because load takes a String; the nested
      // class then reads its own keys from it.
      this.deviceDetails.load(data.getJsonObject("deviceDetails").toString());
      this.facebookDetails = new FacebookDetails();
      this.facebookDetails.load(data.getJsonObject("facebookDetails").toString());
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.put("sessionId", this.sessionId);
      obj.putInt("acqGame", this.acqGame);
      obj.putInt("skinId", this.skinId);
      obj.put("name", this.name);
      obj.put("email", this.email);
      obj.putDouble("timeZone", this.timeZone);
      obj.put("locale", this.locale);
      obj.putInt("loginChannel", this.loginChannel);
      obj.put("appVersion", this.appVersion);
      obj.putBoolean("isNewSession", this.isNewSession);
      obj.put("installerPackage", this.installerPackage);
      obj.put("cityName", this.cityName);
      // toJson needs both nested objects to be set. After the no-arg constructor and before load
      // they are null, and calling toJson on them throws NullPointerException.
      obj.put("deviceDetails", this.deviceDetails.toJson());
      obj.put("facebookDetails", this.facebookDetails.toJson());
      return obj;
   }

   @Override
   public String toString() {
      // Every field, including name and email, goes into this text; the nested objects appear
      // through their own toString.
      String result = "AccountDetail{sessionId=" + this.sessionId + ",acqGame=" + this.acqGame + ",skinId=" + this.skinId + ",name=" + this.name + ",email=" + this.email + ",timeZone=" + this.timeZone + ",locale=" + this.locale + ",loginChannel=" + this.loginChannel + ",appVersion=" + this.appVersion + ",isNewSession=" + this.isNewSession + ",installerPackage=" + this.installerPackage + ",cityName=" + this.cityName + ",deviceDetails=" + this.deviceDetails + ",facebookDetails=" + this.facebookDetails + "}";
      return result;
   }

   public AccountDetail(long first, long second, String sessionId, int acqGame, int skinId, String name, String email, double timeZone, String locale, int loginChannel, String appVersion, boolean isNewSession, String installerPackage, String cityName, DeviceDetails deviceDetails, FacebookDetails facebookDetails) {
      // Must pass the same message id as the no-arg constructor, so both ways of building the
      // message carry one id.
      super(2097153, first, second);
      this.sessionId = sessionId;
      this.acqGame = acqGame;
      this.skinId = skinId;
      this.name = name;
      this.email = email;
      this.timeZone = timeZone;
      this.locale = locale;
      this.loginChannel = loginChannel;
      this.appVersion = appVersion;
      this.isNewSession = isNewSession;
      this.installerPackage = installerPackage;
      this.cityName = cityName;
      this.deviceDetails = deviceDetails;
      this.facebookDetails = facebookDetails;
   }
}
