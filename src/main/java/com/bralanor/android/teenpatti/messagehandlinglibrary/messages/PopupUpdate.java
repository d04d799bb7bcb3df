/*
 * Reports a popup's type, a gid and a status, and converts them to and from MessageJson. The
 * fields are set only through the second constructor or fromJson. Nothing reads them back except
 * toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PopupUpdate extends AbstractMessage {

    private int popupType;
    private int gid;
    private int status;

    public PopupUpdate() {
        super(2097260, 0, 0);

    }

    public PopupUpdate(long gameId, long source, int popupType, int gid, int status) {
        super(2097260, gameId, source);
        this.popupType = popupType;
        this.gid = gid;
        this.status = status;
    }

    @Override
    public String toString() {
        return "PopupUpdate{" +
                "popuptype=" + popupType +
                "," + "gid=" + gid +
                "," + "status=" + status +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // The key is the all-lowercase "popuptype", not the field name. fromJson reads the same
        // spelling, so both must change together.
        json.put("popuptype", popupType);
        json.put("gid", gid);
        json.put("status", status);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        popupType = json.getInt("popuptype");
        gid = json.getInt("gid");
        status = json.getInt("status");

    }
}
