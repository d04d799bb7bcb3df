package app.lobby;

import app.collectibles.SocialState;
import app.collectibles.Tooltip;
import app.config.GameConfig;
import app.core.GlobalData;
import app.events.EventsPanel;
import app.friends.FriendsInfraManager;
import app.game.GameController;
import app.message.NLBootResponse;
import app.message.PaymentCompleteResponse;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import app.messaging2.CountingLabel;
import app.melviRen.MelviRenPopup;
import app.offers.OfferPanel;
import app.ui.BasePopup;
import app.ui.CyroLiaPanel;
import app.ui.HeaderBar;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.LuckyDrawPopup;
import app.ui.PermissionPopup;
import app.ui.ProfileWidget;
import app.ui.StyledTextImage;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import store.StorePackagePopup;
import store.StoreWindow;
import store.TransactionFailPopup;
import store.TransactionSuccessPopup;
import store.VipStoreView;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Lobby screen. It acts as listener for its countdown timers and for the popups it opens.
 */
public class LobbyScreen extends BaseScreen implements CountdownTimer.FinishListener, BasePopup.PopupListener {
    public static Skin skin5;
    private CountingLabel chipCounter;
    private CountingLabel forceBonusLabel;
    IconLabel nameLabel;
    IconLabel badgeCountLabel;
    CountdownTimer bonusTimer;
    CountdownTimer bannerTimer;
    LuckyDrawPopup luckyDrawPopup;
    Image background2;
    private LocalizedButton balanceLabel2;
    Button playButton;
    private Group bannerGroup;
    private Group bonusGroup;
    Button badgeButton;
    Group chipsGroup;
    Button friendsButton;
    Button collectibleButton;
    Image avatarOverlay;
    LocalizedButton descriptionLabel;
    Image avatar;
    LocalizedButton shopButton;
    Drawable cardDrawable;
    Image forceBonusIcon;
    Image bannerImage;
    Label statusLabel;
    Image headerImage;
    Image footerImage;
    Group popupGroup;
    Image glowImage;
    Image collectibleNudge;
    StoreWindow storeWindow;
    HeaderBar headerBar;
    LocalizedButton menuButton;
    Image profileFrame;
    ProfileWidget profileWidget;
    LocalizedButton counterLabel;
    LocalizedButton leaderboardButton;
    LocalizedButton lobbyButton;
    LocalizedButton offersButton;
    LocalizedButton freeChipsButton;
    private Group dialogGroup;
    StyledTextImage bonusButton;
    Image profileImage;
    public GameController gameController;
    Image avatarDefaultImage;
    PermissionPopup permissionPopup;
    AnimatedImage currentDialog;
    AnimatedImage challengeButtonActor;
    AnimatedImage bonusAnimActor;
    private CountingLabel chipCounter2;
    private CountingLabel chipCounter3;
    CyroLiaPanel activePanel = null;
    Tooltip chatPopup = null;
    private boolean fbLoggedIn;
    private int lobbyState;
    private long forceBonusValue;
    StorePackagePopup lobbyInfo;
    VipStoreView inboxWindow;
    private MelviRenPopup melviRenPopup;
    EventsPanel eventsPanel;
    OfferPanel offerPanel;

    private void updateForceBonus(String value, boolean animate) {
        if (value == null || value.isEmpty()) {
            value = "0";
        }
        // x position grows with the number of digits and their group separators
        int labelX = (int) (125 + (value.length() + (value.length() - 2) / 2) * 4.5F);
        // The value must be plain digits; a grouped string such as "1,000" makes parseLong throw.
        long newValue = Long.parseLong(value);
        if (GlobalData.getInstance().getConfig().isLandscapeLobby()
                && (GlobalData.getInstance().getConfig().isCompactHeader() || FriendsInfraManager.getInstance().isEnabled())) {
            forceBonusLabel.setXY(forceBonusIcon.getX() + 45.0F, forceBonusIcon.getY() + 16.0F);
        } else {
            labelX += 4;
            forceBonusLabel.setXY(labelX, forceBonusIcon.getY() + forceBonusIcon.getHeight() * 0.5F + 5.0F);
        }
        // forceBonusValue still holds the previous amount here and in the tracking map, so the
        // assignment at the end must stay last.
        forceBonusLabel.setValues(forceBonusValue, newValue);
        forceBonusLabel.setAnimated(false);
        forceBonusLabel.updateText();
        forceBonusLabel.setAlignment(8);
        Map<String, String> params = new HashMap<>();
        params.put("st1", "ForceTokens");
        params.put("st3", "" + forceBonusValue);
        params.put("n", "ForceBonus");
        params.put("v", "" + newValue);
        TrackingUtility.sendMap(params);
        // Stored only after tracking so the next call counts from this amount.
        forceBonusValue = newValue;
    }

    /**
     * An existing popup that is still showing is reused rather than stacked. Otherwise a new one
     * is created and this screen becomes its listener.
     */
    private void showMelviRenPopup(NLBootResponse response) {
        if (melviRenPopup == null || !melviRenPopup.isShowing()) {
            melviRenPopup = new MelviRenPopup(skin5, response);
            stage.addActor(melviRenPopup);
            melviRenPopup.show(true, true);
            melviRenPopup.setTweenManager(tweenManager);
            melviRenPopup.setPopupListener(this);
        }
        if (melviRenPopup.isShowing()) {
            melviRenPopup.refresh();
        }
        // melviRenPopup is non-null from here on because the first block creates it whenever it
        // was missing.
        GlobalData.getInstance().setBootResponse(response);
        melviRenPopup.setBootData(response);
        Map<String, String> params = new HashMap<>();
        params.put("st1", "NoLimit");
        params.put("n", "BootPopUpShown");
        params.put("st3", "0");
        TrackingUtility.sendMap(params);
    }

    private void setupLobbyButtons() {
        // Animation actors are built once. The buttons below are rebuilt on every call.
        if (currentDialog == null) {
            currentDialog = new AnimatedImage(new AnimatedDrawable("fi_friendsBtn", uiAtlas.createSprites("fi_friendsBtn")));
            currentDialog.setSize(93.72F, 76.560005F);
            currentDialog.getDrawable().setFrames(GamePlayScreen.createIndexArray(currentDialog.getDrawable().getFrameCount()), 0.05F);
            currentDialog.setTouchable(Touchable.disabled);
            k1.d_2.W(new Image(), 1, 0.0F).z(4).y(new k1.f_2() {
                @Override
                public void a(int type, k1.a_2 source) {
                    currentDialog.setVisible(true);
                    currentDialog.start();
                }
            }).v(-1, 5.0F).C(tweenManager);
            k1.d_2.W(new Image(), 1, 0.0F).d(0.55F).z(4).y(new k1.f_2() {
                @Override
                public void a(int type, k1.a_2 source) {
                    currentDialog.setVisible(false);
                }
            }).v(-1, 5.0F).C(tweenManager);
        }

        if (challengeButtonActor == null) {
            challengeButtonActor = new AnimatedImage(new AnimatedDrawable("collectibles_gift", uiAtlas.createSprites("collectibles_gift")));
            challengeButtonActor.setSize(106.26F, 77.880005F);
            challengeButtonActor.getDrawable().setFrames(GamePlayScreen.createIndexArray(challengeButtonActor.getDrawable().getFrameCount()), 0.05F);
            challengeButtonActor.setTouchable(Touchable.disabled);
            k1.d_2.W(new Image(), 1, 0.0F).z(4).y(new k1.f_2() {
                @Override
                public void a(int type, k1.a_2 source) {
                    challengeButtonActor.setVisible(true);
                    challengeButtonActor.start();
                }
            }).v(-1, 5.0F).C(tweenManager);
            k1.d_2.W(new Image(), 1, 0.0F).d(0.4F).z(4).y(new k1.f_2() {
                @Override
                public void a(int type, k1.a_2 source) {
                    challengeButtonActor.setVisible(false);
                }
            }).v(-1, 5.0F).C(tweenManager);
        }

        friendsButton = GameHelper.createCustomButton("lord_friendsBtn", "lord_friendsBtn_highlighted", skin5);
        friendsButton.setSize(106.26F, 77.880005F);
        friendsButton.setName("lobbySocialButton");
        friendsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                FriendsInfraManager.getInstance().openFriendsInfraTab("navFriends", null, false);
                Map<String, String> params = new HashMap<>();
                params.put("n", "ClickedFriendsInfraLobby");
                params.put("v", "" + FriendsInfraManager.getInstance().getFriendCount());
                TrackingUtility.sendMap(params);
            }
        });
        createCardBadge(friendsButton, true);
        collectibleButton = GameHelper.createCustomButton("lrd_giftBtn", "lrd_giftBtn_highlighted", skin5);
        collectibleButton.setSize(106.26F, 77.880005F);
        collectibleButton.setName("collectibleBtn");
        collectibleButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                TeenPattiGame.getInstance().refreshPopupLayer(true);
                SocialState.getInstance().setRank(0);
                Map<String, String> params = new HashMap<>();
                params.put("st3", "" + GlobalData.getInstance().getCollectibleInfo().getCount());
                params.put("n", "ClickedCollectiblesButton");
                params.put("v", "0");
                TrackingUtility.sendMap(params);
                GameHelper.playSound("button_click");
                setCollectiblesEnabled(false);
                if (collectibleNudge != null && tweenManager != null && tweenManager.b(collectibleNudge)) {
                    BaseScreen.tweenManager.d(collectibleNudge);
                    collectibleNudge.setVisible(false);
                }
            }
        });
        createCollectibleBadge(collectibleButton, true);
        // Stays hidden until layoutLobbyButtons shows it, which happens only when collectibles are
        // enabled.
        collectibleButton.setVisible(false);
        stage.addActor(friendsButton);
        // Added after friendsButton so the animation draws on top. It ignores touch, so taps still
        // reach the button underneath.
        stage.addActor(currentDialog);
        if (SocialState.getInstance().isCollectiblesEnabled()) {
            stage.addActor(collectibleButton);
            // The gift animation overlays collectibleButton. chatPopup exists only on this path,
            // which is why the layout code null-checks it.
            stage.addActor(challengeButtonActor);
            chatPopup = new Tooltip(true);
            stage.addActor(chatPopup);
        }

    }

    /**
     * The count text updates even when hidden. The badge shows only for a positive count while
     * logged in. badgeButton must be set whenever badgeCountLabel is.
     */
    private void updateBadgeCount(int count) {
        if (badgeCountLabel != null) {
            boolean show = count > 0 && fbLoggedIn;
            badgeCountLabel.setText("" + count);
            badgeCountLabel.setVisible(show);
            badgeButton.setVisible(show);
        }

    }

    /**
     * A scratch-card purchase gets only a toast and the flag reset; the failure popup and
     * failed-deal handling are skipped.
     */
    private void showPaymentMessage(String resultMessage) {
        if (GlobalData.getInstance().getConfig().isPaymentOfferEnabled() && GlobalData.getInstance().isScratchCardPurchase()) {
            TeenPattiGame.platformBridge.invoke("showToast", "Transaction Failure");
            GlobalData.getInstance().setScratchCardPurchase(false);
        } else {
            if (GameConfig.paymentMode != "bankRollPayment" && GlobalData.getInstance().isFailedDealTrackingEnabled()) {
                int flag = PreferenceStore.getIntSameKey("FAILEDTXTET2_" + GlobalData.getInstance().getUserId());
                int flag3 = PreferenceStore.getIntSameKey("FAILEDTXTET3_" + GlobalData.getInstance().getUserId());
                // The failed-deal refresh needs both stored counters at 0, turn index 1, a
                // non-empty SKU list, a lobbyInfo, and no inbox window attached to the stage.
                if (flag == 0 && flag3 == 0 && GameState.getTurnIndex() == 1 && lobbyInfo != null && GlobalData.getInstance().getStoreData().getSkuList() != null &&
                        GlobalData.getInstance().getStoreData().getSkuList().size() > 0 && (this.inboxWindow == null || !this.inboxWindow.hasParent())) {
                    lobbyInfo.refreshFailedDeals();
                    this.sendSkuDetails();
                }
            }

            TransactionFailPopup ss = new TransactionFailPopup(skin5, true);
            ss.setData(resultMessage, 0, 0L, false, null);
            ss.show(true, false);
            stage.addActor(ss);
            if (GlobalData.getInstance().getTargetDeal() != null && GameConfig.paymentMode == "contextualPayment") {
                ss.setPopupListener(this);
            }

            // A failed purchase ends trial mode.
            if (GlobalData.getInstance().isTrialMode()) {
                GlobalData.getInstance().setTrialMode(false);
            }

        }
    }

    /**
     * Text offset is 55 in state 0 and 60 otherwise.
     */
    private void refreshTimerState() {
        if (balanceLabel2 != null) {
            if (GameConfig.getState() == 0) {
                this.balanceLabel2.setTextOffset(55.0F, 5.0F);
            } else {
                this.balanceLabel2.setTextOffset(60.0F, 5.0F);
            }
        }

        // Zero or negative remaining time hides the target deal rather than starting the timer.
        if (GameState.getTargetDealTimeLeft() > 0L) {
            this.bannerTimer.setDuration(GameState.getTargetDealTimeLeft());
            this.bannerTimer.start();
        } else {
            hideTargetDeal();
        }

        // While the banner timer runs, the banner replaces the bonus group; nothing here shows
        // bonusGroup again. bannerTimer is assumed non-null.
        if (bannerTimer.isRunning()) {
            bannerGroup.setVisible(true);
            bonusGroup.setVisible(false);
        }

    }

    private void showRewardPopup() {
        if (this.luckyDrawPopup != null) {
            this.luckyDrawPopup = null;
        }

        this.luckyDrawPopup = new LuckyDrawPopup(skin5, tweenManager);
        stage.addActor(this.luckyDrawPopup);
        this.luckyDrawPopup.show(true, false);
        this.luckyDrawPopup.setTweenManager(tweenManager);
        this.luckyDrawPopup.setPopupListener(this);
    }

    /**
     * playButton and bonusGroup must already exist; the group sits in the top-right corner, below
     * the play button's height.
     */
    private void setupVideoAdsButton() {
        this.descriptionLabel = GameHelper.createCustomButton("video_ads_icon", "video_ads_icon_sel", skin5);
        this.descriptionLabel.setSize(144.54001F, 62.7F);
        this.descriptionLabel.setText("@###videoadsfree");
        this.descriptionLabel.setName("btnVideoAds");
        this.bonusGroup.setPosition(GameHelper.designWidth - this.descriptionLabel.getWidth(),
                GameHelper.designHeight - this.playButton.getHeight() - this.descriptionLabel.getHeight());
        this.descriptionLabel.setTextOffset(15.0F, 7.0F);

        this.bonusGroup.addActor(this.descriptionLabel);
        StyledTextImage bl = new StyledTextImage();
        bl.setPosition(35.0F, 5.0F);
        bl.setText("@###videoads_get");
        bl.setTouchable(Touchable.disabled);
        bl.setName("lobbyVideoAds");
        this.bonusGroup.addActor(bl);
        Image cx = new Image(skin5.getDrawable("bonuschip"));
        cx.setSize(11.700001F, 12.0F);
        cx.setPosition(this.descriptionLabel.getWidth() / 2.0F + 3.0F, 3.0F);
        cx.setTouchable(Touchable.disabled);
        this.bonusGroup.addActor(cx);
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.WHITE);
        Label bonusLabel = new Label("", labelStyle);
        long freeChips = GlobalData.getInstance().getConfig().getVideoAdReward();
        // Amounts up to 999 use the locale format; 1000 and above use the compact form.
        bonusLabel.setText(freeChips > 999L ? NumberFormatter.formatCompact(freeChips, 2, 4) : NumberFormatter.formatAmount(freeChips, GameState.getIndiaLocale()));
        bonusLabel.setTouchable(Touchable.disabled);
        bonusLabel.setPosition(cx.getX() + cx.getWidth(), 10.0F);
        this.bonusGroup.addActor(bonusLabel);
        this.descriptionLabel.addListener(this.clickListener);
        // Replaces the name set above, so lookups by name must use this one.
        this.descriptionLabel.setName("BTN_VIDEOADS");
    }

    /**
     * name must be non-null. Names at or over the limit keep limit - 2 characters plus "...". With
     * a limit of 14, a 20-character name shows as 12 characters and "...".
     */
    private void setPlayerName(String name) {
        int length = GlobalData.getInstance().getConfig().isCompactHeader() || GlobalData.getInstance().getConfig().isNewLayout() ? 14 : 23;
        if (name.length() >= length) {
            name = name.substring(0, length - 2) + "...";
        }

        nameLabel.setText(name);
        if (GlobalData.getInstance().getConfig().isLandscapeLobby() && (GlobalData.getInstance().getConfig().isCompactHeader() || GlobalData.getInstance().getConfig().isNewLayout())) {
            nameLabel.pack();
            nameLabel.setAlignment(8);
            nameLabel.setPosition(avatar.getX() + avatar.getWidth() + 13.0F, avatar.getY() + avatar.getWidth() - 18.0F);
        }

    }

    /**
     * A scratch-card purchase sends the scratch-card request instead of showing the success popup.
     */
    private void handlePurchaseResult(PaymentCompleteResponse response) {
        if (GlobalData.getInstance().getConfig().isPaymentOfferEnabled() && GlobalData.getInstance().isScratchCardPurchase()) {
            sendScratchCardRequest();
            GlobalData.getInstance().setScratchCardPurchase(false);
        } else {
            TransactionSuccessPopup ss = new TransactionSuccessPopup(skin5, true);
            ss.setData(response.getMessage(), response.getQuantity(), response.getChips(), response.isBonus(), response.getRewardInfo());
            ss.show(true, false);
            stage.addActor(ss);
            ss.setPopupListener(this);
            if (GlobalData.getInstance().getTargetDeal() != null && GameConfig.paymentMode == "contextualPayment") {
                if (GlobalData.getInstance().getTargetDeal() != null) {
                    hideTargetDeal();
                }

                new HashMap<String, String>();
                Map<String, String> params = new HashMap<>();
                params.put("st1", "TargetDeal");
                params.put("st3", "" + GlobalData.getInstance().getTargetDealType());
                params.put("v", "" + GlobalData.getInstance().getTargetDeal().getPrice());
                params.put("n", "TDealPurchased");
                TrackingUtility.sendMap(params);
            }

            // Clearing these counters after a purchase on turn index 1 makes the zero checks in
            // showPaymentMessage pass again, so the failed-deal refresh can run after a later
            // failure.
            if (GlobalData.getInstance().isFailedDealTrackingEnabled() && GameState.getTurnIndex() == 1) {
                PreferenceStore.setIntSameKey("FAILEDTXTET1_" + GlobalData.getInstance().getUserId(), 0);
                PreferenceStore.setIntSameKey("FAILEDTXTET2_" + GlobalData.getInstance().getUserId(), 0);
                PreferenceStore.setIntSameKey("FAILEDTXTET3_" + GlobalData.getInstance().getUserId(), 0);
                PreferenceStore.setFlagSameName("FAILEDDEALPURCHASE_" + GlobalData.getInstance().getUserId(), true);
            }

            // getPurchaseType must be non-null whenever a Dutch auction is active. The auction is
            // cleared after its purchase, and an open panel is dismissed.
            if (GlobalData.getInstance().getCyroLia() != null && response.getPurchaseType().equalsIgnoreCase("dutch_auction")) {
                if (activePanel != null) {
                    activePanel.dismiss();
                }

                GlobalData.getInstance().setCyroLia(null);
            }

        }
    }

    /**
     * The old layout places chipsGroup and leaderboardButton here; the new layout hands all
     * placement to layoutLobbyButtons. With a 1280-wide background and a 100-wide chipsGroup,
     * leftBtnX = 640 + 110 - 120 = 630 and rightBtnX = 950.
     */
    private void layoutBottomButtons() {
        // The lobby button is hidden on every layout.
        this.lobbyButton.setVisible(false);
        float desWidth = background2.getWidth() / 4.0F;
        float a2 = desWidth * 2.0F;
        float leftBtnX = a2 + (desWidth - chipsGroup.getWidth()) / 2.0F - 120.0F;
        float rightBtnX = a2 + (desWidth - chipsGroup.getWidth()) / 2.0F + 200.0F;
        if (!GlobalData.getInstance().getConfig().isNewLayout()) {
            chipsGroup.setPosition(leftBtnX, background2.getHeight() / 3.0F - chipsGroup.getHeight() / 3.0F);
            leaderboardButton.setPosition(rightBtnX, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F);
        }

        if (GlobalData.getInstance().getConfig().isNewLayout()) {
            layoutLobbyButtons();
        }

    }

    /**
     * With no pixmap, or while counterLabel is visible, the default card drawable is used instead
     * of the photo.
     */
    private void setAvatar(Pixmap pixmap) {
        if (pixmap != null && !counterLabel.isVisible()) {
            if (!counterLabel.isVisible()) {
                profileImage.setDrawable((new Image(new Texture(pixmap))).getDrawable());
                if (this.avatarDefaultImage != null) {
                    this.avatarDefaultImage.setDrawable((new Image(new Texture(pixmap))).getDrawable());
                }

                // When an overlay exists, profileImage ends up showing it, while
                // avatarDefaultImage keeps the photo.
                if (avatarOverlay != null) {
                    profileImage.setDrawable(avatarOverlay.getDrawable());
                }
            }
        } else {
            profileImage.setDrawable(cardDrawable);
            if (this.avatarDefaultImage != null) {
                this.avatarDefaultImage.setDrawable(cardDrawable);
            }

            if (avatarOverlay != null) {
                profileImage.setDrawable(avatarOverlay.getDrawable());
            }
        }

    }

    /**
     * Only one permission popup at a time: a new one is made only when none exists or the last one
     * was removed from the stage.
     */
    private void requestStoragePermission(final String permission) {
        if (this.permissionPopup == null || !this.permissionPopup.hasParent()) {
            this.permissionPopup = new PermissionPopup(skin5, true, "UTP would like to access\nyour storage", false, new PermissionPopup.PermissionCallback() {
                @Override
                public void onAccept() {
                    showPermission(permission);
                }

                @Override
                public void onReject() {
                }
            }, "");
            this.permissionPopup.show(true, true);
            // Records the request time in milliseconds when the popup opens, before any answer.
            PreferenceStore.setLongSameKey("curretntimeforpermission", (new Date()).getTime());
            stage.addActor(this.permissionPopup);
        }

    }

    /**
     * With a 1280-wide background and a 100-wide chipsGroup: desWidth = 320, a2 = 640, leftBtnX =
     * 640 + 110 - 270 = 480, rightBtnX = 640 + 110 - 85 = 665.
     */
    private void layoutLobbyButtons() {
        float desWidth = background2.getWidth() / 4.0F;
        float a2 = desWidth * 2.0F;
        float leftBtnX = a2 + (desWidth - chipsGroup.getWidth()) / 2.0F - 270.0F;
        float rightBtnX = a2 + (desWidth - chipsGroup.getWidth()) / 2.0F - 85.0F;
        // Social-bar layout applies only while no payment offers are listed. Otherwise the
        // new-layout and collectibles placements below are used.
        if (GlobalData.getInstance().isSocialBarEnabled() && (!GlobalData.getInstance().getConfig().isPaymentOfferEnabled() || GlobalData.getInstance().getOfferData() == null || GlobalData.getInstance().getOfferData().getOffers().size() <= 0)) {
            if (GlobalData.getInstance().isSocialBarEnabled() && (!GlobalData.getInstance().getConfig().isPaymentOfferEnabled() || GlobalData.getInstance().getOfferData() == null || GlobalData.getInstance().getOfferData().getOffers().size() <= 0)) {
                if (FriendsInfraManager.getInstance().isEnabled()) {
                    if (friendsButton != null) {
                        friendsButton.setPosition(rightBtnX + 340.0F, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                    }

                    if (currentDialog != null) {
                        currentDialog.setPosition(friendsButton.getX() + 7.0F, friendsButton.getY() + 1.0F);
                    }

                    // The shift is relative to the current x, so the result depends on where
                    // bonusButton was before this call.
                    bonusButton.setX(bonusButton.getX() - 10.0F);
                    if (bonusAnimActor != null) {
                        bonusAnimActor.setX(bonusButton.getX() + bonusButton.getWidth() / 2.0F - bonusAnimActor.getWidth() / 2.0F);
                    }

                    if (bonusTimer != null) {
                        // Puts the timer slightly left of the button centre: a width of 85 gives
                        // 85 / 8.5 = 10 units left.
                        bonusTimer.setX(bonusButton.getX() + bonusButton.getWidth() / 2.0F - bonusButton.getWidth() / 8.5F);
                    }

                    chipsGroup.setPosition(leftBtnX + 70.0F, background2.getHeight() / 3.0F - chipsGroup.getHeight() / 3.0F);
                    freeChipsButton.setPosition(rightBtnX + 125.0F, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 5.0F);
                }

                // Runs after the friends block, so with both features on, these chipsGroup,
                // friendsButton and freeChipsButton positions win.
                if (SocialState.getInstance().isCollectiblesEnabled()) {
                    collectibleButton.setVisible(true);
                    chipsGroup.setPosition(leftBtnX + 15.0F, background2.getHeight() / 3.0F - chipsGroup.getHeight() / 3.0F);
                    if (friendsButton != null) {
                        friendsButton.setPosition(rightBtnX + 340.0F, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                        if (currentDialog != null) {
                            currentDialog.setPosition(friendsButton.getX() + 7.0F, friendsButton.getY() + 1.0F);
                        }
                    }

                    if (collectibleButton != null) {
                        collectibleButton.setPosition(rightBtnX + 160.0F, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                        if (collectibleNudge != null) {
                            collectibleNudge.setPosition(collectibleButton.getX() + 13.0F, collectibleButton.getY() - 7.0F);
                        }

                        if (challengeButtonActor != null) {
                            challengeButtonActor.setPosition(collectibleButton.getX() + 1.0F, collectibleButton.getY() + 1.0F);
                        }
                    }

                    if (chatPopup != null) {
                        chatPopup.setPosition(collectibleButton.getX() + collectibleButton.getWidth() / 2.0F - 15.0F, collectibleButton.getY() + collectibleButton.getHeight() - 10.0F);
                    }

                    freeChipsButton.setPosition(rightBtnX + 30.0F, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 5.0F);
                }

                // The social-bar layout hides dialogGroup; the other branch keeps it and pins it
                // at x = 702.
                if (this.dialogGroup != null) {
                    this.dialogGroup.setVisible(false);
                }

            }
        } else {
            if (GlobalData.getInstance().getConfig().isNewLayout()) {
                if (this.dialogGroup != null) {
                    this.dialogGroup.setX(702.0F);
                }

                if (friendsButton != null) {
                    friendsButton.setPosition(rightBtnX + 152.0F, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                }

                if (currentDialog != null) {
                    // friendsButton must be non-null here; only the previous statement checks it.
                    currentDialog.setPosition(friendsButton.getX() + 7.0F, friendsButton.getY() + 1.0F);
                }

                if (bonusAnimActor != null) {
                    bonusButton.setX(bonusButton.getX() - 10.0F);
                }

                if (bonusAnimActor != null) {
                    bonusAnimActor.setX(bonusButton.getX() + bonusButton.getWidth() / 2.0F - bonusAnimActor.getWidth() / 2.0F);
                }

                if (bonusTimer != null) {
                    bonusTimer.setX(bonusButton.getX() + bonusButton.getWidth() / 2.0F - bonusButton.getWidth() / 8.5F);
                }

                chipsGroup.setPosition(leftBtnX, background2.getHeight() / 3.0F - chipsGroup.getHeight() / 3.0F);
                freeChipsButton.setPosition(rightBtnX, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 5.0F);
                // Relative move of 30, like the bonusButton shift.
                counterLabel.setX(counterLabel.getX() + 30.0F);
            }

            // Runs for both old and new layouts and overrides the freeChipsButton and
            // friendsButton positions set just above.
            if (SocialState.getInstance().isCollectiblesEnabled()) {
                collectibleButton.setVisible(true);
                freeChipsButton.setPosition(rightBtnX - 20.0F, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 5.0F);
                if (friendsButton != null) {
                    friendsButton.setPosition(rightBtnX + 200.0F, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                    if (currentDialog != null && currentDialog != null) {
                        currentDialog.setPosition(friendsButton.getX() + 7.0F, friendsButton.getY() + 1.0F);
                    }
                }

                if (collectibleButton != null) {
                    collectibleButton.setPosition(rightBtnX + 80.0F, background2.getHeight() / 3.0F - leaderboardButton.getHeight() / 3.0F - 18.0F);
                    if (collectibleNudge != null) {
                        collectibleNudge.setPosition(collectibleButton.getX() + 13.0F, collectibleButton.getY() - 7.0F);
                    }

                    if (challengeButtonActor != null) {
                        challengeButtonActor.setPosition(collectibleButton.getX() + 1.0F, collectibleButton.getY() + 1.0F);
                    }

                    if (chatPopup != null) {
                        chatPopup.setPosition(collectibleButton.getX() + collectibleButton.getWidth() / 2.0F - 15.0F, collectibleButton.getY() + collectibleButton.getHeight() - 10.0F);
                    }
                }
            }
        }

    }

}
