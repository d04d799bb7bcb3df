/*
 * Carries a variation type, two long amounts for boot and pot, and a recon flag. load reads them
 * after the base fields, toJson writes the same keys back, and each has a getter. There is no
 * other constructor, so the values stay zero or false until load runs.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class VariationSelectResponse extends BaseMessage{

	public VariationSelectResponse() {
		super(4194346, 0L, 0L);
	}

	private int variationType;
	private long bootAmount;
	private long potSize;
	private boolean recon;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.variationType = obj.getInt("variationType");
		this.bootAmount = obj.getLong("bootAmount");
		this.potSize = obj.getLong("potSize");
		this.recon = obj.getBoolean("recon");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("variationType",this.variationType);
		obj.put("bootAmount",this.bootAmount);
		obj.put("potSize",this.potSize);
		obj.put("recon",this.recon);
		return obj;
	}

	public long getBootAmount(){
		return bootAmount;
	}
	public long getPotSize(){
		return potSize;
	}
	public int getVariationType(){
		return variationType;
	}
	public boolean isRecon(){
		return recon;
	}

	@Override
	public String toString(){
        return "VariationSelectResponse{variationType="+variationType+",bootAmount="+bootAmount+",potSize="+potSize+",recon="+recon+"}";
	}

}
