/*
 * Shows the online-friends tab and one content area beneath it. The tab is a highlighted button
 * with a green icon and a count badge, kept hidden until setOnlineCount receives a positive total.
 * The content is either a FriendsListView when the buddy list has entries or a NoFriendsView
 * message otherwise; setData chooses between them and removeChildViews clears the old one first.
 * Online-status responses go to the list view, and updateOnlineStatusText moves the online count
 * up or down by one before redrawing the badge through setOnlineCount.
 */
package app.friends2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import app.core.GlobalData;
import app.friends.ui.FriendsListView;
import app.friends.ui.NoFriendsView;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.BuddyDetails;
import app.message.InviteMsgDet;
import app.message.OnlineStatusResponse;

public class FriendsOnlineTabView extends Group {

	private final String logTag = this.getClass().getSimpleName();
	
	private Skin skin;

	private Group onlineTab = null;
	
	private FriendsListView buddyDetailsView;
	private NoFriendsView messageView;

	/**
	 * Public counts kept in step with the badge; setOnlineCount overwrites both, and
	 * updateOnlineStatusText changes only the online count.
	 */
	public int onlineCount = 0;
	public int totalCount = 0;
	private Group onlineStatusGroup;
	private Label onlineStatusLabel;
	
	/**
	 * The tab and badge are built immediately, unlike the content view, which waits for setData.
	 */
	public FriendsOnlineTabView(Skin skin) {
		super();
		this.skin = skin;
		
		initOnlineTab();
	}
	
	/**
	 * Clears any earlier list or message first, so at most one content view is attached. It passes
	 * this view as the list's owner.
	 */
	private void attachBuddyDetailsView(BuddyDetails buddyDetails) {
		
		logMessage("FIT : attachFriendsListView : buddyDetails = " +buddyDetails.toString());
		removeChildViews();
		
		buddyDetailsView = new FriendsListView(skin, this);		
		buddyDetailsView.setData(buddyDetails, false);
		this.addActor(buddyDetailsView);
		
	}
	
	/**
	 * The badge is placed using the tab's x and width, so the tab must already be positioned and
	 * sized, as initOnlineTab ensures. The "00/000" placeholder fixes the label width used for
	 * centring: 45.54 / 2 = 22.77 minus half that width.
	 */
	private void addOnlineStatusBadge() {
		onlineStatusGroup = new Group();
		onlineStatusGroup.setSize(45.54f, 19.140001f);
		onlineStatusGroup.setPosition(onlineTab.getX() + onlineTab.getWidth() - onlineStatusGroup.getWidth() - 25, 12);
		onlineTab.addActor(onlineStatusGroup);
		
		Image onlineStatusImg = new Image(skin.getDrawable("fi_friend_tab_online_status_bg"));
		onlineStatusImg.setSize(45.54f, 19.140001f);
		onlineStatusGroup.addActor(onlineStatusImg);
		
		LabelStyle onlineStatusTxtValStyle = new LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.valueOf("966618"));
		onlineStatusLabel = new Label("00/000", onlineStatusTxtValStyle);
		onlineStatusLabel.setName("onlineStatusTxt");
		onlineStatusLabel.setTouchable(Touchable.disabled);
		onlineStatusLabel.setAlignment(Align.center);
		onlineStatusLabel.setPosition(onlineStatusImg.getX() + (onlineStatusImg.getWidth() / 2) - (onlineStatusLabel.getWidth() / 2), 1);
		onlineStatusGroup.addActor(onlineStatusLabel);
		
		onlineStatusGroup.setVisible(false);
	}
	
	private void initOnlineTab() {		
		onlineTab = GameHelper.createLabeledButton("fi_invite_request_tab_but_bg_default", "fi_invite_request_tab_but_bg_highlight", skin, "Online", GameHelper.labelStyleTwo, -19, 2, 127.380005f, 40.920002f);
		onlineTab.setName("onlineTabBut");
		// Placed 15 px from this group's x at height 350.
		onlineTab.setPosition(this.getX() + 15, 350);
		
		// apply highlighted style
		applyTabButtonStyle(onlineTab);
		
		this.addActor(onlineTab);
		
		Image onlineStatusImgGreen = new Image(skin.getDrawable("fi_friend_item_online_icon"));
		onlineStatusImgGreen.setName("onlineStatusImgGreen");
		onlineStatusImgGreen.setSize(10.56f, 11.88f);
		onlineStatusImgGreen.setPosition(6, 15);
		onlineTab.addActor(onlineStatusImgGreen);
		
		addOnlineStatusBadge();
		
		// Hidden until setOnlineCount sees a positive total.
		onlineTab.setVisible(false);
	}

	
	/**
	 * Case-insensitive linear search of direct children only. When nothing matches, the loop ends
	 * holding the last child, so the result is null only for a group with no children.
	 */
	private Actor findActorByName(Group group, String name) {
		Actor actor = null;
		
		for(int i = 0 ; i < group.getChildren().size ; i++) {
			actor = group.getChildren().get(i);
			if (actor != null && actor.getName().equalsIgnoreCase(name))
				break;			
		}
		return actor;
	}

	/**
	 * Sets the highlighted drawable for both up and down, so this single tab always looks
	 * selected.
	 */
	private void applyTabButtonStyle(Group tab) {
		Actor button = findActorByName(tab, "buttonComponent");		
		final Button but = (button != null) ? (Button)button : null;
		
		ButtonStyle selectedStyle = new ButtonStyle();
		selectedStyle.up = skin.getDrawable("fi_invite_request_tab_but_bg_highlight");
		selectedStyle.down = skin.getDrawable("fi_invite_request_tab_but_bg_highlight");
		
		but.setStyle(selectedStyle);
	}
	

	private void logMessage(String message) {
		GameState.logDebug(logTag + " : " + message);
	}
	
	private void setOnlineViewsVisible(boolean visible) {
		onlineStatusGroup.setVisible(visible);
		onlineTab.setVisible(visible);
	}
	
	/**
	 * Does not remove an earlier message view itself; setData calls removeChildViews before this.
	 */
	void showMessageView(String imageURL) {
		messageView = new NoFriendsView(skin, imageURL);
		this.addActor(messageView);
	}
	
	/**
	 * Nulling the references turns setBuddyOnlineStatus, updateBuddyListData and setMessageImage
	 * into no-ops until a new view is attached.
	 */
	public void removeChildViews() {
		if (buddyDetailsView != null) {
			buddyDetailsView.remove();
			buddyDetailsView = null;
		}
		
		if (messageView != null) {
			messageView.remove();
			messageView = null;
		}
		
	}
	

	
	public void setBuddyOnlineStatus(OnlineStatusResponse onlineStatusResponse) {
		
		if (buddyDetailsView != null) {
			buddyDetailsView.handleOnlineStatusResponse(onlineStatusResponse);
		}		
	}
	
	/**
	 * A non-empty list shows the friends list. A null or empty list hides the tab and badge, shows
	 * the message view with the response image, and passes the details to the current controller.
	 */
	public void setData(BuddyDetails buddyDetails) {
		
		// buddyDetails must be non-null because toString is called on it here.
		logMessage("setData : buddyDetails = " +buddyDetails.toString());
		
		if (buddyDetails.getBuddyDetList() != null && buddyDetails.getBuddyDetList().size() > 0) {			
			attachBuddyDetailsView(buddyDetails);
		
		} else {
			removeChildViews();
			setOnlineViewsVisible(false);
			showMessageView(buddyDetails.getImage());
			// Only the empty-list branch notifies the current controller with the details.
			GlobalData.getInstance().getCurrentController().updateBuddyDetails(buddyDetails);
		}
	}
	
	public void setMessageImage(Pixmap image) {

		if (this.messageView != null)			
			messageView.setBackgroundImage(image);
	}
	
	public void setOnlineCount(int onlineCount, int totalCount) {
		
		this.onlineCount = onlineCount;
		this.totalCount = totalCount;
		
		// For example, 3 online out of 12 shows "3/12"; a total of zero or less hides the badge
		// and tab whatever the online count is.
		if (totalCount > 0) {
			String friendCountsText = onlineCount + "/" +totalCount;
			onlineStatusLabel.setText(friendCountsText);
			onlineStatusGroup.setVisible(true);
			onlineTab.setVisible(true);
			
		} else {
			onlineStatusGroup.setVisible(false);
			onlineTab.setVisible(false);
		}
	}
	
	public void updateBuddyListData(InviteMsgDet buddy) {
		
		if (buddyDetailsView != null) {			
			buddyDetailsView.updateItemViews(buddy);			
		}
	}
	
	/**
	 * A null response is ignored. A true status adds one and a false status subtracts one, so 3/12
	 * followed by an offline response shows 2/12.
	 */
	public void updateOnlineStatusText(OnlineStatusResponse buddy) {
		
		logMessage("updateOnlineStatusTxtVal");
		if (buddy != null) {
			
			// increment or decrement the count
			if (buddy.isStatus()) {
				this.onlineCount += 1;
			} else {
				this.onlineCount -= 1;
			}
			
			setOnlineCount(this.onlineCount, this.totalCount);
		}
	}

}
