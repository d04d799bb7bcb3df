/*
 * Holds a message payload of display texts and images in plain and Usd-suffixed pairs, along with
 * bonusAmt and bonusStatus, a reqType, a url, an fbQuote string, a code and int counters such as
 * hammers and popupCount. load passes the string to BaseMessage.load and then reads all 16 fields
 * from its own JsonObject. toJson writes the same 16 keys onto the base object. Every field except
 * encodedId and url has a getter. There are no setters, so values change only through load.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class EarnChipsResponse extends BaseMessage {

    private int bonusStatus;
    private String image;
    private String subject;
    private String content;
    private String textImage;
    private String subjectUsd;
    private String contentUsd;
    private String encodedId;
    private int hammers;
    private long bonusAmt;
    private int reqType;
    private String url;
    private int inviteFriendDailyBonus;
    private String fbQuote;
    private String code;
    private int popupCount;

    public EarnChipsResponse() {
        // 5242890 is this class's fixed message code; the zeros fill the remaining two base slots.
        super(5242890, 0, 0);
    }

    @Override
    public void load(String json) {
        super.load(json);

        JsonObject js = new JsonObject(json);

        // Lookup is by key, so reading code first here (and writing it first in toJson) does not
        // affect which value each field receives.
        code = js.getString("code");
        bonusStatus = js.getInt("bonusStatus");
        image = js.getString("image");
        subject = js.getString("subject");
        content = js.getString("content");
        textImage = js.getString("textImage");
        subjectUsd = js.getString("subjectUsd");
        contentUsd = js.getString("contentUsd");
        encodedId = js.getString("encodedId");
        hammers= js.getInt("hammers");
        // bonusAmt is read and written as a long. hammers, reqType, inviteFriendDailyBonus and
        // popupCount are ints.
        bonusAmt = js.getLong("bonusAmt");
        reqType=js.getInt("reqType");
        url = js.getString("url");
        fbQuote = js.getString("fbQuote");
        inviteFriendDailyBonus = js.getInt("inviteFriendDailyBonus");
        popupCount = js.getInt("popupCount");
    }

    @Override
    public JsonObject toJson() {
        JsonObject js = super.toJson();

        js.putString("code", code);
        js.putInt("bonusStatus", bonusStatus);
        js.putString("image", image);
        js.putString("subject", subject);
        js.putString("content", content);
        js.putString("textImage", textImage);
        js.putString("subjectUsd", subjectUsd);
        js.putString("contentUsd", contentUsd);
        js.putString("encodedId", encodedId);
        js.putInt("hammers", hammers);
        js.putLong("bonusAmt",bonusAmt);
        js.putInt("reqType",reqType);
        js.putString("url", url);
        js.putString("fbQuote", fbQuote);
        js.putInt("inviteFriendDailyBonus", inviteFriendDailyBonus);

        js.putInt("popupCount", popupCount);
        return js;
    }

    public long getBonusAmt() {
        return bonusAmt;
    }

    public int getBonusStatus() {
        return bonusStatus;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getContentUsd() {
        return contentUsd;
    }

    public String getFbQuote() {
        return fbQuote;
    }

    public int getHammers() {
        return hammers;
    }

    public String getImage() {
        return image;
    }

    public int getInviteFriendDailyBonus() {
        return inviteFriendDailyBonus;
    }

    public int getReqType() {
        return reqType;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectUsd() {
        return subjectUsd;
    }

    public String getTextImage() {
        return textImage;
    }

    public int getPopupCount() {
        return popupCount;
    }

    @Override
    public String toString() {
        // toString includes encodedId and url, which have no getters, so outside toJson this is
        // the only place those two values appear.
        return "EarnChipsResponse{" + "code=" + code + ",bonusStatus=" + bonusStatus + ",image=" + image + ",subject=" + subject + ",content=" + content + ",textImage=" + textImage + ",subjectUsd=" + subjectUsd + ",contentUsd=" + contentUsd + ",encodedId=" + encodedId + ",hammers=" + hammers + ",bonusAmt=" + bonusAmt + ",reqType=" + reqType + ",url=" + url + ",inviteFriendDailyBonus=" + inviteFriendDailyBonus + ",fbQuote=" + fbQuote + ",popupCount=" + popupCount + '}';
    }

}
