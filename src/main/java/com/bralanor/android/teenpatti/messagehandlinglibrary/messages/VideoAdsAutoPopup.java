/*
 * A popup message about video ads. Besides popUpStatus and videoAdsCount, it serialises the type
 * and priority fields it inherits from AbstractPopup. toJson adds all four to the superclass's
 * object, and fromJson reads all four back after the superclass has parsed the string.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;

public class VideoAdsAutoPopup extends AbstractPopup {

	private int popUpStatus;
	private int videoAdsCount;


	public VideoAdsAutoPopup() {
		super(2097312,0,0);
	}

	@Override
	public int getType(){
		return type;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VideoAdsAutoPopup{type=").append(type).append(",priority=").append(priority).append(",popUpStatus=").append(popUpStatus).append(",videoAdsCount=").append(videoAdsCount).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("type",type);
		json.put("priority",priority);
		json.put("popUpStatus",popUpStatus);
		json.put("videoAdsCount",videoAdsCount);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		type = json.getInt("type");
		// priority is read with getDouble and assigned directly, so a fractional value such as 1.5
		// is kept as 1.5 rather than truncated.
		priority = json.getDouble("priority");
		popUpStatus = json.getInt("popUpStatus");
		videoAdsCount = json.getInt("videoAdsCount");
	}
}
