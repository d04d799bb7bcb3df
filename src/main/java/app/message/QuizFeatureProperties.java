/*
 * Message for one quiz step with a question count, a maximum question number, a selected option
 * and a question URL. It is built empty and filled by load, or built complete from the two header
 * values and the four quiz values; in both cases toJson writes the four keys after the base JSON.
 */
package app.message;

import app.json.JsonObject;
import app.message2.BaseMessage;

public class QuizFeatureProperties extends BaseMessage {
    private int questionCount;
    private int maxQuestionNumber;
    /**
     * selectedOption has a setter but no getter, so its value leaves the object only through
     * toJson or toString.
     */
    private int selectedOption;
    private String questionUrl;

    public QuizFeatureProperties() {
        super(2097315, 0, 0);
    }

    @Override
    public void load(String str) {
        super.load(str);
        JsonObject jsonobject = new JsonObject(str);
        questionCount = jsonobject.getInt("questionCount");
        maxQuestionNumber = jsonobject.getInt("maxQuestionNumber");
        selectedOption = jsonobject.getInt("selectedOption");
        // questionUrl is read with getString and written back with plain put; the three counts use
        // getInt and putInt.
        questionUrl = jsonobject.getString("questionUrl");
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonobject = super.toJson();
        jsonobject.putInt("questionCount", questionCount);
        jsonobject.putInt("maxQuestionNumber", maxQuestionNumber);
        jsonobject.putInt("selectedOption", selectedOption);
        jsonobject.put("questionUrl", questionUrl);
        return jsonobject;
    }

    public int getMaxQuestionNumber() {
        return maxQuestionNumber;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    /**
     * Replaces the selected option that load or the constructor stored; the next toJson sends the
     * new value.
     */
    public void setSelectedOption(int i) {
        selectedOption = i;
    }

    @Override
    public String toString() {
        return "QuizFeatureProperties{questionCount=" + questionCount + ",maxQuestionNumber=" + maxQuestionNumber
                + ",selectedOption=" + selectedOption + ",questionUrl=" + questionUrl + "}";
    }

    /**
     * The header values go to BaseMessage with the same code as the empty constructor. The four
     * quiz values are stored without checks, so a null questionUrl is kept as it is and later
     * handed to put.
     */
    public QuizFeatureProperties(long l, long l1, final int questionCount, final int maxQuestionNumber, final int selectedOption, final String questionUrl) {
        super(2097315, l, l1);
        this.questionCount = questionCount;
        this.maxQuestionNumber = maxQuestionNumber;
        this.selectedOption = selectedOption;
        this.questionUrl = questionUrl;
    }
}
