/*
 * Describes a deal through nine fields: ids, display strings, a strike amount, a price and a chip
 * count. It is built empty and filled by load, which reads BaseMessage's part first and then each
 * key. toJson writes the same keys in the same order onto the base object, and every field has a
 * getter.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class EventProcessingDealInfo extends BaseMessage {

	private String popupContent;
	private int dealId;
	private String header;
	/**
	 * percentageNumber is held as a string in both load and toJson, so whatever text the JSON
	 * holds passes through unchanged.
	 */
	private String percentageNumber;
	private long strikeAmount;
	private String specialOfferTag;
	private int price;
	/**
	 * chips and strikeAmount go through getLong and putLong, while price and the two ids are ints.
	 */
	private long chips;
	private int prodId;

	public EventProcessingDealInfo() {
		// There are no setters, so every field keeps its Java default (0 or null) until load fills
		// it.
		super(2097348, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		dealId = jO.getInt("dealId");
		header = jO.getString("header");
		popupContent = jO.getString("popupContent");
		percentageNumber = jO.getString("percentageNumber");
		strikeAmount = jO.getLong("strikeAmount");
		specialOfferTag = jO.getString("specialOfferTag");
		price = jO.getInt("price");
		chips = jO.getLong("chips");
		prodId = jO.getInt("prodId");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putInt("dealId", dealId);
		jO.put("header", header);
		jO.put("popupContent", popupContent);
		jO.put("percentageNumber", percentageNumber);
		jO.putLong("strikeAmount", strikeAmount);
		jO.put("specialOfferTag", specialOfferTag);
		jO.putInt("price", price);
		jO.putLong("chips", chips);
		jO.putInt("prodId", prodId);
		return jO;
	}

	public long getChips() {
		return chips;
	}

	public int getDealId() {
		return dealId;
	}

	public String getHeader() {
		return header;
	}

	public String getPercentageNumber() {
		return percentageNumber;
	}

	public String getPopupContent() {
		return popupContent;
	}

	public int getPrice() {
		return price;
	}

	public int getProdId() {
		return prodId;
	}

	public String getSpecialOfferTag() {
		return specialOfferTag;
	}

	public long getStrikeAmount() {
		return strikeAmount;
	}

	@Override
    public String toString() {
       return "EventProcessingDealInfo{"
            + "dealId=" + dealId
            + ",header=" + header
            + ",popupContent=" + popupContent
            + ",percentageNumber=" + percentageNumber
            + ",strikeAmount=" + strikeAmount
            + ",specialOfferTag=" + specialOfferTag
            + ",price=" + price
            + ",chips=" + chips
            + ",prodId=" + prodId
            + "}";
    }
}
