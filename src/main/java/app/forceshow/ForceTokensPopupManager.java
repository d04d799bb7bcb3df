/*
 * Drives the force-token side panel and the one-off force popups from a lazily created shared
 * instance. initialize supplies the tween manager, skin and stage. attachTo builds the
 * ForceShowPanel on a group and pulls current values from GlobalData through refreshPopupValues,
 * and the setters then push single values into that panel. Most operations first check
 * isForceTokenAbEnabled, and panel calls are skipped while no panel exists. Side-show attempts are
 * counted per player in PreferenceStore.
 */
package app.forceshow;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import analytics2.GameState;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;

import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.lobby.TeenPattiGame;
import app.message.AccountDetailResponse;
import app.message.ForceTokenDetails;
import app.message.TableInfo;


import popup.ForceCardsPopup;
import popup.ForceShowPopup;
import popup.OutOfTokensPopup;
import popup.WantForcePopup;

import app.ui.BasePopup;
import app.ui.PlayerView;

import java.util.HashMap;
import java.util.Map;

public class ForceTokensPopupManager {
    /**
     * Lazily created by getInstance and then shared by all callers.
     */
    private static ForceTokensPopupManager instance;

    /**
     * Tween manager given to initialize; it animates popups in and runs the delayed tween in
     * checkMoreButtonVisibility.
     */
    private TweenManager assets;

    private Skin skin;
    private Stage stage;
    private boolean forceActive;
    /**
     * The side panel built by attachTo; it is null until then, and every other method checks for
     * null before using it.
     */
    private ForceShowPanel popup = null;
    /**
     * A value of -1 marks these as not yet set. The setters store them even when the feature is
     * off, so the getters still report the last value.
     */
    long forceValue = -1;
    int forceTokenType = -1;
    int forceTokenCount = -1;

    protected ForceTokensPopupManager() {
        forceActive = false;
    }

    public static ForceTokensPopupManager getInstance() {
        if (instance == null) {
            instance = new ForceTokensPopupManager();
        }

        return instance;
    }

    public void setPopupVisible(boolean show) {
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.showSideShow(show);
            }
        }
    }

    public void showPopup(String source, boolean origin) {
        // Node 7 is used when the friends infrastructure is enabled, otherwise 2; popupNode is
        // read only in the running-low case.
        showPopupForType(source, origin, FriendsInfraManager.getInstance().isFriendsInfraEnabled() ? 7 : 2);
    }

    /**
     * Needs initialize to have run first, because popups are built with the stored skin, added to
     * the stored stage and animated with the stored tween manager.
     */
    public void showPopupForType(String source, boolean origin, int popupNode) {
        if (!isForceTokenAbEnabled()) {
            return;
        }
        // This local popup is a separate one-off dialog; it does not replace the panel held in the
        // field of the same name.
        BasePopup popup;
        switch (source) {
            // Running low shows no popup. It sets a min bet of 5 and the profile id, refreshes the
            // popup layer, posts the invite message with popupNode to the current screen and sends
            // a tracking map; st3 is added only when table info exists.
            case "pTypeRunningLowTokens":
                GameState.setMinBet(5);
                GlobalData.getInstance().setProfileId("Force");
                TeenPattiGame.getInstance().refreshPopupLayer(true);
                GlobalData.getInstance().getCurrentScreen().postMessage("onSendInvtFrndRequest", popupNode); //code for invite friends
                Map hashMap = new HashMap();
                hashMap.put("st1", "ForceTokens");
                if (GlobalData.getInstance().getTableInfo() != null) {
                    hashMap.put("st3", "" + GlobalData.getInstance().getTableInfo().getForceToken());
                }
                hashMap.put("n", "ForceLow");
                TrackingUtility.sendMap(hashMap);
                popup = null;
                break;
            case "pTypeOutOfForceTokens":
                popup = new OutOfTokensPopup(skin, source);
                break;
            case "pTypeOutOfForceTokensFS":
                popup = new OutOfTokensPopup(skin, source);
                break;
            case "pTypeForceShow":
                popup = new ForceShowPopup(skin, forceTokenCount, forceValue);
                break;
            case "pTypeForceCardUseConfirm":
                popup = new ForceCardsPopup(skin, source);
                break;
            case "pTypeWantForceTokens":
                popup = new WantForcePopup(skin);
                break;
            default:
                popup = null;
                break;
        }
        // Running low and pTypeBonus are excluded because neither builds a popup. A popup built by
        // one of the cases above is shown, animated in and added to the stage, and the lobby
        // screen becomes its listener when it is the current screen.
        if (!"pTypeBonus".equals(source) && !"pTypeRunningLowTokens".equals(source)) {
            popup.show(true, false);
            popup.animateIn(assets);
            stage.addActor(popup);
            if (GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen) {
                popup.setListener((LobbyScreen) GlobalData.getInstance().getCurrentScreen());
            }
        }
    }

    public void setPopupEnabled(boolean flag) {
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.showWantTokens(flag);
            }
        }
    }

    /**
     * Copies the account's force token into forceValue and the table's force token into
     * forceTokenCount. It then passes getMaxTimesTokenUsed, getForceTokenUsed,
     * getForceCardpopupCount and getWantforcetokentype to the panel setters; each source is
     * skipped when GlobalData returns null for it.
     */
    public void refreshPopupValues() {
        if (isForceTokenAbEnabled()) {
            AccountDetailResponse account = GlobalData.getInstance().getAccountDetails();
            if (account != null) {
                setForceValue(account.getForceToken());
            }

            TableInfo tableInfo = GlobalData.getInstance().getTableInfo();
            if (tableInfo != null) {
                setForceTokenCount(tableInfo.getForceToken());
            }

            ForceTokenDetails forceTokenDetails = GlobalData.getInstance().getForceTokenDetails();
            if (forceTokenDetails != null) {
                setWantedTokens(forceTokenDetails.getMaxTimesTokenUsed());
                setMinimumTokens(forceTokenDetails.getForceTokenUsed());
                setTokensNeeded(forceTokenDetails.getForceCardpopupCount());
                setWantedForceType(forceTokenDetails.getWantforcetokentype());
            }
        }
    }

    /**
     * The counter key includes the player id, so each value has its own counter. The counter
     * never exceeds getForceCardpopupCount: with a limit of 3 and 3 stored, the next value 4 is
     * not saved.
     */
    public void incrementSideShowAttempts() {
        String attemptsKey = "forceSideShowAttempts" + GlobalData.getInstance().getPlayerId();
        int attempts = PreferenceStore.getIntSameKey(attemptsKey) + 1;

        ForceTokenDetails forceTokenDetails = GlobalData.getInstance().getForceTokenDetails();
        // With no ForceTokenDetails nothing is saved, so the stored count stays as it was.
        if (forceTokenDetails != null && attempts <= forceTokenDetails.getForceCardpopupCount()) {
            PreferenceStore.setIntSameKey(attemptsKey, attempts);
        }
    }

    /**
     * Builds the panel when either flag is on and places it at the top right of the current table:
     * a 1280x720 table and a 200-wide panel give (1080, 718). With only isPopupAvailable true,
     * refreshPopupValues does nothing and the panel keeps its defaults.
     */
    public void attachTo(Group group) {
        if (isForceTokenAbEnabled() || isPopupAvailable()) {
            popup = new ForceShowPanel(skin, stage);
            group.addActor(popup);
            GamePlayScreen lobbyScreen = (GamePlayScreen) GlobalData.getInstance().getCurrentScreen();
            if (lobbyScreen != null) {
                Actor currentTable = lobbyScreen.getCurrentTable();
                if (currentTable != null) {
                    popup.setPosition(currentTable.getWidth() - popup.getWidth(), currentTable.getHeight() - 2.0f);
                }
            }
            refreshPopupValues();
        }
    }

    /**
     * Unlike the setters, hidePopup and refreshPopup skip the feature check and only require a
     * panel.
     */
    public void hidePopup() {
        if (popup != null) {
            popup.onForceShowClicked();
        }
    }

    public void refreshPopup() {
        if (popup != null) {
            popup.onSideShowClicked();
        }
    }

    public void updatePopup() {
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.useForceSideShow();
            }
        }
    }

    public long getForceValue() {
        return forceValue;
    }

    /**
     * Both group getters return null until attachTo has built the panel.
     */
    public Group getPopupRoot() {
        return popup != null ? popup.getForceShowGroup() : null;
    }

    public Group getPopupOverlay() {
        return popup != null ? popup.getSideShowGroup() : null;
    }

    public void checkMoreButtonVisibility(boolean amILoser) {
        GameState.logDebug("getMoreButtonShowCheck : 1 : ActionCards.getInstance().isForceTokensAbEnabled() = " + getInstance().isForceTokenAbEnabled());
        if (getInstance().isForceTokenAbEnabled()) {
            ForceTokenDetails ftd = GlobalData.getInstance().getForceTokenDetails();
            if (ftd == null) {
                return;
            }
            GameState.logDebug("getMoreButtonShowCheck : " + 2 + " : ftd = " + ftd.toString());
            int wantforcetokentype = ftd.getWantforcetokentype();
            GameState.logDebug("getMoreButtonShowCheck : " + 3 + " : wantforcetokentype = " + wantforcetokentype);
            // With type 1, the option is enabled after a delay, and only when amILoser is true. With type
            // 2, it is enabled immediately, and only when the player is PACKED and amILoser is false.
            // Other types change nothing.
            switch (wantforcetokentype) {
                case 1:
                    GameState.logDebug("getMoreButtonShowCheck : " + 4 + " : amILoser = " + amILoser);
                    if (amILoser) {
                        // Delayed tween whose completion callback shows the "want tokens" option
                        Tween.to(new Image(), 2, 2.0f)
                                .setCallbackTriggers(TweenCallback.END)
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        // Fires at the END trigger, once the tween manager stored
                                        // by initialize has advanced this tween to completion.
                                        getInstance().setPopupEnabled(true);
                                    }
                                })
                                .target(0.0f, 0.0f).start(assets);
                        break;
                    }
                    break;
                case 2:
                    GameState.logDebug("getMoreButtonShowCheck : " + 5 + " : GlobalData.getInstance().getMyState() = " + GlobalData.getInstance().getMyState()
                            + " : amILoser = " + amILoser);
                    if (GlobalData.getInstance().getMyState() == PlayerView.PlayerState.PACKED && !amILoser) {
                        getInstance().setPopupEnabled(true);
                        break;
                    }
                    break;
            }
        }
    }

    public int getForceTokenCount() {
        return forceTokenCount;
    }

    /**
     * Reads the same per-player key that incrementSideShowAttempts writes, so both methods must
     * build the key the same way.
     */
    public int getSideShowAttempts() {
        return PreferenceStore.getIntSameKey("forceSideShowAttempts" + GlobalData.getInstance().getPlayerId());
    }

    public void setPopupInteractive(boolean flag) {
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.setInputEnabled(flag);
            }
        }
    }

    /**
     * Follows the same rules as isForceTokenAbEnabled, but starts from isForceShowEnable.
     */
    public boolean isPopupAvailable() {
        boolean result = false;
        boolean sessionFlag = GlobalData.getInstance() != null && GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().isForceShowEnable();
        boolean onGameScreen = GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen;
        if (!(GlobalData.getInstance() == null || GlobalData.getInstance().getTableInfo() == null || GlobalData.getInstance().getTableInfo().getPrivateTableCode() < 0)) {
            if (onGameScreen) {
                sessionFlag = false;
            }
        }
        if (!GameState.isSpectatorNow() || !onGameScreen) {
            result = sessionFlag;
        }
        return result;
    }

    /**
     * On the game screen, the flag is forced off when table info has a private table code of 0 or
     * more, and the result is false for a spectator. Example: on GamePlayScreen with code 5, the
     * result is false even if isShowForceToken is true; with code -1 and no spectating, it equals
     * that flag. Off the game screen neither rule applies.
     */
    public boolean isForceTokenAbEnabled() {
        boolean result = false;
        boolean sessionFlag = GlobalData.getInstance() != null && GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().isShowForceToken();
        boolean onGameScreen = GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen;
        if (!(GlobalData.getInstance() == null || GlobalData.getInstance().getTableInfo() == null || GlobalData.getInstance().getTableInfo().getPrivateTableCode() < 0)) {
            if (onGameScreen) {
                sessionFlag = false;
            }
        }
        if (!GameState.isSpectatorNow() || !onGameScreen) {
            result = sessionFlag;
        }
        return result;
    }

    /**
     * True when the running-low threshold times the table's force token exceeds the account's
     * token total, with missing objects counting as 0. Example: 3 × 2 = 6 against 5 held gives
     * true; with no details the product is 0, which is never above a total of 0 or more.
     */
    public boolean isForceTokenWorthIt() {
        ForceTokenDetails details = GlobalData.getInstance().getForceTokenDetails();
        long forceTokensRunningLow = details != null ?  details.getForceTokensRunningLow() : 0;
        TableInfo tableInfo = GlobalData.getInstance().getTableInfo();
        long forceToken = tableInfo != null ?  tableInfo.getForceToken() : 0;
        AccountDetailResponse account = GlobalData.getInstance().getAccountDetails();
        return (forceTokensRunningLow * forceToken) > (account != null ?  account.getForceToken() : 0);
    }

    /**
     * Stores the value before the feature check, so getForceValue reflects it even when the panel
     * is not updated.
     */
    public void setForceValue(long value) {
        forceValue = value;
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.setTokens(forceValue);
            }
        }
    }

    /**
     * Only ever raises the panel's used-today count: with 2 shown, 1 leaves it at 2 and 4 sets it
     * to 4.
     */
    public void setMinimumTokens(int i) {
        if (isForceTokenAbEnabled()) {
            if (popup != null && popup.getUsedToday() < i) {
                popup.setUsedToday(i);
            }
        }
    }

    public void setWantedTokens(int i) {
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.setDailyLimit(i);
            }
        }
    }

    /**
     * Stores nothing when the feature is off, which leaves the skin, stage and tween manager null
     * for later popups and tweens.
     */
    public void initialize(TweenManager tweenManager, Skin skin, Stage stage) {
        if (isForceTokenAbEnabled()) {
            assets = tweenManager;
            this.skin = skin;
            this.stage = stage;
        }
    }

    public void setForceTokenType(int i) {
        forceTokenType = i;
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.setForceShowCost(forceTokenType);
            }
        }
    }

    public void setForceTokenCount(int i) {
        forceTokenCount = i;
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.setSideCost(forceTokenCount);
            }
        }
    }

    public void setTokensNeeded(int i) {
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.setSideShowLimit(i);
            }
        }
    }

    public void setForceActive(boolean flag) {
        forceActive = flag;
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.setSideShowFlag(flag);
            }
        }
    }

    public void setLoserState(boolean loserState) {
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.setInputLocked(loserState);
            }
        }
    }

    public void setWantedForceType(int wantedForceType) {
        if (isForceTokenAbEnabled()) {
            if (popup != null) {
                popup.setForceShowLimit(wantedForceType);
            }
        }
    }

    /**
     * Gated by isPopupAvailable rather than the token flag. A positive popupNode is first stored
     * as forceTokenType, but setForceTokenType passes it to the panel only when the token flag is
     * also on; the node reaches showForceShow in either case.
     */
    public void updateForcePopup(boolean show, int popupNode, boolean hidePopup) {
        if (isPopupAvailable()) {
            if (popup != null) {
                if (popupNode > 0) {
                    setForceTokenType(popupNode);
                }
                popup.showForceShow(show, popupNode, hidePopup);
            }
        }
    }
}
