/*
 * Request holding a chip type and a nonShopBtnClick flag. It has only a no-argument constructor
 * and no setters, so inside this class the two fields change only in fromJson. toJson sends them
 * under keys equal to their names.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ShopDetailRequest extends AbstractMessage {
    private int chipType;
    private boolean nonShopBtnClick;

    /**
     * Both fields start at 0 and false.
     */
    public ShopDetailRequest() {
        super(2097160, 0L, 0L);
    }
   
    

    @Override
    public String toString() {
        return "ShopDetailRequest" + "{" + "chipType=" + this.chipType + ","
            + "nonShopBtnClick=" + this.nonShopBtnClick + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("chipType", this.chipType);
        messageJson.put("nonShopBtnClick", this.nonShopBtnClick);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        this.chipType = messageJson.getInt("chipType");
        this.nonShopBtnClick = messageJson.getBoolean("nonShopBtnClick");
    }
}
