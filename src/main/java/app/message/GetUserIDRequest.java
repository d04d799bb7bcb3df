/*
 * Builds or restores a request that holds login and device details. These include an email and
 * name, fbUid, a registration key, device and session data, version and city, a list of fbid
 * values, referral and sharing data, and several int type codes. The long constructor sets the
 * receiver and sender ids plus all 25 fields. The empty constructor leaves them for load to fill.
 * load and toJson mirror each other key for key, and the list passes through MessageListCodec in
 * both directions.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class GetUserIDRequest extends BaseMessage {

    // Fields
    private String email;
    private String name;
    private long fbUid;
    private String regKey;
    private String source;
    private int loginChannel;
    private String deviceId;
    private int acqGame;
    private int skinId;
    private String sessionId;
    private String versionNo;
    private String cityName;
    /**
     * A raw List. It holds whatever MessageListCodec.decode returns, and toJson hands the same
     * list to encode on the way out.
     */
    private List fbidList;
    private String platForm;
    private int idType;
    /**
     * Travels under the JSON key deviceId1, not under its field name. secondaryIdType likewise
     * uses idType1.
     */
    private String secondaryDeviceId;
    private int secondaryIdType;
    private String fbBusinessToken;
    private int appType;
    private String referralId;
    private int commType;
    private int regkeyType;
    private String shareWorthyLink;
    private int custId;
    private String senderUniqueId;

    // Constructor
    public GetUserIDRequest(long receiverId, long senderId, String email,
	    String name, long fbUid, String regKey, String source,
	    int loginChannel, String deviceId, int acqGame, int skinId,
	    String sessionId, String versionNo, String cityName,
	    List fbidList, String platForm, int idType, String secondaryDeviceId,
	    int secondaryIdType, String fbBusinessToken, int appType,
	    String referralId, int commType, int regkeyType,
	    String shareWorthyLink, int custId, String senderUniqueId) {
	// The arguments are stored as given, with no checks, so a null string or list stays null.
	// fbidList is kept by reference, so later changes to the caller's list show up in toJson.
	super(2097178, receiverId, senderId);
	this.email = email;
	this.name = name;
	this.fbUid = fbUid;
	this.regKey = regKey;
	this.source = source;
	this.loginChannel = loginChannel;
	this.deviceId = deviceId;
	this.acqGame = acqGame;
	this.skinId = skinId;
	this.sessionId = sessionId;
	this.versionNo = versionNo;
	this.cityName = cityName;
	this.fbidList = fbidList;
	this.platForm = platForm;
	this.idType = idType;
	this.secondaryDeviceId = secondaryDeviceId;
	this.secondaryIdType = secondaryIdType;
	this.fbBusinessToken = fbBusinessToken;
	this.appType = appType;
	this.referralId = referralId;
	this.commType = commType;
	this.regkeyType = regkeyType;
	this.shareWorthyLink = shareWorthyLink;
	this.custId = custId;
	this.senderUniqueId = senderUniqueId;
    }

    /**
     * Leaves every field at its default value (null or 0) and the ids at zero, for load to fill.
     */
    public GetUserIDRequest() {
	super(2097178, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	email = json.getString("email");
	name = json.getString("name");
	fbUid = json.getLong("fbUid");
	regKey = json.getString("regKey");
	source = json.getString("source");
	loginChannel = json.getInt("loginChannel");
	deviceId = json.getString("deviceId");
	acqGame = json.getInt("acqGame");
	skinId = json.getInt("skinId");
	sessionId = json.getString("sessionId");
	versionNo = json.getString("versionNo");
	cityName = json.getString("cityName");
	// A fresh MessageListCodec turns the fbidList JSON array into a List. toJson encodes it back
	// the same way.
	fbidList = new MessageListCodec()
			   .decode(json.getArray("fbidList"));
	platForm = json.getString("platForm");
	idType = json.getInt("idType");
	// secondaryDeviceId and secondaryIdType are read from deviceId1 and idType1. toJson and
	// toString use the same names, so renaming the fields leaves the JSON keys unchanged.
	secondaryDeviceId = json.getString("deviceId1");
	secondaryIdType = json.getInt("idType1");
	fbBusinessToken = json.getString("fbBusinessToken");
	appType = json.getInt("appType");
	referralId = json.getString("referralId");
	commType = json.getInt("commType");
	regkeyType = json.getInt("regkeyType");
	shareWorthyLink = json.getString("shareWorthyLink");
	custId = json.getInt("custId");
	senderUniqueId = json.getString("senderUniqueId");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.put("email", email);
	json.put("name", name);
	json.putLong("fbUid", fbUid);
	json.put("regKey", regKey);
	json.put("source", source);
	json.putInt("loginChannel", loginChannel);
	json.put("deviceId", deviceId);
	json.putInt("acqGame", acqGame);
	json.putInt("skinId", skinId);
	json.put("sessionId", sessionId);
	json.put("versionNo", versionNo);
	json.put("cityName", cityName);
	// The list is encoded on every call, so the output reflects its contents at the moment toJson
	// runs.
	json.put("fbidList", new MessageListCodec().encode(fbidList));
	json.put("platForm", platForm);
	json.putInt("idType", idType);
	json.put("deviceId1", secondaryDeviceId);
	json.putInt("idType1", secondaryIdType);
	json.put("fbBusinessToken", fbBusinessToken);
	json.putInt("appType", appType);
	json.put("referralId", referralId);
	json.putInt("commType", commType);
	json.putInt("regkeyType", regkeyType);
	json.put("shareWorthyLink", shareWorthyLink);
	json.putInt("custId", custId);
	json.put("senderUniqueId", senderUniqueId);
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	// The labels follow the JSON keys, so the secondary fields print as deviceId1 and idType1. The
	// list prints through its own toString.
	sb.append("GetUserIDRequest{").append("email=").append(email).append(
		",name=").append(name).append(",fbUid=").append(fbUid).append(
		",regKey=").append(regKey).append(",source=").append(source)
		.append(",loginChannel=").append(loginChannel).append(
			",deviceId=").append(deviceId).append(",acqGame=").append(
			acqGame).append(",skinId=").append(skinId).append(
			",sessionId=").append(sessionId).append(",versionNo=")
		.append(versionNo).append(",cityName=").append(cityName).append(
			",fbidList=").append(fbidList).append(",platForm=")
		.append(platForm).append(",idType=").append(idType).append(
			",deviceId1=").append(secondaryDeviceId).append(
			",idType1=").append(secondaryIdType).append(
			",fbBusinessToken=").append(fbBusinessToken).append(
			",appType=").append(appType).append(",referralId=")
		.append(referralId).append(",commType=").append(commType).append(
			",regkeyType=").append(regkeyType).append(
			",shareWorthyLink=").append(shareWorthyLink).append(
			",custId=").append(custId).append(",senderUniqueId=")
		.append(senderUniqueId).append("}");
	return sb.toString();
    }
}
