/*
 * Runs one shared disconnection popup whose widgets follow a three-value state: reconnecting, try
 * again, or network off. The static show method creates the instance on first use and adds it to
 * the current screen's popup manager if it is not already showing. It then applies the reported
 * network status, which picks the state and the widgets for it. The three buttons share one
 * listener that sends messages and changes the state through the static setState. Both the
 * instance and the state are static, and reset clears both after closing the popup.
 */
package com.bralanor.engines.components;

import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.utils.c;
import com.bralanor.engines.core.EngineHolder;
import com.bralanor.engines.screens.ButtonFactory;
import com.bralanor.engines.screens.GameScreen;
import com.bralanor.engines.screens.Messaging;
import com.bralanor.engines.utils.GamePlayUtils;

public class DisconnectedPopup extends PopupBase {

    /**
     * Created on the first call to show and set back to null by reset.
     */
    private static DisconnectedPopup instance;

    /**
     * Static so that setState and getState work before any instance exists. While it is null,
     * onNetworkStateChanged applies no state-specific widgets.
     */
    private static DisconnectionStates currentState;


    private final String tag = getClass().getSimpleName();
    private d background;
    private d reconnectingTitle = null;
    private d disconnectedTitle = null;
    private com.badlogic.gdx.scenes.scene2d.ui.a settingsButton = null;
    private com.badlogic.gdx.scenes.scene2d.ui.a retryButton = null;
    private com.badlogic.gdx.scenes.scene2d.ui.a cancelButton = null;
    private d noNetworkText = null;
    private d disconnectedMessage = null;
    protected final float popupWidth;
    protected final float popupHeight;
    private LoadingDots loadingDots = null;
    /**
     * Reassigned by every createButton call, so after construction it refers to the retry button,
     * the last one created.
     */
    TextButton actionButton = null;


    /**
     * Tells the three buttons apart by comparing references with the fields, so those fields must
     * be set before any click arrives. Cancel and retry change the state only through setState,
     * and setState does not rebuild the widgets itself.
     */
    private c buttonListener = new c() {

        @Override
        public void a(c.a event, b actor) {
            ButtonFactory.playSound("button_click");
            if (actor == settingsButton) {
                Messaging.instance.send("OPENSETTINGS", null);
                Messaging.instance.send("SETAUTORECONNECTIONVALUE", false);
            } else if (actor == cancelButton) {
                Messaging.instance.send("SETAUTORECONNECTIONVALUE", false);
                setState(DisconnectionStates.TRY_AGAIN);
            } else if (actor == retryButton) {
                Messaging.instance.send("STARTAUTORECONNECT", null);
                setState(DisconnectionStates.RECONNECTING);
            }
        }
    };

    public enum DisconnectionStates {
        RECONNECTING,
        TRY_AGAIN,
        NETWORK_OFF
    }

    /**
     * Default constructor
     */
    protected DisconnectedPopup() {
        // The content table is set again from GamePlayUtils on every network change in
        // onNetworkStateChanged.
        super(GamePlayUtils.getOverlayTable());
        popupWidth = 506.88f;
        popupHeight = 289.2f;
        // buildUi needs popupWidth and popupHeight already set, because the background and the
        // titles are placed from them.
        buildUi();
    }

    private void buildUi() {
        // The background must be created first, because createLoadingDots reads its j() and l()
        // values.
        container.b(createBackground());
        createTitles();
        createLabels();
    }

    private d createBackground() {
        background = new d(skin.d("big_popup_bg"));
        background.e(popupWidth, popupHeight);
        setSize(background.l(), background.m());
        return background;
    }

    private void createTitles() {
        reconnectingTitle = createTitle("title_reconnecting");
        disconnectedTitle = createTitle("title_disconnected");

    }

    private d createTitle(String title) {
        SimpleLabel titleLabel = new SimpleLabel();
        // Every text key in these views gets the "@###" prefix. Both titles are built here, and
        // the state later picks which one receives a(true).
        titleLabel.e("@###" + title);
        titleLabel.e(241.56001f, 33);
        titleLabel.c(1);
        // The constant offsets net to -17, so y = 289.2 - m() - 17.
        float y = popupHeight - titleLabel.m() - 35 + 13 + 5;
        titleLabel.c((popupWidth - titleLabel.l()) * 0.5f, y);
        container.b(titleLabel);
        return titleLabel;
    }

    private void createLabels() {

        noNetworkText = createLabel("no_network_text");
        disconnectedMessage = createLabel("disconnected_message");
        loadingDots = createLoadingDots();
        settingsButton = createButton("button_settings");
        cancelButton = createButton("button_cancel");
        retryButton = createButton("button_retry");
    }

    private d createLabel(String text) {
        SimpleLabel label = new SimpleLabel();
        label.e("@###" + text);
        label.e(label.l(), label.m());
        // Both message labels get the same fixed position. In each state only one of them receives
        // a(true): disconnectedMessage for TRY_AGAIN, noNetworkText for NETWORK_OFF.
        label.c(250, 170);
        label.c(1);
        container.b(label);
        return label;
    }

    private LoadingDots createLoadingDots() {
        LoadingDots dots = new LoadingDots(skin.d("loadingDots"),0.7f,133);
        dots.e(dots.l() * 0.66f, dots.m() * 0.66f);
        // x is 30 units left of background.j() + background.l() / 2, and y is a fixed 150.
        dots.c(background.j() + background.l() / 2 - 30 , 150);
        container.b(dots);
        return dots;
    }

    private com.badlogic.gdx.scenes.scene2d.ui.a createButton(String type) {
        // An unrecognised type leaves the key as just "@###" and also matches no case in the
        // second switch, so actionButton keeps the button from the previous call.
        String textName = "";
        switch (type) {
            case "button_settings":
                textName = "disconnect_settings";
                break;
            case "button_cancel":
                textName = "disconnect_cancel";
                break;
            case "button_retry":
                textName = "disconnect_try_again";
                break;
        }
        textName = "@###" + textName;
        SimpleLabel buttonText = new SimpleLabel();
        buttonText.e(textName);
        buttonText.e(buttonText.l(), buttonText.m());
        buttonText.c(100, 50);
        // The default width. Cancel and retry widen it when the label's l() is more than 80% of
        // the stock button's l().
        float buttonWidth = 176.88f;
        switch (type) {
            case "button_settings":
                actionButton =  ButtonFactory.createButton("button_settings", "button_settings_sel", skin);
                break;
            case "button_cancel":
                actionButton =  ButtonFactory.createButton("button_cancel", "button_cancel_sel", skin);
                // Example: if actionButton.l() is 176.88, the limit is 141.504. A label measuring
                // 150 rebuilds the button and sets the width to 176.88 * 1.2 = 212.256.
                if (buttonText.l() > actionButton.l() * 0.8f) {
                    actionButton =  ButtonFactory.createButton("button_cancel", "button_cancel_sel", skin);
                    actionButton.d((float)(actionButton.l() * 1.2));
                    buttonWidth = 176.88f * 1.2f;
                }
                break;
            case "button_retry":
                actionButton =  ButtonFactory.createButton("button_retry", "button_retry_sel", skin);
                if (buttonText.l() > actionButton.l() * 0.8f) {
                    // Retry switches to the long image pair and a fixed width of 261.36, instead
                    // of scaling like cancel.
                    actionButton =  ButtonFactory.createButton("greenbtnlong", "greenbtnlong_sel", skin);
                    actionButton.e(actionButton.l(), actionButton.m());
                    buttonWidth = 261.36f;
                }
                break;
        }
        actionButton.e("");
        // Every button type ends up here with buttonWidth and a fixed 87.12, after any resizing
        // done inside the switch.
        actionButton.e(buttonWidth, 87.12f);
        actionButton.c(165.0f, 30);
        buttonText.a(-17, -6);
        actionButton.a(buttonListener);
        actionButton.b(buttonText);
        container.b(actionButton);
        return actionButton;
    }


    @Override
    public void updateDisplay(boolean isVisible, boolean isPortrait) {
        // no-op
    }

    /**
     * The api used to set the state for the disconnection popup.
     * @param gameState - gameState
     */
    public static void setState(DisconnectionStates gameState) {
        GamePlayUtils.logDebug(DisconnectedPopup.class.getName() + " : setState = " + gameState + "      previousState = " + currentState);
        // Setting the current state again returns early, so HASNETWORK is sent only on an actual
        // change.
        if (currentState == gameState) {
            return;
        }
        currentState = gameState;
        // With no messaging available, only the state is stored.
        if (Messaging.instance != null)
            Messaging.instance.send("HASNETWORK", null);
    }

    /**
     * The api used to get the current state in disconnection popup.
     */
    public static DisconnectionStates getState() {
        return currentState;
    }

    /**
     * The api used to show the disconnection popup for the given network status.
     */
    public static void show(boolean networkStatus) {
        if (instance == null) {
            instance = new DisconnectedPopup();
        }
        // The isShowing check stops repeated show calls from adding the same popup to the popup
        // manager twice.
        if (!instance.isShowing()) {
            EngineHolder.getInstance().getScreen().getPopupManager().addPopup(instance);
        }
        // Runs even when the popup is already showing, so every status report re-evaluates the
        // state and the widgets.
        instance.onNetworkStateChanged(networkStatus);
    }

    /**
     * The api used to check game is running or not
     */
    public boolean isInGame() {
        // False when there is no holder or screen, when the screen is not a GameScreen, or when
        // that GameScreen reports isLobby.
        return EngineHolder.getInstance() != null && EngineHolder.getInstance().getScreen() != null && EngineHolder.getInstance().getScreen() instanceof GameScreen && !((GameScreen) EngineHolder.getInstance().getScreen()).isLobby();
    }

    private void onNetworkStateChanged(boolean hasNetwork) {
        setContentTable(GamePlayUtils.getOverlayTable());
        // No network always forces NETWORK_OFF. When the network is back, the state changes only
        // if it was NETWORK_OFF. Any other state, such as TRY_AGAIN, stays as it is.
        if (!hasNetwork) {
            currentState = DisconnectionStates.NETWORK_OFF;
        } else if (currentState == DisconnectionStates.NETWORK_OFF) {
            // In a game with the network restored, reset closes the popup and clears the state.
            // The early return skips the widget update on the closed instance.
            if (isInGame()) {
                DisconnectedPopup.reset();
                return;
            }
            // Outside a game, the popup moves to RECONNECTING and asks for automatic reconnection
            // to start.
            currentState = DisconnectionStates.RECONNECTING;
            Messaging.instance.send("STARTAUTORECONNECT", null);
        }

        // hideAll runs first so only the new state's widgets receive a(true). A null state leaves
        // every widget as hideAll set it.
        hideAll();
        if (currentState != null) switch (currentState) {

            case RECONNECTING:
                cancelButton.a(true);
                reconnectingTitle.a(true);
                loadingDots.a(true);
                loadingDots.start();
                // Each state sends SETAUTORECONNECTIONVALUE; it is true only for RECONNECTING.
                Messaging.instance.send("SETAUTORECONNECTIONVALUE", true);
                break;

            case TRY_AGAIN:
                retryButton.a(true);
                disconnectedMessage.a(true);
                disconnectedTitle.a(true);
                Messaging.instance.send("SETAUTORECONNECTIONVALUE", false);
                break;

            case NETWORK_OFF:
                settingsButton.a(true);
                noNetworkText.a(true);
                disconnectedTitle.a(true);
                Messaging.instance.send("SETAUTORECONNECTIONVALUE", false);
                break;
            default:
                break;
        }

        super.updateDisplay(false, false);
    }

    /**
     * The api is used to reset the current state of the disconnection popup.
     */
    public static void reset() {
        if (instance != null) {
            // close runs before the reference is dropped, and close also sends
            // SETAUTORECONNECTIONVALUE true.
            instance.close();
        }
        instance = null;
        currentState = null; //reset on cleanup
    }

    @Override
    public void close() {
        GamePlayUtils.logDebug(tag + " : Closing Disconnection Popup");
        // Acts on the static instance rather than on this object, so a popup that is no longer the
        // stored instance only gets the message below.
        if (instance != null) {
            instance.hide();
            instance.dispose();
        }
        if (Messaging.instance != null) {
            // Closing sends true whenever messaging exists, whatever the previous state was.
            Messaging.instance.send("SETAUTORECONNECTIONVALUE", true);
        }
    }

    private void hideAll() {
        // Touches every widget made by createTitles and createLabels, so it must not run before
        // buildUi, and the constructor keeps that order. The stop call pairs with the start call
        // made in RECONNECTING.
        retryButton.a(false);
        cancelButton.a(false);
        settingsButton.a(false);
        disconnectedMessage.a(false);
        noNetworkText.a(false);
        loadingDots.a(false);
        loadingDots.stop();
        reconnectingTitle.a(false);
        disconnectedTitle.a(false);
    }
}
