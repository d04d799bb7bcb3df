/*
 * Holds one emoticon entry: a file name, a display name and an int count, read and written under
 * keys that match the field names. Its values come only from fromJson, since there are no setters,
 * and are read back through getters.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class EmoticonList extends AbstractMessage {
    private String emoticonFilename;
    private String emoticonName;
    /**
     * count is the only numeric field and is read with getInt.
     */
    private int count;

    public EmoticonList() {
        super(2097343, 0, 0);
    }

    public String getEmoticonFilename() {
        return this.emoticonFilename;
    }

    public String getEmoticonName() {
        return this.emoticonName;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public String toString() {
        return "EmoticonList{emoticonFilename=" + emoticonFilename + ",emoticonName=" + emoticonName + ",count=" + count + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("emoticonFilename", this.emoticonFilename);
        jsonObject.put("emoticonName", this.emoticonName);
        jsonObject.put("count", this.count);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        // The base class has already consumed the same string, and this parses it again to get the
        // three emoticon keys.
        MessageJson jsonObject = new MessageJson(jsonString);
        this.emoticonFilename = jsonObject.getString("emoticonFilename");
        this.emoticonName = jsonObject.getString("emoticonName");
        this.count = jsonObject.getInt("count");
    }
}
