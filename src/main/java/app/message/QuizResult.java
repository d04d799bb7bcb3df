/*
 * Message filled only by load and written back by toJson: the superclass parses the string first,
 * then the same string is re-parsed for the seven result keys, and toJson adds those keys to the
 * object the superclass returns. Getters expose every field unchanged.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

/**
 * Quiz outcome with four display strings, an earned chip count, a timer and a remaining count. Each key equals its
 * field name.
 */
public class QuizResult extends BaseMessage {

	private String imageName;
	private String content;
	private String header;
	private String url;
	private long earnChips;
	private long timer;
	private long remainingCount;

	/**
	 * The no-argument constructor leaves every field at its default, so the strings are null and
	 * the numbers zero until load runs.
	 */
	public QuizResult() {
		super(2097316, 0, 0);
	}

	@Override
	public void load(String jsonString) {
		super.load(jsonString);
		JsonObject jsonobj = new JsonObject(jsonString);
		// The four string fields stay null if their load has not run, and toJson passes them to
		// put as they are.
		imageName = jsonobj.getString("imageName");
		content = jsonobj.getString("content");
		header = jsonobj.getString("header");
		url = jsonobj.getString("url");
		earnChips = jsonobj.getLong("earnChips");
		// The numeric fields are longs, read with getLong and written with putLong.
		timer = jsonobj.getLong("timer");
		remainingCount = jsonobj.getLong("remainingCount");
	}

	@Override
	public JsonObject toJson() {
		JsonObject obj = super.toJson();
		obj.put("imageName", imageName);
		obj.put("content", content);
		obj.put("header", header);
		obj.put("url", url);
		obj.putLong("earnChips", earnChips);
		obj.putLong("timer", timer);
		obj.putLong("remainingCount", remainingCount);
		return obj;
	}

	public String getContent() {
		return content;
	}

	public long getEarnChips() {
		return earnChips;
	}

	public String getHeader() {
		return header;
	}

	public String getImageName() {
		return imageName;
	}

	public long getTimer() {
		return timer;
	}

	public String getUrl() {
		return url;
	}

	public long getRemainingCount() {
		return remainingCount;
	}

	@Override
	public String toString() {
		return "QuizResult{imageName=" + imageName + ",content=" + content
				+ ",header=" + header + ",url=" + url + ",earnChips="
				+ earnChips + ",timer=" + timer + ",remainingCount=" + remainingCount + "}";
	}
}
