/*
 * Shows a requests panel with Received and Sent tabs, each backed by a FriendRequestList, with
 * only one list attached at a time. openTab is the entry point. It records how the panel was
 * opened and restyles the tabs so the active one is highlighted and untouchable. If
 * FriendsInfraManager has not yet received the invite list, it asks for it and sets
 * renderingWithoutData. It then rebuilds the chosen list and sends a screen-loaded event unless a
 * tab click opened it. Tab clicks go through openTab and then report the actionable count of the
 * newly current list.
 */
package app.friends2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import friends.ui.FriendRequestList;

import java.util.HashMap;
import java.util.Map;

public class FriendsRequestsView extends Group {

	private final String logTag = this.getClass().getSimpleName();
	
	private Skin skin;

	/**
	 * These three flags are overwritten on every openTab call; viaPushNotif decides the source in
	 * trackRequestsScreenLoaded.
	 */
	private boolean deeplinkOpen = false;
	
	private Group receivedTab = null;
	private Group sentTab = null;
	private boolean viaSubTabClick = false;
	private boolean viaPushNotif = false;
	
	/**
	 * At most one of these is non-null, since both show methods call removeListViews first.
	 */
	private FriendRequestList receivedListView;
	private FriendRequestList sentListView;
	
	/**
	 * Starts as "viewReceived"; setViewType treats any other value as the sent view.
	 */
	private String currentViewType = "viewReceived";
	
	public FriendsRequestsView(Skin skin) {
		super();
		this.skin = skin;
		
		initTabs();
	}
	
	/**
	 * removeListViews has just nulled both lists, so this check always passes and a fresh list is
	 * created and loaded on every call.
	 */
	private void showReceivedList() {
		
		logMessage("attachRequestsListView");
		removeListViews();
		if (receivedListView == null)
		{
			receivedListView = new FriendRequestList(skin);
			receivedListView.loadRequests(true, "viewReceived");
			
			this.addActor(receivedListView);
		}
	}
	
	private void showSentList() {
		
		logMessage("attachRequestsListView");
		removeListViews();
		if (sentListView == null)
		{
			sentListView = new FriendRequestList(skin);
			sentListView.loadRequests(true, "viewSent");
			
			this.addActor(sentListView);
		}
	}
	
	/**
	 * The sent tab starts where the received tab ends: with the received tab at x 15, the sent tab
	 * sits at 15 + 127.38 = 142.38 and shares its y. The icons are set untouchable so they take no
	 * hits themselves.
	 */
	private void initTabs() {
				
		// add received tab
		receivedTab = GameHelper.createLabeledButton("fi_invite_request_tab_but_bg_default", "fi_invite_request_tab_but_bg_highlight", skin,
				"Received", GameHelper.labelStyleTwo, 10, 2, 127.380005f, 40.920002f);
		receivedTab.setName("receivedTabBut");
		receivedTab.setPosition(this.getX() + 15, 350 );
		receivedTab.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				logMessage("attachTabs : receivedTabBut Clicked");
				// Passing true for viaSubTabClick suppresses the screen-loaded event.
				// trackTabClick runs afterwards so it reads the updated current view type.
				openTab("viewReceived", false, true, false);
				trackTabClick();
			}
		  
		});
		this.addActor(receivedTab);
		
		Image receivedIcon = new Image(skin.getDrawable("fi_invite_request_tab_but_received_icon"));
		receivedIcon.setSize(21.78f, 19.140001f);
		receivedIcon.setPosition(10, 12);
		receivedIcon.setTouchable(Touchable.disabled);
		receivedTab.addActor(receivedIcon);
		
		// add sent tab
		sentTab = GameHelper.createLabeledButton("fi_invite_request_tab_but_bg_default", "fi_invite_request_tab_but_bg_highlight", skin, "Sent", GameHelper.labelStyleTwo, 0, 2, 127.380005f, 40.920002f);
		sentTab.setName("sentTabBut");
		sentTab.setPosition(receivedTab.getX() + receivedTab.getWidth(), receivedTab.getY());
		sentTab.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				logMessage("attachTabs : sentTabBut Clicked");
				openTab("viewSent", false, true, false);
				trackTabClick();
			}
		});
		this.addActor(sentTab);
		
		Image sentIcon = new Image(skin.getDrawable("fi_invite_request_tab_but_sent_icon"));
		sentIcon.setSize(17.16f, 19.140001f);
		sentIcon.setPosition(22, 12);
		sentIcon.setTouchable(Touchable.disabled);
		sentTab.addActor(sentIcon);
	}

	private Actor findActorByName(Group group, String name) {
		
		Actor actor = null;		
		for(int i = 0 ; i < group.getChildren().size ; i++) {
			actor = group.getChildren().get(i);
			
			if (actor != null && actor.getName().equalsIgnoreCase(name))
				break;			
		}
		return actor;
	}
	
	private void removeListViews() {
		
		if (receivedListView != null) {
			this.removeActor(receivedListView);
			receivedListView = null;
		}
		
		if (sentListView != null) {
			this.removeActor(sentListView);
			sentListView = null;
		}
	}
	
	/**
	 * Any value other than "viewReceived", compared case-insensitively, shows the sent list.
	 */
	private void setViewType(String viewType) {
		
		logMessage("setData : viewType = " + viewType);
		
		currentViewType = viewType;
		
		if (viewType.equalsIgnoreCase("viewReceived"))
			showReceivedList();
		else
			showSentList();		
	}
	
	/**
	 * The other tab is found by name. The active tab is made untouchable so clicking it again does
	 * nothing. The inactive tab gets the default drawable for up and the highlight for down, while
	 * the active tab shows the highlight for both.
	 */
	private void updateTabStyles(Group enabledTab) {
		
		Group disabledTab = (enabledTab.getName().equalsIgnoreCase("receivedTabBut")) ? sentTab : receivedTab;
		
		// update tab state
		enabledTab.setTouchable(Touchable.disabled);
		disabledTab.setTouchable(Touchable.enabled);
		
		// update tab texture
		Actor button = findActorByName(disabledTab, "buttonComponent");
		final Button disabledTabButton = (button != null) ? (Button)button : null;		
		ButtonStyle titleActiveTabStyle = new ButtonStyle();
		titleActiveTabStyle.up = skin.getDrawable("fi_invite_request_tab_but_bg_default");
		titleActiveTabStyle.down = skin.getDrawable("fi_invite_request_tab_but_bg_highlight");
		disabledTabButton.setStyle(titleActiveTabStyle);
		
		button = findActorByName(enabledTab, "buttonComponent");
		final Button enabledTabButton = (button != null) ? (Button)button : null;		
		ButtonStyle titleStyleActive = new ButtonStyle();
		titleStyleActive.up = skin.getDrawable("fi_invite_request_tab_but_bg_highlight");
		titleStyleActive.down = skin.getDrawable("fi_invite_request_tab_but_bg_highlight");
		enabledTabButton.setStyle(titleStyleActive);
	}
	
	private void logMessage(String message) {
		GameState.logDebug(logTag + " : "+message);
	}
	
	/**
	 * Returns 0 when the list for the current view type is not attached.
	 */
	public int getActionableItemCount() {
		logMessage("getActionableItems : this.currentViewType = " +this.currentViewType +" : this.receivedListView = " +this.receivedListView +" : this.sentListView = " +this.sentListView);
		
		if (currentViewType.equalsIgnoreCase("viewReceived")) {
			if (receivedListView != null) {
				return receivedListView.getActionableCount();
			}
			
		} else if (sentListView != null) {
			return sentListView.getActionableCount();
		}
		
		return 0;
	}
	
	public String getCurrentViewType()
	{
		return this.currentViewType;
	}
	
	/**
	 * The flags are stored first because trackRequestsScreenLoaded, called at the end, reads
	 * viaPushNotif.
	 */
	public void openTab(String tabType, boolean isDeeplinkOpen, boolean viaSubTabClick, boolean isViaPushNotif)
	{
		this.deeplinkOpen = isDeeplinkOpen;
		this.viaSubTabClick = viaSubTabClick;
		this.viaPushNotif = isViaPushNotif;
		
		logMessage("openTab : tabType = " +tabType +" : isDeeplinkOpen = " +isDeeplinkOpen +" : viaSubTabClick = " +viaSubTabClick
				+" : isViaPushNotif = " +isViaPushNotif);
		
		Group activeTab = null;
		
		// update tab styles
		switch (tabType)
		{
			case "viewReceived" :
				activeTab = receivedTab;
				break;
				
			case "viewSent" :
				activeTab = sentTab;
				break;
		}
		
		// Only "viewReceived" and "viewSent" set an active tab.
		updateTabStyles(activeTab);
		
		// open view
		logMessage("openTab : FriendsInfra.getInstance().hasInviteDataSet = " +FriendsInfraManager.getInstance().inviteMsgListReceived);
		
		// When no invite list has arrived yet, a request is sent and the view renders without
		// data.
		if (!FriendsInfraManager.getInstance().inviteMsgListReceived) {			
			FriendsInfraManager.getInstance().renderingWithoutData = true;
			FriendsInfraManager.getInstance().sendGetInviteRequests(0);
			
		} else {
			FriendsInfraManager.getInstance().renderingWithoutData = false;
		}
		
		// The list is built after the fetch check, so renderingWithoutData is already set when the
		// list loads.
		setViewType(tabType);
		
		logMessage("openTab : this.viaSubTabClick = " +this.viaSubTabClick);
		
		if (!this.viaSubTabClick) {
			trackRequestsScreenLoaded();
		}
	}
	
	/**
	 * Recreates the current list from scratch, because the show methods always build a new one.
	 */
	public void refreshView() {
		setViewType(currentViewType);
	}
	
	public void trackRequestsScreenLoaded() {
		logMessage("openTab : trackRequestsScreenLoaded");
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("n", "RequestsScreenLoaded");
		
		// Push opens report "PushNotification_Accept" for received or "PushNotification_Request"
		// for sent. Other opens report "GameTable" when the current screen is a GamePlayScreen, else
		// "FriendsInfra".
		String source = viaPushNotif ? "PushNotification_"+((currentViewType.equalsIgnoreCase("viewReceived")) ? "Accept" : "Request")
				: (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen ? "GameTable" : "FriendsInfra");
		map.put("st1", source);
		// st2 names the sub-tab, and st3 carries the request tab notification count as a string.
		map.put("st2", currentViewType.equalsIgnoreCase("viewReceived") ? "Requests_Received" : "Requests_Sent");
		map.put("st3", "" +FriendsInfraManager.getInstance().getRequestTabNotifCount());
		map.put("v", "");
		
		TrackingUtility.sendMap(map);
	}
	
	
	/**
	 * Reports the request tab notification count as the event value.
	 */
	public void trackMessageIconClick() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("n", "UserClicksMessageIcon");
		map.put("v", "" +FriendsInfraManager.getInstance().getRequestTabNotifCount());
		
		TrackingUtility.sendMap(map);
	}
	
	/**
	 * The event name follows currentViewType, and the value is the current list's actionable
	 * count, or 0 when no list is attached.
	 */
	public void trackTabClick() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("n", (currentViewType.equalsIgnoreCase("viewReceived")) ? "UserClicksReceivedTab" : "UserClicksSentTab");
		map.put("v", "" +getActionableItemCount());
		
		TrackingUtility.sendMap(map);
	}
	
	public void trackRequestsTabClick() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("n", "UserClicksRequestTab");
		// Outside a GamePlayScreen this reports "FriendsInfra_Requests", whereas the screen-loaded
		// event reports plain "FriendsInfra".
		map.put("st1", GlobalData.getInstance().getCurrentScreen() instanceof  GamePlayScreen ? "GameTable" : "FriendsInfra_Requests" );
		map.put("v", "" + FriendsInfraManager.getInstance().getRequestTabNotifCount());
        
        TrackingUtility.sendMap(map);
	}
	
}
