/*
 * Carries login-limit data as a message: a login-allowed flag, two thresholds, two current counts,
 * a text id with its text, and an image URL. load reads all eight values from the JSON text after
 * the base part, and toJson writes them back under the same keys. Only the text and the image URL
 * have getters.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class LimitFbDetails extends BaseMessage {

	public LimitFbDetails() {
		super(2097378, 0, 0);
	}

	private boolean isLoginAllowed;
	private int thresholdValueFB;
	private int thresholdDeviceId;
	private int currentDeviceIdCount;
	private int currentFbIdCount;
	private int textId;
	private String text;
	private String imageURL;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.isLoginAllowed = json.getBoolean("isLoginAllowed");
		this.thresholdValueFB = json.getInt("thresholdValueFB");
		// Three keys use uppercase ID or FB (thresholdDeviceID, currentDeviceIDCount,
		// currentFBIDCount) while the fields use Id and Fb. toJson writes the same uppercase keys,
		// so the pair must change together.
		this.thresholdDeviceId = json.getInt("thresholdDeviceID");
		this.currentDeviceIdCount = json.getInt("currentDeviceIDCount");
		this.currentFbIdCount = json.getInt("currentFBIDCount");
		this.textId = json.getInt("textId");
		this.text = json.getString("text");
		this.imageURL = json.getString("imageURL");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.putBoolean("isLoginAllowed", isLoginAllowed);
		json.putInt("thresholdValueFB", thresholdValueFB);
		json.putInt("thresholdDeviceID", thresholdDeviceId);
		json.putInt("currentDeviceIDCount", currentDeviceIdCount);
		json.putInt("currentFBIDCount", currentFbIdCount);
		json.putInt("textId", textId);
		json.put("text", text);
		json.put("imageURL", imageURL);
		return json;
	}

	public String getImageURL() {
		return imageURL;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return "LimitFBDetails{" + "isLoginAllowed=" + isLoginAllowed + "," + "thresholdValueFB=" + thresholdValueFB
				+ "," + "thresholdDeviceID=" + thresholdDeviceId + "," + "currentDeviceIDCount=" + currentDeviceIdCount
				+ "," + "currentFBIDCount=" + currentFbIdCount + "," + "textId=" + textId + "," + "text=" + text + ","
				+ "imageURL=" + imageURL +

				"}";
	}

}
