/*
 * Carries a device description as a message: make, model, platform, version, resolution,
 * connection and operator, a registration key and its type, primary and secondary device ids with
 * their id types, an ad id, a location and a blocked value. It is filled either by the full
 * constructor, which also hands the receiver and player ids to the base class, or by load from
 * JSON text; toJson writes every field back on top of the base JSON. Three fields travel under
 * keys that differ from their names, so load and toJson must change together.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class DeviceDetails extends BaseMessage {

	public DeviceDetails() {
		super(2097228, 0, 0);
	}

	/**
	 * Parameters come in the same order as the keys toJson writes. deviceId1 and idType1 become
	 * the secondary id fields, and receiverId and playerId go to the base constructor with the
	 * same type code the no-argument constructor uses.
	 */
	public DeviceDetails(long receiverId, long playerId, String deviceMake, String deviceModel, String platForm,
			String version, String resolution, String connectionType, String operatorName, String regKey,
			String deviceId, double latitude, double longitude, int idType, String googleAdsId, long blocked,
			String deviceId1, int idType1, int regkeyType) {
		super(2097228, receiverId, playerId);
		this.deviceMake = deviceMake;
		this.deviceModel = deviceModel;
		this.platform = platForm;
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
		this.secondaryDeviceId = deviceId1;
		this.secondaryIdType = idType1;
		this.regkeyType = regkeyType;
	}

	private String deviceMake;
	private String deviceModel;
	private String platform;
	private String version;
	private String resolution;
	private String connectionType;
	private String operatorName;
	private String regKey;
	private String deviceId;
	private double latitude;
	private double longitude;
	private int idType;
	private String googleAdsId;
	private long blocked;
	private String secondaryDeviceId;
	private int secondaryIdType;
	private int regkeyType;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.deviceMake = json.getString("deviceMake");
		this.deviceModel = json.getString("deviceModel");
		// The key is spelled platForm with a capital F while the field is platform. toJson writes
		// the same spelling, so JSON read here and JSON written here keep matching.
		this.platform = json.getString("platForm");
		this.version = json.getString("version");
		this.resolution = json.getString("resolution");
		this.connectionType = json.getString("connectionType");
		this.operatorName = json.getString("operatorName");
		this.regKey = json.getString("regKey");
		this.deviceId = json.getString("deviceId");
		this.latitude = json.getDouble("latitude");
		this.longitude = json.getDouble("longitude");
		this.idType = json.getInt("idType");
		this.googleAdsId = json.getString("googleAdsId");
		this.blocked = json.getLong("blocked");
		// The secondary id and its type travel under the keys deviceId1 and idType1, paired with
		// the matching writes near the end of toJson.
		this.secondaryDeviceId = json.getString("deviceId1");
		this.secondaryIdType = json.getInt("idType1");
		this.regkeyType = json.getInt("regkeyType");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.put("deviceMake", deviceMake);
		json.put("deviceModel", deviceModel);
		json.put("platForm", platform);
		json.put("version", version);
		json.put("resolution", resolution);
		json.put("connectionType", connectionType);
		json.put("operatorName", operatorName);
		json.put("regKey", regKey);
		json.put("deviceId", deviceId);
		json.putDouble("latitude", latitude);
		json.putDouble("longitude", longitude);
		json.putInt("idType", idType);
		json.put("googleAdsId", googleAdsId);
		json.putLong("blocked", blocked);
		json.put("deviceId1", secondaryDeviceId);
		json.putInt("idType1", secondaryIdType);
		json.putInt("regkeyType", regkeyType);
		return json;
	}

	@Override
	public String toString() {
		return "DeviceDetails{" + "deviceMake=" + deviceMake + "," + "deviceModel=" + deviceModel + "," + "platForm="
				+ platform + "," + "version=" + version + "," + "resolution=" + resolution + "," + "connectionType="
				+ connectionType + "," + "operatorName=" + operatorName + "," + "regKey=" + regKey + "," + "deviceId="
				+ deviceId + "," + "latitude=" + latitude + "," + "longitude=" + longitude + "," + "idType=" + idType
				+ "," + "googleAdsId=" + googleAdsId + "," + "blocked=" + blocked + "," + "deviceId1="
				+ secondaryDeviceId + "," + "idType1=" + secondaryIdType + "," + "regkeyType=" + regkeyType +

				"}";
	}

}
