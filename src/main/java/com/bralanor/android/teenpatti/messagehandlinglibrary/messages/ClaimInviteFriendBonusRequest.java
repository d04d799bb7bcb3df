/*
 * A message with no fields of its own. The constructor fixes the message code, and toJson and
 * fromJson leave all handling to the superclass.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ClaimInviteFriendBonusRequest extends AbstractMessage {

    public ClaimInviteFriendBonusRequest() {
        super(2097192, 0L, 0L);
    }
    @Override
    public MessageJson toJson() {
        // Returns the superclass's JSON unchanged, because this class has nothing to add to it.
        return super.toJson();
    }
    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        // no fields of its own; the payload is only parsed
        new MessageJson(json);

    }
    @Override
    public String toString() {
        // Prints an empty field list, "{}", because no fields are declared.
        return "ClaimInviteFriendBonusRequest" +
        			"{}";
    }
}
