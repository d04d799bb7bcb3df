/*
 * Builds the sign-in screen. The constructor first lays out the background, logo, both login
 * buttons, the reward text and a hidden multiple-login label on the stage, then wires the buttons
 * to the shared click listener. It then shows any pending network error left in GlobalData, closes
 * an open analytics session timing and sends a landing event. Button clicks set loginRequested and
 * forward login requests to TeenPattiGame.messageHandler. Later events arrive through
 * handleMessage by tag and open popups for updates, maintenance, Facebook limits, device-id
 * permission, blocked accounts, age gating and login failures, all built from uiSkin and added to
 * the same stage, so addAllActors must run before any of them.
 */
package app.lobby;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import analytics2.GameState;
import analytics2.PlayerImage;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import app.core.Analytics;
import app.core.GlobalData;
import app.message.BlockUserIdMsg;
import app.message.DownTimePage;
import app.message.ErrorDetails;
import app.message.LimitFbDetails;
import app.message.ObjectFactory;
import app.message.VersionUpdateResponse;
import app.message2.BaseMessage;
import app.messaging2.ConfigData;
import app.messaging2.TimedEvent;
import app.config.GameConfig;
import app.json.JsonObject;
import app.ui.AgeGatePopup;
import app.ui.BasePopup;
import app.ui.BlockedAccountPopup;
import app.ui.CustomMessagePopup;
import app.ui.ErrorPopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.MaintenancePopup;
import app.ui.NfbLoginPopup;
import app.ui.PermissionPopup;
import app.ui.PixmapSlice;

/**
 * Implements PlayerImage.PixmapCallback so PlayerImage downloads started by this screen can report
 * back to it through onPixmapReady.
 */
public class LoginScreen extends BaseScreen implements PlayerImage.PixmapCallback{
	
	Skin uiSkin;
	LocalizedButton guestButton;
	LocalizedButton facebookButton;
	IconLabel rewardLabel;
	IconLabel multipleLoginLabel;
	
	Image logoImage,backgroundImage,chipsRewardImage;
	AgeGatePopup ageGatePopup;
	
	Image ninegameIcon;
	float buttonGapRatio = 0.07f;
	float labelGapRatio = 0.05f;

	/**
	 * Set to true by either login button click and read through isLoginRequested; nothing in this
	 * class sets it back to false.
	 */
	private boolean loginRequested = false;
	/**
	 * Holds the popup made by showBlockSupportPopup so setBlockSupportImage can later set its
	 * banner; it stays null until that popup is first shown.
	 */
	BlockedAccountPopup blockSupportPopup = null;

	public LoginScreen(TeenPattiGame gdxGame) 
	{
		super(gdxGame);

		// The buttons are created in addAllActors, so it must run before addButtonListeners, which
		// would otherwise attach listeners to null fields.
		addAllActors();
		addButtonListeners(); 

		// An error code of 1 on the saved network state means a server message is pending, and its
		// errorInfo is JSON. With a classID it is turned into a typed message, and only a
		// LimitFbDetails opens a popup. Without a classID it is shown as a header and message
		// error popup.
		if(GlobalData.getInstance().getNetworkState() != null && GlobalData.getInstance().getNetworkState().getErrorCode() == 1){
			String msg = GlobalData.getInstance().getNetworkState().getErrorInfo();
			JsonObject json = new JsonObject(msg);
			if(json.has("classID")){

				try {
					BaseMessage bmsg = ObjectFactory.create(json.getInt("classID"), msg);
					if(bmsg instanceof LimitFbDetails){
						showFacebookLimitPopup((LimitFbDetails) bmsg);
					}
				} catch (Exception e) {
					// Failures while building the typed message are printed and swallowed, so the
					// screen still finishes construction.
					e.printStackTrace();
				}
			}else{
				showServerMessagePopup(GlobalData.getInstance().getNetworkState());
			}
			// The state is cleared after handling, so a later LoginScreen built from the same
			// GlobalData does not show it again.
			GlobalData.getInstance().setNetworkState(null);
		}
		// A nonzero start time means a session is being timed. The end time is stamped, the span
		// is reported, and the start is reset to 0 so the same session is reported only once.
		if(Analytics.getInstance().getLong(Analytics.SESSION_START_KEY) > 0){
			Analytics.getInstance().setLong(Analytics.SESSION_END_KEY, System.currentTimeMillis());							
			Analytics.getInstance().trackTiming(Analytics.SESSION_START_KEY, Analytics.SESSION_END_KEY, Analytics.DEFAULT_TYPE, "", "", "",false);
			Analytics.getInstance().setLong(Analytics.SESSION_START_KEY, 0);
		}
		sendLandingEvent();
	}

	private void applySkin(Skin skin) {
	}
	
 

	/**
	 * Any earlier age gate popup is closed before a new one is made, so ageGatePopup refers to a
	 * single instance, the one the later age messages in handleMessage act on.
	 */
	private void showAgeGatePopup(){
		if(ageGatePopup != null) {
			ageGatePopup.close();
			ageGatePopup = null;
		}
		ageGatePopup = new AgeGatePopup(uiSkin);
		ageGatePopup.show(false, false);
		stage.addActor(ageGatePopup);

	}

	@Override
	public void onPixmapReady(PixmapSlice pixmap) {
	}

	/**
	 * The pixmap is wrapped in a new texture for the banner and then disposed, because the texture
	 * is uploaded from it at construction and no longer needs it.
	 */
	private void setBlockSupportImage(Pixmap pixmap){
		if(blockSupportPopup != null)
			blockSupportPopup.setBanner(new TextureRegion(new Texture(pixmap)));
		if(pixmap != null)
			pixmap.dispose();
	}
	
	private void showBlockSupportPopup(String imageName){


		// Starts a cached download of the named banner image with this screen as callback, then
		// shows the popup at once without waiting; setBlockSupportImage fills in the banner when a
		// pixmap arrives in an updatenewstag message.
		PlayerImage playerImage = new PlayerImage(PlayerImage.directUrlPlayerId, -2701L, "https://assets.cardgame.example/images/adhoc/" + imageName + ".png", "BlockSupport");
		playerImage.setCallback(this);

		playerImage.configureCache(true, imageName);
		playerImage.startDownload();

		blockSupportPopup = new BlockedAccountPopup(uiSkin,imageName);
		stage.addActor(blockSupportPopup);
		// Animates in through the tween manager shared by all screens.
		blockSupportPopup.animateIn(BaseScreen.tweenManager);
		blockSupportPopup.show(false, false);
	}

	/**
	 * The rationale popup shows only when these all hold: the permission is not yet recorded as
	 * given, isGreaterThanMarshmellow is true, the idPermission flag is false and the
	 * showRationale flag is set. Accepting asks the platform side, through messageHandler, to open
	 * the system permission window for idPermission. Each showing adds one to the
	 * deviceinfodisplaynumber counter, so a stored 2 becomes 3.
	 */
	private void showDeviceIdPermissionWindow() {
		GameState.logDebug("**** LoginScreen : showDeviceIdPermissionWindow : saveddeviceInfoDisplayNumber = "+PreferenceStore.getIntSameKey("deviceinfodisplaynumber"));
		boolean showRationale = PreferenceStore.getFlag("showRationale");
		GameState.logDebug("**** LoginScreen : showDeviceIdPermissionWindow : showRationale = "+showRationale);
				
		boolean isGreaterThanMarshmellow = GlobalData.getInstance().isGreaterThanMarshmellow();
		if(PreferenceStore.getFlag("isIdPermissionGiven") == false && isGreaterThanMarshmellow) {
			if(PreferenceStore.getFlag("idPermission") == false) {
				if(showRationale){
					
					List<Object> dimensions = new ArrayList<Object>();
					dimensions.add("Custom");
					dimensions.add("Device id");
					dimensions.add("PermissionRequested");
					// A tracking action with three dimensions is dispatched before the popup
					// appears.
					GlobalData.getInstance().getCurrentController().dispatchAction("nativeTrackingMarshmallow", dimensions);
					
					BasePopup notShowPopup = new PermissionPopup(uiSkin, false,"We need your device details\nto save guest account information.\nDenying this permission might reset\nyour guest chips.\n\nPlease accept the next permission\nto store device details", true, new PermissionPopup.PermissionCallback() {
						@Override
						public void onAccepted() {
							TeenPattiGame.messageHandler.onEvent("showpermissionwindow", "idPermission");
						}
						
						@Override
						public void onDeclined() {
							
						}
					}, "");
						notShowPopup.show(true, true);
						stage.addActor(notShowPopup);

						PreferenceStore.setIntSameKey("deviceinfodisplaynumber", (PreferenceStore.getIntSameKey("deviceinfodisplaynumber")+1));   
				}
			}	
		}
	}


	/**
	 * Returns with no popup when the message is null or its errorInfo is null or empty. Otherwise
	 * errorInfo must be JSON with a message key; header is optional and stays an empty string when
	 * absent. The error code goes both to the popup's constructor and to setMessages.
	 */
	private void showServerMessagePopup(ErrorDetails msg){
		if(msg == null || msg.getErrorInfo() == null || msg.getErrorInfo().length() == 0)
			return;
		JsonObject json = new JsonObject(msg.getErrorInfo());
		String header = "";

		if(json.has("header"))
			header = json.getString("header");
		String message = json.getString("message");
		ErrorPopup errorPopup = new ErrorPopup(uiSkin,msg.getErrorCode());
		errorPopup.setMessages(header, message, msg.getErrorCode());
		stage.addActor(errorPopup);


		errorPopup.show(false,false);
	}
	
	/**
	 * Listener for the login-failure popup. Each of its buttons only writes a debug line, so none
	 * of them triggers further action from this screen.
	 */
	class LoginFailCustomActionEvents implements CustomMessagePopup.CustomMessageListener{
		@Override
		public void onClose() {
			logMessage("showLoginFailMessagePopup : onOkButClick");
		}

		@Override
		public void onUpdate() {
			logMessage("showLoginFailMessagePopup : onPlaystoreButClick");
		}

		@Override
		public void onLink() {
			logMessage("showLoginFailMessagePopup : onLinkButClick");
		}
		@Override
		public void onSupport() {
			logMessage("showLoginFailMessagePopup : onSupportButClick");
		}
	}
	
	private void logMessage(String message){
		GameState.logDebug("#utp_login_fail_msg_config : LoginScreen"+" : "+message);
	}
	
	/**
	 * configDataObj must be non-null, since its toString is logged first. Only a failure type
	 * equal to FaceBookFailureType, ignoring case, sends a tracking event; SocketFailureType and
	 * any other type send nothing.
	 */
	private void showLoginFailMessagePopup(ConfigData configDataObj, String failureType){
		logMessage("showLoginFailMessagePopup : failureType = "+failureType+" : configDataObj = "+configDataObj.toString());
		CustomMessagePopup customMessagePopup = new CustomMessagePopup(uiSkin, new LoginFailCustomActionEvents());
        stage.addActor(customMessagePopup);

        customMessagePopup.show(configDataObj, CustomMessagePopup.LOGIN_FAILURE_TYPE);
        customMessagePopup.show(false, false);
        
        if(failureType.equalsIgnoreCase("FaceBookFailureType")){
        	sendFacebookFailureEvent();
        }else if(failureType.equalsIgnoreCase("SocketFailureType")){
        	
        }
	}
	
	private void showFacebookLimitPopup(LimitFbDetails msg){
		NfbLoginPopup popup = new NfbLoginPopup(uiSkin);
		popup.showInfo(msg);

		stage.addActor(popup);
		popup.show(false,false);
	}

	private void onDelayedStart(){
	}
	
	/**
	 * Sends a one-entry event map named UserLandsOnSignInPage to the /cf path.
	 */
	private void sendLandingEvent(){
		Map<String, String> params = new HashMap<String, String>();
        params.put("n", "UserLandsOnSignInPage");
        
		TrackingUtility.sendEncodedMap(params, "/cf");
	}
	
	/**
	 * Reports the Facebook failure popup, with the global config's tooltip, note and title as st1
	 * to st3. When no config data is set, all three are sent as empty strings.
	 */
	private void sendFacebookFailureEvent(){
		Map<String, String> params = new HashMap<String, String>();
        String tooltip = "";
        String note = "";
        String title = "";
        ConfigData configData = GlobalData.getInstance().getConfigData();
        if(configData != null){
        	tooltip = configData.getTooltip();
        	note = configData.getNote();
        	title = configData.getTitle();
        }
        params.put("st1", tooltip);
        params.put("st2", note);
        params.put("st3", title);
        params.put("n", "UserUnableToFBLoginPopup");
        
		TrackingUtility.sendEncodedMap(params, "/cf");
	}


	public void addAllActors(){

            // The skin is built first and registered with GameState because every drawable and
            // popup on this screen reads from it.
            uiSkin = new Skin(BaseScreen.uiAtlas);
            GameState.setSkin(uiSkin);
            // Setting background image
            backgroundImage = new Image(new Skin(BaseScreen.hudAtlas).getDrawable("Lobby_BG"));
            // Picks the background height by aspect ratio. When width divided by height exceeds
            // GameHelper.aspectRatio it uses portraitHeight, otherwise screenHeight plus 1, and
            // the result is truncated to int. For example, a 1920 by 1080 screen gives about 1.78
            // to compare.
            int height = (int) (Gdx.graphics.getWidth() / (Gdx.graphics
					.getHeight() * 1.0f) > GameHelper.aspectRatio ? GameHelper.portraitHeight : GameHelper.screenHeight + 1.0f);
            backgroundImage.setSize(GameHelper.designWidth, height);

            // Login page logo image
            logoImage = new Image(uiSkin.getDrawable("Logo-_placeholder"));
            // The logo, Facebook button and guest button are resized with computeAspectVector,
            // starting from their natural size with targets of 323, 380 and 180.
            Vector2 iconDim = GameHelper.computeAspectVector(logoImage.getWidth(), logoImage.getHeight(), 323.0f, true);
            logoImage.setSize(iconDim.x , iconDim.y);
            facebookButton = GameHelper.createCustomButton("loginpagefb","loginpagefb_sel",uiSkin);
            guestButton = GameHelper.createCustomButton("guest","guest_sel",uiSkin);            
            
            facebookButton.setTooltip("Roboto-Medium_0.ttf");
			guestButton.setTooltip("Roboto-Medium_0.ttf");
			
			facebookButton.setFontSize(35);
			guestButton.setFontSize(26);
			
			(facebookButton).setTextLimit(GameConfig.STATE_5);
			(facebookButton).setOffset(27.0f, -21.0f);
			(guestButton).setTextLimit(GameConfig.STATE_6);
			(guestButton).setOffset(12.0f, 0.0f);
			
			(facebookButton).setText("@###signin_screen_fbbutton");
			(guestButton).setText("@###singin_screenguest_login");
						
            Vector2 actorDim = GameHelper.computeAspectVector(facebookButton.getWidth(), facebookButton.getHeight(), 380.0f, true);
            facebookButton.setSize(actorDim.x, actorDim.y);
            

            actorDim = GameHelper.computeAspectVector(guestButton.getWidth(), guestButton.getHeight(), 180.0f, true);
            guestButton.setSize(actorDim.x, actorDim.y);

            // chips reward banner
            chipsRewardImage = new Image(uiSkin.getDrawable("chips_reward"));
            chipsRewardImage.setSize(265.0f, 43.0f);
            Label.LabelStyle richLabelStyle = new Label.LabelStyle(ChipStore.font20.getFont(), Color.WHITE);
            rewardLabel = new IconLabel("@###singin_screen_reward", richLabelStyle);
            // The localized reward text is replaced with a fixed English string when GlobalData
            // reports not enabled and GameConfig.state is 0. For the EUR currency the thousands
            // separator becomes a dot, as in 100.000.
            if (!GlobalData.getInstance().isEnabled() && GameConfig.state == 0) {
                rewardLabel = new IconLabel("Get 100,000 chips reward", richLabelStyle);
                if (GlobalData.getInstance().getCurrency().equals("EUR")) {
                    rewardLabel = new IconLabel("Get 100.000 chips reward", richLabelStyle);
                }
            }

            // setting label for multiple login text
            multipleLoginLabel = new IconLabel("@###multiple_login",richLabelStyle);
            multipleLoginLabel.setVisible(false);
			
            //x,y position of actors is set
            facebookButton.setPosition(GameHelper.designWidth / 2 - facebookButton.getWidth()/2, GameHelper.screenHeight * 0.41f);
            chipsRewardImage.setPosition((GameHelper.designWidth - chipsRewardImage.getWidth()) / 2, facebookButton.getY() - facebookButton.getHeight() / 4);
            guestButton.setPosition(GameHelper.designWidth / 2 - guestButton.getWidth()/2, chipsRewardImage.getY() - guestButton.getHeight() * 1.15f);
            multipleLoginLabel.setPosition(guestButton.getX() + guestButton.getWidth() / 2 - multipleLoginLabel.getWidth() / 2, guestButton.getY() - 30);
            rewardLabel.setPosition((GameHelper.designWidth - rewardLabel.getWidth()) / 2, facebookButton.getY() - facebookButton.getHeight() / 6.5f);
            // The logo goes 70% of the way up the free space above two thirds of the Facebook
            // button. For example, button y 400 and height 150, screenHeight 1280 and logo height
            // 200 give gapValue 499 and gap 499 + (1280 - 499 - 200) * 0.7 = 905.7.
            float gapValue = (facebookButton.getY() + facebookButton.getHeight() * 0.66F);
            float gap = (gapValue+((GameHelper.screenHeight - gapValue - logoImage.getHeight()) *(0.7f)));

            logoImage.setPosition(GameHelper.designWidth/2 - logoImage.getWidth()/2,gap);

            // add actors to the stage
            if(stage != null) {
                stage.addActor(backgroundImage);
                stage.addActor(logoImage);
                stage.addActor(chipsRewardImage);
                stage.addActor(facebookButton);
                stage.addActor(rewardLabel);
                stage.addActor(guestButton);
                stage.addActor(multipleLoginLabel);
            }
			// Only builds whose package name contains ninegame get an icon, pinned to the
			// top-right corner of the design area.
			if(GlobalData.getInstance().getAppPackage().contains("ninegame")){ 
				ninegameIcon = new Image(uiSkin.getDrawable("ninegame_icon"));
				ninegameIcon.setSize(82.5f, 49.500004f);
				ninegameIcon.setPosition(GameHelper.designWidth - ninegameIcon.getWidth(), GameHelper.designHeight - ninegameIcon.getHeight());
				stage.addActor(ninegameIcon);
			}

		// Clears GlobalData's paused flag and current event processing, so the login screen starts
		// from an idle state.
		GlobalData.getInstance().setPaused(false);
		GlobalData.getInstance().setEventProcessing(null);
		applySkin(uiSkin);

		// onDelayedStart runs about 100 ms later on a java.util.Timer thread, not on the render
		// thread.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				onDelayedStart();
		}}, 100);
		GameState.logDebug("**** LoginScreen : addAllActors");
	}
	
	public boolean isLoginRequested() { return loginRequested; } 
	
	public void seekDeviceIdPermission(){	
		TeenPattiGame.messageHandler.onEvent("seek_device_id_permission",null);
	}
	
	
	/**
	 * Both buttons share the inherited clickListener. The names set here are what onButtonClicked
	 * compares to tell them apart.
	 */
	public void addButtonListeners() {

		facebookButton.addListener(clickListener);
		guestButton.addListener(clickListener);

		facebookButton.setName("btn_facebook");
		guestButton.setName("btn_guest");
	}
	
	/**
	 * Shows or hides the Facebook login option.
	 */
	public void setLoginVisible(boolean visible) {
		if (facebookButton != null) {
			facebookButton.setVisible(visible);
		}
	}

	/**
	 * The label is created hidden in addAllActors; this is what reveals it.
	 */
	public void showMultipleLoginLabel(){
		multipleLoginLabel.setVisible(true);
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void onButtonClicked(InputEvent event, float x, float y) {
		super.onButtonClicked(event, x, y);
		// Actors without a name are ignored before the click sound plays. The Facebook path sends
		// a click tracking event, asks the platform to start Facebook login, marks login as
		// requested and linked, and stamps the click time while zeroing the reset key.
		Actor button = event.getListenerActor();
		if(button.getName() == null)
			return;
		GameHelper.playSound("button_click");
		if (button.getName().equals("btn_facebook")) {
			Map<String, String> params = new HashMap<String, String>();

			params.put("st1", "Fconnect");
			params.put("n", "ClickedFconnect");
			params.put("st3", "0");

			TrackingUtility.sendMap(params);
			
			TeenPattiGame.messageHandler.onEvent("CLICK_FACEBOOK",null);
			loginRequested = true;
			GlobalData.getInstance().setFacebookLinked(true);

			Analytics.getInstance().setLong(Analytics.FACEBOOK_CLICK_KEY, System.currentTimeMillis());
			Analytics.getInstance().setLong(Analytics.FACEBOOK_RESET_KEY, 0);
			
		} else if (button.getName().equals("btn_guest")) {
			// Guest login goes ahead when the Device-ID Type attribute is 7, the permission flag
			// is already given, or isGreaterThanMarshmellow is false. Otherwise a toast sends the
			// user to Facebook. loginRequested and the guest click time are set in both cases.
			String deviceIDType = "";
			if(GlobalData.getInstance().getAttributes() != null) {
                deviceIDType = (String) GlobalData.getInstance().getAttributes().get("Device-ID Type");
            }else {
                deviceIDType = "";
			}
			GameState.logDebug("**** TeenPattiActivity : seekDeviceIdPermission : deviceIDType = " + deviceIDType);
            boolean isIdPermissionGiven = PreferenceStore.getFlag("isIdPermissionGiven");
            boolean isGreaterThanMarshmellow = GlobalData.getInstance().isGreaterThanMarshmellow();

			GameState.logDebug("**** LoginScreen : buttonClicked : isIdPermissionGiven = "+isIdPermissionGiven+" : isGreaterThanMarshmellow = "+isGreaterThanMarshmellow);

            if(deviceIDType.equalsIgnoreCase("7") || isIdPermissionGiven || isGreaterThanMarshmellow == false){
				TeenPattiGame.messageHandler.onEvent("CLICK_GUEST", null);
			}else{
                TeenPattiGame.messageHandler.onEvent("showToast", "We're unable to fetch your Android Id from this device for guest login. Please sign-in through Facebook to proceed.");
			}
			loginRequested = true;
			Analytics.getInstance().setLong(Analytics.GUEST_CLICK_KEY, System.currentTimeMillis());

		}
	}

	@Override
	public void handleMessage(TimedEvent message) {
		if(message.getTag().equals("showMandatoryUpdatePopup")){
				MaintenancePopup maintenancePopup = new MaintenancePopup(uiSkin);
				maintenancePopup.showUpdate((VersionUpdateResponse) message.getPayload());
				maintenancePopup.show(false,false);
				stage.addActor(maintenancePopup);

		}else if(message.getTag().equals("showMaintenancePopup")){
				MaintenancePopup maintenancePopup = new MaintenancePopup(uiSkin);
				maintenancePopup.showMaintenance((DownTimePage) message.getPayload());
				maintenancePopup.show(false,false);
				stage.addActor(maintenancePopup);
		}
		else if(message.getTag().equals("LIMITFBDETAILS")){
			showFacebookLimitPopup((LimitFbDetails)message.getPayload());
		}
		else if(message.getTag().equals("showcustompermissionwindow")){
			String permissionType = (String) message.getPayload();
			GameState.logDebug("**** LoginScreen : newMessage : permissionType = "+permissionType);
			if(permissionType != null && permissionType.equalsIgnoreCase("idPermission")) {
				// The permission window opens about 100 ms later, handed from the Timer thread to the
				// render thread.
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						Gdx.app.postRunnable(() -> showDeviceIdPermissionWindow());
					}
				}, 100);
			}
		}
		else if(message.getTag().equals("updatenewstag")){
			GameState.logDebug("blocksupport : BLOCKSUPPORTTAG");
			setBlockSupportImage((Pixmap)message.getPayload());
		}
		else if(message.getTag().equals("showBlockSupportPopup")){
			GameState.logDebug("blocksupport : BLOCKSUPPORTTAG");
			
			BlockUserIdMsg blockMsg = (BlockUserIdMsg)message.getPayload();

			PlayerImage playerImage = new PlayerImage(PlayerImage.directUrlPlayerId, -2701L, "https://assets.cardgame.example/images/adhoc/" + blockMsg.getImageName() + ".png", "BlockSupport");
			playerImage.setCallback(this);
			playerImage.configureCache(true,blockMsg.getImageName());
			playerImage.startDownload();

			showBlockSupportPopup(blockMsg.getImageName());
		}
		else if(message.getTag().equals("showAgeGatePopup")){
			showAgeGatePopup();
		}
		else if(message.getTag().equals("agepermissionvalue")){
			// The payload's first two entries go to setBirthDate. The age messages are ignored
			// when no age gate popup exists.
			List<String> birthdate = (List<String>) message.getPayload();
			if(ageGatePopup != null){
				ageGatePopup.setBirthDate(birthdate.get(0), birthdate.get(1));
			}
		}
		else if(message.getTag().equals("showAgeGatePopupFail")){
			if(ageGatePopup != null){
				ageGatePopup.setPopupVisible(true);
			}
		}
		else if(message.getTag().equals("showAgeGatePopupSuccess")){
			if(ageGatePopup != null){
				ageGatePopup.confirmAge();
			}
		}
		else if(message.getTag().equals("showLoginFailMessagePopup")){
			// The popup content comes from the global config data, and the payload only names the
			// failure type.
			String failureType = (String) message.getPayload();
			showLoginFailMessagePopup(GlobalData.getInstance().getConfigData(), failureType);
		}
	}

	
	/**
	 * Returning false leaves the cancelled touch unconsumed.
	 */
	public boolean touchCancelled(int screenX, int screenY, int pointer,
			int button) {
		return false;
	}

	/**
	 * Returning false leaves scroll events unconsumed.
	 */
	@Override
	public boolean scrolled(float x, float y) {

		return false;
	}
}
