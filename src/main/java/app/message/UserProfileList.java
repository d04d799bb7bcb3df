/*
 * Wraps one BuddyDetails under the key "getBuddiesDetails". load builds it through ObjectFactory
 * from the nested object's classID, and toJson embeds the nested object's own toJson output under
 * the same key.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class UserProfileList extends BaseMessage {

    /**
     * Set by load or by setBuddiesDetails. toJson calls its toJson directly, so it must be
     * non-null before serialization, or a NullPointerException is thrown.
     */
    private BuddyDetails buddiesDetails;

       public  UserProfileList()
  {
	   super(18874382,0,0);
  }                  
    @Override
  public void load(final String jsonString)
   {
        super.load(jsonString);

        final JsonObject obj = new JsonObject(jsonString);
        // The nested object's classID picks the type through ObjectFactory. The result must be a
        // BuddyDetails, or the cast throws.
        buddiesDetails = (BuddyDetails) ObjectFactory.create(obj.getJsonObject("getBuddiesDetails").getInt("classID"), obj.getJsonObject("getBuddiesDetails").toString());
    }

  	@Override
  	public JsonObject toJson()
  	{
		final JsonObject obj = super.toJson();
		// The nested value is written as a JSON object, matching the getJsonObject read in load,
		// so the two sides round-trip.
		obj.put("getBuddiesDetails", buddiesDetails.toJson());
		return obj;
	}
	public BuddyDetails getBuddiesDetails() {
		return buddiesDetails;
	}
    /**
     * Stores the given reference without copying it, so later changes by the caller appear in
     * toJson.
     */
    public void setBuddiesDetails(final BuddyDetails buddiesDetails) {
        this.buddiesDetails = buddiesDetails;
    }

	@Override
	public String toString()
	{
		return "UserProfileList{"
			+"getBuddiesDetails="+buddiesDetails
			+"}";
	}

}
