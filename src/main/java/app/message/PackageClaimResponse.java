/*
 * Response with a single int, packageCount, read in load and appended in toJson under the same
 * key. No getter is declared, so toString is the only other place the value appears.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PackageClaimResponse extends BaseMessage {
    private int packageCount;

    public PackageClaimResponse() {
        super(2097205, 0L, 0L);
    }

    @Override
    public void load(String json) {
        super.load(json);
        JsonObject object = new JsonObject(json);
        this.packageCount = object.getInt("packageCount");
    }

    @Override
    public JsonObject toJson() {
        JsonObject object = super.toJson();
        object.putInt("packageCount", this.packageCount);
        return object;
    }

    @Override
    public String toString() {
        return "PackageClaimResponse{packageCount=" + this.packageCount + "}";
    }
}
