/*
 * Describes a deal shown in a popup through nine fields: ids and amounts as ints and longs, and
 * display text as strings. fromJson fills each field from a key equal to its name, toJson writes
 * them back, and getters expose all nine. No setters exist, so values arrive only through
 * fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class EventProcessingDealInfo extends AbstractMessage {
    private int dealId;
    private String header;
    private String popupContent;
    /**
     * percentageNumber is held as a String, not a number, and is read with getString.
     */
    private String percentageNumber;
    /**
     * strikeAmount and chips are longs, while price and prodId are ints.
     */
    private long strikeAmount;
    private String specialOfferTag;
    /**
     * Here price is an int, whereas DealContextConfig keeps its price as a float.
     */
    private int price;
    private long chips;
    private int prodId;

    public EventProcessingDealInfo() {
        super(2097348, 0, 0);
    }

    public int getDealId() {
        return this.dealId;
    }

    public String getHeader() {
        return this.header;
    }

    public String getPopupContent() {
        return this.popupContent;
    }

    public String getPercentageNumber() {
        return this.percentageNumber;
    }

    public long getStrikeAmount() {
        return this.strikeAmount;
    }

    public String getSpecialOfferTag() {
        return this.specialOfferTag;
    }

    public int getPrice() {
        return this.price;
    }

    public long getChips() {
        return this.chips;
    }

    public int getProdId() {
        return this.prodId;
    }

    @Override
    public String toString() {
        return "EventProcessingDealInfo{dealId=" + dealId + ",header=" + header + ",popupContent=" + popupContent + ",percentageNumber=" + percentageNumber + ",strikeAmount=" + strikeAmount + ",specialOfferTag=" + specialOfferTag + ",price=" + price + ",chips=" + chips + ",prodId=" + prodId + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("dealId", this.dealId);
        jsonObject.put("header", this.header);
        jsonObject.put("popupContent", this.popupContent);
        jsonObject.put("percentageNumber", this.percentageNumber);
        jsonObject.put("strikeAmount", this.strikeAmount);
        jsonObject.put("specialOfferTag", this.specialOfferTag);
        jsonObject.put("price", this.price);
        jsonObject.put("chips", this.chips);
        jsonObject.put("prodId", this.prodId);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        // The base class reads its fields first, and then the string is parsed again for the deal
        // fields.
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        this.dealId = jsonObject.getInt("dealId");
        this.header = jsonObject.getString("header");
        this.popupContent = jsonObject.getString("popupContent");
        this.percentageNumber = jsonObject.getString("percentageNumber");
        this.strikeAmount = jsonObject.getLong("strikeAmount");
        this.specialOfferTag = jsonObject.getString("specialOfferTag");
        this.price = jsonObject.getInt("price");
        this.chips = jsonObject.getLong("chips");
        // prodId is read with getInt under the same key that toJson writes.
        this.prodId = jsonObject.getInt("prodId");
    }
}
