/*
 * Holds a list of AbstractPopup entries that callers read through getPopupMessages, and converts
 * that list to and from MessageJson through ListConverter. The only constructor takes no arguments
 * and leaves the list null until fromJson runs.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractPopup;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class PopupList extends AbstractMessage {

    private List<AbstractPopup> popupMessages;

    /**
     * Returns the stored list itself, so changes a caller makes show up in this message.
     */
    public List<AbstractPopup> getPopupMessages() {
        return popupMessages;
    }

    public PopupList() {
        super(2097259,0,0);

    }

    @Override
    public String toString() {
        return "PopupList{" +
                "popupMessages=" + popupMessages +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("popupMessages", (new ListConverter()).toJson(popupMessages));

        return json;
    }

    @Override
    public void fromJson(String payload) {
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        // Each call to fromJson replaces the whole list with a freshly converted one.
        popupMessages = (new ListConverter()).toList(json.getJson("popupMessages"));

    }
}
