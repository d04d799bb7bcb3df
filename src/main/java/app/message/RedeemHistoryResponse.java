/*
 * Wraps one list decoded from the nested JSON object under redeemHistoryDetailsList.
 * MessageListCodec is used in both directions, so load and toJson share the same key and format on
 * top of the base fields.
 */
package app.message;

import app.message2.BaseMessage;
import java.util.List;
import app.json.JsonObject;

public class RedeemHistoryResponse extends BaseMessage{

private List  redeemHistoryDetailsList ;


    
public  RedeemHistoryResponse(){
    super(0x200068, 0L, 0L);
}

    @Override
    public  void load(java.lang.String s){
    super.load(s);
    JsonObject o =new JsonObject(s);
    
redeemHistoryDetailsList  = new app.message2.MessageListCodec().decode(o.getJsonObject("redeemHistoryDetailsList"));

    
}

    @Override
    public  JsonObject toJson(){
    JsonObject o = super.toJson();
    
o.put("redeemHistoryDetailsList", new app.message2.MessageListCodec().encode(redeemHistoryDetailsList)) ;


return o;
    }


	   



	 /**
	  * Returns the stored list, not a copy; before load it is null.
	  */
	 public List getRedeemHistoryDetailsList() {
		return redeemHistoryDetailsList;
	}




	

	public String toString() {
return "RedeemHistoryResponse{" +  "redeemHistoryDetailsList="+redeemHistoryDetailsList + 


    
"}";
    }

}
