package app.controller;

import analytics2.GameState;
import analytics2.PlayerImage;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;

import app.belrolin.BelroLinManager;

import app.challenge.RewardPanel;

import app.collectibles.SocialState;

import app.core.GlobalData;

import app.lobby.BaseScreen;
import app.lobby.MessageQueueScreen;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.lucky7.ui.GameMessageRouter;

import app.message.AccountDetailResponse;
import app.message.BelroLinResponse;
import app.message.BonusInfo;
import app.message.BroadcastMessage;
import app.message.ChallengeCompleteResponse;
import app.message.JackpotBroadcastCriteria;
import app.message.MiniGameGenericRes;
import app.message.BuddyDetails;
import app.message.CtsLobbyReq;
import app.message.CtsLobbyRes;
import app.message.CurrentTableInfo;
import app.message.EventProcessingMessageRequest;
import app.message.FindMeAGame;
import app.message.FindMeATournamentGame;
import app.message.LeaveTable;
import app.message.PaymentCompleteResponse;
import app.message.PaymentInitRequest;
import app.message.PaymentInitResponse;
import app.message.PaymentShopRequest;
import app.message.PaymentShopResponse;
import app.message.PlayerRequest;
import app.message.PopupUpdate;
import app.message.ScratchCodeRequest;
import app.message.SwitchGameBonusResponse;
import app.message.VipShopRequest;

import app.message2.BaseMessage;

import app.ui.DailyBonusPopup;
import app.ui.FacebookPopup;
import app.ui.PixmapSlice;
import app.ui.WinnerBanner;

import com.badlogic.gdx.Gdx;
import com.dormevo.api.paymentwall.PaymentWall;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen's controller: it owns one view (a MessageQueueScreen), becomes the current controller when
 * shown, turns the view's action keys into server messages or platform events and hands the
 * server's messages to its view as the tags the view handles.
 */
public abstract class BaseController implements PlayerImage.PixmapCallback {
    protected MessageQueueScreen view;
    protected Map params;
    protected GlobalData session;
    protected String screenName;
    /** Images still to arrive through onPixmapReady. */
    protected int pendingCount;

    public BaseController(MessageQueueScreen view, Map params) {
        this.view = view;
        this.params = params;
        this.session = GlobalData.getInstance();
        this.screenName = getClass().getSimpleName();
    }

    /**
     * Makes this controller and its view the current ones, shows the view, then runs onCreate.
     */
    public void onScreenShown() {
        session.setCurrentController(this);
        session.setCurrentScreen(view);
        TeenPattiGame.getInstance().setScreen(view);
        onCreate();
    }

    public void onCreate() {
    }

    public void onBackKeyPressed() {
        GameState.popScreen();
    }

    /**
     * While paused the view queues what it is sent; resuming replays the queue.
     */
    public void setPaused(boolean paused) {
        if (paused) {
            view.pause();
        } else {
            view.resume();
        }
    }

    protected void sendToServer(BaseMessage message) {
        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", message);
    }

    /**
     * Every server message after login arrives here. The account, the collectibles' lobby state and
     * the table to join are handled for all screens; the rest goes to the screen's own onUnknownMessage.
     */
    public void handleSocketMessage(BaseMessage message) {
        if (message instanceof AccountDetailResponse) {
            session.setAccountDetails((AccountDetailResponse) message);
            onNoLimitGameProcessed((AccountDetailResponse) message);
        } else if (message instanceof CtsLobbyRes) {
            // as at login, on whichever screen the login's request is answered: the state the collectibles read
            SocialState.getInstance().setPlayer(((CtsLobbyRes) message).getCtsList());
            SocialState.getInstance().setName(((CtsLobbyRes) message).getNujImageURL());
            SocialState.getInstance().setAvatarId(((CtsLobbyRes) message).getNoFriendsImage());
            onUnknownMessage(message);
        } else if (message instanceof CurrentTableInfo) {
            onTableAssigned((CurrentTableInfo) message);
        } else if (message instanceof BelroLinResponse) {
            // The switch-game offer is kept; the lobby shows it.
            BelroLinManager.getInstance().setResponse((BelroLinResponse) message);
            view.postMessage("BelroLinLobby", null);
        } else if (message instanceof SwitchGameBonusResponse) {
            final SwitchGameBonusResponse bonus = (SwitchGameBonusResponse) message;
            Gdx.app.postRunnable(() -> BelroLinManager.getInstance().showBonus(bonus));
        } else if (message instanceof ChallengeCompleteResponse) {
            // the completed challenges slide in over the screen and out again
            Gdx.app.postRunnable(() -> {
                RewardPanel panel = new RewardPanel(GameState.getSkin(), (ChallengeCompleteResponse) message, BaseScreen.tweenManager,
                        BaseScreen.uiAtlas, view.getStage(), false);
                view.getStage().addActor(panel);
                panel.show(true, false);
                panel.slideIn();
            });
        } else if (message instanceof MiniGameGenericRes) {
            // on every screen, after the screen switch that asked for it (the lobby asks while it is built)
            Gdx.app.postRunnable(() -> GameMessageRouter.getInstance().dispatch(message));
        } else if (message instanceof BroadcastMessage && view instanceof GamePlayScreen) {
            // a jackpot winner's banner at the top of the table (it removes itself)
            final BroadcastMessage broadcast = (BroadcastMessage) message;
            Gdx.app.postRunnable(() -> view.getStage().addActor(new WinnerBanner((JackpotBroadcastCriteria) broadcast.getBroadcastCriteria(),
                    broadcast.getMessage(), broadcast.getParams(), false)));
        } else {
            onUnknownMessage(message);
        }
    }

    protected void onUnknownMessage(BaseMessage messageObject) {
    }

    protected void onNoLimitGameProcessed(AccountDetailResponse messageObject) {
    }

    /**
     * The server seats the player at a table (answer to a play, tournament or private table
     * request): the table screen opens and asks for the table's setup.
     */
    protected void onTableAssigned(CurrentTableInfo table) {
        session.setCurrentTableInfo(table);
        Map data = new HashMap();
        data.put("sendSetup", true);
        TeenPattiGame.getInstance().showScreenWithData(GameScreenController.class, data);
    }

    /**
     * The keys every screen's popups send. Screens serve their own keys after calling this.
     */
    public void dispatchAction(String actionKey, Object actionParams) {
        GameState.logDebug(screenName + " : dispatchAction : " + actionKey);
        if (actionKey.equals("shopItemClicked")) {
            shopItemClicked(actionParams);
        } else if (actionKey.equals("paymentTryAgainClicked")) {
            retryPaymentClicked();
        } else if (actionKey.equals("BTN_BUYCHIPS") || actionKey.equals("opennormalstore") || actionKey.equals("openStore")
                || actionKey.equals("bRollOnAddChips")) {
            sendToServer(new PaymentShopRequest(-1L, session.getPlayerId(), 1, 1, 0));
        } else if (actionKey.equals("BTN_BUYHAMMER") || actionKey.equals("BTN_BUYGOLDBAR")) {
            sendToServer(new PaymentShopRequest(-1L, session.getPlayerId(), 1, actionKey.equals("BTN_BUYHAMMER") ? 4 : 2, 0));
        } else if (actionKey.equals("openvipstore") || actionKey.equals("Button_vip_deal") || actionKey.equals("vipshopchangedeal")) {
            sendToServer(new VipShopRequest(-1L, session.getPlayerId(), 1, 0, session.getActiveVipId(), actionKey.equals("vipshopchangedeal")));
        } else if (actionKey.equals("sendScratchCardRequest")) {
            sendScratchCode((String) actionParams);
        } else if (actionKey.equals("clickedScratchCard")) {
            openScratchCardWindow();
        } else if (actionKey.equals("onUnityVideoAdPlay") || actionKey.equals("Button_VideoAdsLobby") || actionKey.equals("BTN_VIDEOADS")
                || actionKey.equals("buy_time_watch_ads")) {
            // a video button plays the ad, named by its track, else by its key
            TeenPattiGame.messageHandler.onEvent("initvideoads", actionParams != null ? actionParams : actionKey);
        } else if (actionKey.equals("BTN_FB_LOBBY") || actionKey.equals("inviteFrndsFbLogin")) {
            TeenPattiGame.messageHandler.onEvent("CLICK_FACEBOOK", actionParams);
        } else if (actionKey.equals("shareRedeemCodeWithFriends") || actionKey.equals("inviteFrndsFromOtherMessaging")) {
            TeenPattiGame.messageHandler.onEvent("shareThroughOtherApp", actionParams);
        } else if (actionKey.equals("btnRateUs") || actionKey.equals("btnLobbyRateus")) {
            TeenPattiGame.messageHandler.onEvent("settingRateUs", actionParams);
        } else if (actionKey.equals("nativeTrackingMarshmallow")) {
            TeenPattiGame.messageHandler.onEvent("showpermissionwindow", actionParams);
        } else if (actionKey.equals("SUPPORTEVENT")) {
            TeenPattiGame.messageHandler.onEvent("SUPPORTEVENT", actionParams);
        } else if (actionKey.equals("vipSupportBtn")) {
            TeenPattiGame.messageHandler.onEvent("SUPPORTEVENT", " - VIP Support");
        } else if (actionKey.equals("LANGUAGEEVENT")) {
            // The settings' language choice is the player's preferred language from now on.
            int language = (Integer) actionParams;
            sendToServer(new app.message.PreferredLanguage(-1L, session.getPlayerId(), language,
                    app.config.GameConfig.LANGUAGES[language], 1));
            // the game takes the language and the screen reloads its texts in it
            TeenPattiGame.getInstance().setLanguage(language, true);
            TeenPattiGame.getInstance().onEvent("LOADNEWLANGUAGE", null);
        } else if (actionKey.equals("sendDirectFacebookInvite") || actionKey.equals("showInvtFrndsNativeWindow")) {
            // the platform's Facebook invite (with the chosen friends, or its own friend picker)
            TeenPattiGame.messageHandler.onEvent(actionKey, actionParams);
        } else if (actionKey.equals("bonusWindowClosed")) {
            // The next collected bonus, if one is queued, opens when the last one closes.
            showDailyBonusWindow();
        } else if (actionKey.equals("sendRewardStorePurchase")) {
            Map claim = (Map) actionParams;
            sendToServer(new app.message.RewardStorePurchase(-1L, session.getPlayerId(), (String) claim.get("rewardClaimEmail"),
                    Long.parseLong((String) claim.get("rewardClaimMobile")), (Integer) claim.get("rewardClaimProduct"), 1,
                    (String) claim.get("rewardClaimOperator"), 0));
        } else if (actionKey.equals("vipShopItemClicked")) {
            sendToServer(new VipShopRequest(-1L, session.getPlayerId(), 1, 0, Integer.parseInt(String.valueOf(actionParams)),
                    session.getActiveVipId() != 0));
        } else if (actionKey.equals("btn_claim")) {
            sendToServer(new app.message.PlayerAction(-1L, session.getPlayerId(), (Integer) actionParams, 0L, 0L, ""));
        } else if (actionKey.equals("enginebackPressed")) {
            onBackKeyPressed();
        } else if (actionKey.equals("TRYINGLOBBY") || actionKey.equals("takeToMainLobby")) {
            TeenPattiGame.getInstance().showScreen(LobbyScreenController.class);
        } else if (actionKey.equals("Button_Tournaments") || actionKey.equals("movetournamentlobby")) {
            TeenPattiGame.getInstance().showScreen(TournamentScreen.class);
        } else if (actionKey.equals("tourCompletedPopup") || actionKey.equals("videoAdsFreeChips")) {
            // the store's close offers the free chips' popup (the lobby shows it); only its button plays the ad
            view.postMessage(actionKey, actionParams);
        }
    }

    /**
     * The product's id (or its text) starts a purchase; the server answers PaymentInitResponse.
     */
    public void shopItemClicked(Object productId) {
        TeenPattiGame.getInstance().refreshPopupLayer(true);
        int id = Integer.parseInt(String.valueOf(productId));
        session.setLastProductId("" + id);
        sendToServer(new PaymentInitRequest(session.getPlayerId(), -1L, id, "" + id, 1, 1, 0f, 0L));
    }

    /**
     * Tries the last product again.
     */
    public void retryPaymentClicked() {
        if (session.getLastProductId() != null && !session.getLastProductId().equals("0")) {
            shopItemClicked(session.getLastProductId());
        }
    }

    /**
     * The server accepted the order: the platform's store takes the payment.
     */
    public void onPaymentInitiated(PaymentInitResponse response) {
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        TeenPattiGame.messageHandler.onEvent("makePayment", response);
    }

    /**
     * Status 1 is a completed purchase; anything else is shown as the failure.
     */
    public void handlePaymentCompleteResponse(PaymentCompleteResponse response) {
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        session.setLastProductId("0");
        if (response.getStatus() == 1) {
            view.postMessage("paymentSuccess", response);
        } else {
            view.postMessage("paymentFailure", response.getErrorMsg());
        }
    }

    public void sendScratchCode(String scratchCode) {
        TeenPattiGame.getInstance().refreshPopupLayer(true);
        Map attributes = session.getAttributes();
        String deviceId = attributes != null ? (String) attributes.get("Device-ID") : "";
        sendToServer(new ScratchCodeRequest(session.getPlayerId(), -1L, deviceId, deviceId, scratchCode, 1, 0, "",
                session.getAppVersion()));
    }

    public void openScratchCardWindow() {
        view.postMessage("scratchCardWindowOpen", null);
    }

    public void handleBootedOut(boolean isPremium) {
        view.postMessage("bootedout", isPremium);
    }

    /**
     * A player short of the fee is sent to the store; otherwise the server is asked for a seat in
     * the tournament (it answers with the table to join).
     */
    public void handleTournamentEntry(long tournamentId, long entryFee, boolean join) {
        AccountDetailResponse account = session.getAccountDetails();
        if (join && account != null && account.getChipsStack() < entryFee) {
            dispatchAction("BTN_BUYCHIPS", null);
            return;
        }
        TeenPattiGame.getInstance().refreshPopupLayer(true);
        sendToServer(new FindMeATournamentGame(-1L, session.getPlayerId(), tournamentId, 1, join ? 1 : 0));
    }

    public void showTourHelp() {
        view.postMessage("tour_help", null);
    }

    public void trackEvent(Map eventMap) {
        TrackingUtility.sendMap(eventMap);
    }

    /**
     * Posts the collected daily bonus to the view as the bonus window's data.
     */
    public void showDailyBonusWindow() {
        List coupons = session.getCouponList();
        if (coupons == null || coupons.isEmpty()) {
            return;
        }
        BonusInfo bonus = (BonusInfo) coupons.remove(0);
        session.setGameActive(!coupons.isEmpty());
        HashMap data = new HashMap();
        data.put("bonusWindowMessage", "");
        data.put("bonusChip1", "" + bonus.getChipAmount());
        data.put("bonusChip2", "" + bonus.getSecChipAmount());
        data.put("premiumchips", "0");
        data.put("hammerchips", "" + bonus.getForceToken());
        data.put("bonus_ly_chip", "" + bonus.getChipAmount());
        data.put("bonus_ly_statuspts", "" + bonus.getStatusPoint());
        data.put("bonus_ly_multiplier", "" + bonus.getMultiplier());
        data.put("bonus_ly_prevhammer", "" + bonus.getPreviousForceToken());
        data.put("bonusWindowType", DailyBonusPopup.BonusType.DAILY_BONUS);
        view.postMessage("bonusWindowOpen", data);
    }

    /**
     * The lobby's player bar: id, name, chips, gold, force tokens, reward points and bonus time.
     */
    public void sendPlayerDetails() {
        AccountDetailResponse account = session.getAccountDetails();
        HashMap details = new HashMap();
        details.put("USERID", "" + session.getPlayerId());
        details.put("fb_id", "0");
        details.put("fbLoggedIn", "" + session.isFacebookLinked());
        details.put("playerName", session.getGameStats().getName());
        details.put("playerChips", "" + (account != null ? account.getChipsStack() : 0L));
        details.put("goldBalance", "" + (account != null ? account.getGoldBal() : 0L));
        details.put("playerForceTokens", "" + (account != null ? account.getForceToken() : 0L));
        details.put("rewardPoints", "" + (account != null ? account.getRewardPoints() : 0L));
        details.put("bonusTimeLeft", "" + getBonusTimeLeft());
        view.postMessage("playerDetails", details);
    }

    public void sendTimeLeft() {
        view.postMessage("setTimeLeft", "" + getRewardTimeLeft());
    }

    /**
     * Milliseconds until the daily bonus, from the time the server gave and when it was stored;
     * 0 means it can be collected.
     */
    public long getBonusTimeLeft() {
        long left = PreferenceStore.getLongSameKey("bonusTimeLeft")
                - (new Date().getTime() - PreferenceStore.getLongSameKey("currentBonusTimeStamp"));
        return left > 0 ? left : 0;
    }

    private long getRewardTimeLeft() {
        long left = PreferenceStore.getLongSameKey("rewardTimeLeft")
                - (new Date().getTime() - PreferenceStore.getLongSameKey("currentRewradTimeStamp"));
        return left > 0 ? left : 0;
    }

    /**
     * Plays at a table of the given kind (the store type: 4 is premium chips).
     */
    public void joinTable(int storeType) {
        session.setStoreType(storeType);
        TeenPattiGame.getInstance().refreshPopupLayer(true);
        AccountDetailResponse account = session.getAccountDetails();
        sendToServer(new FindMeAGame(-1L, session.getPlayerId(), 0, true, account != null ? account.getChipsStack() : 0L,
                true, 1, storeType == 4, 0, false, 0));
    }

    public void showOpenStore(PaymentShopResponse store, PaymentWall wall) {
        Map data = new HashMap();
        data.put("keyPaymentShopResponse", store);
        data.put("keyPaymentWallAd", wall);
        view.postMessage("showShopWindow", data);
    }

    /**
     * Signs in with Facebook, or signs out of it when already signed in.
     */
    public void toggleSignIn() {
        // The player confirms first: the prompt's yes signs in or out.
        FacebookPopup prompt = new FacebookPopup(new FacebookPopup.FacebookListener() {
            public void onDecline() {
            }

            public void onAccept() {
                signInOrOut();
            }
        });
        view.getStage().addActor(prompt);
        prompt.show(true, true);
        prompt.animateIn(BaseScreen.tweenManager);
    }

    private void signInOrOut() {
        if (session.isFacebookLinked()) {
            Map data = new HashMap();
            data.put("isOnFBLogout", true);
            TeenPattiGame.getInstance().showScreenWithData(LogoutScreen.class, data);
        } else {
            TeenPattiGame.messageHandler.onEvent("CLICK_FACEBOOK", null);
        }
    }

    /**
     * Asks again for the collectibles' lobby state.
     */
    public void update() {
        sendToServer(new CtsLobbyReq(-1L, session.getPlayerId()));
    }

    /**
     * Downloads the picture of the friends tab's empty view; it reaches the view as
     * "socialnofriendtag".
     */
    public void loadImage(String image) {
        PlayerImage picture = new PlayerImage(PlayerImage.directUrlPlayerId, -4701L,
                "https://assets.cardgame.example/images/social/" + image, "socialnofriendtag");
        picture.setCallback(new PlayerImage.PixmapCallback() {
            @Override
            public void onPixmapReady(PixmapSlice pixmapSlice) {
                view.postMessage("socialnofriendtag", pixmapSlice.getPixmap());
            }
        });
        picture.startDownload();
    }

    public void updateBuddyDetails(BuddyDetails buddyDetails) {
        loadImage(buddyDetails.getImage());
    }

    // The platform and game events TeenPattiGame.onEvent hands to the current controller.

    public void sendTournamentSelection(int rating) {
        view.postMessage("rateusfeedback", rating);
    }

    public void sendPlayerProgressUpdate() {
        sendToServer(new PopupUpdate(-1L, session.getPlayerId(), 0, 1, 1));
    }

    public void onPopupClosed() {
        GameState.hideTopScreen(true);
    }

    public void onVisibilityChanged(Boolean visible) {
        if (visible) {
            TeenPattiGame.getInstance().addSocketListener();
        }
    }

    public void resetLobbyPopups() {
        GameState.clearScreens();
    }

    public void sendTableJoinRequest(Boolean toLobby) {
        CurrentTableInfo table = session.getCurrentTableInfo();
        sendToServer(new LeaveTable(table != null ? table.getTableId() : -1L, session.getPlayerId()));
        if (toLobby) {
            TeenPattiGame.getInstance().showScreen(LobbyScreenController.class);
        }
    }

    public void sendItemRequest(List players, int type) {
        sendToServer(new PlayerRequest(session.getPlayerId(), -1L, players, type, 1, 0L));
    }

    public void handleBonusLyInbox(List bonuses) {
        view.postMessage("bonus_ly_inbox", bonuses);
    }

    public void handleDormeVoResponse(Map response) {
        view.postMessage("targeteddealgplobby", response);
    }

    public void sendFailedTransactionEvent(int eventType) {
        sendToServer(new EventProcessingMessageRequest(-1L, session.getPlayerId(), eventType,
                PreferenceStore.getIntSameKey("FAILEDTXTET1_" + session.getPlayerId()), 0));
    }

    /**
     * Counts down the images a screen asked for; screens that show them override this.
     */
    @Override
    public void onPixmapReady(PixmapSlice pixmapSlice) {
        pendingCount--;
    }
}
