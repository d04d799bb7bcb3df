/*
 * Flat record of one player in a tournament: ids, name, rank, chip balance, join status, image
 * references and an image type. toJson starts from the base class's object and writes every field
 * under a key spelled like the field. fromJson lets the base class parse the text, then parses it
 * again and reads each key with the getter matching the field's Java type. With private fields and
 * no setters, the object can be filled only through fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TournamentPlayerDetails extends AbstractMessage {
    private long tournamentId;
    private long tplayerId;
    private String tplayerName;
    private int rank;
    private long chipBal;
    private int joinStatus;
    private long fbUId;
    private String avatarImageURL;
    private String customImageURL;
    private int imageType;

    /**
     * Fixed type number for this message kind, with zeros for the other two base arguments. Every
     * field keeps its Java default until fromJson runs.
     */
    public TournamentPlayerDetails() {
        super(7340037,0,0);
    }

    public long getTplayerId() {
        return tplayerId;
    }

    public String getTplayerName() {
        return tplayerName;
    }

    public int getRank() {
        return rank;
    }

    public long getChipBal() {
        return chipBal;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public long getFbUId() {
        return fbUId;
    }

    public String getAvatarImageURL() {
        return avatarImageURL;
    }

    @Override
    public String toString() {
        return "TournamentPlayerDetails{"
                + "tournamentId=" + tournamentId
                + ",tplayerId=" + tplayerId
                + ",tplayerName=" + tplayerName
                + ",rank=" + rank
                + ",chipBal=" + chipBal
                + ",joinStatus=" + joinStatus
                + ",fbUId=" + fbUId
                + ",avatarImageURL=" + avatarImageURL
                + ",customImageURL=" + customImageURL
                + ",imageType=" + imageType
                + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        // All ten fields are written, including the three without getters. Keys here and in
        // fromJson are paired one to one, so renaming a key on one side only leaves that field at
        // its default after a round trip.
        messageJson.put("tournamentId",tournamentId);
        messageJson.put("tplayerId",tplayerId);
        messageJson.put("tplayerName",tplayerName);
        messageJson.put("rank",rank);
        messageJson.put("chipBal",chipBal);
        messageJson.put("joinStatus",joinStatus);
        messageJson.put("fbUId",fbUId);
        messageJson.put("avatarImageURL",avatarImageURL);
        messageJson.put("customImageURL",customImageURL);
        messageJson.put("imageType",imageType);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // The reads are independent, so their order carries no meaning. Ids, chip balance and
        // fbUId use getLong rather than getInt, so values beyond the int range keep their full
        // width.
        tournamentId = messageJson.getLong("tournamentId");
        tplayerId = messageJson.getLong("tplayerId");
        tplayerName = messageJson.getString("tplayerName");
        rank = messageJson.getInt("rank");
        chipBal = messageJson.getLong("chipBal");
        joinStatus = messageJson.getInt("joinStatus");
        fbUId = messageJson.getLong("fbUId");
        avatarImageURL = messageJson.getString("avatarImageURL");
        customImageURL = messageJson.getString("customImageURL");
        imageType = messageJson.getInt("imageType");
    }
}
