/*
 * One reward entry, made of a chip type, a quantity and a chip stack type. It appears as a list
 * element inside ChallengeDetails and ChallengeClaimResponse, converted there by ListConverter,
 * and it also has a fixed message code of its own. fromJson fills the fields, getters expose them,
 * and toJson writes them back under the same keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ChallengeRewards extends AbstractMessage {
    private int chipType;
    /**
     * quantity is the only long field, so amounts beyond the int range pass through parsing and
     * serialization; the two type codes are ints.
     */
    private long quantity;
    private int chipStackType;

    public ChallengeRewards() {
        super(13631492, 0L, 0L);
    }


    public int getChipType() {
        return chipType;
    }

    public long getQuantity() {
        return quantity;
    }

    public int getChipStackType() {
        return chipStackType;
    }

    @Override
    public String toString() {
        return "ChallengeRewards{" +
                "chipType=" + chipType +
                ",quantity=" + quantity +
                ",chipStackType=" + chipStackType +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("chipType", chipType);
        json.put("quantity", quantity);
        json.put("chipStackType", chipStackType);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        chipType = messageJson.getInt("chipType");
        quantity = messageJson.getLong("quantity");
        chipStackType = messageJson.getInt("chipStackType");
    }
}
