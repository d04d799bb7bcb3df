/*
 * Sets its class number and prints uid and status in toString. It overrides neither load nor
 * toJson.
 */
package app.message;

import app.message2.BaseMessage;

public class OnlineStatusDetails extends BaseMessage
{
	private long uid;
	private boolean status;

	public OnlineStatusDetails ()
	{
		super(1048588, 0, 0);
	}

	@Override
	public String toString ()
	{
		return "OnlineStatusDetails{"
			+ "uid="+ uid
			+ ",status="+ status
			+ "}";
	}
}
