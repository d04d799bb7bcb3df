package app.lobby;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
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
import java.util.Timer;
import java.util.TimerTask;

import app.messaging2.CountingLabel;
import app.messaging2.CountdownTimer;
import app.messaging2.AnimatedImage;
import app.messaging2.AnimatedDrawable;

import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.StyledTextImage;
import app.ui.IconLabel;
import app.ui.PlayNowButtons;
import app.ui.FramePanel;
import app.ui.SidePanel;
import app.ui.SlotPanel;
import app.ui.AvatarPanel;
import app.cyrolia.CyroLiaManager;
import app.friends.FriendsInfraManager;
import app.forceshow.ForceTokensPopupManager;
import app.variation.ui.GameOverlay;
import app.core.GlobalData;
import app.config.GameConfig;
import app.tutorial.TutorialOverlay;
import app.inbox.InboxPanel;
import app.club.ClubPanel;
import app.events.EventPanel;
import app.collectibles.CollectiblesPanel;
import app.web.WebPanel;
import analytics2.GameState;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;

public class LobbyScreen extends BaseScreen implements CountdownTimer.FinishListener, BasePopup.PopupListener {
   public static Skin skin;
   private CountingLabel loyaltyPointsLabel;
   private CountingLabel forceTokensLabel;
   IconLabel nameLabel;
   Drawable backgroundDrawable;
   Drawable bonusHighlightedDrawable;
   IconLabel timerLabel;
   CountdownTimer bonusCollector;
   float transitionTimeAfterPlaceHolder;
   Image lobbyBackground;
   Image logoImage;
   Image bottomBar;
   Button settingsButton;
   Button infoButton;
   Button inboxButton;
   private Group bonusGroup;
   Button inboxCountButton;
   Button rateButton;
   Group chipsGroup;
   Button newsButton;
   Button rewardHelpButton;
   Button shareButton;
   Button promoButton;
   Image vipBadge;
   Button eventButton;
   LocalizedButton askFriendGiftButton;
   LocalizedButton friendsButton;
   private Group clubPanel;
   Image playerInfoBackground;
   AvatarPanel avatarPanel;
   Image profileFrame;
   Image chipIcon;
   Image uChipIcon;
   Image background3;
   Image upIcon;
   Drawable silhouetteDrawable;
   Image levelBadge;
   Image hammerIcon;
   Image promoImage;
   InboxPanel inboxPanel;
   Image collectiblesGlow;
   LocalizedButton buyChipsButton;
   Image blankImage;
   LocalizedButton signInButton;
   LocalizedButton inviteButton;
   LocalizedButton leaderboardButton;
   LocalizedButton helpButton;
   LocalizedButton freeChipsButton;
   StyledTextImage bonusButton;
   SidePanel sidePanel;
   StyledTextImage helpBubble;
   StyledTextImage bonusLabelImage;
   Image profilePicture;
   public WebPanel webPanel;
   Image extraAvatarImage;
   SlotPanel slotPanel;
   Image avatarImage;
   Group lobbyGroup;
   AnimatedImage bonusShine;
   Group bonusWindowGroup;
   Group bannerGroup2;
   private CountingLabel chipsLabel;
   private Group overlayGroup;
   Group lotteryButtonGroup;
   private CountingLabel uPointsLabel;
   Group bottomGroup;
   private boolean lobbyReady = false;
   IconLabel[] signInRewardLabels = new IconLabel[3];
   PlayNowButtons activePanel = null;
   TutorialOverlay tutorialOverlay = null;
   FramePanel framePanel = null;
   boolean isRefreshing = false;
   private final float baseOffset;
   long lastUpdateTime;
   private boolean showNews;
   private boolean lobbyShown;
   private boolean bonusChecked;
   private long lastRefreshTime;
   ClubPanel clubInfoPanel;
   EventPanel eventPanel;
   private CollectiblesPanel collectiblesPanel;

   public void buildLayout() {
      // The skin is built first because every drawable lookup below reads it, and GameState gets
      // the same instance.
      GameState.setSkin(skin = new Skin(uiAtlas));
      this.lobbyGroup = new Group();
      this.bonusWindowGroup = new Group();
      this.bannerGroup2 = new Group();
      this.lotteryButtonGroup = new Group();
      this.bottomGroup = new Group();
      this.clubPanel = new Group();
      this.background3 = new Image();
      this.silhouetteDrawable = skin.getDrawable("silhoutte_male");
      ForceTokensPopupManager.getInstance().initialize(tweenManager, skin, stage);
      FriendsInfraManager.getInstance().initialize(tweenManager, skin, stage);
      // lotteryButtonGroup must already exist here because GameOverlay receives it. It is added to
      // the stage only near the end, at 460.
      GameOverlay.getInstance().init(tweenManager, skin, stage, this.lotteryButtonGroup);
      // The Dutch auction manager is set up when either analytics or ad config is present. Its
      // footer is shown at 500 only when ad config exists.
      if (GlobalData.getInstance().getAnalytics() != null || GlobalData.getInstance().getAdConfig() != null) {
         CyroLiaManager.getInstance().init(tweenManager, skin, stage);
      }

      this.lobbyBackground = new Image(new Skin(hudAtlas).getDrawable("Lobby_BG"));
      // Width over height. A 1920×1080 screen gives about 1.778.
      float aspect = (float)Gdx.graphics.getWidth() / (Gdx.graphics.getHeight() * 1.0F);
      // If the screen is wider than GameHelper.aspectRatio, the background uses portraitHeight;
      // otherwise it uses zoom + 1. The cast to int drops any fraction.
      int backgroundHeight = (int)(aspect > GameHelper.aspectRatio ? GameHelper.portraitHeight : GameHelper.zoom + 1.0F);
      this.lobbyBackground.setSize((float)GameHelper.designWidth, (float)backgroundHeight);
      if (aspect > GameHelper.aspectRatio) {
         // This centres the portrait-height background vertically in the design height, only in
         // the wide case.
         this.lobbyBackground.setY((float)((GameHelper.designHeight - GameHelper.portraitHeight) / 2));
      }

      this.bonusHighlightedDrawable = skin.getDrawable("Bonus_hihglighted" + GameHelper.resolutionSuffix);
      this.backgroundDrawable = skin.getDrawable("Bonus_default" + GameHelper.resolutionSuffix);
      this.logoImage = new Image(skin.getDrawable("Logo-_placeholder"));
      this.bottomBar = new Image(skin.getDrawable("Bottom_bar"));
      this.settingsButton = GameHelper.createButton("setting_icon_default", "setting_icon_highlighted", skin);
      this.inboxButton = GameHelper.createButton("inbox_button_default", "inbox_button_highlighted", skin);
      this.rateButton = GameHelper.createButton("rate_icon", "rate_icon_sel", skin);
      // showNews becomes true only for a non-null profile whose session count is zero. A null
      // profile leaves it false.
      if (GlobalData.getInstance().getProfile() != null && GlobalData.getInstance().getProfile().getSessionCount() == 0) {
         this.showNews = true;
      }

      // The rate button is both hidden and made untouchable so it neither draws nor catches taps.
      // This happens when news is shown or the locale is not the default.
      if (this.showNews || !GlobalData.getInstance().isDefaultLocale()) {
         this.rateButton.setVisible(false);
         this.rateButton.setTouchable(Touchable.disabled);
      }

      this.newsButton = GameHelper.createButton("newsicon", "newsicon_sel", skin);
      this.newsButton.setVisible(this.showNews);
      Image newsTip = new Image(skin.getDrawable("newsicontip"));
      newsTip.setSize(33.66F, 33.66F);
      // The two half-width terms cancel, so x is the button's x plus the tip width (33.66). The
      // tip is a child, so these are the button's local coordinates.
      newsTip.setPosition(this.newsButton.getX() + this.newsButton.getWidth() / 2.0F - this.newsButton.getWidth() / 2.0F + newsTip.getWidth(), 30.0F);
      this.newsButton.addActor(newsTip);
      if (!this.showNews) {
         this.newsButton.setVisible(false);
         this.newsButton.setTouchable(Touchable.disabled);
      }

      this.rewardHelpButton = GameHelper.createButton("rewardhelpnewbtn", "rewardhelpnewbtn_sel", skin);
      this.rewardHelpButton.setSize(54.780003F, 64.020004F);
      this.askFriendGiftButton = GameHelper.createCustomButton("asdfrnd_gift", "askfrnd_gift_sel", skin);
      this.inboxCountButton = GameHelper.createStaticButton("inbox_count_bg", skin);
      this.infoButton = GameHelper.createButton("info_icon_default", "info_icon_highlighted", skin);
      this.leaderboardButton = GameHelper.createCustomButton("lobbyFB_invite", "lobbyFB_inviteSel", skin);
      this.playerInfoBackground = new Image(skin.getDrawable("HUD_player-info_bg"));
      this.profilePicture = new Image(this.silhouetteDrawable);
      this.profilePicture.setName("lobbyProfilePic");
      this.profileFrame = new Image(skin.getDrawable("HUD_player_profile_bg"));
      this.chipIcon = new Image(skin.getDrawable("chip_red"));
      this.uChipIcon = new Image(skin.getDrawable("u_chip"));
      this.upIcon = new Image(skin.getDrawable("up_icon"));
      this.hammerIcon = new Image(skin.getDrawable("lobby_hammer_icon"));
      if (GlobalData.getInstance().getSessionData().isSocialEnabled()) {
         this.profilePicture.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               // Only the first pointer reacts, so a tap from a second finger does nothing.
               if (event.getPointer() <= 0) {
                  FriendsInfraManager.getInstance().sendAcceptInviteRequest(0L, -1L);
               }
            }
         });
      }

      // extraAvatarImage is created only for sessions with a promo avatar and otherwise stays
      // null.
      if (GlobalData.getInstance().getSessionData().hasPromoAvatar()) {
         this.extraAvatarImage = new Image(this.silhouetteDrawable);
      }

      this.avatarImage = new Image(this.silhouetteDrawable);
      this.buyChipsButton = GameHelper.createCustomButton("Buy_chips_default", "Buy_chips_highlighted", skin);
      this.bonusButton = new StyledTextImage(this.backgroundDrawable);
      this.chipsGroup = new Group();
      this.signInButton = GameHelper.createCustomButton("f_sign_in_default", "f_sign_in_highlighted", skin);
      this.inviteButton = GameHelper.createCustomButton("lobby_invite", "lobby_invite_sel", skin);
      this.freeChipsButton = GameHelper.createCustomButton("lrd_freechips", "lrd_freechips_highlight", skin);
      this.helpBubble = new StyledTextImage(skin.getDrawable("lobby_help_bubble" + GameHelper.resolutionSuffix));
      this.helpButton = GameHelper.createCustomButton("lobby_help_sel", "lobby_help", skin);
      this.leaderboardButton.setFontSize(22);
      this.buyChipsButton.setFontSize(22);
      this.signInButton.setFontSize(22);
      this.inviteButton.setFontSize(22);
      this.bonusButton.setFontSize(22);
      this.leaderboardButton.setTooltip("Roboto-Medium_0.ttf");
      this.buyChipsButton.setTooltip("Roboto-Medium_0.ttf");
      this.signInButton.setTooltip("Roboto-Medium_0.ttf");
      this.inviteButton.setTooltip("Roboto-Medium_0.ttf");
      this.bonusButton.setTag("Roboto-Medium_0.ttf");
      this.leaderboardButton.setTextColor("#f1b703");
      this.buyChipsButton.setTextColor("#f1b703");
      this.inviteButton.setTextColor("#f1b703");
      this.signInButton.setTextColor("#ffffff");
      this.bonusButton.setTextColor("#f1b703");
      this.leaderboardButton.setActive(true);
      this.buyChipsButton.setActive(true);
      this.inviteButton.setActive(true);
      this.bonusButton.setLocked(true);
      this.bonusButton.setOffset(14.0F, 10.0F);
      this.signInButton.setOffset(7.0F, 5.0F);
      this.buyChipsButton.setOffset(17.0F, 0.0F);
      this.inviteButton.setOffset(15.0F, 0.0F);
      this.leaderboardButton.setOffset(7.0F, 0.0F);
      this.helpBubble.setOffset(0.0F, 10.0F);
      this.buyChipsButton.setText("@###lobby_buy_chips");
      this.signInButton.setText("@###lobby_fsignin");
      this.inviteButton.setText("@###lobby_invite_friends");
      this.bonusButton.setText("@###lobby_bonus");
      this.leaderboardButton.setText("@###lobbybutton_leaderboard");
      this.helpBubble.setText("@###lobby_helptxt");
      Vector2 logoSize = GameHelper.computeAspectVector(this.logoImage.getWidth(), this.logoImage.getHeight(), 323.0F, true);
      this.logoImage.setSize(logoSize.x, logoSize.y);
      Vector2 iconSize = GameHelper.computeAspectVector(this.settingsButton.getWidth(), this.settingsButton.getHeight(), 67.0F, true);
      this.settingsButton.setSize(iconSize.x, iconSize.y);
      this.leaderboardButton.setSize(161.0F, 51.0F);
      this.rateButton.setSize(66.66F, 66.0F);
      this.newsButton.setSize(66.66F, 66.0F);
      this.inboxButton.setSize(iconSize.x, iconSize.y);
      this.infoButton.setSize(iconSize.x, iconSize.y);
      this.askFriendGiftButton.setSize(162.0F, 61.0F);
      Vector2 countSize = GameHelper.computeAspectVector(this.inboxCountButton.getWidth(), this.inboxCountButton.getHeight(), 27.0F, true);
      this.inboxCountButton.setSize(countSize.x, countSize.y);
      this.bottomBar.setSize((float)GameHelper.designWidth, 97.0F);
      Vector2 infoSize = GameHelper.computeAspectVector(this.playerInfoBackground.getWidth(), this.playerInfoBackground.getHeight(), 254.1F, true);
      this.playerInfoBackground.setSize(infoSize.x, infoSize.y);
      // transitionTimeAfterPlaceHolder takes the player-info background width after it has been
      // resized, so it must come after the setSize above.
      this.transitionTimeAfterPlaceHolder = this.playerInfoBackground.getWidth();
      Vector2 frameSize = GameHelper.computeAspectVector(this.profileFrame.getWidth(), this.profileFrame.getHeight(), 76.0F, true);
      this.profileFrame.setSize(frameSize.x, frameSize.y);
      Vector2 chipSize = GameHelper.computeAspectVector(this.chipIcon.getWidth(), this.chipIcon.getHeight(), 28.380001F, true);
      this.chipIcon.setSize(chipSize.x, chipSize.y);
      GameHelper.computeAspectVector(this.hammerIcon.getWidth(), this.hammerIcon.getHeight(), 45.54F, true);
      this.hammerIcon.setSize(38.940002F, 48.84F);
      Vector2 uChipSize = GameHelper.computeAspectVector(this.uChipIcon.getWidth(), this.uChipIcon.getHeight(), 31.025002F, true);
      this.uChipIcon.setSize(uChipSize.x, uChipSize.y);
      Vector2 upSize = GameHelper.computeAspectVector(this.upIcon.getWidth(), this.upIcon.getHeight(), 31.0F, false);
      this.upIcon.setSize(upSize.x, upSize.y);
      Vector2 buyChipsSize = GameHelper.computeAspectVector(this.buyChipsButton.getWidth(), this.buyChipsButton.getHeight(), 130.0F, true);
      this.buyChipsButton.setSize(buyChipsSize.x, buyChipsSize.y);
      // The group is sized from the buy-chips button after that button has been resized.
      this.chipsGroup.setSize(this.buyChipsButton.getWidth(), this.buyChipsButton.getHeight());
      Vector2 bonusSize = GameHelper.computeAspectVector(this.bonusButton.getWidth(), this.bonusButton.getHeight(), 130.0F, true);
      this.bonusButton.setSize(bonusSize.x, bonusSize.y);
      Vector2 bubbleSize = GameHelper.computeAspectVector(this.helpBubble.getWidth(), this.helpBubble.getHeight(), 132.66F, true);
      this.helpBubble.setSize(bubbleSize.x, bubbleSize.y);
      Vector2 signInSize = GameHelper.computeAspectVector(this.signInButton.getWidth(), this.signInButton.getHeight(), 118.0F, true);
      this.signInButton.setSize(signInSize.x, signInSize.y);
      GameHelper.computeAspectVector(this.inviteButton.getWidth(), this.inviteButton.getHeight(), 130.0F, true);
      this.inviteButton.setSize(130.0F, 51.0F);
      this.freeChipsButton.setSize(93.72F, 66.66F);
      Vector2 helpSize = GameHelper.computeAspectVector(this.helpButton.getWidth(), this.helpButton.getHeight(), 61.38F, true);
      this.helpButton.setSize(helpSize.x, helpSize.y);
      // The picture is 95% of the frame. A 76-wide frame gives 72.2, leaving a 1.9 inset on each
      // side once it is centred below.
      this.profilePicture.setSize(this.profileFrame.getWidth() * 0.95F, this.profileFrame.getHeight() * 0.95F);
      this.settingsButton.setPosition((float)GameHelper.designWidth - this.settingsButton.getWidth(), (float)GameHelper.zoom - this.settingsButton.getHeight());
      int designWidth = GameHelper.designWidth;
      this.rewardHelpButton.setPosition(designWidth - designWidth / 4 - this.rateButton.getWidth() + 10.0F, (float)GameHelper.designHeight - this.settingsButton.getHeight());
      // Info and inbox are placed at the same x, one gap (designWidth / 80) left of settings. With
      // designWidth 1280 the gap is 16.
      this.infoButton.setPosition(this.settingsButton.getX() - (float)(GameHelper.designWidth / 80) - this.infoButton.getWidth(), this.settingsButton.getY());
      this.inboxButton.setPosition(this.settingsButton.getX() - (float)(GameHelper.designWidth / 80) - this.inboxButton.getWidth(), this.settingsButton.getY());
      this.newsButton.setPosition(this.inboxButton.getX() - (float)(GameHelper.designWidth / 80) - this.newsButton.getWidth(), this.settingsButton.getY());
      // Rate and news share one slot left of the inbox button. Rate is hidden whenever showNews is
      // set, and news is hidden whenever it is not, so at most one of them shows.
      this.rateButton.setPosition(this.inboxButton.getX() - (float)(GameHelper.designWidth / 80) - this.rateButton.getWidth(), this.settingsButton.getY());
      // This must run before 388, which adds shareButton to the stage.
      this.createShareButton();
      // The count badge sits flush with the inbox button's top-right corner.
      this.inboxCountButton.setPosition(this.inboxButton.getX() + this.inboxButton.getWidth() - this.inboxCountButton.getWidth(), this.inboxButton.getY() + this.inboxButton.getHeight() - this.inboxCountButton.getHeight());
      this.askFriendGiftButton.setPosition((float)GameHelper.designWidth - this.askFriendGiftButton.getWidth(), (float)GameHelper.designHeight - this.settingsButton.getHeight() - this.askFriendGiftButton.getHeight());
      this.askFriendGiftButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            if (event.getPointer() <= 0) {
               GameHelper.playSound("button_click");
               // The minimum bet is set before the tabs are shown.
               GameState.setMinBet(2);
               LobbyScreen.this.showTabs();
            }
         }
      });
      this.playerInfoBackground.setPosition(0.0F, (float)GameHelper.designHeight - this.playerInfoBackground.getHeight());
      // This y replaces the one set just above. It pins the panel's top edge to zoom, and every
      // icon, label and badge positioned from playerInfoBackground.getY() follows from it.
      this.playerInfoBackground.setY((float)GameHelper.zoom - this.playerInfoBackground.getHeight());
      // The frame is centred horizontally within the left third of the panel. Vertically it sits
      // in a band that starts 6% up the panel and is 71.5% of its height.
      this.profileFrame.setPosition((this.playerInfoBackground.getWidth() * 0.33F - this.profileFrame.getWidth()) / 2.0F, this.playerInfoBackground.getY() + this.playerInfoBackground.getHeight() * 0.06F + (this.playerInfoBackground.getHeight() * 0.715F - this.profileFrame.getWidth()) / 2.0F);
      this.leaderboardButton.setPosition((float)GameHelper.designWidth - this.leaderboardButton.getWidth() - 20.0F, this.bottomBar.getHeight() / 3.0F - this.leaderboardButton.getHeight() / 3.0F);
      boolean largeScreen = GameHelper.largeScreen;
      this.chipIcon.getHeight();
      // The rows use fixed offsets of 90, 60 and 30 from the panel's y, each minus the chip icon's
      // height. Resizing chipIcon therefore shifts all of these icons, not just the chip.
      this.chipIcon.setPosition(95.700005F, this.playerInfoBackground.getY() + 90 - this.chipIcon.getHeight() + 10.0F);
      float iconRowY = 60;
      this.hammerIcon.getHeight();
      this.hammerIcon.setPosition(this.hammerIcon.getWidth() + 93.30751F - 40.0F, this.playerInfoBackground.getY() + iconRowY - this.chipIcon.getHeight() - 13.0F);
      this.uChipIcon.getHeight();
      this.uChipIcon.setPosition(93.30751F, this.playerInfoBackground.getY() + iconRowY - this.chipIcon.getHeight() + 10.0F);
      this.upIcon.getHeight();
      this.upIcon.setPosition(95.700005F, this.playerInfoBackground.getY() + 30 - this.chipIcon.getHeight() + 10.0F);
      Label.LabelStyle yellowStyle = new Label.LabelStyle(ChipStore.mediumFont.getFont(), Color.YELLOW);
      Color white;
      Label.LabelStyle whiteStyle = new Label.LabelStyle(ChipStore.mediumFont.getFont(), white = Color.WHITE);
      this.timerLabel = new IconLabel("0", whiteStyle);
      this.timerLabel.setFontSize(ChipStore.mediumFont.getSize());
      this.timerLabel.setWidth(this.inboxCountButton.getWidth() * 0.9F);
      // 1 is Align.center.
      this.timerLabel.setAlignment(1);
      this.timerLabel.setPosition(this.inboxCountButton.getX(), this.inboxCountButton.getY() + this.inboxCountButton.getHeight() * 0.175F);
      this.signInRewardLabels[0] = new IconLabel("", whiteStyle);
      this.signInRewardLabels[1] = new IconLabel("", yellowStyle);
      this.signInRewardLabels[2] = new IconLabel("", whiteStyle);
      this.signInRewardLabels[0].setText("@###lobby_sign_in_reward1");
      this.signInRewardLabels[1].setText("@###lobby_sign_in_reward2");
      this.signInRewardLabels[2].setText("@###lobby_sign_in_reward3");
      // Fixed reward text is used only in test mode with GlobalData not enabled and state 0. EUR
      // swaps the comma grouping for a dot.
      if (GameConfig.isTestMode && !GlobalData.getInstance().isEnabled() && GameConfig.state == 0) {
         this.signInRewardLabels[0].setText("@###Get");
         this.signInRewardLabels[1].setText("@###100,000");
         if (GlobalData.getInstance().getCurrency().equals("EUR")) {
            this.signInRewardLabels[1].setText("@###100.000");
         }

         this.signInRewardLabels[2].setText("@###chips");
      }

      this.signInRewardLabels[0].setFontSize(ChipStore.mediumFont.getSize());
      this.signInRewardLabels[1].setFontSize(ChipStore.mediumFont.getSize());
      this.signInRewardLabels[2].setFontSize(ChipStore.mediumFont.getSize());
      this.bonusShine = new AnimatedImage(new AnimatedDrawable("bounsshining", uiAtlas.createSprites("bounsshining")));
      this.bonusShine.setSize(211.0F, 133.0F);
      // Each shine frame lasts 0.05 s, which is 20 frames per second, in the order
      // ChipStore.frameOrder gives for the frame count.
      this.bonusShine.getDrawable().setFrames(ChipStore.frameOrder(this.bonusShine.getDrawable().getFrameCount()), 0.05F);
      this.bonusShine.getDrawable().setLooping();
      Touchable disabled = Touchable.disabled;
      this.bonusShine.setTouchable(disabled);
      this.bonusCollector = new CountdownTimer();
      this.bonusCollector.setTouchable(disabled);
      // When the countdown finishes, it calls back into this screen through
      // CountdownTimer.FinishListener.
      this.bonusCollector.setFinishListener(this);
      this.vipBadge = new Image(skin.getDrawable("vip_batch"));
      this.vipBadge.setSize(52.140003F, 66.66F);
      this.vipBadge.setPosition(this.playerInfoBackground.getX() + this.playerInfoBackground.getWidth() - this.vipBadge.getWidth(), this.playerInfoBackground.getY() - this.vipBadge.getHeight() / 2.0F + 10.0F);
      this.buildSideButtons();
      this.activePanel = new PlayNowButtons(skin, uiAtlas, tweenManager);
      this.bonusGroup = new Group();
      // The logo is centred in the space between the play buttons and the top of the screen
      float panelTop = this.activePanel.getY() + this.activePanel.getHeight();
      // The logo sits halfway through the free space. With panelTop 400, zoom 800 and a logo 150
      // high, logoY = 400 + (800 − 400 − 150) / 2 = 525.
      float logoY = panelTop + ((float)GameHelper.zoom - panelTop - this.logoImage.getHeight()) * 0.5F;
      this.logoImage.setPosition((float)(GameHelper.designWidth / 2) - this.logoImage.getWidth() / 2.0F, logoY);
      this.collectiblesGlow = new Image(skin.getDrawable("collectibles_game_btn_glow"));
      this.collectiblesGlow.setSize(85.8F, 85.8F);
      this.collectiblesGlow.setVisible(false);
      // Actors are drawn and hit-tested in the order they are added, so each addActor below sits
      // above the ones before it. Reordering these calls changes what covers what and which
      // control takes a tap.
      stage.addActor(this.lobbyBackground);
      stage.addActor(this.logoImage);
      stage.addActor(this.bottomBar);
      // buildPopups runs before overlayGroup is added at 395.
      this.buildPopups();
      stage.addActor(this.activePanel);
      stage.addActor(this.settingsButton);
      stage.addActor(this.rateButton);
      stage.addActor(this.newsButton);
      stage.addActor(this.rewardHelpButton);
      stage.addActor(this.shareButton);
      stage.addActor(this.collectiblesGlow);
      stage.addActor(this.inboxButton);
      stage.addActor(this.inboxCountButton);
      stage.addActor(this.timerLabel);
      stage.addActor(this.askFriendGiftButton);
      stage.addActor(this.bonusGroup);
      stage.addActor(this.overlayGroup);
      stage.addActor(this.playerInfoBackground);
      stage.addActor(this.profileFrame);
      stage.addActor(this.chipIcon);
      stage.addActor(this.hammerIcon);
      stage.addActor(this.profilePicture);
      // The VIP badge is always created but only added to the stage for VIP sessions.
      if (GlobalData.getInstance().getSessionData().isVip()) {
         stage.addActor(this.vipBadge);
      }

      stage.addActor(this.bonusButton);
      stage.addActor(this.chipsGroup);
      this.chipsGroup.addActor(this.buyChipsButton);
      // Exactly one of the invite and free-chips buttons goes on the stage, depending on whether
      // social is enabled. Only the free-chips path runs its setup.
      if (!GlobalData.getInstance().getSessionData().isSocialEnabled()) {
         stage.addActor(this.inviteButton);
      } else {
         stage.addActor(this.freeChipsButton);
         this.setupFreeChipsButton();
      }

      stage.addActor(this.signInButton);
      stage.addActor(this.helpButton);
      stage.addActor(this.helpBubble);
      stage.addActor(this.clubPanel);
      // This runs after the side and bottom buttons are on the stage.
      this.layoutButtons();
      Label.LabelStyle nameStyle = new Label.LabelStyle(ChipStore.boldFont.getFont(), white);
      this.nameLabel = new IconLabel(" ", nameStyle);
      this.nameLabel.setForceLabel(true);
      this.nameLabel.setFontSize(ChipStore.boldFont.getSize());
      this.nameLabel.setSubtitle("Roboto-Medium_0.ttf");
      this.nameLabel.setSize(this.playerInfoBackground.getWidth(), this.playerInfoBackground.getHeight() * 0.225F);
      this.nameLabel.setAlignment(1);
      this.nameLabel.setPosition(0.0F, (float)GameHelper.designHeight - this.nameLabel.getHeight());
      // This position replaces the one set just above. The label's top lands 27 below the panel's
      // top edge.
      this.nameLabel.setPosition(this.playerInfoBackground.getX(), this.playerInfoBackground.getY() + this.playerInfoBackground.getHeight() - 27.0F);
      this.nameLabel.setOffset(0.0F, -6.0F);
      this.nameLabel.setShadow("#000000", 0.1F, 0.1F, 0.1F);
      this.nameLabel.setName("lobbyPlayerName");
      Label.LabelStyle counterStyle = new Label.LabelStyle(ChipStore.mediumFont.getFont(), Color.valueOf("f1b703"));
      this.chipsLabel = new CountingLabel("score", counterStyle);
      // The cap of 10,000,000,000 is larger than an int can hold, hence the long literal.
      this.chipsLabel.setMaxValue(10000000000L);
      this.chipsLabel.setName("INFO_CHIPS");
      this.uPointsLabel = new CountingLabel("uChips", counterStyle);
      this.loyaltyPointsLabel = new CountingLabel("uPoints", counterStyle);
      this.forceTokensLabel = new CountingLabel("forceTokens", counterStyle);
      this.forceTokensLabel.setName("INFO_FORCETOKENS");
      stage.addActor(this.chipsLabel);
      stage.addActor(this.forceTokensLabel);
      stage.addActor(this.nameLabel);

      for(int i = 0; i < this.signInRewardLabels.length; ++i) {
         stage.addActor(this.signInRewardLabels[i]);
      }

      this.setupButtons();
      // Centring has to wait until the frame's final position and the picture's 95% size are both
      // set.
      this.profilePicture.setPosition(this.profileFrame.getX() + (this.profileFrame.getWidth() - this.profilePicture.getWidth()) / 2.0F, this.profileFrame.getY() + (this.profileFrame.getHeight() - this.profilePicture.getHeight()) / 2.0F);
      stage.addActor(this.bonusShine);
      stage.addActor(this.bonusCollector);
      this.lobbyShown = false;
      this.bonusChecked = false;
      this.createTargetDeal();
      // The tabs start hidden. Tapping the ask-friend-gift button calls showTabs.
      this.hideTabs();
      this.updateBadgeCount(0);
      // These groups go on last so their contents draw above every lobby control added earlier.
      stage.addActor(this.bannerGroup2);
      stage.addActor(this.lobbyGroup);
      stage.addActor(this.bonusWindowGroup);
      stage.addActor(this.lotteryButtonGroup);
      stage.addActor(this.bottomGroup);
      this.blankImage = new Image();
      // The top-row controls are re-anchored so their top edges meet zoom. For these, the y values
      // set earlier are replaced here and only their x positions carry over.
      this.settingsButton.setY((float)GameHelper.zoom - this.settingsButton.getHeight());
      this.rateButton.setY(this.settingsButton.getY());
      this.newsButton.setY((float)GameHelper.zoom - this.newsButton.getHeight());
      this.rewardHelpButton.setY((float)GameHelper.zoom - this.rateButton.getHeight());
      this.inboxButton.setY((float)GameHelper.zoom - this.inboxButton.getHeight());
      this.inboxCountButton.setY((float)GameHelper.zoom - this.inboxCountButton.getHeight());
      this.timerLabel.setY((float)GameHelper.zoom - this.timerLabel.getHeight());
      this.askFriendGiftButton.setY((float)GameHelper.zoom - this.askFriendGiftButton.getHeight() - this.settingsButton.getHeight());
      this.askFriendGiftButton.setFontSize(15);
      this.askFriendGiftButton.setText("@###requestbtntext");
      this.askFriendGiftButton.setOffset(8.0F, 0.0F);
      if (tweenManager.hasTweens(this.blankImage)) {
         tweenManager.killTweens(this.blankImage);
      }

      this.blinkPromoButton();
      // Each link of GlobalData and session data is null-checked before the pending reward is
      // read.
      if (GlobalData.getInstance() != null && GlobalData.getInstance().getSessionData() != null && GlobalData.getInstance().getSessionData().hasPendingReward()) {
         this.showPendingReward();
      }

      // The video ad offer needs a positive reward amount of type 1. It also needs either no game
      // engine or a played count still below the required count.
      if (GlobalData.getInstance() != null && GlobalData.getInstance().getSessionData() != null && GlobalData.getInstance().getSessionData().getRewardAmount() > 0L && GlobalData.getInstance().getSessionData().getRewardType() == 1 && (GlobalData.getInstance().getGameEngine() == null || GlobalData.getInstance().getGameEngine().getPlayedCount() < GlobalData.getInstance().getGameEngine().getRequiredCount())) {
         this.showVideoAdOffer();
      }

      Gdx.input.setOnscreenKeyboardVisible(false);
      if (GlobalData.getInstance().getSessionData().isProfileEnabled() && (GlobalData.getInstance().getSessionData().isLoggedIn() || GlobalData.getInstance().getSessionData().isSocialEnabled())) {
         this.buildProfileHud();
         if (GlobalData.getInstance().getTicketInfo().isActive()) {
            this.updateTicketWidget();
         }
      } else if (GlobalData.getInstance().getSessionData().isProfileEnabled() && GlobalData.getInstance().getTicketInfo() != null) {
         this.buildLoyaltyProfile();
         if (GlobalData.getInstance().getTicketInfo().isActive()) {
            this.updateTicketWidget();
         }
      }

      // Each time this runs, one tracking map goes out with the ad config's state and value.
      if (GlobalData.getInstance().getAdConfig() != null) {
         CyroLiaManager.getInstance().showFooter();
         new HashMap<>();
         Map map = new HashMap<>();
         map.put("st3", "" + GlobalData.getInstance().getAdConfig().getState());
         map.put("n", "CompensationPopupShown");
         map.put("v", "" + GlobalData.getInstance().getAdConfig().getValue());
         TrackingUtility.sendMap(map);
      }

      this.animateHammer(true);
      // Ask for the location permission at most once a day and no more than three times
      int displayCount = PreferenceStore.getIntSameKey("locationdisplaynumber");
      // The permission prompt is offered only when more than 86400000 ms (24 hours) have passed
      // since the stored time, location is enabled for the session, fewer than 3 prompts have been
      // counted, and neither permission flag is set.
      if (new Date().getTime() - PreferenceStore.getLongSameKey("curretntimeforpermissionLocation") > 86400000L && GlobalData.getInstance().getSessionData() != null && GlobalData.getInstance().getSessionData().isLocationEnabled() && displayCount < 3 && !PreferenceStore.getFlag("isLocationPermissionGiven") && !PreferenceStore.getFlag("locationPermission")) {
         (new Timer()).schedule(new TimerTask() {
            @Override
            public void run() {
               // This runs on the java.util.Timer thread about 1 s later, not on the render
               // thread. The timestamp that gates the next prompt is written here, after the
               // command is sent.
               Network.platform.sendCommand("showpermissionwindow", "locationPermission");
               PreferenceStore.setLongSameKey("curretntimeforpermissionLocation", (new Date()).getTime());
            }
         }, 1000L);
         // The counter is bumped when the task is scheduled, not when it runs, so a prompt that
         // never appears still uses up one of the three tries.
         PreferenceStore.setIntSameKey("locationdisplaynumber", PreferenceStore.getIntSameKey("locationdisplaynumber") + 1);
      }

      // Black strip that covers the area right of the design width
      Image rightMask = new Image(skin.getDrawable("whiteimg"));
      rightMask.setColor(Color.BLACK);
      // The mask is 300 wide and as tall as the screen, starting at designWidth. Its y works out
      // to half the height minus half the height, so its bottom is at zero.
      rightMask.setSize(300.0F, GlobalData.getInstance().getScreenHeight());
      rightMask.setPosition((float)GameHelper.designWidth, GlobalData.getInstance().getScreenHeight() / 2 - rightMask.getHeight() / 2.0F);
      stage.addActor(rightMask);
      this.showBonusIcon();
      if (GlobalData.getInstance().isInitialized()) {
         // The collectible nudge is shown only once GlobalData reports it is initialized.
         this.showCollectibleNudge(false);
      }

   }
}
