/*
 * Jackpot broadcast criteria that extend BroadcastCriteria with a player id, two image URLs, two
 * flags, a template id and an image type. Its JSON also carries the inherited messageType field,
 * written and read here next to its own keys. Getters cover only the message type, the id, the
 * player image URL and the template id.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.BroadcastCriteria;

public class JackpotBroadcastCriteria extends BroadcastCriteria {
	private String playerImageUrl;
	private String customImageUrl;
	private long fbUid;
	private boolean premium;
	private boolean fixedLimit;
	private int templateId;
	private int imageType;

	public JackpotBroadcastCriteria() {
		super(1048587, 0, 0);
	}

	@Override
	public int getMessageType() {
		// Returns the inherited messageType, which fromJson sets from the messageType key.
		return messageType;
	}

	public long getFbUid() {
		return fbUid;
	}

	public String getPlayerImageUrl() {
		return playerImageUrl;
	}

	public int getTemplateId() {
		return templateId;
	}

	@Override
	public String toString() {
		return "JackpotBroadcastCriteria{messageType=" + messageType + ",fbUid=" + fbUid + ",premium=" + premium + ",fixedLimit=" + fixedLimit + ",playerImageUrl="
				+ playerImageUrl + ",templateId=" + templateId + ",customImageUrl=" + customImageUrl + ",imageType=" + imageType + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson msg = super.toJson();
		// Written after the superclass fields, under the same key that fromJson reads.
		msg.put("messageType", messageType);
		msg.put("fbUid", fbUid);
		msg.put("premium", premium);
		msg.put("fixedLimit", fixedLimit);
		msg.put("playerImageUrl", playerImageUrl);
		msg.put("templateId", templateId);
		msg.put("customImageUrl", customImageUrl);
		msg.put("imageType", imageType);
		return msg;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson msg = new MessageJson(json);
		// messageType is reassigned from this class's own key after super.fromJson has run.
		messageType = msg.getInt("messageType");
		fbUid = msg.getLong("fbUid");
		premium = msg.getBoolean("premium");
		fixedLimit = msg.getBoolean("fixedLimit");
		playerImageUrl = msg.getString("playerImageUrl");
		templateId = msg.getInt("templateId");
		customImageUrl = msg.getString("customImageUrl");
		imageType = msg.getInt("imageType");
	}
}
