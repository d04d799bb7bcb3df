/*
 * Holds an auction popup made of two ints and a list of PaymentAuctionShopDetail entries. toJson
 * extends the base JSON with both ints and a list that ListConverter converts. fromJson lets the
 * base class read its part, then reads the ints and rebuilds the list from the "auctionSkusList"
 * JSON through ListConverter. The list and packageItem can be replaced through setters, while
 * auctionId changes only through fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class CyroLiaPopup extends AbstractMessage {
    private int auctionId;
    private int packageItem;
    /**
     * The setter stores the caller's list reference itself, so later changes the caller makes to
     * that list show up in toJson and toString.
     */
    private List<PaymentAuctionShopDetail> auctionSkusList;

    public CyroLiaPopup() {
        super(2097363, 0, 0);
    }

    public int getAuctionId() {
        return this.auctionId;
    }

    public int getPackageItem() {
        return this.packageItem;
    }

    public void setPackageItem(int packageItem) {
        this.packageItem = packageItem;
    }

    public List<PaymentAuctionShopDetail> getAuctionSkusList() {
        return this.auctionSkusList;
    }

    public void setAuctionSkusList(List<PaymentAuctionShopDetail> auctionSkusList) {
        this.auctionSkusList = auctionSkusList;
    }

    @Override
    public String toString() {
        return "CyroLiaPopup{auctionId=" + auctionId + ",packageItem=" + packageItem + ",auctionSkusList=" + auctionSkusList + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("auctionId", this.auctionId);
        jsonObject.put("packageItem", this.packageItem);
        // A new ListConverter is made on each call, so nothing carries over between
        // serializations.
        jsonObject.put("auctionSkusList", new ListConverter().toJson(this.auctionSkusList));
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        this.auctionId = jsonObject.getInt("auctionId");
        this.packageItem = jsonObject.getInt("packageItem");
        // This replaces the whole list with one built from the JSON, dropping any list that was
        // set earlier.
        this.auctionSkusList = new ListConverter().toList(jsonObject.getJson("auctionSkusList"));
    }
}
