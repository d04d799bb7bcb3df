/*
 * Controller that puts up the login screen and tears down the session. onCreate closes the socket,
 * resets game stats, may ask for device id permission and may log out of Facebook, all decided by
 * params, which are then dropped. The back key first pops a screen, then removes a native popup,
 * and only then shows the exit popup.
 */
package app.controller;

import analytics2.GameState;

import app.core.GlobalData;

import app.lobby.LoginScreen;
import app.lobby.TeenPattiGame;

import java.util.Map;

public class LogoutScreen extends BaseController {
    /**
     * Copied from the isMultipleLogin param in onCreate; it stays false when that key is absent.
     */
    boolean multipleLogin;

    /**
     * Create a new controller.
     */
    public LogoutScreen(Map params) {
        super(new LoginScreen(TeenPattiGame.getInstance()), params);
    }

    /**
     * Passes null params, so onCreate asks for device id permission and sends fbLogout.
     */
    public LogoutScreen() {
        this(null);
    }

    /**
     * The current screen must be a LoginScreen, or this cast throws ClassCastException.
     */
    private LoginScreen getSocketHandler() {
        return (LoginScreen) GlobalData.getInstance().getCurrentScreen();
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
    public void dispatchAction(String actionKey, Object actionParams) {
        super.dispatchAction(actionKey, actionParams);
    }

    @Override
    public void onCreate() {
        TeenPattiGame.getInstance().refreshPopupLayer(false);
        // A failure to close the socket is only printed, so the rest of the logout still runs.
        try {
            TeenPattiGame.messageHandler.onEvent("CLOSESOCKETCONNECTION", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        session.getGameStats().reset();
        // Permission is sought when params is null or isOnFBLogout is false; a map without that
        // key, or with it true, skips the request.
        if (params != null) {
            if (params.containsKey("isOnFBLogout")) {
                if (!(Boolean) params.get("isOnFBLogout")) {
                    getSocketHandler().seekDeviceIdPermission();
                }
            }
        } else {
            getSocketHandler().seekDeviceIdPermission();
        }
        if (params != null) {
            if (params.containsKey("isMultipleLogin")) {
                multipleLogin = (Boolean) params.get("isMultipleLogin");
                getSocketHandler().showMultipleLoginLabel();
            }
        }
        // Only the presence of dontLogoutFromFB matters; its value is never read.
        if (params == null || !params.containsKey("dontLogoutFromFB")) {
            TeenPattiGame.messageHandler.onEvent("fbLogout", null);
        }
        // Cleared so a later onCreate on this controller takes the null-params path.
        params = null;
        TeenPattiGame.messageHandler.onEvent("fbClearFriendsData", null);
    }
}
