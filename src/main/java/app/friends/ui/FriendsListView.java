/*
 * Builds a scrollable list of friend rows from a BuddyDetails snapshot and keeps it in step with
 * presence and invite updates. setData rebuilds the whole view: it clears the group, creates a
 * table inside a scroll pane, splits profiles into online and offline groups sorted by name, adds
 * one FriendListItem per profile and sends an analytics map of counts read from the tab view. The
 * buddyDetails field and the friendItems list persist after that, so handleOnlineStatusResponse
 * and updateItemViews can find rows by the buddy id stored in each item's lastSeen field. Those
 * updates change nothing until setData has stored a snapshot.
 */
package app.friends.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.friends.FriendsInfraManager;
import app.friends2.FriendsOnlineTabView;
import app.message.BuddyDetails;
import app.message.InviteMsgDet;
import app.message.OnlineStatusResponse;
import app.message.ProfileDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsListView extends Group {

	private FriendsOnlineTabView listener;
	private Skin skin;

	private Table friendsTable;
	private ScrollPane scrollPane;
	private final String tag = getClass().getSimpleName();

	/**
	 * Last snapshot passed through sortAndAttachItems; presence updates edit its profile list in
	 * place.
	 */
	private BuddyDetails buddyDetails = null;
	/**
	 * Row views in display order, rebuilt on each non-empty attach and null before the first one.
	 */
	private List friendItems = null;

	public FriendsListView(Skin skin, FriendsOnlineTabView listener) {
		this.skin = skin;
		this.listener = listener;
		init();
	}

	private void init() {
	}

	private void attachItems(List friendsListSorted, boolean fromSearch) {
		log("attachItems : friendsListSorted = " + friendsListSorted.toString() + " : fromSearch = "
				+ fromSearch);
		// Drops rows from any earlier attach before new ones are added.
		if (friendsTable.getCells().size != 0)
			friendsTable.clearChildren();

		int size = friendsListSorted.size();
		if (size < 1) {
			setEmptyState(true);
		} else {
			setEmptyState(false);
			FriendListItem friendsListItemView = null;
			friendItems = new ArrayList();

			for (int i = 0; i < size; i++) {
				try {
					friendsListItemView = new FriendListItem(skin);

					ProfileDetails pDetails = (ProfileDetails) friendsListSorted.get(i);
					boolean friendExists = true;

					// Search results can include strangers, so buddy status is looked up; the
					// normal list treats every entry as a friend.
					if (fromSearch)
						friendExists = FriendsInfraManager.getInstance().isBuddy(pDetails.getBuddyId());

					friendsListItemView.setData(pDetails, i, friendExists, fromSearch);
					friendsTable.add(friendsListItemView);
					friendsTable.align(Align.top);
					friendsTable.row();
					// lastSeen holds the buddy id, and both update methods match rows on it.
					friendsListItemView.lastSeen = ((ProfileDetails) friendsListSorted.get(i))
							.getBuddyId();
					friendItems.add(friendsListItemView);
				} catch (Exception e) {
					System.out.println("friendsListSorted.get(i) aaaaa : " + friendsListSorted.get(i));
					e.printStackTrace();
				}
			}

			// Width comes from the last row constructed; height is fixed at 350.
			if (friendsListItemView != null)
				scrollPane.setSize(friendsListItemView.getWidth(), 350);
			scrollPane.setPosition(0, 0);
		}
	}

	private void createView(BuddyDetails friendsList, boolean fromSearch) {
		clearChildren();
		Group container = new Group();
		addActor(container);

		// A null snapshot leaves only an empty container, with no scroll pane added.
		if (friendsList != null) {
			createScrollPane(container);
			sortAndAttachItems(friendsList, fromSearch);
		} else {
			setEmptyState(true);
		}
	}

	private void createScrollPane(Group container) {
		friendsTable = new Table();

		ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
		scrollPane = new ScrollPane(friendsTable, scrollStyle);

		container.addActor(scrollPane);
	}

	/**
	 * Sorts the given list in place by name ignoring case and returns that same list; a null
	 * profile or null name compares as 0, equal to its partner.
	 */
	private List sortAlphabetically(List friendProfileList) {
		if (friendProfileList != null) {
			Collections.sort(friendProfileList, new Comparator() {
				public int compareByName(ProfileDetails pl, ProfileDetails pl2) {
					int sortVal = 0;
					if (pl != null && pl2 != null) {
						String str1 = pl.getName();
						String str2 = pl2.getName();
						log("getAlphabeticSortedList : str1 = " + str1 + " : str2 = " + str2);
						if (str1 != null && str2 != null)
							sortVal = str1.compareToIgnoreCase(str2);
					}
					log("getAlphabeticSortedList : sortVal = " + sortVal);
					return sortVal;
				}

				@Override
				public int compare(Object lhs, Object rhs) {
					return compareByName((ProfileDetails) lhs, (ProfileDetails) rhs);
				}
			});
		}
		return friendProfileList;
	}

	// Online friends first, then the rest, each group sorted by name.
	private List getSortedFriendsList(List friendProfileList) {
		// Returns null for null input, otherwise a new list with null entries dropped. For Bob
		// online, amy offline and Carl online the result is Bob, Carl, amy, and the listener gets
		// setOnlineCount(2, 3).
		List sortedFriendsList = null;
		if (friendProfileList != null) {
			ProfileDetails pl = null;
			List onlineFriendsList = new ArrayList();
			List offlineFriendsList = new ArrayList();
			int listSize = friendProfileList.size();
			for (int k = 0; k < listSize; k++) {
				pl = (ProfileDetails) friendProfileList.get(k);
				if (pl == null)
					continue;
				String onlineStatus = pl.getPresenceStatus();
				log("getSortedFriendsList : onlineStatus = " + onlineStatus);
				// Only the exact string "online" counts; null or any other status goes to the
				// offline group.
				if (onlineStatus != null && onlineStatus.equals("online")) {
					onlineFriendsList.add(pl);
				} else {
					offlineFriendsList.add(pl);
				}
			}
			int onlineCount;
			onlineFriendsList = sortAlphabetically(onlineFriendsList);
			offlineFriendsList = sortAlphabetically(offlineFriendsList);
			sortedFriendsList = new ArrayList();
			onlineCount = onlineFriendsList.size();

			for (int i = 0; i < onlineCount; i++) {
				sortedFriendsList.add((ProfileDetails) onlineFriendsList.get(i));
			}
			int offlineCount = offlineFriendsList.size();
			for (int j = 0; j < offlineCount; j++) {
				sortedFriendsList.add((ProfileDetails) offlineFriendsList.get(j));
			}

			// reportFriendsData later reads the listener's onlineCount and totalCount fields for
			// its analytics map.
			if (listener != null)
				listener.setOnlineCount(onlineCount, sortedFriendsList.size());
		}
		return sortedFriendsList;
	}

	private void setEmptyState(boolean flag) {

	}

	private void log(String message) {
		GameState.logDebug(tag + " : " + message);
	}

	private void sortAndAttachItems(BuddyDetails buddyDetailsData, boolean fromSearch) {
		this.buddyDetails = buddyDetailsData;
		log("sortAndAttachItems : buddyDetailsData = " + buddyDetailsData.toString()
				+ " : fromSearch = " + fromSearch);
		// The snapshot is stored even when its list is null, so later presence updates still see
		// it.
		if (this.buddyDetails != null && this.buddyDetails.getBuddyDetList() != null) {
			List sortedFriendsList = getSortedFriendsList(this.buddyDetails.getBuddyDetList());
			attachItems(sortedFriendsList, fromSearch);
			// Sent after rows are attached, using the counts the listener received during sorting.
			reportFriendsData();
		} else {
			setEmptyState(true);
		}
	}

	private void reportFriendsData() {
		// The event name goes under "n"; "st3" carries the online count and "v" the total, both as
		// strings and empty when there is no listener.
		Map dataMap = new HashMap();
		dataMap.put("n", "AllFriendsData");

		String onlineUserCount = "";
		String friendCount = "";
		if (listener != null) {
			onlineUserCount = "" + listener.onlineCount;
			friendCount = "" + listener.totalCount;
		}
		dataMap.put("st3", onlineUserCount);
		dataMap.put("v", friendCount);
		TrackingUtility.sendMap(dataMap);
	}

	public int getItemCount() {
		// Counts rows built in the last attach, excluding entries that threw.
		int count = friendItems != null ? friendItems.size() : 0;
		return count;
	}

	/**
	 * Updates two places for the user in the response: the stored profile's presence string, after
	 * which the whole snapshot is pushed to FriendsInfraManager, and the matching row's online
	 * indicator. Only the first match in each loop changes.
	 */
	public void handleOnlineStatusResponse(OnlineStatusResponse onlineStatusResponse) {
		log("handleOnlineStatusResponse : onlineStatusResponse = " + onlineStatusResponse);
		if (onlineStatusResponse != null) {
			if (buddyDetails != null) {
				List buddyDetList = buddyDetails.getBuddyDetList();
				if (buddyDetList != null) {
					int numBuddies = buddyDetList.size();
					ProfileDetails pl = null;
					for (int i = 0; i < numBuddies; i++) {
						pl = (ProfileDetails) buddyDetList.get(i);
						if (pl == null)
							continue;
						if (pl.getBuddyId() == onlineStatusResponse.getUserId()) {
							// false maps to "offline" and true to "online", the same strings the
							// sort tests.
							pl.setPresenceStatus(onlineStatusResponse.isStatus() == false ? "offline"
									: "online");
							buddyDetails.setBuddyDetList(buddyDetList);
							FriendsInfraManager.getInstance().setBuddyList(buddyDetails);
							break;
						}
					}
					// The row search runs whether or not a stored profile matched.
					int size = friendItems != null ? friendItems.size() : 0;
					FriendListItem friendsListItemView = null;
					for (int i = 0; i < size; i++) {
						friendsListItemView = (FriendListItem) friendItems.get(i);
						if (friendsListItemView == null)
							continue;
						if (friendsListItemView.lastSeen == onlineStatusResponse.getUserId()) {
							friendsListItemView.setOnline(onlineStatusResponse.isStatus());
							if (listener != null)
								listener.updateOnlineStatusText(onlineStatusResponse);
							break;
						}
					}
				}
			}
		}
	}

	public void setData(BuddyDetails buddyDetailsData, boolean fromSearch) {
		log("setData : buddyDetails = " + buddyDetailsData + " : fromSearch = "
				+ fromSearch);
		createView(buddyDetailsData, fromSearch);
	}

	/**
	 * Applies an invite result to every row whose buddy id equals the invite's target profile id;
	 * process state 1 also hides the add-buddy control, and each matched row receives the target
	 * profile.
	 */
	public void updateItemViews(InviteMsgDet inviteMsgData) {
		if (inviteMsgData != null) {
			if (friendItems != null) {
				FriendListItem friendsListItemView = null;
				int size = friendItems.size();
				for (int i = 0; i < size; i++) {
					friendsListItemView = (FriendListItem) friendItems.get(i);
					if (friendsListItemView != null) {
						ProfileDetails profileDetails = inviteMsgData.getTargetProfileDet();
						if (profileDetails != null) {
							log("updateItemViews : friendsListItemView.playerId = "
									+ friendsListItemView.lastSeen
									+ " : profileDetails.getBuddyId() = "
									+ profileDetails.getBuddyId());
							if (friendsListItemView.lastSeen == profileDetails.getBuddyId()) {

								if (inviteMsgData.getProcessState() == 1) {
									friendsListItemView.setAddBuddyVisible(false);
								}
								friendsListItemView.setFriend(profileDetails);
							}
						}
					}
				}
			}
		}
	}
}
