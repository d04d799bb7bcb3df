package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

/**
 * Holds only winnerList. It is read as a JSON object through MessageListCodec and written back
 * with encode under the same key.
 */
public class PlayerWinnerList extends BaseMessage{

	public PlayerWinnerList() {
		super(4194327, 0L, 0L);
	}

	private List winnerList;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.winnerList = new MessageListCodec().decode(obj.getJsonObject("winnerList"));
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("winnerList",new MessageListCodec().encode(this.winnerList));
		return obj;
	}


	@Override
	public String toString(){
        return "PlayerWinnerList{winnerList="+winnerList+"}";
	}

}
