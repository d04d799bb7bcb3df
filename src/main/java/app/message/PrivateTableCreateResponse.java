/*
 * Holds a response with a numeric code and a keyValue string. load reads both after the base class
 * parses the same text, and toJson writes them beside the base fields.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class PrivateTableCreateResponse extends BaseMessage{

/**
 * No getter exists for code; it leaves only through toJson and toString.
 */
private long  code ;
private  String keyValue;


    
public  PrivateTableCreateResponse(){
    super(0x30000A, 0L, 0L);
}

    @Override
    public  void load(java.lang.String s){
    super.load(s);
    JsonObject o =new JsonObject(s);
    
code  = o.getLong("code");
keyValue  = o.getString("keyValue");

    
}

    @Override
    public  JsonObject toJson(){
    JsonObject o = super.toJson();
    
o.putLong("code", code) ;


o.put("keyValue", keyValue) ;


return o;
    }


	   



	  

	 public String getKeyValue() {
		return keyValue;
	}

	


	

	public String toString() {
return "PrivateTableCreateResponse{" +  "code="+code + "," +  "keyValue="+keyValue + 

    
"}";
    }

}
