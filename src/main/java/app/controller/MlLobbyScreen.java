/*
 * Controller for the language selection screen. It pauses itself after flushing queued messages in
 * onCreate. On its actions it either sends the chosen language to the server or leaves for the
 * tournament screen or the lobby. The back key pops a screen, else removes a native popup, else
 * shows the exit popup.
 */
package app.controller;

import app.config.GameConfig;

import app.core.GlobalData;

import app.lobby.LanguageSelectionScreen;
import app.lobby.TeenPattiGame;

import analytics2.GameState;

import app.message.PreferredLanguage;

import app.message2.BaseMessage;

import java.util.Map;

public class MlLobbyScreen extends BaseController {
    public MlLobbyScreen(Map params) {

        super(new LanguageSelectionScreen(TeenPattiGame.getInstance()), params);
    }

    public void openLobby() {
        TeenPattiGame.getInstance().refreshPopupLayer(true);
        // The tournament screen opens only when AB features exist with tournaments on and the
        // session is fresh; clearing the fresh flag sends every later call to the lobby.
        if (GlobalData.getInstance() != null && GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().isTournament() && GlobalData.getInstance().isFreshSession()) {
            TeenPattiGame.getInstance().showScreen(TournamentScreen.class);
            GlobalData.getInstance().setFreshSession(false);
        } else {
            TeenPattiGame.getInstance().showScreen(LobbyScreenController.class);
        }
    }

    @Override
    public void onBackKeyPressed() {
        if (!GameState.popScreen()) {
            if (GlobalData.getInstance().getNativePopupCount() > 0) {
                TeenPattiGame.messageHandler.onEvent("removeNativePopup", null);
            } else {
                TeenPattiGame.messageHandler.onEvent("showExitGamePopup", null);
            }
        }
    }

    @Override
    protected void onUnknownMessage(BaseMessage messageObject) {
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        if (GlobalData.getInstance().getSoundState()) {
            return;
        }
        GameState.logDebug(screenName + " : onSocketMessage = " + messageObject.toString());
        messageObject.getClassID();
    }

    @Override
    public void dispatchAction(String actionKey, Object actionParams) {
        super.dispatchAction(actionKey, actionParams);
        // The base controller handles the key first; these two keys then add their own step.
        if (actionKey.equals("mlSelectionToLobby")) {
            openLobby();
        } else if (actionKey.equals("sendPreferredLanguage")) {
            // The language index and name both come from GameConfig.getState(), which must be a
            // valid index into LANGUAGES.
            PreferredLanguage message = new PreferredLanguage(-1L, GlobalData.getInstance().getPlayerId(), GameConfig.getState(), GameConfig.LANGUAGES[GameConfig.getState()], 1);
            TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", message);
        }
    }

    @Override
    public void onCreate() {
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        // Queued messages are flushed before the controller is paused.
        TeenPattiGame.messageHandler.onEvent("flushMessageQueue", null);
        setPaused(true);
    }
}
