package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

/**
 * Holds a list of SubscriptionPackInfo entries and a url, filled by fromJson and read through the
 * two getters. The list passes through ListConverter in both directions under the key subPackList,
 * while the url is a plain string.
 */
public class SubscriptionPackListResp extends AbstractMessage {
    private List<SubscriptionPackInfo> subPackList;
    private String url;

    /**
     * Only this no-argument constructor exists, with receiver and sender zero. Both fields stay
     * null until fromJson runs.
     */
    public SubscriptionPackListResp() {
        super(2097384, 0, 0);
    }

    public List<SubscriptionPackInfo> getSubPackList() {
        return subPackList;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "SubscriptionPackListResp{" +
                "subPackList=" + subPackList +
                ",url=" + url +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("subPackList", new ListConverter().convert(subPackList));
        json.put("url", url);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        subPackList = new ListConverter().convert(messageJson.getNested("subPackList"));
        url = messageJson.getString("url");
    }
}
