/*
 * Carries a quiz outcome for display: an image name, content and header texts, a link, the chips
 * earned and a timer. Each field maps to a JSON key of the same name, added on top of the base
 * class JSON. Every field has a getter and none has a setter, so values come only from fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class QuizResult extends AbstractMessage {
    private String imageName;
    private String content;
    private String header;
    private String url;
    /**
     * earnChips and timer are longs, read with getLong and written as longs, so values beyond int
     * range are kept.
     */
    private long earnChips;
    private long timer;

    public QuizResult() {
        // Fixed class identifier with zero receiver and sender.
        super(2097316, 0L, 0L);
    }

    public String getImageName() {
        return imageName;
    }

    public String getContent() {
        return content;
    }

    public String getHeader() {
        return header;
    }

    public String getUrl() {
        return url;
    }

    public long getEarnChips() {
        return earnChips;
    }

    public long getTimer() {
        return timer;
    }

    @Override
    public String toString() {
        return ("QuizResult" + "{" +
                "imageName=" + imageName + "," +
                "content=" + content + "," +
                "header=" + header + "," +
                "url=" + url + "," +
                "earnChips=" + earnChips + "," +
                "timer=" + timer +
                "}");
    }

    @Override
    public MessageJson toJson() {
        // Starts from the base class JSON so the shared keys sit alongside the six result fields.
        MessageJson messageJson = super.toJson();
        messageJson.put("imageName", imageName);
        messageJson.put("content", content);
        messageJson.put("header", header);
        messageJson.put("url", url);
        messageJson.put("earnChips", earnChips);
        messageJson.put("timer", timer);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // The base class reads its keys first, then the result fields are read from a second parse
        // of the same string.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.imageName = messageJson.getString("imageName");
        this.content = messageJson.getString("content");
        this.header = messageJson.getString("header");
        this.url = messageJson.getString("url");
        this.earnChips = messageJson.getLong("earnChips");
        this.timer = messageJson.getLong("timer");
    }

}
