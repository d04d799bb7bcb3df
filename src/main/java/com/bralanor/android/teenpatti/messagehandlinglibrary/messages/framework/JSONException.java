/*
 * Unchecked exception for JSON errors that can wrap another throwable and reuse its message.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework;

public class JSONException extends RuntimeException {
  private static final long serialVersionUID = 0;
  private Throwable cause;

  public JSONException(String message) {
    super(message);
  }

  public JSONException(Throwable cause) {
    super(cause.getMessage());
    this.cause = cause;
  }

  /**
   * Returns null after the message-only constructor, since only the wrapping constructor sets the
   * field.
   */
  public Throwable getCause() {
    return cause;
  }
}
