/*
 * Holds one configuration message: several counters, purchase totals, a tag flag, one nested
 * SRNameValue, and lists of SRDataRange and SRABNameValue elements, all carried as JSON. fromJson
 * lets AbstractMessage parse its own part first and then fills every field from the same string.
 * toJson writes the same keys back onto the map returned by super.toJson. The two methods must
 * therefore name identical keys for a round trip to hold. priceDiscrimination, spPoint,
 * lastPurchaseTime and maxPurchase have no getter, so they are seen only through toJson and
 * toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class DormeVoConfig extends AbstractMessage {

    private int priceDiscrimination;
    private long fixLimitGCount;
    private long noLimitGCount;
    private long spPoint;
    private SRNameValue srNameValue;
    private List<SRDataRange> srDataRangeList;
    private long totalPurchase;
    private long lastPurchaseTime;
    private long maxPurchase;
    private boolean srTagEnabled;
    private List<SRABNameValue> srABNameValueList;

    /**
     * No constructor takes field values, so an instance gets its data only through fromJson; until
     * then every field keeps its Java default.
     */
    public DormeVoConfig(){
        super(2097372, 0L, 0L);
    }

    public long getFixLimitGCount() {
        return fixLimitGCount;
    }

    public long getNoLimitGCount() {
        return noLimitGCount;
    }

    public SRNameValue getSrNameValue() {
        return srNameValue;
    }

    public List<SRDataRange> getSrDataRangeList() {
        return srDataRangeList;
    }

    public long getTotalPurchase() {
        return totalPurchase;
    }

    public boolean getSrTagEnabled() {
        return srTagEnabled;
    }

    public List<SRABNameValue> getSrABNameValueList() {
        return srABNameValueList;
    }

    @Override
    public String toString() {
        return "DormeVoConfig{" +
                "pricedescrimination=" + priceDiscrimination +
                ",fixlimitgcount=" + fixLimitGCount +
                ",nolimitgcount=" + noLimitGCount +
                ",sppoint=" + spPoint +
                ",srNameValue=" + srNameValue +
                ",srDataRangeList=" + srDataRangeList +
                ",totalPurchase=" + totalPurchase +
                ",lastPurchaseTime=" + lastPurchaseTime +
                ",maxPurchase=" + maxPurchase +
                ",srTagEnabled=" + srTagEnabled +
                ",srABNameValueList=" + srABNameValueList +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // The first four keys are all lowercase, and the first is spelled pricedescrimination,
        // unlike the field. fromJson reads the same spellings, so renaming a key on one side alone
        // breaks the round trip.
        json.put("pricedescrimination", priceDiscrimination);
        json.put("fixlimitgcount", fixLimitGCount);
        json.put("nolimitgcount", noLimitGCount);
        json.put("sppoint", spPoint);
        // srNameValue is dereferenced here, so fromJson must have set it before toJson is called
        // on an instance made by the no-argument constructor.
        json.put("srNameValue", srNameValue.toJson());
        json.put("srDataRangeList", new ListConverter().convert(srDataRangeList));
        json.put("totalPurchase", totalPurchase);
        json.put("lastPurchaseTime", lastPurchaseTime);
        json.put("maxPurchase", maxPurchase);
        json.put("srTagEnabled", srTagEnabled);
        json.put("srABNameValueList", new ListConverter().convert(srABNameValueList));
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        priceDiscrimination = json.getInt("pricedescrimination");
        fixLimitGCount = json.getLong("fixlimitgcount");
        noLimitGCount = json.getLong("nolimitgcount");
        spPoint = json.getLong("sppoint");
        // the nested message is built from its own classID
        srNameValue = (SRNameValue)MessageFactory.create(json.getJson("srNameValue").getInt("classID"), json.getJson("srNameValue").toString());
        // ListConverter is used in both directions: toJson turns a list into JSON, and here a JSON
        // value is turned back into a list.
        srDataRangeList = new ListConverter().convert(json.getJson("srDataRangeList"));
        totalPurchase = json.getLong("totalPurchase");
        lastPurchaseTime = json.getLong("lastPurchaseTime");
        maxPurchase = json.getLong("maxPurchase");
        srTagEnabled = json.getBoolean("srTagEnabled");
        srABNameValueList = new ListConverter().convert(json.getJson("srABNameValueList"));
    }
}
