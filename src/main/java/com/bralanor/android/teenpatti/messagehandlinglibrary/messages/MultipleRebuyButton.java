/*
 * Carries rebuy figures: a chip balance, an entry fee, a rebuy amount and a rebuy chip type.
 * fromJson is the only place they are set, and getters expose all four. Both JSON methods use the
 * field names as keys.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class MultipleRebuyButton extends AbstractMessage {
    private long chipBal;
    private int entryFee;
    private long rebuyInRegChips;
    private int rebuyChipType;
    public MultipleRebuyButton() {
        super(7340057, 0, 0);
    }

    public long getChipBal() {
        return chipBal;
    }

    public int getEntryFee() {
        return entryFee;
    }

    public long getRebuyInRegChips() {
        return rebuyInRegChips;
    }

    public int getRebuyChipType() {
        return rebuyChipType;
    }

    @Override
    public String toString() {
        return "MultipleRebuyButton{chipBal=" + chipBal + ",entryFee=" + entryFee + ",rebuyInRegChips=" + rebuyInRegChips + ",rebuyChipType=" + rebuyChipType + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("chipBal", chipBal);
        json.put("entryFee", entryFee);
        json.put("rebuyInRegChips", rebuyInRegChips);
        json.put("rebuyChipType", rebuyChipType);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // The chip amounts are longs read with getLong, while entryFee and rebuyChipType are ints
        // read with getInt, so changing a field's type needs the matching getter here and the
        // matching put in toJson.
        chipBal = messageJson.getLong("chipBal");
        entryFee = messageJson.getInt("entryFee");
        rebuyInRegChips = messageJson.getLong("rebuyInRegChips");
        rebuyChipType = messageJson.getInt("rebuyChipType");
    }
}
