/*
 * Snapshot of a table's settings: seat and buy-in limits, table id, ante, card count, game number,
 * pot and chaal limits, private-table code and short url, premium and jackpot data, tournament and
 * template ids, and several feature flags. Data enters through fromJson, which reads twenty-two
 * keys after the base parse. It leaves through the getters or through toJson, which writes the
 * same keys in the same order. Five fields, maxPlayer, minBuyin, maxBuyin, noOfCards and gameNo,
 * have no getter and show up only in toString and toJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class TableInfo extends AbstractMessage {
    private int maxPlayer;
    private int minBuyin;
    private int maxBuyin;

    /**
     * tableID, privateTableCode, jackpotValue and tournamentId are the only longs here and the
     * only fields read with getLong. Every other number is an int read with getInt.
     */
    private long tableID;
    private int ante;
    private int noOfCards;
    private int gameNo;

    private int potLimit;
    private int chaalLimit;
    /**
     * privateTableCode is a number and privateTableShortUrl a string, each kept under its own key.
     * Their getters return zero and null until fromJson has stored values.
     */
    private long privateTableCode;
    private String privateTableShortUrl;

    /**
     * The key ispremium is all lowercase, as in SwitchTable, and the getter is named isIspremium
     * to match the field.
     */
    private boolean ispremium;
    private boolean jackpotEnabled;
    private long jackpotValue;
    private long tournamentId;
    private int templateId;
    private int jackpotWinningCardType;
    /**
     * forceToken is an int here but a long in TableSeat, which reads it with getLong.
     */
    private int forceToken;
    private boolean isVariant;
    private boolean customChat;
    /**
     * The key isCcdEnable keeps the is prefix, unlike customChat and battleEnabled, so the JSON
     * name has to match that spelling exactly.
     */
    private boolean isCcdEnable;
    private boolean battleEnabled;


    /**
     * There is no field constructor. A new instance has all numbers at zero, all flags false and
     * the url null until fromJson runs.
     */
    public TableInfo() {
        super(4194317, 0, 0);
    }

    public long getTableID() {
        return tableID;
    }

    public int getAnte() {
        return ante;
    }

    public int getPotLimit() {
        return potLimit;
    }

    public int getChaalLimit() {
        return chaalLimit;
    }

    public long getPrivateTableCode() {
        return privateTableCode;
    }

    public String getPrivateTableShortUrl() {
        return privateTableShortUrl;
    }

    public boolean isIspremium() {
        return ispremium;
    }

    public boolean isJackpotEnabled() {
        return jackpotEnabled;
    }

    public long getJackpotValue() {
        return jackpotValue;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getJackpotWinningCardType() {
        return jackpotWinningCardType;
    }

    public int getForceToken() {
        return forceToken;
    }

    public boolean isVariant() {
        return isVariant;
    }

    public boolean isCustomChat() {
        return customChat;
    }

    public boolean isCcdEnable() {
        return isCcdEnable;
    }

    public boolean isBattleEnabled() {
        return battleEnabled;
    }

    @Override
    public String toString() {
        return "TableInfo{" +
                "maxPlayer=" + maxPlayer +
                ",minBuyin=" + minBuyin +
                ",maxBuyin=" + maxBuyin +
                ",tableID=" + tableID +
                ",ante=" + ante +
                ",noOfCards=" + noOfCards +
                ",gameNo=" + gameNo +
                ",potLimit=" + potLimit +
                ",chaalLimit=" + chaalLimit +
                ",privateTableCode=" + privateTableCode +
                ",privateTableShortUrl=" + privateTableShortUrl +
                ",ispremium=" + ispremium +
                ",jackpotEnabled=" + jackpotEnabled +
                ",jackpotValue=" + jackpotValue +
                ",tournamentId=" + tournamentId +
                ",templateId=" + templateId +
                ",jackpotWinningCardType=" + jackpotWinningCardType +
                ",forceToken=" + forceToken +
                ",isVariant=" + isVariant +
                ",customChat=" + customChat +
                ",isCcdEnable=" + isCcdEnable +
                ",battleEnabled=" + battleEnabled +
                '}';
    }

    @Override
    public MessageJson toJson() {
        // The base JSON is built first so its keys are present. The twenty-two puts below follow
        // the field order and must stay in step with the keys fromJson reads.
        MessageJson json = super.toJson();
        json.put("maxPlayer", maxPlayer);
        json.put("minBuyin", minBuyin);
        json.put("maxBuyin", maxBuyin);
        json.put("tableID", tableID);
        json.put("ante", ante);
        json.put("noOfCards", noOfCards);
        json.put("gameNo", gameNo);
        json.put("potLimit", potLimit);
        json.put("chaalLimit", chaalLimit);
        json.put("privateTableCode", privateTableCode);
        json.put("privateTableShortUrl", privateTableShortUrl);
        json.put("ispremium", ispremium);
        json.put("jackpotEnabled", jackpotEnabled);
        json.put("jackpotValue", jackpotValue);
        json.put("tournamentId", tournamentId);
        json.put("templateId", templateId);
        json.put("jackpotWinningCardType", jackpotWinningCardType);
        json.put("forceToken", forceToken);
        json.put("isVariant", isVariant);
        json.put("customChat", customChat);
        json.put("isCcdEnable", isCcdEnable);
        json.put("battleEnabled", battleEnabled);

        return json;
    }

    @Override
    public void fromJson(String playerInfoJson) {
        // The same string is parsed twice, once by the base class and once here. Each value is
        // looked up by key name, so the order of these reads does not change the result.
        super.fromJson(playerInfoJson);
        MessageJson messageJson = new MessageJson(playerInfoJson);
        maxPlayer = messageJson.getInt("maxPlayer");
        minBuyin = messageJson.getInt("minBuyin");
        maxBuyin = messageJson.getInt("maxBuyin");
        tableID = messageJson.getLong("tableID");
        ante = messageJson.getInt("ante");
        noOfCards = messageJson.getInt("noOfCards");
        gameNo = messageJson.getInt("gameNo");
        potLimit = messageJson.getInt("potLimit");
        chaalLimit = messageJson.getInt("chaalLimit");
        privateTableCode = messageJson.getLong("privateTableCode");
        privateTableShortUrl = messageJson.getString("privateTableShortUrl");
        ispremium = messageJson.getBoolean("ispremium");
        jackpotEnabled = messageJson.getBoolean("jackpotEnabled");
        jackpotValue = messageJson.getLong("jackpotValue");
        tournamentId = messageJson.getLong("tournamentId");
        templateId = messageJson.getInt("templateId");
        jackpotWinningCardType = messageJson.getInt("jackpotWinningCardType");
        forceToken = messageJson.getInt("forceToken");
        isVariant = messageJson.getBoolean("isVariant");
        customChat = messageJson.getBoolean("customChat");
        isCcdEnable = messageJson.getBoolean("isCcdEnable");
        battleEnabled = messageJson.getBoolean("battleEnabled");
    }
}
