/*
 * Holds one invite entry with a nested profile. load reads the scalars and builds targetProfileDet
 * through ObjectFactory. toJson writes the scalars and embeds the profile's own toJson output
 * under the same key, so the inner and outer objects round-trip together. msgId has no getter.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class InviteMsgDet extends BaseMessage {

    private long msgId;
    private int transmitType;
    /**
     * Set either by load or by setTargetProfileDet. toJson calls its toJson directly, so it must
     * be non-null before serialization, or a NullPointerException is thrown.
     */
    private ProfileDetails targetProfileDet;
    private long recorded;
    private int processState;
    private String inviteId;

       public  InviteMsgDet()
  {
	   super(18874384,0,0);
  }                  
    @Override
  public void load(final String jsonString)
   {
        super.load(jsonString);

        final JsonObject obj = new JsonObject(jsonString);
        msgId = obj.getLong("msgId");
        transmitType = obj.getInt("transmitType");
        // The classID inside targetProfileDet selects the concrete type via ObjectFactory.
        // Anything that is not an ProfileDetails fails this cast.
        targetProfileDet = (ProfileDetails) ObjectFactory.create(obj.getJsonObject("targetProfileDet").getInt("classID"), obj.getJsonObject("targetProfileDet").toString());
        // These fields are read only after the nested create and cast succeed. If that step
        // throws, recorded, processState and inviteId keep their earlier values.
        recorded = obj.getLong("recorded");
        processState = obj.getInt("processState");
        inviteId = obj.getString("inviteId");
    }

  	@Override
  	public JsonObject toJson()
  	{
		final JsonObject obj = super.toJson();
		obj.putLong("msgId", msgId);
		obj.putInt("transmitType", transmitType);
		// Embeds the nested object as JSON, not as a string. This matches load, which reads it
		// with getJsonObject.
		obj.put("targetProfileDet", targetProfileDet.toJson());
		obj.putLong("recorded", recorded);
		obj.putInt("processState", processState);
		obj.put("inviteId", inviteId);
		return obj;
	}
    public String getInviteId() {
        return inviteId;
    }
    public int getProcessState() {
        return processState;
    }
    public long getRecorded() {
        return recorded;
    }
    public ProfileDetails getTargetProfileDet() {
        return targetProfileDet;
    }
    public int getTransmitType() {
        return transmitType;
    }
    /**
     * Stores the given reference without copying it.
     */
    public void setTargetProfileDet(final ProfileDetails targetProfileDet) {
        this.targetProfileDet = targetProfileDet;
    }
	@Override
	public String toString()
	{
		return "InviteMsgDet{"
			+"msgId="+msgId
			+",transmitType="+transmitType
			+",targetProfileDet="+targetProfileDet
			+",recorded="+recorded
			+",processState="+processState
			+",inviteId="+inviteId
			+"}";
	}

}
