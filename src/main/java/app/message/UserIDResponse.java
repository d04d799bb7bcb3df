/*
 * Holds user details in one message: a first-user flag, a name, a bonus info list, a login count,
 * install-day, paid-user and age-gate flags, an fbBonusChips count and a unique id string. load
 * fills these from JSON after the base fields, decoding the list with MessageListCodec, and toJson
 * writes them back under the same keys. fbBonusChips has no getter and is reachable only through
 * toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class UserIDResponse extends BaseMessage {

    // Fields
    private boolean firstUser;
    private String name;
    private List bonusInfo;
    private int loginCnt;
    /**
     * These boolean fields carry an is prefix, and their getters reuse the exact same names. In
     * Java a field and a method may share a name, so the two do not clash.
     */
    private boolean isInstallDay;
    private boolean isPaidUser;
    private long fbBonusChips;
    private boolean isAgeGate;
    private String myUniqueId;

    // Constructor
    public UserIDResponse() {
	super(2097179, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	firstUser = json.getBoolean("firstUser");
	name = json.getString("name");
	bonusInfo = new MessageListCodec().decode(json
		.getArray("bonusInfo"));
	loginCnt = json.getInt("loginCnt");
	isInstallDay = json.getBoolean("isInstallDay");
	isPaidUser = json.getBoolean("isPaidUser");
	fbBonusChips = json.getLong("fbBonusChips");
	isAgeGate = json.getBoolean("isAgeGate");
	// The unique id travels under the key myUiqueId, which differs from the field name. toJson and
	// toString use that same key.
	myUniqueId = json.getString("myUiqueId");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putBoolean("firstUser", firstUser);
	json.put("name", name);
	json.put("bonusInfo", new MessageListCodec().encode(
				    	bonusInfo));
	json.putInt("loginCnt", loginCnt);
	json.putBoolean("isInstallDay", isInstallDay);
	json.putBoolean("isPaidUser", isPaidUser);
	json.putLong("fbBonusChips", fbBonusChips);
	json.putBoolean("isAgeGate", isAgeGate);
	json.put("myUiqueId", myUniqueId);
	return json;
    }

    // Setters and Getters
    public List getBonusInfo() {
        return bonusInfo;
    }

    public int getLoginCnt() {
        return loginCnt;
    }

    public String getMyUniqueId() {
        return myUniqueId;
    }

    public String getName() {
        return name;
    }

    public boolean isFirstUser() {
        return firstUser;
    }

    public boolean isAgeGate() {
        return isAgeGate;
    }

    public boolean isInstallDay() {
        return isInstallDay;
    }

    public boolean isPaidUser() {
        return isPaidUser;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	// Prints only this class's fields, and the unique id appears under its JSON key, myUiqueId.
	sb.append("UserIDResponse{").append("firstUser=").append(firstUser)
		.append(",name=").append(name).append(",bonusInfo=").append(
			bonusInfo).append(",loginCnt=").append(loginCnt).append(
			",isInstallDay=").append(isInstallDay).append(
			",isPaidUser=").append(isPaidUser).append(",fbBonusChips=")
		.append(fbBonusChips).append(",isAgeGate=").append(isAgeGate)
		.append(",myUiqueId=").append(myUniqueId).append("}");
	return sb.toString();
    }
}
