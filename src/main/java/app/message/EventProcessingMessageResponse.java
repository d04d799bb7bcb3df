/*
 * Bundles a list of deals with three event counters, a second-deal count, an image string and an
 * event type. load decodes the list from the nested object through MessageListCodec and then reads
 * the scalars. toJson encodes the list back under the same key, so the codec alone decides the
 * list's JSON shape. The raw List leaves the element types to whatever the codec produces. A
 * setter lets a caller replace the list before encoding again.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class EventProcessingMessageResponse extends BaseMessage {

    /**
     * The field name is plural, but load, toJson and toString all use the singular key
     * "EventProcessingDeal", so any rename must touch all three.
     */
    private List eventProcessingDeals;
    private int showSecondDealCount;
    private int event1Count;
    private int event2Count;
    private int event3Count;
    private String storeOfferImage;
    private int eventType;

       public  EventProcessingMessageResponse()
  {
	   super(2097349,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		// A new codec is created on each call, and decode gets only the nested object, not the
  		// whole message.
  		eventProcessingDeals = new MessageListCodec().decode(obj.getJsonObject("EventProcessingDeal"));
  		showSecondDealCount = obj.getInt("showSecondDealCount");
  		event1Count = obj.getInt("event1Count");
  		event2Count = obj.getInt("event2Count");
  		event3Count = obj.getInt("event3Count");
  		storeOfferImage = obj.getString("storeOfferImage");
  		eventType = obj.getInt("eventType");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		// Encodes whatever list is held at call time, including one swapped in through
		// setEventProcessingDeals after load.
		obj.put("EventProcessingDeal",new MessageListCodec().encode(eventProcessingDeals));
		obj.putInt("showSecondDealCount",showSecondDealCount);
		obj.putInt("event1Count",event1Count);
		obj.putInt("event2Count",event2Count);
		obj.putInt("event3Count",event3Count);
		obj.put("storeOfferImage",storeOfferImage);
		obj.putInt("eventType",eventType);
		return obj;
	}
	public int getEvent1Count() {
		return event1Count;
	}
	public int getEvent2Count() {
		return event2Count;
	}
	public int getEvent3Count() {
		return event3Count;
	}
	public List getEventProcessingDeals() {
		return eventProcessingDeals;
	}
	public int getEventType() {
		return eventType;
	}
	public int getShowSecondDealCount() {
		return showSecondDealCount;
	}
	public String getStoreOfferImage() {
		return storeOfferImage;
	}
    /**
     * Stores the caller's list reference as is, so later changes to that list show up in toJson
     * and toString.
     */
    public void setEventProcessingDeals(List eventProcessingDeals) {
        this.eventProcessingDeals = eventProcessingDeals;
    }
	@Override
	public String toString()
	{
		return "EventProcessingMessageResponse{"
			+"EventProcessingDeal="+eventProcessingDeals
			+",showSecondDealCount="+showSecondDealCount
			+",event1Count="+event1Count
			+",event2Count="+event2Count
			+",event3Count="+event3Count
			+",storeOfferImage="+storeOfferImage
			+",eventType="+eventType
			+"}";
	}

}
