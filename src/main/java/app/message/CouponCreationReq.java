/*
 * Carries a long chip amount and two int codes, type and tabType. It is built only through the
 * field constructor, which also hands procId and seqId to BaseMessage. toJson writes the three
 * fields after the base fields, and load reads them back after BaseMessage.load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class CouponCreationReq extends BaseMessage {

	private long chips;
	private int type;
	private int tabType;

	public CouponCreationReq(long procId, long seqId, long chips, int type, int tabType) {
		super(2097351, procId, seqId);
		this.chips = chips;
		this.type = type;
		this.tabType = tabType;
	}

	@Override
	public void load(String json) {
		super.load(json);
		JsonObject jO = new JsonObject(json);
		chips = jO.getLong("chips");
		type = jO.getInt("type");
		tabType = jO.getInt("tabType");
	}

	@Override
	public JsonObject toJson() {
		JsonObject jO = super.toJson();
		jO.putLong("chips", chips);
		jO.putInt("type", type);
		jO.putInt("tabType", tabType);
		return jO;
	}

	@Override
	public String toString() {
		return "CouponCreationReq{"
			+ "chips=" + chips
			+ ",type=" + type
			+ ",tabType=" + tabType
			+ "}";
    }
}
