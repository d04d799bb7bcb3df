/*
 * Carries a reply of fourteen fields, mostly display strings plus a few ints and a long amount, on
 * top of the AbstractMessage fields. fromJson fills every field from a key equal to its name, and
 * toJson writes them back under those keys. Only fromJson sets values, since there are no setters.
 * encodedId and url have getters missing, so they are seen only through toJson and toString.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class EarnChipsResponse extends AbstractMessage {
    private String code;
    private int bonusStatus;
    private String image;
    private String subject;
    private String content;
    private String textImage;
    private String subjectUsd;
    private String contentUsd;
    /**
     * Has no getter, like url; both are only carried through serialization and toString.
     */
    private String encodedId;
    private int hammers;
    /**
     * bonusAmt is a long, read with getLong; the other numeric fields here are ints.
     */
    private long bonusAmt;
    /**
     * reqType is an int under the key "reqType", the same key and type that EarnChipsRequest
     * writes.
     */
    private int reqType;
    private String url;
    private String fbQuote;

    public EarnChipsResponse() {
        super(5242890, 0, 0);
    }

    public String getCode() {
        return this.code;
    }

    public int getBonusStatus() {
        return this.bonusStatus;
    }

    public String getImage() {
        return this.image;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getContent() {
        return this.content;
    }

    public String getTextImage() {
        return this.textImage;
    }

    public String getSubjectUsd() {
        return this.subjectUsd;
    }

    public String getContentUsd() {
        return this.contentUsd;
    }

    public int getHammers() {
        return this.hammers;
    }

    public long getBonusAmt() {
        return this.bonusAmt;
    }

    public int getReqType() {
        return this.reqType;
    }

    public String getFbQuote() {
        return this.fbQuote;
    }

    @Override
    public String toString() {
        return "EarnChipsResponse{code=" + code + ",bonusStatus=" + bonusStatus + ",image=" + image + ",subject=" + subject + ",content=" + content + ",textImage=" + textImage + ",subjectUsd=" + subjectUsd + ",contentUsd=" + contentUsd + ",encodedId=" + encodedId + ",hammers=" + hammers + ",bonusAmt=" + bonusAmt + ",reqType=" + reqType + ",url=" + url + ",fbQuote=" + fbQuote + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson jsonObject = super.toJson();
        jsonObject.put("code", this.code);
        jsonObject.put("bonusStatus", this.bonusStatus);
        jsonObject.put("image", this.image);
        jsonObject.put("subject", this.subject);
        jsonObject.put("content", this.content);
        jsonObject.put("textImage", this.textImage);
        jsonObject.put("subjectUsd", this.subjectUsd);
        jsonObject.put("contentUsd", this.contentUsd);
        jsonObject.put("encodedId", this.encodedId);
        jsonObject.put("hammers", this.hammers);
        jsonObject.put("bonusAmt", this.bonusAmt);
        jsonObject.put("reqType", this.reqType);
        jsonObject.put("url", this.url);
        jsonObject.put("fbQuote", this.fbQuote);
        return jsonObject;
    }

    @Override
    public void fromJson(String jsonString) {
        // The base fields are read first, then the string is parsed a second time for the fourteen
        // fields of this class.
        super.fromJson(jsonString);
        MessageJson jsonObject = new MessageJson(jsonString);
        this.code = jsonObject.getString("code");
        this.bonusStatus = jsonObject.getInt("bonusStatus");
        this.image = jsonObject.getString("image");
        this.subject = jsonObject.getString("subject");
        this.content = jsonObject.getString("content");
        this.textImage = jsonObject.getString("textImage");
        this.subjectUsd = jsonObject.getString("subjectUsd");
        this.contentUsd = jsonObject.getString("contentUsd");
        this.encodedId = jsonObject.getString("encodedId");
        this.hammers = jsonObject.getInt("hammers");
        this.bonusAmt = jsonObject.getLong("bonusAmt");
        this.reqType = jsonObject.getInt("reqType");
        this.url = jsonObject.getString("url");
        // Each key matches the one toJson writes, so a round trip keeps every field.
        this.fbQuote = jsonObject.getString("fbQuote");
    }
}
