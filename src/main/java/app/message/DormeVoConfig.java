/*
 * Carries a configuration message read from JSON text. load fills eleven fields after the base
 * class parses the same string, and toJson writes them back under the same keys on top of the base
 * object. One field is a nested message built through ObjectFactory from its own classID. Two
 * fields are raw lists passed through MessageListCodec in both directions. Several fields, such as
 * sppoint, lastPurchaseTime and maxPurchase, have no getter and leave only through toJson and
 * toString.
 */
package app.message;

import app.message2.BaseMessage;
import java.util.List;
import app.json.JsonObject;

public class DormeVoConfig extends BaseMessage{

private int  pricedescrimination ;
private long  fixlimitgcount ;
private long  nolimitgcount ;
private long  sppoint ;
private SRNameValue  srNameValue ;
/**
 * Raw list whose element type is whatever MessageListCodec.decode produces from the nested JSON
 * object; it stays null until load runs.
 */
private List  srDataRangeList ;
private long  totalPurchase ;
private long  lastPurchaseTime ;
private long  maxPurchase ;
private boolean  srTagEnabled ;
private List  srABNameValueList ;


    
public  DormeVoConfig(){
    super(0x2000DC, 0L, 0L);
}

    @Override
    public  void load(java.lang.String s){
    super.load(s);
    JsonObject o =new JsonObject(s);
    
pricedescrimination  = o.getInt("pricedescrimination");
fixlimitgcount  = o.getLong("fixlimitgcount");
nolimitgcount  = o.getLong("nolimitgcount");
sppoint  = o.getLong("sppoint");
// The nested object is looked up twice: once for its int classID, which picks what
// ObjectFactory.create builds, and once for its JSON text. The result is cast, so a classID that
// yields another type throws ClassCastException.
srNameValue  = (SRNameValue)ObjectFactory.create(o.getJsonObject("srNameValue").getInt("classID"),o.getJsonObject("srNameValue").toString());
srDataRangeList  = new app.message2.MessageListCodec().decode(o.getJsonObject("srDataRangeList"));
totalPurchase  = o.getLong("totalPurchase");
lastPurchaseTime  = o.getLong("lastPurchaseTime");
maxPurchase  = o.getLong("maxPurchase");
srTagEnabled  = o.getBoolean("srTagEnabled");
srABNameValueList  = new app.message2.MessageListCodec().decode(o.getJsonObject("srABNameValueList"));

    
}

    @Override
    public  JsonObject toJson(){
    JsonObject o = super.toJson();
    
o.putInt("pricedescrimination", pricedescrimination) ;


o.putLong("fixlimitgcount", fixlimitgcount) ;


o.putLong("nolimitgcount", nolimitgcount) ;


o.putLong("sppoint", sppoint) ;


// srNameValue is dereferenced here, so this needs it set, as load does.
o.put("srNameValue", srNameValue.toJson()) ;


o.put("srDataRangeList", new app.message2.MessageListCodec().encode(srDataRangeList)) ;


o.putLong("totalPurchase", totalPurchase) ;


o.putLong("lastPurchaseTime", lastPurchaseTime) ;


o.putLong("maxPurchase", maxPurchase) ;


o.putBoolean("srTagEnabled", srTagEnabled) ;


o.put("srABNameValueList", new app.message2.MessageListCodec().encode(srABNameValueList)) ;


return o;
    }


	   



	 public long getFixlimitgcount() {
		return fixlimitgcount;
	}

	  

	 public long getNolimitgcount() {
		return nolimitgcount;
	}

	 /**
	  * Returns the stored list itself, so changes made through it show in later toJson and
	  * toString output.
	  */
	 public List getSrABNameValueList() {
		return srABNameValueList;
	}

	 public List getSrDataRangeList() {
		return srDataRangeList;
	}

	
	  

	 public SRNameValue getSrNameValue() {
		return srNameValue;
	}

	 public long getTotalPurchase() {
		return totalPurchase;
	}

	  

	 public boolean isSrTagEnabled() {
		return srTagEnabled;
	}

	
	  

	


	

	public String toString() {
return "DormeVoConfig{" +  "pricedescrimination="+pricedescrimination + "," +  "fixlimitgcount="+fixlimitgcount + "," +  "nolimitgcount="+nolimitgcount + "," +  "sppoint="+sppoint + "," +  "srNameValue="+srNameValue + "," +  "srDataRangeList="+srDataRangeList + "," +  "totalPurchase="+totalPurchase + "," +  "lastPurchaseTime="+lastPurchaseTime + "," +  "maxPurchase="+maxPurchase + "," +  "srTagEnabled="+srTagEnabled + "," +  "srABNameValueList="+srABNameValueList + 

    
"}";
    }

}
