/*
 * Carries seven values: targetSuit, senderId, two tab counts, reqType, msg and helptag. load reads
 * them from JSON after the base fields, and toJson writes them back under the same keys. Only the
 * no-argument constructor exists and there are no setters, so the values come from load alone.
 * Every field but targetSuit has a getter; targetSuit appears only in the JSON and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class InviteUpdatesDetails extends BaseMessage {

    private int targetSuit;
    /**
     * This class's own sender id, filled from the "senderId" key; the base constructor receives 0
     * for both ids here.
     */
    private long senderId;
    private int sendTabCnt;
    private int giftTabCnt;
    private int reqType;
    private String msg;
    private boolean helptag;

    public InviteUpdatesDetails() {
        super(18874408, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject root = new JsonObject(str);
        this.targetSuit = root.getInt("targetSuit");
        this.senderId = root.getLong("senderId");
        this.sendTabCnt = root.getInt("sendTabCnt");
        this.giftTabCnt = root.getInt("giftTabCnt");
        this.reqType = root.getInt("reqType");
        this.msg = root.getString("msg");
        this.helptag = root.getBoolean("helptag");
    }

    @Override
    public JsonObject toJson() {
        JsonObject root = super.toJson();
        root.putInt("targetSuit", targetSuit);
        root.putLong("senderId", senderId);
        root.putInt("sendTabCnt", sendTabCnt);
        root.putInt("giftTabCnt", giftTabCnt);
        root.putInt("reqType", reqType);
        root.put("msg", msg);
        root.putBoolean("helptag", helptag);

        return root;
    }

	public int getGiftTabCnt() {
		return giftTabCnt;
	}

	public String getMsg() {
		return msg;
	}

	public int getReqType() {
		return reqType;
	}

	public int getSendTabCnt() {
		return sendTabCnt;
	}

	public long getSenderId() {
		return senderId;
	}

	public boolean isHelptag() {
		return helptag;
	}

	@Override
	public String toString() {
		return "InviteUpdatesDetails{" +
				"targetSuit=" + targetSuit +
				",senderId=" + senderId +
				",sendTabCnt=" + sendTabCnt +
				",giftTabCnt=" + giftTabCnt +
				",reqType=" + reqType +
				",msg=" + msg +
				",helptag=" + helptag +
				"}";
	}

}
