/*
 * Holds a message with a tempId, a count left, two flags and an autoClsTime. It is built empty,
 * filled by fromJson after the base class parses its part, and read through getters. toJson writes
 * the five keys back under the same names. tempId has no getter and shows only in toJson and
 * toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class SDButton extends AbstractMessage {

    private int tempId;
    private int cntLeft;
    private boolean broken;
    private int autoClsTime;
    private boolean showCollect;

    public SDButton(){
        super(4194363, 0L, 0L);
    }

    public int getCntLeft() {
        return cntLeft;
    }

    public boolean getBroken() {
        return broken;
    }

    public int getAutoClsTime() {
        return autoClsTime;
    }

    public boolean getShowCollect() {
        return showCollect;
    }

    @Override
    public String toString() {
        return "SDButton{" +
                "tempId=" + tempId +
                ",cntLeft=" + cntLeft +
                ",broken=" + broken +
                ",autoClsTime=" + autoClsTime +
                ",showCollect=" + showCollect +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("tempId", tempId);
        json.put("cntLeft", cntLeft);
        json.put("broken", broken);
        json.put("autoClsTime", autoClsTime);
        json.put("showCollect", showCollect);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        tempId = json.getInt("tempId");
        cntLeft = json.getInt("cntLeft");
        // broken and showCollect go through getBoolean to match the booleans that toJson writes;
        // the other three fields are ints.
        broken = json.getBoolean("broken");
        autoClsTime = json.getInt("autoClsTime");
        showCollect = json.getBoolean("showCollect");
    }
}
