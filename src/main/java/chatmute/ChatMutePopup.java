/*
 * Builds a scene2d popup that lists up to four table players, each with a mute checkbox, and
 * removes itself when the close button is clicked or a timer fires. The background is added first
 * because the close button, title and rows all place themselves from its width and height. Rows
 * start blank and untouchable, then updatePlayers fills and enables those whose list entry has a
 * player with a login id, taking each row's initial mute state from GlobalData. Both close paths
 * send a tracking event, and a manual close cancels the pending timer.
 */
package chatmute;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.TableSeat;

import analytics2.TrackingUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;


import app.ui.TextLabel;

public class ChatMutePopup extends Group {
    private Image background;
    private Timer autoCloseTimer;
    /**
     * Array index is the screen slot: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, as
     * placed in addPlayerRows.
     */
    private PlayerMuteRow[] playerRows = new PlayerMuteRow[4];
    private Skin skin;
    /**
     * Raw list that updatePlayers casts to TableSeat; null leaves every row at its default text.
     */
    private List players;

    public ChatMutePopup(Skin skin, float centerY, List players) {
        this.skin = skin;
        this.players = players;
        // Puts the popup's corner 4 units left of the parent origin and 15 below the given
        // centerY.
        setPosition(-4, centerY -15);
        addBackground();
        addCloseButton();
        addTitle();
        addPlayerRows();
        startAutoClose();
    }

    private void addTitle(){
        final TextLabel borderdText = new TextLabel();
        borderdText.setText("@###chat_mute_header");
        // Centres the title horizontally and puts its bottom 1.8 label heights below the
        // background top, so its top sits 0.8 heights below the edge.
        borderdText.setPosition((background.getWidth() - borderdText.getWidth())/2,background.getHeight()- (borderdText.getHeight() * 1.8f));
        addActor(borderdText);
    }

    private void addPlayerRows() {
        for (int i = 0; i < playerRows.length; i++) {
            // Removing old rows lets setPlayers rebuild without stacking duplicates; a rebuild
            // drops each row's click-time state and reloads it from GlobalData.
            if (playerRows[i] != null)
                playerRows[i].remove();

            playerRows[i] = new PlayerMuteRow(skin);
            playerRows[i].setName("PlayerCheckGrp" + i);
            addActor(playerRows[i]);
            // Rows stay untouchable until updatePlayers assigns a player, so clicks on unfilled
            // rows do nothing.
            playerRows[i].setTouchable(Touchable.disabled);
        }

        // With the 164.34-high background, height / 1.78 is about 92.33, so the top rows sit near
        // y 92 and the bottom rows at 35; the right column starts at 300.3 / 2 + 10 = 160.15.
        playerRows[0].setPosition(15, background.getHeight() / (float) 1.78);
        playerRows[1].setPosition(background.getWidth() / 2 + 10, background.getHeight() / (float) 1.78);
        playerRows[2].setPosition(15, 35);
        playerRows[3].setPosition(background.getWidth() / 2 + 10, 35);

        updatePlayers();
    }

    private void addBackground() {
        background = new Image(skin.getDrawable("chat_mute_popup"));
        background.setSize(300.30002f,164.34001f);
        addActor(background);
    }

    private void addCloseButton() {
        Actor closeButton = GameHelper.createImageButton("chat_mute_close_icon", skin);
        closeButton.setSize(42.24f,42.9f);
        // Lets 30% of the button's width stick out past the right edge and 40% of its height past
        // the top: x ≈ 300.3 - 29.57 = 270.73, y = 164.34 - 25.74 = 138.6.
        closeButton.setPosition(background.getWidth() - closeButton.getWidth() * 0.7f,background.getHeight() - closeButton.getHeight() * 0.6f);
        addActor(closeButton);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Map map = new HashMap<>();
                map.put("n", "ClosedPopup");
                TrackingUtility.sendMap(map);
                GameHelper.playSound("button_click");
                remove();
                // Cancelling keeps the auto-close task from sending a second tracking event after
                // a manual close.
                if (autoCloseTimer != null)
                    autoCloseTimer.cancel();
            }
        });
    }


    // Seats map to rows: seat 0 -> row 1, seat 1 -> row 3, seat 3 -> row 2, seat 4 -> row 0.
    private void updatePlayers(){
        // The switch is on the list index, and only indices 0, 1, 3 and 4 have a case; index 2 and
        // any index above 4 leave their entry unshown.
        if(players != null){
            for(int i=0;i<players.size();i++){
                TableSeat tableSeat = (TableSeat)players.get(i);

                if(tableSeat.getPlayer() != null && tableSeat.getPlayer().getLoginId() != null){
                    String playerName = tableSeat.getPlayer().getLoginId();
                    long playerId = tableSeat.getPlayer().getUserId();
                    switch (i){
                        case 0:
                            // Names longer than 8 characters are cut to their first 7, while an
                            // 8-character name is kept whole; a 9-character name loses its last
                            // two characters.
                            if(playerName.length() > 8)
                                playerName = playerName.substring(0,7);

                            playerRows[1].getNameLabel().setText(playerName);
                            playerRows[1].getNameLabel().pack();
                            // When isScreenShot is true the row moves 22 right and 8 down while
                            // offsetBox(true, 22, 8) moves the box 22 left and 8 up inside it, so
                            // the box keeps its place on the popup.
                            if(playerRows[1].getNameLabel().isScreenShot()) {
                                playerRows[1].setPosition(background.getWidth() / 2 + 10 + 22, background.getHeight() / (float) 1.78 - 8);
                                playerRows[1].offsetBox(true, 22, 8);
                            }
                            else {
                                playerRows[1].setPosition(background.getWidth() / 2 + 10, background.getHeight() / (float) 1.78);
                                playerRows[1].offsetBox(false, 22, 8);
                            }
                            playerRows[1].setTouchable(Touchable.enabled);
                            playerRows[1].setPlayerId(playerId);
                            // setMuted posts chatMuted or chatUnMuted on every call, so each
                            // refresh re-announces the state of every filled row.
                            if(GlobalData.getInstance().getMutedPlayerIds().contains(playerId))
                                playerRows[1].setMuted(true);
                            else playerRows[1].setMuted(false);

                            // Filled rows tween toward 1 with type 5, while unfilled rows keep the
                            // 0.5 target set in the row's constructor.
                            Tween.to(playerRows[1],
                                    5, 0).target(1).start(GamePlayScreen.tableTweenManager);
                            break;

                        case 1:
                            if(playerName.length() > 8)
                                playerName = playerName.substring(0,7);

                            playerRows[3].getNameLabel().setText(playerName);
                            playerRows[3].getNameLabel().pack();
                            if(playerRows[3].getNameLabel().isScreenShot()) {
                                playerRows[3].setPosition(background.getWidth() / 2 + 10 + 22, 27);
                                playerRows[3].offsetBox(true, 22, 8);
                            }
                            else {
                                playerRows[3].setPosition(background.getWidth() / 2 + 10, 35);
                                playerRows[3].offsetBox(false, 22, 8);
                            }
                            playerRows[3].setTouchable(Touchable.enabled);
                            playerRows[3].setPlayerId(playerId);
                            if(GlobalData.getInstance().getMutedPlayerIds().contains(playerId))
                                playerRows[3].setMuted(true);
                            else playerRows[3].setMuted(false);

                            Tween.to(playerRows[3],
                                    5, 0).target(1).start(GamePlayScreen.tableTweenManager);
                            break;

                        case 3:
                            if(playerName.length() > 8)
                                playerName = playerName.substring(0,7);

                            playerRows[2].getNameLabel().setText(playerName);
                            playerRows[2].getNameLabel().pack();
                            if(playerRows[2].getNameLabel().isScreenShot()) {
                                // 37 is the left column x of 15 plus the 22 shift, and 27 is the
                                // bottom y of 35 minus 8.
                                playerRows[2].setPosition(37, 27);
                                playerRows[2].offsetBox(true, 22, 8);
                            }
                            else {
                                playerRows[2].setPosition(15, 35);
                                playerRows[2].offsetBox(false, 22, 8);
                            }
                            playerRows[2].setTouchable(Touchable.enabled);
                            playerRows[2].setPlayerId(playerId);
                            if(GlobalData.getInstance().getMutedPlayerIds().contains(playerId))
                                playerRows[2].setMuted(true);
                            else playerRows[2].setMuted(false);

                            Tween.to(playerRows[2],
                                    5, 0).target(1).start(GamePlayScreen.tableTweenManager);
                            break;

                        case 4:
                            if(playerName.length() > 8)
                                playerName = playerName.substring(0,7);

                            playerRows[0].getNameLabel().setText(playerName);
                            playerRows[0].getNameLabel().pack();
                            if(playerRows[0].getNameLabel().isScreenShot()) {
                                playerRows[0].setPosition(37, background.getHeight() / (float) 1.78 - 8);
                                playerRows[0].offsetBox(true, 22, 8);
                            }
                            else {
                                playerRows[0].setPosition(15, background.getHeight() / (float) 1.78);
                                playerRows[0].offsetBox(false, 22, 8);
                            }
                            playerRows[0].setTouchable(Touchable.enabled);
                            playerRows[0].setPlayerId(playerId);
                            if(GlobalData.getInstance().getMutedPlayerIds().contains(playerId))
                                playerRows[0].setMuted(true);
                            else playerRows[0].setMuted(false);

                            Tween.to(playerRows[0],
                                    5, 0).target(1).start(GamePlayScreen.tableTweenManager);
                            break;

                    }
                }
            }
        }
    }

    public void show(TweenManager tweenManager){
        // Starts at 90% scale and tweens type 3 toward (1, 1) with an elastic ease-out; the END
        // callback then sets the scale to exactly 1.
        setScale(0.9f,0.9f);
        Tween.to(this, 3,1).target(1,1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setScale(1,1);
            }
        }).ease(TweenEquations.easeOutElastic).start(tweenManager);
    }

    public void setPlayers(List players){
        // Rebuilds every row, so the popup shows the new entries and the current GlobalData mute
        // set.
        this.players = players;
        addPlayerRows();
    }

   public void startAutoClose(){
       // Cancelling any earlier timer first leaves only one pending auto-close, even when this is
       // called again after construction.
       if (autoCloseTimer != null)
           autoCloseTimer.cancel();
       autoCloseTimer = new Timer();
       // The task runs on the Timer's own thread, so removal is posted to the libGDX application
       // thread with postRunnable; the tracking call runs on the timer thread.
       autoCloseTimer.schedule(new TimerTask() {
           @Override
           public void run() {
               Map map = new HashMap<>();
               map.put("n", "PopUpAutoClosed");
               TrackingUtility.sendMap(map);
               Gdx.app.postRunnable(() -> remove());
               autoCloseTimer.cancel();
           }
       }, GlobalData.getInstance().getChatMuteAttribute().getAutoPopExpireTime());
   }

}
