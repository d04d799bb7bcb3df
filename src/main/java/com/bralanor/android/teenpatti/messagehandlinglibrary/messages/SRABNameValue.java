/*
 * Holds one entry with a name, a value, an srValue, a tag string and a removeTag flag, each
 * carried through JSON under a key equal to its field name. fromJson lets AbstractMessage parse
 * first and then reads the five keys. toJson adds them to the base map, so an element nested in a
 * list keeps its base fields too. value has no getter and is visible only through toJson and
 * toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

/**
 * Element type of DormeVoConfig's srABNameValueList, and also a full message with its
 * own class ID.
 */
public class SRABNameValue extends AbstractMessage {

    private String name;
    private int value;
    private int srValue;
    private String tag;
    private boolean removeTag;

    public SRABNameValue(){
        super(2097376, 0L, 0L);
    }

    public String getName() {
        return name;
    }

    public int getSrValue() {
        return srValue;
    }

    public String getTag() {
        return tag;
    }

    public boolean getRemoveTag() {
        return removeTag;
    }

    @Override
    public String toString() {
        return "SRABNameValue{" +
                "name=" + name +
                ",value=" + value +
                ",srValue=" + srValue +
                ",tag=" + tag +
                ",removeTag=" + removeTag +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("name", name);
        json.put("value", value);
        json.put("srValue", srValue);
        json.put("tag", tag);
        json.put("removeTag", removeTag);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        name = json.getString("name");
        value = json.getInt("value");
        srValue = json.getInt("srValue");
        tag = json.getString("tag");
        // removeTag is read with getBoolean, matching the boolean that toJson writes.
        removeTag = json.getBoolean("removeTag");
    }
}
