/*
 * Builds a reward-store purchase request. The full constructor takes the receiver and player ids
 * for AbstractMessage plus the contact, product, game, operator and lid values. toJson writes
 * these values under keys equal to their field names, on top of the base JSON. The no-argument
 * constructor followed by fromJson rebuilds the same message from a string. There are no getters,
 * so once set the values are read back only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class RewardStorePurchase extends AbstractMessage {

    private String email;
    private long phone;
    private int productId;
    private int gameId;
    private String operator;
    private int lid;

    /**
     *Instantiates an empty RewardStorePurchase
     */
    public RewardStorePurchase(){
        super(2097243, 0L, 0L);
    }

    /**
     *Instantiate a RewardStorePurchase
     *@param receiverId
     *@param playerId
     *@param email
     *@param phone
     *@param productId
     *@param gameId
     *@param operator
     *@param lid
     */
    public RewardStorePurchase(long receiverId, long playerId, String email, long phone, int productId, int gameId, String operator, int lid) {
        // Both constructors pass the same fixed constant, so both produce the same message kind;
        // only the two ids differ.
        super(2097243, receiverId, playerId);
        this.email = email;
        this.phone = phone;
        this.productId = productId;
        this.gameId = gameId;
        this.operator = operator;
        this.lid = lid;
    }

    @Override
    public String toString() {
        return "RewardStorePurchase{" +
                "email=" + email +
                ",phone=" + phone +
                ",productId=" + productId +
                ",gameId=" + gameId +
                ",operator=" + operator +
                ",lid=" + lid +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("email", email);
        json.put("phone", phone);
        json.put("productId", productId);
        json.put("gameId", gameId);
        json.put("operator", operator);
        json.put("lid", lid);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        email = json.getString("email");
        phone = json.getLong("phone");
        productId = json.getInt("productId");
        gameId = json.getInt("gameId");
        operator = json.getString("operator");
        lid = json.getInt("lid");
    }
}
