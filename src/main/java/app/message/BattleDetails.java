/*
 * Holds the state of one battle as a JSON message. load first lets the base class read its part,
 * then fills every field from the same string, and toJson adds the same fields onto the base class
 * output. The prize list is the only nested field, and a fresh MessageListCodec handles it in each
 * direction. After load, setTimeLeft is the only way to change a value.
 */
package app.message;

import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import app.json.JsonObject;

import java.util.List;

/**
 * Seventeen fields are read in load and written back in toJson under the same keys; all but timeLeft
 * are fixed once loaded.
 */
public class BattleDetails extends BaseMessage {

    private int battleId;
    private long trnId;
    private boolean live;
    private long startTime;
    private long endTime;
    private long timeLeft;
    private long timeLeftForResult;
    private boolean nextBattleAvailable;
    private long timeLeftForNextBattle;
    /**
     * A raw List, so its element type is whatever MessageListCodec.decode returns; toJson encodes
     * this same reference back.
     */
    private List prizeDetailsList;
    private int pollInterval;
    private String battleImgName;
    private long duration;
    private long timeOffset;
    private int totalParticipants;
    private long entryChips;
    private long tournamentDuration;

    public BattleDetails() {
        // Passes the fixed message code and 0 for the last two arguments. Fields keep their Java
        // defaults (0, false, null) until load runs, so toJson on a fresh instance hands a null
        // list to the codec.
        super(12582925,0,0);
    }

    @Override
    public void load(String str) {
        // The base class reads its own part of str first; the same text is then parsed again into
        // a separate JsonObject for this class's keys.
        super.load(str);
        JsonObject object = new JsonObject(str);
        battleId = object.getInt("battleId");
        trnId = object.getLong("trnId");
        live = object.getBoolean("live");
        startTime = object.getLong("startTime");
        endTime = object.getLong("endTime");
        timeLeft = object.getLong("timeLeft");
        timeLeftForResult = object.getLong("timeLeftForResult");
        nextBattleAvailable = object.getBoolean("nextBattleAvailable");
        timeLeftForNextBattle = object.getLong("timeLeftForNextBattle");
        MessageListCodec prizeDetailsListCodec = new MessageListCodec();
        // A new codec on each call carries no state between loads, and the decoded list replaces
        // any earlier one.
        prizeDetailsList = prizeDetailsListCodec.decode(object.getArray("prizeDetailsList"));
        pollInterval = object.getInt("pollInterval");
        battleImgName = object.getString("battleImgName");
        duration = object.getLong("duration");
        timeOffset = object.getLong("timeOffset");
        totalParticipants = object.getInt("totalParticipants");
        entryChips = object.getLong("entryChips");
        tournamentDuration = object.getLong("tournamentDuration");
    }

    @Override
    public JsonObject toJson() {
        // Starting from the base class JSON keeps its keys next to the ones added here. Each put
        // uses the same key and numeric width as the matching get in load.
        JsonObject json = super.toJson();
        json.putInt("battleId",battleId);
        json.putLong("trnId",trnId);
        json.putBoolean("live",live);
        json.putLong("startTime",startTime);
        json.putLong("endTime",endTime);
        json.putLong("timeLeft",timeLeft);
        json.putLong("timeLeftForResult",timeLeftForResult);
        json.putBoolean("nextBattleAvailable",nextBattleAvailable);
        json.putLong("timeLeftForNextBattle",timeLeftForNextBattle);
        MessageListCodec prizeDetailsListCodec = new MessageListCodec();
        // Encodes the list as it is now, including any change made through getPrizeDetailsList,
        // since that getter hands out the field itself rather than a copy.
        json.put("prizeDetailsList",prizeDetailsListCodec.encode(prizeDetailsList));
        json.putInt("pollInterval",pollInterval);
        json.put("battleImgName",battleImgName);
        json.putLong("duration", duration);
        json.putLong("timeOffset", timeOffset);
        json.putInt("totalParticipants", totalParticipants);
        json.putLong("entryChips", entryChips);
        json.putLong("tournamentDuration", tournamentDuration);
        return json;
    }

    public int getBattleId() {
        return battleId;
    }

    public String getBattleImgName() {
        return battleImgName;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public List getPrizeDetailsList() {
        return prizeDetailsList;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public long getTimeLeftForNextBattle() {
        return timeLeftForNextBattle;
    }

    public long getTimeLeftForResult() {
        return timeLeftForResult;
    }

    public long getTrnId() {
        return trnId;
    }

    public boolean isNextBattleAvailable() {
        return nextBattleAvailable;
    }

    public void setTimeLeft(long timeLeft) {
        // No check is made on sign or range, and the new value is what toJson and toString report
        // from then on.
        this.timeLeft = timeLeft;
    }

    public boolean isLive() {
        return live;
    }

    public long getDuration() {
        return duration;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public int getTotalParticipants() {
        return totalParticipants;
    }

    public long getEntryChips() {
        return entryChips;
    }

    public long getTournamentDuration() {
        return tournamentDuration;
    }

    @Override
    public String toString() {
        // Concatenation prints null for a missing image name and uses the list's own toString for
        // the prizes.
        return "BattleDetails{" +
                "battleId=" + battleId +
                ",trnId=" + trnId +
                ",live=" + live +
                ",startTime=" + startTime +
                ",endTime=" + endTime +
                ",timeLeft=" + timeLeft +
                ",timeLeftForResult=" + timeLeftForResult +
                ",nextBattleAvailable=" + nextBattleAvailable +
                ",timeLeftForNextBattle=" + timeLeftForNextBattle +
                ",prizeDetailsList=" + prizeDetailsList +
                ",pollInterval=" + pollInterval +
                ",battleImgName=" + battleImgName +
                ",duration=" + duration +
                ",timeOffset=" + timeOffset +
                ",totalParticipants=" + totalParticipants +
                ",entryChips=" + entryChips +
                ",tournamentDuration=" + tournamentDuration +
                "}";
    }
}
