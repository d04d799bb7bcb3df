/*
 * Carries four URL strings and a click flag, which load reads from JSON after the base fields and
 * toJson writes back under the same keys. Every field has a getter and none has a setter, so the
 * values come only from load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PayTMResponse extends BaseMessage{

	private String imageURL;
	private String paytmURL;
	private String videoURL;
	private String tutorialURL;
	private boolean click;

	public PayTMResponse() {
		super(2097419, 0, 0);
	}

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		this.imageURL = root.getString("imageURL");
		this.paytmURL = root.getString("paytmURL");
		this.videoURL = root.getString("videoURL");
		this.tutorialURL = root.getString("tutorialURL");
		this.click = root.getBoolean("click");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		// Strings go through the general put, while the boolean uses the typed putBoolean,
		// matching getString and getBoolean in load.
		root.put("imageURL", imageURL);
		root.put("paytmURL", paytmURL);
		root.put("videoURL", videoURL);
		root.put("tutorialURL", tutorialURL);
		root.putBoolean("click", click);
		return root;
	}

	public String getImageURL() {
		return imageURL;
	}

	public String getPaytmURL() {
		return paytmURL;
	}

	public String getTutorialURL() {
		return tutorialURL;
	}

	public String getVideoURL() {
		return videoURL;
	}

	public boolean isClick() {
		return click;
	}

	@Override
	public String toString() {
		return "PayTMResponse{" + "imageURL=" + imageURL + ",paytmURL=" + paytmURL + ",videoURL="
				+ videoURL + ",tutorialURL=" + tutorialURL + ",click=" + click + "}";
	}

}
