/*
 * Carries a player sequence list, a dealer value, a pot size, a recon flag and a game id. All five
 * values come only from load, and the getters expose them. toJson writes them back under identical
 * keys. playerSeq is converted by MessageListCodec to and from a nested JSON object, not read as a
 * plain array.
 */
package app.message;

import java.util.List;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

public class GameSetup
extends BaseMessage {
    private List playerSeq;
    private long dealer;
    private long potSize;
    private boolean recon;
    private long gameId;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        // A new MessageListCodec is created for this one decode, and toJson creates another for
        // its encode.
        this.playerSeq = new MessageListCodec().decode(data.getJsonObject("playerSeq"));
        this.dealer = data.getLong("dealer");
        this.potSize = data.getLong("potSize");
        this.recon = data.getBoolean("recon");
        this.gameId = data.getLong("gameId");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putValue("playerSeq", new MessageListCodec().encode(this.playerSeq));
        json.putLong("dealer", this.dealer);
        json.putLong("potSize", this.potSize);
        json.putBoolean("recon", this.recon);
        json.putLong("gameId", this.gameId);
        return json;
    }

    public long getDealer() {
        return this.dealer;
    }

    public long getGameId() {
        return this.gameId;
    }

    /**
     * Raw List, so elements come back typed as Object and callers must cast them. The list
     * returned is the stored field itself, so edits through it change what toJson later encodes.
     */
    public List getPlayerSeq() {
        return this.playerSeq;
    }

    public long getPotSize() {
        return this.potSize;
    }

    public boolean getRecon() {
        return this.recon;
    }

    public GameSetup() {
        super(GameSetup.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // playerSeq is appended through the list's own toString, so how its elements look depends
        // on the objects MessageListCodec produced.
        sb.append("GameSetup{playerSeq=").append(this.playerSeq).append(",dealer=").append(this.dealer).append(",potSize=").append(this.potSize).append(",recon=").append(this.recon).append(",gameId=").append(this.gameId).append("}");
        return sb.toString();
    }

    public static final int UID = 0x400012;
}
