/*
 * Carries one code string, which load reads and toJson writes under the key code. The
 * three-argument constructor sets it directly.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class VerifyCode extends BaseMessage{

	public VerifyCode() {
		super(5242891, 0L, 0L);
	}

	private String code;

	@Override
	public void load(String data) {
		super.load(data);
		JsonObject obj = new JsonObject(data);
		this.code = obj.getString("code");
	}
	
    @Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("code",this.code);
		return obj;
	}

	@Override
	public String toString(){
        // toString prints the code in full, so the value appears wherever this message is logged
        // as text.
        return "VerifyCode{code="+code+"}";
	}

    public VerifyCode(long receiverId, long senderId, String code) {
		super(5242891,receiverId,senderId);
		this.code=code;
	}
	                                                             
}
