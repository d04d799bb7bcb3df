/*
 * Holds a response with a collectible detail, a list of invite details, an auto flag and a maximum
 * count, and converts it to and from MessageJson. Only fromJson fills the fields, because the sole
 * constructor sets none and there are no setters. The getters then expose the values. toJson
 * writes the same four keys that fromJson reads, so the two round-trip.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class GetCollectiblesRes extends AbstractMessage {

    private CollectibleDtl ctsList;
    private List<CtsAppInviteDetails> ctsAppInviteDetailsList;
    private boolean auto;
    private int maxCnt;

    public GetCollectiblesRes() {
        super(18874393, 0, 0);
    }

    public CollectibleDtl getCtsList() {
        return ctsList;
    }

    public List<CtsAppInviteDetails> getCtsAppInviteDetailsList() {
        return ctsAppInviteDetailsList;
    }

    public boolean isAuto() {
        return auto;
    }

    public int getMaxCnt() {
        return maxCnt;
    }

    @Override
    public String toString() {
        return "GetCollectiblesRes{" +
                "ctsList=" + ctsList +
                ",ctsAppInviteDetailsList=" + ctsAppInviteDetailsList +
                ",isAuto=" + auto +
                ",maxCnt=" + maxCnt +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        // ctsList must be non-null here, or calling toJson on it throws NullPointerException. An
        // instance built with the constructor that never ran fromJson fails at this line.
        json.put("ctsList", ctsList.toJson());
        json.put("ctsAppInviteDetailsList", new ListConverter().toJson(ctsAppInviteDetailsList));
        // The wire key is isAuto while the field is auto; fromJson reads the same key.
        json.put("isAuto", auto);
        json.put("maxCnt", maxCnt);

        return json;
    }

    @Override
    public void fromJson(String obj) {
        super.fromJson(obj);
        MessageJson json = new MessageJson(obj);
        // the nested message's concrete type is resolved from its classID
        ctsList = (CollectibleDtl) MessageFactory.createMessage(json.getJson("ctsList").getInt("classID"), json.getJson("ctsList").toString());
        ctsAppInviteDetailsList = new ListConverter().toList(json.getJson("ctsAppInviteDetailsList"));
        auto = json.getBoolean("isAuto");
        maxCnt = json.getInt("maxCnt");
    }
}
