/*
 * Collects details about a device and its connection in seventeen fields: strings for make, model,
 * platform, version, resolution, connection, operator, keys and ids, doubles for coordinates, and
 * ints and a long for types and blocked. It is built either empty, to be filled by fromJson, or
 * all at once through the full constructor. It has no getters, so its values leave the object only
 * through toJson and toString. Each field is written and read under a key equal to its name.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class DeviceDetails extends AbstractMessage {
    private String deviceMake;
    private String deviceModel;
    private String platForm;
    private String version;
    private String resolution;
    private String connectionType;
    private String operatorName;
    private String regKey;
    private String deviceId;
    /**
     * latitude and longitude are doubles, read with getDouble, so they keep their fraction through
     * a round trip.
     */
    private double latitude;
    private double longitude;
    private int idType;
    private String googleAdsId;
    /**
     * blocked is a long, not a boolean; it is written with put and read with getLong.
     */
    private long blocked;
    /**
     * deviceId1 and idType1 are stored, written and read separately from deviceId and idType;
     * nothing here links the two pairs.
     */
    private String deviceId1;
    private int idType1;
    private int regkeyType;

    public DeviceDetails() {
        super(2097228, 0, 0);
    }

    /**
     * All nineteen arguments are positional, and most are Strings, so swapping two of them
     * compiles without error and stores values in the wrong fields.
     */
    public DeviceDetails(long gameId, long userId, String deviceMake, String deviceModel, String platForm, String version, String resolution, String connectionType, String operatorName, String regKey, String deviceId, double latitude, double longitude, int idType, String googleAdsId, long blocked, String deviceId1, int idType1, int regkeyType) {
        // gameId and userId go to the base class; the other seventeen arguments map one to one
        // onto fields in declaration order.
        super(2097228, gameId, userId);
        this.deviceMake = deviceMake;
        this.deviceModel = deviceModel;
        this.platForm = platForm;
        this.version = version;
        this.resolution = resolution;
        this.connectionType = connectionType;
        this.operatorName = operatorName;
        this.regKey = regKey;
        this.deviceId = deviceId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.idType = idType;
        this.googleAdsId = googleAdsId;
        this.blocked = blocked;
        this.deviceId1 = deviceId1;
        this.idType1 = idType1;
        this.regkeyType = regkeyType;
    }

    @Override
    public String toString() {
        // The output includes the registration key, device ids, advertising id and coordinates in
        // plain text.
        return "DeviceDetails{deviceMake=" + this.deviceMake + ",deviceModel=" + this.deviceModel + ",platForm=" + this.platForm + ",version=" + this.version + ",resolution=" + this.resolution + ",connectionType=" + this.connectionType + ",operatorName=" + this.operatorName + ",regKey=" + this.regKey + ",deviceId=" + this.deviceId + ",latitude=" + this.latitude + ",longitude=" + this.longitude + ",idType=" + this.idType + ",googleAdsId=" + this.googleAdsId + ",blocked=" + this.blocked + ",deviceId1=" + this.deviceId1 + ",idType1=" + this.idType1 + ",regkeyType=" + this.regkeyType + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("deviceMake", this.deviceMake);
        jsonObject.put("deviceModel", this.deviceModel);
        jsonObject.put("platForm", this.platForm);
        jsonObject.put("version", this.version);
        jsonObject.put("resolution", this.resolution);
        jsonObject.put("connectionType", this.connectionType);
        jsonObject.put("operatorName", this.operatorName);
        jsonObject.put("regKey", this.regKey);
        jsonObject.put("deviceId", this.deviceId);
        jsonObject.put("latitude", this.latitude);
        jsonObject.put("longitude", this.longitude);
        jsonObject.put("idType", this.idType);
        jsonObject.put("googleAdsId", this.googleAdsId);
        jsonObject.put("blocked", this.blocked);
        jsonObject.put("deviceId1", this.deviceId1);
        jsonObject.put("idType1", this.idType1);
        jsonObject.put("regkeyType", this.regkeyType);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        // The base fields are read first, then the string is parsed again for the seventeen device
        // fields.
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        this.deviceMake = jsonObject.getString("deviceMake");
        this.deviceModel = jsonObject.getString("deviceModel");
        this.platForm = jsonObject.getString("platForm");
        this.version = jsonObject.getString("version");
        this.resolution = jsonObject.getString("resolution");
        this.connectionType = jsonObject.getString("connectionType");
        this.operatorName = jsonObject.getString("operatorName");
        this.regKey = jsonObject.getString("regKey");
        this.deviceId = jsonObject.getString("deviceId");
        this.latitude = jsonObject.getDouble("latitude");
        this.longitude = jsonObject.getDouble("longitude");
        this.idType = jsonObject.getInt("idType");
        this.googleAdsId = jsonObject.getString("googleAdsId");
        this.blocked = jsonObject.getLong("blocked");
        this.deviceId1 = jsonObject.getString("deviceId1");
        this.idType1 = jsonObject.getInt("idType1");
        // regkeyType is read with getInt under the same camel-case key that toJson writes.
        this.regkeyType = jsonObject.getInt("regkeyType");
    }
}
