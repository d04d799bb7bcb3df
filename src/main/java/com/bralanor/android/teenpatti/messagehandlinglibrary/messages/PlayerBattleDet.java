/*
 * Wraps a single BattleDetails message and a flag. The nested object is embedded by its own toJson
 * and rebuilt through MessageFactory from the classID inside its JSON.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PlayerBattleDet extends AbstractMessage {
	private BattleDetails battleDet;
	private boolean lastBattleDetAvailable;

	public PlayerBattleDet() {
		super(12582913, 0, 0);
	}

	public BattleDetails getBattleDet() {
		return this.battleDet;
	}

	public boolean isLastBattleDetAvailable() {
		return this.lastBattleDetAvailable;
	}

	@Override
	public String toString() {
		return "PlayerBattleDet{" + "battleDet=" + this.battleDet + "," + "lastBattleDetAvailable=" + this.lastBattleDetAvailable + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// battleDet is dereferenced, so it must have been filled by fromJson first, since no
		// constructor or setter sets it.
		json.put("battleDet", this.battleDet.toJson());
		json.put("lastBattleDetAvailable", this.lastBattleDetAvailable);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// The cast to BattleDetails fails with ClassCastException if the nested classID names
		// another type.
		this.battleDet = (BattleDetails) MessageFactory.create(messageJson.getMessage("battleDet").getInt("classID"), messageJson.getMessage("battleDet").toString());
		this.lastBattleDetAvailable = messageJson.getBoolean("lastBattleDetAvailable");
	}
}
