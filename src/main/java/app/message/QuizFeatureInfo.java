/*
 * Moves the three quiz values between fields and JSON: load reads them after the base fields, and
 * toJson writes them under the same keys. The two flags have setters, so their values can be
 * changed and new JSON produced with toJson, while maxWinningAmount has only a getter.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

/**
 * Quiz info: a first-time flag, a retake-hidden flag and the largest amount that can be won.
 */
public class QuizFeatureInfo extends BaseMessage {
	
	private boolean isFirstTimeQuiz;
	/**
	 * A long, read with getLong and written with putLong, so amounts past the int range, such as
	 * 3000000000, fit.
	 */
	private long maxWinningAmount;
	private boolean retakeHidden;
	
	public QuizFeatureInfo() {
		super(2097314,0,0);
	} 

	@Override
	public void load(String jsonData) {
		super.load(jsonData);
		JsonObject root = new JsonObject(jsonData);
		this.isFirstTimeQuiz = root.getBoolean("isFirstTimeQuiz");
		this.maxWinningAmount = root.getLong("maxWinningAmount");
		retakeHidden = root.getBoolean("retakeHidden");
	}

	@Override
	public JsonObject toJson() {
		JsonObject root = super.toJson();
		root.putBoolean("isFirstTimeQuiz", isFirstTimeQuiz);
		root.putLong("maxWinningAmount", maxWinningAmount);
		root.putBoolean("retakeHidden", retakeHidden);
		return root;
	}
	
	public long getMaxWinningAmount() {
		return maxWinningAmount;
	}

	public boolean isFirstTimeQuiz() {
		return isFirstTimeQuiz;
	}

	public void setFirstTimeQuiz(boolean isFirstTimeQuiz) {
		this.isFirstTimeQuiz = isFirstTimeQuiz;
	}

	public boolean isRetakeHidden() {
		return retakeHidden;
	}

	public void setRetakeHidden(boolean retakeHidden) {
		this.retakeHidden = retakeHidden;
	}

	@Override
	public String toString() {
		return "QuizFeatureInfo{" + 
			"isFirstTimeQuiz="+isFirstTimeQuiz +
			",maxWinningAmount="+maxWinningAmount +
			",retakeHidden=" + retakeHidden +
			"}";
	}
}
