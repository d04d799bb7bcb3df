/*
 * Sends a code string as a message. The three-argument constructor sets the code and passes
 * orbitId and sessionId to the superclass. toJson and fromJson move the code under the key "code".
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VerifyCode extends AbstractMessage {

        private String code;


        /**
         * Leaves code null. The superclass gets zeros where the other constructor passes orbitId
         * and sessionId.
         */
        public VerifyCode() {
        super(5242891,0,0);
        }

        public VerifyCode(long orbitId, long sessionId, String code ){
        super(5242891,orbitId,sessionId);
        this.code = code;
        }

        @Override
        public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VerifyCode{code=").append(code).append("}");
        return builder.toString();
        }

@Override
public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("code",code);
        return json;
        }

@Override
public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        MessageJson json = new MessageJson(jsonStr);
        code = json.getString("code");
        }
        }
