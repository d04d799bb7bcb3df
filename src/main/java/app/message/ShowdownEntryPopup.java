/*
 * Holds a popup message with two counts, a bonus, an info link, a context type and a table id.
 * load reads them after the base class parses the same text, and toJson writes them under matching
 * keys after the base fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ShowdownEntryPopup extends BaseMessage{

private int  totalCount ;
private int  count ;
private long  bonus ;
private String  infoUrl ;
private int  contextType ;
private long tableId;


    
public  ShowdownEntryPopup(){
    // The type code is 0x400000 plus 58, that is 0x40003A.
    super(0x400000 +58, 0L, 0L);
}

    @Override
    public  void load(java.lang.String s){
    super.load(s);
    JsonObject o =new JsonObject(s);
    
totalCount  = o.getInt("totalCount");
count  = o.getInt("count");
bonus  = o.getLong("bonus");
infoUrl  = o.getString("infoUrl");
contextType  = o.getInt("contextType");
// tableId is read last here and is also written last in toJson and toString, so the three keep the
// same key order.
tableId = o.getLong("tableId");

    
}

    @Override
    public  JsonObject toJson(){
    JsonObject o = super.toJson();
    
o.putInt("totalCount", totalCount) ;


o.putInt("count", count) ;


o.putLong("bonus", bonus) ;


o.put("infoUrl", infoUrl) ;


o.putInt("contextType", contextType) ;


o.putLong("tableId", tableId);
return o;
    }


	   



	 public long getBonus() {
		return bonus;
	}

	  

	 public int getContextType() {
		return contextType;
	}

	  

	 public int getCount() {
		return count;
	}

	  

	 public String getInfoUrl() {
		return infoUrl;
	}

	  

	 public int getTotalCount() {
		return totalCount;
	}

	  

	


	

	public long getTableId() {
		return tableId;
	}

	public String toString() {
return "ShowdownEntryPopup{" +  "totalCount="+totalCount + "," +  "count="+count + "," +  "bonus="+bonus + "," +  "infoUrl="+infoUrl + "," +  "contextType="+contextType + 

    
",tableId=" + tableId +
"}";
    }

}
