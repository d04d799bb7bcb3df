/*
 * Wraps one nested InviteUpdatesDetails object. load hands the nested JSON and its classID to
 * ObjectFactory, which picks the class to build, and toJson writes the object back through its own
 * toJson.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class CtsInviteUpdates extends BaseMessage{

	public CtsInviteUpdates() {
		super(18874409, 0L, 0L);
	}

	private InviteUpdatesDetails ctsList;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.ctsList = (InviteUpdatesDetails)ObjectFactory.create(obj.getJsonObject("ctsList").getInt("classID"),obj.getJsonObject("ctsList").toString());
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		// Needs a loaded ctsList: on an instance that was never loaded this field is null and the
		// call throws NullPointerException.
		obj.put("ctsList",this.ctsList.toJson());
		return obj;
	}

	public InviteUpdatesDetails getCtsList(){
		return ctsList;
	}

	@Override
	public String toString(){
        return "CtsInviteUpdates{ctsList="+ctsList+"}";
	}

}
