/*
 * Answers an invite with the inviter id, an accepted flag and the invite id string, under type
 * code 18874373. It has no no-argument constructor, so every instance starts from the
 * five-argument one. load can then overwrite the three fields from JSON, and toJson writes them
 * back under the same keys.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class InAppInviteResponse extends BaseMessage{
    private long invitedBy;
    private boolean accepted;
    private String inviteId;

    public InAppInviteResponse(long receiverID, long playerID,long invitedBy,boolean accepted,String inviteId){
        super(18874373, receiverID, playerID);
        this.invitedBy = invitedBy;
        this.accepted = accepted;
        this.inviteId = inviteId;
    }


    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        invitedBy = json.getLong("invitedBy");
        accepted = json.getBoolean("accepted");
        inviteId = json.getString("inviteId");

    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putLong("invitedBy", invitedBy);
        json.putBoolean("accepted", accepted);
        // inviteId is a string, so it goes through the generic put rather than a typed putter.
        json.put("inviteId", inviteId);

        return json;
    }


    @Override
    public String toString() {
        return "InAppInviteResponse{" +
                "invitedBy=" + invitedBy+ "," + 
                "accepted=" + accepted+ "," + 
                "inviteId=" + inviteId+ 
                "}";
    }

}
