/*
 * Holds a count, a chip amount, a chips type and four flags that are read from JSON. fromJson
 * fills every field, and toJson writes them back under matching keys, several of which are
 * lower-case forms of the field names ("gcount", "chipstype", "showpopup"). No setters exist, so
 * the fields change only through fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ClaimNoLimitBonusResponse extends AbstractMessage {

    private int gCount;
    /**
     * chips is an int here and is read with getInt, unlike the long chip fields of the other
     * messages in this package, so it holds values only up to Integer.MAX_VALUE.
     */
    private int chips;
    private int chipsType;
    /**
     * These are four independent flags. Each one maps to a single boolean key, and none is derived
     * from another.
     */
    private boolean nolimitBonusEnabled;
    private boolean nolimitPremiumtableBonusEnabled;
    private boolean showPopup;
    private boolean bonusEnable;
    

    public ClaimNoLimitBonusResponse() {
        super(2097280, 0L, 0L);
    }

    public int getGCount() {
        return gCount;
    }

    public int getChips() {
        return chips;
    }
    
    public int getChipsType() {
        return chipsType;
    }

    public boolean isNolimitBonusEnabled() {
        return nolimitBonusEnabled;
    }
    public boolean isShowPopup() {
        return showPopup;
    }
    public boolean isBonusEnable() {
        return bonusEnable;
    }
    @Override
    public String toString() {
        return "ClaimNoLimitBonusResponse{" +
                "gcount=" + gCount +
                ",chips=" + chips +
                ",chipstype=" + chipsType +
                ",nolimitBonusEnabled=" + nolimitBonusEnabled +
                ",nolimitPremiumtableBonusEnabled=" + nolimitPremiumtableBonusEnabled +
                ",showpopup=" + showPopup +
                ",bonusEnable=" + bonusEnable+
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // The keys for gCount, chipsType and showPopup differ from the field names in case.
        // fromJson reads these same keys, so a rename must touch both methods.
        json.put("gcount", gCount);
        json.put("chips", chips);
        json.put("chipstype", chipsType);
        json.put("nolimitBonusEnabled",nolimitBonusEnabled);
        json.put("nolimitPremiumtableBonusEnabled",nolimitPremiumtableBonusEnabled);
        json.put("showpopup", showPopup);
        json.put("bonusEnable", bonusEnable);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson jsonObject = new MessageJson(json);
        gCount = jsonObject.getInt("gcount");
        chips = jsonObject.getInt("chips");
        chipsType = jsonObject.getInt("chipstype");
        // Each flag is read with getBoolean under the same key that toJson writes, so a true value
        // survives a round trip.
        nolimitBonusEnabled = jsonObject.getBoolean("nolimitBonusEnabled");
        nolimitPremiumtableBonusEnabled = jsonObject.getBoolean("nolimitPremiumtableBonusEnabled");
        showPopup = jsonObject.getBoolean("showpopup");
        bonusEnable = jsonObject.getBoolean("bonusEnable");
    }
}
