/*
 * Holds one friend's profile summary as a message that converts to and from JSON. toJson lets the
 * base class fill the object first and then adds the six fields. fromJson hands the same string to
 * the base and then parses it again to read those fields under the same keys, so renaming a key on
 * only one side breaks the round trip.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class FriendsPlayingInfoDetails extends AbstractMessage
{
    private String name;
    private String title;
    private int level;
    private int noOfGamePlayed;
    private long balance;
    private long powerChips;



    public FriendsPlayingInfoDetails()
    {
        // Sender and receiver ids reach the base as zero, and the fields keep Java defaults (null
        // or 0) until fromJson fills them.
        super(2097176, 0, 0);
    }



    @Override
    public String toString()
    {
        return("FriendsPlayingInfoDetails{" + "name=" + this.name + "," + "title=" + this.title + "," + "level=" + this.level + "," + "noOfGamePlayed=" + this.noOfGamePlayed + "," + "balance=" + this.balance + "," + "powerChips=" + this.powerChips + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("name", this.name);
        json.put("title", this.title);
        json.put("level", this.level);
        json.put("noOfGamePlayed", this.noOfGamePlayed);
        json.put("balance", this.balance);
        json.put("powerChips", this.powerChips);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.name = json.getString("name");
        this.title = json.getString("title");
        this.level = json.getInt("level");
        this.noOfGamePlayed = json.getInt("noOfGamePlayed");
        this.balance = json.getLong("balance");
        this.powerChips = json.getLong("powerChips");
    }
}
