/*
 * Describes one player in a tournament: tournament and player ids, name, rank, chip balance, join
 * status, an fbUId, two image URL strings and an int imageType. load reads all ten keys after the
 * base fields, and toJson writes them back under the same names. Only the no-argument constructor
 * exists, so the data always comes from load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class TournamentPlayerDetails extends BaseMessage{

	public TournamentPlayerDetails() {
		super(7340037, 0L, 0L);
	}

	private long tournamentId;
	private long tplayerId;
	private String tplayerName;
	private int rank;
	private long chipBal;
	private int joinStatus;
	private long fbUId;
	private String avatarImageURL;
	/**
	 * customImageURL and imageType are loaded and written but, unlike the other fields, have no
	 * getters.
	 */
	private String customImageURL;
	private int imageType;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		// The ids and chipBal are read with getLong, and rank, joinStatus and imageType with
		// getInt. toJson puts each back with the same Java type.
		this.tournamentId = obj.getLong("tournamentId");
		this.tplayerId = obj.getLong("tplayerId");
		this.tplayerName = obj.getString("tplayerName");
		this.rank = obj.getInt("rank");
		this.chipBal = obj.getLong("chipBal");
		this.joinStatus = obj.getInt("joinStatus");
		this.fbUId = obj.getLong("fbUId");
		this.avatarImageURL = obj.getString("avatarImageURL");
		this.customImageURL = obj.getString("customImageURL");
		this.imageType = obj.getInt("imageType");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("tournamentId",this.tournamentId);
		obj.put("tplayerId",this.tplayerId);
		obj.put("tplayerName",this.tplayerName);
		obj.put("rank",this.rank);
		obj.put("chipBal",this.chipBal);
		obj.put("joinStatus",this.joinStatus);
		obj.put("fbUId",this.fbUId);
		obj.put("avatarImageURL",this.avatarImageURL);
		obj.put("customImageURL",this.customImageURL);
		obj.put("imageType",this.imageType);
		return obj;
	}

	public String getAvatarImageURL(){
		return avatarImageURL;
	}
	public long getChipBal(){
		return chipBal;
	}
	public long getFbUId(){
		return fbUId;
	}
	public int getJoinStatus(){
		return joinStatus;
	}
	public int getRank(){
		return rank;
	}
	public long getTplayerId(){
		return tplayerId;
	}
	public String getTplayerName(){
		return tplayerName;
	}

	@Override
	public String toString(){
        return "TournamentPlayerDetails{tournamentId="+tournamentId+",tplayerId="+tplayerId+",tplayerName="+tplayerName+",rank="+rank+",chipBal="+chipBal+",joinStatus="+joinStatus+",fbUId="+fbUId+",avatarImageURL="+avatarImageURL+",customImageURL="+customImageURL+",imageType="+imageType+"}";
	}

}
