/*
 * Describes one challenge with twelve fields: its id and level, image and description strings, an
 * expiry, the current and targeted progress counts, a list of ChallengeRewards, an action code, a
 * claimed flag, and table header and text strings. It serves as an element of the
 * ChallengeCompleteResponse list and also carries a fixed message code of its own. fromJson fills
 * all twelve fields, and toJson writes them back under the same keys, nesting the rewards as a
 * JSON array.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class ChallengeDetails extends AbstractMessage {
    private int challengeId;
    private int challengeLevel;
    private String image;
    private String description;
    /**
     * expiry, tableHeader and tableText have no getters, so outside code sees them only through
     * toJson or toString.
     */
    private long expiry;
    /**
     * Both counts are longs, and nothing here combines them; a progress figure such as 3 of 10 has
     * to be computed from the two getters.
     */
    private long currentCount;
    private long targetedCount;
    private List<ChallengeRewards> rewards;
    private int action;
    /**
     * claimed is read with getBoolean and written as a boolean, unlike the int action code beside
     * it.
     */
    private boolean claimed;
    private String tableHeader;
    private String tableText;

    public ChallengeDetails() {
        super(13631491, 0L, 0L);
    }

    public int getChallengeId() {
        return challengeId;
    }

    public int getChallengeLevel() {
        return challengeLevel;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public long getCurrentCount() {
        return currentCount;
    }

    public long getTargetedCount() {
        return targetedCount;
    }

    public List<ChallengeRewards> getRewards() {
        return rewards;
    }

    public int getAction() {
        return action;
    }

    public boolean isClaimed() {
        return claimed;
    }


    @Override
    public String toString() {
        return "ChallengeDetails{" +
                "challengeId=" + challengeId +
                ",challengeLevel=" + challengeLevel +
                ",image=" + image +
                ",description=" + description +
                ",expiry=" + expiry +
                ",currentCount=" + currentCount +
                ",targetedCount=" + targetedCount +
                ",rewards=" + rewards +
                ",action=" + action +
                ",claimed=" + claimed +
                ",tableHeader=" +tableHeader+
                ",tableText=" + tableText+
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        json.put("challengeId", challengeId);
        json.put("challengeLevel", challengeLevel);
        json.put("image", image);
        json.put("description", description);
        json.put("expiry", expiry);
        json.put("currentCount", currentCount);
        json.put("targetedCount", targetedCount);
        // Rewards are nested through ListConverter, and each element is a ChallengeRewards message
        // carrying its own fields.
        json.put("rewards", new ListConverter<ChallengeRewards>().toJsonArray(rewards));
        json.put("action", action);
        json.put("claimed", claimed);
        json.put("tableHeader",tableHeader);
        json.put("tableText", tableText);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        challengeId = messageJson.getInt("challengeId");
        challengeLevel = messageJson.getInt("challengeLevel");
        image = messageJson.getString("image");
        description = messageJson.getString("description");
        expiry = messageJson.getLong("expiry");
        currentCount = messageJson.getLong("currentCount");
        targetedCount = messageJson.getLong("targetedCount");
        // ListConverter turns the rewards array back into ChallengeRewards entries, mirroring the
        // conversion in toJson.
        rewards = new ListConverter<ChallengeRewards>().toList(messageJson.getJsonArray("rewards"));
        action = messageJson.getInt("action");
        claimed = messageJson.getBoolean("claimed");
        tableHeader=messageJson.getString("tableHeader");
        tableText=messageJson.getString("tableText");
    }
}
