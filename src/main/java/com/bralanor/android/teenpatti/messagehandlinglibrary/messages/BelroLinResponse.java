package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

/**
 * Incoming popup data: a showPopUp int, header and body text, an autoclosure long and a list of
 * SwitchTableDetail options. fromJson fills every field after the base parse, and getters expose
 * all of them except showPopUp. toJson writes the same keys, so a round trip matches.
 */
public class BelroLinResponse extends AbstractMessage {
    private int showPopUp;
    private String header;
    private String content;
    private long autoclosure;
    /**
     * This list is sent and read under the key availableSwitchOPtion, spelled that way in toJson,
     * fromJson and toString alike, so a rename must change all three together.
     */
    private List<SwitchTableDetail> availableSwitchOptions;

    public BelroLinResponse() {
        super(4194357, 0, 0);
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public long getAutoclosure() {
        return autoclosure;
    }

    public List<SwitchTableDetail> getAvailableSwitchOptions() {
        return availableSwitchOptions;
    }

    @Override
    public String toString() {
        return "BelroLinResponse{" +
                "showPopUp=" + showPopUp +
                ",header=" + header +
                ",content=" + content +
                ",autoclosure=" + autoclosure +
                ",availableSwitchOPtion=" + availableSwitchOptions +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("showPopUp", showPopUp);
        json.put("header", header);
        json.put("content", content);
        json.put("autoclosure", autoclosure);
        // ListConverter turns the list into its JSON form here, and fromJson uses it the other way
        // on the same key.
        json.put("availableSwitchOPtion",new ListConverter().convert(availableSwitchOptions));
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        showPopUp = messageJson.getInt("showPopUp");
        header = messageJson.getString("header");
        content = messageJson.getString("content");
        autoclosure = messageJson.getLong("autoclosure");
        // getNested takes out the JSON stored under the key, and ListConverter turns it back into
        // the option list held by this field.
        availableSwitchOptions = new ListConverter().convert(messageJson.getNested("availableSwitchOPtion"));
    }
}
