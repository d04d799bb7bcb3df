/*
 * Sends quiz properties to the server as a message: a nested QuizFeatureProperties plus a gid
 * number. The nested object is written as its own JSON under the key "quizFeatureprops", with a
 * lowercase p. fromJson rebuilds it through MessageFactory using the "classID" found inside it.
 * The second constructor sets receiver, sender, properties and gid in one step.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;

public class QuizFeatureRequest extends AbstractMessage {
    /**
     * Must be non-null before toJson, since toJson calls toJson on it directly.
     */
    private QuizFeatureProperties quizFeatureProps;
    private int gid;

    public QuizFeatureRequest() {
        super(2097317, 0L, 0L);
    }

    public QuizFeatureRequest(long receiverId, long senderId, QuizFeatureProperties quizFeatureProps, int gid) {
        // Same class identifier as the no-argument constructor; the ids pass through to the base
        // class.
        super(2097317, receiverId, senderId);
        this.quizFeatureProps = quizFeatureProps;
        this.gid = gid;
    }

    @Override
    public String toString() {
        return ("QuizFeatureRequest" + "{" +
                "quizFeatureprops=" + quizFeatureProps + "," +
                "gid=" + gid +
                "}");
    }

    @Override
    public MessageJson toJson() {
        MessageJson messageJson = super.toJson();
        // The key spelling "quizFeatureprops" must match fromJson here and in QuizFeatureResponse.
        messageJson.put("quizFeatureprops", quizFeatureProps.toJson());
        messageJson.put("gid", gid);
        return messageJson;
    }

    @Override
    public void fromJson(String data) {
        super.fromJson(data);
        MessageJson messageJson = new MessageJson(data);
        // Reads the nested object's "classID" to let MessageFactory pick the class, then hands it
        // the nested text. A factory result of another type fails the cast with
        // ClassCastException.
        this.quizFeatureProps = (QuizFeatureProperties) MessageFactory.createMessage(messageJson.getObject("quizFeatureprops").getInt(
                "classID"), messageJson.getObject("quizFeatureprops").toString());
        this.gid = messageJson.getInt("gid");
    }

}
