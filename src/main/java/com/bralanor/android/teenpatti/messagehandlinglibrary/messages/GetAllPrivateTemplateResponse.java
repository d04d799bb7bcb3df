/*
 * A response holding a list of TemplateDetailResponse entries. fromJson has the base class parse
 * the string and then converts the array under getAllTemplate through ListConverter. toJson
 * converts the list back under the same key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class GetAllPrivateTemplateResponse extends AbstractMessage
{
    /**
     * The field is allTemplate but the JSON key is getAllTemplate, in toJson, fromJson and
     * toString alike, so renaming the field leaves the key unchanged.
     */
    private List<TemplateDetailResponse> allTemplate;



    public GetAllPrivateTemplateResponse()
    {
        super(3145741, 0, 0);
    }



    public List<TemplateDetailResponse> getAllTemplate()
    {
        return this.allTemplate;
    }



    @Override
    public String toString()
    {
        return("GetAllPrivateTemplateResponse{" + "getAllTemplate=" + this.allTemplate + "}");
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
