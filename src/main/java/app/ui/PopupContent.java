/*
 * Holds a message, a code and a title as plain strings with getters and setters; all three start
 * as null and setters accept any value unchecked.
 */
package app.ui;

public class PopupContent {

	private String message;

	private String code;

	private String title;

	public String getTitle() {
		return title;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
