/*
 * Request with one long versionNo, read by load and written by toJson under the same key. With
 * only the no-arg constructor, load is the only way to set it.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class VersionUpdateRequest extends BaseMessage {
    private long versionNo;

    public VersionUpdateRequest() {
        super(2097180, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        versionNo = json.getLong("versionNo");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("versionNo", versionNo);
        return json;
    }

    @Override
    public String toString() {
        return "VersionUpdateRequest{versionNo=" + versionNo + "}";
    }

}
