/*
 * Holds avatar data as a message: two lists decoded through MessageListCodec, the player name, the
 * current avatar's name and image, and a session count. load fills every field from the JSON text
 * after the base class reads its own part, and toJson writes the same keys back on top of the base
 * JSON, so the keys in the two methods must stay paired. Setters cover only some fields; the image
 * list and the player name change only through load.
 */
package app.message;

import java.util.List;
import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;

public class AvatarList extends BaseMessage {

	private List avatarNameList;
	private List avatarImageList;
	private String playerName;
	private String curAvatarName;
	private String curAvatarImg;
	private int sessionCount;

	public AvatarList() {
		super(2097334, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		// The two list keys start with a capital letter, unlike the field names, and load and
		// toJson use the same spelling. Each list is read from a nested JSON object through
		// getJsonObject.
		this.avatarNameList = new MessageListCodec().decode(json.getJsonObject("AvatarNameList"));
		this.avatarImageList = new MessageListCodec().decode(json.getJsonObject("AvatarImageList"));
		this.playerName = json.getString("playerName");
		this.curAvatarName = json.getString("curAvatarName");
		this.curAvatarImg = json.getString("curAvatarImg");
		sessionCount = json.getInt("sessionCount");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.put("AvatarNameList", new MessageListCodec().encode(avatarNameList));
		json.put("AvatarImageList", new MessageListCodec().encode(avatarImageList));
		json.put("playerName", playerName);
		json.put("curAvatarName", curAvatarName);
		json.put("curAvatarImg", curAvatarImg);
		json.putInt("sessionCount", sessionCount);
		return json;
	}

	public List getAvatarImageList() {
		return avatarImageList;
	}

	public List getAvatarNameList() {
		return avatarNameList;
	}

	public String getCurAvatarImg() {
		return curAvatarImg;
	}

	public String getCurAvatarName() {
		return curAvatarName;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setAvatarNameList(List avatarNameList) {
		this.avatarNameList = avatarNameList;
	}

	public void setCurAvatarImg(String curAvatarImg) {
		this.curAvatarImg = curAvatarImg;
	}

	public void setCurAvatarName(String curAvatarName) {
		this.curAvatarName = curAvatarName;
	}

	public int getSessionCount() {
		return sessionCount;
	}

	public void setSessionCount(int sessionCount) {
		this.sessionCount = sessionCount;
	}

	@Override
	public String toString() {
		return "AvatarList{" + "AvatarNameList=" + avatarNameList + "," + "AvatarImageList=" + avatarImageList + ","
				+ "playerName=" + playerName + "," + "curAvatarName=" + curAvatarName + "," + "curAvatarImg="
				+ curAvatarImg +

				",sessionCount=" + sessionCount +
				"}";
	}

}
