/*
 * Connects the game to the Facebook SDK through one lazily created instance. initialize must run
 * first: it stores the activity, creates the callback manager and builds the share and
 * game-request dialogs that later calls use. login and startTracking store a LoginListener and
 * pass any current token to updateAccessToken, which starts loadUserData, a chain of two async
 * Graph requests (/me, then /me/apprequests). The user object, or an error object built by
 * handleLoginError, goes to the listener once, and the listener is then cleared. The activity's
 * onActivityResult must be forwarded here so the SDK can deliver login, invite and share results.
 */
package analytics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.bralanor.android.games.teenpatti.views.TeenPattiActivity;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.Analytics;
import app.core.FriendsManager;
import app.core.GlobalData;
import app.forceshow.ForceTokensPopupManager;
import app.lobby.TeenPattiGame;
import app.message.EarnChipsResponse;
import app.message.InviteBonusRequest;
import app.message.QuizResult;
import app.messaging.MessageHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookConnection {

	//fields
	private final List permissions = Arrays.asList("public_profile", "user_friends");
	private final String tag = getClass().getSimpleName();
	/**
	 * Created on the first trackFbAppEvents call, from the stored activity.
	 */
	private AppEventsLogger appEventsLogger;
	/**
	 * Set by initialize and cleared by resetInstance; while it is null, onActivityResult does
	 * nothing, so dialog results are dropped.
	 */
	private CallbackManager callbackManager = null;
	/**
	 * Only startTracking creates it; onDestroy and resetInstance stop it.
	 */
	private AccessTokenTracker accessTokenTracker = null;
	
	private GameRequestDialog gameRequestDialog = null;
	/**
	 * notifyLoginListener clears this right after calling it, so each stored listener gets at most
	 * one onLoginSuccess call.
	 */
	private LoginListener loginListener = null;
	/**
	 * Set by initialize; used to start the login UI, to build the dialogs and the event logger,
	 * and to attach the handler after an error.
	 */
	private TeenPattiActivity activity = null;
	
	//single instance
	private static FacebookConnection instance = null;

	//listeners
	public interface LoginListener
	{
		/**
		 * Receives the /me user object with link and apprequests added, an object holding an error
		 * key on failure, or null when there is no token.
		 */
		void onLoginSuccess(JSONObject user);
		/**
		 * Called each time a non-null token is about to be loaded, before the /me request starts.
		 */
		void onReset();
	}
	/**
	 * onFriendsResponse gets the raw array for every non-null reply; onFriendsFetched follows only
	 * once FriendsManager has been filled without error.
	 */
	public interface FriendsListener	{
		void onFriendsResponse(JSONArray objects, GraphResponse response);
		void onFriendsFetched();
	}
	/**
	 * requestId and receiverCount are both 0 when the dialog was cancelled, failed or returned no
	 * request id.
	 */
	public interface InviteListener	{
		void onInviteSent(long requestId, int receiverCount);
	}

	//protected to force getInstance()
	protected FacebookConnection(){}

	//call-backs
	private FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(LoginResult loginResult) {
			GameState.logDebug(tag+" : loginResult = "+loginResult.getAccessToken());
			// The stored listener is not called here; subscription days are reset and the login
			// time is recorded as the end point for the two timings below.
			GlobalData.getInstance().setSubscriptionDays(0);
		    /* Analytics */
			Analytics analytics = Analytics.getInstance();
			analytics.setLong(Analytics.FB_LOGIN_TIME, System.currentTimeMillis());
			// Each timing is sent only when its start mark is above 0.
			if ( Analytics.getInstance().getLong(Analytics.APP_LAUNCH_TIME) > 0 ) {
            	Analytics.getInstance().trackTiming(Analytics.APP_LAUNCH_TIME, Analytics.FB_LOGIN_TIME, Analytics.LAUNCH_TO_LOGIN, "", "", "", false);
			}
			if ( Analytics.getInstance().getLong(Analytics.APP_RESUME_TIME) > 0 ) {
            	Analytics.getInstance().trackTiming(Analytics.APP_RESUME_TIME, Analytics.FB_LOGIN_TIME, Analytics.RESUME_TO_LOGIN, "", "", "", false);
			}
		    }

		@Override
		public void onCancel() {
			GameState.logDebug(tag+" : Login Cancelled");
			// A cancel takes the error path, but handleLoginError keeps the text Login Cancelled
			// instead of replacing it with the generic failure message.
			handleLoginError("Login Cancelled");
		}

		@Override
		public void onError(FacebookException exception) {
			GameState.logDebug(tag+" : onError : loginResult Error : error = "+exception);
			// A null exception is only logged, so nothing reaches the listener and no logout
			// happens.
			if(exception!=null){
				GameState.logDebug(tag+" : onError : error.getMessage() : "+exception.getMessage());
				handleLoginError(exception.getMessage());
			}
		}
	};
	private FacebookCallback<GameRequestDialog.Result> inviteCallback = new FacebookCallback<GameRequestDialog.Result>() {
		@Override
		public void onSuccess(GameRequestDialog.Result result) {
			// The request id string is parsed to a long and sent with the recipient count to the
			// listener stored by the last sendGameRequest; a null id reports 0 and 0, as a cancel
			// does.
			if(result.getRequestId()!=null)
			{
				inviteListener.onInviteSent(Long.parseLong(result.getRequestId()), result.getRequestRecipients().size());
				GameState.logDebug(tag+" : inviteResult = "+result.getRequestId());
			}else
				inviteListener.onInviteSent(0, 0);
		}

		@Override
		public void onCancel() {
			inviteListener.onInviteSent(0, 0);
			GameState.logDebug(tag+" : Invite Cancelled");
		}

		@Override
		public void onError(FacebookException exception) {
			// Errors reach the invite listener as 0 and 0, the same as a cancel.
			inviteListener.onInviteSent(0, 0);
			GameState.logDebug(tag+" : inviteResult Error : "+exception.getMessage());
		}
	};


	/**
	 * Shared by login and the token tracker. A non-null token resets the listener, starts
	 * loadUserData and stores the raw token as the referrer tag, which fetchAppUserFriends later
	 * adds to picture URLs. A null token reports null to the listener and clears it.
	 */
	private void updateAccessToken(AccessToken newAccessToken){
		if(newAccessToken!=null){
		GameState.logDebug(tag+" : updateAccessToken");
			if(loginListener!=null)	{
				loginListener.onReset();
			}
        loadUserData(newAccessToken);
		GlobalData.getInstance().setReferrerTag(newAccessToken.getToken());
		}
		else{
			GameState.logDebug(tag+" : newAccessToken = null");
			notifyLoginListener(null);
		}

	}

	/**
	 * Because the listener is cleared after the call, later results for the same attempt are
	 * ignored until login or startTracking store a new one.
	 */
	private void notifyLoginListener(JSONObject user){
		if(loginListener!=null)	{
			loginListener.onLoginSuccess(user);
			loginListener = null;
		}
	}// notifyLoginListener

	//singleton class
	public static void resetInstance(){
		// Stops the tracker and drops the callback manager and listener before clearing the
		// instance, so the next getInstance builds a fresh object that needs initialize again.
		if(instance!=null)	{
			instance.callbackManager = null;
			if(instance.accessTokenTracker!=null) instance.accessTokenTracker.stopTracking();
			instance.accessTokenTracker = null;
			instance.loginListener = null;
			instance = null;
		}
	}

	//--- Friends Request ---
	private void fetchAppUserFriends(final FriendsListener listener){
		// Uses the current token. The listener gets the raw array first; FriendsManager's list is
		// replaced only when the response has no error and every entry parses, since any exception
		// in the loop is caught and skips both setFriendList and onFriendsFetched.
		final GraphRequest request = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(),
			new GraphRequest.GraphJSONArrayCallback() {

				@Override
				public void onCompleted(JSONArray jsonArray, GraphResponse graphResponse) {

					// With a null array neither listener method is called.
					if(jsonArray!=null)
					{
						GameState.logDebug(tag+" : fetchAppUserFriends : onCompleted : jsonArray = "+jsonArray.toString()+" : response = "+graphResponse.toString());
						listener.onFriendsResponse(jsonArray, graphResponse);
						try// add friends
						{
							if(graphResponse.getError()==null)
							{
								List<Map<String, String>> fbFriendList = new ArrayList<>();
								for(int i = 0; i < jsonArray.length(); i++)
								{
									Map<String, String> fbFriend = new HashMap<>();
									// Ids are read as long and turned back into text, e.g. a JSON
									// id 123 becomes "123".
									fbFriend.put("id", jsonArray.getJSONObject(i).getLong("id")+"");
									fbFriend.put("name", jsonArray.getJSONObject(i).getString("name"));
									// The picture URL is built from the friend id and the referrer
									// tag, which updateAccessToken set to the access token string.
									fbFriend.put("picture", "https://graph.facebook.com/"+jsonArray.getJSONObject(i).getLong("id")+"/picture?access_token="+GlobalData.getInstance().getReferrerTag());
									fbFriendList.add(fbFriend);
								}
								FriendsManager.getInstance().setFriendList(fbFriendList);
								listener.onFriendsFetched();
							}

						} catch(Exception e) { }
					}
				}
			});
		request.executeAsync();
	} // fetchAppUserFriends


	/**
	 * Creates the instance on first use and again after resetInstance.
	 */
	public static FacebookConnection getInstance(){
		if(instance == null){
			instance = new FacebookConnection();
		}
		return instance;
	} // getInstance
	
	/* Hides the popup layer and shows the login failure popup */
	private void showLoginFailMessage() {
        TeenPattiGame.getInstance().refreshPopupLayer(false);
		// The popup is requested by posting a message to whatever screen GlobalData reports as
		// current.
		GlobalData.getInstance().getCurrentScreen().postMessage("showLoginFailMessagePopup", "FaceBookFailureType");
	}

	private void loadUserData(final AccessToken accessToken) {
		GameState.logDebug(tag+" : loadUserData");
		// If user_friends is not granted and not listed as declined, a new login asks for the base
		// permissions again; if it was declined, or the declined set is null, only an analytics
		// event is sent. The /me request below runs in every case.
		if(accessToken!=null) {
			Set<String> permissions = accessToken.getPermissions();
			Set<String> declinedPermissions = accessToken.getDeclinedPermissions();

			if (permissions == null || !permissions.contains("user_friends")) {
				if (declinedPermissions != null && !declinedPermissions.contains("user_friends")) {
					Map analyticMapData = new HashMap<>();
		    		analyticMapData.put("st1","PermissionsPop");
		    		analyticMapData.put("st1","FB_user");
					analyticMapData.put("n", "FBFriendPermission");
		    		TrackingUtility.sendMap(analyticMapData);
					LoginManager.getInstance().logInWithReadPermissions(activity, this.permissions);
				} else {
					Map analyticMapData = new HashMap<>();
					analyticMapData.put("n", "FBPermissionsNull");
					TrackingUtility.sendMap(analyticMapData);
				}
			}
		} else {
			// A null token is only tracked; the /me request below is still built with it.
			Map analyticMapData = new HashMap<>();
			analyticMapData.put("n", "FBAccessTokenNull");
			TrackingUtility.sendMap(analyticMapData);
		}

		// First of two chained async calls: only a non-null user starts the apprequests call, and
		// that call's callback is what finally notifies the listener.
		final GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
			@Override
			public void onCompleted(JSONObject user, GraphResponse response) {
				if (user!=null)
				{
					try{
						// With no current profile loaded the link is skipped, and the flow still
						// goes on to apprequests.
						if(Profile.getCurrentProfile()!=null)
							user.put("link", Profile.getCurrentProfile().getLinkUri().toString());
					}catch (JSONException e){
						Log.e("UTP", tag + " : Profile Link Error = " + e.getMessage());
						e.printStackTrace();
						// A failure to add the link shows the failure popup but does not stop the
						// flow; apprequests is still fetched and the listener still gets the user.
						showLoginFailMessage();
					}catch (Exception e){
						Log.e("UTP", tag + " : Profile not exist = " + e.getMessage());
						showLoginFailMessage();
					}

					// Fetches the user's pending app requests so their ids can be attached to the
					// user object as apprequests.
					new GraphRequest(accessToken,
							"/me/apprequests",
							null,
							HttpMethod.GET,
							new GraphRequest.Callback(){
								@Override
								public void onCompleted(
										GraphResponse response) {
									try {
										JSONObject jsonObj = response.getJSONObject();
										JSONArray jarray = (JSONArray)jsonObj.opt("data");
										long[] ids = new long[jarray.length()];
										for(int i = 0;i< jarray.length();i++) {
											// Only the part before the first underscore is kept,
											// e.g. an id "111_222" gives 111.
											ids[i] = Long.parseLong(jarray.getJSONObject(i).getString("id").split("_")[0]);
										}
										user.put("apprequests", ids);
									}catch (Exception e){
										// A parse failure, such as a missing data array, shows the
										// failure popup, and the user is still passed on below
										// without apprequests.
										Log.e("UTP", tag + " : me/apprequests parse error = " + e.getMessage());
										showLoginFailMessage();
									}
									notifyLoginListener(user);
								}
							}
					).executeAsync();

				} else {
					GameState.logDebug(tag+" : user is null");
					String errorMsg = "User is Null.";
					// The SDK's error message, when there is one, replaces the default text before
					// handleLoginError maps it to a display message.
					if(response!=null && response.getError()!=null)
					{

						GameState.logDebug(tag+" : responseError = "+response.getError().getErrorMessage());
						errorMsg =  response.getError().getErrorMessage();
					}
					handleLoginError(errorMsg);
				}
			}
		});
		// The field list is attached after the callback is built; the request is only sent by
		// executeAsync below.
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,link,first_name,last_name,email,timezone,gender,token_for_business");
		request.setParameters(parameters);
		request.executeAsync();
	} // loadUserData

	private void handleLoginError(String errorMsg) {
        // Maps raw text to a display message: host-resolution or unreachable-network text becomes
        // the no-connection message, a changed password gets its own message, Login Cancelled is
        // kept, other text becomes the generic failure, and null becomes the something-went-wrong
        // text. Example: "Unable to resolve host ..." becomes the no-connection message.
        String fbErrorMessage =  "No Internet connection available.";
        if(errorMsg!=null){
            if(errorMsg.contains("Unable to resolve host") || errorMsg.contains("ENETUNREACH") ) {
                errorMsg = fbErrorMessage;
            } else if(errorMsg.contains("user has changed the password")) {
                errorMsg = "The User has changed the password.\nPlease login again.";
            } else if(!errorMsg.equals("Login Cancelled")) {
                errorMsg = "Login Authentication Failed.";
            }
        }
        else {
            errorMsg = "Error! Something went wrong!";
        }
		JSONObject error = new JSONObject();
        try {
            error.put("error", errorMsg);
        } catch (JSONException e) {
			Log.e("UTP", tag + " : Error adding errorMessage = " + e.getMessage());
            e.printStackTrace();
			showLoginFailMessage();
        }
        // True only for the no-connection case, so a lost connection keeps the session while every
        // other error, a cancel included, logs out.
        boolean bypassLogout = errorMsg.contains(fbErrorMessage);
		if(!bypassLogout) logout();
		// Uses the activity stored by initialize, so this path needs initialize to have run.
		activity.invokeHandler("attachHandler",true);
		notifyLoginListener(error);
        TeenPattiGame.getInstance().refreshPopupLayer(false);
    }



	public void decoupleFromFb(){
		GameState.logDebug(tag+" : deCoupleFromFB");

		// checks for logged - in user
		if(AccessToken.getCurrentAccessToken()==null) return;

		/* make the API call */
		new GraphRequest( AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE,
				new GraphRequest.Callback(){
					@Override
					public void onCompleted(GraphResponse graphResponse) {
						LoginManager.getInstance().logOut();
					}
				}).executeAsync();

	} // decoupleFromFb

	public void fetchFriends(FriendsListener listener){
		fetchAppUserFriends(listener);
	} // fetchFriends

	public void initialize(TeenPattiActivity activity){// on create
		// Must run before login, invites, shares or event tracking. App-event debug logging is
		// turned on only when not on the production server, and the activate-app event is logged
		// at the end.
		this.activity = activity;
		FacebookSdk.sdkInitialize(activity);
		if(!GlobalData.getInstance().isProductionServer()) {
			FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
		}
		// One manager receives login, invite and share results, so onActivityResult has a single
		// place to forward them.
		callbackManager = CallbackManager.Factory.create();

		GameState.logDebug(tag +" : onCreate : SDK Initialize");

		shareDialog = new ShareDialog(this.activity);
		LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
		GameState.logDebug(tag +" : onCreate : registered loginResult");
        gameRequestDialog = new GameRequestDialog(this.activity);
		gameRequestDialog.registerCallback(callbackManager, inviteCallback);

		trackFbAppEvents("fbAppEventsLaunch", 0L);
	} // initialize

	public void login(LoginListener listener, String... fbPermissions){
		// The listener is stored first so both paths can reach it. With a token already present
		// the login UI is skipped and the user data is loaded at once.
		loginListener = listener;
        GlobalData.getInstance().setAudioOn(true);
		if(AccessToken.getCurrentAccessToken()!=null){
			updateAccessToken(AccessToken.getCurrentAccessToken());
			GameState.logDebug(tag +" : loading already logged in data");
		}
		else {
			// A null varargs array adds nothing; e.g. login(l, "email") asks for public_profile,
			// user_friends and email.
			List<String> additionalPermissions = fbPermissions==null ? new ArrayList<String>() : Arrays.asList(fbPermissions);
			// Copied into a new list because Arrays.asList returns a fixed-size list that addAll
			// cannot grow.
			List<String> requestedPermissions = new ArrayList<String>(permissions);
			requestedPermissions.addAll(additionalPermissions);
			LoginManager.getInstance().logInWithReadPermissions(activity, requestedPermissions);
			GameState.logDebug(tag +" : logging in");
		}
	} // login

	public void logout(){// logout
		GameState.logDebug(tag +" : logout");
		// Clears the SDK login and resets subscription days, as loginCallback also does on
		// success.
		LoginManager.getInstance().logOut();
        GlobalData.getInstance().setSubscriptionDays(0);
	} // logout

	//--- CallBack Hooks ---
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are dropped before initialize or after resetInstance, and exceptions from the
		// SDK's handling are only printed.
		if(callbackManager!=null)
		{
			GameState.logDebug(tag +" : onActivityResult : requestCode = "+requestCode+" : resultCode = "+resultCode);
			try{
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	} // onActivityResult

	public void onDestroy() {
		// Stops the tracker but keeps the reference; resetInstance is what clears it.
		if(accessTokenTracker!=null)
		{
			GameState.logDebug(tag +" : onDestroy");
			accessTokenTracker.stopTracking();
		}
	} // onDestroy

	//--- Fb Actions ---
	public void postInstallInvite(EarnChipsResponse earnChipsResponse){
		// The link uses the server's inviteURL, an L or W path chosen by platform index, and the
		// player id as referrer. When the force-token test is on it also adds the campaign id for
		// linked accounts, or c=2 and the device token otherwise. E.g. platform 1, player 42, test
		// off: inviteURL/L?acreferrerid=42.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			String inviteParam = GlobalData.getInstance().getPlatformIndex() == 1 ? "L" : "W";
			String contentUrl = GlobalData.getInstance().getServerParam("inviteURL") + "/"+inviteParam+"?acreferrerid=" + GlobalData.getInstance().getPlayerId();
			if (ForceTokensPopupManager.getInstance().isForceTokenAbEnabled()) {
				if (GlobalData.getInstance().isFacebookLinked()) {
					contentUrl = GlobalData.getInstance().getServerParam("inviteURL") + "/"+inviteParam+"?acreferrerid=" + GlobalData.getInstance().getPlayerId() + "&c="+ GlobalData.getInstance().getCampaignId();
				} else {
					contentUrl = GlobalData.getInstance().getServerParam("inviteURL") + "/" + inviteParam + "?acreferrerid=" + GlobalData.getInstance().getPlayerId() + "&c=2&uniqId=" + GlobalData.getInstance().getDeviceToken();
				}
			}

			GameState.logDebug("postInstallInvite : url = "+contentUrl);
			// A null response gives an empty quote.
			String fbQuote = earnChipsResponse !=null ? earnChipsResponse.getFbQuote() : "";
			Map analyticMapData = new HashMap<>();
	    		analyticMapData.put("st2", contentUrl);
	    		analyticMapData.put("st3", fbQuote);
	    		analyticMapData.put("n", "FacebookShareSuccessful");
    		// The share event is tracked before the dialog opens, so it is sent whether or not the
    		// user posts.
    		TrackingUtility.sendMap(analyticMapData);

			ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(contentUrl)).setQuote(fbQuote).build();
			shareDialog.show(content);
		}
	}

		public void sendInviteStub(final InviteListener listener, String inviteTitle, List<String> recipientIDs){
		}

	/**
	 * Built by initialize; postInstallInvite and shareQuizResult show their content with it.
	 */
	ShareDialog shareDialog;
	/**
	 * Replaced by every sendGameRequest call and read by inviteCallback.
	 */
	InviteListener inviteListener;

	GameRequestDialog inviteRequestDialog = null;
	public void sendGameRequest(InviteListener listener,String inviteTitle, List<String> recipientIDs){
		// The listener is kept for inviteCallback; the dialog's outcome arrives through
		// onActivityResult.
		inviteListener = listener;
		GameRequestContent gameRequestContent = new GameRequestContent.Builder().setMessage(inviteTitle).build();
		gameRequestDialog.show(gameRequestContent);
	}
	
	/**
	 * Maps a game event name to an SDK event. Names that carry a number embed value, e.g.
	 * purchaseWithinXHours with 24 logs PURCHASE_WITHIN_24_HOURS and nthGamePlayed with 5 logs
	 * USER_PLAYED_5_NL_GAMES. purchases logs value as an INR purchase amount, and unknown types
	 * log nothing but still write the debug line.
	 */
	public void trackFbAppEvents(String eventType, long value){
		String event = "";
		if(appEventsLogger==null)	appEventsLogger = AppEventsLogger.newLogger(activity);

		switch (eventType){
			case "fbAppEventsLaunch":
				appEventsLogger.logEvent("fb_mobile_activate_app");
				break;
			case "appinstalls":
				event = "fb_mobile_install_app";
				appEventsLogger.logEvent(event);
				break;
			case "purchases":
				Bundle parameters = new Bundle();
				parameters.putString("fb_currency", "USD");
                BigDecimal amount = new BigDecimal(value);
                appEventsLogger.logPurchase(amount, Currency.getInstance("INR"));
				break;
			case "purchaseWithinXHours":
				event = "PURCHASE_WITHIN_"+value+"_HOURS";
				appEventsLogger.logEvent(event);
				break;
			case "moreThanXPurchase":
				event = "REVENUE_GREATER_"+value;
				appEventsLogger.logEvent(event);
				break;
			case "nthGamePlayed":
				event = "USER_PLAYED_"+value+"_NL_GAMES";
				appEventsLogger.logEvent(event);
				break;
		}

		// event stays empty for launch, purchases and unknown types.
		GameState.logDebug("FacebookConnection : trackFbAppEvents : eventType = "+eventType+" : value = "+value+" : eventName = "+event);
	}

	//--- Fb User Data ---
	public void startTracking(LoginListener listener){

		// track access token changes
		loginListener = listener;
		// Each later token change, new or cleared, reruns updateAccessToken.
		accessTokenTracker = new AccessTokenTracker() {
			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken newAccessToken) {
				updateAccessToken(newAccessToken);
			}
		};
		// The current token is also handled right away; with no token the listener gets null and
		// is cleared.
		updateAccessToken(AccessToken.getCurrentAccessToken());
	}

	/**
	 * Success, cancel and error all send the same bonus request, so it goes out whatever the share
	 * outcome.
	 */
	private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onSuccess(Sharer.Result result) {
			sendShareSuccessEvent();
		}

		@Override
		public void onCancel() {
			sendShareSuccessEvent();

		}

		@Override
		public void onError(FacebookException e) {
			sendShareSuccessEvent();

		}
	};

	private void sendShareSuccessEvent()
	{
		InviteBonusRequest inviteBonusRequest = new InviteBonusRequest(0L, GlobalData.getInstance().getPlayerId(), 1, "sharevideo");
		MessageHandler.peekInstance().sendMessage(inviteBonusRequest);
	}

	public void shareLinkToActivity(String url, String text, TeenPattiActivity activity, String name) {
		ShareLinkContent content = new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse(url))
					.setQuote(text)
					.build();
		// A new dialog on the given activity is used, so shareCallback is registered only for this
		// share and not on the stored dialog.
		ShareDialog shareDialog = new ShareDialog(activity);
		shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
		shareDialog.registerCallback(callbackManager, shareCallback);
	}
	public void shareQuizResult(final QuizResult result) {
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			// Language state 0 picks the _en image suffix, any other state _hi.
			String extension = GameConfig.getState() == 0 ? "_fb"+"_en.png" : "_fb"+"_hi.png";
			int idx = GlobalData.getInstance().getPlatformIndex();
			Uri uri = Uri.parse("https://assets.example/images/quiz/"+result.getImageName()+extension);
			// The shared link is the app's store page, built from the activity's package name; the
			// quote joins the result header and content with a line break.
			String appLink = "https://play.google.com/store/apps/details?id="+activity.getPackageName();
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				ShareLinkContent content = new ShareLinkContent.Builder()
						.setQuote(result.getHeader().toString()+"\n"+result.getContent().toString())
						.setContentUrl(Uri.parse(appLink))
						.build();
				shareDialog.show(content);
			}

		}
	}//share Quiz Result
}
