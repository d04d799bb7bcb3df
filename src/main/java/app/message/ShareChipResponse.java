/*
 * Response with four integers, chip type, amount, status and powerChip, set only by load and
 * written back under identical keys by toJson; none has a getter, so callers see them only through
 * toJson or toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ShareChipResponse extends BaseMessage {

	private int chipType;
	private int chipAmt;
	private int status;
	private int powerChip;

	public ShareChipResponse() {
		super(2097196, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		chipType = jsonobj.getInt("chipType");
		// chipAmt is an int read with getInt, so it holds at most 2147483647.
		chipAmt = jsonobj.getInt("chipAmt");
		status = jsonobj.getInt("status");
		powerChip = jsonobj.getInt("powerChip");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.putInt("chipType", chipType);
		obj.putInt("chipAmt", chipAmt);
		obj.putInt("status", status);
		obj.putInt("powerChip", powerChip);
		return obj;
	}

	@Override
	public String toString() {
		return "ShareChipResponse{chipType=" + chipType + ",chipAmt="
				+ chipAmt + ",status=" + status + ",powerChip=" + powerChip
				+ "}";
	}
}
