/*
 * Runs the main lobby: onCreate calls sendPlayerDetails and sendTimeLeft, requests the inbox count
 * and challenges (and the scratch card store when the A/B flag allows), then shows a boot-out
 * notice if the table screen passed one. Server answers arrive in onUnknownMessage, which stores
 * some in the session or TableSession, hands friends messages to FriendsInfraManager on the render
 * thread, and posts the rest to LobbyScreen by tag, taken from its own branches or from the TAGS
 * class map. dispatchAction turns lobby keys into requests or view tags. Two flags it sets,
 * variationRequested and bankRollShop, decide which tag the later boot and shop answers get, so
 * each answer is read against the last request of its kind.
 */
package app.controller;

import com.badlogic.gdx.Gdx;

import analytics2.GameState;
import analytics2.PlayerImage;
import analytics2.PreferenceStore;

import app.config.GameConfig;
import app.cyrolia.CyroLiaManager;
import core.TableSession;
import app.friends.FriendsInfraManager;

import app.lobby.LobbyScreen;
import app.lobby.TeenPattiGame;

import app.message.*;

import app.message2.BaseMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Controller of the main lobby (view LobbyScreen): asks the server for the lobby's data when
 * shown, turns the lobby's buttons into requests and posts the server's answers to the lobby as
 * the tags its handleMessage serves.
 */
public class LobbyScreenController extends BaseController {
    /**
     * Keys the lobby's own widgets send that the lobby itself shows: they go back to it as tags.
     */
    private static final Set<String> VIEW_TAGS = new HashSet<String>(Arrays.asList("onShowLobbyButtons",
            "onInvtFrndsEnterBtnClicked", "avatarsubmitAnswer", "showavatarpopup", "failTxnClicked",
            "Button_Dutch_Auction", "lyGamewin", "sendAdhocPlayerDetails", "updatenews_button1", "adhoc_msg",
            "showHelpPopup", "showEarnPopup", "show_store_promo_msg", "premiumTableOverlay", "hideTargetDeal",
            "LY_HOWTOEARN", "LY_NEWUSERWELCOME", "showquizpopup", "Social_profileimg_selected",
            "social_profile_default", "BelroLinLobby", "challengesplayparticle", "onShowAboutUsPopup",
            "openBankRollPopup", "onBrollLobbyBtnClick", "onBrollCouponCodeLinkClick", "quiz_success", "cancel_quiz"));

    /** True while the boot choice asked for is the variations one. */
    private boolean variationRequested;
    /** True while the shop asked for is the bank roll's add chips tab (else the store). */
    private boolean bankRollShop;

    /**
     * Each controller builds a fresh LobbyScreen and hands it to BaseController as the view.
     */
    public LobbyScreenController(Map params) {
        super(new LobbyScreen(TeenPattiGame.getInstance()), params);
    }

    @Override
    public void onCreate() {
        // As on the table screen, the popup layer is refreshed and the queued messages flushed
        // before any request is sent.
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        TeenPattiGame.messageHandler.onEvent("flushMessageQueue", null);
        sendPlayerDetails();
        sendTimeLeft();
        sendToServer(new RequestPlayerInboxCount(-1L, session.getPlayerId()));
        sendToServer(new ChallengeRequest(-1L, session.getPlayerId(), 1));
        // The scratch card store is requested only when A/B features are loaded and the flag is
        // on; null features skip it.
        if (session.getAbFeatures() != null && session.getAbFeatures().isScratchCardEnabled()) {
            sendToServer(new ScratchCardStoreRequest(-1L, session.getPlayerId(), false));
        }
        // A player booted off a table (GameScreenController on TakeToLobby) is told so once.
        if (params != null && Boolean.TRUE.equals(params.remove("bootBool"))) {
            handleBootedOut(false);
        }
    }

    @Override
    public void onBackKeyPressed() {
        if (!GameState.popScreen()) {
            // A screen popped from the GameState stack takes the back key first; otherwise open
            // native popups are removed before the exit prompt is ever offered.
            if (session.getNativePopupCount() > 0) {
                TeenPattiGame.messageHandler.onEvent("removeNativePopup", null);
            } else {
                TeenPattiGame.messageHandler.onEvent("showExitGamePopup", null);
            }
        }
    }

    @Override
    protected void onNoLimitGameProcessed(AccountDetailResponse account) {
        // Bonus and reward expiry times are saved to preferences before the lobby is refreshed
        // with player details and time left.
        PreferenceStore.setBonusTime(account.getTimeDuration());
        PreferenceStore.setRewardTime(account.getRewardMeterExpiry());
        sendPlayerDetails();
        sendTimeLeft();
    }

    /**
     * Each answer the lobby shows goes to it under its tag; the rest is logged.
     */
    @Override
    protected void onUnknownMessage(BaseMessage message) {
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        // A null tag means unhandled: branches that finish their own work return early, the others
        // set a tag and possibly a replacement payload, and a tag still null at the end is only
        // logged.
        String tag = null;
        Object payload = message;
        if (message instanceof ClaimDetailResponse) {
            ClaimDetailResponse claim = (ClaimDetailResponse) message;
            // A claim with zero chips adds nothing and opens no window.
            if (claim.getChipsStck() > 0L) {
                // A null or empty coupon list is replaced with a fresh list before the bonus is
                // added.
                if (session.getCouponList() == null || session.getCouponList().isEmpty()) {
                    session.setCouponList(new ArrayList());
                }
                // Chips and gold chips are narrowed to int; the 4L and 1 arguments are the same
                // for every bonus built here.
                session.getCouponList().add(new BonusInfo(claim.getPlayerID(), claim.getReceiverID(), 4L, 1, (int) claim.getChipsStck(), (int) claim.getGoldChips(),
                        claim.getForceToken(), claim.getStatusPoint(), claim.getMultiplier(), claim.getPreviousChips(),
                        claim.getPreviodforceToken()));
                showDailyBonusWindow();
            }
            return;
        } else if (message instanceof PaymentCompleteResponse) {
            handlePaymentCompleteResponse((PaymentCompleteResponse) message);
            return;
        } else if (message instanceof PaymentInitResponse) {
            onPaymentInitiated((PaymentInitResponse) message);
            return;
        } else if (message instanceof PaymentShopResponse || message instanceof VipShopResponse) {
            Map store = new HashMap();
            store.put("keyPaymentShopResponse", message);
            store.put("keyPaymentWallAd", null);
            // A VipShopResponse always opens the VIP window; a PaymentShopResponse opens the bank
            // roll's add-chips tab when the last shop key was bRollOnAddChips, otherwise the
            // store.
            tag = message instanceof VipShopResponse ? "showVIPWindow" : bankRollShop ? "openbankaddchips" : "showShopWindow";
            payload = store;
        } else if (message instanceof InboxCnt) {
            tag = "inboxCount";
            // The payload is only the count, not the message.
            payload = ((InboxCnt) message).getCnt();
        } else if (message instanceof ChallengesBundle) {
            tag = "ultimate_challenges";
        } else if (message instanceof NLBootResponse) {
            // The tag follows the flag the last boot request set: the variation keys set it true,
            // Button_No_limit and refreshBootSelectionOptions set it false.
            tag = variationRequested ? "openVariationSelectionPopup" : "openBootSelectionPopup";
        } else if (message instanceof ScratchCardStoreResponse) {
            // Kept in the session before the lobby receives scStoreResponse.
            session.setScratchCardData((ScratchCardStoreResponse) message);
            tag = "scStoreResponse";
        } else if (message instanceof UserProfileDetailsResponse) {
            // The profile is stored in the session, then its popup opens.
            session.setSocialProfile((UserProfileDetailsResponse) message);
            tag = "social_profile_popup";
        } else if (message instanceof TargetDealConfigResponse) {
            session.setTargetDealConfig((TargetDealConfigResponse) message);
            // as at login: the deal's popup counts down from its expiry (none left closes it at once)
            GameState.setTargetDealTime(((TargetDealConfigResponse) message).getDealExpiryTime());
            tag = "targetdeal";
        } else if (message instanceof EventProcessingMessageResponse) {
            // as at login: the deals a failed purchase brings, offered at once
            session.setEventProcessing((EventProcessingMessageResponse) message);
            tag = "failedtxndeal";
        } else if (message instanceof ScratchCodeResponse) {
            ScratchCodeResponse code = (ScratchCodeResponse) message;
            HashMap result = new HashMap();
            // Status, chips and chip type are turned into strings by concatenation, so the scratch
            // window receives text values.
            result.put("scratchCardResponseStatus", "" + code.getStatus());
            result.put("scratchCardResponseChips", "" + code.getChips());
            result.put("scratchCardResponseChipType", "" + code.getChipType());
            tag = "scratchCardWindowUpdate";
            payload = result;
        } else if (message instanceof GetCollectiblesRes) {
            // kept for the lobby's collectibles button and the collectibles window
            session.setCollectibles((GetCollectiblesRes) message);
            tag = "Get_Collectible_res";
        } else if (message instanceof CtsLobbyRes) {
            // kept by BaseController; the badge and the nudge read it
            tag = "Cts_Lobby_Res";
        } else if (message instanceof GiftChips) {
            // Stored in the session as well as posted under the bank roll gift tag.
            session.setGiftChips((GiftChips) message);
            tag = "BROLL_GIFTCHIPSMSG";
        } else if (message instanceof RewardStoreDetails) {
            // the store, the player's reward points, and whether the store opens for the first time (with its help)
            AccountDetailResponse account = session.getAccountDetails();
            // The preference key is per player, and the flag is read before it is set, so the
            // first store opening for a player passes true and every later one false.
            String visited = "REWARDSTOREVISITED" + session.getPlayerId();
            payload = Arrays.asList(message, account != null ? account.getRewardPoints() : 0L, !PreferenceStore.getFlag(visited));
            PreferenceStore.setFlagSameName(visited, true);
            tag = "showRewardsStoreWindow";
        } else if (message instanceof InboxActionResponse) {
            // what the inbox claim gave shows in the bonus popup: chips, hammers, loyalty chips, multiplier, previous hammers
            InboxActionResponse claimed = (InboxActionResponse) message;
            // Example: gift items 100 and 50 with force tokens 2 and 1 give chips 150 and hammers
            // 3, and the payload is 150, 3, 150, the multiplier and the previous tokens, all as
            // strings, with chips filling both the chips and loyalty-chips slots.
            long chips = 0L, hammers = 0L;
            for (Object c : claimed.getGiftItems())
                chips += ((Number) c).longValue();
            for (Object h : claimed.getGiftForceToken())
                hammers += ((Number) h).longValue();
            payload = Arrays.asList("" + chips, "" + hammers, "" + chips, "" + claimed.getMultipliter(), "" + claimed.getPreviousForceToken());
            tag = "bonus_ly_inbox";
        } else if (message instanceof BuddyDetails) {
            // the friends window's answers go to the friends manager, on the render thread that draws it
            Gdx.app.postRunnable(() -> FriendsInfraManager.getInstance().updateBuddyList((BuddyDetails) message));
            return;
        } else if (message instanceof UserProfileList) {
            // Like the other friends branches, this returns before the tag step, so the lobby view
            // receives no postMessage for it.
            Gdx.app.postRunnable(() -> FriendsInfraManager.getInstance().onSearchResponse((UserProfileList) message));
            return;
        } else if (message instanceof InviteMsgList) {
            Gdx.app.postRunnable(() -> FriendsInfraManager.getInstance().setInviteMsgList((InviteMsgList) message));
            return;
        } else if (message instanceof InviteMsgDet) {
            // one friend request changed (sent, taken, turned down, cancelled), as at login
            Gdx.app.postRunnable(() -> FriendsInfraManager.getInstance().updateInviteMsgList((InviteMsgDet) message));
            return;
        } else if (message instanceof OnlineStatusResponse) {
            Gdx.app.postRunnable(() -> FriendsInfraManager.getInstance().onOnlineStatusResponse((OnlineStatusResponse) message));
            return;
        } else if (message instanceof EarnChipsResponse) {
            // the invite offer the lobby asked for opens the invite popups
            tag = "onShowInviteFrndsLogingPopup";
            // A two-element list: the offer message and false.
            payload = Arrays.asList(message, false);
        } else if (message instanceof GetAllPrivateTemplateResponse) {
            tag = "showPrivateTable";
            // Only the template list is posted, not the whole response.
            payload = ((GetAllPrivateTemplateResponse) message).getAllTemplates();
        } else if (message instanceof PrivateTableStatus) {
            // as at login: a table made or found is kept and joined; otherwise the popup shows why
            PrivateTableStatus status = (PrivateTableStatus) message;
            // Any status other than 1 is treated as an error, and its message becomes the payload.
            if (status.getStatus() != 1) {
                tag = "PrivateTableError";
                payload = status.getErrMsg();
            } else {
                // All three values are stored before private_table_previous runs, because that
                // action reads them back from TableSession.
                TableSession.getInstance().setTableId(status.getReceiverID());
                TableSession.getInstance().setTemplateId(status.getTemplateId());
                TableSession.getInstance().setShortUrl(status.getShortUrl());
                // That action's table ID check decides the outcome: a receiver ID above 0 opens
                // the game screen, otherwise it falls to private_table_enter with the stored short
                // URL.
                dispatchAction("private_table_previous", null);
                return;
            }
        } else {
            // Classes not matched above are looked up in TAGS; a class missing from the map gives
            // null and is only logged.
            tag = TAGS.get(message.getClass());
        }
        if (tag == null) {
            GameState.logDebug(screenName + " : onSocketMessage = " + message.toString());
            return;
        }
        view.postMessage(tag, payload);
    }

    /** Server answers the lobby shows as they come, by message class. */
    private static final Map<Class, String> TAGS = new HashMap<Class, String>();
    static {
        // Filled once when the class loads. The lookup uses getClass, so only the exact class
        // listed gets a tag, and a subclass of a listed class is logged instead.
        TAGS.put(ChallengeClaimResponse.class, "challenges_claim_response");
        TAGS.put(RatePopup.class, "rateuspopupOpen");
        TAGS.put(VipPlayerDealResponse.class, "vipplayerdealresponse");
        TAGS.put(AdvVideoCompleteResponse.class, "videocompleteresponse");
        TAGS.put(VideoAdsAutoPopup.class, "VideoAdsAutoPopupResponse");
        TAGS.put(RewardWinnerBroadcastPopup.class, "showWinBroadcastPopup");
        TAGS.put(DailyReturnBonusPopup.class, "dailyReturnBonusPopupOpen");
        TAGS.put(PromotionalStoreMessage.class, "store_promo_msg");
        TAGS.put(VerifyCodeResponse.class, "onVerifyCodeResponse");
        TAGS.put(InboxDetailsResponse.class, "openInbox");
        TAGS.put(InviteFriendPopUpStatus.class, "inviteFriendsPopupStatus");
        TAGS.put(FriendsLeaderBoardResponse.class, "onLeaderBoardRes");
        TAGS.put(RewardStoreComplete.class, "onRewardStoreComplete");
        TAGS.put(RedeemHistoryResponse.class, "onRedeemHistoryResopnse");
        TAGS.put(LotteryPopup.class, "showLuckyDrawPopup");
        TAGS.put(AllLotteryTicket.class, "AllLotteryTicketMessage");
        TAGS.put(LotteryHistory.class, "LotteryHistoryMessage");
        TAGS.put(LotteryCount.class, "LotteryCountMessage");
        TAGS.put(TournamentWinner.class, "7340043");
        TAGS.put(VipCongratulationMessage.class, "showvipcomplete");
        TAGS.put(QuizFeatureResponse.class, "start_quiz");
        TAGS.put(QuizResultResponse.class, "quiz_completed");
        TAGS.put(LoyaltyIntroPopup.class, "show_ly_intro");
        TAGS.put(LoyaltyBenefitInfo.class, "LYBENEFITPOPUP");
        TAGS.put(CouponCreationRes.class, "BROLL_COUPONCREATIONRESMSG");
        TAGS.put(GiftHistoryResponse.class, "BROLL_GIFTHISTORYRESMSG");
        TAGS.put(RedeemCouponResponse.class, "BROLL_REDEEMCOUPONRESMSG");
        TAGS.put(CouponCodeResponse.class, "BROLL_REDEEMCOUPONRESMSGBTL");
        TAGS.put(SubscriptionDailychips.class, "subscriptiondailychipsresponse");
        TAGS.put(SubscriptionPackListResp.class, "subscriptionpackresponse");
        TAGS.put(CommonAccountUxResponse.class, "commonaccountuxresponse");
        TAGS.put(ShareWorthyLobbyPopUpResponse.class, "onShareWorthyLobbyResponse");
        TAGS.put(ScratchCardWinningPopUp.class, "scWinResponse");
        TAGS.put(CtsButtonResponse.class, "Cts_Button_Res");
        TAGS.put(CtsClaimResponse.class, "Cts_Claim_Res");
        TAGS.put(CollectAndSendBackRes.class, "CollectAndSendBackRes");
        TAGS.put(CtsInviteUpdates.class, "Cts_Invite_Updates");
        TAGS.put(CollectPlayerDetResponse.class, "COLLECTPLAYERDETRES");
        TAGS.put(PayTMResponse.class, "2097419");
    }

    @Override
    public void dispatchAction(String actionKey, Object actionParams) {
        // bankRollShop is set before the base class handles the key. Only bRollOnAddChips sets it
        // true, the other shop keys reset it to false, and unrelated keys leave it unchanged, so
        // the next shop answer is tagged by the last shop key.
        if (actionKey.equals("bRollOnAddChips") || actionKey.startsWith("BTN_BUY") || actionKey.equals("opennormalstore")
                || actionKey.equals("openStore")) {
            bankRollShop = actionKey.equals("bRollOnAddChips");
        }
        // BaseController sees every key first, so keys such as BTN_BUYCHIPS are also acted on
        // there.
        super.dispatchAction(actionKey, actionParams);
        long playerId = session.getPlayerId();
        if (actionKey.equals("BTN_BONUS") || actionKey.equals("BTN_BONUSANIM")) {
            // Both the bonus button and its animated form send the same claim; the answer is
            // handled by the ClaimDetailResponse branch.
            sendToServer(new Claim(-1L, playerId, 1));
        } else if (actionKey.equals("BTN_INBOX")) {
            sendToServer(new RequestInboxDetails(-1L, playerId));
        } else if (actionKey.equals("BTN_LEADERBOARD")) {
            sendToServer(new FriendsLeaderBoardRequest(-1L, playerId, session.getGameStats().getFriendIds(), 1));
        } else if (actionKey.equals("Button_play_now") || actionKey.equals("Button_ChangePatti")) {
            // Play now and change patti both ask for a seat with no template and no challenge.
            playNow(0, 0);
        } else if (actionKey.equals("onBootSelection") || actionKey.equals("onVariationSelection")
                || actionKey.equals("onAdhocBootSelection")) {
            // The selection arrives as any object whose string form is an integer; it is parsed
            // and sent as the template ID.
            playNow(Integer.parseInt(String.valueOf(actionParams)), 0);
        } else if (actionKey.equals("Button_ChallengePlay")) {
            // The challenge ID comes from the params when they are given, otherwise from the
            // session's purchase state.
            playNow(0, actionParams != null ? Integer.parseInt(String.valueOf(actionParams)) : (int) session.getPurchaseState());
        } else if (actionKey.equals("Button_No_limit") || actionKey.equals("refreshBootSelectionOptions")) {
            // The flag is set before sending, so the NLBootResponse that follows opens the boot
            // popup; the variation request below differs only in its fourth argument, true.
            variationRequested = false;
            sendToServer(new NLBootRequest(-1L, playerId, 1, false, false, false, false, false, false));
        } else if (actionKey.equals("Button_VariationsLobby") || actionKey.equals("Button_IndividualVariationsLobby")
                || actionKey.equals("adhoc_variations")) {
            variationRequested = true;
            sendToServer(new NLBootRequest(-1L, playerId, 1, true, false, false, false, false, false));
        } else if (actionKey.equals("btnInviteFriends")) {
            view.postMessage("onSendInvtFrndRequest", 1);
        } else if (actionKey.equals("Button_quiz")) {
            view.postMessage("showquizpopup", null);
        } else if (actionKey.equals("start_quiz")) {
            // a quiz with no question answered yet: the server answers with the first question
            sendToServer(new QuizFeatureRequest(-1L, playerId, new QuizFeatureProperties(-1L, playerId, 0, 0, 0, ""), 1));
        } else if (actionKey.equals("Button_quiz_share")) {
            // the last quiz's result, whose popup shares it
            sendToServer(new QuizResultRequest(-1L, playerId));
        } else if (actionKey.equals("Button_Private_table")) {
            AccountDetailResponse account = session.getAccountDetails();
            // Sends the player's chips stack, or 0 while no account details are held.
            sendToServer(new GetAllPrivateTemplate(-1L, playerId, account != null ? account.getChipsStack() : 0L, 1));
        } else if (actionKey.equals("private_table_previous")) {
            // the private table kept in TableSession is joined as LoginFlow joins it; with none kept the server is asked for the kept code
            if (TableSession.getInstance().getTableId() > 0) {
                Map data = new HashMap();
                // GameScreenController.onCreate checks only that tableIndex is present, not its
                // value; the screen stack is cleared before the table screen opens.
                data.put("tableIndex", 2);
                GameState.clearScreens();
                TeenPattiGame.getInstance().showScreenWithData(GameScreenController.class, data);
            } else {
                dispatchAction("private_table_enter", TableSession.getInstance().getShortUrl());
            }
        } else if (actionKey.equals("private_table_create")) {
            // The chosen template arrives as any object whose string form is an integer.
            sendToServer(new PrivateTableCreate(-1L, playerId, Integer.parseInt(String.valueOf(actionParams)), 1));
        } else if (actionKey.equals("Button_Lucky_Draw")) {
            sendToServer(new GetLotteryPopup(-1L, playerId, 1));
        } else if (actionKey.equals("Button_Redeem_Prizes")) {
            sendToServer(new RequestRewardStore(-1L, playerId, 0, 1));
        } else if (actionKey.equals("sendRedeemHistoryRequest")) {
            sendToServer(new RedeemHistoryRequest(-1L, playerId));
        } else if (actionKey.equals("lyHbetAmtRequest")) {
            sendToServer(new LpHBetAmountClaimRequest(playerId, -1L, 1));
        } else if (actionKey.equals("Sub_Daily-Chip_big") || actionKey.equals("Sub_Daily-chips-button_small")
                || actionKey.equals("adhoc_subscription")) {
            sendToServer(new SubscriptionPackRequest(playerId, -1L, session.getSubscriptionState(), 1));
        } else if (actionKey.equals("adhoc_store")) {
            // Re-enters dispatchAction with BTN_BUYCHIPS, which resets bankRollShop to false and
            // leaves the store itself to the base class.
            dispatchAction("BTN_BUYCHIPS", null);
        } else if (actionKey.equals("adhoc_tl")) {
            TeenPattiGame.getInstance().showScreen(TournamentScreen.class);
        } else if (actionKey.equals("failTxnEvnReq")) {
            // The params must be an Integer here, since they are cast directly.
            sendFailedTransactionEvent((Integer) actionParams);
        } else if (actionKey.equals("Button_Premium_Table")) {
            view.postMessage("premiumTableOverlay", actionParams);
        } else if (actionKey.equals("Button_broll") || actionKey.equals("bRollStoreBtnOptions")) {
            // Null params become an empty map, so neither popup ever receives null.
            view.postMessage(actionKey.equals("Button_broll") ? "openBankRollPopup" : "onBrollStoreBtnOptions",
                    actionParams != null ? actionParams : new HashMap());
        } else if (actionKey.equals("BTN_HELP")) {
            view.postMessage("showHelpPopup", null);
            // The popup is posted before its pages download; each page arrives later under
            // HELPBANNER followed by its index.
            loadPages(GameConfig.getSeatList(), "HELPBANNER");
        } else if (actionKey.equals("NEWHELP")) {
            view.postMessage("showEarnPopup", actionParams);
            // The same pattern for the earn popup: popup first, then each picture posted under the
            // slot tag plus its index.
            loadPages(GameConfig.getPlayerList(), LobbyScreen.TAG_EARN_SLOT_PICTURE);
        } else if (actionKey.equals("cyrolia_info")) {
            // The popup layer is refreshed before the item popup is shown.
            TeenPattiGame.getInstance().refreshPopupLayer(false);
            CyroLiaManager.getInstance().showItemPopup();
        } else if (actionKey.equals("cyrolia_info_close")) {
            CyroLiaManager.getInstance().hideItemPopup();
        } else if (actionKey.equals("submitAnswer")) {
            // The quiz screen's answer rides in the properties the server sent with the question.
            sendToServer(new QuizFeatureRequest(-1L, playerId, (QuizFeatureProperties) actionParams, 1));
        } else if (actionKey.equals("private_table_enter")) {
            // The code typed or kept is sent together with the session's server time.
            sendToServer(new GetPrivateTable(-1L, playerId, (String) actionParams, session.getServerTime(), 1, 0));
        } else if (actionKey.equals("ABOUTEVENTNN")) {
            view.postMessage("onShowAboutUsPopup", null);
        } else if (VIEW_TAGS.contains(actionKey)) {
            // Checked last; a key that matches no branch and is not in the set does nothing here
            // beyond the base class's handling.
            view.postMessage(actionKey, actionParams);
        }
    }

    /**
     * Asks the server for a seat; it answers with the table to join (handled by onTableAssigned).
     */
    private void playNow(int templateId, int challengeId) {
        // Unlike onCreate and onUnknownMessage, this refreshes the popup layer with true before
        // the request goes out.
        TeenPattiGame.getInstance().refreshPopupLayer(true);
        AccountDetailResponse account = session.getAccountDetails();
        // Example: playNow(0, 0) sends template 0 with the following flag true, and playNow(12, 0)
        // sends template 12 with it false; challengeId is the last argument, and the chips stack
        // is 0 without account details.
        sendToServer(new FindMeAGame(-1L, session.getPlayerId(), templateId, templateId == 0,
                account != null ? account.getChipsStack() : 0L, true, 1, false, 0, false, challengeId));
    }

    /**
     * Downloads the pages of the how-to-play or how-to-earn popup (the addresses LoginFlow kept);
     * each reaches the lobby as the tag with its index.
     */
    private void loadPages(List pages, String tag) {
        // A null list loads nothing; indices start at 0, so three pages post under tag0, tag1 and
        // tag2.
        for (int i = 0; pages != null && i < pages.size(); i++) {
            final String page = tag + i;
            PlayerImage picture = new PlayerImage(PlayerImage.directUrlPlayerId, -4701L, String.valueOf(pages.get(i)));
            // page is a fresh final variable each pass, so each callback posts its pixmap under
            // its own index, whenever that download completes.
            picture.setCallback(slice -> view.postMessage(page, slice.getPixmap()));
            picture.startDownload();
        }
    }

    // The scratch card widgets report to the lobby through these.

    public void onStoreItemClick(int index) {
        // The index is passed through unchanged as the payload.
        view.postMessage("scStoreItemInfoClick", index);
    }

    public void onSheenCompleted() {
        view.postMessage("SCLastSheenCompleted", null);
    }

    public void onScratchStarted() {
        view.postMessage("scOnScratchStrated", null);
    }

    /** The card is revealed: the lobby opens the scratch screen's result (which tells the server). */
    public void onScratchCompleted(boolean auto) {
        // The auto flag is passed through unchanged as the payload.
        view.postMessage("scOnScratchComleted", auto);
    }
}
