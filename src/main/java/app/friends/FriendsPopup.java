/*
 * Builds a friends popup with a left navigation bar, four title images and one swappable content
 * view. The constructor builds it in a fixed order: the background sets the content size, and then
 * the titles, close button and nav bar are positioned from it. NavigationMenu calls
 * onSelectNavButton when a tab is chosen. That method highlights the button, shows the matching
 * title, replaces the content view, sends the tab's server request and records selectedNav. Server
 * replies arrive through the update and show methods, which forward each message to whichever view
 * is attached and do nothing when it is absent. close unsubscribes, reports the last tab and stops
 * image downloads.
 */
package app.friends;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.collectibles.SocialState;
import app.core.GlobalData;
import app.friends2.FriendsInviteView;
import app.friends2.FriendsOnlineTabView;
import app.friends2.FriendsRequestsView;
import app.friends2.SearchView;
import app.lobby.GameHelper;
import app.message.BuddyDetails;
import app.message.EarnChipsResponse;
import app.message.InviteMsgDet;
import app.message.OnlineStatusResponse;
import app.message.UserProfileList;
import app.messaging2.TextureDownloadTask;
import app.ui.BasePopup;

public class FriendsPopup extends BasePopup {
	/**
	 * Used only as the prefix in logDebug output.
	 */
	private final String className = this.getClass().getSimpleName();

	// background
	private Image popupBg;

	// the titles of popup
	private Image titleFriends;
	/**
	 * All four titles share one top-centred slot; showTitle leaves at most one of them visible.
	 */
	private Image titleInviteFriends;
	private Image titleRequests;
	private Image titleSearch;

	/**
	 * At most one of these four views is non-null at a time, because attachContentView clears them
	 * all before creating the chosen one.
	 */
	private FriendsOnlineTabView friendsView;
	private FriendsInviteView addFriendsView;

	private FriendsRequestsView requestsView;
	private SearchView searchView;

	/**
	 * Stays null until createNavBar; the null check there means a second call adds no duplicate
	 * bar.
	 */
	NavigationMenu navBar = null;
	/**
	 * Set only by activate() and cleared by close(), and reported by isActive().
	 */
	private boolean active = false;
	/**
	 * Updated at the end of every onSelectNavButton call, including navGift and unknown names, and
	 * read by close() for tracking.
	 */
	private String selectedNav = "navFriends";

	public FriendsPopup(Skin skin) {
		super(skin);

		// Must come first: createTitles reads popupBg, and createCloseButton relies on the content
		// size that createBackground sets.
		createBackground();
		createTitles();
		createCloseButton();
		createNavBar();
	}

	private void createTitles() {
		// create the title for friends
		titleFriends = new Image(skin.getDrawable("fi_title_friends"));
		titleFriends.setSize(219.12001F, 53.460003F);
		// The title is centred across the background with its top 5 below the background's top.
		// With width 816.42 and height 456.06: x = bgX + 408.21 - 109.56 = bgX + 298.65, and y =
		// bgY + 456.06 - 53.46 - 5 = bgY + 397.6.
		titleFriends.setPosition(popupBg.getX() + popupBg.getWidth() / 2.0F - titleFriends.getWidth() / 2.0F, popupBg.getY()
						+ popupBg.getHeight() - titleFriends.getHeight() - 5f);
		content.addActor(titleFriends);

		// create the title for friends requests
		titleRequests = new Image(skin.getDrawable("fi_title_requests"));
		titleRequests.setSize(173.58F, 50.160004F);
		titleRequests.setPosition(popupBg.getX() + popupBg.getWidth() / 2.0F - titleRequests.getWidth() / 2.0F, popupBg.getY()
						+ popupBg.getHeight() - titleRequests.getHeight() - 5f);
		content.addActor(titleRequests);

		// create the title for invite friends
		titleInviteFriends = new Image(skin.getDrawable("fi_title_invite_friends"));
		titleInviteFriends.setSize(250.8F, 50.160004F);
		titleInviteFriends.setPosition(popupBg.getX() + popupBg.getWidth() / 2.0F - titleInviteFriends.getWidth() / 2.0F, popupBg.getY()
						+ popupBg.getHeight() - titleInviteFriends.getHeight() - 5f);
		content.addActor(titleInviteFriends);

		// create the title for search
		titleSearch = new Image(skin.getDrawable("fi_title_search"));
		titleSearch.setSize(153.12001F, 51.480003F);
		titleSearch.setPosition(popupBg.getX() + popupBg.getWidth() / 2.0F - titleSearch.getWidth() / 2.0F, popupBg.getY()
						+ popupBg.getHeight() - titleSearch.getHeight() - 5f);
		content.addActor(titleSearch);

		// show the correct title
		showTitle("navFriends"); // this is the default selected active nav
	}

	private void createNavBar() {
		if ( navBar == null ) {
			navBar = new NavigationMenu(skin, this);
			// The y depends on the menu's own height, so a taller menu sits higher.
			navBar.setPosition(15, navBar.getHeight() - 75);
			content.addActor(navBar);
		}
	}

	// remove the content views,
	// used by navigation bar
	private void removeContentViews() {
		// Each view is removed from content and its field nulled, so the handlers below ignore it
		// from then on.
		if ( friendsView != null ) {
			content.removeActor(friendsView);
			friendsView = null;
		}
		if ( requestsView != null ) {
			content.removeActor(requestsView);
			requestsView = null;
		}
		if ( searchView != null ) {
			// Only the search view has its search UI keyboard hidden before removal. The other views are
			// just removed and nulled.
			searchView.getSearchUiView().hideKeyboard();
			content.removeActor(searchView);
			searchView = null;
		}
		if ( addFriendsView != null ) {
			content.removeActor(addFriendsView);
			addFriendsView = null;
		}
	}

	// shows the correct title,
	// used by navigation bar
	private void showTitle(String navName) {
		titleFriends.setVisible(false);
		titleRequests.setVisible(false);
		titleInviteFriends.setVisible(false);
		titleSearch.setVisible(false);

		// A name matching none of these cases leaves all four titles hidden.
		switch ( navName ) {
			case "navFriends" :
				titleFriends.setVisible(true);
				break;
			case "navRequests" :
				titleRequests.setVisible(true);
				break;
			case "navAddFriends" :
				titleInviteFriends.setVisible(true);
				break;
			case "navSearch" :
				titleSearch.setVisible(true);
				break;
		}
	}

	private void logDebug(String message) {
		// Writes to standard error with the class name prefix.
		System.err.println(className + "HHHHHH : " + message);

	}

	/**
	 * Online and total counts are filled only for the friends tab, and only while its view exists;
	 * otherwise they stay 0. For a tab name not handled below, such as navGift, an empty track
	 * name is sent with zero counts.
	 */
	private void trackNavigation(String tab, String subType,
			boolean isDeepLink) {
		// check what we are tracking...
		String classTrack = "";
		int online = 0;
		int total = 0;

		switch (tab) {
		case "navFriends":
			classTrack = "Friends_Online";
			if ( friendsView != null ) {
				online = friendsView.onlineCount;
				total = friendsView.totalCount;
			}
			break;
		case "navRequests":
			// A null subType, or any value other than viewSent (in any case), is tracked as
			// Requests_Received.
			if (subType != null && subType.equalsIgnoreCase("viewSent")) {
				classTrack = "Requests_Sent";
			} else {
				classTrack = "Requests_Received";
			}
			break;
		case "navAddFriends":
			classTrack = "Invite";
			break;
		}

		// track
		FriendsInfraManager.getInstance().trackFriendsInfraLoadedOrClosed(
				classTrack, online, total, isDeepLink);
	}

	private void createBackground() {
		// create background of the popup
		popupBg = new Image(skin.getDrawable("fi_popup_bg"));
		popupBg.setSize(816.42004F, 456.06003F);

		// add
		content.addActor(popupBg);
		// Makes the content the same size as the background, and the close button's position is
		// computed from that size.
		sizeContent(popupBg.getWidth(), popupBg.getHeight());
	}

	private void createCloseButton() {
		// create close button
		Actor closeBtn = GameHelper.createButton("close_btn_green_normal",
				"close_btn_green_click", skin);

		// set
		closeBtn.setName("closeBtn");
		closeBtn.setSize(55F, 55F);
		// The button overhangs the top-right corner: x = width - 33 and y = height - 44, so 22 of
		// its 55 stick out to the right and 11 above.
		closeBtn.setPosition(
				content.getWidth() - closeBtn.getWidth() * 0.6f,
				content.getHeight() - closeBtn.getHeight()
						* 0.8f);
		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only the first touch pointer (index 0) closes the popup; clicks from other
				// pointers are ignored.
				if ( event.getPointer() > 0 )
					return;

				GameHelper.playSound("button_click");
				close();
			}
		});

		// add
		content.addActor(closeBtn);
	}

	public void onShow() {
	}

	// used by navigation bar
	private void attachContentView(String navName) {
		// always remove the previous component before adding a new one
		removeContentViews();

		// add friends list
		switch ( navName ) {
			case "navFriends" :
				// Every view sits at (137, 5), to the right of the nav bar, and is created fresh
				// on each selection.
				if ( friendsView == null ) {
					friendsView = new FriendsOnlineTabView(skin);
					friendsView.setPosition(137, 5);
					content.addActor(friendsView);
				}
				// Subscribing here pairs with the unsubscribe in close().
				FriendsInfraManager.getInstance().sendSubscriptionRequest(true);
				break;
			case "navSearch" :
				logDebug("attachContentViews : searchView = " + searchView);
				if ( searchView == null ) {
					searchView = new SearchView(skin);
					searchView.setPosition(137, 5);
					content.addActor(searchView);
				}
				break;
			case "navRequests" :
				if ( requestsView == null ) {
					requestsView = new FriendsRequestsView(skin);
					requestsView.setPosition(137, 5);
					content.addActor(requestsView);
				}
				break;
			case "navAddFriends" :
				// add the invite view
				if ( addFriendsView == null ) {
					addFriendsView = new FriendsInviteView(skin);
					addFriendsView.setPosition(137, 5);
					content.addActor(addFriendsView);
				}
				break;
		}
	}

	// used in navigation bar
	public void onSelectNavButton(String selectedButtonName, String subType,
			boolean isDeepLink, boolean isViaPushNotif) {

		logDebug("onSelectNavButton : selectedButtonName = "
				+ selectedButtonName + " : subType = " + subType + " : isViaPushNotif = " + isViaPushNotif);

		// navGift does not change the highlighted button or the title; it only tracks, sets rank 2
		// and deactivates the current screen.
		if ( !"navGift".equals(selectedButtonName) ) {
			// deactivate all other buttons and activate the selected
			navBar.selectButton(navBar.findButton(selectedButtonName));

			// show the correct title
			showTitle(selectedButtonName);
		}

		// remove the current tab content and then
		// attach or show the correct content...
		switch ( selectedButtonName ) {
			case "navFriends" :
				// get a list of friends
				attachContentView("navFriends");

				// request a list of friends from server
				FriendsInfraManager.getInstance().sendGetBuddiesRequest();

				// send analytic
				if ( !isDeepLink ) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("n", "UserClicksOnMainFriendTab");
					TrackingUtility.sendMap(params);
				}

				break;
			case "navSearch" :

				attachContentView("navSearch");

				break;
			case "navRequests" :

				attachContentView("navRequests");

				// open requests, tab according to type - received or sent
				if ( requestsView != null ) {
					// open the tab
					// according to what type
					String type = (subType == null
							|| !subType.equalsIgnoreCase("viewReceived") && !subType
								.equalsIgnoreCase("viewSent")) ? "viewReceived"
							: subType;
					requestsView.openTab(type, isDeepLink, false, isViaPushNotif);

					logDebug("onSelectNavButton : isDeeplinkOpen = " + isDeepLink);

					// send analytics
					if ( !isDeepLink ) {
						requestsView.trackRequestsTabClick();
					}
				}

				break;
			case "navAddFriends" :
				attachContentView("navAddFriends");

				// The seat request goes out unless subType equals hasEarnChipResponse, ignoring
				// case; null still sends it.
				if ( subType == null || !subType.equalsIgnoreCase("hasEarnChipResponse") ) {
					FriendsInfraManager.getInstance().sendSeatRequest(7);
				}

				if ( !isDeepLink ) {
					FriendsInfraManager.getInstance().trackEvent("FriendsInfraInvite", "", "InviteFriendButtonClicked");
				}
				break;
			case "navGift" :
				Map<String, String> params = new HashMap<String, String>();
				// The current chip stack is sent as a decimal string.
				params.put("st3", ""+GlobalData.getInstance().getAccountDetails().getChipsStack());
				params.put("n", "ClickedCollectiblesButton");
				params.put("v", "2");
				TrackingUtility.sendMap(params);

				// select menu
				SocialState.getInstance().setRank(2);
				GlobalData.getInstance().getCurrentScreen().setActive(false);
				break;
		}

		// This is recorded after the switch, so close() reports whatever tab was picked last.
		selectedNav = selectedButtonName;
	}

	/*
	 * Friends message handlers
	 */

	// update friends invite/add tab
	public void updateAddFriends(EarnChipsResponse message) {
		// dont update null or if the view is not created
		if ( addFriendsView == null || message == null )
			return;

		// pass up the message to the view
		addFriendsView.setData(message);
		// Runs only after the null checks above, so message.getImage() is never read from a null
		// message.
		GlobalData.getInstance().getCurrentController().loadImage(message.getImage());
	}

	// update friends tab
	public void updateFriends(OnlineStatusResponse message) {
		// Like the handlers below, this drops the message when its target view is not attached.
		if ( friendsView != null ) {
			// update
			friendsView.setBuddyOnlineStatus(message);
		}
	}

	public void updateFriendsImage(Pixmap pixmap) {
		if ( friendsView != null ) {
			friendsView.setMessageImage(pixmap);
		}
	}

	public void updateAddFriendsImage(Pixmap pixmap) {
		if ( addFriendsView != null ) {
			addFriendsView.setBannerImage(pixmap);
		}
	}

	// update friends tab
	public void updateFriendsList(BuddyDetails message) {
		if ( friendsView != null ) {
			friendsView.setData(message);
		}
	}

	public void clearRequests() {
		if ( requestsView != null )
			requestsView.refreshView();
	}

	public void reloadRequests() {
		if ( requestsView != null )
			requestsView.trackMessageIconClick();
	}

	public void setBadge(boolean show, int count) {
		if ( navBar != null ) {
			navBar.setRequestBadge(show, count);
		}
	}

	public void updateSearchResults(InviteMsgDet message) {
		if ( searchView != null )
			searchView.setFilter(message);

		// update the friends list
		if ( friendsView != null ) {
			// One search message updates both the search view and the friends list, whichever of
			// them exist.
			friendsView.updateBuddyListData(message);
		}
	}

	public String getSelectedNav() {
		return selectedNav;
	}

	public SearchView getSearchView() {
		return searchView;
	}

	@Override
	public void close() {
		// The base close runs first; the friends-specific cleanup follows it.
		super.close();

		active = false;

		// unsubscribe while the popup is closed
		FriendsInfraManager.getInstance().sendSubscriptionRequest(false);

		// track navigation
		String tab = getSelectedNav();

		String subType = null;
		// A sub-tab is reported only for the requests tab, and only while its view still exists.
		if ( tab.equalsIgnoreCase("navRequests")
				&& requestsView != null ) {
			subType = requestsView.getCurrentViewType();
		}

		// Closing is always tracked as a non-deep-link event.
		trackNavigation(tab, subType, false);

		// hide the profile popup
		FriendsInfraManager.getInstance().hideProfilePopup();

		// stop the image downloads
		TextureDownloadTask.shutdown();
	}

	public void activate() {
		active = true;
	}

	public void deepLink(String parameter, String subType,
			boolean isDeepLink, boolean isViaPushNotif) {
		logDebug("deepLinkFriendsWindow : tabType = " + parameter
				+ " : subType = " + subType + " : isDeeplinkOpen = " + isDeepLink
				+ " : isViaPushNotif = " + isViaPushNotif);

		// select the exact menu
		onSelectNavButton(parameter, subType, isDeepLink, isViaPushNotif);

		// track deep link event
		if ( isDeepLink ) {
			// A deep link is tracked here, while onSelectNavButton skips its click analytics when
			// isDeepLink is true.
			trackNavigation(parameter, subType, true);
		}
	}

	public boolean isActive() {
		return active;
	}

	public boolean isRequestsSelected() {
		// True only when the requests view exists and the last selected tab was navRequests,
		// ignoring case.
		return (requestsView != null)
				&& getSelectedNav().equalsIgnoreCase(
						"navRequests");
	}

	public void showSearchResults(UserProfileList profiles) {
		if ( searchView != null )
			searchView.displaySearchResults(profiles);
	}
}
