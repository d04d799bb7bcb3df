/*
 * Message with a tournament id, a tier id, a time long and a nested TournamentTemplateDetails.
 * load reads the scalar fields, then has ObjectFactory build the nested message from its own JSON,
 * and toJson embeds the nested message's JSON.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class TournamentTierDetails extends BaseMessage {
    private long tournamentId;
    private int tierId;
    private long time;
    private TournamentTemplateDetails tournamentTemplateDetails;

    public TournamentTierDetails() {
        super(7340044, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        tournamentId = json.getLong("tournamentId");
        tierId = json.getInt("tierId");
        time = json.getLong("time");
        // The nested object's classID chooses what ObjectFactory creates, and anything other than
        // a TournamentTemplateDetails fails the cast here.
        tournamentTemplateDetails = (TournamentTemplateDetails) ObjectFactory.create(json.getJsonObject("tournamentTemplateDetails").getInt("classID"), json.getJsonObject("tournamentTemplateDetails").toString());
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putLong("tournamentId", tournamentId);
        json.putInt("tierId", tierId);
        json.putLong("time", time);
        // Throws NullPointerException if load has not run, since the no-arg constructor leaves the
        // nested object null.
        json.put("tournamentTemplateDetails", tournamentTemplateDetails.toJson());
        return json;
    }

    @Override
    public String toString() {
        return "TournamentTierDetails{tournamentId=" + tournamentId + ",tierId=" + tierId + ",time=" + time + ",tournamentTemplateDetails=" + tournamentTemplateDetails + "}";
    }

}
