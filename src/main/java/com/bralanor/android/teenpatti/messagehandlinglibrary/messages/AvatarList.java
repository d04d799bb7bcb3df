/*
 * Holds two lists of avatar names and avatar images, a player name, and the current avatar name
 * and image, under code 2097334. fromJson fills every field, building the two lists with
 * ListConverter from JSON arrays, and toJson writes them back. The setters let a caller change the
 * name list and the current selection before calling toJson again.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class AvatarList extends AbstractMessage {
    /**
     * The two lists are separate objects with no size check between them. A caller pairing the
     * element at index i of one with index i of the other must confirm both are long enough.
     */
    private List<String> avatarNameList;
    private List<String> avatarImageList;
    private String playerName;
    /**
     * curAvatarName and curAvatarImg are independent strings; setting one through its setter does
     * not update the other.
     */
    private String curAvatarName;
    private String curAvatarImg;

    public AvatarList() {
        super(2097334, 0, 0);
    }

    //Gets list of avatar names
    public List<String> getAvatarNameList() {
        return avatarNameList;
    }

    //Sets list of avatar names
    public void setAvatarNameList(List<String> avatarNameList) {
        // Stores the caller's list reference, so later edits the caller makes to that list show up
        // in toJson output.
        this.avatarNameList = avatarNameList;
    }

    //Gets list of avatar images
    public List<String> getAvatarImageList() {
        return avatarImageList;
    }

    //Get player's name
    public String getPlayerName() {
        return playerName;
    }

    //Get selected avatar name
    public String getCurAvatarName() {
        return curAvatarName;
    }

    //Set selected avatar name
    public void setCurAvatarName(String curAvatarName) {
        this.curAvatarName = curAvatarName;
    }

    //Get selected avatar image
    public String getCurAvatarImg() {
        return curAvatarImg;
    }

    //Set selected avatar image
    public void setCurAvatarImg(String curAvatarImg) {
        this.curAvatarImg = curAvatarImg;
    }

    @Override
    public String toString() {
        // Labels the lists with their capitalised key names and leaves out superclass fields.
        return "AvatarList{" +
                "AvatarNameList=" + this.avatarNameList +
                ",AvatarImageList=" + this.avatarImageList +
                ",playerName=" + this.playerName +
                ",curAvatarName=" + this.curAvatarName +
                ",curAvatarImg=" + this.curAvatarImg +
                '}';
    }

    /**
     * The list keys start with a capital letter, AvatarNameList and AvatarImageList, unlike the
     * field names. fromJson uses the same capitalised keys, so both methods must change together.
     * Each list gets its own ListConverter instance.
     */
    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("AvatarNameList", (new ListConverter()).fromList(this.avatarNameList));
        json.put("AvatarImageList", (new ListConverter()).fromList(this.avatarImageList));
        json.put("playerName", this.playerName);
        json.put("curAvatarName", this.curAvatarName);
        json.put("curAvatarImg", this.curAvatarImg);
        return json;
    }

    /**
     * Superclass fields are read first. The string is then parsed again to fetch the two arrays
     * and three strings under the keys toJson writes.
     */
    @Override
    public void fromJson(String messageJson) {
        super.fromJson(messageJson);
        MessageJson json = new  MessageJson(messageJson);
        this.avatarNameList = (new ListConverter()).toList(json.getArray("AvatarNameList"));
        this.avatarImageList = (new ListConverter()).toList(json.getArray("AvatarImageList"));
        this.playerName = json.getString("playerName");
        this.curAvatarName = json.getString("curAvatarName");
        this.curAvatarImg = json.getString("curAvatarImg");
    }
}
