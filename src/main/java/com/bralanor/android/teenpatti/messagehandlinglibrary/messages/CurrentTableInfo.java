/*
 * Carries a single long table id on top of the AbstractMessage fields, written and read under the
 * key "tableId".
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class CurrentTableInfo extends AbstractMessage {
    private long tableId;

    public CurrentTableInfo() {
        // Passes 0 in the two places where the other constructor passes gameId and userId, and
        // leaves tableId at 0 until fromJson sets it.
        super(2097159, 0, 0);
    }

    public CurrentTableInfo(long gameId, long userId, long tableId) {
        // Uses the same first argument as the no-argument constructor, so both forms serialize
        // through the same base setup.
        super(2097159, gameId, userId);
        this.tableId = tableId;
    }

    public long getTableId() {
        return this.tableId;
    }

    @Override
    public String toString() {
        return "CurrentTableInfo{tableId=" + tableId + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("tableId", this.tableId);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        // Read as a long to match the long that toJson writes.
        this.tableId = jsonObject.getLong("tableId");
    }
}
