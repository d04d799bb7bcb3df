/*
 * Carries a single integer package count. toJson writes it into the base message's JSON and
 * fromJson restores it from the same "packageCount" key; the constructor fixes the type code with
 * zero receiver and sender ids.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class PackageClaimResponse extends AbstractMessage {
    private int packageCount;

    public PackageClaimResponse() {
        super(2097205, 0l, 0l);
    }

    @Override
    public String toString() {
        return "PackageClaimResponse{" +
                "packageCount=" + packageCount +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("packageCount", packageCount);
        return messageJson;
    }

    @Override
    public void fromJson(String string) {
        super.fromJson(string);
        MessageJson messageJson = new MessageJson(string);
        packageCount = messageJson.getInt("packageCount");
    }

}
