package app.lobby;

import analytics2.GameState;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;
import app.challenge.ChallengeLobbyWidget;
import app.challenge.ChallengePopup;
import app.challenge.ChallengeStatus;
import app.collectibles.Tooltip;
import app.config.GameConfig;
import app.core.GlobalData;
import app.friends.EditProfileDialog;
import app.friends.FriendsInfraManager;
import app.message.LimitFbDetails;
import app.message.OfferResponse;
import app.message.QuizFeatureResponse;
import app.message.QuizResultResponse;
import app.message.ShareWorthyLobbyPopUpRequest;
import app.message.TargetDealConfigResponse;
import app.message.UltimateChallenges;
import app.messaging.MessageHandler;
import app.messaging2.CountdownTimer;
import app.messaging2.CountingLabel;
import app.scratchcard.RewardStars;
import app.scratchcard.ScratchScreen;
import app.share.ShareManager;
import app.tween.ActionSequence;
import app.tween.Tween;
import app.tween.TweenCallback;
import app.tween.TweenEvent;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.paymentwall.PaymentWall;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.ui.AvatarPopup;
import popups.BasePopup;
import app.ui.DailyBonusPopup;
import app.ui.EnterCodePopup;
import app.ui.IconLabel;
import app.ui.InviteFriendsPopup;
import app.ui.InviteFriendsPopup4;
import app.ui.LobbyPopup;
import app.ui.LocalizedButton;
import app.ui.LuckyDrawPopup2;
import app.ui.PlayNowButtons;
import app.ui.PremiumHighlight;
import app.ui.PrivateTablePopup;
import app.ui.QuizConfirmPopup;
import app.ui.QuizPopup;
import app.ui.QuizPopup2;
import app.ui.QuizScreen;
import app.ui.RequestFriendsPopup;
import app.ui.StyledTextImage;
import app.ui.SweepstakesScreen;
import app.ui.VideoAdsSuccessPopup;
import store.NoLimitModePopup;
import store.RewardStoreView;
import store.TxnFailPopup;
import store.VipStoreView;
import subscription.SubscriptionsPopup;

/**
 * The lobby registers itself as listener on its popups and on the deal countdown, so popup and
 * timer callbacks come back to this screen.
 */
public class LobbyScreen extends BaseScreen implements CountdownTimer.FinishListener, BasePopup.PopupListener {
    public static Skin skin5;
    private CountingLabel balanceLabel;
    DailyBonusPopup bonusPanel;
    private CountingLabel bonusLabel;
    IconLabel nameLabel;
    IconLabel timerLabel;
    CountdownTimer bannerTimer;
    Image backgroundImage;
    RewardStoreView dialogHost;
    Image backdropImage;
    Image background2;
    private LocalizedButton balanceLabel2;
    Button playButton;
    private Group dealGroup;
    Button infoButton;
    private Group bannerGroup;
    private Group bonusGroup;
    Button badgeButton;
    Button infoButton2;
    Button backButton;
    Button extraButton;
    Image avatarImage2;
    Button collectibleButton;
    Image avatarOverlay;
    private Group clubPanel;
    QuizScreen avatarWindow;
    QuizConfirmPopup chatPanel;
    Image banner;
    QuizPopup2 leaderboardView;
    Image dataLabelImage;
    Image cardImage;
    Image auctionImage;
    Image gemImage;
    AvatarPopup collectibleWindow;
    Image blankImage;
    PrivateTablePopup bigWinList;
    TxnFailPopup eventPanel2;
    LocalizedButton inviteButton;
    LocalizedButton leaderboardButton;
    LocalizedButton helpButton;
    LocalizedButton chipsButton;
    private ActionSequence animationQueue;
    LocalizedButton auctionBar;
    Image hintImage;
    LocalizedButton freeChipsButton;
    private Group dialogGroup;
    EnterCodePopup inviteCodePopup;
    private RewardStars popupWindow;
    StyledTextImage countLabel;
    private Group bankRollGroup;
    StyledTextImage errorLabel;
    EditProfileDialog avatarPanel;
    Image profileImage;
    public ChallengePopup backgroundSkin;
    Image avatarDefaultImage;
    Group bannerGroup2;
    private CountingLabel labelA;
    private Group contentGroup;
    Group lotteryButtonGroup;
    private CountingLabel chipCounter2;
    PlayNowButtons activePanel = null;
    RequestFriendsPopup eventPanel = null;
    Tooltip chatPopup = null;
    private final float headerHeight;
    private boolean dealShown;
    private int avatarIndex;
    private boolean hasBonus;
    TweenCallback shopCallback;
    private long lastCounterValue;
    private long lastAnimTime;
    private long lastPrizeValue;
    private long lastBalanceValue;
    private boolean giftShown;
    InviteFriendsPopup4 challengeHandler;
    InviteFriendsPopup avatarHandler;
    VipStoreView inboxWindow;
    NoLimitModePopup infoPanel;
    private SweepstakesScreen bankRollHandler;
    LuckyDrawPopup2 levelSelector;
    SubscriptionsPopup chatPanel2;
    private ScratchScreen connectionDialog;
    private int avatarCount;

    private void setCounterValue(String target, boolean flag) {
        String charsToAdd = "0";
        if (target == null || target.isEmpty()) {
            target = charsToAdd;
        }
        int length = target.length();
        // The x anchor grows with digit count, using integer division for the half term. For
        // example, "12345" gives 125 + (5 + 1) * 4.5 = 152. "1" gives (1 - 2) / 2 = 0 in Java, so
        // 129.5 truncates to 129.
        int posX = (int) (125 + (target.length() + (length - 2) / 2) * 4.5f);
        // Long.parseLong throws NumberFormatException for anything other than an optional sign and
        // digits. Empty or null input has already been turned into "0" above.
        long value = Long.parseLong(target);
        if (GlobalData.getInstance().getLevelProgress() != null) {
            // The ratio is computed in float, so a zero required value gives Infinity or NaN
            // rather than an exception. For example, 30 of 120 points gives 0.25.
            float finalWidth = (GlobalData.getInstance().getLevelProgress().getCurrentPoints() * 100.0f) / (GlobalData.getInstance().getLevelProgress().getRequiredPoints() * 100.0f);
            Tween.to(hintImage, 3, 0.0f).target(finalWidth, 1.0f).start(tweenManager);
        }
        if (GlobalData.getInstance().getSessionData().isCompactCounterEnabled() && (GlobalData.getInstance().getSessionData().isChallengesEnabled() || FriendsInfraManager.getInstance().isFriendsInfraEnabled())) {
            // In compact mode the counter sits right of the banner with the smaller limit, and the
            // bonus label is limited to 1000. Otherwise it uses the computed x and the larger
            // limit.
            labelA.setMaxValue(10000000L);
            labelA.setAnchor(banner.getX() + banner.getWidth() + 39.0f, banner.getY() + 14.0f);
            this.bonusLabel.setMaxValue(1000L);
        } else {
            labelA.setAnchor((float) posX, banner.getY() + (banner.getHeight() * 0.6f));
            labelA.setMaxValue(1000000000L);
        }
        // The label counts from the value shown last time to the new one. On the first call it
        // starts from 0, the field default.
        labelA.setRange(lastCounterValue, value);
        labelA.setZeroVisible(false);
        labelA.start();
        labelA.setAlignment(8);
        // Stored so the next update animates from this value instead of restarting.
        lastCounterValue = value;
    }

    private void showTableChooser(int gameType) {
        this.infoPanel = new NoLimitModePopup(skin5);
        this.infoPanel.setMode(gameType);
        this.infoPanel.show(true, true);
        stage.addActor(this.infoPanel);
        this.infoPanel.animateIn(tweenManager);
        this.infoPanel.setListener(this);
        Map<String, String> eventParameters = new HashMap();
        eventParameters.put("st1", "Lobby");
        if (GameState.isPremium()) {
            eventParameters.put("st3", "NoLimit");
            // The premium flag is cleared here, so the next call takes the Premium branch unless
            // it is set again.
            GameState.setPremium(Boolean.valueOf(false));
            eventParameters.put("n", "SawChooseNoLimitTable");
        } else {
            eventParameters.put("st3", "Premium");
            eventParameters.put("st2", "" + GameState.getSeatIndex());
            eventParameters.put("n", "SawChoosePremiumTable");
        }
        TrackingUtility.sendMap(eventParameters);
    }

    private void showBonusIcon() {
        if (GlobalData.getInstance().getSessionData().isChallengesEnabled() && GlobalData.getInstance().getChallengesBundle() != null) {
            ChallengeLobbyWidget.getInstance().setup(GlobalData.getInstance().getChallengesBundle(), skin5, viewport, stage, tweenManager);
            boolean shouldHighlight = false;
            // The highlight is taken from the first challenge only, and only when the list is
            // non-empty.
            if (GlobalData.getInstance().getChallengesBundle().getChallenges().size() > 0) {
                shouldHighlight = ((UltimateChallenges) GlobalData.getInstance().getChallengesBundle().getChallenges().get(0)).isNew();
            }
            if (ChallengeStatus.flagA || (shouldHighlight && ChallengeStatus.flagB)) {
                // The 0.02 s delay defers the challenge screen to a later tween update instead of
                // opening it during this call. The bundle is read again when the callback fires.
                Tween.to(new Image(), 1, 0.0f).delay(0.02f).start(tweenManager).setCallbackTriggers(4).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int entryState, TweenEvent entryCode) {
                        LobbyScreen.this.showChallengeScreen(GlobalData.getInstance().getChallengesBundle());
                    }
                });
            }
        }
    }

    private void onConnectionState(String newState) {
        // newState must not be null. Only the exact upper-case string hides the card, and only
        // when the dialog exists.
        if (newState.equals("DISCONNECTED") && this.connectionDialog != null) {
            this.connectionDialog.hideSelectedCard();
        }
    }

    private void showPremiumBanner() {
        // activePanel must be set before calling. Its position anchors the highlight.
        float y = this.activePanel.getY();
        float premiumX = this.activePanel.getX() + this.activePanel.getPremiumX();
        float redeemX = this.activePanel.getX() + this.activePanel.getRedeemX();
        BasePopup highlightPopup = new PremiumHighlight(skin5, y, premiumX, redeemX);
        highlightPopup.setListener(this);
        highlightPopup.show(true, false);
        this.bannerGroup2.addActor(highlightPopup);
        Map<String, String> eventParameters = new HashMap();
        eventParameters.put("st1", "PremiumHighlight");
        eventParameters.put("n", "SawHighlightScreen");
    }

    private void createTargetDeal() {
        // Runs once: the null check on dealGroup guards against building the deal banner twice.
        // bonusGroup and playButton must already exist.
        if (this.dealGroup == null) {
            this.dealGroup = new Group();
            this.dealGroup.setVisible(false);
            this.bannerGroup = new Group();
            this.bannerGroup.setVisible(false);
            this.bonusGroup.setVisible(true);
            this.stage.addActor(this.bannerGroup);
            this.balanceLabel2 = GameHelper.createCustomButton("deal_timer", "deal_timer_sel", skin5);
            this.balanceLabel2.setSize(178.5f, 56.95f);
            this.balanceLabel2.setText("@###deal_buy");
            this.balanceLabel2.setName("targetdeal");
            // The button text offset depends on the config state.
            if (GameConfig.getState() == 0) {
                this.balanceLabel2.setOffset(55.0f, 5.0f);
            } else {
                this.balanceLabel2.setOffset(60.0f, 5.0f);
            }
            this.bannerGroup.addActor(this.balanceLabel2);
            this.bannerTimer = new CountdownTimer(ChipStore.DEAL_TIMER.value(), "ffffff");
            this.bannerTimer.setTouchable(Touchable.disabled);
            this.bannerTimer.setFinishListener(this);
            this.bannerTimer.setHideOnFinish(true);
            this.bannerTimer.setTouchable(Touchable.disabled);
            this.bannerTimer.setPosition(this.balanceLabel2.getX() + 50.0f, this.balanceLabel2.getY() + 22.0f);
            this.bannerGroup.addActor(this.bannerTimer);
            this.bannerGroup.setSize(this.balanceLabel2.getWidth(), this.balanceLabel2.getHeight());
            // Right-aligned to the design width and placed 1.3 banner heights below the play
            // button. With the 56.95 height set above, that is about 74 units lower.
            this.bannerGroup.setPosition(GameHelper.designWidth - this.bannerGroup.getWidth(), this.playButton.getY() - (this.bannerGroup.getHeight() * 1.3f));
            this.bannerGroup.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    LobbyScreen.this.bannerGroup.setVisible(false);
                    LobbyScreen.this.bonusGroup.setVisible(false);
                    GameHelper.playSound("button_click");
                    // The target deal is read again on every click, so a deal cleared after
                    // creation opens no payment screen.
                    if (GlobalData.getInstance().getTargetDeal() != null) {
                        PaymentWall wall;
                        // When the SDK is not ready, showPaymentResponse receives a null wall.
                        if (DormeVoGameApi.getInstance().isSdkReady()) {
                            wall = DormeVoGameApi.getInstance().getTargetDealWall();
                        } else {
                            wall = null;
                        }
                        LobbyScreen.this.showPaymentResponse(GlobalData.getInstance().getTargetDeal(), wall, false, false);
                    }
                    if (GlobalData.getInstance().getTargetDeal() != null) {
                        Map<String, String> eventParameters = new HashMap();
                        eventParameters = new HashMap();
                        eventParameters.put("st1", "TargetDeal");
                        eventParameters.put("st3", "" + GlobalData.getInstance().getTargetDealStage());
                        eventParameters.put("v", "" + GlobalData.getInstance().getTargetDeal().getDealId());
                        eventParameters.put("n", "TDealMinimizeClick");
                        TrackingUtility.sendMap(eventParameters);
                    }
                }
            });
        }
    }

    private void setAvatarImage(final Pixmap texture) {
        this.profileImage.setDrawable(new Image(new Texture(texture)).getDrawable());
    }

    private void notifyOfferChanged(final OfferResponse offerResponse) {
        // Without a handler the offer update is dropped.
        if (this.bankRollHandler != null) {
            this.bankRollHandler.showClaimPanel(true, offerResponse);
        }
    }

    private void showPrizePopup(int randomPower) {
        if (this.chatPanel == null) {
            this.chatPanel = new QuizConfirmPopup(skin5);
        }
        this.chatPanel.setCount(randomPower);
        this.chatPanel.show(true, false);
        // addActor removes the popup from any previous parent first. Re-adding a reused popup
        // therefore moves it to the top of the draw order rather than duplicating it.
        this.stage.addActor(this.chatPanel);
        this.chatPanel.animateIn(tweenManager);
        this.chatPanel.setListener(this);
    }

    private void setPrizeLabel(String target, boolean flag) {
        String charsToAdd = "0";
        if (target == null || target.isEmpty()) {
            target = charsToAdd;
        }
        int length = target.length();
        int posX = (int) (125 + (target.length() + (length - 2) / 2) * 4.5f);
        long value = Long.parseLong(target);
        this.chipCounter2.setAnchor((float) posX, this.dataLabelImage.getY() + (this.dataLabelImage.getHeight() * 0.5f));
        this.chipCounter2.setRange(this.lastPrizeValue, value);
        this.chipCounter2.setZeroVisible(false);
        this.chipCounter2.start();
        this.chipCounter2.setAlignment(8);
        this.lastPrizeValue = value;
    }

    private void showBigWinList(List userList) {
        if (this.bigWinList == null) {
            // The list is used only when the popup is first built. Later calls show the existing
            // popup with its original list.
            this.bigWinList = new PrivateTablePopup(skin5, userList);
        }
        this.stage.addActor(this.bigWinList);
        this.bigWinList.show(true, true);
        this.bigWinList.animateIn(tweenManager);
        this.bigWinList.setListener(this);
    }

    private void scheduleBonusCheck() {
        ((Tween) Tween.to(new Image(), 1, 2.0f).setCallbackTriggers(4).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, TweenEvent source) {
                // Runs 2 s after scheduling. The connection is cleared whether or not an info
                // popup was shown.
                LimitFbDetails fbDetails = GlobalData.getInstance().getUserId();
                if (fbDetails != null) {
                    LobbyScreen.this.showInfoPopup(fbDetails);
                }
                GlobalData.getInstance().setConnection(null);
            }
        })).start(tweenManager);
    }

    private void setBalanceLabel(String target, boolean flag) {
        String charsToAdd = "0";
        if (target == null || target.isEmpty()) {
            target = charsToAdd;
        }
        int length = target.length();
        int posX = (int) (125 + (target.length() + (length - 2) / 2) * 4.5f);
        long value = Long.parseLong(target);
        this.balanceLabel.setAnchor((float) posX, this.cardImage.getY() + (this.cardImage.getHeight() * 0.6f));
        this.balanceLabel.setRange(this.lastBalanceValue, value);
        this.balanceLabel.setZeroVisible(false);
        this.balanceLabel.start();
        this.balanceLabel.setAlignment(8);
        this.lastBalanceValue = value;
    }

    private void setResultImage(final Pixmap texture) {
        // The quiz image is applied 2 s later, when the tween completes, not immediately.
        Tween.to(new Image(), 2, 2.0f).setCallbackTriggers(4).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, TweenEvent source) {
                if (LobbyScreen.this.leaderboardView != null) {
                    LobbyScreen.this.leaderboardView.setQuizImage(new TextureRegion(new Texture(texture)));
                }
                if (texture != null) {
                    // The texture has already been created from the pixmap, so the pixmap is
                    // disposed even when no leaderboard view exists to take it.
                    texture.dispose();
                }
            }
        }).start(tweenManager);
    }

    private void hideTargetDeal() {
        // Requires createTargetDeal to have run, since dealGroup and bannerGroup are only created
        // there.
        dismiss();
        this.dealGroup.setVisible(false);
        this.bannerGroup.setVisible(false);
        this.bonusGroup.setVisible(true);
    }

    private void showIntroPopup() {
        BasePopup helpPopup = new LobbyPopup(skin5);
        helpPopup.show(true, true);
        this.stage.addActor(helpPopup);
        helpPopup.setListener(this);
        helpPopup.animateIn(tweenManager);
    }

    private void showQuizResult(QuizResultResponse quizResultResponse) {
        if (this.avatarWindow != null) {
            // Screens are cleared only when a quiz screen has been created.
            GameState.clearScreens();
        }
        // The view is only built when none exists, so the quiz name passed to the constructor is
        // fixed by the first result shown. A null response skips creation but then fails with a
        // NullPointerException on the next line.
        if (!(quizResultResponse == null || this.leaderboardView != null || quizResultResponse == null)) {
            this.leaderboardView = new QuizPopup2(skin5, false, quizResultResponse.getQuizResult().getQuizName());
        }
        this.leaderboardView.showResult(quizResultResponse.getQuizResult().getScore(), quizResultResponse.getQuizResult(), quizResultResponse.getQuizResult().getRemainingCount());
        this.leaderboardView.show(true, false);
        this.stage.addActor(this.leaderboardView);
        this.leaderboardView.animateIn(tweenManager);
        this.leaderboardView.setListener(this);
        // The pending flag is cleared before tracking, whatever the remaining count.
        GlobalData.getInstance().getQuizState().setPending(false);
        Map<String, String> eventParameters = new HashMap();
        eventParameters.put("st1", "Quiz");
        eventParameters.put("st3", quizResultResponse.getQuizResult().getQuizName());
        eventParameters.put("n", "ResultShown");
        TrackingUtility.sendMap(eventParameters);
        // A second event marks the quiz as completed once no attempts remain.
        if (quizResultResponse.getQuizResult().getRemainingCount() <= 0) {
            Map<String, String> eventParameters1 = new HashMap();
            eventParameters1.put("st1", "Quiz");
            eventParameters1.put("st3", "Completed");
            eventParameters1.put("n", "QuizPopUpLoaded");
            TrackingUtility.sendMap(eventParameters1);
        }
    }

    private void showDealPopup(TargetDealConfigResponse dealResponse) {
        PaymentWall wall = null;
        this.dealShown = true;
        refreshTimerState();
        if (DormeVoGameApi.getInstance().isSdkReady()) {
            wall = DormeVoGameApi.getInstance().getTargetDealWall();
            if (wall == null) {
                // giftShown is set only when the SDK is ready: true when it has no target-deal
                // wall, false when it has one. Otherwise it keeps its previous value.
                this.giftShown = true;
            } else {
                this.giftShown = false;
            }
        }
        // While hasBonus is set, the payment popup is suppressed, but the bonus group is still
        // hidden below.
        if (!this.hasBonus) {
            showPaymentResponse(dealResponse, wall, true, true);
        }
        if (this.bonusGroup != null) {
            this.bonusGroup.setVisible(false);
        }
    }

    private void showTutorial() {
        this.levelSelector = new LuckyDrawPopup2(skin5);
        this.stage.addActor(this.levelSelector);
        this.levelSelector.show(true, false);
        this.levelSelector.animateIn(tweenManager);
        this.levelSelector.setListener(this);
    }

    private void showFirstQuiz() {
        BasePopup gamePopup = new QuizPopup(skin5);
        gamePopup.show(true, true);
        this.stage.addActor(gamePopup);
        gamePopup.animateIn(tweenManager);
        gamePopup.setListener(this);
        Map<String, String> eventParameters = new HashMap();
        eventParameters.put("st1", "Quiz");
        eventParameters.put("st3", "FirstTime");
        eventParameters.put("n", "QuizPopUpLoaded");
        TrackingUtility.sendMap(eventParameters);
    }

    private void showInviteScreen() {
        if (this.eventPanel == null) {
            this.eventPanel = new RequestFriendsPopup(skin5);
        }
        this.eventPanel.show(true, true);
        this.stage.addActor(this.eventPanel);
        this.eventPanel.setListener(this);
        this.eventPanel.animateIn(tweenManager);
    }

    private void showPromoScreen(QuizFeatureResponse featureResponse) {
        // animateIn runs only when the screen is first created. Reused screens are shown without
        // it, but they get the new quiz data.
        if (this.avatarWindow == null) {
            this.avatarWindow = new QuizScreen(skin5, featureResponse);
            this.avatarWindow.animateIn(tweenManager);
        }
        this.avatarWindow.setQuiz(featureResponse);
        this.avatarWindow.show(true, false);
        this.stage.addActor(this.avatarWindow);
        this.avatarWindow.setListener(this);
    }

    private void createScratchCardButton() {
        if (GlobalData.getInstance().getSessionData().isScratchCardEnabled()) {
            this.popupWindow = new RewardStars(skin5);
            this.popupWindow.setTouchable(Touchable.disabled);
            this.popupWindow.play();
            this.dialogGroup = new Group();
            // Hidden only when card data exists and holds no cards. Null data leaves the button
            // visible.
            if (GlobalData.getInstance().getScratchCardData() != null && GlobalData.getInstance().getScratchCardData().getCards().size() <= 0) {
                this.dialogGroup.setVisible(false);
            }
            Button button = GameHelper.createButton("SC_button", "SC_button_sel", skin5);
            button.setSize(132.66f, 62.04f);
            this.dialogGroup.addActor(button);
            this.dialogGroup.setSize(button.getWidth(), button.getHeight());
            Image giftImage = new Image(skin5.getDrawable("SC_button_gift_box"));
            giftImage.setSize(43.56f, 46.86f);
            giftImage.setPosition(10.0f, 10.0f);
            giftImage.setName("giftBox");
            giftImage.setTouchable(Touchable.disabled);
            this.dialogGroup.addActor(giftImage);
            // The origin is set to the centre before the animation is built, so the shake turns
            // the box about its middle.
            giftImage.setOrigin(giftImage.getWidth() / 2.0f, giftImage.getHeight() / 2.0f);
            // Gift box hops up, shakes and settles back, repeating forever
            this.animationQueue = ActionSequence.createSequence();
            this.animationQueue.beginSequence();
            // The hop and return targets are read from the box's position at build time, 10,10. So
            // it rises to y 15 and lands back at 10 even if a cycle is cut short.
            this.animationQueue.push((Tween) Tween.to(giftImage, 1, 0.07f).target(giftImage.getX(), giftImage.getY() + 5.0f).delay(0.2f));
            this.animationQueue.push(Tween.to(giftImage, 4, 0.07f).target(6.0f, 0.0f));
            this.animationQueue.push(Tween.to(giftImage, 4, 0.07f).target(-6.0f, 0.0f));
            this.animationQueue.push(Tween.to(giftImage, 4, 0.07f).target(6.0f, 0.0f));
            this.animationQueue.push(Tween.to(giftImage, 4, 0.07f).target(-6.0f, 0.0f));
            this.animationQueue.push(Tween.to(giftImage, 4, 0.07f).target(0.0f, 0.0f));
            this.animationQueue.push(Tween.to(giftImage, 1, 0.07f).target(giftImage.getX(), giftImage.getY()));
            // Seven 0.07 s steps plus the 0.2 s delay make each cycle about 0.69 s. repeat(-1,
            // 1.0f) loops it without end, with 1 s between cycles.
            this.animationQueue.end().repeat(-1, 1.0f);
            this.animationQueue.start(tweenManager);
            Image chipImage = new Image(skin5.getDrawable("SC_button_chips"));
            chipImage.setSize(23.1f, 20.460001f);
            chipImage.setPosition(32.0f, 10.0f);
            chipImage.setTouchable(Touchable.disabled);
            this.dialogGroup.addActor(chipImage);
            StyledTextImage simpleLabel = new StyledTextImage();
            simpleLabel.setText("@###SC_btn_label");
            simpleLabel.setPosition(giftImage.getX() + giftImage.getWidth() + 30.0f, (this.dialogGroup.getHeight() / 2.0f) - (simpleLabel.getHeight() * 0.2f));
            simpleLabel.setTouchable(Touchable.disabled);
            this.dialogGroup.addActor(simpleLabel);
            this.dialogGroup.setPosition(GameHelper.designWidth - button.getWidth() - 40.0f, (this.background2.getHeight() / 3.0f) - (this.dialogGroup.getHeight() * 0.46f));
            this.stage.addActor(this.dialogGroup);
            // Added last so the stars draw above the button, gift box and label.
            this.dialogGroup.addActor(this.popupWindow);
            this.popupWindow.setPosition((this.dialogGroup.getWidth() / 2.0f) - (this.popupWindow.getWidth() / 2.0f), (this.dialogGroup.getHeight() / 2.0f) - (this.popupWindow.getHeight() / 2.0f));
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Only the first touch pointer, or the mouse, triggers the claim. Taps from
                    // further fingers are ignored.
                    if (event.getPointer() <= 0) {
                        Network.getInstance().setUserActive(true);
                        GameHelper.playSound("button_click");
                        LobbyScreen.this.sendDailyClaim();
                        if (GlobalData.getInstance().getScratchCardData() != null) {
                            Map<String, String> eventParameters = new HashMap();
                            eventParameters = new HashMap();
                            eventParameters.put("st3", "" + LobbyScreen.this.avatarCount);
                            eventParameters.put("n", "ClickedScratchCardButton");
                            eventParameters.put("v", "" + GlobalData.getInstance().getUserStats().getValue());
                            TrackingUtility.sendMap(eventParameters);
                        }
                    }
                }
            });
            Map<String, String> eventParameters = new HashMap();
            eventParameters.put("n", "SawScratchCardButton");
            eventParameters.put("v", "" + GlobalData.getInstance().getUserStats().getValue());
            TrackingUtility.sendMap(eventParameters);
        }
    }

    private void showPlayerDetails() {
        if (this.collectibleWindow == null) {
            this.collectibleWindow = new AvatarPopup(skin5);
        }
        // Moves the current display name into the second slot of the name options
        for (int i = 0; i < GlobalData.getInstance().getProfile().getNameOptions().size(); i++) {
            if (((String) GlobalData.getInstance().getProfile().getNameOptions().get(i)).equalsIgnoreCase(GlobalData.getInstance().getProfile().getDisplayName())) {
                List<String> list = GlobalData.getInstance().getProfile().getNameOptions();
                list.remove(i);
                GlobalData.getInstance().getProfile().getNameOptions().add(1, GlobalData.getInstance().getProfile().getDisplayName());
                GlobalData.getInstance().getProfile().setNameOptions(list);
            }
        }
        this.stage.addActor(this.collectibleWindow);
        // A display name equal to "na", ignoring case, is shown as the default name instead.
        if (GlobalData.getInstance().getProfile().getDisplayName().equalsIgnoreCase("na")) {
            this.nameLabel.setText(GlobalData.getInstance().getProfile().getDefaultName());
        } else {
            this.nameLabel.setText(GlobalData.getInstance().getProfile().getDisplayName());
        }
        this.collectibleWindow.setProfile(this.avatarDefaultImage, this.profileImage, this.nameLabel.getText().toString());
        this.collectibleWindow.show(true, false);
        this.collectibleWindow.animateIn(tweenManager);
        this.collectibleWindow.setListener(this);
        new HashMap();
        Map<String, String> evenetParameters = new HashMap();
        evenetParameters.put("st1", "PlayerDetails");
        evenetParameters.put("n", "ChangeDetailsLoaded");
        TrackingUtility.sendMap(evenetParameters);
    }

    private void showMessage(String message) {
        BasePopup videoAdsPopup = new VideoAdsSuccessPopup(skin5, message);
        videoAdsPopup.show(true, true);
        this.stage.addActor(videoAdsPopup);
        videoAdsPopup.animateIn(tweenManager);
        videoAdsPopup.setListener(this);
    }

    private void createShareButton() {
        this.extraButton = GameHelper.createCustomButton("sw_share_lobby_button_normal", "sw_share_lobby_button_sel", skin5);
        this.extraButton.setSize(52.800003f, 52.140003f);
        // Needs infoButton2 and playButton positioned first. The share button sits left of the
        // info button, on the play button's row.
        this.extraButton.setPosition(this.infoButton2.getX() - GameHelper.designWidth / 80 - (this.extraButton.getWidth() + 10.0f), this.playButton.getY() + 8.0f);
        this.extraButton.setVisible(false);
        this.extraButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Network.getInstance().setUserActive(true);
                GameHelper.playSound("button_click");
                ShareWorthyLobbyPopUpRequest swrequest = new ShareWorthyLobbyPopUpRequest(-1L, GlobalData.getInstance().getPlayerId(), true);
                MessageHandler.peekInstance().sendMessage(swrequest);
                Map<String, String> eventParameters = new HashMap();
                eventParameters.put("n", "TappedSavedVideos");
                TrackingUtility.sendMap(eventParameters);
                // The tooltip is hidden once the share button is tapped.
                if (LobbyScreen.this.contentGroup != null) {
                    LobbyScreen.this.contentGroup.setVisible(false);
                }
            }
        });
        this.contentGroup = ShareManager.getInstance().createTooltip(skin5);
        this.contentGroup.setPosition(this.extraButton.getX() * 0.925f, this.extraButton.getY() - (this.contentGroup.getHeight() * 0.88f));
        this.contentGroup.setVisible(false);
    }

    private void setPlayerPicture(Pixmap texture, int picIndex) {
        // One texture backs every region below, so the panels and the profile image share it.
        // Linear filtering smooths scaling in both directions.
        Texture image = new Texture(texture);
        image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        if (this.collectibleWindow != null) {
            this.collectibleWindow.setSilhouette(new TextureRegion(image), picIndex);
        }
        if (this.avatarPanel != null) {
            this.avatarPanel.setAvatarRegion(new TextureRegion(image), picIndex);
        }
        // The profile image changes only when the slot at picIndex holds the current avatar id.
        // picIndex must be within getAvatarIds().
        if (GlobalData.getInstance().getProfile().getAvatarId().equalsIgnoreCase((String) GlobalData.getInstance().getProfile().getAvatarIds().get(picIndex))) {
            this.avatarOverlay = new Image(new TextureRegion(image));
            this.avatarIndex = picIndex;
            this.profileImage.setDrawable(this.avatarOverlay.getDrawable());
        }
        // Disposed after the texture is built from it. The texture keeps its own copy of the data.
        if (texture != null) {
            texture.dispose();
        }
    }

    private void setBackgroundImage(Pixmap texture) {
        // The feature flag picks the popup. The first popup replaces its invite image, while the
        // other appends one.
        if (GlobalData.getInstance().getSessionData().isInviteFriendsPopupEnabled()) {
            if (this.avatarHandler == null) {
                this.avatarHandler = new InviteFriendsPopup(skin5);
            }
            this.avatarHandler.setInviteImage(new TextureRegion(new Texture(texture)));
        } else {
            if (this.challengeHandler == null) {
                this.challengeHandler = new InviteFriendsPopup4(skin5);
            }
            this.challengeHandler.addInviteImage(new TextureRegion(new Texture(texture)));
        }
        if (texture != null) {
            texture.dispose();
        }
    }
}
