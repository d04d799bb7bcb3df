/*
 * Wraps one ProfileDetails object and a list of Integer values as a message. fromJson builds the
 * nested object through MessageFactory, choosing its class by the classID inside the
 * "profileDetail" object, and converts "msgType" with a ListConverter. toJson works the other way
 * and nests the object's own JSON. Both fields are set only in fromJson, so toJson relies on an
 * earlier fromJson call.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class UserProfileDetailsResponse extends AbstractMessage {

	private ProfileDetails profileDetail;
	private List<Integer> msgType;


	public UserProfileDetailsResponse() {
		super(18874376,0,0);
	}

	public ProfileDetails getProfileDetail(){
		return profileDetail;
	}
	public List<Integer> getMsgType(){
		return msgType;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserProfileDetailsResponse{profileDetail=").append(profileDetail).append(",msgType=").append(msgType).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// profileDetail is dereferenced here, so on a fresh instance, where it is still null, this
		// line throws NullPointerException.
		MessageJson profileDetailJson = profileDetail.toJson();
		json.put("profileDetail",profileDetailJson);
		List<Integer> msgTypeList = new ListConverter<Integer>().toJson(msgType);
		json.put("msgType",msgTypeList);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		// getJson("profileDetail") is called twice: once to read its classID, once for the text
		// handed to the factory. The cast needs the factory to return a ProfileDetails for that
		// classID, otherwise it throws ClassCastException.
		ProfileDetails profileDetailTemp = (ProfileDetails) MessageFactory.create(json.getJson("profileDetail").getInt("classID"), json.getJson("profileDetail").toString());
		profileDetail = profileDetailTemp;
		ListConverter<Integer> msgTypeConverter = new ListConverter<>();
		List<Integer> msgTypeTemp = msgTypeConverter.fromJson(json.getJson("msgType"));
		msgType = msgTypeTemp;
	}
}
