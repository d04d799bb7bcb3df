/*
 * Holds an education type, a school id and a school name. load is the only place these are set,
 * since the class has no setters and no field constructor. The wire keys are all lower case
 * ("edutype", "eduschoolid", "eduschoolname") while the fields are camel case. toJson writes back
 * the same keys that load reads.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class Education
extends BaseMessage {
    private String eduType;
    private long eduSchoolId;
    private String eduSchoolName;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        this.eduType = data.getString("edutype");
        this.eduSchoolId = data.getLong("eduschoolid");
        this.eduSchoolName = data.getString("eduschoolname");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putValue("edutype", this.eduType);
        json.putLong("eduschoolid", this.eduSchoolId);
        json.putValue("eduschoolname", this.eduSchoolName);
        return json;
    }

    public Education() {
        super(Education.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // On an instance that was never loaded, this prints
        // Education{edutype=null,eduschoolid=0,eduschoolname=null}.
        sb.append("Education{edutype=").append(this.eduType).append(",eduschoolid=").append(this.eduSchoolId).append(",eduschoolname=").append(this.eduSchoolName).append("}");
        return sb.toString();
    }

    public static final int UID = 0x200002;
}
