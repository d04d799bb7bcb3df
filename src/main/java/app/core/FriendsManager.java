package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The player's Facebook friends as last fetched: one map per friend with "id", "name" and
 * "picture".
 */
public class FriendsManager {
	private static FriendsManager instance;
	private List<Map<String, String>> friendList = new ArrayList<>();

	public static FriendsManager getInstance() {
		if (instance == null) {
			instance = new FriendsManager();
		}
		return instance;
	}

	public List<Map<String, String>> getFriendList() {
		return friendList;
	}

	public void setFriendList(List<Map<String, String>> friendList) {
		this.friendList = friendList;
	}
}
