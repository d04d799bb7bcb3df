/*
 * Login reply: first-user and paid-user flags, a name, a bonus list, a login count, an install-day
 * flag, a bonus chip amount, an age-gate flag and an id string. toJson appends them to the base
 * class's object, with the bonus list sent as an array through ListConverter. fromJson lets the
 * base class parse the text, then reparses it and reads each key back with the getter matching its
 * type. Keys are paired one to one between the two methods, and toString uses the same labels.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class UserIDResponse extends AbstractMessage {
    private boolean firstUser;
    private String name;
    private List<BonusInfo> bonusInfo;
    private int loginCnt;
    private boolean isInstallDay;
    private boolean isPaidUser;
    private long fbBonusChips;
    private boolean isAgeGate;
    private String myUniqueId;

    public UserIDResponse() {
        // Fixed type number with zeros for the other base arguments. Every field is at its Java
        // default until fromJson.
        super(2097179,0,0);
    }

    public boolean isFirstUser() {
        return firstUser;
    }

    public String getName() {
        return name;
    }

    public List<BonusInfo> getBonusInfo() {
        return bonusInfo;
    }

    public int getLoginCnt() {
        return loginCnt;
    }

    public boolean isInstallDay() {
        return isInstallDay;
    }

    public boolean isPaidUser() {
        return isPaidUser;
    }

    public boolean isAgeGate() {
        return isAgeGate;
    }
    public String getMyUniqueId() {
        return myUniqueId;
    }

    @Override
    public String toString() {
        return "UserIDResponse{"
                + "firstUser=" + firstUser
                + ",name=" + name
                + ",bonusInfo=" + bonusInfo
                + ",loginCnt=" + loginCnt
                + ",isInstallDay=" + isInstallDay
                + ",isPaidUser=" + isPaidUser
                + ",fbBonusChips=" + fbBonusChips
                + ",isAgeGate=" + isAgeGate
                + ",myUiqueId=" + myUniqueId
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("firstUser",firstUser);
        json.put("name",name);
        json.put("bonusInfo",new ListConverter().toJsonArray(bonusInfo));
        json.put("loginCnt",loginCnt);
        json.put("isInstallDay",isInstallDay);
        json.put("isPaidUser",isPaidUser);
        json.put("fbBonusChips",fbBonusChips);
        json.put("isAgeGate",isAgeGate);
        // The key "myUiqueId" is spelled differently from the field. fromJson and toString use
        // that same spelling, so renaming it in one place only breaks the round trip.
        json.put("myUiqueId",myUniqueId);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson json1 = new MessageJson(json);
        firstUser = json1.getBoolean("firstUser");
        name = json1.getString("name");
        // The bonus list is rebuilt from the nested JSON and replaces any earlier list.
        bonusInfo = new ListConverter().fromJsonArray(json1.getMessageJson("bonusInfo"));
        loginCnt = json1.getInt("loginCnt");
        isInstallDay = json1.getBoolean("isInstallDay");
        isPaidUser = json1.getBoolean("isPaidUser");
        fbBonusChips = json1.getLong("fbBonusChips");
        isAgeGate = json1.getBoolean("isAgeGate");
        myUniqueId = json1.getString("myUiqueId");
    }
}
