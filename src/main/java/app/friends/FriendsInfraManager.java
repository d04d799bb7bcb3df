/*
 * Keeps the client-side state for the friends feature (the buddy list, a map of invite messages
 * keyed by invite id, and a cached pending-request count) and drives the friends popup, profile
 * panel and small popups on the scene2d stage. Most outgoing requests are built with the player id
 * from GlobalData and sent as "SENDSOCKETMESSAGE" events, and several of them, like setReferences
 * and toggleFriendsInfra, do nothing while the A/B feature flag is off. Incoming data arrives
 * through setInviteMsgList, updateInviteMsgList, updateBuddyList and onOnlineStatusResponse, which
 * update the stored data and then push it to the popup if one exists. setReferences must run with
 * the feature enabled before any show method, because those use the stored skin, stage and tween
 * manager. Many of the remaining methods only build analytics maps and send them through
 * TrackingUtility.
 */
package app.friends;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.GlobalData;
import analytics2.GameState;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.messaging.MessageHandler;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.friends.ui.FriendItemMenu;
import friends.ui.FriendCancelTooltip;

import app.message.CancelInAppInvite;
import app.message.EarnChipsRequest;
import app.message.EarnChipsResponse;
import app.message.PlayerAction;
import app.message.GetUserProfileRequest;
import app.message.ProfileDetails;
import app.message.InviteInAppPlayer;
import app.message.OnlineStatusResponse;
import app.message.UserProfileList;
import app.message.InviteMsgDet;
import app.message.InviteMsgList;
import app.message.SubscriptionRequest;
import app.message.BuddyDetails;
import app.message.GetBuddies;
import app.message.FgBgDetails;
import app.message.GetInviteRequests;
import app.message.InAppInviteRequest;
import app.message.InAppInviteResponse;
import app.message.UnFriendRequest;

/**
 * Single shared instance reached through getInstance; destroy drops it, so the next getInstance
 * builds a fresh one with no buddy list, invite map or widgets.
 */
public class FriendsInfraManager {
	private final String logTag = getClass().getSimpleName();	
	private static FriendsInfraManager instance = null;
	private TweenManager tweenManager;
	private Skin skin;
	private Stage stage;
	BuddyDetails buddyList;
	/**
	 * Invite messages keyed by invite id. When created in this class it is a LinkedHashMap, so
	 * iteration follows insertion order. It is null until the first list or single invite arrives,
	 * and null again after resetRequestData or destroy.
	 */
	private Map inviteMsgMap;
	ProfilePanel friendsPanel;
	private FriendItemMenu profilePopup;
	private FriendCancelTooltip inviteProfilePopup;
	private FriendsPopup friendsInfraWidget = null;
	/**
	 * Set after a full invite list has been merged; resetRequestData clears it.
	 */
	public boolean inviteMsgListReceived = false;
	/**
	 * Read by processInviteMsgList: when true and the popup's requests tab is selected, that tab
	 * is reopened once new invite data is merged.
	 */
	public boolean renderingWithoutData = false;
	/**
	 * Cached result of countRequestNotifications. Only updateRequestNotifCounter recomputes it and
	 * resetRequestCount zeroes it, so it can lag behind direct edits to the invite map.
	 */
	private int requestTabNotifCount = 0; 
	/**
	 * Invite id remembered by openFriendsInfraTab for a requests tab opened with mobileOnline, and
	 * replayed by processInviteMsgList when the list arrives later.
	 */
	private String pendingNavInviteId = "";

	/**
	 * Protected so callers go through getInstance instead of building their own copy.
	 */
	protected FriendsInfraManager() {}	
	
	private void log(String msg) {
		GameState.logDebug(logTag + " : " + msg);
	}
	
	private void trackRequestNotification(InviteMsgDet inviteMsgDet) {
		if (inviteMsgDet != null) {
			int transmitType = inviteMsgDet.getTransmitType();
			int processState = inviteMsgDet.getProcessState();
					
			// transmit type 2 with state 0: received request still pending
			if (transmitType == 2 && 
				processState == 0) {
				// The event is tagged "GameTable" when the object from getCurrentScreen is a
				// GamePlayScreen, otherwise "Others".
				String screenTag = (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) ?
						"GameTable" : "Others";
				ProfileDetails targetProfileDet = inviteMsgDet.getTargetProfileDet();
				Map map = new HashMap();
				map.put("n", "RequestNotificationReceived");
				map.put("st1", screenTag);
				// v falls back to 0 when the invite carries no target profile.
				map.put("v", "" + ((targetProfileDet != null) ? targetProfileDet.getBuddyId() : 0L));
				TrackingUtility.sendMap(map);
			}
		}
	}
	
	/**
	 * Lazily creates the instance on the first call; after destroy the next call creates a new,
	 * empty one.
	 */
	public static FriendsInfraManager getInstance() {
		if (instance == null) {
			instance = new FriendsInfraManager();
		}

		return instance;
	}
	
	/**
	 * Buddy ids above zero are logged as another player's profile. Zero or below logs the
	 * self-profile event, with st1 Lobby or GameTable. From the popup, st2 is its selected nav
	 * (left out when the popup is gone) and st3 the presence status; from the table both are fixed
	 * strings.
	 */
	private void trackProfileLoaded(ProfileDetails profileDetails, boolean fromInfraWidget){
		if(profileDetails.getBuddyId() > 0){
			Map map = new HashMap();
			if (fromInfraWidget)
				map.put("st1", "FriendsInfra");	
			else 
				map.put("st1", "GameTable");	

			if (!fromInfraWidget) {
				map.put("st2", "GameTableProfile");
				map.put("st3", "Online");
			}
			else {
				if(getFriendsInfraWidget() != null){
					map.put("st2", ""+getFriendsInfraWidget().getSelectedNav());				
				}
				map.put("st3", ""+profileDetails.getPresenceStatus());
			}
			
			map.put("n", "UserProfileLoaded");
			map.put("v", ""+profileDetails.getBuddyId());
			TrackingUtility.sendMap(map);
		}else {
			Map map = new HashMap();
			if (fromInfraWidget)
				map.put("st1", "Lobby");	
			else 
				map.put("st1", "GameTable");
			
			map.put("n", "UserClickedSelfProfile");
			TrackingUtility.sendMap(map);
		}
	}
	
	/**
	 * Counts the entries isRequestPending accepts. For example, invites with (transmitType,
	 * processState) of (2,0), (1,4) and (2,1) give 2. A null map gives 0.
	 */
	private int countRequestNotifications() {
		log("getReqNotifCount");
		int count = 0;
		Map inviteMsgBackup = this.inviteMsgMap;
		
		if (inviteMsgBackup != null) {
			Set<Map.Entry<String, InviteMsgDet>> entrySet = inviteMsgBackup.entrySet();
			
			for (Map.Entry<String, InviteMsgDet> entry : entrySet) {
				InviteMsgDet inviteMsgDet = entry.getValue();
				
				if (isRequestPending(inviteMsgDet, true)) {
					count += 1;
				}
			}	
		}
		
		return count;
	}
	
	/**
	 * Marks the target profile "online" or "offline" for each invite whose target buddy id equals
	 * the response's user id; invites without a target profile are skipped.
	 */
	private void updateOnlineStatusInData(OnlineStatusResponse onlineStatusResponse) {
		Map inviteMsgBackup = this.inviteMsgMap;
		
		if (inviteMsgBackup != null) {
			Set<Map.Entry<String, InviteMsgDet>> entrySet = inviteMsgBackup.entrySet();
			
			for (Map.Entry<String, InviteMsgDet> entry : entrySet) {
				InviteMsgDet inviteMsgDet = entry.getValue();
				
				if (inviteMsgDet != null) {
					ProfileDetails profileDetails = inviteMsgDet.getTargetProfileDet();
					
					if (profileDetails != null) {
						log("updateOnlineStatusInData : onlineStatusResponse.getUserId() = " + onlineStatusResponse.getUserId() + " : profileDetails.getBuddyId() = " + profileDetails.getBuddyId());
						
						if (onlineStatusResponse.getUserId() == profileDetails.getBuddyId()) {
							profileDetails.setPresenceStatus(onlineStatusResponse.isStatus() ? "online"  : "offline");
							inviteMsgDet.setTargetProfileDet(profileDetails);
							String inviteId = inviteMsgDet.getInviteId();
							// Entries added by processInviteMsgList and updateInviteMsgList are
							// keyed by invite id, so for them this put replaces the existing value
							// instead of adding a key.
							inviteMsgBackup.put(inviteId, inviteMsgDet);
						}
					} 
				} 
			}						
		}
	}
	
	private void forwardInviteToWidget(InviteMsgDet inviteMsgDet) {
		if (friendsInfraWidget != null) {
			friendsInfraWidget.updateSearchResults(inviteMsgDet);
		}
	}
	
	private void pushBuddyListToWidget(BuddyDetails buddyList) {
		if (buddyList != null && friendsInfraWidget != null) {
			friendsInfraWidget.updateFriendsList(buddyList);			
		}
	}
	
	/**
	 * Uses the cached count, hiding the badge at 0. The sound plays only when there is at least
	 * one request and the popup is active. updateRequestNotifCounter refreshes the count before
	 * calling this.
	 */
	private void updateRequestBadge() {
		int count = getRequestTabNotifCount();
		
		if (friendsInfraWidget != null) {
			boolean showNotif = count > 0;
			friendsInfraWidget.setBadge(showNotif, count);
			
			if (showNotif && friendsInfraWidget.isActive()) {
				GameHelper.playSound("collectible_card_appear");
			}
		}
	}

	public void resetRequestCount(){
		requestTabNotifCount = 0;
	}
	
	/**
	 * Sends a CancelInAppInvite carrying the target id and the message text; unlike several
	 * senders here it ignores the feature flag.
	 */
	public void sendUserMessageRequest(long customId, String message) {
		long userId = GlobalData.getInstance().getPlayerId();
		CancelInAppInvite cancelInAppInvite = new CancelInAppInvite(-1, userId, customId, message);		
		TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", cancelInAppInvite);
	}
	
	/**
	 * Sent only when the message handler reports ready and isOnline returns false; otherwise the
	 * request is dropped without notice.
	 */
	public void sendSeatRequest(int seatId) {
		long userId = GlobalData.getInstance().getPlayerId();
		
		if (MessageHandler.peekInstance().isReady() && !MessageHandler.peekInstance().isOnline()) {
			EarnChipsRequest earnChipsRequest = new EarnChipsRequest(-1, userId, seatId, 1);
			TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", earnChipsRequest);	
		}
	}
	
	/**
	 * Skipped entirely while the feature is off.
	 */
	public void sendOnlineStatusRequest(boolean isOnline) {
		log("sendFgBgDetailsRequest : isOnline = " + isOnline);
				
		if (isFriendsInfraEnabled()) {
			long userId = GlobalData.getInstance().getPlayerId();
			FgBgDetails fgBgDetails = new FgBgDetails(-1, userId, isOnline);
			TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", fgBgDetails);
		}
	}
	
	public void sendGetBuddiesRequest() {
		long userId = GlobalData.getInstance().getPlayerId(); 
		GetBuddies getBuddies = new GetBuddies(-1, userId);
		log("sendGetBuddiesRequest : getBuddies = " + getBuddies.toString());
		TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", getBuddies);
	}
	
	/**
	 * numOfRecords goes into GetInviteRequests unchanged; nothing is sent while the feature is
	 * off.
	 */
	public void sendGetInviteRequests(int numOfRecords) {
		log("LIIIIIII sendGetInviteRequests : invitedBy = " + numOfRecords);
		
		if (isFriendsInfraEnabled()) {
			long userId = GlobalData.getInstance().getPlayerId();
			GetInviteRequests getInviteRequests = new GetInviteRequests(-1, userId, numOfRecords);
			TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", getInviteRequests);	
		}
	}
	
	/**
	 * Marks a profile panel as pending in GlobalData, then sends the profile request straight
	 * through the handler's sendMessage rather than the SENDSOCKETMESSAGE event.
	 */
	public void sendAcceptInviteRequest(long inviterId, long buddyId) {
		GlobalData.getInstance().setProfilePanelPending(true);
		GetUserProfileRequest getUserProfileRequest = new GetUserProfileRequest(buddyId, GlobalData.getInstance().getPlayerId(), inviterId); 
		MessageHandler.peekInstance().sendMessage(getUserProfileRequest);
	}	
	
	public void sendInAppInviteResponse(long inviterId, boolean accepted, String inviteId) {
		log("sendInAppInviteResponse : invitedBy = " + inviterId + " : accepted = " + accepted + " : inviteId = " + inviteId);
		
		if (isFriendsInfraEnabled()) {
			long userId = GlobalData.getInstance().getPlayerId();
			InAppInviteResponse inAppInviteResponse = new InAppInviteResponse(-1, userId, inviterId, accepted, inviteId);
			TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", inAppInviteResponse);			
		}
	}	
	
	public void sendInviteInAppPlayer(long inviteeId) {
		log("sendInviteInAppPlayer : inviteeId = " + inviteeId);
		
		if (isFriendsInfraEnabled()) {
			long userId = GlobalData.getInstance().getPlayerId(); 
			InviteInAppPlayer inviteInAppPlayer = new InviteInAppPlayer(-1, userId, inviteeId);
			TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", inviteInAppPlayer);				
		}
	}	
	
	public void sendInviteToTableRequest(int sessionId, long inviteeId, String inviteContext) {
		// The popup layer is refreshed before the invite is sent.
		TeenPattiGame.getInstance().refreshPopupLayer(true);
		long senderId = GlobalData.getInstance().getPlayerId();
		long tableId = GlobalData.getInstance().getGameStats().getPlayerId();
		PlayerAction inviteRequest = new PlayerAction(-1, senderId, sessionId, tableId, inviteeId, inviteContext); 
		TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", inviteRequest);
	}
	
	public void sendSubscriptionRequest(boolean subscribe) {
		log("sendSubscriptionRequest : subscription = " + subscribe);
		
		if (isFriendsInfraEnabled()) {
			long userId = GlobalData.getInstance().getPlayerId();
			SubscriptionRequest subscriptionRequest = new SubscriptionRequest(-1, userId, subscribe);
			TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", subscriptionRequest);
		}
	}
	
	public void sendUnFriendRequest(long buddyId) {
		long userId = GlobalData.getInstance().getPlayerId();
		UnFriendRequest unFriendReq = new UnFriendRequest(-1, userId, buddyId);   
		log("sendUnFriendReq : unFriendReq = " + unFriendReq.toString());
		TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", unFriendReq); 	
	}

	/**
	 * Replaces the stored list without updating the popup; updateBuddyList also pushes the list to
	 * it.
	 */
	public void setBuddyList(BuddyDetails buddyList) {
		this.buddyList = buddyList;		
	}	
	
	/**
	 * Order matters: the list is merged into the map first, the received flag is set, then the
	 * count and badge are recomputed from the merged map. A null list fails at the log call.
	 */
	public void setInviteMsgList(InviteMsgList inviteMsgList) {
		log("setInviteMsgList : inviteMsgList = " + inviteMsgList.toString());
		processInviteMsgList(inviteMsgList.getMessageDetailList());
		inviteMsgListReceived = true;
		updateRequestNotifCounter();
	}

	/**
	 * Does nothing until a profile panel has been shown.
	 */
	public void setPanelList(List friendList){
		if (friendsPanel != null) {
			friendsPanel.setFriends(friendList);
		}		
	}
	
	/**
	 * Does nothing until a profile panel has been shown.
	 */
	public void pushInviteToPanel(InviteMsgDet invitePlayerDet){
		if (friendsPanel != null) {
			friendsPanel.extraPanel.onFriendUpdate(invitePlayerDet);
		}		
	}
	
	public void setInviteMsgMap(Map inviteMsgMap) {
		this.inviteMsgMap = inviteMsgMap;
	}
	
	/**
	 * With the feature off, the references keep their old values (null on a fresh instance), and
	 * the show methods then fail on the null skin or stage.
	 */
	public void setReferences(TweenManager tweenManager, Skin skin, Stage stage) {
		log("setReferences : tweenManager = " + tweenManager + " : skin = " + skin + " : stage = " + stage + " : isFriendsInfraEnabled = " + isFriendsInfraEnabled());
		
		if (isFriendsInfraEnabled()) {
			this.tweenManager = tweenManager;
			this.skin = skin;
			this.stage = stage;
		}
	}

	/**
	 * Only acts while the panel is attached to a parent.
	 */
	public void updatePanelVisibility(boolean isSubPanelHidden, boolean suppressAnimation) {
		if (friendsPanel != null && friendsPanel.hasParent()) {
			friendsPanel.updateSubPanel(isSubPanelHidden, suppressAnimation);	
		}
	}
	
	/**
	 * Closes any earlier menu first, so at most one profile menu is held. Needs the skin and stage
	 * stored by setReferences.
	 */
	public void showProfilePopup(ProfileDetails profileDet, Vector2 pos, boolean isShowMenuReverse){
		if(this.profilePopup != null) {			
			this.profilePopup.close();
			this.profilePopup = null;
		}

		this.profilePopup = new FriendItemMenu(skin, profileDet, pos, isShowMenuReverse);
		this.profilePopup.hideShade();
		this.profilePopup.show(true, true);
		stage.addActor(this.profilePopup);
	}

	/**
	 * Showing always rebuilds the popup: any existing one is detached, a new one is shown,
	 * animated in and added to the stage, and then the badge is redrawn and requests reloaded.
	 * Hiding closes, detaches and forgets it. Both are skipped while the feature is off.
	 */
	public void toggleFriendsInfra(boolean doShow) {		
		if (isFriendsInfraEnabled()) {
			if(!doShow){
				if (friendsInfraWidget != null) {
					friendsInfraWidget.close();
					friendsInfraWidget.remove();
					friendsInfraWidget = null;
				}
				return;
			}
			
			if (friendsInfraWidget != null) {					
				friendsInfraWidget.remove();
				friendsInfraWidget = null;
			}			
			
			if (doShow && friendsInfraWidget == null) {
				friendsInfraWidget = new FriendsPopup(skin);
				friendsInfraWidget.show(true, false);
				friendsInfraWidget.animateIn(tweenManager);
				friendsInfraWidget.onShow();
				stage.addActor(friendsInfraWidget);

			}
			
			
			if (doShow) {
				updateRequestBadge();
				
				if (friendsInfraWidget != null) {
					friendsInfraWidget.reloadRequests();
				}
			}
		}
	}	
	
	/**
	 * Restores the zero scale that hideWidgets applies, under the same locked-game condition.
	 */
	public void resetPanelScale(){
		if (friendsPanel != null && friendsPanel.hasParent() && GlobalData.getInstance().isLocked()) {
			friendsPanel.setScale(1f, 1f);
		}
		
	}
	
	
	/**
	 * Like showProfilePopup: the previous tooltip is closed first, and the skin and stage must be
	 * set.
	 */
	public void showInviteProfilePopup(InviteMsgDet inviteMsgDet, Vector2 pos){
		if(this.inviteProfilePopup != null) {
			this.inviteProfilePopup.close();
			this.inviteProfilePopup = null;
		}

		this.inviteProfilePopup = new FriendCancelTooltip(skin, inviteMsgDet, pos);
		this.inviteProfilePopup.hideShade();
		this.inviteProfilePopup.show(true,true);
		stage.addActor(this.inviteProfilePopup);
	}
	
	/**
	 * Replaces any open panel with a new one built around a silhouette placeholder, then loads the
	 * avatar asynchronously and swaps it into that placeholder image.
	 */
	public void showFriendsPanel(ProfileDetails profileDetails, boolean fromInfraWidget, boolean suppressAnimation, boolean suppresTracking){
		Image av = new Image(skin.getDrawable("silhoutte_male"));
		GlobalData.getInstance().setGamePaused(false);
		// Both stored strings are cleared before each panel is shown.
		PreferenceStore.setStringSameKey("keyTypeval", "");
		PreferenceStore.setStringSameKey("keyTypevalemail", "");
		if (friendsPanel != null) {
			friendsPanel.close();	
			friendsPanel =  null;	
		}

		friendsPanel = new ProfilePanel(skin, av, profileDetails, fromInfraWidget, tweenManager, suppressAnimation);
		friendsPanel.show(true, true);
		stage.addActor(friendsPanel);
		friendsPanel.animateIn(tweenManager);

		String profileUrl = "";
		
		// Url types 1 to 3 each build a different remote address from getProfileUrl. Any other
		// type leaves the source empty, and the empty string is still handed to the loader.
		switch(profileDetails.getProfileUrlType()) {
			
			case 1:{				
				profileUrl = "https://assets.cardgame.example/images/avatar/" +profileDetails.getProfileUrl()+".png";
			}
			break;
			
			case 2:{
				// The requested picture is square at 90% of the placeholder width, truncated; for
				// example, width 57 gives 51.3, sent as 51.
				int size = (int) (av.getWidth() * 0.9);
				profileUrl = "https://graph.facebook.com/" + profileDetails.getProfileUrl() + "/picture?height="+size+"&width="+size+"&access_token="+GlobalData.getInstance().getReferrerTag();
			}
			break;
			
			case 3:{
				profileUrl =  "https://s3-ap-southeast-1.amazonaws.com/sample.player.profile/"+profileDetails.getProfileUrl();
			}
			break;
			
		}
				
		String source = profileUrl;
		ByteChunk chunk = new ByteChunk();
		final ProfilePanel panel = friendsPanel;

		RemoteTextureLoader.TextureCallback callback = new RemoteTextureLoader.TextureCallback() {

			// Uses the panel built when the load was started, not the friendsPanel field when
			// the texture arrives.
			@Override
			public void onLoaded(TextureRegion textureRegion) {
				Image image = new Image(textureRegion);
				av.setDrawable(image.getDrawable());
				panel.setAvatar(av);
			}
		};

		RemoteTextureLoader.loadTexture(source, callback, false, chunk);
		
		// Tracking is skipped on request, for example when a panel is reopened rather than opened
		// by the user.
		if (!suppresTracking) {
			trackProfileLoaded(profileDetails, fromInfraWidget);
		}
	}
	
	/**
	 * st3 defaults to "guest" and is replaced for url type 1 (with the avatar name) or type 2. n
	 * becomes UserClosedEditProfile when isEdited is set.
	 */
	public void trackEditProfile(ProfileDetails profileDetails,  boolean isEdited) {
	
		Map map = new HashMap();
		map.put("st1", "" + profileDetails.getName());	
		map.put("st2", "" + profileDetails.getCustomId());
		map.put("st3", "guest");
		if (profileDetails.getProfileUrlType() == 1)
			map.put("st3", "Avatar_" + profileDetails.getProfileUrl());
		if (profileDetails.getProfileUrlType() == 2)
			map.put("st3", "fb");
		map.put("n", "UserClicksEditProfile");
		if (isEdited)
			map.put("n", "UserClosedEditProfile");
		TrackingUtility.sendMap(map);
	
		
	}
	
	/**
	 * The count is persisted, so the tooltip appears at most three times overall. For example,
	 * stored 2 becomes 3 and the tooltip shows, and the next call is skipped. Nothing happens
	 * without a session state.
	 */
	public void showReportTooltip() {
		if (GlobalData.getInstance().getSessionState() != null) {
			int currentCount = PreferenceStore.getIntSameKey("reporttooltipCount"); // how many times shown so far
			int maxCount = 3; // maximum times it can be shown
			
			if (currentCount < maxCount) {
				currentCount = currentCount + 1;
				PreferenceStore.setIntSameKey("reporttooltipCount", currentCount);	
				ReportTooltip reportTooltip = new ReportTooltip(skin);
				stage.addActor(reportTooltip);				
			}
		}
	}
	
	/**
	 * st3 and v are added only for the Friends_Online nav, compared case-insensitively, carrying
	 * the online-friend and pending-request counts. st1 depends on whether the current screen is a
	 * GamePlayScreen.
	 */
	public void trackFriendsInfraLoadedOrClosed(String selectedNav, int onlineFriends, int pendingRequests, boolean isClosed ) {
		Map map = new HashMap();
		String screen = "GameTable";
		if(!(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen))
			screen = "Lobby";
		map.put("st1", screen);	
		map.put("st2", selectedNav);	

		if (selectedNav.equalsIgnoreCase("Friends_Online"))
			map.put("st3", "" + onlineFriends);

		map.put("n", !isClosed ? "FriendsInfraClosed" : "FriendsInfraLoaded");	
		
		if (selectedNav.equalsIgnoreCase("Friends_Online"))
			map.put("v", ""+pendingRequests);
			
		TrackingUtility.sendMap(map);
		
		log("trackFriendsInfraLoadedOrClosed : trackValues = " + map.toString());
	
	}
	
	/**
	 * The player's own id counts as a buddy. Otherwise it scans the stored list by buddy id and
	 * returns false when the list or an entry is missing.
	 */
	public boolean isBuddy(long customId) {
		if(customId == GlobalData.getInstance().getPlayerId())
			return true;
		
		BuddyDetails buddyDetails = FriendsInfraManager.getInstance().getBuddyList();

		if (buddyDetails != null) {
			List buddyList = buddyDetails.getBuddyDetList();

			if (buddyList != null) {
				int size = buddyList.size();

				for (int i = 0; i < size; i++) {
					ProfileDetails pd = (ProfileDetails) buddyList.get(i);

					if (pd != null) {
						if (customId == pd.getBuddyId()) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	public void trackEvent(String st1,String st2,String name) {
		
		Map map = new HashMap();
		map.put("st1", st1);	
		map.put("st2", st2);	

		map.put("n", name);
			
		TrackingUtility.sendMap(map);
	}
	
	/**
	 * Clears the invite map and the singleton. A caller still holding the old instance keeps its
	 * buddy list and widgets.
	 */
	public void destroy() {
		inviteMsgMap=null;
		instance = null;
	}

	public void trackRequestsScreenLoaded() {
		Map map = new HashMap();
		map.put("st1", "PushNotification_ReferrallReward");	
		map.put("st2", "Requests_Sent");	
		map.put("n", "RequestsScreenLoaded");	
		TrackingUtility.sendMap(map);
	}
	
	public void hideProfilePopup() {
		if (this.profilePopup != null) {			
			this.profilePopup.close();
			this.profilePopup = null;
		}
	}
	
	/**
	 * A missing or inactive popup is rebuilt through toggleFriendsInfra(true), which does nothing
	 * while the feature is off. In that case the widget stays null and no tab is selected.
	 */
	public void openFriendsInfraTab(String tabId, String inviteId, boolean mobileOnline) {
		if (friendsInfraWidget == null || (friendsInfraWidget != null && !friendsInfraWidget.isActive())) {
			toggleFriendsInfra(true);
		}
		
		if (friendsInfraWidget != null) {
			friendsInfraWidget.onSelectNavButton(tabId, inviteId, true, mobileOnline);
			
			if (mobileOnline && tabId.equalsIgnoreCase("navRequests")) {
				pendingNavInviteId = inviteId;
			}
		}
	}

	/**
	 * Later puts override earlier ones. close gives UserCancelsRequest, requestCancelled gives
	 * RequestNotCancelled and wins when both are set, and neither gives UserClicksRequestSent.
	 */
	public void trackProfileAction(ProfileDetails profileDetails, boolean fromWidget, boolean close, boolean requestCancelled, boolean profile) {
		Map map = new HashMap();
		if (fromWidget)
			map.put("st1", "FriendsInfra");	
		else 
			map.put("st1", "GameTable");	
		

		if (!fromWidget) {
			map.put("st2", "GameTableProfile");
		}
		else {
			if(getFriendsInfraWidget() != null)
				map.put("st2", ""+getFriendsInfraWidget().getSelectedNav());				
		}

		if (!profile) {
			map.put("st3", "Strip");
		} else {
			map.put("st3", "Profile");
		}
		
		if(!close && !requestCancelled)
			map.put("n", "UserClicksRequestSent");
		if(close)
			map.put("n", "UserCancelsRequest");
		if(requestCancelled)
			map.put("n", "RequestNotCancelled");

		map.put("v", "" + profileDetails.getBuddyId());
		TrackingUtility.sendMap(map);
	
		
	}
	
	public BuddyDetails getBuddyList() {
		return buddyList;
	}	

	public int getFriendCount() {
		// Returns 0 when either the buddy list or its inner list is null.
		return buddyList == null || buddyList.getBuddyDetList() == null ? 0 : buddyList.getBuddyDetList().size();
	}
	
	/**
	 * Only restores the panel scale, and only while the popup exists.
	 */
	public void refreshFriendsWidget() {
		if (friendsInfraWidget != null) {
			resetPanelScale();
		}
	}
	

	
	public FriendsPopup getFriendsInfraWidget() {
		return friendsInfraWidget;
	}	

	/**
	 * st3 is Profile from the table and Strip from the popup; n depends only on accept.
	 */
	public void trackRequestResponse(ProfileDetails profileDetails, boolean fromWidget, boolean accept) {
		Map map = new HashMap();
		if (fromWidget)
			map.put("st1", "FriendsInfra");	
		else 
			map.put("st1", "GameTable");	

		if (!fromWidget) {
			map.put("st2", "GameTableProfile");
			map.put("st3", "Profile");
		}
		else {
			if(getFriendsInfraWidget() != null)
				map.put("st2", ""+getFriendsInfraWidget().getSelectedNav());				
			map.put("st3", "Strip");
		}
		
		if (accept) {
			map.put("n", "AcceptRequestClicked");			
		} else {
			map.put("n", "RejectRequestClicked");			
		}
		
		map.put("v", ""+profileDetails.getBuddyId());

		TrackingUtility.sendMap(map);
	
		
	}

	public void trackAddFriendClicked(ProfileDetails profileDetails, boolean fromWidget, boolean fromProfile) {
		Map map = new HashMap();
		// st1 is the process state of the profile's player status, so getPlayerProfileStatus must
		// not be null here.
		map.put("st1", "" + profileDetails.getPlayerProfileStatus().getProcessState());			

		if (!fromWidget) {
			map.put("st2", "GameTableProfile");
		}
		else {
			if(getFriendsInfraWidget() != null)
				map.put("st2", ""+getFriendsInfraWidget().getSelectedNav());				
		}
		
		if (fromProfile) {
			map.put("st3", "Profile");
		} else {
			map.put("st3", "Strip");
		}
		
		map.put("n", "AddFriendClicked");
		
		map.put("v", ""+profileDetails.getBuddyId());

		TrackingUtility.sendMap(map);
	
		
	}
	
	public Map getInviteMsgMap() {
		return inviteMsgMap;
	}	
	/**
	 * unfriendNotClicked overrides unfriend when both are set, and neither gives
	 * BuddiesButtonClicked.
	 */
	public void trackUnfriendAction(ProfileDetails profileDetails, boolean fromWidget, boolean unfriend, boolean unfriendNotClicked) {
		Map map = new HashMap();
		if (fromWidget)
			map.put("st1", "FriendsInfra");	
		else 
			map.put("st1", "GameTable");	
		

		if (!fromWidget) {
			map.put("st2", "GameTableProfile");
			map.put("st3", "Profile");
		}
		else {
			if(getFriendsInfraWidget() != null)
				map.put("st2", ""+getFriendsInfraWidget().getSelectedNav());				
			map.put("st3", "Strip");
		}
		
		if (unfriend) {
			map.put("n", "UnfriendClicked");			
		}
		if(!unfriend && !unfriendNotClicked)
			map.put("n", "BuddiesButtonClicked");
		if (unfriendNotClicked) {
			map.put("n", "UnfriendNotClicked");			
		}
		
		map.put("v", ""+profileDetails.getBuddyId());

		TrackingUtility.sendMap(map);

	}
	
	public int getRequestTabNotifCount() {
		return requestTabNotifCount;
	}
	
	/**
	 * Same st1/st2/st3 rules as trackProfileLoaded, with the closed event names.
	 */
	public void trackProfileClosed(ProfileDetails profileDetails,  boolean fromInfraWidget) {
		if(profileDetails.getBuddyId()>0){
			Map map = new HashMap();
			if (fromInfraWidget)
				map.put("st1", "FriendsInfra");	
			else 
				map.put("st1", "GameTable");	
	
			if (!fromInfraWidget) {
				map.put("st2", "GameTableProfile");
				map.put("st3", "Online");
			}
			else {
				if(getFriendsInfraWidget() != null)
					map.put("st2", ""+getFriendsInfraWidget().getSelectedNav());				
				map.put("st3", "" + profileDetails.getPresenceStatus());
			}
			
			map.put("n", "UserProfileClosed");
			map.put("v", ""+profileDetails.getBuddyId());
			TrackingUtility.sendMap(map);
		}else {
			Map map = new HashMap();
			if (fromInfraWidget)
				map.put("st1", "Lobby");	
			else 
				map.put("st1", "GameTable");
			
			map.put("n", "UserClosedSelfProfile");
			TrackingUtility.sendMap(map);

		}
		
	}	
	
	/**
	 * A null argument is ignored, so this path never clears the stored list.
	 */
	public void updateBuddyList(BuddyDetails buddyDetails) {
		if (buddyDetails != null) {
			buddyList = buddyDetails;
			pushBuddyListToWidget(buddyList);
		}
	}	
	
	/**
	 * The target profile replaces the entry with the same buddy id or is appended. For example,
	 * ids [5,7] with target 9 become [5,7,9], while target 7 replaces the second entry in place.
	 * Nothing changes without a stored buddy list and inner list.
	 */
	public void updateBuddyDetails(InviteMsgDet inviteMsgDet) {
		if (inviteMsgDet != null) {
			int transmitType = inviteMsgDet.getTransmitType();
			int processState = inviteMsgDet.getProcessState();
			boolean isReady = false;
						
			// only requests that changed the friendship update the buddy list
			if (transmitType == 2 && processState == 1) {
				isReady = true;
			}
			else if (transmitType == 1 && (processState == 1 || processState == 4)) {
				isReady = true;
			}						
			
			if (isReady) {
				ProfileDetails profileDetailsToUpdate = inviteMsgDet.getTargetProfileDet();
				
				if (buddyList != null && profileDetailsToUpdate != null) {
					List buddyDetList = buddyList.getBuddyDetList();
					
					if (buddyDetList != null) {
						int size = buddyDetList.size();
						boolean replaced = false;
						
						for (int i = 0; i < size; i++) {
							ProfileDetails pd = (ProfileDetails) buddyDetList.get(i);
							
							if (pd != null) {
								if (profileDetailsToUpdate.getBuddyId() == pd.getBuddyId()) {
									buddyDetList.set(i, profileDetailsToUpdate);
									buddyList.setBuddyDetList(buddyDetList);
									replaced = true;
									break;
								}
							}
						}			
						log("updateBuddyDetails : buddyDetList = " + buddyDetList + " : profileDetailsToUpdate = " + profileDetailsToUpdate);
						// An empty list is swapped for a fresh ArrayList holding just the new
						// profile; a non-empty one is edited in place.
						List _buddyDetList = new ArrayList();
						
						if (buddyDetList.size() > 0) {
							_buddyDetList = buddyDetList;
						}
						
						log("updateBuddyDetails : buddyDetListNew = " + _buddyDetList + " : buddyDetListNew.size() = " + _buddyDetList.size());
												
						if (!replaced) {
							_buddyDetList.add(profileDetailsToUpdate);
						}
						
						log("updateBuddyDetails : buddyDetListNew = " + _buddyDetList + " : buddyDetListNew.size() = " + _buddyDetList.size());
						buddyList.setBuddyDetList(_buddyDetList);	
						pushBuddyListToWidget(buddyList);
					}
				}
			}		
		}		
	}
	
	public void showEarnChipResponse(EarnChipsResponse earnChipsResponse) {
		// Opening the add-friends tab first creates the widget when it is absent or inactive and
		// the feature is enabled, so the response has a target.
		openFriendsInfraTab("navAddFriends", "hasEarnChipResponse", false);
		
		if (earnChipsResponse != null && friendsInfraWidget != null) {
			friendsInfraWidget.updateAddFriends(earnChipsResponse);
		}
	}	
	
	/**
	 * A repeated invite id overwrites the earlier entry, and in a LinkedHashMap it keeps its
	 * original position. After storing, the popup's request rows are cleared, the invite is
	 * forwarded, the count and badge are recomputed, the event is tracked and the buddy list is
	 * updated.
	 */
	public void updateInviteMsgList(InviteMsgDet inviteMsgDet) {		
		log("SFI : updateInviteMsgList : inviteMsgDet = " + inviteMsgDet);
		
		if (inviteMsgDet != null) {
			Map processedInviteMsgDetMap = getInviteMsgMap();
			
			if (processedInviteMsgDetMap == null) {
				processedInviteMsgDetMap = new LinkedHashMap();	
			}
			
			processedInviteMsgDetMap.put(inviteMsgDet.getInviteId(), inviteMsgDet);
			setInviteMsgMap(processedInviteMsgDetMap);
			log("updateInviteMsgList : processedInviteMsgDetMap = " + processedInviteMsgDetMap.toString());
			refreshInviteList();
			forwardInviteToWidget(inviteMsgDet);
			updateRequestNotifCounter();
			trackRequestNotification(inviteMsgDet);
			
			updateBuddyDetails(inviteMsgDet);
		}
	}	
	
	/**
	 * Left empty, so in-app invite request events are ignored here.
	 */
	public void onEventReceived(InAppInviteRequest inAppInviteRequest) {
		
	}	
	
	/**
	 * Stored presence is updated only while the popup exists; responses that arrive with it closed
	 * leave the invite map unchanged.
	 */
	public void onOnlineStatusResponse(OnlineStatusResponse onlineStatusResponse) {
		if (onlineStatusResponse != null) {		
			if (friendsInfraWidget != null) {
				friendsInfraWidget.updateFriends(onlineStatusResponse);
				updateOnlineStatusInData(onlineStatusResponse);
			}	
		}
	}	
	
	public void updateRequestNotifCounter() {
		requestTabNotifCount = countRequestNotifications();
		log("updateRequestNotifCounter : requestTabNotifCounter = " + requestTabNotifCount);
		
		updateRequestBadge();
		// Posts "updatefriendsnotiflobby" to whatever screen is current, so getCurrentScreen must
		// not return null.
		GlobalData.getInstance().getCurrentScreen().postMessage("updatefriendsnotiflobby", null);
	}	
	
	/**
	 * Same display as onSearchResponse but without tracking.
	 */
	public void pushSearchResults(UserProfileList userProfileList) {
		if (userProfileList != null) {
			if (friendsInfraWidget != null) {
				friendsInfraWidget.showSearchResults(userProfileList);
			}
		}		
	}	
	
	/**
	 * Success needs a non-empty result list: st2 is the result count and v the first result's
	 * buddy id. st3 holds the search text only when the popup, its search view and its search UI
	 * all exist. getBuddiesDetails and its list must not be null.
	 */
	public void onSearchResponse(UserProfileList userProfileList) {
		if (userProfileList != null) {
			if (friendsInfraWidget != null) {
				friendsInfraWidget.showSearchResults(userProfileList);
				if( userProfileList.getBuddiesDetails().getBuddyDetList().size() >0){
					Map map = new HashMap();
					map.put("st1", "AllPlayerSearch");	
					map.put("st2", ""+userProfileList.getBuddiesDetails().getBuddyDetList().size());		// No. of results
					if(getInstance().getFriendsInfraWidget() != null 
							&& getInstance().getFriendsInfraWidget().getSearchView() !=null
							&& getInstance().getFriendsInfraWidget().getSearchView().getSearchUiView() != null)
					map.put("st3", ""+getInstance().getFriendsInfraWidget().getSearchView().getSearchUiView().getSearchText());	
					map.put("n", "SearchResultSuccess");
					map.put("v", ""+((ProfileDetails) userProfileList.getBuddiesDetails().getBuddyDetList().get(0)).getBuddyId());				
					TrackingUtility.sendMap(map);
				}
				else{
					Map map = new HashMap();
					map.put("st1", "AllPlayerSearch");	
					map.put("st2", ""+2);
					if(getInstance().getFriendsInfraWidget() != null 
							&& getInstance().getFriendsInfraWidget().getSearchView() !=null
							&& getInstance().getFriendsInfraWidget().getSearchView().getSearchUiView() != null)
					map.put("st3", ""+getInstance().getFriendsInfraWidget().getSearchView().getSearchUiView().getSearchText());	
					map.put("n", "SearchResultFailure");
					TrackingUtility.sendMap(map);
					
				}
			}
		}		
	}

	/**
	 * While a session exists and the game is locked, the panel is hidden by scaling it to zero
	 * after sending the event, and resetPanelScale later restores it. Otherwise it is closed.
	 */
	public void hideWidgets(){
		if (friendsPanel != null && friendsPanel.hasParent()) {
			if(GlobalData.getInstance().getSessionState() != null &&  GlobalData.getInstance().isLocked()){
				TeenPattiGame.messageHandler.onEvent("reportplayerkeypadplayerturn", Boolean.TRUE);
				friendsPanel.setScale(0f, 0f);
			}else
				friendsPanel.close();	
			
		}
		if (friendsInfraWidget != null && friendsInfraWidget.hasParent()) {
			friendsInfraWidget.close();
		}
	}
	
	/**
	 * Clears the map in place before dropping it, so anyone holding the map from getInviteMsgMap
	 * also sees it empty.
	 */
	public void resetRequestData() {
		log("resetRequestData 0");
		Map inviteMsgBackup = inviteMsgMap;
				
		if (inviteMsgBackup != null) {
			inviteMsgBackup.clear();
			inviteMsgMap = null;
		}
		
		resetRequestCount();
		inviteMsgListReceived = false;
		log("resetRequestData 1");
	}	
	
	/**
	 * Pending means a received request in state 0 (transmitType 2), or transmitType 1 in state 4;
	 * null gives false.
	 */
	public boolean isRequestPending(InviteMsgDet inviteMsgDet, boolean delay) {
		if (inviteMsgDet != null) {
			int transmitType = inviteMsgDet.getTransmitType();
			int processState = inviteMsgDet.getProcessState();
						
			if (transmitType == 2 && processState == 0) {
				return true;
			}
			else if (transmitType == 1 && (delay ? processState == 4 : processState == 4)) {
				return true;
			}	
		}
		
		return false;
	}	
	
	public boolean isFriendsInfraEnabled() {
		// False when GlobalData or its A/B features are null; every check is logged.
		boolean friendsInfraEnabled = (GlobalData.getInstance() != null) && (GlobalData.getInstance().getAbFeatures() != null) && GlobalData.getInstance().getAbFeatures().isFriendsInfra();
		log("isFriendsInfraEnabled : friendsInfraEnabled = " + friendsInfraEnabled);
		return friendsInfraEnabled;
	}
	
	public void postInstallFbInvite(EarnChipsResponse earnChipsResponse) {
		TeenPattiGame.messageHandler.onEvent("BTN_PostInstallFbInvite",
				earnChipsResponse);
	}
	
	/**
	 * Walks the list back to front, so ids new to an empty map end up in reverse list order:
	 * [a,b,c] gives c,b,a. Ids already present keep their position but take the new value. Null
	 * ids are skipped, and a null list fails at the log call.
	 */
	public void processInviteMsgList(List inviteMsgDetList) {
		log("processInviteMsgList : inviteMsgDetList = " + inviteMsgDetList.toString());		
		Map processedInviteMsgDetMap = getInviteMsgMap();
		
		if (processedInviteMsgDetMap == null) {
			processedInviteMsgDetMap = new LinkedHashMap();
		}
		
		for (int i = inviteMsgDetList.size() - 1; i >= 0; i--) {
			InviteMsgDet inviteMsgDet = (InviteMsgDet) inviteMsgDetList.get(i);
			String inviteId = inviteMsgDet.getInviteId();
			log("processInviteMsgList : inviteId = " + inviteId);
			
			if (inviteId != null) {
				processedInviteMsgDetMap.put(inviteId, inviteMsgDet);
			}
		}
		
		log("processInviteMsgList : processedInviteMsgDetMap = " + processedInviteMsgDetMap.toString());
		setInviteMsgMap(processedInviteMsgDetMap);
		log("processInviteMsgList : this.renderingWithoutData = " + renderingWithoutData);
		
		// Reopens the requests tab with the remembered invite id when the popup was rendered
		// before the data arrived.
		if (renderingWithoutData) {
			if (friendsInfraWidget != null && friendsInfraWidget.isRequestsSelected()) {
				openFriendsInfraTab("navRequests", pendingNavInviteId, false);
			}
		}
	}	
	
	/**
	 * Only clears the popup's request rows; the stored invite map is untouched.
	 */
	public void refreshInviteList() {
		if (friendsInfraWidget != null) {
			friendsInfraWidget.clearRequests();
		}
	}	
}
