/*
 * Carries an invite: the inviting id, a nested ProfileDetails and an invite id string, under type
 * code 18874374. The profile sits under the key "invitedProfileDet". That object's own "classID"
 * picks the class that ObjectFactory.create builds from the object's text.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class InAppInviteRequest extends BaseMessage{
    private long invitedBy;
    private ProfileDetails invitedProfile;
    private String inviteId;

    public InAppInviteRequest(){
        super(18874374,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        invitedBy = json.getLong("invitedBy");
        // The created object is cast to ProfileDetails, so a classID naming an unrelated class
        // fails here with ClassCastException. The nested object is fetched twice, once for classID
        // and once for its text.
        invitedProfile = (ProfileDetails) ObjectFactory.create(json.getJsonObject("invitedProfileDet").getInt("classID"),json.getJsonObject("invitedProfileDet").toString());
        inviteId = json.getString("inviteId");

    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putLong("invitedBy", invitedBy);
        // invitedProfile must already be set by load, because the no-argument constructor leaves
        // it null and this line calls toJson on it.
        json.put("invitedProfileDet", invitedProfile.toJson());
        json.put("inviteId", inviteId);

        return json;
    }


    @Override
    public String toString() {
        return "InAppInviteRequest{" +
                "invitedBy=" + invitedBy +
                "," + "invitedProfileDet=" + invitedProfile +
                "," + "inviteId=" + inviteId +
                "}";
    }

}
