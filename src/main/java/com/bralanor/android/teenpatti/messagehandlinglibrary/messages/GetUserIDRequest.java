/*
 * Holds twenty-five values on top of the AbstractMessage fields: contact strings, device ids,
 * session and version strings, a list of long ids and several int type codes. It converts them to
 * and from MessageJson. The long constructor copies each argument into a field in the same order.
 * toJson writes each field under a key, and fromJson reads each key back into the same field, so
 * the two stay symmetric. The fields have no getters, so outside this class they show up only
 * through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class GetUserIDRequest extends AbstractMessage {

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
     * fbidList is the one field that is not a plain value; it goes through ListConverter in both
     * directions.
     */
    private List<Long> fbidList;
    private String platForm;
    private int idType;
    private String secondDeviceId;
    private int secondIdType;
    private String fbBusinessToken;
    private int appType;
    private String referralId;
    private int commType;
    private int regkeyType;
    private String shareWorthyLink;
    private int custId;
    private String senderUniqueId;

    public GetUserIDRequest() {
        super(2097178, 0, 0);
    }

    /**
     * Arguments must follow the field order exactly. Many neighbours share a type, such as the int
     * codes idType, secondIdType and appType, so swapped arguments still compile. The list is
     * stored by reference, so later changes by the caller show up in toJson.
     */
    public GetUserIDRequest(long receiverId, long classId, String email, String name, long fbUid, String regKey, String source, int loginChannel, String deviceId, int acqGame, int skinId, String sessionId, String versionNo, String cityName, List<Long> fbidList, String platForm, int idType, String secondDeviceId, int secondIdType, String fbBusinessToken, int appType, String referralId, int commType, int regkeyType, String shareWorthyLink, int custId, String senderUniqueId) {
        // receiverId and classId go unchanged to the superclass along with the fixed id.
        super(2097178, receiverId, classId);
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
        this.secondDeviceId = secondDeviceId;
        this.secondIdType = secondIdType;
        this.fbBusinessToken = fbBusinessToken;
        this.appType = appType;
        this.referralId = referralId;
        this.commType = commType;
        this.regkeyType = regkeyType;
        this.shareWorthyLink = shareWorthyLink;
        this.custId = custId;
        this.senderUniqueId = senderUniqueId;
    }

    @Override
    public String toString() {
        return "GetUserIDRequest{" +
                "email=" + email +
                ",name=" + name +
                ",fbUid=" + fbUid +
                ",regKey=" + regKey +
                ",source=" + source +
                ",loginChannel=" + loginChannel +
                ",deviceId=" + deviceId +
                ",acqGame=" + acqGame +
                ",skinId=" + skinId +
                ",sessionId=" + sessionId +
                ",versionNo=" + versionNo +
                ",cityName=" + cityName +
                ",fbidList=" + fbidList +
                ",platForm=" + platForm +
                ",idType=" + idType +
                ",deviceId1=" + secondDeviceId +
                ",idType1=" + secondIdType +
                ",fbBusinessToken=" + fbBusinessToken +
                ",appType=" + appType +
                ",referralId=" + referralId +
                ",commType=" + commType +
                ",regkeyType=" + regkeyType +
                ",shareWorthyLink=" + shareWorthyLink +
                ",custId=" + custId +
                ",senderUniqueId=" + senderUniqueId +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("email", email);
        json.put("name", name);
        // fbUid is a long, unlike the int codes around it, and fromJson reads it back with
        // getLong.
        json.put("fbUid", fbUid);
        json.put("regKey", regKey);
        json.put("source", source);
        json.put("loginChannel", loginChannel);
        json.put("deviceId", deviceId);
        json.put("acqGame", acqGame);
        json.put("skinId", skinId);
        json.put("sessionId", sessionId);
        json.put("versionNo", versionNo);
        json.put("cityName", cityName);
        // ListConverter turns the list into MessageJson before it is put; fromJson undoes this
        // with ListConverter.toList on the same key.
        json.put("fbidList", new ListConverter().toJson(fbidList));
        json.put("platForm", platForm);
        json.put("idType", idType);
        // secondDeviceId and secondIdType travel under deviceId1 and idType1, not under their
        // field names. toString uses the same labels and fromJson reads these keys, so all three
        // must change together.
        json.put("deviceId1", secondDeviceId);
        json.put("idType1", secondIdType);
        json.put("fbBusinessToken", fbBusinessToken);
        json.put("appType", appType);
        json.put("referralId", referralId);
        json.put("commType", commType);
        json.put("regkeyType", regkeyType);
        json.put("shareWorthyLink", shareWorthyLink);
        json.put("custId", custId);
        json.put("senderUniqueId", senderUniqueId);
        return json;
    }

    @Override
    public void fromJson(String obj) {
        // The superclass reads its own fields first; this method then parses obj a second time and
        // fills all 25 fields from it.
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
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
        fbidList = new ListConverter().toList(json.getJson("fbidList"));
        platForm = json.getString("platForm");
        idType = json.getInt("idType");
        secondDeviceId = json.getString("deviceId1");
        secondIdType = json.getInt("idType1");
        fbBusinessToken = json.getString("fbBusinessToken");
        appType = json.getInt("appType");
        referralId = json.getString("referralId");
        commType = json.getInt("commType");
        regkeyType = json.getInt("regkeyType");
        shareWorthyLink = json.getString("shareWorthyLink");
        custId = json.getInt("custId");
        senderUniqueId = json.getString("senderUniqueId");
    }
}
