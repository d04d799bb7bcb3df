/*
 * Bundles session, user, locale, app-version and city values with nested DeviceDetails and
 * FacebookDetails objects into one message that converts to and from MessageJson. toJson writes
 * the two nested objects as JSON objects of their own, and fromJson reads them back by turning
 * each nested object into text and handing it to a fresh instance's fromJson. Both constructors
 * give the base class the same type constant.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AccountDetail extends AbstractMessage {

	private String			sessionId;
	private int				acqGame;
	private int				skinId;
	private String			name;
	private String			email;
	private double          timeZone;
	private String			locale;
	private int				loginChannel;
	private String			appVersion;
	private boolean			isNewSession;
	private String			installerPackage;
	private String			cityName;
	private DeviceDetails	deviceDetails;
	private FacebookDetails	facebookDetails;

	public AccountDetail() {
		super(2097153, 0, 0);
	}

	/**
	 * The first two long arguments go to AbstractMessage as receiverId then senderId, after the
	 * type constant; the rest are stored unchanged, and the two nested objects are kept by
	 * reference.
	 */
	public AccountDetail(long receiverId, long senderId, String sessionId, int acqGame, int skinId, String name, String email, double timeZone, String locale, int loginChannel, String appVersion, boolean isNewSession, String installerPackage, String cityName, DeviceDetails deviceDetails, FacebookDetails facebookDetails) {

		super(2097153, receiverId, senderId);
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
	
	@Override
	public String toString(){
		return "AccountDetail{" +
			"sessionId=" +sessionId +
			",acqGame=" +acqGame +
			",skinId=" +skinId +
			",name=" +name +
			",email=" +email +
			",timeZone=" +timeZone +
			",locale=" +locale +
			",loginChannel=" +loginChannel +
			",appVersion=" +appVersion +
			",isNewSession=" +isNewSession +
			",installerPackage=" +installerPackage +
			",cityName=" +cityName +
			",deviceDetails=" +deviceDetails +
			",facebookDetails=" +facebookDetails +
		 "}";
	
	}

	@Override
	public MessageJson toJson() {
		final MessageJson json = super.toJson();
		json.put("sessionId", sessionId);
		json.put("acqGame", acqGame);
		json.put("skinId", skinId);
		json.put("name", name);
		json.put("email", email);
		json.put("timeZone", timeZone);
		json.put("locale", locale);
		json.put("loginChannel", loginChannel);
		json.put("appVersion", appVersion);
		json.put("isNewSession", isNewSession);
		json.put("installerPackage", installerPackage);
		json.put("cityName", cityName);
		// deviceDetails and facebookDetails must be non-null here, since their toJson is called
		// directly; an instance from the no-argument constructor that has not been through
		// fromJson throws NullPointerException at this line.
		json.put("deviceDetails", deviceDetails.toJson());
		json.put("facebookDetails", facebookDetails.toJson());
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		final MessageJson messageJson = new MessageJson(json);
		sessionId = messageJson.getString("sessionId");
		acqGame = messageJson.getInt("acqGame");
		skinId = messageJson.getInt("skinId");
		name = messageJson.getString("name");
		email = messageJson.getString("email");
		// timeZone is a double, so a fractional offset such as 5.5 is stored as is rather than cut
		// to a whole number.
		timeZone = messageJson.getDouble("timeZone");
		locale = messageJson.getString("locale");
		loginChannel = messageJson.getInt("loginChannel");
		appVersion = messageJson.getString("appVersion");
		isNewSession = messageJson.getBoolean("isNewSession");
		installerPackage = messageJson.getString("installerPackage");
		cityName = messageJson.getString("cityName");
		// New DeviceDetails and FacebookDetails instances are filled from the nested objects
		// turned back into text, so earlier nested instances are replaced rather than updated.
		deviceDetails = new DeviceDetails();
		deviceDetails.fromJson(messageJson.getJsonObject("deviceDetails").toString());
		facebookDetails = new FacebookDetails();
		facebookDetails.fromJson(messageJson.getJsonObject("facebookDetails").toString());
	}

}
