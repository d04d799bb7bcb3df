package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class VideoAdsDetail extends BaseMessage {

	public VideoAdsDetail() {
		super(2097313, 0, 0);
	}

	/**
	 * videoAdsCount has a getter and a setter; a count changed through the setter is what toJson
	 * sends, and maxVideoAdsCount (read through getLimit) changes only through load.
	 */
	private int videoAdsCount;
	private int maxVideoAdsCount;

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject json = new JsonObject(jsonString);
		this.videoAdsCount = json.getInt("videoAdsCount");
		this.maxVideoAdsCount = json.getInt("maxVideoAdsCount");
	}

	@Override
	public JsonObject toJson() {
		JsonObject json = super.toJson();
		json.putInt("videoAdsCount", videoAdsCount);
		json.putInt("maxVideoAdsCount", maxVideoAdsCount);
		return json;
	}

	public int getVideoAdsCount() {
		return videoAdsCount;
	}

	public void setVideoAdsCount(int videoAdsCount) {
		this.videoAdsCount = videoAdsCount;
	}

	public int getLimit() {
		return maxVideoAdsCount;
	}

	@Override
	public String toString() {
		return "VideoAdsDetail{" + "videoAdsCount=" + videoAdsCount + "," + "maxVideoAdsCount=" + maxVideoAdsCount +

				"}";
	}

}
