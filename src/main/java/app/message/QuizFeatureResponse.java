/*
 * Wraps a single QuizFeatureProperties object: load builds it through ObjectFactory from the
 * nested quizFeatureprops object, and toJson nests that object's own toJson output under the same
 * key.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class QuizFeatureResponse extends BaseMessage {

	private QuizFeatureProperties quizFeatureProps;

	public QuizFeatureResponse() {
		super(2097318, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		// the nested object's classID selects the concrete type to build
		this.quizFeatureProps = (QuizFeatureProperties) ObjectFactory.create(
				jsonobj.getJsonObject("quizFeatureprops").getInt("classID"),
				jsonobj.getJsonObject("quizFeatureprops").toString());
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		// toJson calls into quizFeatureProps, so load must have run first; on a never-loaded
		// instance the field is null and this call throws NullPointerException.
		obj.put("quizFeatureprops",
				this.quizFeatureProps.toJson());
		return obj;
	}

	public QuizFeatureProperties getQuizFeatureProps() {
		return quizFeatureProps;
	}

	@Override
	public String toString() {
		return "QuizFeatureResponse{quizFeatureprops=" + this.quizFeatureProps
				+ "}";
	}
}
