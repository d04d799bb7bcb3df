/*
 * Shows a bonus popup that reports a chip amount and a count of games still to play, with an okay
 * button, a corner close button and an info button. The constructor stores its arguments and then
 * builds every element through buildUi, where the background must come first because every later
 * layout step reads its size and position. When animateIn is set, the header, cards, spark and
 * content group start hidden and a chain of tweens on the given TweenManager reveals them; its
 * last callback sets touch-to-close and blocking and arms the auto-close timer. The close buttons
 * and the 15-second timer both end in dismissWithAnimation, which plays an exit animation and then
 * calls close.
 */
package app.ui.bonus;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import java.util.Timer;
import java.util.TimerTask;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.config.GameConfig;
import app.controller.GameScreenController;
import app.core.GlobalData;
import analytics2.NumberFormatter;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import subscription.InfoPopup;

public class ShowdownBonusPopup extends BasePopup {

    TextLabel headerLabel;
    Group contentGroup;
    Group closeGroup;
    private Image popupBackground;
    Image sparxImage;
    /**
     * Chip amount shown in the amount row; values above 9,999,999 switch to compact formatting.
     */
    private long amount;
    /**
     * Number of games still to play, drawn in yellow in the play row.
     */
    private int bonusCount;
    /**
     * When true, parts of the popup start invisible and are revealed by tweens; when false,
     * everything is placed at its final position straight away.
     */
    boolean animateIn;
    /**
     * Appended to the showdownImagesURL server parameter to build the info popup's address.
     */
    private String imageName;
    private boolean resumeGameOnClose;
    /**
     * Every tween in this popup, and the info popup it opens, runs on this manager, so it must
     * keep being updated for the animations and their callbacks to fire.
     */
    TweenManager stage;

    /**
     * One listener shared by all three buttons; it branches on the button's name.
     */
    ChangeListener clickListener;

    /**
     * Set to null by close, after which scheduleAutoClose does nothing.
     */
    private Timer autoCloseTimer = new Timer(); // Auto-close timer

    /**
     * buildUi runs last because it reads every field assigned above it. The listener reads
     * imageName when a click happens, not when it is created, so it sees the value passed in here
     * rather than the empty placeholder.
     */
    public ShowdownBonusPopup(Skin skin, TweenManager stage, long amount, int bonusCount, boolean resumeGameOnClose, boolean animateIn, String imageName) {
        super(skin);
        contentGroup = new Group();
        this.animateIn = false;

        this.imageName = "";

        clickListener = new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameHelper.playSound("button_click");
                // Both the okay button and the corner close button carry the name buttonClose. Any
                // other name, in practice buttonInfo, falls through to the info popup branch.
                if(((Button)event.getListenerActor()).getName().equals("buttonClose")){
                    dismissWithAnimation();
                }else{
                    // A null or unset imageName would simply be concatenated onto the base URL
                    // string.
                    String url = GlobalData.getInstance().getServerParam("showdownImagesURL")+ShowdownBonusPopup.this.imageName;
                    InfoPopup infoPopup = new InfoPopup(ShowdownBonusPopup.this.skin, ShowdownBonusPopup.this.stage, url, true);
                    GlobalData.getInstance().getCurrentScreen().getPopupLayer().addActor(infoPopup);
                    infoPopup.animateIn(ShowdownBonusPopup.this.stage);
                    infoPopup.scheduleAutoClose();
                    infoPopup.show(true, false);
                }

            }

        };
        this.stage = stage;
        this.animateIn = animateIn;
        this.amount = amount;
        this.bonusCount = bonusCount;
        this.resumeGameOnClose = resumeGameOnClose;
        this.imageName = imageName;
        this.buildUi();
    }

    /**
     * Each call schedules another 15-second task on the same timer. With animateIn the task is
     * scheduled both in buildUi and again when the reveal finishes. Once close has nulled the
     * timer, calls are ignored.
     */
    private void scheduleAutoClose() {
        if (autoCloseTimer != null) {
            autoCloseTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the dismissal is posted back to
                    // the libGDX render thread, where scene and tween state may be touched.
                    Gdx.app.postRunnable(() -> dismissWithAnimation());
                }
            }, 15000); // Auto-close after 15 seconds
        }
    }

    private void addBackground() {

        popupBackground = new Image(this.skin.getDrawable("big_popup_bg"));
        this.popupBackground.setSize(475.2F, 277.2F);
        // Passes the background's dimensions to sizeContent, so the popup content is 475.2 by
        // 277.2.
        this.sizeContent(this.popupBackground.getWidth(), this.popupBackground.getHeight());
        this.content.addActor(this.popupBackground);
    }

    /**
     * The background is never moved, so its X and Y are 0 and the positions below are offsets from
     * its bottom-left corner.
     */
    private void addButtons() {
        LocalizedButton button = GameHelper.createCustomButton("Sub_Okay-button", "Sub_Okay-button_sel", this.skin);
        button.setSize(149.82F, 71.94F);
        button.setText("@###okay_button");
        button.setName("buttonClose");
        button.setOffset(0, 7);
        // GameConfig.state 1 replaces the default text offset of (0, 7) with (5, 12). The same
        // state check alters positions in the other rows.
        if(GameConfig.state == 1) button.setOffset(5, 12);
        // Centers the button horizontally and hangs it half below the bottom edge: x = 475.2 / 2 -
        // 149.82 / 2 = 162.69, y = 0 - 71.94 / 2 = -35.97.
        button.setPosition(this.popupBackground.getWidth() / 2.0F - button.getWidth() / 2.0F, this.popupBackground.getY() - button.getHeight() / 2.0F);
        button.addListener(this.clickListener);
        this.contentGroup.addActor(button);

        this.closeGroup = new Group();
        Actor closeBtn = GameHelper.createCustomButton("close_btn_green_normal", "close_btn_green_click", this.skin);
        closeBtn.setSize(72.600006F, 72.600006F);
        closeBtn.setName("buttonClose");
        // Places the close button at 91% of the width and 86% of the height, about (432.4, 238.4),
        // near the top-right corner.
        closeBtn.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() * 0.91F, this.popupBackground.getY() + this.popupBackground.getHeight() * 0.86F);
        closeBtn.addListener(this.clickListener);
        this.closeGroup.addActor(closeBtn);
        this.closeGroup.setOrigin(460.0F, 300.0F);
        this.closeGroup.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The close group is added to content directly, not to contentGroup, so the initial zero
        // alpha of contentGroup does not hide it.
        this.content.addActor(this.closeGroup);


        Actor infoButton = GameHelper.createCustomButton("Sub_Info-button", "Sub_Info-button_sel", this.skin);
        infoButton.setSize(49.500004F, 49.500004F);
        infoButton.setName("buttonInfo");
        // Bottom-right corner inset by 10: x = 475.2 - 49.5 - 10 = 415.7, y = 10.
        infoButton.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() - infoButton.getWidth() - 10.0F, this.popupBackground.getY() + 10.0F);
        infoButton.addListener(this.clickListener);
        this.contentGroup.addActor(infoButton);
    }

    private void addAmountRow() {
        Actor amountBg = new Image(this.skin.getDrawable("avatar_setting_bgsound"));
        amountBg.setSize(277.2F, 46.2F);
        // Centered horizontally at x = 237.6 - 138.6 = 99; its y equals its own height, 46.2.
        amountBg.setPosition(this.popupBackground.getWidth() / 2.0F - amountBg.getWidth() / 2.0F, amountBg.getHeight());
        this.contentGroup.addActor(amountBg);

        TextLabel getShowdownLabel = new TextLabel();
        getShowdownLabel.setText("@###sdb_showdownbonuspopup_getshowdown");
        // The caption sits 10 above the amount bar, at y = 46.2 + 46.2 + 10 = 102.4. Its x is
        // measured from the bar's half-width, not the bar's x.
        getShowdownLabel.setPosition(amountBg.getWidth() / 2.0F + getShowdownLabel.getDrawWidth() / 2.0F - 30.0F, amountBg.getY() + amountBg.getHeight() + 10.0F);
        if(GameConfig.state == 1) getShowdownLabel.setPosition(amountBg.getWidth() / 2.0F + getShowdownLabel.getDrawWidth() / 2.0F - 15.0F, amountBg.getY() + amountBg.getHeight() + 10.0F);
        this.contentGroup.addActor(getShowdownLabel);

        Group g = new Group();
        Image chip = new Image(this.skin.getDrawable("chipcoin"));
        chip.setSize(33.66F, 34.32F);
        g.addActor(chip);
        this.contentGroup.addActor(g);

        // Keeps only the integer part of the formatted value by splitting at the first dot.
        String formattedAmount = NumberFormatter.formatInr(this.amount);
        String displayText = formattedAmount;
        if (formattedAmount.contains(".")) {
            displayText = formattedAmount.split("\\.")[0];
        }
        // Above 9,999,999 the compact format replaces the split result. For example 12,500,000
        // goes to formatCompact, while 9,999,999 keeps the full formatted string.
        if (this.amount > 9999999) {
            displayText = NumberFormatter.formatCompact(this.amount , 2, 4);
        }



        // The font comes from the static GamePlayScreen.bonusPanel, so that must already be set
        // before this popup is built.
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("FFFFFF"));
        Label color = new Label(displayText, labelStyle);
        color.setPosition(chip.getX() + chip.getWidth() + 10.0F, chip.getY() + 4.0F);
        // pack sizes the label to its text. The group width below reads that width, so pack must
        // run first.
        color.pack();

        // The group is as wide as the chip plus the label. It is centered on the amount bar,
        // shifted 10 left, and raised 3 above the bar's bottom.
        g.setSize(chip.getWidth() + color.getWidth(), 50.0F);
        g.setPosition(amountBg.getX() + amountBg.getWidth() / 2.0F - g.getWidth() / 2.0F -10.0F, amountBg.getY() + 3.0F);
        g.addActor(color);

    }

    /**
     * Builds the sentence from a localized prefix, the yellow bonus count and a localized suffix,
     * then centers the whole group above the middle of the background.
     */
    private void addPlayRow() {
        Group g = new Group();
        TextLabel playLabel = new TextLabel();
        playLabel.setText("@###sdb_showdownbonuspopup_play");
        g.addActor(playLabel);

        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("FDF001"));
        Label bonusCount = new Label("" + this.bonusCount, labelStyle);
        // The count is drawn 7 below the prefix's baseline. Its x overlaps the prefix by 45, or by
        // 120 when state is 1.
        bonusCount.setPosition(playLabel.getDrawWidth() - 45.0F, -7.0F);
        if(GameConfig.state == 1) bonusCount.setPosition(playLabel.getDrawWidth() - 120.0F, -7.0F);
        g.addActor(bonusCount);


        TextLabel gameLabel = new TextLabel();
        gameLabel.setText("@###sdb_showdownbonuspopup_gamestill");
        gameLabel.setPosition(playLabel.getDrawWidth() + bonusCount.getWidth() + 128.0F, 0.0F);
        if(GameConfig.state == 1) gameLabel.setPosition(playLabel.getDrawWidth() + bonusCount.getWidth() - 10.0F, 0.0F);
        g.addActor(gameLabel);

        TextLabel newWinLabel = new TextLabel();
        newWinLabel.setText("@###sdb_showdownbonuspopup_gamestill_new");
        newWinLabel.setPosition(playLabel.getX() + playLabel.getDrawWidth() + 100.0F, playLabel.getY() - 25.0F);
        // The extra line is positioned either way but is added to the group only when state is not
        // 1.
        if(GameConfig.state != 1) g.addActor(newWinLabel);

        // The group width counts the prefix, the count and the suffix plus 30; the optional extra
        // line is left out.
        g.setSize(playLabel.getDrawWidth() + bonusCount.getWidth() + gameLabel.getDrawWidth() + 30.0F, 50.0F);

        // y = 277.2 / 2 + 35 = 173.6. The x is the centered position plus 60, or plus 140 when
        // state is 1.
        g.setPosition(this.popupBackground.getWidth() / 2.0F - g.getWidth() / 2.0F+ 60.0F, this.popupBackground.getHeight() / 2.0F + 35.0F);
        if(GameConfig.state == 1) g.setPosition(this.popupBackground.getWidth() / 2.0F - g.getWidth() / 2.0F + 140.0F, this.popupBackground.getHeight() / 2.0F + 35.0F);
        this.contentGroup.addActor(g);
    }

    /**
     * The cards start apart, at x 0 and 87, and slide to 30 and 57 so that they close around the
     * spark at x 45.
     */
    private void addHeaderAndCards() {
        this.headerLabel = new TextLabel();
        this.headerLabel.setText("@###sdb_showdownbonuspopup_header");

        this.headerLabel.setPosition((this.popupBackground.getX() + this.popupBackground.getWidth()) / 2.0F - this.headerLabel.getWidth() / 2.0F + 10.0F, this.popupBackground.getY() + this.popupBackground.getHeight() - 40.0F);
        if(GameConfig.state == 1) this.headerLabel.setPosition((this.popupBackground.getX() + this.popupBackground.getWidth()) / 2.0F - this.headerLabel.getWidth() / 2.0F + 10.0F, this.popupBackground.getY() + this.popupBackground.getHeight() - 34.0F);
        if (this.animateIn) {
            this.headerLabel.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        }

        this.content.addActor(this.headerLabel);
        // This 0.6 s header tween is started even without animateIn. The card tweens use a 0.6 s
        // delay, so they begin as it ends.
        Tween.to(this.headerLabel, 5, 0.6F).target(1.0F, 1.0F).start(this.stage);

        Actor leftCard = new Image(this.skin.getDrawable("sdb_card_red"));
        leftCard.setSize(36.300003F, 40.260002F);
        leftCard.setPosition(this.popupBackground.getX(), this.popupBackground.getY() + this.popupBackground.getHeight() - 55.0F);
        if (this.animateIn) {
            leftCard.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        }

        this.content.addActor(leftCard);
        Actor rightCard = new Image(this.skin.getDrawable("sdb_card_black"));
        rightCard.setSize(34.98F, 40.920002F);
        rightCard.setPosition(this.popupBackground.getX() + 87.0F, this.popupBackground.getY() + this.popupBackground.getHeight() - 55.0F);
        if (this.animateIn) {
            rightCard.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        }

        this.content.addActor(rightCard);
        this.sparxImage = new Image(this.skin.getDrawable("sdb_sparx"));
        this.sparxImage.setSize(28.380001F, 29.04F);
        this.sparxImage.setOrigin(Align.center);
        if (this.animateIn) {
            this.sparxImage.setScale(0.0F);
        }

        this.sparxImage.setPosition(this.popupBackground.getX() + 45.0F, this.popupBackground.getY() + this.popupBackground.getHeight() - 40.0F);
        this.content.addActor(this.sparxImage);
        // Without animation, the cards and header go straight to the positions the tweens would
        // otherwise end at; the header's x gains 20 instead of 10.
        if (!this.animateIn) {
            leftCard.setPosition(this.popupBackground.getX() + 30.0F, this.popupBackground.getY() + this.popupBackground.getHeight() - 55.0F);
            rightCard.setPosition(this.popupBackground.getX() + 57.0F, this.popupBackground.getY() + this.popupBackground.getHeight() - 55.0F);
            this.headerLabel.setPosition((this.popupBackground.getX() + this.popupBackground.getWidth()) / 2.0F - this.headerLabel.getWidth() / 2.0F + 20.0F, this.popupBackground.getY() + this.popupBackground.getHeight() - 40.0F);
        }

        // All four card tweens share the 0.2 s duration and 0.6 s delay, so the parallel timeline
        // completes about 0.8 s after it starts and then runs the completion callback.
        if (this.animateIn) {
            Timeline animationSeq = Timeline.createParallel();
            animationSeq.beginParallel();
            animationSeq.push(Tween.to(leftCard, 5, 0.2F).delay(0.6F).target(1.0F, 1.0F));
            animationSeq.push(Tween.to(rightCard, 5, 0.2F).delay(0.6F).target(1.0F, 1.0F));
            animationSeq.push(Tween.to(leftCard, 1, 0.2F).delay(0.6F).target(this.popupBackground.getX() + 30.0F, this.popupBackground.getY() + this.popupBackground.getHeight() - 55.0F));
            animationSeq.push(Tween.to(rightCard, 1, 0.2F).delay(0.6F).target(this.popupBackground.getX() + 57.0F, this.popupBackground.getY() + this.popupBackground.getHeight() - 55.0F));
            TweenCallback completed = new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> event) {
                    Tween.to(ShowdownBonusPopup.this.headerLabel, 1, 0.3F).target((ShowdownBonusPopup.this.popupBackground.getX() + ShowdownBonusPopup.this.popupBackground.getWidth()) / 2.0F - ShowdownBonusPopup.this.headerLabel.getWidth() / 2.0F + 20.0F, ShowdownBonusPopup.this.popupBackground.getY() + ShowdownBonusPopup.this.popupBackground.getHeight() - 40.0F).start(ShowdownBonusPopup.this.stage);
                    Timeline shakeSequence = Timeline.createSequence();
                    shakeSequence.beginSequence();
                    // The spark is tweened to (3, 3) and back to (1, 1), 0.1 s each, before the
                    // 0.5 s content-group tween that ends the sequence.
                    shakeSequence.push(Tween.to(ShowdownBonusPopup.this.sparxImage, 3, 0.1F).target(3.0F, 3.0F));
                    shakeSequence.push(Tween.to(ShowdownBonusPopup.this.sparxImage, 3, 0.1F).target(1.0F, 1.0F));
                    shakeSequence.push(Tween.to(ShowdownBonusPopup.this.contentGroup, 5, 0.5F).target(1.0F, 1.0F));
                    shakeSequence.end().setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> event) {
                            // This callback is set up only inside the animateIn branch, so the
                            // check always passes here. The non-animated path never sets
                            // closeOnTouch or blocking.
                            if (ShowdownBonusPopup.this.animateIn) {
                                ShowdownBonusPopup.this.closeOnTouch = true;
                            }

                            ShowdownBonusPopup.this.blocking = true;
                            scheduleAutoClose();
                        }
                    });
                    shakeSequence.start(ShowdownBonusPopup.this.stage);
                }
            };
            animationSeq.end().setCallback(completed);
            animationSeq.start(stage);
        }

    }

    /**
     * Hides the shade first, then animates the content out.
     */
    private void dismissWithAnimation() {
        this.setShadeVisible(false);
        GameHelper.animateGroup(this.content, 50.0F, -20.0F, 0.15F, 0.2F, 0.4F, this.stage, false);
        // The throwaway Image is never shown; its 0.4 s tween only delays close() until its END
        // callback fires.
        Tween.to(new Image(), 5, 0.4F).target(1.0F, 1.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                ShowdownBonusPopup.this.close();
            }
        }).start(this.stage);
    }

    protected void buildUi() {
        this.addBackground();
        this.addHeaderAndCards();
        this.addButtons();
        this.addAmountRow();
        this.addPlayRow();
        scheduleAutoClose();
        // contentGroup is added after the header, cards and close group, so its buttons and rows
        // are drawn above them.
        this.content.addActor(this.contentGroup);

        // The alpha is zeroed only after every child has been added; the last tween of the reveal
        // sequence animates contentGroup again.
        if (this.animateIn) {
            this.contentGroup.setColor(1.0F, 1.0F, 1.0F, 0.0F);
        }

    }

    /**
     * Clears both flags that the reveal callback sets.
     */
    public void reset() {
        this.closeOnTouch = false;
        this.blocking = false;
    }

    @Override
    public void close() {
        super.close();
        // Cancelling discards the pending auto-close tasks, and nulling the timer stops later
        // scheduleAutoClose calls from reaching a cancelled Timer.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }

        // The game resumes only when the current controller is a GameScreenController and this popup was
        // created with resumeGameOnClose set. With any other controller, closing just dismisses.
        if (GlobalData.getInstance().getCurrentController() instanceof GameScreenController) {
            GameScreenController controller = (GameScreenController) GlobalData.getInstance().getCurrentController();
            if (controller != null && this.resumeGameOnClose) {
                controller.sendSdbButton();
                GameHelper.playSound("sdb_button_appear");
            }
        }
    }
}
