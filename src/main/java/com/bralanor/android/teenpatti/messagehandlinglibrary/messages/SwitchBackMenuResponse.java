/*
 * Holds the list of SwitchBackMenuOption entries, set by fromJson and read through getOptions.
 * Both directions pass the list through ListConverter under the options key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class SwitchBackMenuResponse extends AbstractMessage {
    private List<SwitchBackMenuOption> options;

    public SwitchBackMenuResponse() {
        super(4194370, 0, 0);
    }

    /**
     * Returns the field itself, so callers see the same list object the message holds. It is null
     * until fromJson has run.
     */
    public List<SwitchBackMenuOption> getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "SwitchBackMenuResponse{" +
                "options=" + options +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("options", new ListConverter().convert(options));
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // The nested JSON under options is handed to ListConverter to rebuild the list that toJson
        // wrote.
        options = new ListConverter().convert(messageJson.getNested("options"));
    }
}
