/*
 * Message carrying one long tableId, filled either by the three-argument constructor or by load,
 * and written back by toJson under the same key.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CurrentTableInfo extends BaseMessage {
    private long tableId;

    public CurrentTableInfo() {
        // Leaves receiver, sender and tableId at zero, so getTableId returns 0 until load runs.
        super(2097159, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        tableId = json.getLong("tableId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("tableId", tableId);
        return json;
    }

    public long getTableId() {
        return tableId;
    }

    @Override
    public String toString() {
        return "CurrentTableInfo{tableId=" + tableId + "}";
    }

    public CurrentTableInfo(long receiverId, long senderId, long tableId) {
        super(2097159, receiverId, senderId);
        this.tableId = tableId;
    }

}
