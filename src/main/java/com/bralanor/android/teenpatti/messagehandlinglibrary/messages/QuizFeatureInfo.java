/*
 * Carries quiz feature information: whether it is the player's first quiz, and a maximum winning
 * amount. Both go to and from MessageJson under keys named as the fields. The first-time flag can
 * also be changed locally through its setter, and the next toJson picks up that change.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class QuizFeatureInfo extends AbstractMessage {
    private boolean isFirstTimeQuiz;
    /**
     * A long, read with getLong, so amounts beyond int range are kept.
     */
    private long maxWinningAmount;

    public QuizFeatureInfo() {
        // Fixed class identifier; receiver and sender start at zero.
        super(2097314, 0L, 0L);
    }

    public boolean getIsFirstTimeQuiz() {
        return isFirstTimeQuiz;
    }

    /**
     * The only setter; maxWinningAmount can be set only by fromJson.
     */
    public void setIsFirstTimeQuiz(boolean isFirstTimeQuiz) {
        this.isFirstTimeQuiz = isFirstTimeQuiz;
    }

    public long getMaxWinningAmount() {
        return maxWinningAmount;
    }

    @Override
    public String toString() {
        return ("QuizFeatureInfo" + "{" +
                "isFirstTimeQuiz=" + isFirstTimeQuiz + "," +
                "maxWinningAmount=" + maxWinningAmount +
                "}");
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("isFirstTimeQuiz", isFirstTimeQuiz);
        messageJson.put("maxWinningAmount", maxWinningAmount);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // The base class reads its keys first, then the flag and amount are read from a fresh
        // parse.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.isFirstTimeQuiz = messageJson.getBoolean("isFirstTimeQuiz");
        this.maxWinningAmount = messageJson.getLong("maxWinningAmount");
    }

}
