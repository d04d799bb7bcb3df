/*
 * Carries five lists (all templates, eligible template ids, images, streak details and
 * challenges), six boolean flags, a game id and a mega bonus template number. All thirteen values
 * come only from load, since there are no setters and no field constructor. Each list travels as a
 * nested JSON object that a new MessageListCodec decodes in load and encodes in toJson. load and
 * toJson handle the same keys in the same order, so toJson output can be loaded again.
 */
package app.message;

import java.util.List;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

public class NLBootResponse
extends BaseMessage {
    private List allTemplates;
    private List eligibleTemplateIds;
    private boolean variation;
    private boolean betRummy;
    private List imageList;
    private boolean recon;
    private boolean multiTable;
    private int gameId;
    private boolean ccdType;
    private List streakDetails;
    private int megaBonusTemplate;
    private List challengeList;
    private boolean varOutSide;
    @Override
    public void load(String payload) {
        super.load(payload);
        JsonObject data = new JsonObject(payload);
        // The wire keys keep their mixed forms ("getAllTemplate", "eligibleTemplateId",
        // "IsBetRummy", "ImageList", "sdStreakDet"), which differ from the field names. Each one
        // must match its counterpart in toJson exactly.
        this.allTemplates = new MessageListCodec().decode(data.getJsonObject("getAllTemplate"));
        this.eligibleTemplateIds = new MessageListCodec().decode(data.getJsonObject("eligibleTemplateId"));
        this.variation = data.getBoolean("variation");
        this.betRummy = data.getBoolean("IsBetRummy");
        this.imageList = new MessageListCodec().decode(data.getJsonObject("ImageList"));
        this.recon = data.getBoolean("recon");
        this.multiTable = data.getBoolean("multiTable");
        this.gameId = data.getInt("gameId");
        this.ccdType = data.getBoolean("ccdType");
        // The "sdStreakDet" object becomes streakDetails, and getStreakDetails returns that list
        // directly.
        this.streakDetails = new MessageListCodec().decode(data.getJsonObject("sdStreakDet"));
        this.megaBonusTemplate = data.getInt("megaBonusTemplate");
        this.challengeList = new MessageListCodec().decode(data.getJsonObject("challengeList"));
        this.varOutSide = data.getBoolean("varOutSide");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        // Lists are encoded in the same order that load decodes them. On an instance that was
        // never loaded, each list field is still null and is passed to encode as is.
        json.putValue("getAllTemplate", new MessageListCodec().encode(this.allTemplates));
        json.putValue("eligibleTemplateId", new MessageListCodec().encode(this.eligibleTemplateIds));
        json.putBoolean("variation", this.variation);
        json.putBoolean("IsBetRummy", this.betRummy);
        json.putValue("ImageList", new MessageListCodec().encode(this.imageList));
        json.putBoolean("recon", this.recon);
        json.putBoolean("multiTable", this.multiTable);
        json.putInt("gameId", this.gameId);
        json.putBoolean("ccdType", this.ccdType);
        json.putValue("sdStreakDet", new MessageListCodec().encode(this.streakDetails));
        json.putInt("megaBonusTemplate", this.megaBonusTemplate);
        json.putValue("challengeList", new MessageListCodec().encode(this.challengeList));
        json.putBoolean("varOutSide", this.varOutSide);
        return json;
    }

    /**
     * Like the other list getters, this returns the stored raw List itself. Its elements are typed
     * as Object, so the caller must cast them.
     */
    public List getEligibleTemplateIds() {
        return this.eligibleTemplateIds;
    }

    public List getAllTemplates() {
        return this.allTemplates;
    }

    public List getStreakDetails() {
        return this.streakDetails;
    }

    public boolean getCcdType() {
        return this.ccdType;
    }

    public boolean getRecon() {
        return this.recon;
    }

    public boolean getVarOutSide() {
        return this.varOutSide;
    }

    public boolean getVariation() {
        return this.variation;
    }

    public NLBootResponse() {
        super(NLBootResponse.UID, 0, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Labels are the wire keys, not the field names. For example, getAllTemplate= shows
        // allTemplates and sdStreakDet= shows streakDetails.
        sb.append("NLBootResponse{getAllTemplate=").append(this.allTemplates).append(",eligibleTemplateId=").append(this.eligibleTemplateIds).append(",variation=").append(this.variation).append(",IsBetRummy=").append(this.betRummy).append(",ImageList=").append(this.imageList).append(",recon=").append(this.recon).append(",multiTable=").append(this.multiTable).append(",gameId=").append(this.gameId).append(",ccdType=").append(this.ccdType).append(",sdStreakDet=").append(this.streakDetails).append(",megaBonusTemplate=").append(this.megaBonusTemplate).append(",challengeList=").append(this.challengeList).append(",varOutSide=").append(this.varOutSide).append("}");
        return sb.toString();
    }

    public static final int UID = 0x300010;
}
