/*
 * Carries an auction id and a player id on top of BaseMessage. load fills both from JSON text
 * after the base fields, and toJson writes them back under the same keys, so the two stay
 * symmetric.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class AuctionCompensationRequest extends BaseMessage{

	public AuctionCompensationRequest() {
		super(2097369, 0L, 0L);
	}

	private int auctionId;
	private long playerId;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.auctionId = obj.getInt("auctionId");
		this.playerId = obj.getLong("playerId");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("auctionId",this.auctionId);
		obj.put("playerId",this.playerId);
		return obj;
	}

	@Override
	public String toString(){
        return "AuctionCompensationRequest{auctionId="+auctionId+",playerId="+playerId+"}";
	}

    /**
     * Passes the same fixed number as the no-argument constructor, so messages built either way
     * are alike; only the ids and the two fields differ.
     */
    public AuctionCompensationRequest(long receiverId, long senderId, int auctionId, long playerId) {
		super(2097369,receiverId,senderId);
		this.auctionId=auctionId;
		this.playerId=playerId;
	}
	                                                             
}
