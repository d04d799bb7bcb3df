/*
 * Carries an int msgId, a text, a language name, a status flag and msgName. load reads all five
 * from JSON, and toJson writes them back under the same keys. Getters cover msgId, msg and
 * msgName, so languageName and status are visible only through the JSON and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class MessageDetails extends BaseMessage {

    private int msgId;
    private String msg;
    private String languageName;
    private boolean status;
    private String msgName;

    public MessageDetails() {
        super(2097223, 0, 0);
    }

    /**
     * Calls the base load first, so the base fields are set before this class reads its five keys
     * from a second parse of the same string.
     */
    @Override
    public void load(String jsonData) {
        super.load(jsonData);
        JsonObject root = new JsonObject(jsonData);
        msgId = root.getInt("msgId");
        msg = root.getString("msg");
        languageName = root.getString("languageName");
        status = root.getBoolean("status");
        msgName = root.getString("msgName");
    }

    @Override
    public JsonObject toJson() {
        JsonObject root = super.toJson();
        root.putInt("msgId", msgId);
        root.put("msg", msg);
        root.put("languageName", languageName);
        root.putBoolean("status", status);
        root.put("msgName", msgName);
        return root;
    }

	public String getMsg() {
		return msg;
	}

	public int getMsgId() {
		return msgId;
	}

	public String getMsgName() {
		return msgName;
	}

	@Override
	public String toString() {
		return "MessageDetails{" + 
				"msgId=" + msgId +
				",msg=" + msg +
				",languageName=" + languageName +
				",status=" + status +
				",msgName=" + msgName +
				"}";
	}

}
