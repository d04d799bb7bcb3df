/*
 * Acts as a lazily created singleton between incoming game messages and the Lucky7 UI.
 * onGameMessage picks a handler from the message key and casts the event payload to that handler's
 * message type. The handlers open, refresh or close the game window, show the seat button,
 * tooltips and popups, and set flags on the GameState singleton. initialize must run before any
 * window or popup is built, because they all read the stage, skin, atlas and tween manager that it
 * stores in GameState. The fields keep the latest window, help popup, seat button and tooltip, and
 * each one is replaced when a new one is shown.
 */
package app.lucky7.ui;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.core.GlobalData;
import app.lobby.GamePlayScreen;
import analytics2.GameState.GameEventType;
import app.message.GameStatus;
import app.message.GamePlayNotif;
import app.message.GamePlayTurn;
import app.message.ChangeSeatBalance;
import app.message.MiniGameGenericRes;
import app.message.MiniGamePlayEnabledRes;
import app.message.MiniGamePlayRes;
import app.message.MiniGameWindowResponse;
import app.game.GameState;
import app.game.GameTracker;
import app.messaging2.TimedEvent;
import app.ui.BasePopup;

public class Lucky7Manager {

    private Lucky7GameWindow gameWindow = null;
    private Lucky7HelpWindow biddingPopup = null;
    private Lucky7FeatureButton seatButton = null;
    private TooltipPopup tooltip = null;

    private static Lucky7Manager instance;

    protected Lucky7Manager() {}

    public static Lucky7Manager getInstance(){
        if(instance == null) {
            instance = new Lucky7Manager();
        }
        return instance;
    }

    /**
     * Every caller checks gameWindow for null first. The arguments go unchanged to closeWindow,
     * and any help popup is closed along with the window.
     */
    private void updateGameWindow(boolean isOnlyScoreUpadted , boolean isLastRound , int otherUserWon) {
        gameWindow.closeWindow(isOnlyScoreUpadted, isLastRound, otherUserWon);
        if(biddingPopup !=null){
            biddingPopup.close();
        }
    }

    private void showSeatButton(int type){
        // Removes the earlier button so the table holds only one seat button.
        if(seatButton != null) seatButton.remove();
        seatButton = new Lucky7FeatureButton(type);
        seatButton.setPosition(760 , 200);
        // among the table's buttons, under its popups
        ((GamePlayScreen) GlobalData.getInstance().getCurrentScreen()).getCurrentTable().addActor(seatButton);
        // Tooltip type 1 appears only when a config exists and its player-won image name is set
        // and is not "na" in any letter case.
        if(GameState.getInstance().getConfig() != null && GameState.getInstance().getConfig().getPlayerWonAmountImageName() != null && !GameState.getInstance().getConfig().getPlayerWonAmountImageName().equalsIgnoreCase("na"))
        showTooltip(1);

        if(GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen){
            // Moves cardGroup2 to the seat button's z index. Any exception here is printed and
            // ignored, so the button still stays on screen.
            try{
                if(((GamePlayScreen) GlobalData.getInstance().getCurrentScreen()).cardGroup2 != null)((GamePlayScreen)GlobalData.getInstance().getCurrentScreen()).cardGroup2.setZIndex(seatButton.getZIndex());
            }catch (Exception exc){exc.printStackTrace();}
        }
    }

    private void onSeatBalanceChanged(ChangeSeatBalance changeBo){
        // Applies only when the change's player id equals the player id from GlobalData.
        if(GlobalData.getInstance().getPlayerId() == changeBo.getPlayerId()){
            GameState.getInstance().setElapsedTime(changeBo.getUpdateBalance());
            changeBo.getMiniGameUpdate();
        }
    }

    private void onGamePlayNotif(GamePlayNotif notif){
        // A notification type code that fromCode does not map returns null and is ignored.
        GameEventType eventType = GameEventType.fromCode(notif.getNotifType());
        if(eventType == null) return;
        switch (eventType){
            case PLAYER_TURN:
                // The window closes only when the local player is the one taking the turn and the
                // window is open. The 4 is passed on to closeWindow.
                if(gameWindow != null && notif.getPlayingUser() == GlobalData.getInstance().getPlayerId() && gameWindow.isWindowOpen()){
                    updateGameWindow(true,false,4);
                }
                GameState.getInstance().setHidden(false);
                // The music flag is turned back on only when someone else is playing the turn.
                if(notif.getPlayingUser() != GlobalData.getInstance().getPlayerId())GameState.getInstance().setMusicEnabled(true);
                break;
            case SIDE_SHOW_REQ:
            case SIDE_SHOW_WON: if(gameWindow != null && notif.getPlayingUser() == GlobalData.getInstance().getPlayerId()){
                updateGameWindow(false, false,-1);
            }break;
            case SHOW:
            case FORCE_SHOW:
                // A show closes an open window whoever triggered it, passing 5, then turns music
                // off and sets the hidden flag.
                if(gameWindow != null && gameWindow.isWindowOpen()){
                    updateGameWindow(true,false,5);
                }
                GameState.getInstance().setMusicEnabled(false);
                GameState.getInstance().setHidden(true);
                break;
            case FORCE_SIDESHOW:
                // For a forced side show, the opponent user is checked against the local player,
                // not the playing user.
                if(gameWindow != null && (notif.getOpponentUser() == GlobalData.getInstance().getPlayerId())){
                    updateGameWindow(false, false,-1);
                }
                GameState.getInstance().setMusicEnabled(true);
                break;
            case BOOT_OUT:if(gameWindow != null && notif.getPlayingUser() == GlobalData.getInstance().getPlayerId()){
                updateGameWindow(false, false,-1);
            }break;
            case PLAY_TIMEOUT: GameState.getInstance().setMusicEnabled(true);break;
        }
    }

    private void onGamePlayTurn(GamePlayTurn turn){
        // A null or empty bet list leaves the music flag unchanged. Only a running bet turns it
        // off.
        boolean isBetRunning =  (turn.getBetAmounts() != null && !turn.getBetAmounts().isEmpty());
        if(isBetRunning){
            GameState.getInstance().setMusicEnabled(false);
        }
    }

    public void onGameStateChange(GameStatus status){
        // Status codes other than 3 and 5 are ignored. Status 5 also turns music on and clears the
        // hidden flag before the reset.
        switch (status.getStatus()){
            case 3: resetGameWindow(); break;
            case 5:
                GameState.getInstance().setMusicEnabled(true);
                GameState.getInstance().setHidden(false);
                resetGameWindow();
                break;
        }
    }

    private void onButtonEnabled(MiniGamePlayEnabledRes playRes){
        if(playRes.isMiniGameButtonEnable()){
            showSeatButton(playRes.getButtonType());
        }
    }

    private void onGamePlayResponse(MiniGamePlayRes playRes){
        // An open window handles the result itself. Otherwise the seat button animates, but only
        // for a successful play that won.
        if(gameWindow != null && gameWindow.isWindowOpen()){
            gameWindow.onRoundResult(playRes);
        }else {
            if(playRes != null && seatButton != null) {
                if(playRes.isGamePlaySuccessful() && playRes.isWinner())seatButton.playWinAnimation();
            }
        }
    }

    public void changeTableId(long tableId){
        // Stores the value through setElapsedTime. If the window is open, the value also goes to
        // updateBalance with false.
        GameState.getInstance().setElapsedTime(tableId);
        if(gameWindow != null && gameWindow.isWindowOpen()){
            gameWindow.updateBalance(tableId,false);
        }
    }

    public void updateWindow(boolean isOnlyScoreUpadted , boolean isLastRound , int otherUserWon){
        if(gameWindow != null && gameWindow.isWindowOpen()){
            updateGameWindow(isOnlyScoreUpadted,isLastRound,otherUserWon);
        }
    }

    public void setGameWindowVisible(boolean visible){
        if(gameWindow != null){
            gameWindow.setRollButtonEnabled(visible);
        }
    }

    public boolean isBiddingShown(){
        boolean open = false;
        if(biddingPopup != null) open = biddingPopup.isOpen();
        return open;
    }

    private void resetGameWindow(){
        // Disables the roll button and the dice roller. Both steps do nothing when no window
        // exists yet.
        getInstance().setGameWindowVisible(false);
        if(gameWindow != null)gameWindow.setDiceRollerEnabled(false);
    }

    private void onGenericResponse(MiniGameGenericRes genRes){
        showLobbyPopup(genRes);
    }

    public void resetTableId(){
        GameState.getInstance().setElapsedTime(0);
    }

    private void openGameWindow(MiniGameWindowResponse windowRes){
        // Always builds a fresh window and drops the reference to any earlier one. The paused flag
        // is then set, which onGameWindowResponse later reads.
        gameWindow = new Lucky7GameWindow(GameState.getInstance().getSkin(), GameState.getInstance().getAtlas(), windowRes);
        gameWindow.show(true,false);
        GameState.getInstance().getStage().addActor(gameWindow);
        GameState.getInstance().setPaused(true);
        gameWindow.setListener(new BasePopup.PopupListener() {
            @Override
            public void onOpen() {
                // onOpen and dismiss share the same logic: a pending bet is cleared first, so the
                // seat button's win animation plays once per pending bet.
                if(gameWindow.isBetPending() && seatButton != null){
                    gameWindow.setBetPending(false);
                    seatButton.playWinAnimation();
                }
            }
            @Override
            public void onClose() {}
            @Override
            public void dismiss() {
                if(gameWindow.isBetPending() && seatButton != null){
                    gameWindow.setBetPending(false);
                    seatButton.playWinAnimation();
                }
            }
        });
        // The open source is tagged "_0" when the response's isNuj is true and "_1" otherwise.
        GameTracker.getInstance().fireTracking("Lucky7Open", Lucky7Analytics.getInstance().getGameId(), Lucky7Analytics.getInstance().getVariantCode(), Lucky7Analytics.getInstance().getOpenSource() +"_"+  (windowRes.isNuj() ? "0" : "1"), GameState.getInstance().getMode() + "");
    }

    public void onGameWindowResponse(MiniGameWindowResponse windowRes,boolean clicked){
        // A click, from the response or from the caller, always opens a new window. An unclicked
        // response refreshes an open window in place, but only while paused, and otherwise opens a
        // new one.
        if(windowRes.isButtonClicked() || clicked){
            openGameWindow(windowRes);
        }else{
            if(GameState.getInstance().isPaused() && gameWindow != null && gameWindow.isWindowOpen()){
                gameWindow.setRoomInfo(windowRes);
                gameWindow.refreshBetLabels();
            }else{
                openGameWindow(windowRes);
            }
        }
    }

    private void showLobbyPopup(MiniGameGenericRes genRes){
        // A missing image name, or one equal to "na" in any letter case, shows nothing and fires
        // no tracking.
        if(genRes.getImage() != null && !genRes.getImage().equalsIgnoreCase("na")){
            BasePopup popup = new Lucky7IntroPopup(GameState.getInstance().getSkin(),genRes.getImage());
            popup.show(true,true);
            GameState.getInstance().getStage().addActor(popup);
            GameTracker.getInstance().fireTracking("Lucky7LobbyPopupShown", "7", "", "", genRes.getPopupId() + "");
        }
    }

    public void onGameMessage(String message , TimedEvent event){
        // A null event is ignored. Keys match exactly and are case sensitive, and any other key
        // does nothing.
        if(event == null) return;
        switch (message){
            case "GAMEPLAYNOTIF":onGamePlayNotif((GamePlayNotif)event.getPayload());break;
            case "gameButtonEnabledResponse":onButtonEnabled((MiniGamePlayEnabledRes)event.getPayload());break;
            case "gameWindowResponse":onGameWindowResponse((MiniGameWindowResponse)event.getPayload(),false);break;
            case "gameGenericResponse":onGenericResponse((MiniGameGenericRes)event.getPayload());break;
            case "gamePlayReponse":onGamePlayResponse((MiniGamePlayRes)event.getPayload());break;
            case "CHANGESEATBALANCE":onSeatBalanceChanged((ChangeSeatBalance) event.getPayload());break;
            case "GAMEPLAYTURN":onGamePlayTurn((GamePlayTurn)event.getPayload());break;
        }
    }

    /**
     * Turns off the paused and locked flags and resets the other GameState values to their
     * starting state. initialize sets most of the same values.
     */
    public void clearState(){
        GameState.getInstance().setElapsedTime(0);
        GameState.getInstance().setMusicEnabled(true);
        GameState.getInstance().setLastTick(-1);
        GameState.getInstance().setDeadline(-1);
        GameState.getInstance().setMapData(null);
        GameState.getInstance().setPaused(false);
        GameState.getInstance().setLocked(false);
    }

    public void initialize(Stage stage, Skin skin, TweenManager tweenManager, TextureAtlas atlas) {
        GameState.getInstance().setStage(stage);
        GameState.getInstance().setSkin(skin);
        GameState.getInstance().setAtlas(atlas);
        GameState.getInstance().setTweenManager(tweenManager);
        // The chips stack is copied in only when account details exist and the state is not
        // locked.
        if(GlobalData.getInstance().getAccountDetails() != null && !GameState.getInstance().isLocked())GameState.getInstance().setElapsedTime(GlobalData.getInstance().getAccountDetails().getChipsStack());
        GameState.getInstance().setMusicEnabled(true);
        GameState.getInstance().setLastTick(-1);
        GameState.getInstance().setDeadline(-1);
        GameState.getInstance().setMapData(null);
    }

    public void onLeaveTable(){
        GameState.getInstance().setPaused(false);
        GameState.getInstance().setMapData(null);
        // The event is posted only while the debug flag is off, and the flag is then set, so
        // repeated calls do not post again while it stays set.
        if (!GameState.getInstance().isDebug()) {
            GameMessageRouter.getInstance().postPlainEvent(-1,GlobalData.getInstance().getPlayerId(),GameState.getInstance().getMessage());
            GameState.getInstance().setDebug(true);
        }
    }

    public void showBidding() {
        // Requires a non-null config for the help image name. The popup replaces any earlier
        // reference, and isBiddingShown reports its open state.
        biddingPopup = new Lucky7HelpWindow(GameState.getInstance().getSkin() , GameState.getInstance().getConfig().getHelpImageName());
        biddingPopup.show(true , true);
        GameState.getInstance().getStage().addActor(biddingPopup);
    }

    public void showTooltip(int messageType){
        // Closes the previous tooltip, so at most one tooltip this manager created stays open.
        if(tooltip != null){
            tooltip.close();
        }
        tooltip = new TooltipPopup(GameState.getInstance().getSkin(), messageType);
        tooltip.show(true, true);
        GameState.getInstance().getStage().addActor(tooltip);
    }
}
