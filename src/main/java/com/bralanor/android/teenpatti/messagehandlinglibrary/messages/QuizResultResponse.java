/*
 * Response holding one QuizResult as a nested JSON object. The result's own toJson writes it, and
 * MessageFactory reads it back after picking the concrete class from the nested object's classID
 * field. There is no setter, so quizResult is filled only by fromJson.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class QuizResultResponse extends AbstractMessage {

    private QuizResult quizResult;

    public QuizResultResponse() {
        super(2097319, 0, 0);
    }

    public QuizResult getQuizResult() {
        return quizResult;
    }

    @Override
    public String toString() {
        return "QuizResultResponse" +
                "{" +
                "quizResult=" + quizResult +
                '}';
    }

    @Override
    public MessageJson toJson() {
        MessageJson json = super.toJson();

        // Calls toJson on quizResult, so the field must be non-null here, as it is after fromJson
        // has run.
        json.put("quizResult" , quizResult.toJson());

        return json;
    }

    @Override
    public void fromJson(String jsonString) {
        super.fromJson(jsonString);

        MessageJson json = new MessageJson(jsonString);

        // Reads the nested object twice: once for its classID and once as the text handed to the
        // factory. The cast to QuizResult fails if that id maps to another class.
        quizResult = (QuizResult)MessageFactory.create(json.getJson("quizResult").getInt("classID"), json.getJson("quizResult").toString());

    }
}
