/*
 * Runs the client's login over a socket session and turns the server's replies into app state.
 * connect() opens the session; when it is ready, onSocketConnected installs a callback that sends
 * every incoming message to onSocketMessage, then sends a GetUserIDRequest. onSocketMessage
 * switches on each message's class id: it stores data in GlobalData, GameState and the preference
 * store, and answers some replies with further requests (handshake, predefined messages, account
 * details, preferred language). The connecting, userInfoReceived, settingsReceived and
 * ageGatePending flags carry the login's progress between these calls. Once both the
 * account-details reply and the user-preference reply are in, checkBonusState either enters the
 * game or ends the login through resetLogin.
 */
package analytics2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;

import automation.AutomationHooks;
import app.config.GameConfig;
import quality.SignalQualityMapper;
import core.GameStats;
import app.core.GlobalData;
import core.TableSession;
import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;
import app.lucky7.ui.GameMessageRouter;
import app.lucky7.ui.Lucky7Manager;
import app.message.ABFeatures;
import app.message.AccountDetail;
import app.message.AccountDetailResponse;
import app.message.AdhocMessageResponse;
import app.message.AgeGateRateUs;
import app.message.AgeGateResponse;
import app.message.AuctionCompensationPopup;
import app.message.AvatarList;
import app.message.BlockUserIdMsg;
import app.message.CcdEnableMessage;
import app.message.ChallengesBundle;
import app.message.ChatMuteAttribute;
import app.message.ClaimNoLimitBonusResponse;
import app.message.CtsLobbyRes;
import app.message.CurrentTableInfo;
import app.message.DeviceDetails;
import app.message.DownTimePage;
import app.message.CyroLiaPopup;
import app.message.EventProcessingMessageResponse;
import app.message.FacebookDetails;
import app.message.ForceTokenDetails;
import app.message.FriendNujShow;
import app.message.GamePlayPopup;
import app.message.GetAllTemplateResponse;
import app.message.GetUserIDRequest;
import app.message.GetUserProfileRequest;
import app.message.GiftChips;
import app.message.HandShake;
import app.message.HowtoEarnpopup;
import app.message.HowtoPlaypopup;
import app.message.InviteFriendPopUpStatus;
import app.message.InviteMsgDet;
import app.message.InviteMsgList;
import app.message.IosProductId;
import app.message.LanguageDetailsList;
import app.message.LimitFbDetails;
import app.message.LobbyItemList;
import app.message.ErrorDetails;
import app.message.LotteryEnable;
import app.message.LoyaltyConfigDetails;
import app.message.LoyaltyIntroPopup;
import app.message.MLSupport;
import app.message.NotificationEnbleList;
import app.message.PrivateTableStatus;
import app.message.PlayerLoyaltyPointsDetails;
import app.message.EmoticonList;
import app.message.BackGroundImage;
import app.message.PredefinedMsgRequest;
import app.message.PredefinedMsgResponse;
import app.message.PreferredLanguage;
import app.message.QuizFeatureInfo;
import app.message.ReturningBonusResponse;
import app.message.DormeVoConfig;
import app.message.ScratchCardStoreRequest;
import app.message.ScratchCardWinningPopUp;
import app.message.ShareWorthyLobbyPopUpRequest;
import app.message.SubscriptionDailychips;
import app.message.TargetDealConfigResponse;
import app.message.UserIDResponse;
import app.message.UserPreference;
import app.message.UserPreferenceResponse;
import app.message.VIPPopup;
import app.message.VersionUpdateResponse;
import app.message.VideoAdsDetail;
import app.messaging.MessageHandler;
import network.NetworkMonitor;
import app.notification.LocalNotificationScheduler;
import app.message2.BaseMessage;
import app.controller.GameScreenController;
import app.controller.LogoutScreen;
import app.controller.TournamentScreen;
import protocol.SessionSettings;
import app.collectibles.SocialState;
import app.ui.DisconnectPopup;
import app.ui.SettingsPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LoginFlow {
	/**
	 * Lazily created singleton: getInstance builds it on first use and reset drops it, so the next
	 * call starts with all flags at their initial values.
	 */
	private static LoginFlow instance;
	/**
	 * Set on the first AccountDetailResponse, so the bonus-expiry check runs only once for the
	 * life of this instance, even across reconnects.
	 */
	private  boolean initialized =false;
	private  String tag = LoginFlow.class.getSimpleName();
	/**
	 * True from onSocketConnected until resetLogin, a disconnect, a maintenance page or a
	 * mandatory update clears it. While it is true, connect and onSocketConnected return at once,
	 * so one login is never started twice.
	 */
	private  Boolean connecting = false;
	/**
	 * Both readiness flags are cleared on each new connection, and checkBonusState acts only when
	 * both are true. Either reply may arrive first.
	 */
	private  boolean userInfoReceived = false;
	private  boolean settingsReceived = false;
	/**
	 * Set from the UserIDResponse when the device has no locally saved age-gate result. While it
	 * is true, the 1048581 message does not send account details; a valid AgeGateResponse clears
	 * it and sends them instead.
	 */
	private boolean ageGatePending=false;
	/**
	 * Keys of the map built by getDeviceInfo and read back in sendGetUserIdRequest.
	 */
	private static String deviceIdKey="device_id_value";
	private static String deviceIdTypeKey="device_id_type";

	protected LoginFlow() {

	}
	/**
	 * Asks the current screen to show the age-gate popup; the player's answer comes back as
	 * message 2097411.
	 */
	private void showAgeGate()
	{
		GlobalData.getInstance().getCurrentScreen().postMessage("showAgeGatePopup", null);
	}

	/**
	 * Called after the account-details reply, after the preference reply, and when a private-table
	 * request fails. With no current table info the table id counts as 0, so the login ends
	 * through resetLogin. A positive id enters the game through startSetup. When tryOpenDeepLink
	 * returns true, neither branch runs.
	 */
	private  void checkBonusState() {
		if (settingsReceived && userInfoReceived && !TeenPattiGame.getInstance().tryOpenDeepLink()) {
			CurrentTableInfo tableInfo = GlobalData.getInstance().getCurrentTableInfo();
			long tableId = tableInfo != null?tableInfo.getTableId():0;
			if (tableId > 0)
				startSetup();
			else
				resetLogin();
		}
	}
 
	private  void enterGame(Map dataMap) {
		// The flag key is specific to the user. For example, a player id of 42 reads
		// "42tableTournament".
		GameState.setTournamentFlag(PreferenceStore.getFlag(""+GlobalData.getInstance().getPlayerId()+ "tableTournament"));
		// A stored store type of 0 or below, including a missing one, is replaced by 4 before it
		// is put in GlobalData.
		int storeType = PreferenceStore.getInt(GameHelper.gameName,"storeType") ;
		if (storeType <= 0) {
			storeType = 4;
		}
		GlobalData.getInstance().setStoreType(storeType);
		GlobalData.getInstance().setAdsEnabled(true);

		// Ends the login first (socket callback removed, connecting cleared) so the screen that
		// follows is shown with the login already finished.
		resetLogin();
		// The tournament screen is shown only for a fresh session and only when the AB features
		// enable tournaments. The fresh-session flag is then cleared, so later entries go to the
		// game screen. The dataMap is not passed on this path.
		if(GlobalData.getInstance()!=null && GlobalData.getInstance().getAbFeatures()!=null
				&& GlobalData.getInstance().getAbFeatures().isTournament()
				&& GlobalData.getInstance().isFreshSession()){
			TeenPattiGame.getInstance().showScreen(TournamentScreen.class);
			GlobalData.getInstance().setFreshSession(false);
		}else {
			TeenPattiGame.getInstance().showScreenWithData(GameScreenController.class, dataMap);
		}
	}

	private  void showMandatoryUpdate(VersionUpdateResponse msg) {
		GlobalData.getInstance().getCurrentScreen().postMessage("showMandatoryUpdatePopup", msg);
	}

	/**
	 * The callback is replaced on each connection and set to null by resetLogin. After login,
	 * socket messages therefore no longer reach onSocketMessage. Failures are handed to the
	 * automation hooks only in debug mode.
	 */
	private  void registerSocketHandlers() {
		MessageHandler.peekInstance().setSocketCallback(new MessageHandler.SocketCallback() {

			@Override
			public void onSocket(BaseMessage msg) {
				onSocketMessage(msg);
			}

			@Override
			public void onFailure(int status, String msg) {
				if (GlobalData.getInstance().isDebugMode()) {
					AutomationHooks.getInstance().putHook(status, msg);
				}
			}

		});

	}

	public static void reset() {
		instance = null;
	}

	/**
	 * Any earlier session is disconnected before the connection state is prepared and a new
	 * session is started with the server and port from the server parameters.
	 */
	private  void connectSocket() {

		MessageHandler.peekInstance().disconnect();
		GlobalData.getInstance().prepareConnection();

		String server = GlobalData.getInstance().getServerParam("server");
		String portStr = GlobalData.getInstance().getServerParam("port");
		// The port defaults to 443 when the query has none. Ports above 32767 keep their 16 bits in
		// the short, which the connection reads back unsigned.
		short port = 443;
		// A port string that is not a number makes parseInt throw out of this method; for example,
		// "8080" gives port 8080.
		if (portStr != null && !portStr.isEmpty()) {
			port = (short) Integer.parseInt(portStr);
		}
		// The listener links the session to this class: ready starts the login, closed runs the
		// disconnect handling, and each signal-quality update is sent to the game as a string.
		MessageHandler.peekInstance().startSession(server, port, new MessageHandler.MessageListener() {

			@Override
			public void onReady() {
				onSocketConnected();
			}

			@Override
			public void onError(String title, String message, Throwable error) {
				// the collected details are not passed on
				Map<String, Object> eventInfo = new HashMap<>();
				eventInfo.put("previousMessage", title);
				eventInfo.put("currentMessage", message);
				eventInfo.put("error", error);
			}

			@Override
			public void onClosed() {
				onSocketDisconnected();
			}

			@Override
			public void onMessage(SignalQualityMapper.SignalQuality quality) {

				TeenPattiGame.getInstance().onEvent("setSignalStrength", quality.toString());
			}

		});

	}

	private  void showMaintenance(DownTimePage msg) {
		GlobalData.getInstance().getCurrentScreen().postMessage("showMaintenancePopup", msg);

	}

	/**
	 * Returns the "Device-ID" attribute if it is set. An empty value, or missing GlobalData or
	 * attributes, falls back to the stored id, which is "NA" when nothing is stored. A key that is
	 * absent from the map yields null, and that null is returned, because only the empty string is
	 * tested. Any exception gives "NA". Used for the handshake in sendDeviceInfo.
	 */
	private  String getDeviceId() {
		String advertisingId;

		try {
			GlobalData globalData = GlobalData.getInstance();
			if (globalData != null) {
				Map attributes = globalData.getAttributes();
				if (attributes != null) {
					advertisingId = (String) attributes.get("Device-ID");
					if ("".equals(advertisingId)) {
						advertisingId = getStoredDeviceId();
					}
				} else {
					advertisingId = getStoredDeviceId();
				}
			} else {
				advertisingId = getStoredDeviceId();
			}
		} catch (Exception exception) {
			advertisingId = "NA";
		}
		return advertisingId;
	}

	/**
	 * Picks the formatted advertising id with type 11. When that is null or empty, it uses the
	 * formatted session id with type 12. When GlobalData or its attributes are missing, the map
	 * holds null and type 0.
	 */
	private HashMap getDeviceInfo()
	{
		HashMap<Object,Object> deviceInfoMap=new HashMap<>();
		String advertisingId=null;
		int deviceIdType=0;
        if( GlobalData.getInstance()!=null&& GlobalData.getInstance().getAttributes()!=null) {
			advertisingId = (String) GlobalData.getInstance().getAttributes().get("advertisingIdFormatted");
			if( advertisingId==null|| advertisingId.isEmpty())
			{
				advertisingId=(String) GlobalData.getInstance().getAttributes().get("sessionIdFormatted");
				deviceIdType=12;
			}
			else
				deviceIdType=11;
		}
		deviceInfoMap.put(deviceIdKey,advertisingId);
		deviceInfoMap.put(deviceIdTypeKey,deviceIdType);
		return deviceInfoMap;

	}

	/**
	 * A stored id that is null or empty is reported as "NA".
	 */
	private   String getStoredDeviceId() {
		String deviceId = PreferenceStore.getStringSameKey("Device-ID");
		if(deviceId!=null && !deviceId.isEmpty()) {
			return deviceId;
		} else{
			return "NA";
		}
	}

	public static LoginFlow getInstance() {
		if (instance == null) {

			instance = new LoginFlow();

		}

		return instance;
	}

	/**
	 * The stored bonus time is reduced by the milliseconds since its timestamp was saved. For
	 * example, a stored 60000 saved at 1000 gives 30000 at time 31000, and at 71000 the result of
	 * -10000 is clamped to 0. A stored value of 0 or below is returned unchanged.
	 */
	private  long getBonusTimeLeft() {
		long bonusTime = PreferenceStore.getLongSameKey("bonusTimeLeft");
		if(bonusTime > 0){
			long  timeCome =PreferenceStore.getLongSameKey("currentBonusTimeStamp");
			bonusTime = (bonusTime-(new Date().getTime()-timeCome));
			if(bonusTime <0){
				bonusTime = 0;
			}
		}
		return bonusTime;
	}

	/**
	 * Enters the game with a "sendSetup" flag; chosen by checkBonusState when the player already
	 * has a table.
	 */
	private void startSetup() {
		Map dataMap = new HashMap();
		dataMap.put("sendSetup", true);
		enterGame(dataMap);
	}

	/**
	 * Enters the game with the given "tableIndex"; the private-table reply uses index 2.
	 */
	private  void openTable(int tabId) {
		Map dataMap = new HashMap();
		dataMap.put("tableIndex", tabId);
		enterGame(dataMap);
	}

	/**
	 * Any remaining time of zero or below counts as expired.
	 */
	private  boolean isBonusExpired() {
		long bonusTime = getBonusTimeLeft();
		if (bonusTime <= 0) {
			return true;
		} else
			return false;
	}

	/**
	 * Runs when the session reports it is ready. An app type of 0 or below sends the player to the
	 * logout screen instead of logging in, unless the game has been disposed.
	 */
	private  void onSocketConnected() {

		if (connecting)
			return;

		if (GlobalData.getInstance().getGameStats().getAppType() <= 0) {
			if(!TeenPattiGame.getInstance().isDisposed()){
				// Posted to the render thread, since this runs on the socket's thread.
				Gdx.app.postRunnable(() -> TeenPattiGame.getInstance().showScreen(LogoutScreen.class));
			}
			return;
		}
		TeenPattiGame.getInstance().onEvent("checkConnectionType", null);
		TeenPattiGame.getInstance().clearStageAndRedraw(true, "Validating your login");
		TeenPattiGame.getInstance().onEvent("showLoadProgressMessage", "@###loading_text7");

		// Any disconnect popup left from an earlier drop is closed now that a session is up.
		DisconnectPopup.dismiss();

		MessageHandler.peekInstance().reportStatus(GlobalData.getInstance().getMinPlayers(), GlobalData.getInstance().getMaxPlayers(), 0);

		// Set before the flags are reset and the request is sent, so a repeated ready signal
		// during this login returns at the top.
		connecting = true;

		userInfoReceived = false;
		settingsReceived = false;

		// Old handlers are cleared and this class's callback is installed before the user-id
		// request goes out, so its reply is routed to onSocketMessage.
		TeenPattiGame.getInstance().onEvent("clearAllHandler", null);
		registerSocketHandlers();
		sendGetUserIdRequest();

		// Five seconds after connecting, whatever the login's state by then, sync is marked not
		// done and the session settings are deactivated.
		Timer timer = Timer.instance();
		timer.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				GlobalData.getInstance().setSyncDone(false);
				SessionSettings.setActive(false);
			}
		}, 5);

	}

	/**
	 * Stops sounds, marks the app disconnected and clears connecting so connect can run again. If
	 * the player has not logged out and the network is up, the popup shows RECONNECTING; otherwise
	 * it shows TRY_AGAIN. Sync is then marked done.
	 */
	private  void onSocketDisconnected() {
		GameHelper.stopAllSounds();

		GlobalData.getInstance().setConnected(false);
		connecting = false;
		TeenPattiGame.getInstance().refreshPopupLayer(false);
		TeenPattiGame.getInstance().onEvent("setSignalStrength", SignalQualityMapper.SignalQuality.DISCONNECTED.toString());
		if (!GlobalData.getInstance().isLoggedOut() && NetworkMonitor.getInstance().isConnected()) {
			DisconnectPopup.setState(DisconnectPopup.ConnectionState.RECONNECTING);
		} else {
			DisconnectPopup.setState(DisconnectPopup.ConnectionState.TRY_AGAIN);
		}
		GlobalData.getInstance().setSyncDone(true);

	}

	/**
	 * Dispatches on the message's class id and casts it to the type that id carries; unknown ids
	 * fall through to default and are ignored. Every message that reaches here comes through the
	 * socket callback set in registerSocketHandlers.
	 */
	private  void onSocketMessage(BaseMessage msg) {
		GameState.logDebug(tag + " : onSocketMessage : " + msg.getClass().getSimpleName() + " = " + msg.toString());

		switch (msg.getClassID()) {

			case 2097181: {
				VersionUpdateResponse resp = (VersionUpdateResponse) msg;
				// Only a response that asks for an update shows the popup and clears connecting;
				// otherwise the message is ignored.
				if (resp.isUpdateStatus()) {
					showMandatoryUpdate(resp);
					connecting = false;
				}
			}
			break;

			// Reply to the user-id request. The player id is stored in GlobalData, the preferences
			// and GameStats before the handshake and the predefined-message request, because both
			// read it from there.
			case 2097179: {
				UserIDResponse userIDResp = (UserIDResponse) msg;

				long playerIdapp = userIDResp.getPlayerID();
				GlobalData.getInstance().setPlayerId(playerIdapp);
				PreferenceStore.setStringSameKey("FCM_USERID",""+playerIdapp);
				savePlayerId();
				GlobalData.getInstance().getGameStats().setPlayerId(playerIdapp);
				GlobalData.getInstance().getGameStats().setLoginToken(userIDResp.getMyUniqueId());
				GlobalData.getInstance().setCouponList(userIDResp.getBonusInfo());
				GlobalData.getInstance().setPaidUser(userIDResp.isPaidUser());
				
				GlobalData.getInstance().setInstallDay(userIDResp.isInstallDay());
				GlobalData.getInstance().getGameStats().setName(userIDResp.getName());


				sendDeviceInfo();
				PredefinedMsgRequest ob = new PredefinedMsgRequest(0, GlobalData.getInstance().getPlayerId(), 0,
						GlobalData.getInstance().getLocale(), 1,
						GlobalData.getInstance().getGameStats().getAppType());
				MessageHandler.peekInstance().sendMessage(ob);

				// Only a first-time user reports the login count to the message handler, when one
				// exists.
				if (userIDResp.isFirstUser()) {
					int referrerId= userIDResp.getLoginCnt()!= 0?userIDResp.getLoginCnt():0;
					if(TeenPattiGame.messageHandler!=null)
						TeenPattiGame.messageHandler.onEvent("trackAppsflyerLogin",referrerId);
				}
				if(GlobalData.getInstance().getTargetDealConfig()!=null)
				{
					GlobalData.getInstance().setTargetDealConfig(null);
				}
				Map currencyInfo=new HashMap();
				currencyInfo.put("st2",GlobalData.getInstance().getCurrency());
				currencyInfo.put("n","CurrencyDetails");
				TrackingUtility.sendMap(currencyInfo);
				// On a desktop build the check is always false, so ageGatePending keeps its
				// current value. Elsewhere it takes the server's flag only while no age-gate
				// result is saved locally.
				boolean isLocallySaved=PreferenceStore.getFlag("AgeGateSavedLocally");
				boolean check = Gdx.app.getType() != Application.ApplicationType.Desktop ? !isLocallySaved:false;
				if(check)
				{
					ageGatePending = userIDResp.isAgeGate();
				}
				if(ageGatePending)
				{
					showAgeGate();
				}

			}
				break;

			case 2097303: {

				IosProductId msgDetails = (IosProductId) msg;
				List<String> productList = new ArrayList();
				// Each product id is converted to its string form before the list is handed to the
				// in-app product request.
				for (Object object : msgDetails.getProductId()) {
					productList.add(object.toString());
				}
				TeenPattiGame.messageHandler.onEvent("iOSRequestInappProducts",productList);
			}
				break;
			case 2097354: {
				GiftChips giftChips=(GiftChips)msg;
				GameState.logDebug("LoginFlowUtil : onSocketMessage : MessageConstants.GIFTCHIPS : giftChips = "+giftChips);
				GlobalData.getInstance().setGiftChips(giftChips);
			}
			break;
			case 2097300: {
				VIPPopup msgDetails = (VIPPopup) msg;
				GlobalData.getInstance().setVipPopupImage(msgDetails.getPopupImage());
				GlobalData.getInstance().setVipPopupCount(0);
				GlobalData.getInstance().setVipPopupTime(0);
			}
			break;
			case 2097313: {
				VideoAdsDetail videoAdsDetail = (VideoAdsDetail) msg;
				GlobalData.getInstance().setVideoAdsDetail(videoAdsDetail);

			}
			break;
			case 2097323: {
				GamePlayPopup GamePlayPopup = (GamePlayPopup) msg;
				GlobalData.getInstance().setGamePlayPopup(GamePlayPopup);
			}
			break;
			case 2097390: {
				ReturningBonusResponse bonusDetails = (ReturningBonusResponse) msg;
				GlobalData.getInstance().setReturningBonusState(bonusDetails);
				// Clears the shown flag so the returning-bonus popup can be shown again for this
				// new state.
				PreferenceStore.setFlagSameName("RETURNINGBONUSPOPUPSHOWN", false);
			}
			break;
			case 2097266: {
				MLSupport mlSupport = (MLSupport) msg;
				TeenPattiGame.getInstance().onEvent("setNoLanguageSupport", mlSupport.isMLSupport());
			}
			break;
			case 2097283: {
				ABFeatures abfeatures = (ABFeatures) msg;
				// The features are stored first, because the checks that follow read them back
				// from GlobalData.
				GameState.setBusy(abfeatures.isTournament());
				GlobalData.getInstance().setAbFeatures(abfeatures);

				boolean isRateUsEnabled = abfeatures.isRateUsEnabled();
				boolean isWebLobbyEnabled = abfeatures.isWebLobbyEnabled();
				GlobalData.getInstance().setSkipped(!isRateUsEnabled);
				GlobalData.getInstance().setLocalOnly(!isWebLobbyEnabled);

				// Indian-language mode is switched on only when the server enables language
				// selection and the GameConfig state is 0.
				if(GlobalData.getInstance().getAbFeatures()!=null && GlobalData.getInstance().getAbFeatures().isLanguageSelectionEnabled() && (GameConfig.getState()==0)){
					GameConfig.isIndianLang=true;
				}

				GameState.setVipExpiry(abfeatures.getVipDuration());
				GameState.setVipProductExpiry(abfeatures.getVipDealEndTime());

				if(GlobalData.getInstance()!=null && GlobalData.getInstance().getAbFeatures().getVideoAdsButton()>0)
				{
					TeenPattiGame.messageHandler.onEvent("initvideoads",null);
				}

				// Without a server config the spend days stay 0 before the API is initialized with
				// the player id.
				DormeVoConfig src= DormeVoGameApi.getInstance().getServerConfig();
				long minSpendDays=0;
				String dealTag;
				if(src!=null)
				{
					minSpendDays=src.getTotalPurchase();
					dealTag="TODO: src.getTargetedDealTag()";
				}
				else
				{
					dealTag="";
				}
				DormeVoGameApi.getInstance().initialize(""+GlobalData.getInstance().getPlayerId(),minSpendDays,dealTag);

				String advertisingID = (String) GlobalData.getInstance().getAttributes().get("advertisingId");

				// Passes 1 as the order for a Facebook-linked player and 0 otherwise;
				// handleAdvertisingId acts only on 1.
				handleAdvertisingId(GlobalData.getInstance().isFacebookLinked()?1:0,advertisingID,GlobalData.getInstance().getPlayerId());

				// With friends infra on, earlier request data is reset, the profile is requested
				// and invites are fetched starting from 0.
				if(FriendsInfraManager.getInstance().isFriendsInfraEnabled()) {

					FriendsInfraManager.getInstance().resetRequestData();
					sendInitRequest();

					FriendsInfraManager.getInstance().sendGetInviteRequests(0);
				}

				SocialState.getInstance().sendPendingRequest();

				TrackingUtility.setTechMetricsEnabled( abfeatures.isClientTechMetrixEnabled());
			}
			break;
			// Account-details reply. It stores the account data and the bonus and reward times,
			// marks the user info as received and may finish the login through checkBonusState. It
			// then sends the preferred language, which requires GameConfig.getState() to be a
			// valid index into LANGUAGES.
			case 2097156: {
				AccountDetailResponse msgDetails = (AccountDetailResponse) msg;
				GlobalData.getInstance().setAccountDetails(msgDetails);
				GameConfig.isEnabled = msgDetails.isTutorialEnabled();

				if(msgDetails.getDayReturnCount()>0)
				{
					TeenPattiGame.messageHandler.onEvent("trackAppsflyerReturningPlayer",msgDetails.getDayReturnCount());
				}
				PreferenceStore.setBonusTime(msgDetails.getTimeDuration());
				PreferenceStore.setRewardTime(msgDetails.getRewardMeterExpiry());

				GameState.setMusicEnabled(msgDetails.isPremiumEnabled());

				if (!initialized) {
					// The expiry test reads the bonus time saved on the line above, so its order
					// matters.
					if (isBonusExpired()) {
						GlobalData.getInstance().setBonusExpired(true);
					}
					initialized = true;
				}

				userInfoReceived = true;

				checkBonusState();
				PreferredLanguage msgObject =new PreferredLanguage(-1,GlobalData.getInstance()
				  .getPlayerId(),GameConfig.getState(), GameConfig.LANGUAGES[GameConfig.getState()],1);
				 MessageHandler.peekInstance().sendMessage(msgObject);

				// The share-worthy popup request is sent only when the AB features have arrived
				// and enable it.
				if(GlobalData.getInstance().getAbFeatures()!=null && GlobalData.getInstance().getAbFeatures().isShareWorthy()){
					ShareWorthyLobbyPopUpRequest requestObject=new ShareWorthyLobbyPopUpRequest(-1,
							GlobalData.getInstance().getPlayerId(),false);
					MessageHandler.peekInstance().sendMessage(requestObject);
				}

				// During a game the same reply is also dispatched to the game's router.
				if(GameMessageRouter.getInstance().isInGame())
				 	GameMessageRouter.getInstance().dispatch(msg);

				sendOptionalRequest();
			}
			break;

			case 2097293: {
				TargetDealConfigResponse targetDealConfigResponse = (TargetDealConfigResponse) msg;
				GlobalData.getInstance().setTargetDealConfig(targetDealConfigResponse);
				GlobalData.getInstance().setFlagStatus(true);
				// A received config always sets the deal type to 13 and the flag to true, and the
				// deal's expiry time goes to GameState.
				GlobalData.getInstance().setTargetDealType(13);
				GameState.setTargetDealTime(targetDealConfigResponse.getDealExpiryTime());
			}
				break;
			case 2097377: {
				ChatMuteAttribute chatMuteAttribute = (ChatMuteAttribute) msg;
				GlobalData.getInstance().setChatMuteAttribute(chatMuteAttribute);

			}
				break;
			case 2097385 :
			{
				SubscriptionDailychips dailychipsSubscrController=(SubscriptionDailychips)msg;
				GlobalData.getInstance().setSubscriptionState(dailychipsSubscrController.getPackType());
				GlobalData.getInstance().setPendingDailyChips(dailychipsSubscrController);
				GlobalData.getInstance().setSubscriptionDays(dailychipsSubscrController.getDaysLeft());
				GlobalData.getInstance().setShowAdhoc(dailychipsSubscrController.isShowAdhoc());

			}
				break;
			case 2097253 : {
				InviteFriendPopUpStatus inviteFriendPopUpStatus = (InviteFriendPopUpStatus) msg;
				GameState.setTimeStamp(inviteFriendPopUpStatus.getBonusAmount());
			}
				break;
			case 2097281 :{
				HowtoPlaypopup howtoPlaypopup = (HowtoPlaypopup)msg;
				GameConfig.setSeatList(howtoPlaypopup.getImage());

			}
				break;
			case 2097282 :{
				HowtoEarnpopup howtoEarnpopup = (HowtoEarnpopup)msg;
				GameConfig.setPlayerList(howtoEarnpopup.getImage());

			}
				break;
			case 2097280 :
			{
				ClaimNoLimitBonusResponse claimNoLimitBonus =(ClaimNoLimitBonusResponse)msg;
				GameState.setCurrentPlayer(claimNoLimitBonus);

			}
			break;

			case 2097365:
			{
				AuctionCompensationPopup auctionCompensationPopup =(AuctionCompensationPopup)msg;
				GlobalData.getInstance().setAuctionCompensation(auctionCompensationPopup);
				// In Indian-language mode the two product ids are passed as the item list, in the
				// order current then last, and a "skuDetails" event opens the compensation popup.
				if(GameConfig.isIndianLang){
					ArrayList<String> followUpDetailList=new ArrayList<String>();
					followUpDetailList.add(""+auctionCompensationPopup.getProductId());
					followUpDetailList.add(""+auctionCompensationPopup.getLastProductId());
					GlobalData.getInstance().setItemList(followUpDetailList);

					Map<String,Object> popUpDetails=new HashMap<>();
					popUpDetails.put("opendutchcomp",auctionCompensationPopup);
					TeenPattiGame.messageHandler.onEvent("skuDetails",popUpDetails);
				}
			}
			break;

			case 2097363:
			{
				CyroLiaPopup auctionData=(CyroLiaPopup)msg;

				GlobalData.getInstance().setAuction(auctionData);

				// The deal time comes from the first SKU, so the list must hold at least one
				// entry. In Indian-language mode every SKU's product id is listed in order for the
				// "skuDetails" event.
				GameState.setDutchDealTime(auctionData.getAuctionSkusList().get(0).getDuration());
				if(GameConfig.isIndianLang){
					ArrayList<String> skuList=new ArrayList<String>();
					for(int i=0;i<auctionData.getAuctionSkusList().size();i++)
						skuList.add(""+auctionData.getAuctionSkusList().get(i).getProductId());
					GlobalData.getInstance().setItemList(skuList);

					Map<String,Object> popUpDetails=new HashMap<>();
					popUpDetails.put("opendutchaucttion",auctionData);
					TeenPattiGame.messageHandler.onEvent("skuDetails",popUpDetails);
				}
			}
			break;



			case 2097251: {
				LanguageDetailsList languageDetailsList = (LanguageDetailsList) msg;
				GlobalData.getInstance().setLangDetailsList(languageDetailsList.getLangDetailsList());
			}
				break;
			case 2097170: {
				UserPreferenceResponse resp = (UserPreferenceResponse) msg;
				// Sound and vibrate come from local settings whose keys end with the player id;
				// player 42 reads "settingsfixSound42" and "settingsfixVibrate42".
				GameHelper.soundEnabled = SettingsPopup.readPreference("settingsfixSound" + GlobalData.getInstance().getPlayerId());
				GlobalData.getInstance().setVibrateOn(SettingsPopup.readPreference("settingsfixVibrate"
						+ GlobalData.getInstance().getPlayerId()));
				List<UserPreference> list = resp.getUserPreferences();
				// Only preference type 2 sets notifications; if several such entries arrive, the
				// last one wins.
				for (int i = 0; i < list.size(); i++) {
					UserPreference preference = list.get(i);
					if (preference.getPreference() == 2) {
						GlobalData.getInstance().setNotificationsOn(preference.isPreferenceStatus());
					}
				}
				settingsReceived = true;
				// An exception from the login step is printed rather than thrown out of the socket
				// callback, and settingsReceived stays true.
				try {
				checkBonusState();
				}catch (Exception exception){
					exception.printStackTrace();
				}

			}
			break;

			case 18874407:
			{
				CtsLobbyRes ctsReseponse=(CtsLobbyRes)msg;
				SocialState.getInstance().setPlayer(ctsReseponse.getCtsList());
				SocialState.getInstance().setName(ctsReseponse.getNujImageURL());
				SocialState.getInstance().setAvatarId(ctsReseponse.getNoFriendsImage());
			}
			break;
			case 3145732:
			{
				GetAllTemplateResponse getAllTemplateResponse=(GetAllTemplateResponse)msg;
				GlobalData.getInstance().setTemplateList(getAllTemplateResponse.getAllTemplates());
			}
			break;
			case 2097346: {
				NotificationEnbleList msgObject = (NotificationEnbleList) msg;
				GlobalData.getInstance().setNotificationEnableList(msgObject);
				GlobalData.getInstance().setTransitioning(false);
				Map<String,String> data=new HashMap<>();
				data.put("st1","ClientNotification");
				data.put("n","ClientNotifEnabled");
				// The tracked value is the number of notification entries, sent as text.
				data.put("v",""+msgObject.getNotificationList().size());
				TrackingUtility.sendMap(data);
			}
			break;

			case 18874384:
			{
				InviteMsgDet inviteMsgDet=(InviteMsgDet)msg;
				GameState.logDebug("LoginFlowUtil : onSocketMessage : MessageConstants.INVITEMSGDET : inviteMsgDet = "+inviteMsgDet.toString());
				FriendsInfraManager.getInstance().updateInviteMsgList(inviteMsgDet);
			}
			break;

			case 18874385:
			{
				InviteMsgList inviteMsgList=(InviteMsgList)msg;
				GameState.logDebug("LoginFlowUtil : onSocketMessage : MessageConstants.INVITEMSGLIST : inviteMsgList = "+inviteMsgList.toString());
				FriendsInfraManager.getInstance().setInviteMsgList(inviteMsgList);
			}
			break;

			case 2097224: {

				PredefinedMsgResponse msgObject = (PredefinedMsgResponse) msg;
				// The list is applied only when it answers this player, matched against the same
				// player id sent in the 2097179 request.
				if (msgObject.getPlayerID() == GlobalData.getInstance().getPlayerId()) {
					List list = msgObject.getMsgDetails();
					GlobalData.getInstance().setChatMessages(list);
				}

			}
			break;

			case 2097304:
			{
				LobbyItemList lobbyList = (LobbyItemList) msg;
				GlobalData.getInstance().setLobbyItems(lobbyList);
			}
			break;
			case 2097314:
			{
				QuizFeatureInfo quizFeatureInfo =(QuizFeatureInfo)msg;
				GlobalData.getInstance().setQuizData(quizFeatureInfo);

			}break;

			case 2097329: {
				// The cast and storage happen only when the AB features enable loyalty. The AB
				// features must have arrived already, since their absence here throws.
				if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable()) {
					LoyaltyConfigDetails loyaltyconfigdetails = (LoyaltyConfigDetails) msg;
					GlobalData.getInstance().setLoyaltyConfig(loyaltyconfigdetails);

				}

			} break;

			case 2097326: {
				if(GlobalData.getInstance().getAbFeatures().isLoyaltyEnable()) {
					LoyaltyIntroPopup loyaltyintropopup = (LoyaltyIntroPopup) msg;
					GlobalData.getInstance().setLoyaltyWelcome(loyaltyintropopup);
				}

			} break;
			case 2097325: {
				PlayerLoyaltyPointsDetails loyaltyPointcontroller = (PlayerLoyaltyPointsDetails) msg;
				GameState.setLoyaltyExpiry(loyaltyPointcontroller.getBonusTimer());
				GlobalData.getInstance().setLoyaltyInfo(loyaltyPointcontroller);


			} break;
		case 2097159 : {
			CurrentTableInfo currentTableInfo = (CurrentTableInfo)msg;
			// checkBonusState reads this to choose between entering a table and ending the login,
			// so it matters only if it arrives before both readiness replies.
			GlobalData.getInstance().setCurrentTableInfo(currentTableInfo);
		} 
		break;
		case 2097287: {
			AdhocMessageResponse adhocResponse = (AdhocMessageResponse) msg;
			GlobalData.getInstance().setAdhocPending(true);

			GlobalData.getInstance().setAdhocResponse(adhocResponse);

		}
		break;
		case 1048585: {
			DownTimePage downTimePage = (DownTimePage) msg;
			showMaintenance(downTimePage);

			// Clearing connecting after the maintenance popup lets a later connect start again.
			connecting = false;
		}
		break;
		case 1048581: {
			// While the age gate is pending, account details are held back; a valid
			// AgeGateResponse sends them.
			if (!ageGatePending) {
				sendAccountDetails();
			}
		}
		break;
		case 18874414: {
			FriendNujShow friendNujShow = (FriendNujShow) msg;

			GlobalData.getInstance().setFriendNujShow(friendNujShow);

		}
		break;
		case 2097386: {
			CcdEnableMessage ccdtEnableMessage = (CcdEnableMessage) msg;

			GlobalData.getInstance().setChangeCardInfo(ccdtEnableMessage);

		}
		break;
		case 2097372:
		{
			DormeVoConfig dormeVoConfig=(DormeVoConfig)msg;
			GameState.logDebug("LoginFlowUtil : MessageConstants.SCIENTIFICREVENUECONFIG : dormeVoConfig = "+dormeVoConfig.toString());
			DormeVoGameApi.getInstance().saveServerConfigValues(dormeVoConfig);
		}
		break;
		
		case 2097411:
		{
			AgeGateResponse ageGateResponse=(AgeGateResponse)msg;
			// A valid age is saved locally so later logins skip the gate, and account details are
			// sent at once. An invalid age only shows the failure popup, and the gate stays
			// pending.
			if(ageGateResponse.isValidaAge()) {
				ageGatePending = false;
				PreferenceStore.setFlagSameName("AgeGateSavedLocally", true);
				GlobalData.getInstance().getCurrentScreen().postMessage("showAgeGatePopupSuccess", null);
				sendAccountDetails();
			}
			else
			{
				GlobalData.getInstance().getCurrentScreen().postMessage("showAgeGatePopupFail", null);
			}

		}
		break;

        case 2097406: {
			ScratchCardWinningPopUp scratchCardWinningPopUp = (ScratchCardWinningPopUp) msg;

			GlobalData.getInstance().setScratchCardWin(scratchCardWinningPopUp);
			GlobalData.getInstance().setCardIndex(scratchCardWinningPopUp.getScratchCardTier());

		} break;

			case 2097349: {

				EventProcessingMessageResponse resp = (EventProcessingMessageResponse) msg;

				GlobalData.getInstance().setEventProcessing(resp);

				GlobalData.getInstance().setBlocked(true);
			}
			break;
			case 3145739: {

				PrivateTableStatus resp = (PrivateTableStatus) msg;
				// Status 1 stores the table, template and short URL in the table session and
				// enters table index 2. Any other status shows the server's error message and
				// retries checkBonusState, which ends the login or enters a table when both
				// replies are already in.
				if (resp.getStatus() == 1) {
					TableSession.getInstance().setTableId(resp.getReceiverID());
					TableSession.getInstance().setTemplateId(resp.getTemplateId());
					TableSession.getInstance().setShortUrl(resp.getShortUrl());
					openTable(2);
				} else {
					TeenPattiGame.messageHandler.onEvent("showToast", resp.getErrMsg());
					checkBonusState();
				}

			}
			break;

			case 13631489:
				// The timer is started before the challenges are stored and the cancelable
				// notification is scheduled.
				GlobalData.getInstance().startTimer();
				ChallengesBundle strategy = (ChallengesBundle) msg;
				GlobalData.getInstance().setUltimateChallenges(strategy);
				LocalNotificationScheduler.getInstance().scheduleCancelableNotification();

				break;
		case 2097412: {
			BlockUserIdMsg blockUserIdMsg = (BlockUserIdMsg) msg;
			GlobalData.getInstance().getCurrentScreen().postMessage("showBlockSupportPopup", blockUserIdMsg);
		}break;
		case 2097413: {
			AgeGateRateUs ageGateRateUs=(AgeGateRateUs)msg;
			GlobalData.getInstance().setAgeGateRateUs(ageGateRateUs);
		}break;
		case 2097343: {
			final EmoticonList emoticons = (EmoticonList) msg;
			GlobalData.getInstance().setEmoticons(emoticons);
			// the set's atlas, kept under its file name in the game's external cache, loaded on the render thread
			final String set = "com.example.cardgame.playstore/" + emoticons.getEmoticonFilename() + "/" + emoticons.getEmoticonFilename() + ".atlas";
			Gdx.app.postRunnable(() -> TeenPattiGame.getInstance().loadTextureAtlas(set));
		}break;
		case 2097292: {
			BackGroundImage popupSettings = (BackGroundImage) msg;
			GlobalData.getInstance().setPopupSettings(popupSettings);
			GlobalData.getInstance().setPopupSettingsReceived(true);
		}
		break;
		case 2097334: {
			AvatarList avatarList = (AvatarList) msg;
			GlobalData.getInstance().setAvatarList(avatarList);
		}
		break;
		case 2097276: {
			LotteryEnable lotteryEnable = (LotteryEnable) msg;
			GlobalData.getInstance().setLotteryEnable(lotteryEnable);
		}
		break;
		case 2097379: {
			ErrorDetails loginOptionConfig = (ErrorDetails) msg;
			// Status 1 shows the login option on the login screen, if that is the current one,
			// unless the premium flag is set, in which case it hides it. The config is stored
			// whatever the status is.
			if (loginOptionConfig.getErrorCode() == 1 && GlobalData.getInstance().getLoginScreen() != null) {
				if (!GlobalData.getInstance().isFacebookLinked()) {
					GlobalData.getInstance().getLoginScreen().setLoginVisible(true);
				} else {
					GlobalData.getInstance().getLoginScreen().setLoginVisible(false);
				}
			}
			GlobalData.getInstance().setLoginOptionConfig(loginOptionConfig);
		}
		break;
		case 2097378: {
			LimitFbDetails limitFbDetails = (LimitFbDetails) msg;
			GlobalData.getInstance().setLimitFbDetails(limitFbDetails);
		}
		break;
		case 2097309: {
			ForceTokenDetails forceTokenDetails = (ForceTokenDetails) msg;
			GlobalData.getInstance().setForceTokenDetails(forceTokenDetails);
		}
		break;
		default:
			break;

		}
	}

	/**
	 * Builds and sends the AccountDetail request from GameStats, device attributes and GlobalData.
	 * The nested FacebookDetails carries empty image and friend lists. Sent after the 1048581
	 * message, or after a valid age-gate answer when the gate was pending.
	 */
	private  void sendAccountDetails() {

		GameStats msgDetails = GlobalData.getInstance().getGameStats();

		long playerId = GlobalData.getInstance().getPlayerId();
		long accountId = msgDetails.getAccountId();
		String sessionId = msgDetails.getSessionToken();
		String partnerId = msgDetails.getPartnerId();
		String name = msgDetails.getName();
		String email = msgDetails.getEmail();
		String locale = msgDetails.getLocale();
		String appVersionName = msgDetails.getAppVersionName();
		double chips = msgDetails.getChips();
		String acquisitionGame = msgDetails.getPartnerId();
		String timeZone = msgDetails.getTimeZone();
		List imageUrlDetailsList = new ArrayList();
		List facebookFriendIDs = new ArrayList();
		FacebookDetails facebookDetails = new FacebookDetails(0, playerId, accountId, email, appVersionName,
				acquisitionGame, timeZone, imageUrlDetailsList, facebookFriendIDs, sessionId);

		Map attributesMap = GlobalData.getInstance().getAttributes();

		int appType = msgDetails.getAppType();
		String manufacturer = (String) attributesMap.get("Manufacturer");
		String brand = (String) attributesMap.get("Model");
		String platform = (String) attributesMap.get("Platform");
		String version = (String) attributesMap.get("Version");
		GlobalData.getInstance().getPushToken();
		String deviceId="";
		int deviceIdType=-1;
		// A missing or non-numeric "Device-ID Type" makes parseInt throw, which shows a toast and
		// exits the app. The second device id below only prints its failure and keeps "" and -1.
		try {
			deviceId = (String) GlobalData.getInstance().getAttributes().get("Device-ID");
			deviceIdType= Integer.parseInt((String) GlobalData.getInstance().getAttributes().get("Device-ID Type"));

		}
		catch (Exception e)
		{
			TeenPattiGame.messageHandler.onEvent("showToast", GameHelper.findTextStyle("somethingWentWrong"));
			Gdx.app.exit();
		}
		String ghostDeviceId="";
		int ghostDeviceIdType=-1;
		try
		{
			ghostDeviceId= (String) GlobalData.getInstance().getAttributes().get("Device-ID1");
			ghostDeviceIdType= Integer.parseInt((String) GlobalData.getInstance().getAttributes().get("Device-ID Type1"));
		}
		catch (Exception e){
			e.printStackTrace();
		}
		String screenResolution = "" + GlobalData.getInstance().getScreenWidth() + "x"
				+ GlobalData.getInstance().getScreenHeight();
		String connectionType = GlobalData.getInstance().getConnectionType();
		String simCardOperator = (String) attributesMap.get("Network-Operator");
		double latitude =GlobalData.getInstance().getLatitude();
		double longitude = GlobalData.getInstance().getLongitude();
		String localeData = GlobalData.getInstance().getLocaleData();
		boolean isAffiliate = GlobalData.getInstance().isAffiliate();
		String country = GlobalData.getInstance().getLocale();
		String advertisingId = (String)attributesMap.get("advertisingId");

		// The "GETGCMID" event is raised before the stored "GCMTOKEN" is read.
		TeenPattiGame.messageHandler.onEvent("GETGCMID","");

		String gCMToken = "";
		gCMToken = PreferenceStore.getStringSameKey("GCMTOKEN");
		DeviceDetails deviceDetails = new DeviceDetails(0, playerId, manufacturer, brand, platform, version,
				screenResolution, connectionType, simCardOperator, gCMToken, deviceId,latitude,longitude,deviceIdType,advertisingId,-1,ghostDeviceId,ghostDeviceIdType,1);

		String appLanguage =  GlobalData.getInstance().getLanguageCode();
		String localeVersion = GlobalData.getInstance().getLocaleVersion();

		// With no push token, recording is turned on.
		if (gCMToken == null || gCMToken.isEmpty()) {

			GlobalData.getInstance().setRecordingEnabled(true);
		}

		// A NaN chip count is sent as 0.
		if (Double.isNaN(chips)) {
			chips = 0;
		}

		AccountDetail accountDetail = new AccountDetail(0, playerId, appLanguage, 1,
				GlobalData.getInstance().getPlatformIndex(), partnerId, name, chips, locale,
				appType, country, isAffiliate, localeVersion, localeData, deviceDetails, facebookDetails);

		MessageHandler.peekInstance().sendMessage(accountDetail);
		// Both tracking sends are best effort: any exception is swallowed, so tracking can never
		// stop the login after the request has been sent.
		try {
			Map data = new HashMap();
			data.put("st1", "FCM");
			data.put("st2", "AccountDetail");
			data.put("st3", "" + deviceId);
			data.put("n", "" + gCMToken);
			TrackingUtility.sendMap(data);
		} catch (Exception exception) {
		}
		try {
			Map data = new HashMap();
			data.put("st2", "AccountDetail");
			data.put("st3", "" + gCMToken);
			data.put("n", "RegKeyPassedToServer");
			TrackingUtility.sendMap(data);
		} catch (Exception exception) {
		}
		GlobalData.getInstance().setTrackingOn(false);

		// Facebook-linked players also push their friends list after the account details.
		if (GlobalData.getInstance().isFacebookLinked()) {
			TeenPattiGame.messageHandler.onEvent("sendFriendsListToServer",null);
		}

	}

	/**
	 * Ends the login phase. The session is paused and its callback removed, so later socket
	 * messages no longer come here. The app is marked connected, connecting is cleared and the
	 * game is told the login has finished. Reached directly from checkBonusState and through
	 * enterGame.
	 */
	private  void resetLogin() {
		MessageHandler.peekInstance().pause();
		MessageHandler.peekInstance().setSocketCallback(null);
		TeenPattiGame.getInstance().onEvent("attachHandler", false);
		GlobalData.getInstance().setConnected(true);
		connecting = false;
		TeenPattiGame.getInstance().onLoginFinished();
		TeenPattiGame.messageHandler.onEvent("checkIncompleteTransaction",null);
	}

	

	/**
	 * Clears the pending profile-panel flag and requests the current player's profile.
	 */
	private  void sendInitRequest() {
		GlobalData.getInstance().setProfilePanelPending(false);
		GetUserProfileRequest getUserProfileRequest = new GetUserProfileRequest(-1, GlobalData.getInstance().getPlayerId(),
				0);
		MessageHandler.peekInstance().sendMessage(getUserProfileRequest);
	}

	private  void sendGetUserIdRequest() {
		GameStats gameStats = GlobalData.getInstance().getGameStats();
		long playerID = gameStats.getPlayerId();
		String name = gameStats.getName();
		String partnerId = gameStats.getPartnerId();
		long sessionID = gameStats.getAccountId();
		String token = gameStats.getSessionToken();
		String fcmKey = GlobalData.getInstance().getPushToken();
		int appType = gameStats.getAppType();
		int appVersion = GlobalData.getInstance().getPlatformIndex();
		String appLangName = GlobalData.getInstance().getLanguageCode();
		String localeData = GlobalData.getInstance().getLocaleData();
		List facebookList = gameStats.getFriendIds();
		String platform = (String) GlobalData.getInstance().getAttributes().get("Platform");
		String acquisitionId = null;
		// The acquisition id is the "c" entry of the URL query, when a query map exists.
		if(GlobalData.getInstance().getUrlQueryMap() !=null){
			acquisitionId = (String) GlobalData.getInstance().getUrlQueryMap().get("c");
		}

		String acReferrerId= "";
		String shareWorthyReferId="NA";
		String uniqId="NA";
		// Without a query map, the referrer stays "" and the share-worthy and unique ids stay
		// "NA"; with one, missing keys give null.
		if(GlobalData.getInstance().getUrlQueryMap()!=null){
			acReferrerId = (String) GlobalData.getInstance().getUrlQueryMap().get("acreferrerid");
			shareWorthyReferId=(String) GlobalData.getInstance().getUrlQueryMap().get("shareWorthyLink");
			uniqId=(String) GlobalData.getInstance().getUrlQueryMap().get("uniqId");
		}
        // The value stays -4 only when the "c" parameter is not a number. No parameter gives 0,
        // and "12" gives 12.
        int tempAddChip=-4;
		try{
			tempAddChip=acquisitionId!=null?Integer.parseInt(acquisitionId):0;
		}catch (Exception e){

		}
		if (fcmKey == null || fcmKey.isEmpty()) {
			GlobalData.getInstance().setRecordingEnabled(true);
		}
		String deviceId="";
		int deviceIdType=-1;
		// The type is parsed before the id is checked, so a missing or non-numeric type takes the
		// toast-and-exit path before the getDeviceInfo fallback is reached. An empty id with a
		// valid type takes its id and type from getDeviceInfo.
		try {
			 deviceId = (String) GlobalData.getInstance().getAttributes().get("Device-ID");
			deviceIdType= Integer.parseInt((String) GlobalData.getInstance().getAttributes().get("Device-ID Type"));
			if (deviceId == null || deviceId.isEmpty()) {
				HashMap deviceMap= getDeviceInfo();
				if (deviceMap != null) {
					deviceId = String.valueOf(deviceMap.get(deviceIdKey));
					deviceIdType = (int) deviceMap.get(deviceIdTypeKey);

				}
			}
		}
		catch (Exception e)
		{
			TeenPattiGame.messageHandler.onEvent("showToast", GameHelper.findTextStyle("somethingWentWrong"));
			Gdx.app.exit();
		}
		String ghostDeviceId="";
		int ghostDeviceIdType=-1;
		try{
			ghostDeviceId= (String) GlobalData.getInstance().getAttributes().get("Device-ID1");
			ghostDeviceIdType= Integer.parseInt((String) GlobalData.getInstance().getAttributes().get("Device-ID Type1"));
		}
		catch (Exception e){
			e.printStackTrace();
		}
		String country = GlobalData.getInstance().getLocale();
		GameState.logDebug("**** LoginFlowUtil : sendGetUserIDRequest : deviceID = "+deviceId+" : deviceIDType = "+deviceIdType);
		GameState.logDebug("**** LoginFlowUtil : sendGetUserIDRequest : deviceID1 = "+ghostDeviceId+" : deviceIDType1 = "+ghostDeviceIdType);
		TeenPattiGame.messageHandler.onEvent("GETGCMID","");
		String gCMToken = "";
		gCMToken = PreferenceStore.getStringSameKey("GCMTOKEN");
		// The id is stored as text, so a null id is stored as "null".
		PreferenceStore.setStringSameKey("FCM_DEVICEID",""+deviceId);

		// Each check is raised as an event and its result is read back from the preferences.
		TeenPattiGame.messageHandler.onEvent("CheckIsRooted",null);
		boolean isRooted=PreferenceStore.getFlag("isRooted");
		TeenPattiGame.messageHandler.onEvent("CheckIsEmulated",null);
		boolean isEmulated=PreferenceStore.getFlag("isEmulated");
		// the remainder modulo 3 marks a rooted (1) or emulated (2) device
		int randomNo= new Random().nextInt(2000)+1;
		// The base is 1 to 2000. For a base of 5, a rooted device sends 16 (16 mod 3 = 1), an
		// emulated one sends 17 and any other sends 15. Rooted takes precedence over emulated.
		if(isRooted){
			randomNo=(randomNo*3)+1;
		} else if(isEmulated){
            randomNo=(randomNo*3)+2;
		}else{
			randomNo=(randomNo*3);
		}

		int campId=0;
		GetUserIDRequest userIDRequest = new GetUserIDRequest(-1, playerID, name, partnerId,
				sessionID, gCMToken, "na", appType,deviceId,1, appVersion,
				appLangName, country, localeData, facebookList, platform,deviceIdType,ghostDeviceId,ghostDeviceIdType,token,campId,
				acReferrerId,tempAddChip,1,shareWorthyReferId,randomNo,uniqId);


		

		// Sent on the session whose callback was installed just before, so the UserIDResponse
		// reaches onSocketMessage.
		MessageHandler.peekInstance().sendMessage(userIDRequest);

		try {
			Map data = new HashMap();
			data.put("st1", "FCM");
			data.put("st2", "GetUserIDRequest");
			data.put("st3", "" + deviceId);
			data.put("n", "" + gCMToken);
			TrackingUtility.sendMap(data);
		} catch (Exception exception) {
		}
		try {
			Map data = new HashMap();
			data.put("st2", "UserIDRequest");
			data.put("st3", "" + gCMToken);
			data.put("n", "RegKeyPassedToServer");
			TrackingUtility.sendMap(data);
		} catch (Exception exception) {

		}

	}

	/**
	 * Sends the HandShake right after the user-id reply. It reads the player id from GameStats,
	 * which that reply set, and uses the device id from getDeviceId.
	 */
	private void sendDeviceInfo() {
		GameStats msgDetails = GlobalData.getInstance().getGameStats();
		long playerId = msgDetails.getPlayerId();
		long accountId = msgDetails.getAccountId();
		boolean isGCMTokenRegistered = GlobalData.getInstance().isGcmTokenRegistered();

		String appVersion = GlobalData.getInstance().getLanguageCode() ;
		String deviceId = getDeviceId();
		
		HandShake handShake = new HandShake(0, playerId, 1, accountId, isGCMTokenRegistered, 1, appVersion, deviceId);
		MessageHandler.peekInstance().sendMessage(handShake);

	}
	/**
	 * Requests the scratch-card store only when the AB features have arrived and enable scratch
	 * cards; called at the end of the account-details handling.
	 */
	private void sendOptionalRequest() {
			if (GlobalData.getInstance().getAbFeatures()!=null && GlobalData.getInstance().getAbFeatures().isScratchCardEnabled()) {
				ScratchCardStoreRequest request = new ScratchCardStoreRequest(-1, GlobalData.getInstance().getPlayerId(),
						false);
				MessageHandler.peekInstance().sendMessage(request);
			}
	}

	private void handleAdvertisingId(int order,String advertisingId,long serverTimeStamp)
	{

		// Only order 1, passed for Facebook-linked players, tags the user in the API.
		if(order==1)
		{
			DormeVoGameApi.getInstance().tagAsFbUser();
		}

	}

	/**
	 * Public entry point for a new login; it does nothing while a login is in progress. It clears
	 * the pending request and any stored auction, shows the connecting screen and clears handlers
	 * before opening the socket.
	 */
	public void connect() {
		if (connecting)
			return;
		
		
		GlobalData.getInstance().setPendingRequest(null);
		if (GlobalData.getInstance().getAuction() != null) {
			GlobalData.getInstance().setAuction(null);
		}

		TeenPattiGame.getInstance().clearStageAndRedraw(true, "Connecting to Server");
		TeenPattiGame.getInstance().onEvent("showLoadProgressMessage", "@###loading_text6");
		TeenPattiGame.getInstance().onEvent("clearAllHandler", null);
		connectSocket();
		GlobalData.getInstance().setFreeRewardEnabled(false);
		GlobalData.setDebugMode(false);
		Lucky7Manager.getInstance().clearState();

	}
	public void savePlayerId() {
		// Stores the current player id under "playerId" in the "Notif" preferences; called when
		// the user-id reply arrives.
		PreferenceStore.setLong("Notif", "playerId", GlobalData.getInstance().getPlayerId());

	}
}
