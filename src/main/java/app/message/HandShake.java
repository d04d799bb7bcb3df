/*
 * Carries a service number, fbUid, a recon flag, a game id, a sessionId and a deviceId. The full
 * constructor sets them along with the ids, and the no-argument one leaves them at defaults for
 * load. load and toJson share the same six keys, and toString lists all six but none of the base
 * fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class HandShake extends BaseMessage {

    private int serviceID;
		private long fbUid;
    private boolean recon;
    private int gameId;
    private String sessionId;
    private String deviceId;

    public HandShake() {
        super(1048580, 0, 0);
    }

    @Override
    public void load(String jsonData) {
        // Loads the base fields first, then reads the six keys from a second parse of the same
        // string.
        super.load(jsonData);
        JsonObject root = new JsonObject(jsonData);
        serviceID = root.getInt("serviceID");
        fbUid = root.getLong("fbUid");
        recon = root.getBoolean("recon");
        gameId = root.getInt("gameId");
        sessionId = root.getString("sessionId");
        deviceId = root.getString("deviceId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject root = super.toJson();
        root.putInt("serviceID", serviceID);
        root.putLong("fbUid", fbUid);
        root.putBoolean("recon", recon);
        root.putInt("gameId", gameId);
        root.put("sessionId", sessionId);
        root.put("deviceId", deviceId);
        return root;
    }

    @Override
    public String toString() {
    	return "HandShake{" + "serviceID=" + serviceID +
    						 ",fbUid=" + fbUid +
                ",recon=" + recon +
                ",gameId=" + gameId +
                ",sessionId=" + sessionId +
                ",deviceId=" + deviceId +
                "}";
	}

	/**
	 * Takes every field in the order it is declared, after the receiver and sender ids that go to
	 * the base constructor.
	 */
	public HandShake(long receiverID, long senderID, int serviceID,
			long fbUid, boolean recon, int gameId, String sessionId,
			String deviceId) {
        super(1048580, receiverID, senderID);
        this.serviceID = serviceID;
        this.fbUid = fbUid;
        this.recon = recon;
        this.gameId = gameId;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
    }

}
