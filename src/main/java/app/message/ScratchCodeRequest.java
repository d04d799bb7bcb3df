/*
 * A request with two device identifiers, a scratch code, a game id, a code type, an app signature
 * and an app version. An incoming instance is built with the no-arg constructor and filled by
 * load. An outgoing one is built with the full constructor. toJson writes all seven fields under
 * the same keys load reads.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class ScratchCodeRequest extends BaseMessage {

    private String imei;
    private String androidId;
    private String scratchCode;
    private int gameId;
    private int codeType;
    private String appSignature;
    private String appVersion;

       public  ScratchCodeRequest()
  {
	   super(2097230,0,0);
  }                  
    @Override
  public void load(String jsonString)
  {
  		super.load(jsonString);
  		  JsonObject obj = new JsonObject(jsonString);
  		imei = obj.getString("imei");
  		// androidId is read from the key "andrioidId", and toJson and toString use that same key,
  		// so a rename must touch all three to keep round trips working.
  		androidId = obj.getString("andrioidId");
  		scratchCode = obj.getString("scratchCode");
  		gameId = obj.getInt("gameId");
  		codeType = obj.getInt("codeType");
  		appSignature = obj.getString("appSignature");
  		appVersion = obj.getString("appVersion");
  	}

  	@Override
  	public JsonObject toJson()
  	{
		JsonObject obj = super.toJson();
		obj.put("imei",imei);
		obj.put("andrioidId",androidId);
		obj.put("scratchCode",scratchCode);
		obj.putInt("gameId",gameId);
		obj.putInt("codeType",codeType);
		obj.put("appSignature",appSignature);
		obj.put("appVersion",appVersion);
		return obj;
	}
	@Override
	public String toString()
	{
		return "ScratchCodeRequest{"
			+"imei="+imei
			+",andrioidId="+androidId
			+",scratchCode="+scratchCode
			+",gameId="+gameId
			+",codeType="+codeType
			+",appSignature="+appSignature
			+",appVersion="+appVersion
			+"}";
	}
    /**
     * Passes the ids to BaseMessage with the same constant as the no-arg constructor, then assigns
     * each argument to its field. No argument is checked, so null strings are stored as given.
     */
    public ScratchCodeRequest(long  userId,long  receiverId,String imei,String androidId,String scratchCode,int gameId,int codeType,String appSignature,String appVersion)
	{
		super(2097230,userId,receiverId);
		this.imei=imei;
		this.androidId=androidId;
		this.scratchCode=scratchCode;
		this.gameId=gameId;
		this.codeType=codeType;
		this.appSignature=appSignature;
		this.appVersion=appVersion;
	}

}
