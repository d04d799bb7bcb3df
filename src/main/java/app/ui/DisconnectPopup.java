/*
 * Shows one shared popup that tells the player the connection is lost and switches its widgets
 * among three connection states. The static show builds the instance on first use, puts it on the
 * current screen's popup layer when it has no parent, and calls applyState. applyState picks the
 * state from the network flag and the stored static state, hides every widget, then reveals only
 * that state's title, message, button and spinner. Button clicks go through one listener that
 * sends events to TeenPattiGame.messageHandler and calls setState, which stores the new state and
 * sends HASNETWORK without refreshing the widgets itself. dismiss closes the popup and clears both
 * the instance and the state.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.LoginScreen;
import app.lobby.TeenPattiGame;

public class DisconnectPopup extends BasePopup {

    /**
     * The one shared popup; show creates it and dismiss sets it back to null.
     */
    private static DisconnectPopup instance;
    private final String tag = this.getClass().getSimpleName();
    private Image popupBackground = null;
    private Image titleReconnecting = null;
    private Image titleDisconnected = null;
    private Button settingsButton = null;
    private Button retryButton = null;
    private Button cancelButton = null;
    private Image noNetworkText = null;
    private Image disconnectedMessage = null;
    /**
     * Static and null until the first show or setState; dismiss resets it to null. applyState
     * treats a stored NETWORK_OFF as the cue to try reconnecting once the network flag turns true.
     */
    private static ConnectionState state;
    /**
     * Background size; the title placement is computed from these two values.
     */
    protected final float popupWidth = 506.88f;
    protected final float popupHeight = 289.2f;
    private LoadingSpinner loadingDots = null;
    /**
     * Scratch slot that createButton overwrites on each call; callers keep the returned value
     * instead.
     */
    LocalizedButton currentButton = null;

    /**
     * Shared by all three buttons and matched to them by identity. Settings and cancel both turn
     * auto-reconnection off; cancel stores TRY_AGAIN, and retry starts auto-reconnect and stores
     * RECONNECTING.
     */
    private ChangeListener buttonListener = new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            GameHelper.playSound("button_click");
            if (actor == settingsButton) {
                TeenPattiGame.messageHandler.onEvent("OPENSETTINGS", null);
                TeenPattiGame.messageHandler.onEvent("SETAUTORECONNECTIONVALUE", false);
            } else if (actor == cancelButton) {
                TeenPattiGame.messageHandler.onEvent("SETAUTORECONNECTIONVALUE", false);
                DisconnectPopup.setState(ConnectionState.TRY_AGAIN);
            } else if (actor == retryButton) {
                TeenPattiGame.messageHandler.onEvent("STARTAUTORECONNECT", null);
                DisconnectPopup.setState(ConnectionState.RECONNECTING);
            }
        }
    };

    /**
     * Outside callers go through show, which keeps a single instance.
     */
    protected DisconnectPopup() {
        super(GameState.getSkin());
        buildLayout();
    }

    private void initControls() {
        noNetworkText = addMessageLabel("no_network_text");
        disconnectedMessage = addMessageLabel("disconnected_message");
        loadingDots = addLoadingDots();
        settingsButton = createButton("button_settings");
        cancelButton = createButton("button_cancel");
        retryButton = createButton("button_retry");
    }

    private void initTitles() {
        titleReconnecting = addTitleLabel("title_reconnecting");
        titleDisconnected = addTitleLabel("title_disconnected");
    }

    /**
     * Order matters: the background must exist before addLoadingDots reads its position and width,
     * and actors added later draw over earlier ones.
     */
    private void buildLayout() {
        content.addActor(addBackground());
        initTitles();
        initControls();
    }

    private Image addBackground() {
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(popupWidth, popupHeight);
        // Sizes the popup content to the background, 506.88 by 289.2.
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
        return popupBackground;
    }

    private Image addMessageLabel(String localizedMessage) {
        TextLabel messageLabel = new TextLabel();
        messageLabel.setText("@###" + localizedMessage);
        messageLabel.setSize(messageLabel.getWidth(), messageLabel.getHeight());
        // Both message labels share this spot; applyState shows at most one of them at a time.
        messageLabel.setPosition(250f, 170f);
        messageLabel.setAlign(Align.center);
        content.addActor(messageLabel);
        return messageLabel;
    }

    /**
     * Maps the type to a message key, builds the text label, then picks the button art. For cancel
     * and retry, a label wider than 80% of the plain button gets a wider button. All three buttons
     * share one listener, position and height.
     */
    private Button createButton(String buttonType) {
        // A type with no matching case keeps this empty key.
        String messageKey = "";
        switch (buttonType) {
            case "button_settings":
                messageKey = "disconnect_settings";
                break;
            case "button_cancel":
                messageKey = "disconnect_cancel";
                break;
            case "button_retry":
                messageKey = "disconnect_try_again";
        }

        TextLabel buttonLabel = new TextLabel();
        buttonLabel.setText("@###" + messageKey);
        buttonLabel.setSize(buttonLabel.getWidth(), buttonLabel.getHeight());
        buttonLabel.setPosition(100f, 50f);
        float buttonWidth = 176.88f;

        switch (buttonType) {
            case "button_settings":
                currentButton = GameHelper.createCustomButton("button_settings", "button_settings_sel", skin);
                break;
            case "button_cancel":
                currentButton = GameHelper.createCustomButton("button_cancel", "button_cancel_sel", skin);
                // When the label is too wide, buttonWidth becomes 176.88 × 1.2 = 212.256, and the
                // setSize below applies it.
                if (buttonLabel.getWidth() > currentButton.getWidth() * 0.8f) {
                    currentButton = GameHelper.createCustomButton("button_cancel", "button_cancel_sel", skin);
                    currentButton.setWidth((float) (currentButton.getWidth() * 1.2));
                    buttonWidth = 176.88f * 1.2f;
                }
                break;
            case "button_retry":
                currentButton = GameHelper.createCustomButton("button_retry", "button_retry_sel", skin);
                // The long retry art ends up 261.36 wide through the setSize below.
                if (buttonLabel.getWidth() > currentButton.getWidth() * 0.8f) {
                    // Label too wide for the regular button: use the long one
                    currentButton = GameHelper.createCustomButton("greenbtnlong", "greenbtnlong_sel", skin);
                    currentButton.setSize(currentButton.getWidth(), currentButton.getHeight());
                    buttonWidth = 261.36f;
                }


        }
        // Clears the button's own text, because the child label added below carries it.
        currentButton.setText("");
        // Every button gets this same position and height, and a wider size for a long label;
        // they overlap, and applyState shows only one.
        currentButton.setSize(buttonWidth,87.12f);
        currentButton.setPosition(165f,30.0f);
        buttonLabel.setOffset(-17,-6);
        currentButton.addListener(buttonListener);
        currentButton.addActor(buttonLabel);
        content.addActor(currentButton);
        return currentButton;
    }

    private Image addTitleLabel(String localizedTitle) {
        TextLabel titleLabel = new TextLabel();
        titleLabel.setText("@###" + localizedTitle);
        titleLabel.setSize(241.56f, 33f);
        titleLabel.setAlign(Align.center);
        // Centers the 241.56-wide title: x = (506.88 − 241.56) / 2 = 132.66, and y = 289.2 − 33 −
        // 35 + 13 + 5 = 239.2. Both titles share this spot.
        titleLabel.setPosition ((popupWidth - titleLabel.getWidth()) * 0.5f, popupHeight - titleLabel.getHeight() - 35f + 13f + 5f);
        content.addActor(titleLabel);
        return titleLabel;
    }

    private LoadingSpinner addLoadingDots() {

        LoadingSpinner loadingSpinner = new LoadingSpinner(skin.getDrawable("loadingDots"), 0.7f, 133);
        // Scaled to two thirds of its natural size.
        loadingSpinner.setSize(loadingSpinner.getWidth()*0.66f, loadingSpinner.getHeight()*0.66f);
        // Needs popupBackground already built: x = 253.44 - 30 = 223.44.
        loadingSpinner.setPosition(popupBackground.getX() + popupBackground.getWidth()/2.0f - 30.0f, 150f);
        content.addActor(loadingSpinner);
        return loadingSpinner;
    }

    public static ConnectionState getState() {
        return state;
    }

    /**
     * false forces NETWORK_OFF, and true lets the stored state decide. A repeat call reuses the
     * instance and adds it to the layer only when it has no parent.
     */
    public static void show(boolean networkState) {
        if (instance == null) {
            instance = new DisconnectPopup();
        }

        if (!instance.hasParent()) {
            GlobalData.getInstance().getCurrentScreen().getPopupLayer().addActor(instance);
        }

        instance.applyState(networkState);
    }

    /**
     * Stops the spinner as well as hiding it, so each state starts with nothing visible or
     * animating.
     */
    private void hideAll() {
        retryButton.setVisible(false);
        cancelButton.setVisible(false);
        settingsButton.setVisible(false);
        disconnectedMessage.setVisible(false);
        noNetworkText.setVisible(false);
        loadingDots.setVisible(false);
        loadingDots.stop();
        titleReconnecting.setVisible(false);
        titleDisconnected.setVisible(false);
    }

    /**
     * close runs before instance is cleared because close reads instance to remove it. Through
     * close, this also turns auto-reconnection back on.
     */
    public static void dismiss() {
        if (instance != null) {
            instance.close();
        }
        instance = null;
        state = null;
    }

    /**
     * Example: show(false) stores NETWORK_OFF. A later show(true) then either dismisses the popup
     * when canReconnect holds, or stores RECONNECTING and starts auto-reconnect. With true and any
     * other stored state, that state is shown unchanged.
     */
    private void applyState(boolean networkState) {
        this.setSkin(GameState.getSkin());
        if (!networkState) {
            state = ConnectionState.NETWORK_OFF;
        } else if (state == ConnectionState.NETWORK_OFF) {
            if (canReconnect()) {
                // dismiss closes the popup and clears instance and state, so return before any
                // widget is touched again.
                dismiss();
                return;
            }
            state = ConnectionState.RECONNECTING;
            TeenPattiGame.messageHandler.onEvent("STARTAUTORECONNECT", null);
        }

        hideAll();
        // Each case also tells the handler whether auto-reconnection is on; only RECONNECTING
        // turns it on.
        switch (state) {
            case RECONNECTING:
                cancelButton.setVisible(true);
                titleReconnecting.setVisible(true);
                loadingDots.setVisible(true);
                loadingDots.start();
                TeenPattiGame.messageHandler.onEvent("SETAUTORECONNECTIONVALUE", true);
                break;
            case TRY_AGAIN:
                retryButton.setVisible(true);
                disconnectedMessage.setVisible(true);
                titleDisconnected.setVisible(true);
                TeenPattiGame.messageHandler.onEvent("SETAUTORECONNECTIONVALUE", false);
                break;
            case NETWORK_OFF:
                settingsButton.setVisible(true);
                noNetworkText.setVisible(true);
                titleDisconnected.setVisible(true);
                TeenPattiGame.messageHandler.onEvent("SETAUTORECONNECTIONVALUE", false);
        }

        // Calls the base show(boolean, boolean) directly because this class overrides it with an empty body.
        super.show(false, false);
        // Sends the tracking event every time the reconnecting view is shown over the login
        // screen.
        if (GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen && state == ConnectionState.RECONNECTING) {
            reportUnableToConnect();
        }

    }



    /**
     * Setting the same state again returns early and sends no duplicate HASNETWORK. With no
     * handler, the state is still stored and only the event is skipped.
     */
    public static void setState(ConnectionState newState) {
        GameState.logDebug(DisconnectPopup.class.getName() + " : setState = " + newState + "      previousState = " + state);
        if (state == newState) {
            return;
        }

        state = newState;
        if (TeenPattiGame.messageHandler != null) {
            TeenPattiGame.messageHandler.onEvent("HASNETWORK", null);
        }

    }

    private void reportUnableToConnect() {
        final Map<String, String> mapToSend = new HashMap<String, String>();
        mapToSend.put("st1", "ReconnPopup");
        mapToSend.put("n", "UserUnableToConnectToServerPopup");
        TrackingUtility.sendEncodedMap(mapToSend, "/cf");
    }

    /**
     * True only when the current screen is the login screen and no login request is in progress; a
     * null anywhere along the chain gives false.
     */
    public boolean canReconnect() {
        return GlobalData.getInstance() != null && GlobalData.getInstance().getCurrentScreen() != null && (GlobalData.getInstance().getCurrentScreen() instanceof LoginScreen) && !((LoginScreen) GlobalData.getInstance().getCurrentScreen()).isLoginRequested();
    }

    @Override
    public void close() {
        GameState.logDebug(tag + " : Closing Disconnection Popup");

        // Acts on the shared instance rather than this: clears its children and removes it from
        // its parent.
        if (instance != null) {
            instance.clear();
            instance.remove();
        }

        if (TeenPattiGame.messageHandler != null) {
            TeenPattiGame.messageHandler.onEvent("SETAUTORECONNECTIONVALUE", true);
        }
    }

    @Override
    public void show(boolean isPromotionPopup, boolean centerX) {
        // Showing goes through applyState, which calls the base implementation
    }

    /**
     * RECONNECTING shows cancel and the spinner, TRY_AGAIN shows retry and the disconnected
     * message, and NETWORK_OFF shows settings and the no-network text.
     */
    public enum ConnectionState {
        RECONNECTING, TRY_AGAIN, NETWORK_OFF
    }
}
