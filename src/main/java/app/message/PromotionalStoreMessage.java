/*
 * Holds eleven fields: seven strings, two longs, a graphic id and an int popup flag. load reads
 * them from JSON after the base fields, and toJson writes them back under the same keys in the
 * same order. Eight fields have getters; fullMessage, sticker and dealName leave the object only
 * through toJson and toString.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class PromotionalStoreMessage extends BaseMessage {

    private String header;
    private String message;
    /**
     * autoClose and duration are longs, read with getLong and written with putLong.
     */
    private long autoClose;
    private long duration;
    private int graphicId;
    private String leftMessage;
    private String rightMessage;
    /**
     * An int rather than a boolean, so callers of getEnablePopup must interpret the value
     * themselves.
     */
    private int enablePopup;
    private String fullMessage;
    private String sticker;
    private String dealName;

       public  PromotionalStoreMessage()
  {
	   super(2097296,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		header = obj.getString("header");
  		message = obj.getString("message");
  		autoClose = obj.getLong("autoClose");
  		duration = obj.getLong("duration");
  		graphicId = obj.getInt("graphicId");
  		leftMessage = obj.getString("leftMessage");
  		// rightMessage is read from the key "rightessage". toJson and toString use the same key,
  		// so all three must change together to keep round trips intact.
  		rightMessage = obj.getString("rightessage");
  		enablePopup = obj.getInt("enablePopup");
  		fullMessage = obj.getString("fullMessage");
  		sticker = obj.getString("sticker");
  		dealName = obj.getString("dealName");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.put("header",header);
		obj.put("message",message);
		obj.putLong("autoClose",autoClose);
		obj.putLong("duration",duration);
		obj.putInt("graphicId",graphicId);
		obj.put("leftMessage",leftMessage);
		obj.put("rightessage",rightMessage);
		obj.putInt("enablePopup",enablePopup);
		obj.put("fullMessage",fullMessage);
		obj.put("sticker",sticker);
		obj.put("dealName",dealName);
		return obj;
	}
	public long getAutoClose() {
		return autoClose;
	}
	public long getDuration() {
		return duration;
	}
	public int getEnablePopup() {
		return enablePopup;
	}
	public int getGraphicId() {
		return graphicId;
	}
	public String getHeader() {
		return header;
	}
	public String getLeftMessage() {
		return leftMessage;
	}
	public String getMessage() {
		return message;
	}
	public String getRightMessage() {
		return rightMessage;
	}
	@Override
	public String toString()
	{
		return "PromotionalStoreMessage{"
			+"header="+header
			+",message="+message
			+",autoClose="+autoClose
			+",duration="+duration
			+",graphicId="+graphicId
			+",leftMessage="+leftMessage
			+",rightessage="+rightMessage
			+",enablePopup="+enablePopup
			+",fullMessage="+fullMessage
			+",sticker="+sticker
			+",dealName="+dealName
			+"}";
	}

}
