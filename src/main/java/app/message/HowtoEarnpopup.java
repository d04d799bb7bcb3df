/*
 * Unlike most of its neighbours it builds on PriorityMessage. load fills that class's inherited
 * type and priority fields from JSON, together with a popup flag and an image list.
 */
package app.message;

import app.message2.MessageListCodec;
import app.message2.PriorityMessage;
import java.util.List;
import app.json.JsonObject;

public class HowtoEarnpopup extends PriorityMessage{

	public HowtoEarnpopup() {
		super(2097282, 0L, 0L);
	}

	private boolean showpopup;
	private List image;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		// type and priority are inherited fields. They are set here after super.load has run, so
		// the values read here are the ones left in the fields once load returns.
		this.type = obj.getInt("type");
		this.priority = obj.getFloat("priority");
		this.showpopup = obj.getBoolean("showpopup");
		this.image = new MessageListCodec().decode(obj.getJsonObject("image"));
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("type",this.type);
		obj.put("priority",this.priority);
		obj.put("showpopup",this.showpopup);
		obj.put("image",new MessageListCodec().encode(this.image));
		return obj;
	}

	/**
	 * Overrides the PriorityMessage getter and returns the type that load set.
	 */
	@Override
	public int getType(){
		return type;
	}
	public List getImage(){
		return image;
	}
	public boolean isShowpopup(){
		return showpopup;
	}

	@Override
	public String toString(){
        return "HowtoEarnpopup{type="+type+",priority="+priority+",showpopup="+showpopup+",image="+image+"}";
	}

}
