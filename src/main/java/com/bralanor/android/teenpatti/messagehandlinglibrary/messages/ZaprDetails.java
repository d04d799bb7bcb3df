/*
 * Message holding two integers, a cool-off hour count and a pop-up display count, which fromJson
 * fills from JSON and the getters expose; toJson writes them back under the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ZaprDetails extends AbstractMessage {

    private int coolOffHours;
    private int popUpDisplayCount;

    public ZaprDetails() {
        super(2097394, 0, 0);
    }

    /**
     * Returns 0 until fromJson has run, since the constructor leaves both counts at their
     * defaults.
     */
    public int getCoolOffHours() {
        return coolOffHours;
    }

    public int getPopUpDisplayCount() {
        return popUpDisplayCount;
    }

    public String toString() {
        return "ZaprDetails{" +
                "coolOffHours=" + coolOffHours +
                ",popUpDisplayCount=" + popUpDisplayCount +
                "}";
    }

    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("coolOffHours", coolOffHours);
        json.put("popUpDisplayCount", popUpDisplayCount);
        return json;
    }

    public void fromJson(String message) {
        // The base reads playerID from the same string; the two parses are independent of each
        // other.
        super.fromJson(message);
        MessageJson params = new MessageJson(message);
        coolOffHours = params.getInt("coolOffHours");
        popUpDisplayCount = params.getInt("popUpDisplayCount");
    }
}
