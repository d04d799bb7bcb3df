/*
 * Shows a lobby panel for a timed bonus: a banner, a collect button under an overlay image, amount
 * and multiplier labels, a countdown and a looping highlight animation over the button. The
 * constructor builds these in a fixed order because later pieces are positioned from earlier ones.
 * Each frame, act compares the countdown state and the won amount to switch the button between
 * hidden, restart and collect states. A click plays a coin shower, reports the balance increase
 * when the SDK is ready and schedules a notification after a short tween. refresh reloads the
 * values, restores the overlay and restarts the countdown.
 */
package app.loyalty;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.constants.BalanceIncreaseReason;

import java.util.HashMap;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import app.notification.LocalNotificationScheduler;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import analytics2.GameState;
import analytics2.DormeVoGameApi;
import app.ui.CoinShower;
import app.ui.TextLabel;

public class LoyaltyGameWidget extends Group {

    Image winBanner;
    CountdownTimer countdown;
    AnimatedImage animation;
    Image disabledButton;
    Image chipIcon;
    Label amountLabel;
    Label multiplierLabel;
    Image levelIcon;
    private TextLabel getLabel;
    Button getButton;
    private Skin skin = GameState.getSkin();
    TextureAtlas atlas;
    private Vector2 flyTarget;

    public LoyaltyGameWidget(TextureAtlas atlas, Vector2 flyTarget) {
        this.atlas = atlas;
        this.flyTarget = flyTarget;
        // The banner is built first because the button, labels and timer take their Y from
        // winBanner, and the animation is built last because it is centred on getButton.
        buildWinBanner();
        buildButtons();
        buildTimer();
        buildAnimation();
    }

    private void buildAnimation() {
        animation = new AnimatedImage(new AnimatedDrawable("ly_btn_anim", atlas.createSprites("ly_btn_anim")));
        animation.setSize(149.82f, 56.100002f);
        // Every frame of the atlas region plays in order at 0.08 per frame, and looping keeps it
        // cycling once it is started.
        animation.getDrawable().setFrames(GamePlayScreen.createIndexArray(animation.getDrawable().getFrameCount()), 0.08f);
        animation.getDrawable().setLooping();
        animation.setTouchable(Touchable.disabled);
        // Centres the animation on the button, then nudges it 2 units left and 2.2 units up.
        animation.setPosition(getButton.getX() + getButton.getWidth() / 2f - animation.getWidth() / 2f - 2, getButton.getY() + getButton.getHeight() / 2f - animation.getHeight() / 2f + 2.2f);
        // Stays attached after it ends so act can show and start it again, and it remains hidden
        // until the countdown stops.
        animation.setRemoveOnComplete(false);
        animation.setVisible(false);
        animation.setTouchable(Touchable.disabled);
        addActor(animation);
    }

    private void buildWinBanner() {
        winBanner = new Image(skin.getDrawable("loyalty_lobby_win"));
        winBanner.setSize(240.90001f, 63.36f);
        // Sits flush with the right edge of the design area, with its bottom one banner height
        // minus 20 above the vertical middle.
        winBanner.setPosition(GameHelper.designWidth - winBanner.getWidth(), GameHelper.designHeight / 2 + winBanner.getHeight() - 20);
        addActor(winBanner);
    }

    private void buildButtons() {
        getButton = GameHelper.createButton("loyalty_game_btngreen", "loyalty_game_btngreen_sel", skin);
        getButton.setSize(130.02f, 30.36f);
        getButton.setName("LobbyHWMGetBtn");
        // The right edge sits 13 units (5 + 10 - 2) in from the design width, and Y follows the
        // banner, so winBanner must already exist.
        getButton.setPosition(GameHelper.designWidth - getButton.getWidth() - 5 - 10 + 2, winBanner.getY() + getButton.getHeight() / 2 - 6f);
        getButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // With nothing won, which is the restart form set up in act, the plain click sound
                // plays instead of the collect sound.
                if (GlobalData.getInstance().getLoyaltyInfo().getWonAmt() == 0) {
                    GameHelper.playSound("button_click");
                } else {
                    GameHelper.playSound("ly_bestwin_get_button_tap");
                }
                // Hides and rewinds the highlight before collectChips runs the coin shower and
                // dispatches the request.
                resetAnimation();
                collectChips();
                GlobalData.getInstance().setFlagPending(false);
                long amount = GlobalData.getInstance().getLoyaltyInfo().getWonAmt();
                if (DormeVoGameApi.getInstance().isSdkReady()) {
                    // The reported balance is the local chip stack plus the won amount read after
                    // collectChips, so a stack of 1,000 and an amount of 250 send 1,250; nothing
                    // is reported while the SDK is not ready.
                    long newBalance = GlobalData.getInstance().getAccountDetails().getChipsStack() + amount;
                    DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", amount, newBalance, BalanceIncreaseReason.GRANT);
                }
                GlobalData.getInstance().setAdStateAlt(null);
                // Dummy tween used as a timer before scheduling the notification
                Tween.to(new Image(), 3, 1).target(1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> tweenEvent) {
                        LocalNotificationScheduler.getInstance().scheduleLoyaltyBonus();
                    }
                }).start(BaseScreen.tweenManager);
            }
        });
        addActor(getButton);

        // The text is set before positioning because the X uses the label's own draw width; act
        // later swaps both the text and the position.
        getLabel = new TextLabel();
        getLabel.setText("@###loyalty_Get");
        getLabel.setPosition(getButton.getX() + getLabel.getDrawWidth() / 2 - 10, winBanner.getY() + getButton.getHeight() / 2 + 7);
        getLabel.setTouchable(Touchable.disabled);
        addActor(getLabel);

        chipIcon = new Image(skin.getDrawable("chip_icon"));
        chipIcon.setSize(23.43f, 23.43f);
        // The chip sits half the label's draw width past the label's X, and test mode shifts it 6
        // units further left.
        chipIcon.setPosition(getLabel.getX() + getLabel.getDrawWidth() / 2 - 3, winBanner.getY() + getButton.getHeight() / 2 - 1f);
        if (GameConfig.isTestMode) {
            chipIcon.setPosition(getLabel.getX() + getLabel.getDrawWidth() / 2 - 9, winBanner.getY() + getButton.getHeight() / 2 - 1);
        }
        chipIcon.setTouchable(Touchable.disabled);
        addActor(chipIcon);

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("220203"));
        amountLabel = new Label("", labelStyle);
        long amount = GlobalData.getInstance().getLoyaltyInfo().getWonAmt();
        // Amounts up to 9999 are fully formatted with the India locale, and from 10000 up the
        // compact formatter is used; refresh repeats the same rule.
        String text = amount > 9999 ? NumberFormatter.formatCompact(amount, 2, 4) : NumberFormatter.formatAmount(amount, GameState.getIndiaLocale());
        amountLabel.setText(text);
        // Placed 3 units right of the chip and aligned to the chip's height.
        amountLabel.setPosition(chipIcon.getX() + chipIcon.getWidth() + 3, chipIcon.getY() + (chipIcon.getHeight() + amountLabel.getHeight()) / 2 + 1);
        amountLabel.setTouchable(Touchable.disabled);
        amountLabel.setName("LobbyHWMGetAmount");
        addActor(amountLabel);

        TextLabel hwmLabel = new TextLabel();
        hwmLabel.setText("@###loyalty_bestwin");
        hwmLabel.setPosition(getButton.getX() + hwmLabel.getDrawWidth() / 2 - 10, getButton.getY() + getButton.getHeight() + 5);
        addActor(hwmLabel);
        // Without ads, the label moves 2 units right, using an offset of -8 instead of -10.
        alignLabel(hwmLabel);

        Label.LabelStyle multiplierLabelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        multiplierLabel = new Label("", multiplierLabelStyle);
        multiplierLabel.setText("x" + GlobalData.getInstance().getLoyaltyInfo().getBonusMultiplier());
        // Packing gives the label its text width, which buildLevelIcon uses to place the icon
        // right after it.
        multiplierLabel.pack();
        multiplierLabel.setPosition(hwmLabel.getX() + hwmLabel.getDrawWidth() / 2 - 3, getButton.getY() + getButton.getHeight() - 1);
        addActor(multiplierLabel);

        // Drawn above the button because it is added later. It is 3.96 wider and shifted 1.98
        // left, so it overhangs by 1.98 on each side. It starts visible, and act hides it once the
        // countdown stops.
        disabledButton = new Image(skin.getDrawable("loyalty_game_btndisable"));
        disabledButton.setSize(133.98001f, 30.36f);
        disabledButton.setPosition(getButton.getX() - 1.98f, getButton.getY());
        addActor(disabledButton);

        // Called last because the icon's position is taken from multiplierLabel.
        buildLevelIcon();
    }

    private void buildLevelIcon() {
        // levelIcon stays null unless ads were showing at build time, so any later use must check
        // it for null, as refresh does.
        if (!GlobalData.getInstance().isShowingAds()) return;
        levelIcon = new Image(skin.getDrawable("ly_lvl" + GlobalData.getInstance().getLoyaltyInfo().getClubId()));
        levelIcon.setSize(24.6f, 24.6f);
        levelIcon.setPosition(multiplierLabel.getX() + multiplierLabel.getWidth(), multiplierLabel.getY() - 2);
        addActor(levelIcon);
    }

    private void buildTimer() {
        Actor timerIcon = new Image(skin.getDrawable("loyalty_timer"));
        timerIcon.setSize(17.25f, 30f);
        // Placed two icon widths plus 3 right of the banner's left edge, and one icon height above
        // its bottom.
        timerIcon.setPosition(winBanner.getX() + timerIcon.getWidth() * 2 + 3, winBanner.getY() + timerIcon.getHeight());
        addActor(timerIcon);

        countdown = new CountdownTimer(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        // Hidden when it finishes; act reads isRunning rather than visibility to pick the button
        // state.
        countdown.setHideOnFinish(true);
        countdown.setTouchable(Touchable.disabled);
        countdown.setPosition(timerIcon.getX() - timerIcon.getWidth() - 7, timerIcon.getY() - timerIcon.getHeight() + 10);
        // The duration is the loyalty time left from GameState, and refresh resets and restarts
        // the timer with a fresh value.
        countdown.setDuration(GameState.getLoyaltyTimeLeft());
        countdown.start();
        addActor(countdown);
    }

    private void resetAnimation() {
        animation.setVisible(false);
        animation.reset();
    }

    private void collectChips() {
        Image coin = new Image(chipIcon.getDrawable());
        // The coin copy flies from the chip's position to flyTarget, with its sound, only when
        // something was won.
        if (GlobalData.getInstance().getLoyaltyInfo().getWonAmt() > 0) {
            CoinShower.obtain(chipIcon.getX(), chipIcon.getY(), flyTarget.x, flyTarget.y, 5, BaseScreen.tweenManager, getStage()).spawnCoin(coin);
            GameHelper.playSound("ly_collect_bestwin");
        }
        // Dispatched on every click, even when nothing was won.
        GlobalData.getInstance().getCurrentController().dispatchAction("lyHbetAmtRequest", null);
    }

    private void alignLabel(TextLabel hwmLabel) {
        // Applies only without ads; with ads, the label keeps the offset set in buildButtons.
        if (!GlobalData.getInstance().isShowingAds()) {
            hwmLabel.setX(getButton.getX() + hwmLabel.getDrawWidth() / 2 - 8);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Once the countdown has stopped, disabledButton's visibility acts as a one-shot flag, so
        // this block runs once per refresh, and refresh makes the overlay visible again.
        if (countdown != null && !countdown.isRunning()) {
            if (disabledButton.isVisible()) { // enable button
                disabledButton.setVisible(false);
                // With nothing won, the button takes its restart form, and any stored max won
                // amount is cleared to 0.
                if (GlobalData.getInstance().getLoyaltyInfo().getWonAmt() == 0 && countdown != null && !countdown.isRunning()) {
                    chipIcon.setVisible(false);
                    amountLabel.setVisible(false);
                    getButton.setVisible(true);
                    getLabel.setText("@###rebuybutton_game");
                    getLabel.setName("LobbyHWMRestart");
                    // The draw-width terms cancel, so this reduces to the button's X plus half its
                    // width minus 3.
                    getLabel.setPosition(getButton.getX() + (getButton.getWidth() - getLabel.getDrawWidth()) / 2 + getLabel.getDrawWidth() / 2 - 3, winBanner.getY() + getButton.getHeight() / 2 + 8 - 3);
                    if (GlobalData.getInstance().getLoyaltyInfo().getMaxWonAmt() != 0) {
                        GlobalData.getInstance().getLoyaltyInfo().setMaxWonAmt(0);
                    }
                } else {
                    // Something was won, so the chip, amount and Get text return; the pending flag
                    // and ready sound are set only while GlobalData reports it is not visible.
                    chipIcon.setVisible(true);
                    amountLabel.setVisible(true);
                    getButton.setVisible(true);
                    getLabel.setText("@###loyalty_Get");
                    getLabel.setPosition(getButton.getX() + getLabel.getDrawWidth() / 2 - 10, winBanner.getY() + getButton.getHeight() / 2 + 7);
                    if (!GlobalData.getInstance().isVisible()) {
                        GlobalData.getInstance().setFlagPending(true);
                        GameHelper.playSound("ly_get_button_ready_to_collect");
                    }
                }
                // The highlight starts in both branches.
                animation.setVisible(true);
                animation.start();
            }
        } else if (countdown != null && countdown.isRunning() && GlobalData.getInstance().getLoyaltyInfo().getWonAmt() == 0 && getButton.isVisible()) { // disable button.
            chipIcon.setVisible(false);
            amountLabel.setVisible(false);
            getButton.setVisible(false);
            getLabel.setText("@###ly_winagame");
            getLabel.setPosition(getButton.getX() + getLabel.getDrawWidth() / 2 - 3, winBanner.getY() + getButton.getHeight() / 2 + 8 - 3);
        }
    }

    public void addTimeBonus() {
        // Paused seconds are added to the elapsed time only while the timer runs, so an elapsed
        // 100 with 30 paused becomes 130; a stopped or missing timer is left alone.
        long timePaused = GameState.getPausedSeconds();
        if (countdown != null) {
            if (countdown.isRunning())
                countdown.setElapsed(countdown.getElapsed() + timePaused);
        }
    }

    public void refresh() {
        // Reloads the multiplier and amount using the same 9999 formatting rule as buildButtons.
        multiplierLabel.setText("x" + GlobalData.getInstance().getLoyaltyInfo().getBonusMultiplier());
        long amount = GlobalData.getInstance().getLoyaltyInfo().getWonAmt();
        String text = amount > 9999 ? NumberFormatter.formatCompact(amount, 2, 4) : NumberFormatter.formatAmount(amount, GameState.getIndiaLocale());
        amountLabel.setText(text);
        // Showing the overlay re-arms the one-shot transition in act for the next time the
        // countdown stops.
        disabledButton.setVisible(true);
        if (GlobalData.getInstance().isShowingAds() && levelIcon != null)
            levelIcon.setDrawable(skin.getDrawable("ly_lvl" + GlobalData.getInstance().getLoyaltyInfo().getClubId()));
        // The timer is reset before the new duration is set and started, so it counts from the
        // fresh time left.
        countdown.reset();
        countdown.setDuration(GameState.getLoyaltyTimeLeft());
        countdown.start();

        Map<String, String> eventMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        // Sends a tracking map with the lobby source, club id, status points, event name and the
        // time left as its value.
        map.put("st1", "lobby");
        map.put("st2", GlobalData.getInstance().getLoyaltyInfo().getClubId() + "");
        map.put("st3", GlobalData.getInstance().getLoyaltyInfo().getStatusPoints() + "");
        map.put("n", "HWMStarted");
        map.put("v", GameState.getLoyaltyTimeLeft() + "");
        TrackingUtility.sendMap(map);
    }

}
