/*
 * Card details: two lists of strings and an int count. Both lists pass through ListConverter when
 * written and when read back.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class PlayerCardDetails extends AbstractMessage {
	/**
	 * Only fromJson assigns these lists, so they stay null on a fresh instance.
	 */
	private List<String> playerHandCard;
	private List<String> jokersInModifiedCards;
	private int suiteCollected;

	public PlayerCardDetails() {
		super(4194325, 0, 0);
	}

	public List<String> getPlayerHandCard() {
		return this.playerHandCard;
	}

	public List<String> getJokersInModifiedCards() {
		return this.jokersInModifiedCards;
	}

	public int getSuiteCollected() {
		return this.suiteCollected;
	}

	@Override
	public String toString() {
		return "PlayerCardDetails{" + "playerHandCard=" + this.playerHandCard + "," + "jokersInModifiedCards=" + this.jokersInModifiedCards + "," + "suiteCollected=" + this.suiteCollected + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// Both lists use ListConverter, and fromJson applies the same converter to the same keys.
		// Changing one direction requires changing the other.
		json.put("playerHandCard", new ListConverter().convert(this.playerHandCard));
		json.put("jokersInModifiedCards", new ListConverter().convert(this.jokersInModifiedCards));
		json.put("suiteCollected", this.suiteCollected);
		return json;
	}

	@Override
	public void fromJson(String json) {
		super.fromJson(json);
		MessageJson messageJson = new MessageJson(json);
		// Each list is read as a nested message and converted back.
		this.playerHandCard = new ListConverter().convert(messageJson.getMessage("playerHandCard"));
		this.jokersInModifiedCards = new ListConverter().convert(messageJson.getMessage("jokersInModifiedCards"));
		this.suiteCollected = messageJson.getInt("suiteCollected");
	}
}
