/*
 * Carries one long, versionNo, as a message under the key "versionNo".
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class VersionUpdateRequest extends AbstractMessage {

        /**
         * Only fromJson assigns this field, and there is only the no-arg constructor. A freshly
         * built instance therefore serialises versionNo as 0.
         */
        private long versionNo;


        public VersionUpdateRequest() {
        super(2097180,0,0);
        }

        @Override
        public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VersionUpdateRequest{versionNo=").append(versionNo).append("}");
        return builder.toString();
        }

@Override
public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("versionNo",versionNo);
        return json;
        }

@Override
public void fromJson(String jsonStr) {
        // The superclass parses the shared part of the string before this class reads its own key
        // with getLong.
        super.fromJson(jsonStr);
        MessageJson json = new MessageJson(jsonStr);
        versionNo = json.getLong("versionNo");
        }
        }
