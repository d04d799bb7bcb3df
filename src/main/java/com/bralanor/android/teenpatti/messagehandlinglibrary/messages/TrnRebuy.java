/*
 * Rebuy offer for a tournament: chip balance, entry fee, a chip type code and a list of rebuy
 * button entries. toJson appends these to the base class's object, with the list sent as an array
 * through ListConverter. fromJson lets the base class parse the text, then reparses it and reads
 * each key back in the same shape. Only the chip type and the list have getters.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class TrnRebuy extends AbstractMessage {
    private long tournamentId;
    private long chipBal;
    /**
     * Read with getInt, unlike chipBal, which is a long read with getLong.
     */
    private int entryFee;
    private int rebuyChipType;
    private List<MultipleRebuyButton> multipleRebuyList;

    public TrnRebuy() {
        // Fixed type number with zeros for the other base arguments. The button list stays null
        // until fromJson.
        super(7340052,0,0);
    }

    public int getRebuyChipType() {
        return rebuyChipType;
    }
    public List<MultipleRebuyButton> getMultipleRebuyList() {
        return multipleRebuyList;
    }
    @Override
    public String toString() {
        return "TrnRebuy{"
                + "tournamentId=" + tournamentId
                + ",chipBal=" + chipBal
                + ",entryFee=" + entryFee
                + ",rebuyChipType=" + rebuyChipType
                + ",multipleRebuyList=" + multipleRebuyList
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("tournamentId",tournamentId);
        json.put("chipBal",chipBal);
        json.put("entryFee",entryFee);
        json.put("rebuyChipType",rebuyChipType);
        json.put("multipleRebuyList",new ListConverter().toJsonArray(multipleRebuyList));
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson json1 = new MessageJson(json);
        tournamentId = json1.getLong("tournamentId");
        chipBal = json1.getLong("chipBal");
        entryFee = json1.getInt("entryFee");
        rebuyChipType = json1.getInt("rebuyChipType");
        // The key must stay identical to the one toJson writes, or the list comes back from a
        // round trip without its entries.
        multipleRebuyList = new ListConverter().fromJsonArray(json1.getMessageJson("multipleRebuyList"));
    }
}
