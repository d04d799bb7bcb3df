/*
 * Holds a list of Long ticket values under code 2097275. ListConverter turns the list into a JSON
 * array in toJson and turns the array back into a List in fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class AllLotteryTicket extends AbstractMessage {
    /**
     * Null until fromJson runs, so toJson on a fresh instance passes null to
     * ListConverter.fromList.
     */
    private List<Long> ticketList;

    public AllLotteryTicket() {
        super(2097275, 0, 0);
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes to it is seen by
     * later toJson calls.
     */
    public List<Long> getTicketList() {
        return this.ticketList;
    }

    @Override
    public String toString() {
        return "AllLotteryTicket{ticketList=" + this.ticketList +'}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("ticketList", (new ListConverter()).fromList(this.ticketList));
        return json;
    }

    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.ticketList = (new ListConverter()).toList(json.getArray("ticketList"));
    }
}
