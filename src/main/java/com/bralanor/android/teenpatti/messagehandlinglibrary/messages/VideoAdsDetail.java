/*
 * Carries a video ads count and its maximum as a message. toJson writes both, and fromJson reads
 * both after the superclass parses its part.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VideoAdsDetail extends AbstractMessage {

	private int videoAdsCount;
	private int maxVideoAdsCount;


	public VideoAdsDetail() {
		super(2097313,0,0);
	}

	public int getVideoAdsCount(){
		return videoAdsCount;
	}
	/**
	 * Only videoAdsCount can be changed by a caller; maxVideoAdsCount changes only through
	 * fromJson. A toJson after setVideoAdsCount(3) therefore writes 3 together with the last
	 * parsed maximum.
	 */
	public void setVideoAdsCount( int videoAdsCount){
		this.videoAdsCount = videoAdsCount;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VideoAdsDetail{videoAdsCount=").append(videoAdsCount).append(",maxVideoAdsCount=").append(maxVideoAdsCount).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		json.put("videoAdsCount",videoAdsCount);
		json.put("maxVideoAdsCount",maxVideoAdsCount);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		videoAdsCount = json.getInt("videoAdsCount");
		maxVideoAdsCount = json.getInt("maxVideoAdsCount");
	}
}
