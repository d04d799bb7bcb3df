/*
 * Holds the outcome of a card click: strings for the shown and the replaced card, an int
 * isCardShow, a hammer amount, a buy-button flag and the hand as a list. load reads the base
 * fields first and then each field by key, and toJson starts from the base object and adds the
 * same keys. Only the no-argument constructor exists, so instances get their data through load;
 * until then every getter returns null, zero or false.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class CcdCardClickResponse extends BaseMessage{

	public CcdCardClickResponse() {
		super(4194355, 0L, 0L);
	}

	private String cardToShow;
	private int isCardShow;
	private long nextTrialRequiredHammer;
	private boolean showHammerBuyButton;
	private String replacedCard;
	private List playerHandCard;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.cardToShow = obj.getString("cardToShow");
		// isCardShow is read as an int, not a boolean, so whatever number the sender uses is kept
		// as is and written back unchanged.
		this.isCardShow = obj.getInt("isCardShow");
		this.nextTrialRequiredHammer = obj.getLong("nextTrialRequiredHammer");
		this.showHammerBuyButton = obj.getBoolean("showHammerBuyButton");
		this.replacedCard = obj.getString("replacedCard");
		// playerHandCard arrives as a JSON object decoded by MessageListCodec, and toJson writes
		// it back through encode under the same key.
		this.playerHandCard = new MessageListCodec().decode(obj.getJsonObject("playerHandCard"));
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("cardToShow",this.cardToShow);
		obj.put("isCardShow",this.isCardShow);
		obj.put("nextTrialRequiredHammer",this.nextTrialRequiredHammer);
		obj.put("showHammerBuyButton",this.showHammerBuyButton);
		obj.put("replacedCard",this.replacedCard);
		obj.put("playerHandCard",new MessageListCodec().encode(this.playerHandCard));
		return obj;
	}

	public String getCardToShow(){
		return cardToShow;
	}
	public int getIsCardShow(){
		return isCardShow;
	}
	public long getNextTrialRequiredHammer(){
		return nextTrialRequiredHammer;
	}
	public List getPlayerHandCard(){
		// Returns the list itself, not a copy, so changes a caller makes show up in later toJson
		// and toString output.
		return playerHandCard;
	}
	public String getReplacedCard(){
		return replacedCard;
	}
	public boolean isShowHammerBuyButton(){
		return showHammerBuyButton;
	}

	/**
	 * This is the only setter, and changing the flag here changes what the next toJson writes.
	 */
	public void setShowHammerBuyButton(boolean showHammerBuyButton){
		this.showHammerBuyButton=showHammerBuyButton;
	}

	@Override
	public String toString(){
        return "CcdCardClickResponse{cardToShow="+cardToShow+",isCardShow="+isCardShow+",nextTrialRequiredHammer="+nextTrialRequiredHammer+",showHammerBuyButton="+showHammerBuyButton+",replacedCard="+replacedCard+",playerHandCard="+playerHandCard+"}";
	}

}
