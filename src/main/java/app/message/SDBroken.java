/*
 * Carries five values: counter, ctype, amount, skusId and autoClsTime. load reads them after the
 * base fields, toJson writes them back under the same keys, and each has a getter. Only the
 * no-argument constructor exists, so they stay zero until load runs.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class SDBroken extends BaseMessage{

	public SDBroken() {
		super(4194364, 0L, 0L);
	}

	private int counter;
	private int ctype;
	/**
	 * amount is the only value read with getLong; the rest use getInt. The read and write types
	 * must change together.
	 */
	private long amount;
	private int skusId;
	private int autoClsTime;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.counter = obj.getInt("counter");
		this.ctype = obj.getInt("ctype");
		this.amount = obj.getLong("amount");
		this.skusId = obj.getInt("skusId");
		this.autoClsTime = obj.getInt("autoClsTime");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("counter",this.counter);
		obj.put("ctype",this.ctype);
		obj.put("amount",this.amount);
		obj.put("skusId",this.skusId);
		obj.put("autoClsTime",this.autoClsTime);
		return obj;
	}

	public long getAmount(){
		return amount;
	}
	public int getAutoClsTime(){
		return autoClsTime;
	}
	public int getCounter(){
		return counter;
	}
	public int getCtype(){
		return ctype;
	}
	public int getSkusId(){
		return skusId;
	}

	@Override
	public String toString(){
        return "SDBroken{counter="+counter+",ctype="+ctype+",amount="+amount+",skusId="+skusId+",autoClsTime="+autoClsTime+"}";
	}

}
