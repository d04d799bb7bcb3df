/*
 * Response holding two product lists, a tab count and a showMsg flag; fromJson fills it from JSON
 * and toJson writes it back. Both lists cross the JSON boundary through ListConverter, with
 * fromList on the way out and toList on the way in, each under a key equal to the field name.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ShopDetailResponse extends AbstractMessage {
	
	/**
	 * The class has no getters, so these values are visible outside it only through toJson and
	 * toString.
	 */
	private List<ProductValue> chipValueList;
	private List<ProductValue> powerChipValueList;
	private int countTab;
	private boolean showMsg;
	
	public ShopDetailResponse(){
		super(2097161, 0L, 0L);
	}
	
	@Override
	public String toString() {
	    return "ShopDetailResponse" + "{" + "chipValueList="
	        + this.chipValueList + "," + "powerChipValueList="
	        + this.powerChipValueList + "," + "countTab=" + this.countTab
	        + "," + "showMsg=" + this.showMsg + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.put("chipValueList", new ListConverter().fromList(this.chipValueList));
		messageJson.put("powerChipValueList", new ListConverter().fromList(this.powerChipValueList));
		messageJson.put("countTab", this.countTab);
		messageJson.put("showMsg", this.showMsg);
		return messageJson;
	}

	@Override
	public void fromJson(String json) {
	    super.fromJson(json);
	    MessageJson messageJson = new MessageJson(json);
	    // Each list is read with getObject on its own key and converted separately, and each call
	    // makes a fresh ListConverter.
	    this.chipValueList =
	            new ListConverter().toList(messageJson.getObject("chipValueList"));
	    this.powerChipValueList =
	            new ListConverter().toList(messageJson.getObject("powerChipValueList"));
	    this.countTab = messageJson.getInt("countTab");
	    this.showMsg = messageJson.getBoolean("showMsg");
	}
}
