/*
 * Asks for a search by a text name together with an int searchType, sent under the keys "name" and
 * "searchType". The four-argument constructor forwards the sender and receiver ids to the parent.
 * The empty constructor, with zero ids, is the one that fromJson fills. This class does not define
 * what each searchType value means.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SearchByNameOrCustID extends AbstractMessage {

	private String name;
	private int searchType;
	

	public SearchByNameOrCustID() {
		super(18874378, 0L, 0L);
	}

	public SearchByNameOrCustID(long sendFromPlayerId, long toPlayerId, String name, int searchType) {
		super(18874378, sendFromPlayerId,toPlayerId);
		this.name = name;
		this.searchType=searchType;
	}




	@Override
	public String toString() {
		return "SearchByNameOrCustID{name=" + name
				+ ",searchType=" + searchType + "}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();
		
		json.put("name", name);
		json.put("searchType",searchType);

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		name = json.getString("name");
		searchType=json.getInt("searchType");
	}

}
