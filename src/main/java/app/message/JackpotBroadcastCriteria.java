/*
 * Carries player and image details as a TypedMessage. load lets the parent parse the text, then
 * reads the inherited messageType and seven fields of its own from the same JSON; toJson writes
 * all eight back under matching keys on top of the parent's output. Getters expose messageType,
 * fbUid, playerImageUrl and templateId.
 */
package app.message;

import app.json.JsonObject;
import app.message2.TypedMessage;

public class JackpotBroadcastCriteria extends TypedMessage {

    private long fbUid;
    private boolean premium;
    private boolean fixedLimit;
    private String playerImageUrl;
    private int templateId;
    private String customImageUrl;
    private int imageType;

    public JackpotBroadcastCriteria() {
        super(1048587, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        // messageType is the field inherited from TypedMessage; whatever the parent's load left in
        // it is replaced by the value under this key.
        messageType = jsonobject.getInt("messageType");
        fbUid = jsonobject.getLong("fbUid");
        premium = jsonobject.getBoolean("premium");
        fixedLimit = jsonobject.getBoolean("fixedLimit");
        // The two URL strings use getString and are written back with plain put, while the numbers
        // and flags use typed getters and putters.
        playerImageUrl = jsonobject.getString("playerImageUrl");
        templateId = jsonobject.getInt("templateId");
        customImageUrl = jsonobject.getString("customImageUrl");
        imageType = jsonobject.getInt("imageType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putInt("messageType", messageType);
        jsonobject.putLong("fbUid", fbUid);
        jsonobject.putBoolean("premium", premium);
        jsonobject.putBoolean("fixedLimit", fixedLimit);
        jsonobject.put("playerImageUrl", playerImageUrl);
        jsonobject.putInt("templateId", templateId);
        jsonobject.put("customImageUrl", customImageUrl);
        jsonobject.putInt("imageType", imageType);
        return jsonobject;
    }

    @Override
    public int getMessageType() {
        return messageType;
    }

    public long getFbUid() {
        return fbUid;
    }

    public String getPlayerImageUrl() {
        return playerImageUrl;
    }

    public int getTemplateId() {
        return templateId;
    }

    @Override
    public String toString() {
        return "JackpotBroadcastCriteria{messageType=" + messageType + ",fbUid=" + fbUid + ",premium=" + premium
                + ",fixedLimit=" + fixedLimit + ",playerImageUrl=" + playerImageUrl + ",templateId=" + templateId
                + ",customImageUrl=" + customImageUrl + ",imageType=" + imageType + "}";
    }
}
