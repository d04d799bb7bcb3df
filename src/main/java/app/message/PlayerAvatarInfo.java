/*
 * Describes an avatar by name and image, plus a setToAvatar flag. load restores all three from
 * JSON after the base fields and toJson writes them back. Getters expose the name and image.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PlayerAvatarInfo extends BaseMessage {

    // Fields
    private String avatarName;
    private String avatarImage;
    private boolean setToAvatar;

    // Constructor
    public PlayerAvatarInfo() {
	super(2097336, 0l, 0l);
    }

    // Dispatch
    @Override
    public void load(String str) {
	super.load(str);
	JsonObject json = new JsonObject(str);
	// The name and image keys begin with capitals, AvatarName and AvatarImage, while setToAvatar
	// does not. These are the spellings toJson writes back, and PlayerAvatarRequest uses the same
	// ones.
	avatarName = json.getString("AvatarName");
	avatarImage = json.getString("AvatarImage");
	setToAvatar = json.getBoolean("setToAvatar");
    }

    @Override
    public JsonObject toJson() {
	JsonObject json = super.toJson();
	json.put("AvatarName", avatarName);
	json.put("AvatarImage", avatarImage);
	json.putBoolean("setToAvatar", setToAvatar);
	return json;
    }

    // Setters and Getters
    public String getAvatarImage() {
        return avatarImage;
    }

    public String getAvatarName() {
        return avatarName;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("PlayerAvatarInfo{").append("AvatarName=")
		.append(avatarName).append(",AvatarImage=").append(avatarImage)
		.append(",setToAvatar=").append(setToAvatar).append("}");
	return sb.toString();
    }
}
