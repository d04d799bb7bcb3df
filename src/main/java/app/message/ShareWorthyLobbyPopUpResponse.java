/*
 * Pairs a list with a click flag. load decodes the list key with MessageListCodec from a JSON
 * object and reads the flag. toJson encodes the list back under the same key, so decode and encode
 * stay paired.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class ShareWorthyLobbyPopUpResponse extends BaseMessage{

	public ShareWorthyLobbyPopUpResponse() {
		super(14680066, 0L, 0L);
	}

	private List shareWorthyLobbyList;
	private boolean click;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.shareWorthyLobbyList = new MessageListCodec().decode(obj.getJsonObject("shareWorthyLobbyList"));
		this.click = obj.getBoolean("click");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("shareWorthyLobbyList",new MessageListCodec().encode(this.shareWorthyLobbyList));
		obj.put("click",this.click);
		return obj;
	}

	/**
	 * Returns the decoded list itself, so a caller's changes show up in later toJson output.
	 */
	public List getShareWorthyLobbyList(){
		return shareWorthyLobbyList;
	}
	public boolean isClick(){
		return click;
	}

	@Override
	public String toString(){
        return "ShareWorthyLobbyPopUpResponse{shareWorthyLobbyList="+shareWorthyLobbyList+",click="+click+"}";
	}

}
