/*
 * A response holding a list of TemplateDetailResponse entries, with the same shape and key as the
 * private template response but its own message code. fromJson converts the getAllTemplate array
 * through ListConverter after the base class parses the string.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class GetAllTemplateResponse extends AbstractMessage
{
    private List<TemplateDetailResponse> allTemplate;



    public GetAllTemplateResponse()
    {
        super(3145732, 0, 0);
    }



    /**
     * Returns the stored list itself, not a copy, and returns null until fromJson has run.
     */
    public List<TemplateDetailResponse> getAllTemplate()
    {
        return this.allTemplate;
    }



    @Override
    public String toString()
    {
        return("GetAllTemplateResponse{" + "getAllTemplate=" + this.allTemplate + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("getAllTemplate",(new ListConverter()).convert(this.allTemplate));

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.allTemplate =(new ListConverter()).convert(json.getArray("getAllTemplate"));
    }
}
