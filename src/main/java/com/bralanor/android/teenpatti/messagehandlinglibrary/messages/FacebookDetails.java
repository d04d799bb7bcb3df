/*
 * Holds a numeric user id, a link, gender, first and last names, lists of education and work
 * entries and a token string as one message. The full constructor fills every field for sending;
 * toJson writes each under its own key with both lists turned into arrays by ListConverter, and
 * fromJson reads them back after the base fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class FacebookDetails extends AbstractMessage {

    private long fbUid;
    private String link;
    private String gender;
    private String fName;
    private String lName;
    private List<Education> education;
    private List<Work> work;
    private String fbBusinessToken;

    public FacebookDetails() {
        super(0x20004B, 0L, 0L);
    }

    /**
     * Both lists are kept by reference, so changes the caller makes to them later are seen when
     * toJson runs.
     */
    public FacebookDetails(long receiverUID, long senderUID, long fbUid, String link, String gender, String fName, String lName, List<Education> education, List<Work> work, String fbBusinessToken) {
        super(0x20004B, receiverUID, senderUID);
        this.fbUid = fbUid;
        this.link = link;
        this.gender = gender;
        this.fName = fName;
        this.lName = lName;
        this.education = education;
        this.work = work;
        this.fbBusinessToken = fbBusinessToken;
    }

    @Override
    public String toString() {
        return "FacebookDetails{"
                + "fbUid=" + fbUid + ","
                + "link=" + link + ","
                + "gender=" + gender + ","
                + "fName=" + fName + ","
                + "lName=" + lName + ","
                + "education=" + education + ","
                + "work=" + work + ","
                + "fbBusinessToken=" + fbBusinessToken + "}";
    }

    @Override
    public MessageJson toJson() {
        final MessageJson json = super.toJson();
        json.put("fbUid", fbUid);
        json.put("link", link);
        json.put("gender", gender);
        json.put("fName", fName);
        json.put("lName", lName);
        // Education and work are converted separately, each by its own ListConverter, so their
        // entries stay under their own keys.
        json.put("education", new ListConverter().toArray(education));
        json.put("work", new ListConverter().toArray(work));
        json.put("fbBusinessToken", fbBusinessToken);
        return json;
    }

    @Override
    public void fromJson(String jsonStr) {
        super.fromJson(jsonStr);
        final MessageJson json = new MessageJson(jsonStr);
        fbUid = json.getLong("fbUid");
        link = json.getString("link");
        gender = json.getString("gender");
        fName = json.getString("fName");
        lName = json.getString("lName");
        // Each array becomes a new list that takes the place of whatever the constructor stored.
        education = new ListConverter().toList(json.getArray("education"));
        work = new ListConverter().toList(json.getArray("work"));
        fbBusinessToken = json.getString("fbBusinessToken");
    }
}
