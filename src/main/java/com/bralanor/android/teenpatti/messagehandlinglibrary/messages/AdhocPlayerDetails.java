/*
 * Packs a phone number, an email and a gid into a message with code 2097288. The object is either
 * built directly through the five-argument constructor or filled from JSON. toJson and fromJson
 * use the keys phone, email and gid on top of the superclass keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class AdhocPlayerDetails extends AbstractMessage {
    /**
     * phone is a long, so a ten-digit value such as 9876543210 fits, whereas it would overflow an
     * int, whose maximum is 2147483647. A leading zero cannot be represented in a numeric field.
     */
    private long phone;
    private String email;
    private int gid;

    public AdhocPlayerDetails() {
        super(2097288, 0, 0);
    }

    /**
     * playerId and receiverId go to the superclass. The other three arguments are stored as given,
     * with no check on email format or null.
     */
    public AdhocPlayerDetails(long playerId, long receiverId, long phone, String email, int gid) {
        super(2097288, playerId, receiverId);
        this.phone = phone;
        this.email = email;
        this.gid = gid;
    }

    @Override
    public String toString() {
        return "AdhocPlayerDetails{phone=" + this.phone +
                ",email=" + this.email +
                ",gid=" + this.gid +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("phone", this.phone);
        json.put("email", this.email);
        json.put("gid", this.gid);
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.phone = json.getLong("phone");
        this.email = json.getString("email");
        this.gid = json.getInt("gid");
    }
}
