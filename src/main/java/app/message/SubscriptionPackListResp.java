/*
 * Carries a list of packs, decoded through MessageListCodec from the nested subPackList object,
 * plus a url string. toJson encodes the list back under the same key, so the codec alone decides
 * the list's JSON shape.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class SubscriptionPackListResp extends BaseMessage {

    private List subPackList;
    private String url;

       public  SubscriptionPackListResp()
  {
	   super(2097384,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		// The raw List holds whatever the codec decodes, and callers of getSubPackList must cast
  		// the elements themselves.
  		subPackList = new MessageListCodec().decode(obj.getJsonObject("subPackList"));
  		url = obj.getString("url");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.put("subPackList",new MessageListCodec().encode(subPackList));
		obj.put("url",url);
		return obj;
	}
	public List getSubPackList() {
		return subPackList;
	}
	public String getUrl() {
		return url;
	}
	@Override
	public String toString()
	{
		return "SubscriptionPackListResp{"
			+"subPackList="+subPackList
			+",url="+url
			+"}";
	}

}
