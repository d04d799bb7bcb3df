/*
 * Wraps one quiz result object. load builds it through ObjectFactory.create from the nested
 * quizResult object's classID and JSON text, and toJson nests that object's own toJson output
 * under the same key.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class QuizResultResponse extends BaseMessage {

  private QuizResult quizResult;

  public QuizResultResponse() {
    super(0x2000A7, 0, 0);
  }

  @Override
  public void load(String json) {
    super.load(json);
    JsonObject jsonObject = new JsonObject(json);
    this.quizResult = (QuizResult)ObjectFactory.create(jsonObject.getJsonObject("quizResult").getInt("classID"),jsonObject.getJsonObject("quizResult").toString());
  }

  @Override
  public JsonObject toJson() {
    JsonObject jsonObject = super.toJson();
    // quizResult must be set by load before this call, since its toJson is called directly.
    jsonObject.put("quizResult",this.quizResult.toJson());
    return jsonObject;
  }

  public QuizResult getQuizResult() {
    return this.quizResult;
  }

  @Override
  public String toString() {
    return "QuizResultResponse{" + "quizResult=" + quizResult + "}";
  }
}
