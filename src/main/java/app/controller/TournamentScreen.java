/*
 * Controller for the tournament lobby. onCreate sets a per-player flag and requests the tournament
 * list. Replies arrive in onUnknownMessage, which branches on the message's class id to handle
 * bonus claims, payments, tournament results, history and the list. The list handler posts the
 * list to the current screen, applies any boot-out state from params, and starts image downloads
 * for up to three tournaments; history replies start icon downloads. onPixmapReady routes each
 * finished image to the view by its request id. dispatchAction turns lobby buttons into entry,
 * help, history, shop and scratch-card requests.
 */
package app.controller;

import app.config.GameConfig;

import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;
import app.lobby.TournamentLobby;

import app.core.GlobalData;

import app.ui.DailyBonusPopup;
import app.ui.PixmapSlice;

import analytics2.GameState;
import analytics2.PlayerImage;
import analytics2.PreferenceStore;

import app.message.AccountDetailResponse;
import app.message.BonusInfo;
import app.message.Claim;
import app.message.ClaimDetailResponse;
import app.message.EventProcessingMessageRequest;
import app.message.GetTournamentHistory;
import app.message.GetTournamentList;
import app.message.PaymentCompleteResponse;
import app.message.PaymentInitResponse;
import app.message.TournamentDetails;
import app.message.TournamentHistoryDetails;
import app.message.TournamentHistoryDetailsList;
import app.message.TournamentList;

import app.message2.BaseMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TournamentScreen extends BaseController {
    /**
     * Prefix for tournament image names; the id and language suffix are appended, e.g.
     * Tournament42_hi.
     */
    public static String tournamentPrefix = "Tournament";


    /**
     * Create a new controller.
     */

    public TournamentScreen(Map params) {
        super(new TournamentLobby(TeenPattiGame.getInstance()), params);
    }

    /**
     * Handles a pending boot-out once: a true bootBool calls handleBootedOut with the
     * bootBoolisPremium value (false when missing), then removes bootBool so later lists don't
     * repeat it. An expired bonus then sends a Claim request without the hard-boot sound and
     * clears the expired flag.
     */
    private void applyBootState() {
        if (params != null) {
            if (params.containsKey("bootBool")) {
                if ((Boolean) params.get("bootBool")) {
                    if (params.containsKey("bootBoolisPremium")) {
                        if ((Boolean) params.get("bootBoolisPremium")) {
                            handleBootedOut(true);
                        } else {
                            handleBootedOut(false);
                        }
                    } else {
                        handleBootedOut(false);
                    }
                    params.remove("bootBool");
                }
            }
        }
        if (GlobalData.getInstance().isBonusExpired()) {
            sendLobbyRequest(false);
            GlobalData.getInstance().setBonusExpired(false);
        }
    }

    private void sendTournamentListRequest() {
        // The popup layer is refreshed with true before the request; onUnknownMessage refreshes it
        // with false when a message arrives.
        TeenPattiGame.getInstance().refreshPopupLayer(true);
        GetTournamentList mTourList = new GetTournamentList(0L, session.getPlayerId(), 1);
        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", mTourList);
    }

    private void sendLobbyRequest(boolean isHardBoot) {
        // Only a hard boot plays the click sound, enables DailyBonusPopup sounds and refreshes the
        // popup layer; the Claim is sent either way.
        if (isHardBoot) {
            DailyBonusPopup.playSounds = true;
            GameHelper.playSound("button_click");
            TeenPattiGame.getInstance().refreshPopupLayer(true);
        }
        Claim mClaimMessage = new Claim(0L, session.getPlayerId(), 1);
        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", mClaimMessage);
    }

    private void storePoolTime(int poolTime) {
        // A zero interval is ignored, so the stored pooltime keeps its last nonzero value.
        if (poolTime == 0)
            return;
        PreferenceStore.setInt(GameHelper.gameName, "pooltime", poolTime);
    }

    private void showTournamentHistory(TournamentHistoryDetailsList tournamentHistoryMessage) {
        String txtrName = "_en";
        // pendingCount is set to the number of rows before any icon download starts.
        pendingCount = tournamentHistoryMessage.getTrnDetails().size();
        int state = GameConfig.getState();
        // States 0 to 3 pick a language suffix ending in .png; any other state keeps the initial
        // _en.
        switch (state) {
            case 0:
                txtrName = "_en.png";
                break;
            case 1:
                txtrName = "_hi.png";
                break;
            case 2:
                txtrName = "_mr.png";
                break;
            case 3:
                txtrName = "_gu.png";
                break;

        }
        for (int i = 0; i < tournamentHistoryMessage.getTrnDetails().size(); i++) {
            // Each row asks for an icon named after its tournament with request id i - 9701, e.g.
            // row 2 gets -9699, which onPixmapReady maps back to TOURHISTROYTAG2.
            PlayerImage avatarImage = new PlayerImage(PlayerImage.directUrlPlayerId,
                    i - 9701, "https://assets.cardgame.example/images/tournament/" +
                    ((TournamentHistoryDetails) tournamentHistoryMessage.getTrnDetails().get(i)).getName() + txtrName, "Tour_Histroy" + i, true);
            avatarImage.setCallback(this);
            avatarImage.startDownload();
        }

    }

    private void showTournamentList(TournamentList tournamentListMessage) {
        GlobalData.getInstance().getCurrentScreen().postMessage("Button_Tournaments", tournamentListMessage);
        int tourCount = tournamentListMessage.getTournamentDetList().size();
        // Only the first three tournaments get images, prize lists and saved joined flags; a list
        // of five is handled as three.
        if (tourCount > 3) {
            tourCount = 3;
        }
        Map participatingTourneys = new HashMap();
        // Filled with each tournament id as the loop goes; it is complete only when the last
        // card's requests are made, which is why setFilterNames is called only for i == tourCount
        // - 1.
        String[] filterString = new String[tourCount];
        for (int i = 0; i < tourCount; i++) {
            TournamentDetails tourDetails = (TournamentDetails) tournamentListMessage.getTournamentDetList().get(i);
            filterString[i] = "" + tourDetails.getTournamentId();
            // Stores the prize list under the tournament id cast to int.
            GameState.setCardsBySeat((int) tourDetails.getTournamentId(), tourDetails.getPrizeList());
            // The joined flag saved earlier is read now, before clearTourneyEntries below wipes
            // the store.
            boolean joinedBoolean = PreferenceStore.getTourneyBoolean("" + tourDetails.getTournamentId());
            participatingTourneys.put("" + tourDetails.getTournamentId(), joinedBoolean);
            String txtrName = "_en";
            int state = GameConfig.getState();
            // Here the suffix has no .png; it goes into the image name as is and is followed by
            // .png in the title and skin URLs.
            switch (state) {
                case 0:
                    txtrName = "_en";
                    break;
                case 1:
                    txtrName = "_hi";
                    break;
                case 2:
                    txtrName = "_mr";
                    break;
                case 3:
                    txtrName = "_gu";
                    break;

            }
            // The card image uses the URL from getImageUrl as given, with request id i - 7701;
            // card and title share one image name and use the tournament id as texture id.
            PlayerImage avatarImage = new PlayerImage(PlayerImage.directUrlPlayerId,
                    i - 7701, "https://assets.cardgame.example/images/tournament/" +
                    tourDetails.getImageUrl(), tournamentPrefix +
                    tourDetails.getTournamentId() + txtrName, true);
            avatarImage.setCallback(this);
            avatarImage.setTextureId(tourDetails.getTournamentId());
            avatarImage.configureCache(true, tourDetails.getImageUrl());
            avatarImage.startDownload();

            // Title image built from the tournament name, suffix and .png, with request id i -
            // 8701, e.g. -8700 for the second card.
            avatarImage = new PlayerImage(PlayerImage.directUrlPlayerId,
                    i - 8701, "https://assets.cardgame.example/images/tournament/" +
                    tourDetails.getName() + txtrName + ".png", tournamentPrefix +
                    tourDetails.getTournamentId() + txtrName, true);
            avatarImage.setCallback(this);
            avatarImage.setTextureId(tourDetails.getTournamentId());
            avatarImage.configureCache(true, tourDetails.getName() + txtrName + ".png");
            if (i == tourCount - 1)
                avatarImage.setFilterNames(filterString);
            avatarImage.startDownload();

            // Special tournaments also request a skin (i - 8801) and a prize skin (i - 8901);
            // neither sets a texture id.
            if (tourDetails.isSpecialTournament()) {
                avatarImage = new PlayerImage(PlayerImage.directUrlPlayerId,
                        i - 8801, "https://assets.cardgame.example/images/tournament/" +
                        tourDetails.getSpecialImage() + txtrName + ".png", tournamentPrefix +
                        tourDetails.getTournamentId() + txtrName, true);
                avatarImage.setCallback(this);
                avatarImage.configureCache(true, tourDetails.getSpecialImage() + txtrName + ".png");
                if (i == tourCount - 1)
                    avatarImage.setFilterNames(filterString);
                avatarImage.startDownload();
            }

            if (tourDetails.isSpecialTournament()) {
                avatarImage = new PlayerImage(PlayerImage.directUrlPlayerId,
                        i - 8901, "https://assets.cardgame.example/images/tournament/" +
                        tourDetails.getPrizeSpecialImage() + txtrName + ".png", tournamentPrefix +
                        tourDetails.getTournamentId() + txtrName, true);
                avatarImage.setCallback(this);
                avatarImage.configureCache(true, tourDetails.getPrizeSpecialImage() + txtrName + ".png");
                if (i == tourCount - 1)
                    avatarImage.setFilterNames(filterString);
                avatarImage.startDownload();
            }
        }
        // Every stored joined flag is cleared and only those of the tournaments just shown are
        // written back, so flags of tournaments past the first three or no longer listed are
        // dropped.
        PreferenceStore.clearTourneyEntries();
        for (String key : ((Set<String>) participatingTourneys.keySet())) {
            PreferenceStore.setTourneyBoolean(key, (Boolean) participatingTourneys.get(key));
        }
        // A true bootBool still in params calls handleBootedOut(false) and is removed so it runs
        // once.
        if (params != null) {
            if (params.containsKey("bootBool")) {
                if ((Boolean) params.get("bootBool")) {
                    handleBootedOut(false);
                    params.remove("bootBool");
                }
            }
        }
    }

    private void openTournamentLobby() {
        TeenPattiGame.getInstance().showScreen(LobbyScreenController.class);
    }

    @Override
    public void onBackKeyPressed() {
        // With no screen to pop and no native popup, the back key opens the lobby screen rather
        // than an exit popup.
        if (!GameState.popScreen()) {
            if (GlobalData.getInstance().getNativePopupCount() > 0) {
                TeenPattiGame.messageHandler.onEvent("removeNativePopup", null);
            } else {
                openTournamentLobby();
            }
        }
    }

    @Override
    protected void onNoLimitGameProcessed(AccountDetailResponse messageObject) {
        super.onNoLimitGameProcessed(messageObject);
        // The bonus and reward times from the response are saved before player details and time
        // left are sent.
        PreferenceStore.setBonusTime(messageObject.getTimeDuration());
        PreferenceStore.setRewardTime(messageObject.getRewardMeterExpiry());
        sendPlayerDetails();
        sendTimeLeft();
    }

    @Override
    protected void onUnknownMessage(BaseMessage messageObject) {
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        if (GlobalData.getInstance().getSoundState()) {
            return;
        }
        GameState.logDebug(screenName + " : onSocketMessage = " + messageObject.toString());
        switch (messageObject.getClassID()) {

            case 2097158:
                ClaimDetailResponse claimMessage = (ClaimDetailResponse) messageObject;
                // Only a positive chip stack creates a bonus; chip stack and gold chips are cast
                // to int, so values above Integer.MAX_VALUE wrap.
                if (claimMessage.getChipsStck() > 0L) {
                    BonusInfo mBonusInfo = new BonusInfo(claimMessage.getPlayerID(), claimMessage.getReceiverID(), 4L,
                            1, (int) claimMessage.getChipsStck(), (int) claimMessage.getGoldChips(), claimMessage.getForceToken(),
                            claimMessage.getStatusPoint(), claimMessage.getMultiplier(), claimMessage.getPreviousChips(),
                            claimMessage.getPreviodforceToken());
                    // The session list is reused unless null or empty; after the add it holds at
                    // least one entry, so the game is always marked active here.
                    List couponList = session.getCouponList() == null || session.getCouponList().isEmpty() ? new ArrayList()
                            : session.getCouponList();
                    couponList.add(mBonusInfo);
                    session.setGameActive(couponList.size() > 0);
                    session.setCouponList(couponList);
                    showDailyBonusWindow();
                }
                break;
            case 2097166:
                handlePaymentCompleteResponse((PaymentCompleteResponse) messageObject);
                break;
            case 2097235:
                onPaymentInitiated((PaymentInitResponse) messageObject);
                break;
            case 7340043:
                // a tournament of the player ended: its rank and prize
                GlobalData.getInstance().getCurrentScreen().postMessage("7340043", messageObject);
                break;
            case 7340054:
                // The history list is posted to the current screen before its icons are requested.
                GlobalData.getInstance().getCurrentScreen().postMessage("tour_histroy", messageObject);
                showTournamentHistory((TournamentHistoryDetailsList) messageObject);
                break;
            case 7340035:

                TournamentList tourListMesssage = (TournamentList) messageObject;
                // Each tournament's time left is lowered by 3000 before the list is posted or
                // shown, e.g. 60000 becomes 57000.
                for (int i = 0; i < tourListMesssage.getTournamentDetList().size(); i++) {
                    long timeleft = ((TournamentDetails) tourListMesssage.getTournamentDetList().get(i)).getTimeLeft();
                    ((TournamentDetails) tourListMesssage.getTournamentDetList().get(i)).setTimeLeft(timeleft - 3000L);
                }
                storePoolTime(tourListMesssage.getPollInterval());
                GlobalData.getInstance().getCurrentScreen().postMessage("tourList", tourListMesssage);
                // Boot state is applied before showTournamentList requests the images.
                applyBootState();
                showTournamentList(tourListMesssage);
                break;
            default:
                break;
        }
    }

    @Override
    public void dispatchAction(String actionKey, Object actionParams) {
        // The base controller sees every action first; the key is then tested by three separate
        // chains, so it can match one branch in each.
        super.dispatchAction(actionKey, actionParams);
        if (actionKey.equals("tour_prizes")) {
            GlobalData.getInstance().getCurrentScreen().postMessage("tour_prizes", actionParams);
        } else if (actionKey.equals("tour_play") || actionKey.equals("tour_join")
                || actionKey.equals("tour_rejoin")) {
            Map myMap = (Map) actionParams;
            TournamentDetails tourDetails = (TournamentDetails) myMap.get(TournamentDetails.class.getSimpleName());
            // tour_play passes false with the plain entry fee; join and rejoin pass true, using
            // getEntryFee for chip type 4 and getEntryFeeInRegChips for any other type.
            if (actionKey.equals("tour_play")) {
                handleTournamentEntry(tourDetails.getTournamentId(), tourDetails.getEntryFee(), false);
            } else {
                if (tourDetails.getEntryFeeChipType() == 4) {
                    handleTournamentEntry(tourDetails.getTournamentId(), tourDetails.getEntryFee(), true);
                } else {
                    handleTournamentEntry(tourDetails.getTournamentId(), tourDetails.getEntryFeeInRegChips(), true);
                }
                // A rejoin also tracks a RebuyTournament event carrying the tournament id.
                if (actionKey.equals("tour_rejoin")) {
                    Map eventMap = new HashMap();
                    eventMap.put("st1", "TournamentLobby");
                    eventMap.put("n", "RebuyTournament");
                    eventMap.put("v", "" + tourDetails.getTournamentId());
                    trackEvent(eventMap);
                }
            }
        } else if (actionKey.equals("tour_help")) {
            showTourHelp();
        } else if (actionKey.equals("tour_histroy")) {
            TeenPattiGame.getInstance().refreshPopupLayer(true);
            GetTournamentHistory mTourReq = new GetTournamentHistory(-1L,
                    GlobalData.getInstance().getPlayerId());
            TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", mTourReq);
        }
        if (actionKey.equals("TRYINGLOBBY")) {
            TeenPattiGame.getInstance().showScreen(LobbyScreenController.class);
        } else if (actionKey.equals("shopItemClicked")) {
            shopItemClicked(actionParams);
        } else if (actionKey.equals("paymentTryAgainClicked")) {
            retryPaymentClicked();
        } else if (actionKey.equals("sendScratchCardRequest")) {
            String scratchCode = (String) actionParams;
            sendScratchCode(scratchCode);
        } else if (actionKey.equals("clickedScratchCard")) {
            openScratchCardWindow();
        } else if (actionKey.equals("takeToMainLobby")) {
            openTournamentLobby();
        } else if (actionKey.equals("failTxnEvnReq")) {
            // actionParams must be an Integer scratch card number or the cast fails; the request
            // carries the session's player id.
            long playerId = session.getPlayerId();
            int scratchCardNo = (Integer) actionParams;
            // The edition number is stored under a key built from the player id.
            int ieditionNo = PreferenceStore.getIntSameKey("FAILEDTXTET1_" + GlobalData.getInstance().getPlayerId());
            EventProcessingMessageRequest mObject = new EventProcessingMessageRequest(-1L, playerId, scratchCardNo, ieditionNo, 0);
            TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", mObject);
        }
        if (actionKey.equals("movetournamentlobby")) {
            // Shows this same screen class again and clears the session's fresh flag.
            TeenPattiGame.getInstance().showScreen(TournamentScreen.class);
            session.setFreshSession(false);
        }
    }

    @Override
    public void onCreate() {
        // Sets the per-player flag named by the player id plus "tableTournament" before
        // requesting the list.
        PreferenceStore.setFlagSameName((session.getPlayerId() + "tableTournament"), true);
        // The list request goes out before the tournament flag is set and the message queue is
        // flushed.
        sendTournamentListRequest();
        session.setTournamentEnabled(true);
        TeenPattiGame.messageHandler.onEvent("flushMessageQueue", null);
    }


    /**
     * The images asked for in showTournamentList and showTournamentHistory come back by request
     * id: i - 7701 the card, i - 8701 the localized title, i - 8801 the special skin, i - 8901 the
     * prize skin and i - 9701 the history icons, for card or row i.
     */
    @Override
    public void onPixmapReady(PixmapSlice slice) {
        super.onPixmapReady(slice);
        // The request id given to each PlayerImage comes back through getEndFrame; the ranges are
        // tested from lowest up, and each branch adds its offset back to recover i.
        long id = slice.getEndFrame();
        // E.g. -7700 falls in the last range and posts TOURBANNERTAG1; history, price skin and
        // skin tags carry the pixmap, while title and banner tags carry the whole slice.
        if (id >= -9701 && id < -8901) {
            view.postMessage("TOURHISTROYTAG" + (id + 9701), slice.getPixmap());
        } else if (id >= -8901 && id < -8801) {
            view.postMessage("TOURPRICESKINTAG" + (id + 8901), slice.getPixmap());
        } else if (id >= -8801 && id < -8701) {
            view.postMessage("TOURSKINTAG" + (id + 8801), slice.getPixmap());
        } else if (id >= -8701 && id < -7701) {
            view.postMessage("TOURTITLETAG" + (id + 8701), slice);
        } else if (id >= -7701 && id < -6701) {
            view.postMessage("TOURBANNERTAG" + (id + 7701), slice);
        }
    }
}
