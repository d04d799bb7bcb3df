/*
 * Runs a card table screen: on creation it either rejoins the stored current table or enters the
 * private table held in TableSession. Each server message that reaches onUnknownMessage is first
 * passed to GameMessageRouter, then, by its class ID, stored in the session, posted to
 * GamePlayScreen under a tag, or both. Player input comes back through dispatchAction, which lets
 * BaseController see every key first and then turns pack, chaal and show into GamePlayMessage
 * turns through sendTurnAction, and other keys into requests or screen calls. The side-show
 * requester's ID is shared state between the incoming request and the popup's yes/no answer, so an
 * answer only makes sense after a request has arrived.
 */
package app.controller;

import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.lucky7.ui.GameMessageRouter;
import app.message.AccountDetailResponse;
import app.message.CcdChangeCardBtnClickResponse;
import app.message.Chat;
import app.message.CloseBuyTimePopup;
import app.message.CurrentTableInfo;
import app.message.FindMePrivateTable;
import app.message.GamePlayMessage;
import app.message.GameSetup;
import app.message.GetBattleLeaderBoard;
import app.message.GetBattlePrizes;
import app.message.GetLastBattleDet;
import app.message.GetPlayerBattleRequest;
import app.message.GetTournamentLeaderBoard;
import app.message.HBetWinAmount;
import app.message.JackpotWinner;
import app.message.PaymentCompleteResponse;
import app.message.PaymentInitResponse;
import app.message.PlayerBattleDetails;
import app.message.ReBuyResponse;
import app.message.RequestRewardStore;
import app.message.SDButton;
import app.message.SDStreakDetail;
import app.message.Setup;
import app.message.ShowCardsRequest;
import app.message.ShowdownEntryPopup;
import app.message.SideShowRequest;
import app.message.SideShowResponse;
import app.message.SwitchBackMenuRequest;
import app.message.SwitchTable;
import app.message.TableInfo;
import app.message.TableState;
import app.message.TakeToLobby;
import app.message.UseTimeCardRequest;
import app.message2.BaseMessage;
import app.ui.PixmapSlice;
import app.ui.PlayerView.PlayerState;

import analytics2.GameState;
import analytics2.GameState.PlayerAction;
import core.TableSession;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Controller for the table. It joins the table on creation, turns the table messages into
 * GamePlayScreen tags and sends the player's actions: pack, chaal, show, side show, leave and
 * switch table.
 */
public class GameScreenController extends BaseController {
    /**
     * The same object handed to BaseController as its view, kept with its GamePlayScreen type so
     * this class can call getBetAmount, endMyTurn, changeBet and the popup methods.
     */
    private GamePlayScreen screen;
    /** The player who asked for the side show the popup answers. */
    private long sideShowFrom;

    /**
     * Builds the screen on the game singleton and routes it through the private constructor, so
     * one instance serves both as the base view and as the typed field.
     */
    public GameScreenController(Map params) {
        this(new GamePlayScreen(TeenPattiGame.getInstance()), params);
    }

    private GameScreenController(GamePlayScreen screen, Map params) {
        // The typed field is assigned only after the superclass constructor has returned.
        super(screen, params);
        this.screen = screen;
    }

    /**
     * "sendSetup" rejoins the table stored as the current table; "tableIndex" enters the private
     * table that LoginFlow stored in TableSession.
     */
    @Override
    public void onCreate() {
        // The popup layer is refreshed with false and the pending message queue is flushed before
        // any join request goes out.
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        TeenPattiGame.messageHandler.onEvent("flushMessageQueue", null);
        // A sendSetup entry is read through a Boolean cast; a missing or false flag falls through
        // to the tableIndex check, and with neither key onCreate sends nothing.
        if (params != null && params.containsKey("sendSetup") && (Boolean) params.get("sendSetup")) {
            CurrentTableInfo table = session.getCurrentTableInfo();
            // With no current table stored in the session, -1 is sent as the table ID.
            sendToServer(new Setup(table != null ? table.getTableId() : -1, session.getPlayerId(), true, 0));
        } else if (params != null && params.containsKey("tableIndex")) {
            // Only the presence of tableIndex is checked, never its value; the table ID, template
            // ID and short URL all come from the TableSession singleton.
            sendToServer(new FindMePrivateTable(TableSession.getInstance().getTableId(), session.getPlayerId(),
                    TableSession.getInstance().getTemplateId(), TableSession.getInstance().getShortUrl()));
        }
    }

    /**
     * The turn message carries the amount the action panel shows: none for a pack, the chosen
     * chaal or raise otherwise. A side show keeps the turn open until the other player answers.
     */
    public void sendTurnAction(int actionType, boolean sideShow) {
        // Example: a pack sends a bet of 0 whatever the panel shows; a bet, raise, show or side
        // show sends the screen's current getBetAmount.
        long bet = actionType == PlayerAction.PACK.getCode() ? 0 : screen.getBetAmount();
        sendToServer(new GamePlayMessage(screen.tableId, session.getPlayerId(), actionType, bet));
        // The router gets a name for the action: pack, show or sideshow for those codes, and chal
        // for every other code, including both bet and raise.
        GameMessageRouter.getInstance().onActionSent(actionType == PlayerAction.PACK.getCode() ? "pack"
                : actionType == PlayerAction.SHOW.getCode() ? "show" : actionType == PlayerAction.SIDE_SHOW.getCode() ? "sideshow" : "chal");
        // Only the side-show path passes true; every other caller ends the turn on screen right
        // after the message is sent.
        if (!sideShow) {
            screen.endMyTurn();
        }
    }

    /** After a win the streak button shows the count the session keeps. */
    public void updateSdBtnAfterWin(int buttonState) {
        // The state value goes to the screen unchanged; this method stores nothing in the session.
        screen.postMessage("sdButtonState", buttonState);
    }

    /** The showdown bonus popup closed: the streak button comes back. */
    public void sendSdbButton() {
        // Nothing is posted while the session holds no SDButton, that is, before any streak button
        // message has been stored by onUnknownMessage.
        if (session.getSdButton() != null) {
            screen.postMessage("sdButton", session.getSdButton());
        }
    }

    public void onSdbBreakTooltipClosed() {
        // Closing the streak break tooltip hides the streak display by posting sdHide with no
        // payload.
        screen.postMessage("sdHide", null);
    }

    /** The table's rules image, asked for by the information popup. */
    @Override
    public void onPixmapReady(PixmapSlice pixmapSlice) {
        // Only a slice whose end frame equals this marker is taken as the rules image; every other
        // slice falls back to BaseController's handling.
        if (pixmapSlice.getEndFrame() == -4600L) {
            screen.postMessage("helpinfo", pixmapSlice.getPixmap());
        } else {
            super.onPixmapReady(pixmapSlice);
        }
    }

    @Override
    public void onBackKeyPressed() {
        // A popup on top takes the back key first; otherwise the back-to-lobby menu opens and asks
        // the server for its switch options.
        if (!GameState.popScreen()) {
            // The menu opens before the request is sent, so it is already on screen while the
            // server's answer is awaited; that answer arrives in onUnknownMessage as
            // switchBackMenu.
            screen.showBackMenu();
            sendToServer(new SwitchBackMenuRequest(screen.tableId, session.getPlayerId()));
        }
    }

    @Override
    protected void onUnknownMessage(BaseMessage messageObject) {
        // Every incoming message refreshes the popup layer and is logged before any routing.
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        GameState.logDebug(screenName + " : onSocketMessage = " + messageObject.toString());
        // The mini-game router reads the table, status and result messages too.
        GameMessageRouter.getInstance().dispatch(messageObject);
        // Case labels are message class IDs; where a case casts, the ID is that class's. Some
        // cases only store the message in the session (TableState, ShowdownEntryPopup,
        // SDStreakDetail), many only post it, and several do both so that later readers of the
        // session see the same object the screen was given. Unmatched IDs fall to default with no
        // further action.
        switch (messageObject.getClassID()) {
            case 4194317:
                // Stored before posting, so session readers and the screen hold the same
                // TableInfo.
                session.setTableInfo((TableInfo) messageObject);
                screen.postMessage("tableInfo", messageObject);
                break;
            case 4194318:
                screen.postMessage("tableSeats", messageObject);
                break;
            case 4194323:
                screen.postMessage("gameStatus", messageObject);
                break;
            case 4194322:
                // The current game is stored before the screen receives gameSetup.
                session.setCurrentGame((GameSetup) messageObject);
                screen.postMessage("gameSetup", messageObject);
                break;
            case 4194305:
                screen.postMessage("playerTurn", messageObject);
                break;
            case 4194307:
                screen.postMessage("gamePlayNotif", messageObject);
                break;
            case 4194310:
                screen.postMessage("showCards", messageObject);
                break;
            case 4194311:
                // The requester is kept for the popup's answer in dispatchAction; a later request
                // overwrites it.
                sideShowFrom = ((SideShowRequest) messageObject).getFromUser();
                screen.postMessage("sideShowRequest", messageObject);
                break;
            case 4194328:
                screen.postMessage("potWinners", messageObject);
                break;
            case 4194324:
                screen.postMessage("seatBalance", messageObject);
                break;
            case 4194370:
                screen.postMessage("switchBackMenu", messageObject);
                break;
            case 2097226:
                screen.postMessage("chat", messageObject);
                break;
            case 4194333:
                screen.postMessage("smile", messageObject);
                break;
            case 4194347:
                // Stored in the session as well as posted, so it can be read after the screen has
                // shown it.
                session.setHBetWinAmount((HBetWinAmount) messageObject);
                screen.postMessage("hBetWin", messageObject);
                break;
            case 4194363:
                // Stored so sendSdbButton can re-post the same button when the showdown bonus
                // popup closes.
                session.setSdButton((SDButton) messageObject);
                screen.postMessage("sdButton", messageObject);
                break;
            case 4194364:
                screen.postMessage("sdBroken", messageObject);
                break;
            case 4194343:
                screen.postMessage("dealConfig", messageObject);
                break;
            case 4194344:
                screen.postMessage("jackpotSideshow", messageObject);
                break;
            case 4194375:
                screen.postMessage("tip", messageObject);
                break;
            case 12582913:
                // The stored battle details supply the battle ID that the NLBATTLE_ keys in
                // dispatchAction send.
                session.setPlayerBattleDetails((PlayerBattleDetails) messageObject);
                screen.postMessage("battleState", messageObject);
                break;
            case 12582919:
                screen.postMessage("battleWinner", messageObject);
                break;
            case 12582916:
                screen.postMessage("battleLeaderboard", messageObject);
                break;
            case 12582917:
                screen.postMessage("battlePrizes", messageObject);
                break;
            case 4194353:
                // The whole response is kept in the session alongside a separate attempts counter
                // seeded from it.
                session.setCcdResponse((CcdChangeCardBtnClickResponse) messageObject);
                // the card window counts the attempts left down with each card picked
                session.setCcdAttemptsLeft(((CcdChangeCardBtnClickResponse) messageObject).getAttemptsLeft());
                screen.postMessage("ccdButton", messageObject);
                break;
            case 4194355:
                screen.postMessage("ccdCard", messageObject);
                break;
            case 4194346:
                screen.postMessage("variationSelected", messageObject);
                break;
            case 4194340:
                screen.postMessage("rewardDetails", messageObject);
                break;
            case 4194341:
                screen.postMessage("rewardWinner", messageObject);
                break;
            case 4194342:
                session.setJackpotWinner((JackpotWinner) messageObject);
                screen.postMessage("jackpotWinner", messageObject);
                break;
            case 4194319:
                session.setTableState((TableState) messageObject);
                break;
            case 2097236:
                // the store at the table, as the lobby opens it
                Map store = new HashMap();
                store.put("keyPaymentShopResponse", messageObject);
                // The same two-key map the lobby builds for its shop answer, here with no wall ad.
                store.put("keyPaymentWallAd", null);
                screen.postMessage("showShopWindow", store);
                break;
            case 2097235:
                // Payment start and completion go to BaseController's shared handlers, as they do
                // in the lobby.
                onPaymentInitiated((PaymentInitResponse) messageObject);
                break;
            case 2097166:
                handlePaymentCompleteResponse((PaymentCompleteResponse) messageObject);
                break;
            case 2097242:
                // the reward store over the table, with the player's reward points
                AccountDetailResponse account = session.getAccountDetails();
                // The payload is a three-element list: the store message, the reward points (0
                // when no account details are held) and false, where the lobby instead passes
                // whether the store is being visited for the first time.
                screen.postMessage("showRewardsStoreWindow", Arrays.asList(messageObject, account != null ? account.getRewardPoints() : 0L, false));
                break;
            case 2097238:
                // No payload; the screen opens its buy-time window, the same tag the
                // btnRewardTimer key posts.
                screen.postMessage("buyTime", null);
                break;
            case 2097240:
                screen.postMessage("timeCardUsed", messageObject);
                break;
            case 4194339:
                screen.postMessage("rewardTimeout", messageObject);
                break;
            case 4194367:
                screen.postMessage("sdReset", messageObject);
                break;
            case 14680065:
                screen.postMessage("shareWorthy", messageObject);
                break;
            case 4194362:
                // Only stored; no screen tag is posted for this message here.
                session.setShowdownEntry((ShowdownEntryPopup) messageObject);
                break;
            case 3145752:
                session.setStreakDetail((SDStreakDetail) messageObject);
                break;
            case 7340039:
                screen.postMessage("tourLeaderboard", messageObject);
                break;
            case 7340052:
                screen.postMessage("trnRebuy", messageObject);
                break;
            case 7340059:
                screen.postMessage("trnTopup", messageObject);
                break;
            case 7340056:
                // the rebuy's result; the chips come with the account and the seats
                TeenPattiGame.messageHandler.onEvent("showToast", ((ReBuyResponse) messageObject).isStatus() ? "Rebuy done" : "Rebuy failed");
                break;
            case 4194329:
                // A boot out reaches the lobby with the flag its controller shows the popup for.
                Map data = new HashMap();
                data.put("bootBool", ((TakeToLobby) messageObject).isBootout());
                // The lobby's onCreate removes bootBool and shows the boot-out notice only when
                // its value is Boolean.TRUE.
                TeenPattiGame.getInstance().showScreenWithData(LobbyScreenController.class, data);
                break;
            // IDs not listed here have already been handed to the router and logged above.
            default:
                break;
        }
    }

    @Override
    public void dispatchAction(String actionKey, Object actionParams) {
        // BaseController sees every key first; keys this class does not match, such as
        // BTN_BUYCHIPS sent by store_backmenu, are acted on by it alone.
        super.dispatchAction(actionKey, actionParams);
        if (actionKey.equals("pack")) {
            // A pack ends the turn at once. A chaal is sent as a raise when the bet index is above
            // 0 and as a plain bet at index 0.
            sendTurnAction(PlayerAction.PACK.getCode(), false);
        } else if (actionKey.equals("chal")) {
            // A raised amount is a raise; the turn's first amount is the plain chaal.
            sendTurnAction(screen.getBetIndex() > 0 ? PlayerAction.RAISE.getCode() : PlayerAction.BET.getCode(), false);
        } else if (actionKey.equals("show")) {
            // When a current turn exists and its isShow is false, the button sends a side show and
            // keeps the turn open; with no current turn, or isShow true, it sends a show and ends
            // the turn.
            if (screen.getCurrentTurn() != null && !screen.getCurrentTurn().isShow()) {
                sendTurnAction(PlayerAction.SIDE_SHOW.getCode(), true);
            } else {
                sendTurnAction(PlayerAction.SHOW.getCode(), false);
            }
        } else if (actionKey.equals("plus")) {
            // Plus and minus step the panel's bet by one position; the amount actually sent is
            // read from the screen when the turn action goes out.
            screen.changeBet(1);
        } else if (actionKey.equals("minus")) {
            screen.changeBet(-1);
        } else if (actionKey.equals("seefromPlayerview")) {
            // Asks the server for the player's own cards at this table.
            sendToServer(new ShowCardsRequest(screen.tableId, session.getPlayerId()));
        } else if (actionKey.equals("popup_yes") || actionKey.equals("popup_no")) {
            // Yes sends 1 and no sends 0, addressed to sideShowFrom as stored by the last
            // side-show request.
            sendToServer(new SideShowResponse(screen.tableId, session.getPlayerId(), sideShowFrom,
                    actionKey.equals("popup_yes") ? 1 : 0));
        } else if (actionKey.equals("chat_btn")) {
            screen.showChat();
        } else if (actionKey.equals("chattextfield")) {
            // Free text from the field goes with message ID 0 and an empty name, unlike the
            // ready-made messages, which carry their own ID and name.
            sendToServer(new Chat(screen.tableId, session.getPlayerId(), 0, (String) actionParams, 0, 0, ""));
        } else if (actionKey.equals("chatmessage")) {
            // A ready-made message of the chat list (the server's predefined messages).
            app.message.MessageDetails message = (app.message.MessageDetails) actionParams;
            sendToServer(new Chat(screen.tableId, session.getPlayerId(), 0, message.getMsg(), message.getMsgId(), 0,
                    message.getMsgName()));
        } else if (actionKey.equals("onSDBPopupForceClose")) {
            // A forced close of the showdown bonus popup re-posts the stored streak button, as a
            // normal close does.
            sendSdbButton();
        } else if (actionKey.equals("chat_mute_icon")) {
            screen.showChatMute();
        } else if (actionKey.equals("emoticons_btn")) {
            screen.showEmoticons();
        } else if (actionKey.equals("SettingPlayerState")) {
            // The player's own seat state, which the table's popups read.
            session.setMyState((PlayerState) actionParams);
            screen.postMessage(actionKey, actionParams);
        } else if (actionKey.equals("exit_to_lobby")) {
            // Leaving for the lobby goes through the base class's join request with true.
            sendTableJoinRequest(true);
        } else if (actionKey.equals("switchTable") || actionKey.equals("Button_ChallengePlayInGame")) {
            // The new table is of the same kind; a pot limit of 0 is a no-limit table. A challenge
            // accepted at the table is played at the next one.
            TableInfo info = screen.tableInfo;
            // No request is sent without table info, so a switch pressed before the first
            // tableInfo message does nothing.
            if (info != null) {
                // Example: a pot limit of 500 sends true and 0 sends false; the last argument is 0
                // for a plain switch and the session's purchase state for a challenge.
                sendToServer(new SwitchTable(info.getTableId(), session.getPlayerId(), info.getPotLimit() > 0, 0,
                        info.isPremium(), info.getTemplateId(), 0, actionKey.equals("switchTable") ? 0 : (int) session.getPurchaseState()));
            }
        } else if (actionKey.equals("info_backmenu")) {
            screen.showInformationPopup(false, false);
        } else if (actionKey.equals("settings_backmenu")) {
            screen.showSettings();
        } else if (actionKey.equals("store_backmenu")) {
            // Re-enters dispatchAction with BTN_BUYCHIPS, which this class does not match, so only
            // the base class acts on it.
            dispatchAction("BTN_BUYCHIPS", null);
        } else if (actionKey.equals("purchasingRewardTime")) {
            // The chosen reward-time item goes to the base class's shop handling unchanged.
            shopItemClicked(actionParams);
        } else if (actionKey.equals("btnRewardTimer")) {
            screen.postMessage("buyTime", null);
        } else if (actionKey.equals("buy_time_use_timecard")) {
            // Uses a time card at this table; the screen later receives timeCardUsed when the
            // server answers.
            sendToServer(new UseTimeCardRequest(screen.tableId, session.getPlayerId(), 1));
        } else if (actionKey.equals("buyTimePopupClosed")) {
            sendToServer(new CloseBuyTimePopup(screen.tableId, session.getPlayerId(), 1));
        } else if (actionKey.equals("clickedRewardMeter")) {
            // Uses -1 as the table ID, as the lobby does for its reward store request.
            sendToServer(new RequestRewardStore(-1L, session.getPlayerId(), 0, 1));
        } else if (actionKey.equals("TOUR_BUTTON")) {
            // The tournament panel's leaderboard: the server answers with the standings.
            TableInfo info = screen.tableInfo;
            // As with switching, nothing is sent until table info has arrived.
            if (info != null) {
                sendToServer(new GetTournamentLeaderBoard(info.getTableId(), session.getPlayerId(), info.getTournamentId(), 1));
            }
        } else if (actionKey.equals("NLBATTLE_Timer_Ends")) {
            // The battle's time is up: the server answers with the battle's new state.
            sendToServer(new GetPlayerBattleRequest(screen.tableId, session.getPlayerId(), 1));
        } else if (actionKey.startsWith("NLBATTLE_") && session.getPlayerBattleDetails() != null) {
            // The battle panel's standings, prizes and last result, for the battle the server named.
            long trnId = session.getPlayerBattleDetails().getBattleDetails().getTrnId();
            // Order matters: NLBATTLE_Timer_Ends is matched before the prefix branch, so it never
            // reaches this one. Other NLBATTLE_ keys are ignored while no battle details are
            // stored, and prefixed keys other than these three send nothing.
            if (actionKey.equals("NLBATTLE_TOUR_BUTTON")) {
                sendToServer(new GetBattleLeaderBoard(screen.tableId, session.getPlayerId(), trnId, 1));
            } else if (actionKey.equals("NLBATTLE_btn_prize")) {
                sendToServer(new GetBattlePrizes(screen.tableId, session.getPlayerId(), trnId, 1));
            } else if (actionKey.equals("NLBATTLE_battle_result")) {
                sendToServer(new GetLastBattleDet(screen.tableId, session.getPlayerId(), trnId));
            }
        }
    }
}
