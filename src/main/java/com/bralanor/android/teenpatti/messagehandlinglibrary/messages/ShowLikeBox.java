/*
 * Message with no fields of its own, made only through a no-argument constructor. toJson and
 * fromJson defer to AbstractMessage, and toString always returns ShowLikeBox{}.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ShowLikeBox extends AbstractMessage {

   public ShowLikeBox(){
        super(4194336, 0L, 0L);
   }
    
  
    @Override
    public String toString() {
        return "ShowLikeBox" + "{}";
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
