/*
 * A read-only popup description decoded from JSON: a variant count, two image strings and a
 * timeout. fromJson lets the base class read the string first and then parses it again for these
 * four keys. toJson writes the same keys after the base's entries, and the getters just expose
 * what fromJson stored.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class GamePlayPopup extends AbstractMessage
{
    /**
     * Only a count travels in this message; no variant entries are carried.
     */
    private int variantInfoCount;

    private String playNowImage;

    private String variationImage;

    /**
     * timeOut is a long, unlike the int timeouts on other game messages, and it is read with
     * getLong to match.
     */
    private long timeOut;



    public GamePlayPopup()
    {
        super(2097323, 0, 0);
    }



    public int getVariantInfoCount()
    {
        return this.variantInfoCount;
    }



    public String getPlayNowImage()
    {
        return this.playNowImage;
    }



    public String getVariationImage()
    {
        return this.variationImage;
    }



    public long getTimeOut()
    {
        return this.timeOut;
    }



    @Override
    public String toString()
    {
        return("GamePlayPopup{" + "variantInfoCount=" + this.variantInfoCount + "," + "playNowImage=" + this.playNowImage + "," + "variationImage=" + this.variationImage + "," + "timeOut=" + this.timeOut + "}");
    }



    @Override
    public MessageJson toJson()
    {
        MessageJson json = super.toJson();

        json.put("variantInfoCount", this.variantInfoCount);
        json.put("playNowImage", this.playNowImage);
        json.put("variationImage", this.variationImage);
        json.put("timeOut", this.timeOut);

        return json;
    }



    @Override
    public void fromJson(String jsonString)
    {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        this.variantInfoCount = json.getInt("variantInfoCount");
        this.playNowImage = json.getString("playNowImage");
        this.variationImage = json.getString("variationImage");
        this.timeOut = json.getLong("timeOut");
    }
}
