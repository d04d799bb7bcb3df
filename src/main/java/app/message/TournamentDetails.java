/*
 * Describes one tournament as a message: its identity, timing, entry fee, player count, nested
 * prize data and images. load lets BaseMessage parse the text, reads the scalar keys, decodes
 * tierDetails and prizeList through MessageListCodec, and rebuilds cumPrizeDetails through
 * ObjectFactory from the nested object's classID. toJson mirrors this order, encoding the lists
 * with MessageListCodec and embedding cumPrizeDetails through its own toJson. Only timeLeft has a
 * setter, so it is the one value a caller can adjust before the next toJson.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;
import app.message2.MessageListCodec;
import java.util.List;

public class TournamentDetails extends BaseMessage {
    
    /**
     * tournamentId is a long, while tournamentNo is a separate int; load and toJson handle each
     * under its own key.
     */
    private long tournamentId;
    private int tournamentNo;
    private int limitType;
    private String name;
    private String imageUrl;
    private long startTime;
    private long endTime;
    private long timeLeft;
    private int entryFee;
    private int noOfPlayers;
    /**
     * tierDetails and prizeList are raw Lists whose elements come from MessageListCodec; this
     * class does not cast or inspect them.
     */
    private List tierDetails;
    /**
     * A single nested message, unlike the two lists; it is created from its type code rather than
     * by MessageListCodec.
     */
    private PrizeDetails cumPrizeDetails;
    private List prizeList;
    private String specialImage;
    private boolean isSpecialTournament;
    private String prizeSpecialImage;
    /**
     * entryFeeInRegChips and entryFeeChipType sit beside entryFee as separate values; each is read
     * and written under its own key, and nothing here derives one from another.
     */
    private long entryFeeInRegChips;
    private int entryFeeChipType;

    public TournamentDetails() {
        super(7340036, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        tournamentId = jsonobject.getLong("tournamentId");
        tournamentNo = jsonobject.getInt("tournamentNo");
        limitType = jsonobject.getInt("limitType");
        name = jsonobject.getString("name");
        imageUrl = jsonobject.getString("imageUrl");
        startTime = jsonobject.getLong("startTime");
        endTime = jsonobject.getLong("endTime");
        // timeLeft is stored as sent next to startTime and endTime, not computed from them.
        timeLeft = jsonobject.getLong("timeLeft");
        entryFee = jsonobject.getInt("entryFee");
        noOfPlayers = jsonobject.getInt("noOfPlayers");
        // Each list is decoded with a fresh MessageListCodec; no codec instance is kept between
        // calls.
        tierDetails = (new MessageListCodec()).decode(jsonobject.getJsonObject("tierDetails"));
        // The nested object's own classID picks the message that ObjectFactory builds. A result
        // that is not a PrizeDetails fails the cast with ClassCastException. The nested object is
        // looked up twice: once for classID and once for the string handed to createMessage.
        cumPrizeDetails = (PrizeDetails) ObjectFactory.create(jsonobject.getJsonObject("cumPrizeDetails").getInt("classID"),jsonobject.getJsonObject("cumPrizeDetails").toString());
        prizeList = (new MessageListCodec()).decode(jsonobject.getJsonObject("prizeList"));
        // The three image strings are read with getString and written with plain put.
        specialImage = jsonobject.getString("specialImage");
        isSpecialTournament = jsonobject.getBoolean("isSpecialTournament");
        prizeSpecialImage = jsonobject.getString("prizeSpecialImage");
        entryFeeInRegChips = jsonobject.getLong("entryFeeInRegChips");
        entryFeeChipType = jsonobject.getInt("entryFeeChipType");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putLong("tournamentId", tournamentId);
        jsonobject.putInt("tournamentNo", tournamentNo);
        jsonobject.putInt("limitType", limitType);
        jsonobject.put("name", name);
        jsonobject.put("imageUrl", imageUrl);
        jsonobject.putLong("startTime", startTime);
        jsonobject.putLong("endTime", endTime);
        jsonobject.putLong("timeLeft", timeLeft);
        jsonobject.putInt("entryFee", entryFee);
        jsonobject.putInt("noOfPlayers", noOfPlayers);
        // Lists are encoded with a new codec each call, the same way load decoded them, so both
        // directions use the same nested form.
        jsonobject.put("tierDetails", (new MessageListCodec()).encode(tierDetails));
        // cumPrizeDetails must be non-null here, as it is after load, because its toJson is called
        // directly; on an instance from the empty constructor that was never loaded, this line
        // throws NullPointerException.
        jsonobject.put("cumPrizeDetails", cumPrizeDetails.toJson());
        jsonobject.put("prizeList", (new MessageListCodec()).encode(prizeList));
        jsonobject.put("specialImage", specialImage);
        jsonobject.putBoolean("isSpecialTournament", isSpecialTournament);
        jsonobject.put("prizeSpecialImage", prizeSpecialImage);
        jsonobject.putLong("entryFeeInRegChips", entryFeeInRegChips);
        jsonobject.putInt("entryFeeChipType", entryFeeChipType);
        return jsonobject;
    }

    public PrizeDetails getCumPrizeDetails() {
        return cumPrizeDetails;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getEntryFee() {
        return entryFee;
    }

    public int getEntryFeeChipType() {
        return entryFeeChipType;
    }

    public long getEntryFeeInRegChips() {
        return entryFeeInRegChips;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLimitType() {
        return limitType;
    }

    public String getName() {
        return name;
    }

    public int getNoOfPlayers() {
        return noOfPlayers;
    }

    /**
     * Returns the held list itself; a caller's changes to it alter what toJson later encodes.
     */
    public List getPrizeList() {
        return prizeList;
    }

    public String getPrizeSpecialImage() {
        return prizeSpecialImage;
    }

    public String getSpecialImage() {
        return specialImage;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    @Override
    public String toString() {
        return "TournamentDetails{tournamentId=" + tournamentId + ",tournamentNo=" + tournamentNo + ",limitType="
                + limitType + ",name=" + name + ",imageUrl=" + imageUrl + ",startTime=" + startTime + ",endTime="
                + endTime + ",timeLeft=" + timeLeft + ",entryFee=" + entryFee + ",noOfPlayers=" + noOfPlayers
                + ",tierDetails=" + tierDetails + ",cumPrizeDetails=" + cumPrizeDetails + ",prizeList=" + prizeList
                + ",specialImage=" + specialImage + ",isSpecialTournament=" + isSpecialTournament
                + ",prizeSpecialImage=" + prizeSpecialImage + ",entryFeeInRegChips=" + entryFeeInRegChips
                + ",entryFeeChipType=" + entryFeeChipType + "}";
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public int getTournamentNo() {
        return tournamentNo;
    }

    public boolean isSpecialTournament() {
        return isSpecialTournament;
    }

    /**
     * Replaces the timeLeft value from load; startTime and endTime stay as they were, so this
     * class does not keep the three values in step.
     */
    public void setTimeLeft(long l) {
        timeLeft = l;
    }
}
