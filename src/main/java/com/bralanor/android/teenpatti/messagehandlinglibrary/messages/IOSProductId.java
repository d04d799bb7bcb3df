/*
 * Carries a list of integer product ids under "productId". toJson converts the list through
 * ListConverter after the header, and fromJson turns that JSON back into a list.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class IOSProductId extends AbstractMessage {
    
    public IOSProductId() {
        super(2097303, 0, 0);
    }
    
	private List<Integer> productId;
    
    /**
     * Returns the list held by this message, not a copy.
     */
    public List<Integer> getProductId() {
		return productId;
	}
    
	@Override public String toString() {
		return "IOSProductId{" +
        "productId=" + productId +
        "}";
	}
    
	@Override public MessageJson toJson() {
		MessageJson messageJson = super.toJson();
		messageJson.putValue("productId",
                      new ListConverter().listToJson(productId));
		return messageJson;
	}
    
	@Override public void fromJson(String _MessageJson) {
		super.fromJson(_MessageJson);
		MessageJson messageJson = new MessageJson(_MessageJson);
		// The list field is replaced whole on every call.
		productId = new ListConverter().jsonToList(
                                                   messageJson.readJson("productId"));
	}
}
