/*
 * Carries lists of templates, eligible template ids, image ids and streak details, along with
 * several flags, a game id and a template number. toJson and fromJson share a key map in which
 * several keys differ from the field names. allTemplates uses getAllTemplate, eligibleTemplateIds
 * uses eligibleTemplateId, isBetRummy uses IsBetRummy and imageList uses ImageList. Only some
 * fields have getters, and the others are read only through toString and toJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

public class NLBootResponse extends AbstractMessage {
    private List<TemplateDetailResponse> allTemplates;
    private List<Integer> eligibleTemplateIds;
    private boolean variation;
    private boolean isBetRummy;
    private List<Integer> imageList;
    private boolean recon;
    private boolean multiTable;
    private int gameId;
    private boolean ccdType;
    private List<SDStreakDet> sdStreakDet;
    private int megaBonusTemplate;

    public NLBootResponse() {
        super(3145744, 0, 0);
    }

    public List<TemplateDetailResponse> getAllTemplates() {
        return allTemplates;
    }

    public List<Integer> getEligibleTemplateIds() {
        return eligibleTemplateIds;
    }

    public boolean isVariation() {
        return variation;
    }

    public boolean isRecon() {
        return recon;
    }

    public boolean isCcdType() {
        return ccdType;
    }

    public List<SDStreakDet> getSdStreakDet() {
        return sdStreakDet;
    }

    @Override
    public String toString() {
        return "NLBootResponse{getAllTemplate=" + allTemplates + ",eligibleTemplateId=" + eligibleTemplateIds + ",variation=" + variation + ",IsBetRummy=" + isBetRummy + ",ImageList=" + imageList + ",recon=" + recon + ",multiTable=" + multiTable + ",gameId=" + gameId + ",ccdType=" + ccdType + ",sdStreakDet=" + sdStreakDet + ",megaBonusTemplate=" + megaBonusTemplate + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();
        // These key names are the wire format: renaming a field leaves its key unchanged, but
        // changing a key here without the same change in fromJson breaks the round trip.
        json.put("getAllTemplate", new ListConverter().convert(allTemplates));
        json.put("eligibleTemplateId", new ListConverter().convert(eligibleTemplateIds));
        json.put("variation", variation);
        json.put("IsBetRummy", isBetRummy);
        json.put("ImageList", new ListConverter().convert(imageList));
        json.put("recon", recon);
        json.put("multiTable", multiTable);
        json.put("gameId", gameId);
        json.put("ccdType", ccdType);
        json.put("sdStreakDet", new ListConverter().convert(sdStreakDet));
        json.put("megaBonusTemplate", megaBonusTemplate);
        return json;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        // Each list is rebuilt by its own ListConverter and cast without a check, so wrong element
        // types only show up when an element is used. The order of the reads has no effect,
        // because each key is looked up by name.
        allTemplates = ((List <TemplateDetailResponse>) new ListConverter().convert(messageJson.getJsonObject("getAllTemplate")));
        eligibleTemplateIds = ((List <Integer>) new ListConverter().convert(messageJson.getJsonObject("eligibleTemplateId")));
        variation = messageJson.getBoolean("variation");
        isBetRummy = messageJson.getBoolean("IsBetRummy");
        imageList = ((List <Integer>) new ListConverter().convert(messageJson.getJsonObject("ImageList")));
        recon = messageJson.getBoolean("recon");
        multiTable = messageJson.getBoolean("multiTable");
        // gameId is read under the key gameId here, not under the short gid key that some other
        // messages in this package use.
        gameId = messageJson.getInt("gameId");
        ccdType = messageJson.getBoolean("ccdType");
        sdStreakDet = ((List <SDStreakDet>) new ListConverter().convert(messageJson.getJsonObject("sdStreakDet")));
        megaBonusTemplate = messageJson.getInt("megaBonusTemplate");
    }
}
