/*
 * Carries a person's profile values (fbUid, link, gender, names, two lists and a token) between
 * JSON and fields. The full constructor fills everything for building a message; the no-argument
 * one leaves the fields empty until load. load and toJson use the same keys. The two lists pass
 * through MessageListCodec in both directions, so in JSON they appear as nested objects rather
 * than arrays.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class FacebookDetails extends BaseMessage {

    private long fbUid;
    private String link;
    private String gender;
    private String fName;
    private String lName;
    private List education;
    private List work;
    private String fbBusinessToken;

    /**
     * Stores both list references as given, so the caller and this message share the same lists.
     */
    public FacebookDetails(long receiverID, long senderID, long fbUid, String link,
                           String gender, String fName, String lName, List education,
                           List work, String fbBusinessToken) {
        super(2097227, receiverID, senderID);
        this.fbUid = fbUid;
        this.link = link;
        this.gender = gender;
        this.fName = fName;
        this.lName = lName;
        this.education = education;
        this.work = work;
        this.fbBusinessToken = fbBusinessToken;
    }

    public FacebookDetails() {
        super(2097227, 0, 0);
    }

    /**
     * Loads the base fields first, then parses the same string again to read this class's keys.
     */
    @Override
    public void load(String jsonData) {
        super.load(jsonData);
        JsonObject root = new JsonObject(jsonData);
        fbUid = root.getLong("fbUid");
        link = root.getString("link");
        gender = root.getString("gender");
        fName = root.getString("fName");
        lName = root.getString("lName");
        // Each list gets its own codec instance and is decoded from the nested object under its
        // key.
        education = (new MessageListCodec()).decode(root.getJsonObject("education"));
        work = (new MessageListCodec()).decode(root.getJsonObject("work"));
        fbBusinessToken = root.getString("fbBusinessToken");
    }

    @Override
    public JsonObject toJson() {
        JsonObject root = super.toJson();
        root.putLong("fbUid", fbUid);
        root.put("link", link);
        root.put("gender", gender);
        root.put("fName", fName);
        root.put("lName", lName);
        root.put("education", (new MessageListCodec()).encode(education));
        root.put("work", (new MessageListCodec()).encode(work));
        // fbBusinessToken is written like every other field, so it appears in both the JSON and
        // the toString output.
        root.put("fbBusinessToken", fbBusinessToken);
        return root;
    }

    @Override
    public String toString() {
        return "FacebookDetails{" + "fbUid=" + fbUid +
                ",link=" + link +
                ",gender=" + gender +
                ",fName=" + fName +
                ",lName=" + lName +
                ",education=" + education +
                ",work=" + work +
                ",fbBusinessToken=" + fbBusinessToken +
                "}";
    }

}
