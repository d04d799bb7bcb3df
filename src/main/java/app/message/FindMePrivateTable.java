/*
 * Carries a template id and a short URL string. load reads both keys after the base fields and
 * toJson writes them back. The four-argument constructor sets both fields without any JSON.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class FindMePrivateTable extends BaseMessage{

	public FindMePrivateTable() {
		super(3145742, 0L, 0L);
	}

	private int templateId;
	private String shortUrl;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.templateId = obj.getInt("templateId");
		// shortUrl is stored exactly as given, with no check on its form.
		this.shortUrl = obj.getString("shortUrl");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("templateId",this.templateId);
		obj.put("shortUrl",this.shortUrl);
		return obj;
	}

	@Override
	public String toString(){
        return "FindMePrivateTable{templateId="+templateId+",shortUrl="+shortUrl+"}";
	}

    public FindMePrivateTable(long receiverId, long senderId, int templateId, String shortUrl) {
		super(3145742,receiverId,senderId);
		this.templateId=templateId;
		this.shortUrl=shortUrl;
	}
	                                                             
}
