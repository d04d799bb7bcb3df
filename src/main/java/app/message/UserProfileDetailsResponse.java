/*
 * Holds a ProfileDetails object and a List, which load fills after BaseMessage.load and toJson
 * writes on top of the base JSON.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class UserProfileDetailsResponse extends BaseMessage {

	private ProfileDetails profileDetail;
	private List msgType;

	public UserProfileDetailsResponse() {
		super(18874376, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		// The nested profileDetail object names its own class through classID.
		// ObjectFactory.create builds an instance from that id and the object's JSON text, and the
		// result is cast to ProfileDetails.
		profileDetail = (ProfileDetails) ObjectFactory.create(jO.getJsonObject("profileDetail").getInt("classID"), jO.getJsonObject("profileDetail")
				.toString());
		msgType = new MessageListCodec().decode(jO.getJsonObject("msgType"));
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		// profileDetail is null until load runs, so calling toJson on a freshly constructed
		// instance throws NullPointerException here.
		jO.put("profileDetail", profileDetail.toJson());
		jO.put("msgType", new MessageListCodec().encode(msgType));
		return jO;
	}

	public List getMsgType() {
		return msgType;
	}

	public ProfileDetails getProfileDetail() {
		return profileDetail;
	}

	@Override
    public String toString() {
       return "UserProfileDetailsResponse{"
            + "profileDetail=" + profileDetail
            + ",msgType=" + msgType
            + "}";
    }
}
