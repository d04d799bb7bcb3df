/*
 * Holds one prize entry (rank, name, image link, and lists of chip types and chip values) as a
 * message that converts to and from MessageJson. toJson starts from the base class JSON and adds
 * each field under a key equal to its name. The two lists go through ListConverter on the way out
 * and back in. fromJson lets the base class read its part of the same string first, then fills
 * every field. There are no setters, so outside code can only fill the fields through fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class PrizeDetails extends AbstractMessage {
    private String rank;
    private String name;
    private String imageUrl;
    private List<Integer> chipTypes;
    private List<Long> chipValues;

    public PrizeDetails() {
        // The fixed number is this message's class identifier. The two longs are the receiver and
        // sender ids, as QuizFeatureProperties' second constructor shows; a received message
        // starts with both at zero.
        super(7340041, 0L, 0L);
    }

    public String getRank() {
        return rank;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Integer> getChipTypes() {
        return chipTypes;
    }

    public List<Long> getChipValues() {
        return chipValues;
    }

    @Override
    public String toString() {
        return ("PrizeDetails" + "{" +
                "rank=" + rank + "," +
                "name=" + name + "," +
                "imageUrl=" + imageUrl + "," +
                "chipTypes=" + chipTypes + "," +
                "chipValues=" + chipValues +
                "}");
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("rank", rank);
        messageJson.put("name", name);
        messageJson.put("imageUrl", imageUrl);
        // Each list is stored in the form ListConverter produces, and fromJson rebuilds it with
        // the same converter, so the two directions must stay in step if the list format changes.
        messageJson.put("chipTypes", new ListConverter().convert(chipTypes));
        messageJson.put("chipValues", new ListConverter().convert(chipValues));
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // The base class reads its own keys from the raw string before this class parses the same
        // string again for its fields.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.rank = messageJson.getString("rank");
        this.name = messageJson.getString("name");
        this.imageUrl = messageJson.getString("imageUrl");
        // getObject fetches whatever was stored under the key, and ListConverter turns it back
        // into the declared list type.
        this.chipTypes = new ListConverter().convert(messageJson.getObject("chipTypes"));
        this.chipValues = new ListConverter().convert(messageJson.getObject("chipValues"));
    }

}
