/*
 * Holds a report type code, a description, a list of cheat ids, an email and a game id, built
 * either empty for load or filled through the field constructor. load lets BaseMessage parse its
 * part first and then reads the five fields. toJson adds the same keys to the base object, so
 * toJson followed by load restores them.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class CheatReportRequest extends BaseMessage {

	private int reporttype;
	private String desc;
	private List cheatId;
	private String email;
	private long gameid;

	public CheatReportRequest() {
		super(4194373, 0L, 0L);
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		reporttype = jO.getInt("reporttype");
		desc = jO.getString("desc");
		// cheatId arrives as a nested JSON object that MessageListCodec turns into a List. toJson
		// re-encodes it with a new codec the same way.
		cheatId = new MessageListCodec().decode(jO.getJsonObject("cheatId"));
		email = jO.getString("email");
		gameid = jO.getLong("gameid");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putInt("reporttype", reporttype);
		jO.put("desc", desc);
		jO.put("cheatId", new MessageListCodec().encode(cheatId));
		jO.put("email", email);
		jO.putLong("gameid", gameid);
		return jO;
	}

	@Override
    public String toString() {
       return "CheatReportRequest{"
            + "reporttype=" + reporttype
            + ",desc=" + desc
            + ",cheatId=" + cheatId
            + ",email=" + email
            + ",gameid=" + gameid
            + "}";
    }

	public CheatReportRequest(long procId, long seqId, int reporttype, String desc, List cheatId, String email,
			long gameid) {
		// Uses the same constant as the empty constructor and passes procId and seqId through to
		// BaseMessage.
		super(4194373, procId, seqId);
		this.reporttype = reporttype;
		this.desc = desc;
		this.cheatId = cheatId;
		this.email = email;
		this.gameid = gameid;
	}
}
