/*
 * Carries an avatar choice: a setToAvatar flag, an avatar name and image, and a gameId. The full
 * constructor sets these along with the receiver and sender ids, and the empty one leaves them for
 * load. The three fields shared with PlayerAvatarInfo use the same keys, including the capitalized
 * AvatarName and AvatarImage.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PlayerAvatarRequest extends BaseMessage {

    // Fields
    private boolean setToAvatar;
    private String avatarName;
    private String avatarImage;
    private int gameId;

    // Constructor
    public PlayerAvatarRequest(long receiverId, long senderId,
	    boolean setToAvatar, String avatarName, String avatarImage,
	    int gameId) {
	super(2097335, receiverId, senderId);
	this.setToAvatar = setToAvatar;
	this.avatarName = avatarName;
	this.avatarImage = avatarImage;
	this.gameId = gameId;
    }

    public PlayerAvatarRequest() {
	super(2097335, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	// Each value is fetched by key, so the order of these reads does not affect the result.
	setToAvatar = json.getBoolean("setToAvatar");
	avatarName = json.getString("AvatarName");
	avatarImage = json.getString("AvatarImage");
	gameId = json.getInt("gameId");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.putBoolean("setToAvatar", setToAvatar);
	json.put("AvatarName", avatarName);
	json.put("AvatarImage", avatarImage);
	json.putInt("gameId", gameId);
	return json;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("PlayerAvatarRequest{").append("setToAvatar=").append(
		setToAvatar).append(",AvatarName=").append(avatarName).append(
		",AvatarImage=").append(avatarImage).append(",gameId=").append(
		gameId).append("}");
	return sb.toString();
    }
}
