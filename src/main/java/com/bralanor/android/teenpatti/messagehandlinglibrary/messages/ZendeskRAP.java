/*
 * Message made of seven text fields (name, email, subject, description, OS version, mobile type
 * and app version), written to and read from JSON under keys equal to the field names, alongside
 * the base header.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ZendeskRAP extends AbstractMessage{
    /**
     * All fields are private with no setters, so only fromJson can set them; a new instance holds
     * null in each.
     */
    private String name;
    private String email;
    private String subject;
    private String description;
    private String osVersion;
    private String mobileType;
    private String appVersion;

    public ZendeskRAP() {
        super(2097184, 0, 0);
    }

    public String toString() {
        return "ZendeskRAP{" +
                "name=" + name +
                ",email=" + email +
                ",subject=" + subject +
                ",description=" + description +
                ",osVersion=" + osVersion +
                ",mobileType=" + mobileType +
                ",appVersion=" + appVersion +
                "}";
    }

    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("name", name);
        json.put("email", email);
        json.put("subject", subject);
        json.put("description", description);
        json.put("osVersion", osVersion);
        json.put("mobileType", mobileType);
        json.put("appVersion", appVersion);
        return json;
    }

    public void fromJson(String message) {
        // The base call fills playerID first; what getString returns for an absent key is decided
        // by MessageJson, so each field takes whatever that returns.
        super.fromJson(message);
        MessageJson params = new MessageJson(message);
        name = params.getString("name");
        email = params.getString("email");
        subject = params.getString("subject");
        description = params.getString("description");
        osVersion = params.getString("osVersion");
        mobileType = params.getString("mobileType");
        appVersion = params.getString("appVersion");

    }
}
