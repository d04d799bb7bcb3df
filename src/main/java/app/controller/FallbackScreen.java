/*
 * Screen controller that shows the launch screen for the game instance and hands the given params
 * to the base controller.
 */
package app.controller;

import app.lobby.LaunchScreen;
import app.lobby.TeenPattiGame;

import java.util.Map;

public class FallbackScreen extends BaseController {


    /**
     * Create a new controller.
     */
    public FallbackScreen(Map params) {
        super(new LaunchScreen(TeenPattiGame.getInstance()), params);

    }
}
