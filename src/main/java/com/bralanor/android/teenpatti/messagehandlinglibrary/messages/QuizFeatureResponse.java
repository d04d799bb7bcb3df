/*
 * Returns quiz properties from the server as a message wrapping one nested QuizFeatureProperties.
 * The nested object is stored under "quizFeatureprops", the same key QuizFeatureRequest uses. It
 * is rebuilt from its own "classID" through MessageFactory. The getter exposes it after fromJson
 * has run.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class QuizFeatureResponse extends AbstractMessage {
    /**
     * Null until fromJson runs; toJson calls toJson on it, so serialising an unfilled response
     * throws NullPointerException.
     */
    private QuizFeatureProperties quizFeatureProps;

    public QuizFeatureResponse() {
        // Fixed class identifier; receiver and sender start at zero.
        super(2097318, 0L, 0L);
    }

    public QuizFeatureProperties getQuizFeatureProps() {
        return quizFeatureProps;
    }

    @Override
    public String toString() {
        return ("QuizFeatureResponse" + "{" +
                "quizFeatureprops=" + quizFeatureProps +
                "}");
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        messageJson.put("quizFeatureprops", quizFeatureProps.toJson());
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        // The nested object is fetched once for its "classID" and once as text for the chosen
        // class to parse; the cast fails if the factory returns another type.
        this.quizFeatureProps = (QuizFeatureProperties) MessageFactory.createMessage(
                messageJson.getObject("quizFeatureprops").getInt("classID"), messageJson.getObject("quizFeatureprops").toString());
    }

}
