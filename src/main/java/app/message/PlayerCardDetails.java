/*
 * Carries two lists and a suiteCollected counter. load decodes each list from its own nested JSON
 * object through a new MessageListCodec, and toJson encodes them back under the same keys, so the
 * codec alone shapes the list contents. There are no setters, so the values come only from load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class PlayerCardDetails extends BaseMessage {

    private List playerHandCard;
    private List jokersInModifiedCards;
    private int suiteCollected;

       public  PlayerCardDetails()
  {
	   super(4194325,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		// The two lists are decoded before suiteCollected is read. If either decode throws,
  		// suiteCollected keeps its earlier value.
  		playerHandCard = new MessageListCodec().decode(obj.getJsonObject("playerHandCard"));
  		jokersInModifiedCards = new MessageListCodec().decode(obj.getJsonObject("jokersInModifiedCards"));
  		suiteCollected = obj.getInt("suiteCollected");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		// Each list is encoded separately under its own key, matching the keys load decodes from.
		obj.put("playerHandCard",new MessageListCodec().encode(playerHandCard));
		obj.put("jokersInModifiedCards",new MessageListCodec().encode(jokersInModifiedCards));
		obj.putInt("suiteCollected",suiteCollected);
		return obj;
	}
	public List getJokersInModifiedCards() {
		return jokersInModifiedCards;
	}
	public List getPlayerHandCard() {
		return playerHandCard;
	}
	public int getSuiteCollected() {
		return suiteCollected;
	}
	@Override
	public String toString()
	{
		return "PlayerCardDetails{"
			+"playerHandCard="+playerHandCard
			+",jokersInModifiedCards="+jokersInModifiedCards
			+",suiteCollected="+suiteCollected
			+"}";
	}

}
