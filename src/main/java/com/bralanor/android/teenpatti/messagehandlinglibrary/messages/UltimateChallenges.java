/*
 * Challenge set sent as one message: type, expiry, reward and challenge lists, a list of button
 * ints, flags, a completion count, an animation time and a nested notification message. toJson
 * appends scalars directly, sends the three lists as arrays through ListConverter and embeds the
 * nested message's own JSON. fromJson mirrors this key for key, after the base class has parsed
 * the text. The nested message is rebuilt through MessageFactory from its classID. Adding a field
 * means adding it to toString, toJson and fromJson under one key.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class UltimateChallenges extends AbstractMessage {
    private int type;
    private long expiry;
    private List<ChallengeRewards> rewards;
    private List<ChallengeDetails> challengeList;
    /**
     * Plain Integer values that still go through ListConverter like the message lists.
     */
    private List<Integer> challengeButtons;
    private boolean isNew;
    private int completeCnt;
    private boolean newlyIntroduce;
    private long animationTime;
    private ChallengeNotifDetails notifDetails;

    public UltimateChallenges() {
        // Fixed type number with zeros for the other base arguments. All lists and notifDetails
        // stay null until fromJson.
        super(13631490,0,0);
    }

    public int getType() {
        return type;
    }

    public long getExpiry() {
        return expiry;
    }

    public List<ChallengeRewards> getRewards() {
        return rewards;
    }

    public List<ChallengeDetails> getChallengeList() {
        return challengeList;
    }

    /**
     * Getter for the isNew flag; it keeps the field's name.
     */
    public boolean isNew() {
        return isNew;
    }

    public int getCompleteCnt() {
        return completeCnt;
    }

    public boolean isNewlyIntroduce() {
        return newlyIntroduce;
    }

    public long getAnimationTime() {
        return animationTime;
    }

    public ChallengeNotifDetails getNotifDetails() {
        return notifDetails;
    }

    @Override
    public String toString() {
        return "UltimateChallenges{"
                + "type=" + type
                + ",expiry=" + expiry
                + ",rewards=" + rewards
                + ",challengeList=" + challengeList
                + ",challengeButtons=" + challengeButtons
                + ",isNew=" + isNew
                + ",completeCnt=" + completeCnt
                + ",newlyIntroduce=" + newlyIntroduce
                + ",animationTime=" + animationTime
                + ",notifDetails=" + notifDetails
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();;
        json.put("type",type);
        json.put("expiry",expiry);
        json.put("rewards",new ListConverter().toJsonArray(rewards));
        json.put("challengeList",new ListConverter().toJsonArray(challengeList));
        json.put("challengeButtons",new ListConverter().toJsonArray(challengeButtons));
        json.put("isNew",isNew);
        json.put("completeCnt",completeCnt);
        json.put("newlyIntroduce",newlyIntroduce);
        json.put("animationTime",animationTime);
        // notifDetails must be non-null before toJson, or this throws NullPointerException.
        json.put("notifDetails",notifDetails.toJson());
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson json1 = new MessageJson(json);
        type = json1.getInt("type");
        expiry = json1.getLong("expiry");
        // Each list is rebuilt by a fresh ListConverter from the nested JSON under its key, and
        // replaces any earlier list.
        rewards = new ListConverter().fromJsonArray(json1.getMessageJson("rewards"));
        challengeList = new ListConverter().fromJsonArray(json1.getMessageJson("challengeList"));
        challengeButtons = new ListConverter().fromJsonArray(json1.getMessageJson("challengeButtons"));
        isNew = json1.getBoolean("isNew");
        completeCnt = json1.getInt("completeCnt");
        newlyIntroduce = json1.getBoolean("newlyIntroduce");
        animationTime = json1.getLong("animationTime");
        // The nested object's classID chooses the class MessageFactory builds from that object's
        // text. The cast throws ClassCastException if the result is not a ChallengeNotifDetails.
        notifDetails = (ChallengeNotifDetails)MessageFactory.createMessage(json1.getMessageJson("notifDetails").getInt("classID"),json1.getMessageJson("notifDetails").toString());
    }
}
