/*
 * Sends the chosen variation type, a single int, as a message. The three-argument constructor
 * passes orbitId and sessionId to the superclass, using the same first argument as the no-arg
 * form, which passes zeros instead.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VariationSelectRequest extends AbstractMessage {

        private int variationType;


        public VariationSelectRequest() {
        super(4194345,0,0);
        }

        public VariationSelectRequest(long orbitId, long sessionId, int variationType ){
        super(4194345,orbitId,sessionId);
        this.variationType = variationType;
        }

        @Override
        public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VariationSelectRequest{variationType=").append(variationType).append("}");
        return builder.toString();
        }

@Override
public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("variationType",variationType);
        return json;
        }

@Override
public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        MessageJson json = new MessageJson(jsonStr);
        // Read with getInt under the key toJson writes, so the value round-trips unchanged.
        variationType = json.getInt("variationType");
        }
        }
