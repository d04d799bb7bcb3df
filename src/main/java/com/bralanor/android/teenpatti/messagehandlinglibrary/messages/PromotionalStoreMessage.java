/*
 * Describes a promotional store popup: texts (header, message, left, right, full), timing values,
 * a graphic id, a popup switch, a sticker and a deal name. It converts to and from MessageJson
 * with one key per field. rightMessage is the exception and uses the key "rightessage" in toJson,
 * fromJson and toString alike. Getters exist for the first eight fields only. fullMessage, sticker
 * and dealName are reachable only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PromotionalStoreMessage extends AbstractMessage {
    private String header;
    private String message;
    /**
     * autoClose and duration are longs, read with getLong and written as longs.
     */
    private long autoClose;
    private long duration;
    private int graphicId;
    private String leftMessage;
    private String rightMessage;  // serialized under the key "rightessage"
    /**
     * An int rather than a boolean, so it is read with getInt and any integer value passes through
     * unchanged.
     */
    private int enablePopup;
    private String fullMessage;
    private String sticker;
    private String dealName;

    public PromotionalStoreMessage() {
        // Fixed class identifier with zero receiver and sender.
        super(2097296, 0L, 0L);
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public long getAutoClose() {
        return autoClose;
    }

    public long getDuration() {
        return duration;
    }

    public int getGraphicId() {
        return graphicId;
    }

    public String getLeftMessage() {
        return leftMessage;
    }

    public String getRightMessage() {
        return rightMessage;
    }

    public int getEnablePopup() {
        return enablePopup;
    }

    @Override
    public String toString() {
        // The label for rightMessage follows its JSON key.
        return ("PromotionalStoreMessage" + "{" +
                "header=" + header + "," +
                "message=" + message + "," +
                "autoClose=" + autoClose + "," +
                "duration=" + duration + "," +
                "graphicId=" + graphicId + "," +
                "leftMessage=" + leftMessage + "," +
                "rightessage=" + rightMessage + "," +
                "enablePopup=" + enablePopup + "," +
                "fullMessage=" + fullMessage + "," +
                "sticker=" + sticker + "," +
                "dealName=" + dealName +
                "}");
    }

    @Override
    public MessageJson toJson() {
        // Starts from the base class JSON and adds the eleven fields.
        MessageJson messageJson = super.toJson();
        messageJson.put("header", header);
        messageJson.put("message", message);
        messageJson.put("autoClose", autoClose);
        messageJson.put("duration", duration);
        messageJson.put("graphicId", graphicId);
        messageJson.put("leftMessage", leftMessage);
        // Must stay identical to the key read in fromJson, or rightMessage would not survive a
        // round trip.
        messageJson.put("rightessage", rightMessage);
        messageJson.put("enablePopup", enablePopup);
        messageJson.put("fullMessage", fullMessage);
        messageJson.put("sticker", sticker);
        messageJson.put("dealName", dealName);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // Base keys are read first; this class then parses the same text again for its own fields.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.header = messageJson.getString("header");
        this.message = messageJson.getString("message");
        this.autoClose = messageJson.getLong("autoClose");
        this.duration = messageJson.getLong("duration");
        this.graphicId = messageJson.getInt("graphicId");
        this.leftMessage = messageJson.getString("leftMessage");
        // Reads the same key that toJson writes for rightMessage.
        this.rightMessage = messageJson.getString("rightessage");
        this.enablePopup = messageJson.getInt("enablePopup");
        this.fullMessage = messageJson.getString("fullMessage");
        this.sticker = messageJson.getString("sticker");
        this.dealName = messageJson.getString("dealName");
    }

}
