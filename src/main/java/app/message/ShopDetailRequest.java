/*
 * Request with an int chipType and a nonShopBtnClick flag, read by load and written by toJson
 * under those keys. With only the no-arg constructor and no setters, load is the only way to set
 * them.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class ShopDetailRequest extends BaseMessage {
    private int chipType;
    private boolean nonShopBtnClick;

    public ShopDetailRequest() {
        super(2097160, 0L, 0L);
    }

    @Override
    public void load(String jsonMsg) {
        super.load(jsonMsg);
        JsonObject json = new JsonObject(jsonMsg);
        chipType = json.getInt("chipType");
        nonShopBtnClick = json.getBoolean("nonShopBtnClick");
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.putInt("chipType", chipType);
        json.putBoolean("nonShopBtnClick", nonShopBtnClick);
        return json;
    }

    @Override
    public String toString() {
        return "ShopDetailRequest{chipType=" + chipType + ",nonShopBtnClick=" + nonShopBtnClick + "}";
    }

}
