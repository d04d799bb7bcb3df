/*
 * Shows a reward popup with a game count and chip amount, plays a coin-shower animation and closes
 * on a button tap or after 15 seconds. The constructor stores the values and then calls init. init
 * builds the background first because every later builder positions itself from it. The coin
 * animation runs on the TweenManager and Stage passed in by the caller, so it advances only while
 * the caller updates that manager. Many offsets switch when GameConfig.state is 1.
 */
package app.ui.bonus;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import analytics2.NumberFormatter;

import app.config.GameConfig;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;

import java.util.Timer;
import java.util.TimerTask;


import app.ui.BasePopup;
import app.ui.CoinShower;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class ShowdownRewardPopup extends BasePopup {

    private Image popupBackground;

    /**
     * Passed with the reward TweenManager to CoinShower so the coins are drawn and animated
     * outside this popup's content.
     */
    Stage stage;
    TweenManager reward;
    /**
     * Only read by buildRewardRow and buildGamesText, which init calls after setting both fields.
     */
    private long chipAmount = 0;
    private int gameCount = 0;

    public ShowdownRewardPopup(Skin skin, int games, long chips, TweenManager reward, Stage stage) {
        super(skin);
        this.gameCount = games;
        this.chipAmount = chips;
        this.reward = reward;
        this.stage = stage;
        init();
    }

    private void buildOkayButton() {
        LocalizedButton okayButton = GameHelper.createCustomButton("Sub_Okay-button", "Sub_Okay-button_sel", skin);
        okayButton.setSize(149.82f, 71.94f);
        okayButton.setText("@###okay_button");
        okayButton.setName("buttonClose");
        okayButton.setOffset(0, 7);
        // When GameConfig.state is 1 the text offset changes. The same check moves positions in
        // each builder below.
        if (GameConfig.state == 1) {
            okayButton.setOffset(5, 12);
        }
        // Centred horizontally and shifted down by half its height, so the button straddles the
        // background's bottom edge.
        okayButton.setPosition((popupBackground.getWidth() / 2) - (okayButton.getWidth() / 2), (popupBackground.getY() - okayButton.getHeight() / 2));
        okayButton.addListener(closeListener);
        content.addActor(okayButton);

        // Both buttons are named "buttonClose", so closeListener's name check passes for either
        // one.
        Button closeButton = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(72.600006f, 72.600006f);
        closeButton.setName("buttonClose");
        // Placed at 92% of the background width and 88% of its height, near the top-right corner.
        closeButton.setPosition(popupBackground.getX()+popupBackground.getWidth()*.92f, popupBackground.getY()+popupBackground.getHeight()*.88f);
        closeButton.addListener(closeListener);
        content.addActor(closeButton);
    }

    private void buildRewardRow() {
        Image rowBg = new Image(skin.getDrawable("avatar_setting_bgsound"));
        rowBg.setSize(277.2f, 46.2f);
        // The row sits at its own height plus 20, which is 66.2 px from the bottom of content.
        rowBg.setPosition((popupBackground.getWidth() / 2) - (rowBg.getWidth() / 2), rowBg.getHeight() + 20);
        content.addActor(rowBg);

        TextLabel youHaveGotText = new TextLabel();
        youHaveGotText.setText("@###sdb_congratulations_youhavegot");
        youHaveGotText.setPosition((rowBg.getWidth() / 2 + youHaveGotText.getDrawWidth() / 2) - 90, rowBg.getY() + rowBg.getHeight() + 15);
        content.addActor(youHaveGotText);

        Image cardsImage = new Image(skin.getDrawable("sdb_cards"));
        cardsImage.setSize(64.68f, 50.820004f);
        cardsImage.setPosition(youHaveGotText.getX() + youHaveGotText.getDrawWidth() - 75, youHaveGotText.getY() - 15);
        if (GameConfig.state == 1) {
            cardsImage.setPosition(youHaveGotText.getX() + youHaveGotText.getDrawWidth() - 100, youHaveGotText.getY() - 15);
        }
        content.addActor(cardsImage);

        TextLabel youHaveBonusText = new TextLabel();
        youHaveBonusText.setText("@###sdb_congratulations_youhavebonus");
        youHaveBonusText.setPosition(cardsImage.getX() + cardsImage.getWidth() + 76, youHaveGotText.getY());
        if (GameConfig.state == 1) {
            youHaveBonusText.setPosition(cardsImage.getX() + cardsImage.getWidth() + 55, youHaveGotText.getY());
        }
        content.addActor(youHaveBonusText);

        Group chipGroup = new Group();
        Image chipImage = new Image(skin.getDrawable("chipcoin"));
        chipImage.setSize(33.66f, 34.32f);
        chipGroup.addActor(chipImage);
        content.addActor(chipGroup);
        String rewardChips = NumberFormatter.formatInr(chipAmount);
        // Keeps only the text before the first dot, so the amount shows no fractional part.
        if (rewardChips.contains(".")) {
            rewardChips = rewardChips.split("\\.")[0];
        }
        // Amounts above 9,999,999 replace that text with the compact form.
        if (chipAmount > 9999999) {
            rewardChips = NumberFormatter.formatCompact(chipAmount, 2, 4);
        }
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("FFFFFF"));
        Label chipLabel = new Label(rewardChips, labelStyle);
        chipLabel.setPosition(chipImage.getX() + chipImage.getWidth() + 10, chipImage.getY() + 4);
        // Packed before the group is sized so getWidth() reflects the text.
        chipLabel.pack();

        // The height is fixed at 50, and the width is the icon plus the label without the 10 px
        // gap.
        chipGroup.setSize(chipImage.getWidth() + chipLabel.getWidth(), 50f);
        chipGroup.setPosition((rowBg.getX() + rowBg.getWidth() / 2 - chipGroup.getWidth() / 2), rowBg.getY() + 3);
        chipGroup.addActor(chipLabel);

        final Image coin = new Image(skin.getDrawable("chipcoin"));
        coin.setSize(33.66f, 34.32f);
        // Adds the content and group offsets to the icon position, giving the coin start point in
        // the parent coordinates of content rather than content's own.
        final float startX = content.getX() + chipGroup.getX() + chipImage.getX();
        final float startY = content.getY() + chipGroup.getY() + chipImage.getY() + 10;
        // repeating timer that spawns a burst of flying coins on each callback
        Tween coinDrop = Tween.to(new Image(), 5, 2.0f).target(1.0f, 1.0f).setCallbackTriggers(TweenCallback.END);
        coinDrop.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {

                CoinShower.obtain(startX, startY, 322, 85, 6, reward, stage).spawnCoin(coin);
            }
        });
        // Runs only while the caller keeps updating the reward manager.
        coinDrop.start(reward);
    }

    private void buildGamesText() {
        Group gameCountGroup = new Group();
        TextLabel youHaveText = new TextLabel();
        youHaveText.setText("@###sdb_congratulations_youhave");
        gameCountGroup.addActor(youHaveText);

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("FDF001"));
        Label gamesLabel = new Label(gameCount + "", style);
        gamesLabel.pack();
        // Packed first so the label width is known to place the trailing text after it.
        gamesLabel.setPosition(youHaveText.getX() + youHaveText.getWidth() + 110, -8);

        if (GameConfig.state == 1) {
            gamesLabel.setPosition(youHaveText.getX() + youHaveText.getWidth() + 65, -8);
        }
        gameCountGroup.addActor(gamesLabel);

        TextLabel gamesText = new TextLabel();
        gamesText.setText("@###sdb_congratulations_games");
        gamesText.setPosition(gamesLabel.getX() + gamesLabel.getWidth() + 96, 0);
        if (GameConfig.state == 1) {
            gamesText.setPosition(gamesLabel.getX() + gamesLabel.getWidth() + 81, 0);
        }
        gameCountGroup.addActor(gamesText);

        // The width sums the drawn widths of the three pieces minus 5, which the centring below
        // relies on. The height is fixed at 50.
        gameCountGroup.setSize(youHaveText.getDrawWidth() + gamesLabel.getWidth() + gamesText.getDrawWidth() - 5f, 50f);
        gameCountGroup.setPosition((popupBackground.getWidth() / 2) - (gameCountGroup.getWidth() / 2) + 125
                , (popupBackground.getHeight() / 2) + 42);
        if (GameConfig.state == 1) {
            gameCountGroup.setPosition((popupBackground.getWidth() / 2) - (gameCountGroup.getWidth() / 2) + 75
                    , (popupBackground.getHeight() / 2) + 45);
        }
        content.addActor(gameCountGroup);
    }

    private void buildHeader() {
        TextLabel tooltipMsg = new TextLabel();
        tooltipMsg.setText("@###sdb_congratulations_header");
        tooltipMsg.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2 - (tooltipMsg.getWidth() / 2), popupBackground.getY() + popupBackground.getHeight() - 36);
        if (GameConfig.state == 1) {
            tooltipMsg.setPosition((popupBackground.getX() + popupBackground.getWidth()) / 2 - (tooltipMsg.getWidth() / 2), popupBackground.getY() + popupBackground.getHeight() - 30);
        }
        content.addActor(tooltipMsg);
    }

    private Timer closeTimer = new Timer();

    /**
     * Called once from init. It must not be called after close(), because a cancelled Timer throws
     * on schedule.
     */
    private void scheduleAutoClose() {
        // 15000 ms is 15 s. The task runs on the Timer's own thread and hands close() to the render
        // thread.
        closeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Gdx.app.postRunnable(() -> close());
            }
        }, 15000);
    }

    private void buildBackground() {
        // Every builder positions itself from this image, so it must be created before all of
        // them.
        popupBackground = new Image(skin.getDrawable("big_popup_bg"));
        popupBackground.setSize(475.2f, 277.2f);
        sizeContent(popupBackground.getWidth(), popupBackground.getHeight());
        content.addActor(popupBackground);
    }

    /**
     * Only actors named "buttonClose" close the popup. Any other actor this listener is attached
     * to would do nothing.
     */
    ChangeListener closeListener = new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            GameHelper.playSound("button_click");
            Button button = (Button) event.getListenerActor();
            if (button.getName().equals("buttonClose")) {
                close();
            }
        }
    };

    @Override
    public void close() {
        // Closes the popup first, then cancels the timer so the pending 15-second task cannot call
        // close() a second time.
        super.close();
        if(closeTimer!=null){
            closeTimer.cancel();
        }
    }

    protected void init() {
        // The background comes first because the later builders read its size. The timer starts
        // only after the layout is complete.
        buildBackground();
        buildHeader();
        buildOkayButton();
        buildRewardRow();
        buildGamesText();
        scheduleAutoClose();
        hideShade();
    }
}
