/*
 * Holds a type and a list of ChipsConversion entries. fromJson reads the type and uses
 * ListConverter to turn the JSON array under "chipsConversionList" into the list, and toJson does
 * the reverse. Each entry is a full ChipsConversion message with its own fields.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class CommonAccountUxResponse extends AbstractMessage {

    private int type;
    private List<ChipsConversion> chipsConversionList;
    
    public CommonAccountUxResponse() {
        super(2097389, 0L, 0L);
    }
    
    /**
     * Returns the same list reference this object holds, so changes a caller makes to it show up
     * in toJson and toString.
     */
    public List<ChipsConversion> getChipsConversionList() {
		return chipsConversionList;
	}
    
    @Override
    public String toString() {
        return "CommonAccountUxResponse{" +
                "type=" + type +
                ",chipsConversionList=" + chipsConversionList +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("type", type);
        // ListConverter turns each ChipsConversion into an element of a JSON array before the
        // array is put.
        json.put("chipsConversionList", new ListConverter<ChipsConversion>().toArray(chipsConversionList));
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson jsonObject = new MessageJson(json);
        type = jsonObject.getInt("type");
        // The cast from toList is unchecked, so the element type is not verified when the list is
        // assigned.
        chipsConversionList = (List<ChipsConversion>)new ListConverter<ChipsConversion>().toList(jsonObject.getArray("chipsConversionList"));
    }
}
