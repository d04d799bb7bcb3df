/*
 * A request carrying a gid and a context type. The game id and source are given to the superclass.
 * toJson and fromJson use the keys gid and contextType for this class's two fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PopupRequest extends AbstractMessage {

    private int gid;
    private int contextType;

    /**
     * The no-argument form passes zero for game id and source. It leaves gid and contextType at
     * zero until fromJson sets them.
     */
    public PopupRequest() {
        super(2097262,0,0);

    }

    public PopupRequest(long gameId, long source, int gid, int contextType) {
        super(2097262, gameId, source);
        this.gid = gid;
        this.contextType = contextType;
    }

    @Override
    public String toString() {
        return "PopupRequest{" +
                "gid=" + gid +
                "," + "contextType=" + contextType +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("gid", gid);
        json.put("contextType", contextType);

        return json;
    }

    @Override
    public void fromJson(String payload) {
        super.fromJson(payload);
        MessageJson json = new MessageJson(payload);
        gid = json.getInt("gid");
        contextType = json.getInt("contextType");

    }
}
