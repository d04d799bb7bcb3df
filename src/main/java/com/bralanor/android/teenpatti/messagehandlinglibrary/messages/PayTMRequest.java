/*
 * Builds a request with a fixed type code that holds a click flag, an integer popup mode and a
 * purchase-failure flag. The full constructor fills these along with the given receiver and sender
 * ids, and toJson adds them to the base JSON. fromJson restores them from the same three keys, and
 * the no-argument constructor leaves them false, 0 and false until fromJson runs.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PayTMRequest extends AbstractMessage {
    private boolean isClick;
    private int autoPopupMode;
    private boolean gameTablePurchaseFail;

    public PayTMRequest() {
        super(2097418, 0, 0);
    }

    /**
     * Uses the same type code as the no-argument constructor, so both forms make the same kind of
     * message and differ only in the ids and the three fields.
     */
    public PayTMRequest(long receiverId, long senderId, boolean isClick, int autoPopupMode, boolean gameTablePurchaseFail) {
        super(2097418, receiverId, senderId);
        this.isClick = isClick;
        this.autoPopupMode = autoPopupMode;
        this.gameTablePurchaseFail = gameTablePurchaseFail;
    }

    @Override
    public String toString() {
        return "PayTMRequest{" +
                "isClick=" + isClick +
                ",autoPopupMode=" + autoPopupMode +
                ",gameTablePurchaseFail=" + gameTablePurchaseFail +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("isClick", isClick);
        messageJson.put("autoPopupMode", autoPopupMode);
        messageJson.put("gameTablePurchaseFail", gameTablePurchaseFail);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        MessageJson messageJson = new MessageJson(string);
        isClick = messageJson.getBoolean("isClick");
        autoPopupMode = messageJson.getInt("autoPopupMode");
        gameTablePurchaseFail = messageJson.getBoolean("gameTablePurchaseFail");
    }
}
