package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class LanguageDetailsList extends BaseMessage{

	public LanguageDetailsList() {
		super(2097251, 0L, 0L);
	}

	private List langDetailsList;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		// The langDetailsList key holds an object that MessageListCodec decodes. encode in toJson
		// must write it under the same key.
		this.langDetailsList = new MessageListCodec().decode(obj.getJsonObject("langDetailsList"));
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("langDetailsList",new MessageListCodec().encode(this.langDetailsList));
		return obj;
	}

	/**
	 * Returns the held list, so callers share it with this message.
	 */
	public List getLangDetailsList(){
		return langDetailsList;
	}

	@Override
	public String toString(){
        return "LanguageDetailsList{langDetailsList="+langDetailsList+"}";
	}

}
