/*
 * Message holding an auction id, a package item and a list of auction SKUs. The list goes through
 * MessageListCodec as a nested JSON object, and the two ints are written as plain JSON numbers.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;
import app.json.JsonObject;

public class CyroLiaPopup extends BaseMessage
{
	private int auctionId;
	private int packageItem;
	private List auctionSkusList;
	
	public CyroLiaPopup()
	{
		super(2097363, 0, 0);
	}
	
	public void load(String json)
	{
		super.load(json);
		JsonObject obj = new JsonObject(json);
		auctionId = obj.getInt("auctionId");
		packageItem = obj.getInt("packageItem");
		auctionSkusList = new MessageListCodec().decode(obj.getJsonObject("auctionSkusList"));
	}
	
	public JsonObject toJson()
	{
		JsonObject obj = super.toJson();
		obj.putInt("auctionId", auctionId);
		obj.putInt("packageItem", packageItem);
		obj.put("auctionSkusList", new MessageListCodec().encode(auctionSkusList));
		return obj;
	}
	
	public int getAuctionId()
	{
		return auctionId;
	}
	
	/**
	 * The field is a raw List, so this typed return gives an unchecked view over whatever load
	 * decoded or the setter stored.
	 */
	public List<PaymentAuctionShopDetail> getAuctionSkusList()
	{
		return auctionSkusList;
	}
	
	public int getPackageItem()
	{
		return packageItem;
	}
	
	/**
	 * Setters exist for the list and the package item but not for auctionId, which changes only
	 * through load.
	 */
	public void setAuctionSkusList(List auctionSkusList)
	{
		this.auctionSkusList = auctionSkusList;
	}
	
	public void setPackageItem(int packageItem)
	{
		this.packageItem = packageItem;
	}
	
	public String toString()
	{
		return "CyroLiaPopup{auctionId=" + auctionId + ",packageItem=" + packageItem + ",auctionSkusList=" + auctionSkusList + "}";
	}
}
