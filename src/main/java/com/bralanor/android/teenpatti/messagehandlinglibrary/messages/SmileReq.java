/*
 * Request carrying one smileId integer, written under the key smileId on top of the base JSON. The
 * three-argument constructor sets it along with the two base longs, while the empty constructor
 * leaves it at 0 until fromJson runs.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SmileReq extends AbstractMessage{
	
	private int smileId;
	
	public SmileReq(){
		super(4194332, 0L, 0L);
	}
	
	public SmileReq(final long longValue, final long longValue2, int smileId) {
		super(4194332, longValue, longValue2);
		this.smileId = smileId;		
	}

	@Override
	public String toString() {
		return "SmileReq" + "{" + "smileId=" + this.smileId + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("smileId", this.smileId);
		return messageJson;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		this.smileId = messageJson.getInt("smileId");
	}
}
