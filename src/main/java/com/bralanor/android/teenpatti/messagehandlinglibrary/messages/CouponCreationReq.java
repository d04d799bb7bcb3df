/*
 * Request carrying a chips amount as a long and two int codes, type and tabType, which the full
 * constructor sets; toJson writes them after the base fields in that order, and fromJson reads the
 * same three keys back with matching types.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CouponCreationReq extends AbstractMessage {
	private long chips;
	private int type;
	private int tabType;

	public CouponCreationReq() {
		super(2097351, 0L, 0L);
	}
	
	/**
	 * The values are stored without range checks, so a negative chips amount or any int code goes
	 * out unchanged.
	 */
	public CouponCreationReq(long playerId, long gameId, long chips, int type, int tabType) {
        super(2097351, playerId, gameId);
        this.chips = chips;
        this.type = type;
        this.tabType = tabType;
    }

	@Override
	public String toString() {
		return "CouponCreationReq" + "{chips=" + chips + ",type=" + type + ",tabType=" + tabType + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("chips", chips);
		messageJson.put("type", type);
		messageJson.put("tabType", tabType);
		return messageJson;
	}
	
	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		chips = messageJson.getLong("chips");
		type = messageJson.getInt("type");
		tabType = messageJson.getInt("tabType");
	}
}
