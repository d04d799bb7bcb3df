/*
 * Request for one tournament: a long tournament id and an int game id. It is either built empty
 * and filled by load, or filled at once by the full constructor.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class GetTournamentInfo extends BaseMessage {
   private long tournamentId;
   private int gameId;

   public GetTournamentInfo() {
      super(7340053, 0L, 0L);
   }

   @Override
   public void load(String json) {
      super.load(json);
      JsonObject data = new JsonObject(json);
      // The id is a long while gameId is an int; keep getLong and putLong here so ids above the
      // int range stay whole.
      this.tournamentId = data.getLong("tournamentId");
      this.gameId = data.getInt("gameId");
   }

   @Override
   public JsonObject toJson() {
      JsonObject obj = super.toJson();
      obj.putLong("tournamentId", this.tournamentId);
      obj.putInt("gameId", this.gameId);
      return obj;
   }

   @Override
   public String toString() {
      String result = "GetTournamentInfo{tournamentId=" + this.tournamentId + ",gameId=" + this.gameId + "}";
      return result;
   }

   public GetTournamentInfo(long first, long second, long tournamentId, int gameId) {
      super(7340053, first, second);
      this.tournamentId = tournamentId;
      this.gameId = gameId;
   }
}
