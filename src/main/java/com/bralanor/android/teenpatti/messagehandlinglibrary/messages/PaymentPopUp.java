/*
 * Carries a type, two int chip counts, a list of Long chip values and a payment status. toJson
 * writes them after the base fields, turning the list into a JSON array with ListConverter.
 * fromJson reverses each step by the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class PaymentPopUp extends AbstractMessage {
    private int type;
    /**
     * chips and powerChips are ints and are read with getInt, while the values in chipsPick are
     * declared Long.
     */
    private int chips, powerChips;
    private List<Long> chipsPick;
    private int paymentStatus;

    public PaymentPopUp() {
        super(2097216, 0, 0);
    }

    @Override
    public String toString() {
        return "PaymentPopUp{" +
                "type=" + type +
                ",chips=" + chips +
                ",powerChips=" + powerChips +
                ",chipsPick=" + chipsPick +
                ",paymentStatus=" + paymentStatus +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("type", type);
        messageJson.put("chips", chips);
        messageJson.put("powerChips", powerChips);
        messageJson.put("chipsPick", new ListConverter<Long>().toJsonArray(chipsPick));
        messageJson.put("paymentStatus", paymentStatus);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        MessageJson messageJson = new MessageJson(string);
        type = messageJson.getInt("type");
        chips = messageJson.getInt("chips");
        powerChips = messageJson.getInt("powerChips");
        // The Long type argument is erased at run time, so the element objects in the list are
        // whatever ListConverter.toList builds from the array returned by getArray.
        chipsPick = new ListConverter<Long>().toList(messageJson.getArray("chipsPick"));
        paymentStatus = messageJson.getInt("paymentStatus");
    }
}
