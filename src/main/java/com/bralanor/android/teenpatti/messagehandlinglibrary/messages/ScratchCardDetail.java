/*
 * Carries one scratch card offer as a message: a header, ids, a price, a chip range, two display
 * flags and a list of ScratchCardInfo entries. toJson starts from the parent's JSON and adds these
 * fields, and fromJson first lets the parent read the same string, then parses it again to fill
 * the fields here. The Java field names and JSON keys differ in places: skusId is stored under
 * "skusid", showInfo under "isShowInfo", newTag under "isNewTag" and the list under
 * "scratchCardInfo". Both methods must keep the same keys for a round trip to work.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ScratchCardDetail extends AbstractMessage {

	private String header ;
	private long scratchCardId;
	private long price;
	private long skusId;
	private long minChips;
	private long maxChips;
	private boolean showInfo;
	private boolean newTag;
	private List<ScratchCardInfo> scratchCardInfos;

	/**
	 * The no-argument form fixes the numeric message code and passes 0 for both player ids. Every
	 * field keeps its default until fromJson fills it.
	 */
	public ScratchCardDetail() {
		super(2097404, 0L, 0L);
	}

	public String getHeader() {
		return header;
	}

	public long getScratchCardId() {
		return scratchCardId;
	}

	public long getPrice() {
		return price;
	}
	
	public long getSkusId() {
		return skusId;
	}

	public long getMinChips() {
		return minChips;
	}
	
	public long getMaxChips() {
		return maxChips;
	}

	public boolean getShowInfo() {
		return showInfo;
	}

	public boolean getNewTag() {
		return newTag;
	}

	public List<ScratchCardInfo> getScratchCardInfos() {
		return scratchCardInfos;
	}

	@Override
	public String toString() {
		return "ScratchCardDetail{header=" + header + ",scratchCardId="
				+ scratchCardId + ",price=" + price + ",skusid=" + skusId + ",minChips=" + minChips + ",maxChips=" + maxChips + ",isShowInfo="
				+ showInfo + ",isNewTag=" + newTag + ",scratchCardInfo=" + scratchCardInfos +"}";
	}

	@Override
	public MessageJson toJson() {
		MessageJson json = super.toJson();


		json.put("header", header);
		json.put("scratchCardId", scratchCardId);
		json.put("price", price);
		json.put("skusid", skusId);
		json.put("minChips", minChips);
		json.put("maxChips", maxChips);
		json.put("isShowInfo", showInfo);
		json.put("isNewTag", newTag);
		// The nested list goes through ListConverter typed to ScratchCardInfo, which is the same
		// type fromJson asks it to rebuild.
		json.put("scratchCardInfo", new ListConverter<ScratchCardInfo>().toJsonArray(scratchCardInfos));

		return json;
	}

	@Override
	public void fromJson(String jsonString) {
		super.fromJson(jsonString);
		MessageJson json = new MessageJson(jsonString);
		header = json.getString("header");
		scratchCardId = json.getLong("scratchCardId");
		price = json.getLong("price");
		skusId = json.getLong("skusid");
		minChips = json.getLong("minChips");
		maxChips = json.getLong("maxChips");
		showInfo = json.getBoolean("isShowInfo");
		newTag = json.getBoolean("isNewTag");
		scratchCardInfos = new ListConverter<ScratchCardInfo>().fromJsonArray(json.getJsonArray("scratchCardInfo"));	
	}
}
