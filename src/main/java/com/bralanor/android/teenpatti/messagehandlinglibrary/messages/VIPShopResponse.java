/*
 * Answers with a list of VIPShopDetails offers plus two ints, expiryInDays and expiredDealId. A
 * ListConverter typed to VIPShopDetails moves the list into and out of JSON. The list is stored
 * under "VIPShopDetailsList", which keeps the capitalised field name as the key. All three fields
 * are assigned only in fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class VIPShopResponse extends AbstractMessage {

	private List<VIPShopDetails> VIPShopDetailsList;
	private int expiryInDays;
	private int expiredDealId;


	public VIPShopResponse() {
		super(2097299,0,0);
	}

	public List<VIPShopDetails> getVIPShopDetailsList(){
		return VIPShopDetailsList;
	}
	public int getExpiryInDays(){
		return expiryInDays;
	}
	public int getExpiredDealId(){
		return expiredDealId;
	}
	

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VIPShopResponse{VIPShopDetailsList=").append(VIPShopDetailsList).append(",expiryInDays=").append(expiryInDays)
				.append(",expiredDealId=").append(expiredDealId).append("}");
		return builder.toString();
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		// The converter returns a List, which is put in as the value of the key. The key's
		// spelling must match the one read in fromJson.
		List<VIPShopDetails> vIPShopDetailsListList = new ListConverter<VIPShopDetails>().toJson(VIPShopDetailsList);
		json.put("VIPShopDetailsList",vIPShopDetailsListList);
		json.put("expiryInDays",expiryInDays);
		json.put("expiredDealId",expiredDealId);
		return json;
	}

	@Override
	public void fromJson(String jsonStr) {
		super.fromJson(jsonStr);
		MessageJson json = new MessageJson(jsonStr);
		ListConverter<VIPShopDetails> vIPShopDetailsListConverter = new ListConverter<>();
		// The list is fetched with getJson, as a nested MessageJson, before the converter turns it
		// into VIPShopDetails elements.
		List<VIPShopDetails> vIPShopDetailsListTemp = vIPShopDetailsListConverter.fromJson(json.getJson("VIPShopDetailsList"));
		VIPShopDetailsList = vIPShopDetailsListTemp;
		expiryInDays = json.getInt("expiryInDays");
		expiredDealId = json.getInt("expiredDealId");
	}
}
