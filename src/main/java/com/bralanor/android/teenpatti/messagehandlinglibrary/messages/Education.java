/*
 * Holds an education entry: a type string, a long school id and a school name. All of its JSON
 * keys are lowercase ("edutype", "eduschoolid", "eduschoolname") and differ from the camel-case
 * field names. There are no getters or setters, so fromJson is the only way its values are set.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class Education extends AbstractMessage {
    private String eduType;
    private long eduSchoolId;
    private String eduSchoolName;

    public Education() {
        super(2097154, 0, 0);
    }

    @Override
    public String toString() {
        // The labels use the same lowercase keys as the JSON, not the field names.
        return "Education{edutype=" + eduType + ",eduschoolid=" + eduSchoolId + ",eduschoolname=" + eduSchoolName + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("edutype", this.eduType);
        jsonObject.put("eduschoolid", this.eduSchoolId);
        jsonObject.put("eduschoolname", this.eduSchoolName);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        this.eduType = jsonObject.getString("edutype");
        // The school id is a long, so it is read with getLong to match how toJson writes it.
        this.eduSchoolId = jsonObject.getLong("eduschoolid");
        this.eduSchoolName = jsonObject.getString("eduschoolname");
    }
}
