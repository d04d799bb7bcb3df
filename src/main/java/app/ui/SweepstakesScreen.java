/*
 * Builds and runs a sweepstakes popup: a background, a banner area, a bottom bar with
 * past-winners, your-tickets and collect buttons, a countdown, a tappable title and a particle
 * burst. The constructor lays out every actor. setDraw must then supply the draw data and session
 * id before any button is used, because the click handlers, requests and tracking all read them.
 * Clicks send socket messages through the shared message handler, and callers feed replies back
 * through showClaimPanel, showWinnerPanel, showRewardFromMessage, onPrizeWon and addBannerImage.
 * The countdown and the collect button take turns: a running countdown disables collecting, and
 * its finish enables it again.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.AllLotteryTicket;
import app.message.GetLotteryCount;
import app.message.GetLotteryHistory;
import app.message.GetLotteryTicket;
import app.message.LotteryCount;
import app.message.LotteryHistory;
import app.message.LotteryPopup;
import app.message.PopupRequest;
import app.message.ProductDetails;
import app.message.RewardStoreComplete;
import app.messaging2.CountdownTimer;
import store.RedeemSuccessPopup;
import store.RewardClaimPopup;

/**
 * Most actors live in BasePopup's content group. As the countdown's FinishListener, this class
 * gets onFinish when the timer runs out.
 */
public class SweepstakesScreen extends BasePopup implements CountdownTimer.FinishListener {

    /**
     * The claim panel reports a chosen product and its slot through onPrizeSelected. Both panels
     * use onSpinFinished as their back action, which slides the panel away and restores the main
     * content.
     */
    public interface PrizeCallback {
        void onPrizeSelected(ProductDetails prizeProperties, int slot);

        void onSpinFinished();
    }

    /**
     * Set once by the constructor; when it equals 1, every enter request is followed at once by a
     * spin request.
     */
    private int mode;

    /**
     * Design size of the popup in content units; the background takes this size, and the close
     * button is positioned from it.
     */
    protected final int baseWidth = 725;
    protected final int baseHeight = 410;

    private Image popupBackground = null;
    private Image loaderImage;
    private Group popupLayer = null;
    private Group bannerLayer = null;
    /**
     * Black cover at half alpha over the upper popup area, 715 by 308 at x 4.5 (362 - 357.5) and y
     * 102. While visible it is also touchable, so it blocks clicks on the actors under it.
     */
    Image overlay;

    private Group titleGroup = null;
    Image titleUnderline;
    private Group bottomBar = null;
    Group collectGroup;
    Group ticketsGroup;
    private Label countLabel;
    LocalizedButton yourTicketsButton;
    Image ticketGlow;
    LocalizedButton collectButton;
    private IconLabel nextInLabel;
    private LocalizedButton pastWinnersButton;
    private LotteryPopup draw;
    /**
     * Session id that every outgoing request carries; set together with draw in setDraw.
     */
    private long drawSessionId;
    TicketView rewardActor;
    private CountdownTimer countdownTimer;
    ParticleEffect particles;
    /**
     * Gate for drawing the particle effect; the effect is updated every frame but drawn only after
     * the reward animation sets this.
     */
    boolean particlesActive;

    /**
     * Attached to collectButton only while collecting is enabled (see setClaimEnabled), so a
     * disabled button sends nothing. A click sends the enter request, then refreshTimer restarts
     * the countdown and hides its display until the reward animation shows it again.
     */
    InputListener buttonClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            GameHelper.playSound("button_click");
            sendEnterRequest();
            SweepstakesScreen.this.refreshTimer();

        }
    };
    private LuckyDrawPanel prizeClaimPanel = null;
    private TicketPanel winnersPanel = null;
    /**
     * Copied from draw.isLotteryActive in setDraw; while false, updateTimer keeps the timer hidden
     * and collecting disabled whatever time it is given.
     */
    private boolean isPlayable = true;
    /**
     * Tween manager the loader spin runs on, kept so hideLoader can kill the spin on that same
     * manager.
     */
    private TweenManager loaderListener = null;
    RewardStoreComplete pendingPrize = null;

    /**
     * The overlay must exist before initLayout, because addLayerGroups adds it to content and
     * setOverlayVisible touches it.
     */
    public SweepstakesScreen(Skin skin, int mode) {
        super(skin);
        this.mode = mode;
        sizeContent(baseWidth, baseHeight);
        this.overlay = new Image(skin.getDrawable("whiteimg"));
        this.overlay.setColor(0, 0, 0, 0.5f);
        this.overlay.setSize(715, 308);
        this.overlay.setPosition(362 - this.overlay.getWidth() / 2, 102);
        setOverlayVisible(false);
        initLayout();

    }

    /**
     * With a height of 410 and padding of 15, y = 205 - 205 - 15 = -15, so the top edge sits at
     * 395. The background ignores touches so it never takes clicks.
     */
    private void addBackground() {
        popupBackground = new Image(skin.getDrawable("luckydrawnewbg"));
        popupBackground.setSize(baseWidth, baseHeight);
        float bgPadding = 15;
        popupBackground.setY(205 - popupBackground.getHeight() / 2 - bgPadding);
        popupBackground.setTouchable(Touchable.disabled);
        content.addActor(popupBackground);

    }

    private void addCloseButton() {
        Actor close = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", this.skin);

        // The 72.6 square button overlaps the top right corner: x = 725 - 43.56 = 681.44 and y =
        // 410 - 58.08 = 351.92.
        close.setSize(72.600006f, 72.600006f);
        close.setPosition(baseWidth - close.getWidth() * 0.6f, baseHeight - close.getHeight() * 0.8f);
        close.setName("buttonClose");
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the first touch pointer closes the popup; touches from extra fingers are
                // ignored.
                if (event.getPointer() > 0) {
                    return;
                }

                GameHelper.playSound("button_click");
                Map<String, String> map = new HashMap<String, String>();
                map.put("st1", "Sweepstakes");
                map.put("n", "CloseSweepstakes");
                // The close event is tracked before close runs.
                TrackingUtility.sendMap(map);
                SweepstakesScreen.this.close();


            }
        });

        content.addActor(close);

    }

    /**
     * Both layers are anchored at the background's top left corner inset by 7, at (7, 388), so
     * their children use negative y to hang downward. bannerLayer is added after popupLayer, so
     * banners draw above panels, and the overlay goes above both. The null checks keep a second
     * call from stacking duplicate groups.
     */
    private void addLayerGroups() {
        if (this.popupLayer == null) {
            this.popupLayer = new Group();
            this.popupLayer.setPosition(this.popupBackground.getX() + 7, this.popupBackground.getY() + this.popupBackground.getHeight() - 7);
            this.content.addActor(this.popupLayer);
        }
        if (this.bannerLayer == null) {
            this.bannerLayer = new Group();
            this.bannerLayer.setPosition(this.popupBackground.getX() + 7, this.popupBackground.getY() + this.popupBackground.getHeight() - 7);
            this.content.addActor(this.bannerLayer);
        }
        this.content.addActor(this.overlay);

    }

    /**
     * clear() removes whatever panel popupLayer already held, so only one panel is shown at a
     * time.
     */
    private void buildClaimPanel() {
        this.prizeClaimPanel = new LuckyDrawPanel(this.skin);
        this.prizeClaimPanel.setCallback(new PrizeCallback() {
            public void onPrizeSelected(ProductDetails prize, int index) {
                showPrizeDialog(prize, index);
                Map<String, String> map = new HashMap<String, String>();
                map.put("st1", "Sweepstakes");
                // Reads draw, so setDraw must have run before a prize can be picked.
                map.put("st3", SweepstakesScreen.this.draw.getLotterNo());
                map.put("n", "ClickedClaimPrize");
                map.put("v", String.valueOf(prize.getProductId()));
                TrackingUtility.sendMap(map);
            }

            // Restores the main content, slides the panel down to minus its height over 0.1 s,
            // then removes it and nulls the field so the next showClaimPanel builds a fresh panel.
            public void onSpinFinished() {
                setContentVisible(true);
                Tween.to((Actor) prizeClaimPanel, 1, 0.1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    public void onEvent(int type, BaseTween<?> source) {
                        popupLayer.removeActor(prizeClaimPanel);
                        prizeClaimPanel = null;
                    }
                }).target(prizeClaimPanel.getX(), -prizeClaimPanel.getHeight()).start(BaseScreen.tweenManager);
            }
        });
        this.prizeClaimPanel.setPosition(0, 0);
        this.popupLayer.clear();
        this.popupLayer.addActor(this.prizeClaimPanel);
    }

    /**
     * The title becomes a tappable link placed above the right end of the bottom bar.
     */
    private void buildTitle() {
        this.titleGroup = new Group();
        this.content.addActor(this.titleGroup);
        IconLabel title = new IconLabel(" ", new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE));
        title.setAlignment(Align.left);
        title.setText("@###t_c");
        title.pack();
        title.setPosition(0, 0);
        this.titleGroup.addActor(title);
        this.titleUnderline = new Image(this.skin.getDrawable("whiteimg"));
        this.titleUnderline.setColor(Color.WHITE);
        int ofs = 0;
        // When GameConfig.getState() is not 0, the underline is 20 narrower than the title; either
        // way it is centred on the title's bottom edge.
        if (GameConfig.getState() != 0) {
            ofs = 20;
        }
        this.titleUnderline.setSize(title.getWidth() - ofs, 2.0f);
        this.titleUnderline.setPosition(title.getX() + title.getWidth() / 2 - this.titleUnderline.getWidth() / 2, title.getY());
        this.titleGroup.addActor(this.titleUnderline);
        this.titleGroup.setSize(title.getWidth(), title.getHeight() + this.titleUnderline.getHeight());
        // With the bar at (7, -9) and 713 by 113, the group's right edge lands at 705 and its
        // bottom at -9 + 113 + 10 = 114.
        this.titleGroup.setPosition(this.bottomBar.getX() + this.bottomBar.getWidth() - this.titleGroup.getWidth() - 15, this.bottomBar.getY() + this.bottomBar.getHeight() + 10.0f);
        this.titleGroup.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // The page address is built from the current draw's lottery number, so draw must
                // be set before the title is tapped.
                String log = "https://www.game.example/html/ld-__DRAW_ID__/terms-of-service.html".replace("__DRAW_ID__", draw.getLotterNo());
                Gdx.net.openURI(log);
            }
        });

    }

    /**
     * The timer lives in the bottom bar, ignores touches and reports its end to onFinish;
     * layoutFooter positions it afterwards.
     */
    private void buildCountdown() {
        this.countdownTimer = new CountdownTimer();
        this.countdownTimer.setTouchable(Touchable.disabled);
        this.countdownTimer.setFinishListener(this);
        this.bottomBar.addActor(this.countdownTimer);

    }

    private void addTitleImage() {
        Actor titleImage = new Image(this.skin.getDrawable("lucky_draw_title"));

        titleImage.setSize(345.0f, 131.0f);

        // Centred on the background and straddling its top edge: x = 362.5 - 172.5 = 190, y = 395
        // - 65.5 - 10 = 319.5.
        titleImage.setPosition(popupBackground.getX() + popupBackground.getWidth() / 2 - titleImage.getWidth() / 2, popupBackground.getY() + popupBackground.getHeight() - titleImage.getHeight() / 2 - 10);

        titleImage.setTouchable(Touchable.disabled);
        this.content.addActor(titleImage);

    }

    /**
     * Same lifecycle as buildClaimPanel for the tickets panel. Its onPrizeSelected is empty
     * because only the back action is used.
     */
    private void buildWinnerPanel() {
        this.winnersPanel = new TicketPanel(this.skin);
        this.winnersPanel.setBackListener(new PrizeCallback() {
            public void onPrizeSelected(ProductDetails prize, int index) {
            }

            public void onSpinFinished() {
                setContentVisible(true);
                Tween.to((Actor) winnersPanel, 1, 0.1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    public void onEvent(int type, BaseTween<?> source) {
                        popupLayer.removeActor(winnersPanel);
                        winnersPanel = null;
                    }
                }).target(winnersPanel.getX(), -winnersPanel.getHeight()).start(BaseScreen.tweenManager);
            }
        });
        this.winnersPanel.setPosition(0.0f, 0.0f);
        this.popupLayer.clear();
        this.popupLayer.addActor(this.winnersPanel);
    }

    /**
     * The order matters. Later steps read popupBackground's position, and buildTitle reads
     * bottomBar's bounds. Actors added later draw on top, so the layers and overlay cover the
     * bottom bar, while the title image and close button stay above the overlay.
     */
    private void initLayout() {
        addBackground();
        this.showLoader(BaseScreen.tweenManager);
        buildBottomBar();
        addLayerGroups();
        addTitleImage();
        addCloseButton();
        buildTitle();
        initParticles();
    }

    private void fadeOutOverlay()

    {
        // The overlay is reset to half-black first, so the fade starts from a known colour even if
        // showOverlayFade's tween has not finished.
        setOverlayVisible(true);
        overlay.setColor(0, 0, 0, 0.5f);
        // A one-second tween of type 5 runs toward 0. On END the overlay is hidden and made
        // untouchable again, so clicks reach the bottom bar.
        Tween.to((Actor) overlay, 5, 1.0f).target(0.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback()

        {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setOverlayVisible(false);
            }
        }).

                start(BaseScreen.tweenManager);
    }

    /**
     * Keeps the disabled flag, the click listener and the style in step. Enabled adds
     * buttonClickListener and uses the green default and selected images; disabled removes it and
     * uses a single disabled image. A new style is built on every call.
     */
    private void setClaimEnabled(boolean enabled) {
        this.collectButton.setDisabled(!enabled);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        if (enabled) {
            this.collectButton.addListener(this.buttonClickListener);
            buttonStyle = GameHelper.createButtonStyle("green_button_312_105_default", "green_button_312_105_default_sel", this.skin);
        } else {
            this.collectButton.removeListener(this.buttonClickListener);
            buttonStyle = GameHelper.createUniformButtonStyle("green_button_312_105_disabled", this.skin);
        }
        this.collectButton.setStyle(buttonStyle);

    }

    /**
     * Inactive resets and hides the timer and label and disables collecting; active shows both and
     * enables collecting. updateTimer calls this first and may then override the claim state from
     * the time it is given.
     */
    private void setTimerState(boolean active) {
        if (!active) {
            this.countdownTimer.reset();
            this.countdownTimer.setVisible(false);
            this.nextInLabel.setVisible(false);
            setClaimEnabled(false);
            return;
        }
        this.countdownTimer.setVisible(true);
        this.nextInLabel.setVisible(true);
        setClaimEnabled(true);
    }

    /**
     * The loader starts hidden, centred on x 318.5 (362.5 - 44) at y = -15 + 44 + 125 = 154. Its
     * origin sits at its centre so rotation spins it in place; it appears only when spinLoader
     * runs.
     */
    private void showLoader(TweenManager tweenManager) {
        this.loaderListener = tweenManager;
        this.loaderImage = new Image(this.skin.getDrawable("roundloader"));
        this.loaderImage.setSize(88, 88);
        this.loaderImage.setOrigin(this.loaderImage.getWidth() / 2, this.loaderImage.getHeight() / 2);
        this.loaderImage.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2 - this.loaderImage.getWidth() / 2, this.popupBackground.getY() + this.loaderImage.getHeight() / 2 + 125);
        this.content.addActor(this.loaderImage);
        this.loaderImage.setVisible(false);
    }

    /**
     * Stops the endless spin as well as hiding the image, so no tween keeps running on a hidden
     * actor. Called from setContentVisible, addBannerImage and close.
     */
    private void hideLoader() {

        if (this.loaderImage != null) {
            this.loaderImage.setVisible(false);
            if (this.loaderListener.containsTarget(this.loaderImage)) {
                this.loaderListener.killTarget(this.loaderImage);
            }
        }
    }

    /**
     * Shows the success popup on this screen and tracks the claim under the current draw's lottery
     * number and the product id.
     */
    private void showClaimSuccess(RewardStoreComplete redeemSuccessPopup) {
        RedeemSuccessPopup popup = new RedeemSuccessPopup(this.skin);
        popup.setDetails(redeemSuccessPopup);
        addActor(popup);
        popup.show(true, true);
        Map<String, String> map = new HashMap<String, String>();
        map.put("st1", "Sweepstakes");
        map.put("st3", "" + this.draw.getLotterNo());
        map.put("n", "ClaimSuccessful");
        map.put("v", "" + redeemSuccessPopup.getProductId());
        TrackingUtility.sendMap(map);
    }

    private void showPrizeDialog(ProductDetails prize, int slot) {
        // The slot goes into the static GameConfig.prizeSlot before the claim popup opens; the
        // product is set after show.
        GameConfig.prizeSlot = slot;
        RewardClaimPopup popup = new RewardClaimPopup(this.skin);
        addActor(popup);
        popup.show(true, false);
        popup.setProduct(prize);
    }

    /**
     * Runs after a collect click. It restarts the countdown from the draw's lottery duration,
     * which also disables collecting while time remains, then hides the timer and label until
     * showReward's last step shows them again.
     */
    private void refreshTimer() {
        updateTimer(draw.getLotteryDuration());
        setCountdownVisible(false);
    }

    /**
     * Cases: if isPlayable is false, everything stays hidden and disabled and time is ignored. If
     * time is 0 or less, there is nothing to wait for, so collecting is enabled. If time is 5000,
     * the timer runs 5000 of its units with collecting disabled until onFinish.
     */
    private void updateTimer(long time) {
        setTimerState(isPlayable);
        if (!isPlayable) {
            return;
        }
        if (time <= 0) {
            countdownTimer.reset();
            this.countdownTimer.setVisible(false);
            this.nextInLabel.setVisible(false);
            setClaimEnabled(true);

        } else {
            countdownTimer.setDuration(time);
            this.countdownTimer.start();
            this.countdownTimer.setVisible(true);
            this.nextInLabel.setVisible(true);
            setClaimEnabled(false);
        }
    }

    private void sendEnterRequest() {
        // Carries the draw's lid and lottery number with the session id.
        GetLotteryCount get = new GetLotteryCount(0, drawSessionId, 1, this.draw.getLid(), this.draw.getLotterNo());
        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", get);
        if (mode == 1) {
            sendSpinRequest();
        }

    }

    private void sendViewWinnersRequest() {
        // Carries only the session id and flags, with no draw id.
        GetLotteryHistory get = new GetLotteryHistory(0, drawSessionId, 1, true);
        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", get);
    }

    private void sendTicketsRequest() {
        // Asks for this draw's tickets by lid.
        GetLotteryTicket get = new GetLotteryTicket(0, drawSessionId, 1, draw.getLid());
        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", get);
    }



    private void onCleanup() {
    }

    /**
     * Visibility and touchability always change together, so a hidden overlay never swallows input
     * and a visible one always blocks it.
     */
    private void setOverlayVisible(boolean show) {
        if (show) {
            this.overlay.setVisible(true);
            this.overlay.setTouchable(Touchable.enabled);
        } else {
            this.overlay.setVisible(false);
            this.overlay.setTouchable(Touchable.disabled);
        }
    }

    /**
     * Places the "next in" label and the timer below the collect group. With state 0 and the group
     * at (495, 25), 206 wide, the label sits at x = 598 - w/2 - 40 with the timer 5 past its right
     * edge. With any other state the timer comes first, 65 left of centre, and the label starts 60
     * past the timer's right edge, with y raised by 13 and 1.
     */
    private void layoutFooter() {
        float nextInDownsYOffset;
        float countDownsYOffset;
        float countDownsY;
        float nextInDownsY;
        if (GameConfig.getState() != 0) {
            nextInDownsYOffset = 13;
            countDownsYOffset = 1;
        } else {
            nextInDownsYOffset = 0;
            countDownsYOffset = 0;
        }

        nextInDownsY = this.collectGroup.getY() - this.nextInLabel.getHeight() + 5 + nextInDownsYOffset;
        countDownsY = this.collectGroup.getY() - this.countdownTimer.getHeight() - 17 + countDownsYOffset;

        float countDownsX;
        float nextInDownsX;
        if (GameConfig.getState() != 0) {
            countDownsX = this.collectGroup.getX() + this.collectGroup.getWidth() / 2 - this.countdownTimer.getWidth() / 2;
            float countDownsXOffset = 65;
            countDownsX -= countDownsXOffset;
            this.countdownTimer.setPosition(countDownsX, countDownsY);
            nextInDownsX = this.countdownTimer.getX() + this.countdownTimer.getWidth();
            nextInDownsX += 60;
            this.nextInLabel.setPosition(nextInDownsX, nextInDownsY);

        } else {

            nextInDownsX = this.collectGroup.getX() + this.collectGroup.getWidth() / 2 - this.nextInLabel.getWidth() / 2;
            float nextInDownsXOffset = 40;
            nextInDownsX -= nextInDownsXOffset;
            this.nextInLabel.setPosition(nextInDownsX, nextInDownsY);

            countDownsX = this.nextInLabel.getX() + this.nextInLabel.getWidth() + 5;


            this.countdownTimer.setPosition(countDownsX, countDownsY);
        }

    }

    /**
     * The bar, banners and title are toggled together, and the loader is stopped whichever way
     * visibility goes.
     */
    private void setContentVisible(boolean visible) {
        this.bottomBar.setVisible(visible);
        bannerLayer.setVisible(visible);
        hideLoader();
        this.titleGroup.setVisible(visible);

    }

    /**
     * The reverse of fadeOutOverlay: it starts fully transparent and tweens toward 0.5 over one
     * second, then stays visible and blocking until fadeOutOverlay runs.
     */
    private void showOverlayFade() {
        setOverlayVisible(true);
        overlay.setColor(0, 0, 0, 0);
        Tween.to((Actor) overlay, 5, 1.0f).target(0.5f).start(BaseScreen.tweenManager);
    }

    /**
     * Only changes visibility; a hidden timer keeps counting.
     */
    private void setCountdownVisible(boolean visible) {
        this.countdownTimer.setVisible(visible);
        this.nextInLabel.setVisible(visible);
    }

    /**
     * One turn to -360 takes time * 3 seconds with linear easing and repeats without end (-1)
     * until hideLoader kills it. setDraw passes 1, giving a 3-second turn.
     */
    private void spinLoader(float time) {
        if (this.loaderImage != null) {
            this.loaderImage.setVisible(true);
            this.loaderImage.setRotation(0.0f);
            Tween.to((Actor) this.loaderImage, 4, time * 3.0f).ease(TweenEquations.easeNone).repeat(-1, 0.0f).target(-360.0f).start(this.loaderListener);
        }
    }

    public void sendSpinRequest() {
        // Public so callers other than sendEnterRequest can trigger a spin; it carries only the
        // session id.
        PopupRequest request = new PopupRequest(0, drawSessionId, 1, 9);
        TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", request);
    }

    // Animates a newly collected ticket from the collect button into the tickets button.
    public void showReward(long ticketNumber, int ticketCount) {
        // A ticket still on screen from an earlier call is removed, so only one ticket flies at a
        // time.
        if (this.rewardActor != null) {
            this.rewardActor.remove();
        }
        // The overlay fades in and the other two buttons are disabled for the animation; both are
        // enabled again when the tickets pulse starts.
        showOverlayFade();
        this.yourTicketsButton.setDisabled(true);
        this.pastWinnersButton.setDisabled(true);
        this.rewardActor = new TicketView(this.skin, ticketNumber, this.draw.getLotterNo());
        addActor(this.rewardActor);
        this.rewardActor.setVisible(false);
        // The collect group springs from 0.8 back to full size over 0.8 s with elastic easing; its
        // origin is set at its centre so it grows in place.
        this.collectGroup.setScale(0.8f, 0.8f);
        this.collectGroup.setOrigin(this.collectGroup.getWidth() / 2, this.collectGroup.getHeight() / 2);
        Tween.to((Actor) this.collectGroup, 3, 0.8f).target(1.0f, 1.0f).ease(TweenEquations.easeOutElastic).start(BaseScreen.tweenManager);
        // A 0.1 s tween on a throwaway Image acts only as a short delay; its END callback starts
        // the ticket flight.
        Tween.to(new Image(), 3, 0.1f).target(1.0f, 1.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            public void onEvent(int type, BaseTween<?> source) {
                // The ticket appears at the collect group's centre. Over 0.5 s it turns a full
                // -360, moves toward the popup's centre and scales from 0.7 to 2.
                rewardActor.setPosition(collectGroup.getX() + collectGroup.getWidth() / 2, collectGroup.getY() + collectGroup.getHeight() / 2);
                rewardActor.setVisible(true);
                rewardActor.setOrigin(rewardActor.getWidth() / 2, rewardActor.getHeight() / 2);
                Tween.to((Actor) rewardActor, 4, 0.5f).target(-360.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    public void onEvent(int type, BaseTween<?> source) {
                        // After the turn, the particles burst at the ticket's centre. After a 1.5
                        // s pause the ticket moves to the tickets group's centre, tweens type 5
                        // toward 0 and scales to 1.2 by 1.6, all over 0.5 s.
                        particlesActive = true;
                        particles.setPosition(rewardActor.getX() + rewardActor.getWidth() / 2, rewardActor.getY() + rewardActor.getHeight() / 2);
                        particles.start();
                        Tween.to((Actor) rewardActor, 1, 0.5f).delay(1.5f).target(ticketsGroup.getX() + ticketsGroup.getWidth() / 2, ticketsGroup.getY() + ticketsGroup.getHeight() / 2).start(BaseScreen.tweenManager);
                        Tween.to((Actor) rewardActor, 5, 0.5f).delay(1.5f).target(0.0f).start(BaseScreen.tweenManager);
                        Tween.to((Actor) rewardActor, 3, 0.5f).delay(1.5f).target(1.2f, 1.6f).start(BaseScreen.tweenManager);
                        // The origin at bottom centre makes the pulse grow upward from the button
                        // row.
                        ticketsGroup.setOrigin(ticketsGroup.getWidth() / 2, 0.0f);
                        // After 1.75 s the tickets group scales to 1.15 and back with one yoyo
                        // repeat; the ANY trigger passes every event code to the callback.
                        Tween.to((Actor) ticketsGroup, 3, 0.25f).repeatYoyo(1, 0.0f).setCallbackTriggers(TweenCallback.ANY).setCallback(new TweenCallback() {
                            public void onEvent(int type, BaseTween<?> source) {
                                // Code 2 is TweenCallback.START and code 4 is END, which the
                                // engine raises per iteration. START fades out the overlay, lights
                                // the glow and enables the buttons; END hides the glow, shows the
                                // new ticketCount, removes the ticket and shows the countdown
                                // again.
                                if (type == 2) {
                                    fadeOutOverlay();
                                    ticketGlow.setVisible(true);
                                    yourTicketsButton.setDisabled(false);
                                    pastWinnersButton.setDisabled(false);
                                } else if (type == 4) {
                                    ticketGlow.setVisible(false);
                                    countLabel.setText("" + ticketCount);
                                    rewardActor.remove();
                                    setCountdownVisible(true);
                                }
                            }
                        }).delay(1.75f).target(1.15f, 1.15f).start(BaseScreen.tweenManager);
                    }
                }).start(BaseScreen.tweenManager);
                Tween.to((Actor) rewardActor, 2, 0.5f).target(SweepstakesScreen.this.getWidth() / 2, SweepstakesScreen.this.getHeight() / 2).start(BaseScreen.tweenManager);
                rewardActor.setScale(0.7f, 0.7f);
                Tween.to((Actor) rewardActor, 3, 0.5f).target(2.0f, 2.0f).start(BaseScreen.tweenManager);
            }
        }).start(BaseScreen.tweenManager);
    }

    /**
     * Same end state as updateTimer with no time left: timer reset and hidden, collecting enabled.
     */
    @Override
    public void onFinish() {
        this.countdownTimer.reset();
        this.countdownTimer.setVisible(false);
        this.nextInLabel.setVisible(false);
        this.setClaimEnabled(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The particles update and draw after the popup's own drawing, so they appear on top of
        // it.
        super.draw(batch, parentAlpha);
        particles.update(Gdx.graphics.getDeltaTime());
        if (particlesActive) {
            particles.draw(batch);
        }
    }

    /**
     * Runs last in initLayout; draw and close both assume particles is set. The first emitter is
     * placed at the screen centre and the effect is scaled by 1.5.
     */
    public void initParticles() {
        particles = new ParticleEffect();
        particles.load(Gdx.files.internal(GameHelper.particlePath + "/blast"), Gdx.files.internal(GameHelper.particlePath + "/images"));
        particles.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        particles.scaleEffect(1.5f);
    }


    @Override
    public void close() {
        // Base close runs first; then the loader spin is stopped and the particle effect is
        // disposed.
        super.close();
        hideLoader();
        particles.dispose();
        this.onCleanup();
    }

    /**
     * A banner arriving replaces the loader. At y = -277.2 inside bannerLayer, whose origin is (7,
     * 388), it spans content y 110.8 to 388.
     */
    public void addBannerImage(TextureRegion region) {
        hideLoader();
        Actor actor = new Image(region);
        actor.setSize(712.14f, 277.2f);
        actor.setPosition(0, -actor.getHeight());
        bannerLayer.addActor(actor);
    }


    /**
     * Must run before the user can click, since handlers read draw and drawSessionId. It starts
     * the loader, shows the ticket count and passes getLastLotteryTime as the remaining time, so a
     * value of 0 or less enables collecting. The past-winners label comes from the winner flag.
     */
    public void setDraw(LotteryPopup draw, long sessionId) {
        this.draw = draw;
        this.drawSessionId = sessionId;
        this.isPlayable = draw.isLotteryActive();
        spinLoader(1);
        this.countLabel.setText("" + draw.getTicketCnt());
        updateTimer(draw.getLastLotteryTime());
        String lang = this.draw.isLotteryWinner() ? "you_won" : "view_past_winners";
        this.pastWinnersButton.setText("@###"+lang);
    }

    /**
     * This needs popupBackground in place (bottomBar y = -15 + 6 = -9). layoutFooter has to run after
     * buildCountdown because it reads countdownTimer's size.
     */
    private void buildBottomBar() {
        this.bottomBar = new Group();

        this.content.addActor(this.bottomBar);
        Image bottomBg = new Image(this.skin.getDrawable("lucky_draw_bottombar_bg"));
        bottomBg.setSize(713.f, 113.f);
        bottomBg.setTouchable(Touchable.disabled);
        // Bar children use bar-local coordinates; the background sits at (-1, 6), so its centre
        // line is at 62.5.
        bottomBg.setPosition(-1.f, 6.f);
        bottomBar.addActor(bottomBg);

        Image seperator = new Image(this.skin.getDrawable("lucky_draw_bottombar_line"));
        seperator.setSize(3.96f, 108.9f);
        seperator.setTouchable(Touchable.disabled);
        bottomBar.addActor(seperator);

        this.pastWinnersButton = GameHelper.createCustomButton("past_winners_but", "past_winners_but_sel", this.skin);
        this.pastWinnersButton.setSize(206, 51);
        // x = -1 + 13 = 12 and y = 6 + 56.5 - 25.5 - 3 = 34.
        this.pastWinnersButton.setPosition(bottomBg.getX() + 13, bottomBg.getY() + bottomBg.getHeight() / 2 - this.pastWinnersButton.getHeight() / 2 - 3);
        this.pastWinnersButton.setName("past_winners_but");
        // The same GameConfig.state rule applies setOffset to all three bottom buttons.
        if (GameConfig.state > 0) {
            this.pastWinnersButton.setOffset(0.0f, 4.0f);
        }
        // The separator sits 10 past the button, at x 228.
        seperator.setPosition(this.pastWinnersButton.getX() + this.pastWinnersButton.getWidth() + 10, 7f);
        this.pastWinnersButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                Button button = (Button) event.getListenerActor();
                // The listener stays attached while the button is disabled, so it checks the flag
                // itself; showReward disables the button during its animation.
                if (button.isDisabled()) {
                    return;
                }
                GameHelper.playSound("button_click");
                sendViewWinnersRequest();
                // The panel opens at once with no history data; the winner case is tracked as
                // well.
                showClaimPanel(true, null);
                if (draw.isLotteryWinner()) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("st1", "Sweepstakes");
                    map.put("st3", draw.getLotterNo());
                    map.put("n", "ClickedYouWon");
                    TrackingUtility.sendMap(map);
                }


            }
        });
        this.bottomBar.addActor(this.pastWinnersButton);
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);

        this.ticketsGroup = new Group();
        this.yourTicketsButton = GameHelper.createCustomButton("your_tickets_but", "your_tickets_but_sel", this.skin);
        this.yourTicketsButton.setSize(207, 51);
        this.ticketsGroup.setSize(this.yourTicketsButton.getWidth(), this.yourTicketsButton.getHeight());
        // The tickets group is 207 by 51 at x = 12 + 206 + 40 = 258, on the same row (y 34).
        this.ticketsGroup.setPosition(this.pastWinnersButton.getX() + this.pastWinnersButton.getWidth() + 40, this.pastWinnersButton.getY());
        if (GameConfig.state > 0) {
            this.yourTicketsButton.setOffset(0.0f, 4.0f);
        }
        this.yourTicketsButton.setText("@###your_tickets");
        this.yourTicketsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                Button button = (Button) event.getListenerActor();
                if (button.isDisabled()) {
                    return;
                }
                GameHelper.playSound("button_click");
                sendTicketsRequest();
                showWinnerPanel(true, null);
            }
        });
        this.ticketGlow = new Image(this.skin.getDrawable("glowbehind"));
        this.ticketsGroup.addActor(this.yourTicketsButton);
        this.ticketsGroup.addActor(this.ticketGlow);
        this.bottomBar.addActor(this.ticketsGroup);
        // The glow is 10% wider and 30% taller than the group (227.7 by 66.3) and centred on it,
        // so it overhangs by 10.35 at each side and 7.65 above and below.
        this.ticketGlow.setSize(this.ticketsGroup.getWidth() * 1.1f, this.ticketsGroup.getHeight() * 1.3f);
        this.ticketGlow.setVisible(false);
        this.ticketGlow.setPosition(this.ticketsGroup.getWidth() / 2 - this.ticketGlow.getWidth() / 2, this.ticketsGroup.getHeight() / 2 - this.ticketGlow.getHeight() / 2);
        this.countLabel = new Label(" ", labelStyle);
        this.countLabel.setAlignment(Align.left);
        this.countLabel.setText("00");
        this.countLabel.pack();
        this.countLabel.setTouchable(Touchable.disabled);
        // The count sits inside the right end of the tickets button, 20 from its edge and
        // vertically centred; "00" only sizes it until setDraw sets the real count.
        this.countLabel.setPosition(this.ticketsGroup.getX() + this.ticketsGroup.getWidth() - this.countLabel.getWidth() - 20, this.ticketsGroup.getY() + this.ticketsGroup.getHeight() / 2 - this.countLabel.getHeight() / 2);
        this.bottomBar.addActor(this.countLabel);
        this.collectGroup = new Group();

        this.collectButton = GameHelper.createCustomImageButton("green_button_312_105_default_sel", this.skin);
        this.collectButton.setSize(206, 69);
        this.collectGroup.setSize(this.collectButton.getWidth(), this.collectButton.getHeight());
        // The collect group sits at x = 258 + 207 + 30 = 495 and y = 34 + 25.5 - 34.5 = 25, so its
        // 69 height is centred on the 51-high row.
        this.collectGroup.setPosition(this.ticketsGroup.getX() + this.ticketsGroup.getWidth() + 30, this.ticketsGroup.getY() + this.ticketsGroup.getHeight() / 2 - this.collectButton.getHeight() / 2);
        if (GameConfig.state > 0) {
            this.collectButton.setOffset(0.0f, 3.0f);
        }
        this.collectButton.setText("@###collect_your_ticket");
        // Starts disabled; updateTimer, onFinish and the click flow decide when it becomes
        // enabled.
        setClaimEnabled(false);
        this.collectGroup.addActor(this.collectButton);
        this.bottomBar.addActor(this.collectGroup);
        this.nextInLabel = new IconLabel(" ", labelStyle);
        this.nextInLabel.setAlignment(Align.left);
        this.nextInLabel.setKey("next_in");
        this.nextInLabel.setText("@###next_in");
        this.nextInLabel.pack();
        this.bottomBar.addActor(this.nextInLabel);
        buildCountdown();
        layoutFooter();
        this.bottomBar.setSize(bottomBg.getWidth(), bottomBg.getHeight());
        // The bar is positioned last, after its children have been laid out in local coordinates.
        this.bottomBar.setPosition(7.f, popupBackground.getY() + 6.f);
    }

    /**
     * The first call builds the panel and slides it in from minus its height to 0 over 0.3 s, down
     * to -10 over 0.1 s, and back to 0 over 0.1 s as a small bounce. Later calls only update
     * visibility and data, and a null history leaves the data as it was. The main content is
     * always shown or hidden opposite to the panel.
     */
    public void showClaimPanel(boolean claim, LotteryHistory history) {
        boolean needsCreation = false;
        if (this.prizeClaimPanel == null) {
            needsCreation = true;
            buildClaimPanel();
        }
        setContentVisible(!claim);
        if (claim && history != null) {
            this.prizeClaimPanel.setData(history);
        }
        this.prizeClaimPanel.setVisible(claim);
        if (needsCreation) {
            this.prizeClaimPanel.setY(-this.prizeClaimPanel.getHeight());
            Tween.to((Actor) this.prizeClaimPanel, 1, 0.3f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                public void onEvent(int type, BaseTween<?> source) {
                    Tween.to((Actor) prizeClaimPanel, 1, 0.1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                        public void onEvent(int type, BaseTween<?> source) {
                            Tween.to((Actor) prizeClaimPanel, 1, 0.1f).target(prizeClaimPanel.getX(), 0.0f).start(BaseScreen.tweenManager);
                        }
                    }).target(prizeClaimPanel.getX(), -10.0f).start(BaseScreen.tweenManager);
                }
            }).target(this.prizeClaimPanel.getX(), 0.0f).start(BaseScreen.tweenManager);
        }
    }

    public void onPrizeWon(RewardStoreComplete redeemSuccessPopup) {
        // Keeps the result in pendingPrize and shows the success popup.
        pendingPrize = redeemSuccessPopup;
        showClaimSuccess(redeemSuccessPopup);
    }

    /**
     * Mirrors showClaimPanel for the tickets panel; filling it needs the draw's lottery number and
     * lid, so setDraw must have run.
     */
    public void showWinnerPanel(boolean show, AllLotteryTicket ticket) {
        boolean needsCreation = false;
        if (this.winnersPanel == null) {
            needsCreation = true;
            buildWinnerPanel();
        }
        setContentVisible(!show);
        if (show && ticket != null) {
            this.winnersPanel.setTickets(ticket, this.draw.getLotterNo(), this.draw.getLid());
        }
        this.winnersPanel.setVisible(show);
        if (needsCreation) {
            this.winnersPanel.setY(-this.winnersPanel.getHeight());
            Tween.to((Actor) this.winnersPanel, 1, 0.3f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                public void onEvent(int type, BaseTween<?> source) {
                    Tween.to((Actor) winnersPanel, 1, 0.1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                        public void onEvent(int type, BaseTween<?> source) {
                            Tween.to((Actor) winnersPanel, 1, 0.1f).target(winnersPanel.getX(), 0.0f).start(BaseScreen.tweenManager);
                        }
                    }).target(winnersPanel.getX(), -10.0f).start(BaseScreen.tweenManager);
                }
            }).target(this.winnersPanel.getX(), 0.0f).start(BaseScreen.tweenManager);
        }
    }

    public void showRewardFromMessage(LotteryCount message) {
        // Unpacks a count message into the ticket number and the new ticket total for showReward.
        showReward(message.getTicketNumber(), message.getLotterCnt());
    }
}
