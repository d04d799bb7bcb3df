/*
 * Purchase request message with an email, phone, productId, gameId, operator and lid. The
 * eight-argument constructor fills them for sending, while load fills them from received JSON
 * after BaseMessage; toJson writes the six keys after the base output.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class RewardStorePurchase extends BaseMessage {
    private String email;
    /**
     * phone is held as a long, not a String, and is read with getLong and written with putLong.
     */
    private long phone;
    private int productId;
    private int gameId;
    private String operator;
    private int lid;

    public RewardStorePurchase() {
        super(2097243, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        // email and operator are read with getString and written with plain put; the numbers use
        // typed getters and putters.
        email = jsonobject.getString("email");
        phone = jsonobject.getLong("phone");
        productId = jsonobject.getInt("productId");
        gameId = jsonobject.getInt("gameId");
        operator = jsonobject.getString("operator");
        lid = jsonobject.getInt("lid");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.put("email", email);
        jsonobject.putLong("phone", phone);
        jsonobject.putInt("productId", productId);
        jsonobject.putInt("gameId", gameId);
        jsonobject.put("operator", operator);
        jsonobject.putInt("lid", lid);
        return jsonobject;
    }

    @Override
    public String toString() {
        return "RewardStorePurchase{email=" + email + ",phone=" + phone + ",productId=" + productId + ",gameId="
                + gameId + ",operator=" + operator + ",lid=" + lid + "}";
    }

    /**
     * The two header values go to BaseMessage with the same code as the empty constructor. Each
     * other argument is stored without checks, so a null email or operator is kept as it is and
     * later reaches toJson through put.
     */
    public RewardStorePurchase(long l, long l1, final String email, final long phone, final int productId, final int gameId, final String operator, final int lid) {
        super(2097243, l, l1);
        this.email = email;
        this.phone = phone;
        this.productId = productId;
        this.gameId = gameId;
        this.operator = operator;
        this.lid = lid;
    }
}
