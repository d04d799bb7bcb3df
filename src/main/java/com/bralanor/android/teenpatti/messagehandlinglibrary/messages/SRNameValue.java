/*
 * Holds seven string settings stored under mixed-case JSON keys such as
 * MainStorefrontHAMMERS_COMBO and LOBBYSPECIALCHIPS, which differ from the camelCase field names.
 * fromJson lets AbstractMessage parse first and then reads each key as a string. toJson writes the
 * same keys onto the base map, and toString prints them with the JSON spellings. lobbySpecialChips
 * is the only field without a getter.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

/**
 * Nested inside DormeVoConfig and rebuilt there through MessageFactory.create. Its class
 * ID must resolve to this class, or the cast in DormeVoConfig.fromJson fails.
 */
public class SRNameValue extends AbstractMessage {

    private String mainStorefrontSpecial;
    private String tableSpecial;
    private String mainStorefrontHammersCombo;
    private String mainStorefrontChips;
    private String lobbySpecialChips;
    private String chipsBank;
    private String lobbySpecial;

    public SRNameValue(){
        super(2097369, 0L, 0L);
    }

    public String getMainStorefrontSpecial() {
        return mainStorefrontSpecial;
    }

    public String getTableSpecial() {
        return tableSpecial;
    }

    public String getMainStorefrontHammersCombo() {
        return mainStorefrontHammersCombo;
    }

    public String getMainStorefrontChips() {
        return mainStorefrontChips;
    }

    public String getChipsBank() {
        return chipsBank;
    }

    public String getLobbySpecial() {
        return lobbySpecial;
    }

    @Override
    public String toString() {
        // Labels follow the JSON keys rather than the field names, so logged text matches the keys
        // used by toJson and fromJson.
        return "SRNameValue{" +
                "MainStorefrontSpecial=" + mainStorefrontSpecial +
                ",TableSpecial=" + tableSpecial +
                ",MainStorefrontHAMMERS_COMBO=" + mainStorefrontHammersCombo +
                ",MainStorefrontCHIPS=" + mainStorefrontChips +
                ",LOBBYSPECIALCHIPS=" + lobbySpecialChips +
                ",ChipsBank=" + chipsBank +
                ",LobbySpecial=" + lobbySpecial +
                "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // These key strings must match the ones in fromJson character for character, including
        // case, because a key that differs only in case is a different JSON key.
        json.put("MainStorefrontSpecial", mainStorefrontSpecial);
        json.put("TableSpecial", tableSpecial);
        json.put("MainStorefrontHAMMERS_COMBO", mainStorefrontHammersCombo);
        json.put("MainStorefrontCHIPS", mainStorefrontChips);
        json.put("LOBBYSPECIALCHIPS", lobbySpecialChips);
        json.put("ChipsBank", chipsBank);
        json.put("LobbySpecial", lobbySpecial);
        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);
        MessageJson json = new MessageJson(jsonString);
        // All seven values are read with getString, and the mapping from JSON key to camelCase
        // field happens only in these assignments.
        mainStorefrontSpecial = json.getString("MainStorefrontSpecial");
        tableSpecial = json.getString("TableSpecial");
        mainStorefrontHammersCombo = json.getString("MainStorefrontHAMMERS_COMBO");
        mainStorefrontChips = json.getString("MainStorefrontCHIPS");
        lobbySpecialChips = json.getString("LOBBYSPECIALCHIPS");
        chipsBank = json.getString("ChipsBank");
        lobbySpecial = json.getString("LobbySpecial");
    }
}
