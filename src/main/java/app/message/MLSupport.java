/*
 * Holds a gid and a boolean flag, both read by load and written by toJson under the same keys;
 * only the flag has a getter, so gid is seen only through toJson and toString.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class MLSupport extends BaseMessage{
	
	private int gid;
	private boolean isMLSupport ;
	
	public MLSupport() {
		super(2097266 ,0, 0);
	}
	
	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		
		this.gid = root.getInt("gid");
		this.isMLSupport = root.getBoolean("isMLSupport");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		
		root.putInt("gid", gid);
		root.putBoolean("isMLSupport", isMLSupport);
		return root;
	}

	public boolean isMLSupport() {
		return isMLSupport;
	}

	@Override
	public String toString() {
		return "MLSupport{"
			+ "gid=" + gid
			+ ",isMLSupport=" + isMLSupport
			+ "}";
	}
	
}
