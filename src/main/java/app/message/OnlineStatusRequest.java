/*
 * Holds a List that only toString reads. It overrides neither load nor toJson, so its JSON comes
 * from BaseMessage alone.
 */
package app.message;

import app.message2.BaseMessage;
import java.util.List;

public class OnlineStatusRequest extends BaseMessage {

	private List playerOnlineStatusList;

	public OnlineStatusRequest() {
		super(1048589, 0L, 0L);
	}

	@Override
    public String toString() {
       return "OnlineStatusRequest{"
            + "playerOnlineStatusList=" + playerOnlineStatusList
            + "}";
    }
}
