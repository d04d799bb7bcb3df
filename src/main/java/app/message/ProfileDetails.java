/*
 * Carries a player profile: identity (buddyId, name, customId, profile url and url type), win
 * counters, score and level, presence, friend counts, a nested PlayerProfileStatus,
 * suiteCollecting and a status code. load reads each key after the base fields, and toJson writes
 * them back. The nested status is rebuilt through ObjectFactory and written through its own
 * toJson. Only presenceStatus has a setter, so it is the one field a caller can change after load.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

/**
 * Profile with counters, presence and a nested status object. load and toJson use the same seventeen
 * keys in the same order.
 */
public class ProfileDetails extends BaseMessage
{
	/**
	 * Identifies the profile owner. GetUserProfileRequest sends a long under the same key name.
	 */
	private long buddyId;
	private String name;
	private String profileUrl;
	private int nlGamesWon;
	private int gamesWon;
	private int nlBattleWon;
	private int variationWon;
	/**
	 * spLevel is kept as text while playerScore is a long, so the level cannot be compared
	 * numerically without parsing.
	 */
	private String spLevel;
	private long playerScore;
	private String presenceStatus;
	private int profileUrlType;
	private String customId;
	/**
	 * friendsCount has a getter but mutualFriendsCount does not, so the latter leaves only through
	 * toJson and toString, as do spLevel and playerScore.
	 */
	private int friendsCount;
	private int mutualFriendsCount;
	private PlayerProfileStatus playerProfileStatus;
	private int suiteCollecting;
	/**
	 * statusCode is a long, and it is the last key both read and written.
	 */
	private long statusCode;

	public ProfileDetails ()
	{
		super(18874371, 0, 0);
	}

	@Override
	public void load (String jsonData)
	{
		super.load(jsonData);
		JsonObject jobj = new JsonObject(jsonData);
		buddyId = jobj.getLong("buddyId");
		name = jobj.getString("name");
		profileUrl = jobj.getString("profileUrl");
		// The four win counters are separate ints read one by one, and none is derived from
		// another here.
		nlGamesWon = jobj.getInt("nlGamesWon");
		gamesWon = jobj.getInt("gamesWon");
		nlBattleWon = jobj.getInt("nlBattleWon");
		variationWon = jobj.getInt("variationWon");
		spLevel = jobj.getString("spLevel");
		playerScore = jobj.getLong("playerScore");
		presenceStatus = jobj.getString("presenceStatus");
		profileUrlType = jobj.getInt("profileUrlType");
		customId = jobj.getString("customId");
		friendsCount = jobj.getInt("friendsCount");
		mutualFriendsCount = jobj.getInt("mutualFriendsCount");
		// The nested object must include classID. ObjectFactory builds the class it names, and
		// the cast fails for anything but PlayerProfileStatus.
		playerProfileStatus = (PlayerProfileStatus) ObjectFactory.create(jobj
				.getJsonObject("playerProfileStatus").getInt("classID"), jobj
				.getJsonObject("playerProfileStatus").toString());
		suiteCollecting = jobj.getInt("suiteCollecting");
		statusCode = jobj.getLong("statusCode");
	}

	@Override
	public JsonObject toJson()
	{
		JsonObject jobj = super.toJson();
		jobj.putLong("buddyId", buddyId);
		jobj.put("name", name);
		jobj.put("profileUrl", profileUrl);
		jobj.putInt("nlGamesWon", nlGamesWon);
		jobj.putInt("gamesWon", gamesWon);
		jobj.putInt("nlBattleWon", nlBattleWon);
		jobj.putInt("variationWon", variationWon);
		jobj.put("spLevel", spLevel);
		jobj.putLong("playerScore", playerScore);
		jobj.put("presenceStatus", presenceStatus);
		jobj.putInt("profileUrlType", profileUrlType);
		jobj.put("customId", customId);
		jobj.putInt("friendsCount", friendsCount);
		jobj.putInt("mutualFriendsCount", mutualFriendsCount);
		// playerProfileStatus must be non-null here. After only the no-argument constructor it is
		// null, and this line throws NullPointerException, so load has to run before toJson.
		jobj.put("playerProfileStatus", playerProfileStatus.toJson());
		jobj.putInt("suiteCollecting", suiteCollecting);
		jobj.putLong("statusCode", statusCode);
		return jobj;
	}

	public long getBuddyId()
	{
		return buddyId;
	}

	public String getCustomId()
	{
		return customId;
	}

	public int getFriendsCount()
	{
		return friendsCount;
	}

	public int getGamesWon()
	{
		return gamesWon;
	}

	public String getName()
	{
		return name;
	}

	public int getNlBattleWon()
	{
		return nlBattleWon;
	}

	public int getNlGamesWon()
	{
		return nlGamesWon;
	}

	public PlayerProfileStatus getPlayerProfileStatus()
	{
		return playerProfileStatus;
	}

	public String getPresenceStatus()
	{
		return presenceStatus;
	}

	public String getProfileUrl()
	{
		return profileUrl;
	}

	public int getProfileUrlType()
	{
		return profileUrlType;
	}

	public int getSuiteCollecting()
	{
		return suiteCollecting;
	}

	public int getVariationWon()
	{
		return variationWon;
	}

	/**
	 * The only setter. A changed presence is what the next toJson and toString report.
	 */
	public void setPresenceStatus(String presenceStatus)
	{
		this.presenceStatus = presenceStatus;
	}

	public long getStatusCode() {
		return statusCode;
	}

	/**
	 * Prints the fields in toJson order, with the nested status shown through its own toString.
	 */
	@Override
	public String toString ()
	{
		return "ProfileDetails{"
			+ "buddyId="+ buddyId
			+ ",name="+ name
			+ ",profileUrl="+ profileUrl
			+ ",nlGamesWon="+ nlGamesWon
			+ ",gamesWon="+ gamesWon
			+ ",nlBattleWon="+ nlBattleWon
			+ ",variationWon="+ variationWon
			+ ",spLevel="+ spLevel
			+ ",playerScore="+ playerScore
			+ ",presenceStatus="+ presenceStatus
			+ ",profileUrlType="+ profileUrlType
			+ ",customId="+ customId
			+ ",friendsCount="+ friendsCount
			+ ",mutualFriendsCount="+ mutualFriendsCount
			+ ",playerProfileStatus="+ playerProfileStatus
			+ ",suiteCollecting="+ suiteCollecting
			+ ",statusCode=" + statusCode + "}";
	}
}
