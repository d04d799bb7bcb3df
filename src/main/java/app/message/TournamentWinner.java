/*
 * Reports one tournament result under type code 7340043: the player's id, the rank, a nested
 * PrizeDetails, the number of players and the tournament id. The prize sits under "prizeDetails".
 * Its "classID" tells ObjectFactory.create which class to build from the nested object's text, and
 * the result is then cast to PrizeDetails.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class TournamentWinner extends BaseMessage{
    private long tplayerId;
    /**
     * rank is stored as given, and nothing here checks it against noOfPlayers; rank 12 of 10 loads
     * unchanged.
     */
    private int rank;
    private PrizeDetails prizeDetails;
    private int noOfPlayers;
    private long tournamentId;
    public TournamentWinner(){
        super(7340043,0L,0L);
    }

    @Override
    public void load(String jsonString){
        super.load(jsonString);
        JsonObject json = new JsonObject(jsonString);
        tplayerId = json.getLong("tplayerId");
        rank = json.getInt("rank");
        // A classID naming a class that is not PrizeDetails or a subclass fails the cast with
        // ClassCastException.
        prizeDetails = (PrizeDetails)ObjectFactory.create(json.getJsonObject("prizeDetails").getInt("classID"),json.getJsonObject("prizeDetails").toString());
        noOfPlayers = json.getInt("noOfPlayers");
        tournamentId = json.getLong("tournamentId");
    }
    @Override
    public JsonObject toJson(){
        JsonObject json =super.toJson();
        json.putLong("tplayerId", tplayerId);
        json.putInt("rank", rank);
        // prizeDetails must already be set by load, since the no-argument constructor leaves it
        // null and this line calls toJson on it.
        json.put("prizeDetails", prizeDetails.toJson());
        json.putInt("noOfPlayers", noOfPlayers);
        json.putLong("tournamentId", tournamentId);

        return json;
    }


    public int getNoOfPlayers() {
        return noOfPlayers;
    }

    public PrizeDetails getPrizeDetails() {
        return prizeDetails;
    }

    public int getRank() {
        return rank;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    @Override
    public String toString() {
        return "TournamentWinner{" +
                "tplayerId=" + tplayerId+ "," + 
                "rank=" + rank+ "," + 
                "prizeDetails=" + prizeDetails+ "," + 
                "noOfPlayers=" + noOfPlayers+ "," + 
                "tournamentId=" + tournamentId+ 
                "}";
    }

}
