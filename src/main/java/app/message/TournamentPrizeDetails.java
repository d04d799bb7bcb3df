/*
 * Prize details for one tournament: a long tournament id and a list of prize entries decoded with
 * MessageListCodec from the nested prizeDetailsList object. toJson writes the id and then encodes
 * the list back under the same key.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;
import java.util.List;

public class TournamentPrizeDetails extends BaseMessage {

  private long tournamentId;
  /**
   * Raw List set by load; getPrizeDetailsList returns this same instance.
   */
  private List prizeDetailsList;

  public TournamentPrizeDetails() {
    super(0x700008, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.tournamentId = jsonObject.getLong("tournamentId");
    this.prizeDetailsList = new MessageListCodec().decode(jsonObject.getJsonObject("prizeDetailsList"));
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    jsonObject.putLong("tournamentId",this.tournamentId);
    jsonObject.put("prizeDetailsList",new MessageListCodec().encode(this.prizeDetailsList));
    return jsonObject;
  }

  public List getPrizeDetailsList() {
    return this.prizeDetailsList;
  }

  public long getTournamentId() {
    return this.tournamentId;
  }

  @Override
  public String toString() {
    return "TournamentPrizeDetails{" + "tournamentId=" + tournamentId +","+ "prizeDetailsList=" + prizeDetailsList + "}";
  }
}
