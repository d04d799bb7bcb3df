/*
 * Shows the sent or received friend requests from the friends manager's invite map in a scrolling
 * table, or a wrapped empty message when none qualify. loadRequests fetches the map and builds a
 * new group and scroll pane. attachItems then filters entries by tab and process state and splits
 * them into pending and other requests. It sorts each group newest first and adds one
 * FriendListItem per request, pending ones first. After building the rows, it sends an analytics
 * event with the pending count.
 */
package friends.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.friends.FriendsInfraManager;

import app.lobby.GamePlayScreen;

import app.message.InviteMsgDet;
import app.message.ProfileDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendRequestList extends Group {

	private final String tag = this.getClass().getSimpleName();

	private Skin skin;
	private Label emptyLabel;
	private Map requestsMap;
	private List itemViews = null;
	/**
	 * Requests the manager reports as pending; rebuilt on every attachItems run with a non-empty
	 * map and read by getActionableCount.
	 */
	List actionableItems = null;
	List notificationItems = null;

	private Table itemTable;
	private ScrollPane scrollPane;

	public FriendRequestList(Skin skin) {

		this.skin = skin;

		init();
	}

	private void init() {

		LabelStyle listEmptyTextStyle = new LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("ffffff"));
		emptyLabel = new Label("No current requests.\nInvite friends and have more fun in the game.",
				listEmptyTextStyle);
		emptyLabel.setTouchable(Touchable.disabled);
		emptyLabel.setWrap(true);
		emptyLabel.setAlignment(Align.center);
		emptyLabel.setPosition(120, 170);
		addActor(emptyLabel);
		setEmptyVisible(false);

	}

	private void attachItems(boolean viewVisible, String tabClicked) {
		if (itemTable.getCells().size != 0) {
			itemTable.clearChildren();
		}

		if (requestsMap == null) {
			setEmptyVisible(true);
			return;
		}

		setEmptyVisible(false);

		if (requestsMap.size() < 1) {
			setEmptyVisible(true);
		} else {
			itemViews = new ArrayList();
			actionableItems = new ArrayList();
			notificationItems = new ArrayList();
			int tabType = 0;
			int renderedItems = 0;
			for (Object o : requestsMap.entrySet()) {
				final Map.Entry entry = (Map.Entry) o;
				InviteMsgDet inviteMsgDet = (InviteMsgDet) entry.getValue();
				// transmit type: 1 sent, 2 received
				if (tabClicked.equalsIgnoreCase("viewSent")) {
					tabType = 1;
				} else {
					tabType = 2;
				}

				if (inviteMsgDet != null && tabType == inviteMsgDet.getTransmitType()) {

					boolean toRender = isRenderable(inviteMsgDet);
					log("attachItems : toRender = " + toRender + " : inviteMsgDet = " + inviteMsgDet.toString());
					if (toRender) {

						// Pending items are kept apart so they are added to the table before all
						// others, whatever their times.
						if (FriendsInfraManager.getInstance().isRequestPending(inviteMsgDet, false)) {
							actionableItems.add(inviteMsgDet);
						} else {
							notificationItems.add(inviteMsgDet);
						}
						++renderedItems;
					}
				}
			}
			log("attachItems : actionableItems.size() = " + actionableItems.size() + " : notificationItems.size() = "
					+ notificationItems.size() + " : renderedItems = " + renderedItems);
			if (renderedItems > 0) {
				actionableItems = sortByTime(actionableItems);
				notificationItems = sortByTime(notificationItems);

				FriendListItem lastItem = null;
				int actSize = actionableItems.size();
				for (int i = 0; i < actSize; i++) {
					lastItem = addItem((InviteMsgDet) actionableItems.get(i), viewVisible, tabClicked);

				}

				int noteSize = notificationItems.size();
				for (int i = 0; i < noteSize; i++) {
					lastItem = addItem((InviteMsgDet) notificationItems.get(i), viewVisible, tabClicked);
				}

				if (lastItem != null) {
					// The pane takes a row's width and a fixed height of 350; rows beyond that
					// scroll.
					scrollPane.setSize(lastItem.getWidth(), 350);
				}
				scrollPane.setPosition(0, 0);
			} else {
				setEmptyVisible(true);
			}

			// Only reached with a non-empty map, so the loop has run and tabType is 1 or 2 here.
			trackRequestsData(tabType);
		}

	}

	private void attachListView(boolean viewVisible, String tabClicked) {

		log("attachListView : isBuddy = " + viewVisible);

		Group listViewGroup = new Group();

		this.addActor(listViewGroup);

		createScrollPane(listViewGroup);

		attachItems(viewVisible, tabClicked);
	}

	/**
	 * Binds the row before adding it, so its size is set when the table lays it out; row() after
	 * each item stacks the items vertically.
	 */
	private FriendListItem addItem(InviteMsgDet request, boolean viewVisible, String tabType) {

		FriendListItem item = new FriendListItem(skin);
		item.bind(request, viewVisible, tabType);
		itemTable.add(item);
		itemTable.align(Align.top);
		itemTable.row();

		ProfileDetails pd = request.getTargetProfileDet();
		if (pd != null) {
			item.userId = pd.getBuddyId();
		}

		itemViews.add(item);

		return item;
	}

	private void createScrollPane(Group table) {
		itemTable = new Table();
		ScrollPane.ScrollPaneStyle ss = new ScrollPane.ScrollPaneStyle();
		scrollPane = new ScrollPane(itemTable, ss);
		table.addActor(scrollPane);
	}

	/**
	 * Sorts in place and returns the same list. Example: times 5, 0, 9 order as 9, 5, 0. Two zero
	 * times compare equal, and a null element compares equal to everything.
	 */
	private List sortByTime(List inviteMsgs) {
		if (inviteMsgs != null) {

			// newest first
			Collections.sort(inviteMsgs, new Comparator() {
				public int compareTime(InviteMsgDet msgDet1, InviteMsgDet msgDet2) {

					long t1 = 0;
					long t2 = 0;

					if (msgDet1 != null && msgDet2 != null) {

						t1 = msgDet1.getRecorded();
						t2 = msgDet2.getRecorded();

						// An entry with time 0 sorts after every entry with a real time.
						if (t1 == 0 || t2 == 0) {
							// Example: t1 = 0 and t2 = 5 give 1 - 0 = 1, which places msgDet1
							// after msgDet2.
							return (t1 == 0 ? 1 : 0) - (t2 == 0 ? 1 : 0);
						}

						return Long.compare(t2, t1);
					}

					return 0;
				}

				@Override
				public int compare(Object o1, Object o2) {
					return compareTime((InviteMsgDet) o1, (InviteMsgDet) o2);
				}

			});
		}
		return inviteMsgs;
	}

	/**
	 * Received requests show only when pending or accepted; sent requests also show in state 4.
	 * Other transmit types and states are hidden.
	 */
	private boolean isRenderable(InviteMsgDet inviteMsgDet) {
		boolean toRender = false;

		if (inviteMsgDet != null) {

			// process state: 0 pending, 1 accepted, 4 reward to claim

			int tabType = inviteMsgDet.getTransmitType();
			int processState = inviteMsgDet.getProcessState();
			if (tabType == 2) {
				if (processState == 0
						|| processState == 1) {
					toRender = true;
				}
			} else if (tabType == 1) {
				if (processState == 0
						|| processState == 1 || processState == 4) {
					toRender = true;
				}
			}
		}

		return toRender;

	}

	private void setEmptyVisible(boolean visible) {
		emptyLabel.setVisible(visible);
	}

	public void loadRequests(boolean viewVisible, String tabType) {
		requestsMap = FriendsInfraManager.getInstance().getInviteMsgMap();
		attachListView(viewVisible, tabType);
	}

	private void log(String msg) {
		GameState.logDebug(tag + " : " + msg);
	}

	private void trackRequestsData(int tabType) {
		// RequestsData

		Map<String, String> map = new HashMap<String, String>();

		// For the sent tab the pending count also goes into v; received data carries it only in
		// st3.
		String n = tabType == 1 ? "RequestsSentData" : "RequestsReceivedData";
		map.put("n", n);

		String st3 = "" + getActionableCount();
		map.put("st3", st3);

		if (tabType == 1) {
			map.put("v", st3);
		}

		log("trackAllRequestsData : tabType = " + tabType + " : nVal = " + n + " : st3Val = " + st3);

		TrackingUtility.sendMap(map);
	}

	public int getActionableCount() {
		return actionableItems != null ? actionableItems.size() : 0;
	}
}
