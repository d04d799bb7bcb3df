/*
 * Request with no fields of its own: toJson returns the base object unchanged and fromJson hands
 * the text to the base class, so only what AbstractMessage holds travels with it.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ShowCardsRequest extends AbstractMessage {

   public ShowCardsRequest(){
        super(4194309, 0L, 0L);
   }
    
    /**
     * The two longs replace the zeros that the no-argument constructor uses.
     */
    public ShowCardsRequest(final long longValue, final long longValue2) {
        super(4194309, longValue, longValue2);
    }    
    
    @Override
    public String toString() {
        return "ShowCardsRequest" + "{}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
    }
}
