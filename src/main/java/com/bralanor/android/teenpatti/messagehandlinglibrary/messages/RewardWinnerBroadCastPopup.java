/*
 * Carries a broadcast popup built on AbstractPopup. Besides type and priority, it holds an
 * otherWon count, a rewardStore float and a list of ProductDetailsPopup. fromJson parses the base
 * part, sets type from an int and priority from a float, and then reads its own fields. toJson
 * writes all five keys onto the base map.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

// type and priority are inherited from AbstractPopup
public class RewardWinnerBroadCastPopup extends AbstractPopup {

    private int otherWon;
    private float rewardStore;
    private List<ProductDetailsPopup> productIdList;

    public RewardWinnerBroadCastPopup(){
        super(2097257, 0L, 0L);
    }

    @Override
    public int getType() {
        return type;
    }

    public List<ProductDetailsPopup> getProductIdList() {
        return productIdList;
    }

    @Override
    public String toString() {
        return "RewardWinnerBroadCastPopup{" +
                "type=" + type +
                ",priority=" + priority +
                ",otherWon=" + otherWon +
                ",rewardStore=" + rewardStore +
                ",productIdList=" + productIdList +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // type and priority are written here on top of whatever super.toJson adds, and fromJson
        // reads them back with getInt and getFloat.
        json.put("type", type);
        json.put("priority", priority);
        json.put("otherWon", otherWon);
        json.put("rewardStore", rewardStore);
        json.put("productIdList", new ListConverter().convert(productIdList));
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        type = json.getInt("type");
        priority = json.getFloat("priority");
        otherWon = json.getInt("otherWon");
        rewardStore = json.getFloat("rewardStore");
        productIdList = new ListConverter().convert(json.getJson("productIdList"));
    }
}
