/*
 * Holds an employer id as a long and an employer name, read from JSON after the base class load
 * and written back under the same keys by toJson. It has no getters, so both can be seen only
 * through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class Work extends BaseMessage {

    private long workemployerid;
    private String workemployername;

    public Work() {
        super(2097155,0,0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject object = new JsonObject(str);
        workemployerid = object.getLong("workemployerid");
        workemployername = object.getString("workemployername");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("workemployerid",workemployerid);
        json.put("workemployername",workemployername);
        return json;
    }

    @Override
    public String toString() {
        return "Work{" +
                "workemployerid=" + workemployerid +
                ",workemployername=" + workemployername +
                "}";
    }
}
