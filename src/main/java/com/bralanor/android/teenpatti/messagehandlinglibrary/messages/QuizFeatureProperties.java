/*
 * Holds one quiz question's state: how many questions, the highest question number, the chosen
 * option, and a question link. It travels both on its own and nested under the key
 * "quizFeatureprops" inside QuizFeatureRequest and QuizFeatureResponse. There it is written with
 * toJson and rebuilt through MessageFactory using its class id. The no-argument constructor serves
 * decoding through fromJson, and the second constructor builds an outgoing instance with ids and
 * values set.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class QuizFeatureProperties extends AbstractMessage {
    private int questionCount;
    private int maxQuestionNumber;
    private int selectedOption;
    private String questionUrl;

    public QuizFeatureProperties() {
        // The same class identifier as the full constructor, so both build messages that
        // MessageFactory maps to this class.
        super(2097315, 0L, 0L);
    }

    /**
     * Builds an outgoing instance; receiverId and senderId go straight to the base class, and the
     * four quiz values are stored as given without checks.
     */
    public QuizFeatureProperties(long receiverId, long senderId, int questionCount, int maxQuestionNumber, int selectedOption, String questionUrl) {
        super(2097315, receiverId, senderId);
        this.questionCount = questionCount;
        this.maxQuestionNumber = maxQuestionNumber;
        this.selectedOption = selectedOption;
        this.questionUrl = questionUrl;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getMaxQuestionNumber() {
        return maxQuestionNumber;
    }

    /**
     * The only setter, so a received question can be answered by setting the option and sending it
     * back inside a QuizFeatureRequest.
     */
    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    @Override
    public String toString() {
        return ("QuizFeatureProperties" + "{" +
                "questionCount=" + questionCount + "," +
                "maxQuestionNumber=" + maxQuestionNumber + "," +
                "selectedOption=" + selectedOption + "," +
                "questionUrl=" + questionUrl +
                "}");
    }

    @Override
    public MessageJson toJson() {
        // Adds the four fields to the base class JSON; when nested, this whole object sits under
        // "quizFeatureprops" in the outer message.
        MessageJson messageJson = super.toJson();
        messageJson.put("questionCount", questionCount);
        messageJson.put("maxQuestionNumber", maxQuestionNumber);
        messageJson.put("selectedOption", selectedOption);
        messageJson.put("questionUrl", questionUrl);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        // The base class reads its part before the quiz fields are parsed from the same text.
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        this.questionCount = messageJson.getInt("questionCount");
        this.maxQuestionNumber = messageJson.getInt("maxQuestionNumber");
        this.selectedOption = messageJson.getInt("selectedOption");
        this.questionUrl = messageJson.getString("questionUrl");
    }

}
