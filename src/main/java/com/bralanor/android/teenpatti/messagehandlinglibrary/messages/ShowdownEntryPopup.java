/*
 * Incoming pop-up data with a total count, a current count, a bonus amount, an infoUrl string and
 * a context type. fromJson fills the fields from keys equal to their names, and the getters expose
 * them. toJson writes the same keys back, so parsing its output restores every value.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class ShowdownEntryPopup extends AbstractMessage {
    private int totalCount;
    /**
     * No check relates count to totalCount or limits either one; both are copied from the JSON as
     * received.
     */
    private int count;
    /**
     * Read with getLong, so it can exceed the int range that count and totalCount use.
     */
    private long bonus;
    private String infoUrl;
    private int contextType;

    /**
     * Fields keep 0 and null until fromJson runs.
     */
    public ShowdownEntryPopup() {
        super(4194362, 0L, 0L);
    }
    
    /**
	 * @return the totalCount
	 */
    public int getTotalCount() {
		return totalCount;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return the bonus
	 */
	public long getBonus() {
		return bonus;
	}

	/**
	 * @return the infoUrl
	 */
	public String getInfoUrl() {
		return infoUrl;
	}

	/**
	 * @return the contextType
	 */
	public int getContextType() {
		return contextType;
	}

	@Override
    public String toString() {
        return "ShowdownEntryPopup" + "{" + "totalCount=" + this.totalCount
            + "," + "count=" + this.count + "," + "bonus=" + this.bonus + ","
            + "infoUrl=" + this.infoUrl + "," + "contextType="
            + this.contextType + "}";
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("totalCount", this.totalCount);
        messageJson.put("count", this.count);
        messageJson.put("bonus", this.bonus);
        messageJson.put("infoUrl", this.infoUrl);
        messageJson.put("contextType", this.contextType);
        return messageJson;
    }

    @Override
    public void fromJson(String json) {
        super.fromJson(json);
        MessageJson messageJson = new MessageJson(json);
        this.totalCount = messageJson.getInt("totalCount");
        this.count = messageJson.getInt("count");
        this.bonus = messageJson.getLong("bonus");
        this.infoUrl = messageJson.getString("infoUrl");
        this.contextType = messageJson.getInt("contextType");
    }
}
