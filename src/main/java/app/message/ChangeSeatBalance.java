/*
 * Carries a seat balance change: a player id, an updated balance, a seat id, force tokens and a
 * mini-game flag. These values come only from load, since there are no setters and no field
 * constructor. toJson writes them back under the same wire keys. The wire keys differ from the
 * field names; for example, playerId travels as "gplayerID" and updateBalance as "updateBal".
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ChangeSeatBalance
extends BaseMessage {
    private long playerId;
    private long updateBalance;
    private int seatId;
    private long forceTokens;
    private boolean miniGameUpdate;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        // The key strings here must stay identical to those in toJson. Otherwise a value written
        // by toJson no longer lands in the matching field on load.
        this.playerId = data.getLong("gplayerID");
        this.updateBalance = data.getLong("updateBal");
        this.seatId = data.getInt("seatId");
        this.forceTokens = data.getLong("forceTokens");
        // The boolean is read from "isMiniGameUpdate" but stored in miniGameUpdate, without the
        // prefix.
        this.miniGameUpdate = data.getBoolean("isMiniGameUpdate");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("gplayerID", this.playerId);
        json.putLong("updateBal", this.updateBalance);
        json.putInt("seatId", this.seatId);
        json.putLong("forceTokens", this.forceTokens);
        json.putBoolean("isMiniGameUpdate", this.miniGameUpdate);
        return json;
    }

    public ChangeSeatBalance() {
        super(ChangeSeatBalance.UID, 0, 0);
    }

    public long getForceTokens() {
        return this.forceTokens;
    }

    public long getPlayerId() {
        return this.playerId;
    }

    public long getUpdateBalance() {
        return this.updateBalance;
    }

    public boolean getMiniGameUpdate() {
        return this.miniGameUpdate;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Labels use the wire keys. After loading gplayerID 7, updateBal 500 and seatId 2, with
        // the other keys at 0 and false, this prints
        // ChangeSeatBalance{gplayerID=7,updateBal=500,seatId=2,forceTokens=0,isMiniGameUpdate=false}.
        sb.append("ChangeSeatBalance{gplayerID=").append(this.playerId).append(",updateBal=").append(this.updateBalance).append(",seatId=").append(this.seatId).append(",forceTokens=").append(this.forceTokens).append(",isMiniGameUpdate=").append(this.miniGameUpdate).append("}");
        return sb.toString();
    }

    public static final int UID = 0x400014;
}
