/*
 * Builds and drives the gift panel of the collectibles screen: two tab buttons switch one shared
 * scroll list between rows for invite entries of message type 2 (Send Gift) and type 1 (Request
 * Gift), and a bottom section offers collecting received cards and a collect-and-send-back action.
 * rebuild reads the shared collectibles response and detail, then builds every piece in a fixed
 * order, because later pieces read values from earlier ones such as sendGiftButton, secondRowBg,
 * addFriendsGroup and collectLine. Server replies come in through the public on* handlers, which
 * change the shared inviteDetails entries in place, refresh badges and rebuild the visible list.
 * Collecting is a two-step exchange: a click sends a player-details request, the reply opens the
 * collect tray, and the next click slides the tray away. Card-count changes play as a chain of
 * tweens on the shared tween manager.
 */
package com.bralanor.engines.components.Collectibles;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bralanor.android.teenpatti.messagehandlinglibrary.MessageSender;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CollectAndSendBackRes;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CollectNUJBonus;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CollectPlayerDetReq;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CollectPlayerDetRes;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CollectibleDtl;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CtsAppInviteDetails;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CtsButtonReq;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CtsButtonResponse;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CtsCollectAndSentBackReq;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CtsInviteUpdates;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.GetCollectiblesRes;
import com.bralanor.engines.common.ActorHolder;
import com.bralanor.engines.common.NamedTexture;
import com.bralanor.engines.common.UiEventHelper;
import com.bralanor.engines.components.windows.navigation.WindowNavigator;
import com.bralanor.engines.core.EngineHolder;
import com.bralanor.engines.screens.ButtonFactory;
import com.bralanor.engines.screens.ScreenController;
import com.bralanor.engines.screens.ScreenTheme;
import com.bralanor.engines.utils.AnalyticsTracker;
import com.bralanor.engines.utils.GamePlayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectibleSendReceiveGrp extends Group {
   /**
    * Owning screen; used for the info popup, for disabling and enabling its buttons, and for
    * hiding its nujGiftGroup once the bonus is collected.
    */
   private CollectiblesScreen host = null;

   /**
    * Chooses which list the shared sendTable shows; currentTab also decides which branches the
    * response handlers take.
    */
   public static enum GiftTab {
      SEND_GIFT,
      REQUEST_GIFT;
   }

   /**
    * True while the next collect click should send a CollectPlayerDetReq. It is cleared once the
    * request goes out and set again only when the hide tween of the tray finishes, so a second
    * request cannot be sent while the tray is in use.
    */
   private boolean collectPending = true;

   /**
    * Every tween in this class is started on this manager, including each stage of the chained
    * animations.
    */
   private TweenManager tweenManager;

   private GiftTab currentTab = GiftTab.SEND_GIFT;

   // ==================== Send Gift button (top-left) ====================
   private Group sendGiftButton;
   /**
    * Count badge on the Send tab. The updates show it only for positive counts and write "99+"
    * above 99.
    */
   private Group sendBadge;
   private Label sendBadgeLabel;
   private Image sendTabActive;
   private Image sendTabInactive;

   // ==================== Request Gift button (top-right) ====================
   public Group requestGiftButton;
   private Image requestTabActive;
   private Image requestTabInactive;

   // ==================== Second row: conditional content ====================
   private Image secondRowBg;

   // -- Request tab row: "Add Friends" + Invite button --
   private Group addFriendsGroup;
   private Group inviteGroup;
   private Button inviteButton;

   // -- Send tab row: "Extra Cards for Friends" + collection --
   public Group requestTabGroup;
   private Button cardButton;
   /**
    * Built at most once by showNoFriendsPanel; a non-null value both blocks a second build and
    * lets renderNoFriendsPanel hand it a pixmap.
    */
   private NoFriendsPanel noFriendsPanel;
   /**
    * Pulsed at the start of animateSentCard before the slot animation begins.
    */
   private Image extraCardsGlow;

   private Group extraCardsInfoGroup;
   private Button infoIconButton;

   private Group collectionGroup;
   private Group slot1Group;
   private Group slot2Group;
   private Group slot3Group;
   private Label slot1CountLabel;
   private Label slot2CountLabel;
   private Label slot3CountLabel;

   /**
    * Bottom collect section; buildCollectButton hides it only when there are no invite details and
    * the nuj bonus has already been seen.
    */
   private Group collectGroup;
   private Image collectBg;
   private Group collectBadge;
   private Label collectBadgeLabel;
   private Button collectAndSendButton;
   private Label collectButtonLabel;
   private Label friendsSentLabel;

   // -- Collect-specific overlays --
   private Image slot1SuitIcon;
   private Image slot2SuitIcon;
   private Image slot3SuitIcon;
   private Image collectSuitIcon;

   // -- Request All button --
   private Group requestAllGroup;
   private Button requestAllButton;
   private Label requestAllLabel;
   public Group collectPanel;

   // ==================== Collectible data ====================
   private CollectibleDtl collectibleDetail;
   /**
    * Stays null when the response has no list or an empty one, so null is the "no invites" state
    * everywhere below. Entries are changed in place by onButtonResponse and onInviteUpdates;
    * message type 1 entries feed the request list and type 2 the send list.
    */
   private ArrayList<CtsAppInviteDetails> inviteDetails;
   /**
    * Created once by buildCollectTray and reused for every collect round.
    */
   private CollectibleTray collectTray;

   private TextureAtlas atlas = null;

   // Suit ids shown in the three collection slots
   private int slot1Index, slot2Index, slot3Index;
   /**
    * Rows of the request list as last built, kept so enableRequestAll can reach each one;
    * buildRequestList clears it before refilling.
    */
   private List<RequestGiftRow> requestRows = new ArrayList<>();
   /**
    * Set when a hide tween starts and cleared by showCollectTray, so a second hide cannot start
    * while one is running or after the tray is down.
    */
   boolean trayMoving = false;
   /**
    * Set only when the show tween completes; onCollectClicked ignores clicks until then, so the
    * tray cannot be hidden mid-slide.
    */
   boolean trayReady = false;

   private Skin skin = GamePlayUtils.getOverlayTable();

   Image darkBg;

   /**
    * Shared size for both scroll panes. The send list gets 475.2 - 70 - 108 = 297.2 of height and
    * the request list another 45 less, 252.2, leaving room for the Request All row.
    */
   float panelWidth = 469.92f;
   float panelHeight = 475.2f;

   /**
    * Both tab lists are built into sendTable inside sendScroll; requestTable and requestScroll
    * hold only the collect tray.
    */
   Table sendTable = new Table();
   Table requestTable = new Table();
   ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
   ScrollPane sendScroll = new ScrollPane(sendTable, scrollStyle);
   ScrollPane requestScroll = new ScrollPane(requestTable, scrollStyle);

   /**
    * buildDarkBackground reads this line's values, so buildCollectLine must run first.
    */
   Image collectLine;
   ActorHolder collectSheen;

   // Count label group of the slot being animated
   Group activeCardGroup;

   /**
    * The atlas must be stored before rebuild, because buildSheenEffect reads the sheen frames from
    * it during rebuild.
    */
   public CollectibleSendReceiveGrp(CollectiblesScreen host, TweenManager tweenManager, TextureAtlas atlas) {
      this.host = host;
      this.tweenManager = tweenManager;
      sendTable.d(Align.top);
      requestTable.d(Align.bottom);
      this.atlas = atlas;

      rebuild();
   }

   /**
    * Every builder below depends on collectibleDetail, and several depend on actors built earlier
    * in this sequence, so the order of these calls must be kept.
    */
   public void rebuild() {
      GetCollectiblesRes getCollectiblesRes = EngineHolder.getInstance().getCollectiblesRes();
      if (getCollectiblesRes != null) {
         // The detail is only refreshed when a collectibles response exists; otherwise the
         // previous value stays.
         collectibleDetail = CollectiblesManager.getInstance().getCollectibleDetail();
         if ((getCollectiblesRes.getCtsAppInviteDetailsList() != null)
                  && (getCollectiblesRes.getCtsAppInviteDetailsList().size() != 0)) {
            // A non-empty list is used as the live list, so later status changes made here affect
            // that same list object; an empty list leaves inviteDetails as it was.
            inviteDetails = (ArrayList<CtsAppInviteDetails>) getCollectiblesRes.getCtsAppInviteDetailsList();
         }
      }
      // Each rebuild starts on the Send tab, whatever tab was shown before.
      currentTab = GiftTab.SEND_GIFT;
      buildSendTab();
      buildRequestTab();
      buildSecondRow();
      buildAddFriendsRow();
      buildExtraCardsRow();
      buildCollectLine();
      buildRequestAllRow();
      // Needs addFriendsGroup, requestTabGroup, requestAllGroup and the list tables, so it runs
      // only after all row builders.
      refreshTabContent();
      b(sendScroll);

      buildDarkBackground();

      b(requestScroll);
      // Only the tray inside requestScroll takes touches, not the pane itself, so the pane does
      // not block the list underneath where no tray is present.
      requestScroll.a(Touchable.childrenOnly);

      buildCollectTray();

      buildCollectButton();

      // Runs last because it overwrites the slot icons and labels from buildCollectionRow and the
      // collect icon from buildCollectButton.
      applySlotSuits();
   }

   /**
    * Called on every tab switch; it flags the two second-row groups opposite ways and rebuilds the
    * list for the new tab from inviteDetails, so rows always reflect the latest statuses.
    */
   private void refreshTabContent() {
      UiEventHelper.reset();
      updateTabButtons();

      if (currentTab == GiftTab.REQUEST_GIFT) {
         addFriendsGroup.a(true);

         requestTabGroup.a(false);
         buildRequestList();
      } else {
         addFriendsGroup.a(false);
         requestTabGroup.a(true);
         buildSendList();
      }
   }

   /**
    * Each pair of tab images gets opposite flags, and the two tabs get opposite pairs, so for
    * either tab exactly one image per button is active.
    */
   private void updateTabButtons() {
      boolean reqActive = currentTab == GiftTab.REQUEST_GIFT;

      // Active/inactive backgrounds
      requestTabActive.a(reqActive);
      requestTabInactive.a(!reqActive);
      sendTabActive.a(!reqActive);
      sendTabInactive.a(reqActive);

   }

   // ==================== Tab buttons ====================

   private void buildSendTab() {
      sendGiftButton = new Group();
      sendGiftButton.e(128.04001f, 34.98f);
      // buildRequestTab, buildSecondRow, buildAddFriendsRow and buildExtraCardsRow all place
      // themselves from this button's values, so it must be built first.
      sendGiftButton.c(5, 436.92f);
      sendGiftButton.a("sendGiftBtn");
      b(sendGiftButton);

      // Inactive background
      sendTabInactive = new Image(skin.d("collectibles_top_button_deactive"));
      sendTabInactive.e(124.08f, 33.66f);
      sendTabInactive.c(0, 0);
      sendGiftButton.b(sendTabInactive);

      // Active background
      sendTabActive = new Image(skin.d("collectibles_top_button_active"));
      sendTabActive.e(sendGiftButton.l(), sendGiftButton.m());
      sendGiftButton.b(sendTabActive);

      sendGiftButton.a(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            // A click on the tab already shown does nothing: no sound, no list rebuild and no
            // analytics event.
            if (currentTab == GiftTab.SEND_GIFT) {
               return;
            }
            ButtonFactory.playSound("button_click");
            currentTab = GiftTab.SEND_GIFT;
            refreshTabContent();
            // Analytics: st1 carries the tracking stage, st3 the number of entries that can still
            // be sent to (countSendable).
            HashMap<String, String> props = new HashMap<String, String>();
            props.put("st1", CollectiblesManager.getInstance().getTrackingStage() + "");
            props.put("st3", countSendable() + "");
            props.put("n", "ClickedSendTab");
            AnalyticsTracker.track(props);
         }

      });

      // Label
      Label.LabelStyle sendLabelStyle = new Label.LabelStyle(ScreenTheme.TAB_FONT.getFont(),
               Color.c);
      Label sglabel = new Label("Send Gift",
               sendLabelStyle);
      sglabel.a("sendGiftTxt");
      sglabel.T();
      sglabel.a(Touchable.disabled);
      sglabel.c(Align.center);
      // With a positive send count the label moves to a fixed offset, leaving room for the badge;
      // otherwise its position is computed from half the button's value minus half the label's,
      // which centres it.
      if (collectibleDetail.getSendCount() > 0) {
         sglabel.c(20, 5);
      } else {
         sglabel.c(sendGiftButton.l() / 2 - sglabel.l() / 2, 5);
      }
      sendGiftButton.b(sglabel);

      // Notification badge
      buildSendBadge();
   }

   /**
    * Counts entries that are still open (status true) with message type 2; null gives 0. Example:
    * entries (true, 2), (false, 2), (true, 1) give 1.
    */
   private int countSendable() {
      int total = 0;
      if (inviteDetails != null) {
         for (CtsAppInviteDetails detail : inviteDetails) {
            if (detail.isStatus() && detail.getMsgType() == 2) {
               total++;
            }
         }
      }
      return total;
   }

   /**
    * Same count as countSendable but for message type 1; with the entries (true, 2), (false, 2),
    * (true, 1) it gives 1.
    */
   private int countRequestable() {
      int total = 0;
      if (inviteDetails != null) {
         for (CtsAppInviteDetails detail : inviteDetails) {
            if (detail.isStatus() && detail.getMsgType() == 1) {
               total++;
            }
         }
      }
      return total;
   }

   /**
    * The badge starts with the raw send count; the "99+" cap is only applied by later updates
    * through updateSendBadge and onCollectAndSendBackResponse.
    */
   private void buildSendBadge() {
      sendBadge = new Group();
      sendBadge.e(29.04f, 31.68f);
      sendBadge.c(99, 7);
      sendGiftButton.b(sendBadge);

      Image badgeBg = new Image(
               skin.d("collectibles_Notification_bg"));
      badgeBg.e(29.04f, 31.68f);
      sendBadge.b(badgeBg);

      Label.LabelStyle badgeLabelStyle = new Label.LabelStyle(
               ScreenTheme.SMALL_FONT.getFont(), Color.c);
      sendBadgeLabel = new Label(collectibleDetail.getSendCount() + "",
               badgeLabelStyle);
      sendBadgeLabel.a(Touchable.disabled);
      sendBadgeLabel.e(badgeBg.l(), badgeBg.m());
      sendBadgeLabel.c(Align.center);
      sendBadgeLabel.c(0, 2);
      sendBadge.b(sendBadgeLabel);

      if (collectibleDetail.getSendCount() > 0) {
         sendBadge.a(true);
      } else {
         sendBadge.a(false);
      }
   }

   private void buildRequestTab() {
      requestGiftButton = new Group();
      requestGiftButton.e(128.04001f, 34.98f);
      // Placed from sendGiftButton's values plus a gap of 10, on the same row, so buildSendTab
      // must run first.
      requestGiftButton.c(sendGiftButton.j() + sendGiftButton.l() + 10,
               sendGiftButton.k());
      requestGiftButton.a("reqGiftBtn");
      b(requestGiftButton);

      // Inactive background
      requestTabInactive = new Image(skin.d("collectibles_top_button_deactive"));
      requestTabInactive.e(124.08f, 33.66f);
      requestTabInactive.c(0, -2);
      requestGiftButton.b(requestTabInactive);

      // Active background
      requestTabActive = new Image(skin.d("collectibles_top_button_active"));
      requestTabActive.e(requestGiftButton.l(), requestGiftButton.m());
      requestGiftButton.b(requestTabActive);

      requestGiftButton.a(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            if (currentTab == GiftTab.REQUEST_GIFT) {
               return;
            }
            ButtonFactory.playSound("button_click");
            currentTab = GiftTab.REQUEST_GIFT;
            refreshTabContent();
            HashMap<String, String> props = new HashMap<String, String>();
            props.put("st1", CollectiblesManager.getInstance().getTrackingStage() + "");
            props.put("st3", countRequestable() + "");
            props.put("n", "ClickedRequestTab");
            AnalyticsTracker.track(props);
         }
      });

      // Label
      Label.LabelStyle reqLabelStyle = new Label.LabelStyle(ScreenTheme.TAB_FONT.getFont(),
               Color.c);
      Label rel = new Label("Request Gift",
               reqLabelStyle);
      rel.a("reqGiftTxt");
      rel.a(Touchable.disabled);
      rel.c(Align.center);
      // Centred using sendGiftButton's value; both tab buttons are built with the same size
      // constants, so the result matches this button.
      rel.c(sendGiftButton.l() / 2 - rel.l() / 2, 5);
      requestGiftButton.b(rel);
   }

   // ==================== Second row ====================

   private void buildSecondRow() {
      secondRowBg = new Image(skin.d("collectibles_2nd-row-bg"));
      secondRowBg.e(469.92f, 67.32f);
      // Placed from sendGiftButton's values minus its own height value, putting the row directly
      // below the tab buttons.
      secondRowBg.c(-5, sendGiftButton.k() - secondRowBg.m());
      b(secondRowBg);
   }

   // ==================== Add Friends row (request tab) ====================

   private void buildAddFriendsRow() {
      addFriendsGroup = new Group();
      // Takes secondRowBg's two values so the Add Friends row exactly covers the second-row
      // background, which must already be built.
      addFriendsGroup.e(secondRowBg.l(), secondRowBg.m());
      addFriendsGroup.c(-5, sendGiftButton.k() - addFriendsGroup.m());
      b(addFriendsGroup);

      buildAddFriendsLabels();
      buildInviteButton();
   }

   private void buildAddFriendsLabels() {
      // "Add Friends" label
      Label.LabelStyle addFriendsStyle = new Label.LabelStyle(ScreenTheme.TITLE_FONT.getFont(),
               Color.c);
      Label afl = new Label("Add Friends",
               addFriendsStyle);
      afl.a(Touchable.disabled);
      afl.c(Align.center);
      afl.c(30, 33);
      addFriendsGroup.b(afl);

      // Subtitle
      Label.LabelStyle subStyle = new Label.LabelStyle(ScreenTheme.SUBTITLE_FONT.getFont(),
               Color.s);
      Label sub = new Label("More friends means more suit cards!",
               subStyle);
      sub.a(Touchable.disabled);
      sub.c(Align.center);
      sub.c(30, 14);
      addFriendsGroup.b(sub);
   }

   private void buildInviteButton() {
      inviteGroup = new Group();
      inviteGroup.e(116.82001f, 45.54f);
      inviteGroup.c(324, 9.240001f);
      addFriendsGroup.b(inviteGroup);
      inviteButton = ButtonFactory.createButton("collectibles_Send-all-and-request-all_button_default",
               "collectibles_Send-all-and-request-all_button_Highlight", skin);
      inviteButton.e(inviteGroup.l(), inviteGroup.m());
      inviteButton.a(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ButtonFactory.playSound("button_click");
            // All open windows are closed before navigating, so the add-friends window is not
            // stacked on top of this screen's windows.
            WindowNavigator.getInstance().closeAll();
            WindowNavigator.getInstance().navigate("navAddFriends", null, false);
            HashMap<String, String> props = new HashMap<String, String>();
            // st1 is fixed at "0"; st3 joins tracking id, tracking step, target suit and tracking
            // id again with underscores, e.g. ids 7, step 2, suit 3 give "7_2_3_7".
            props.put("st1", "0");
            props.put("st3", CollectiblesManager.getInstance().getTrackingId() + "_"
                     + CollectiblesManager.getInstance().getTrackingStep()
                     + "_" + CollectiblesManager.getInstance().getTargetSuit() + "_"
                     + CollectiblesManager.getInstance().getTrackingId());
            props.put("n", "ClickedCollectiblesInvite");
            AnalyticsTracker.track(props);

         }
      });
      inviteGroup.b(inviteButton);

      // Use orange text for invite button
      Label.LabelStyle inviteTextStyle = new Label.LabelStyle(
               ScreenTheme.INVITE_FONT.getFont(), Color.a("FEBB36"));
      Label il = new Label("Invite", inviteTextStyle);
      il.a(Touchable.disabled);
      il.c(Align.center);
      il.c(30, 15);
      inviteGroup.b(il);
   }

   // ==================== Extra Cards row (send tab) ====================

   private void buildExtraCardsRow() {

      // Sized and placed exactly like addFriendsGroup, so the two rows occupy the same area and
      // the tab flags decide which one is in use.
      requestTabGroup = new Group();
      requestTabGroup.e(secondRowBg.l(), secondRowBg.m());
      requestTabGroup.c(-5, sendGiftButton.k() - requestTabGroup.m());
      b(requestTabGroup);

      extraCardsGlow = new Image(skin.d("collectibles_extra_cards_group_glow"));
      extraCardsGlow.e(495.66003f, 71.94f);
      // The glow's value is derived from the row's plus 8, so it reaches past the row on one side.
      extraCardsGlow.d(requestTabGroup.l() + 8);
      requestTabGroup.b(extraCardsGlow);

      extraCardsGlow.c(5, 0);
      extraCardsGlow.c(1, 1, 1, 0);

      buildExtraCardsInfo();
      buildCollectionRow();
   }

   private void buildExtraCardsInfo() {
      extraCardsInfoGroup = new Group();
      extraCardsInfoGroup.c(50, 17);
      requestTabGroup.b(extraCardsInfoGroup);

      // Info icon button
      infoIconButton = ButtonFactory.createButton("collectibles_info_icon",
               "collectibles_info_icon_over", skin);
      infoIconButton.e(22.44f, 21.78f);
      infoIconButton.c(0, 17);
      infoIconButton.a(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ButtonFactory.playSound("button_click");
            // Opens host popup 5 with true as its second argument, then reports TappedSendInfo
            // with the tracking value.
            host.showInfoPopup(5, true);
            HashMap<String, String> props = new HashMap<String, String>();
            props.put("n", "TappedSendInfo");
            props.put("v", CollectiblesManager.getInstance().getTrackingValue() + "");
            AnalyticsTracker.track(props);
         }
      });
      extraCardsInfoGroup.b(infoIconButton);

      // "Extra Cards for Friends" title
      Label.LabelStyle titleStyle = new Label.LabelStyle(ScreenTheme.TAB_FONT.getFont(),
               Color.s);
      Label eil = new Label("Extra Cards for Friends",
               titleStyle);
      eil.a(Touchable.disabled);
      eil.c(Align.center);
      // Title and subtitle are placed from the info icon's values, so the icon must be built
      // first.
      eil.c(infoIconButton.j() + infoIconButton.l() + 2, infoIconButton.k() + 2);
      extraCardsInfoGroup.b(eil);

      // Subtitle
      Label.LabelStyle subStyle = new Label.LabelStyle(ScreenTheme.SMALL_FONT.getFont(),
               Color.c);
      Label es = new Label("(Send and help your friends)",
               subStyle);
      es.a(Touchable.disabled);
      es.c(Align.center);
      es.c(infoIconButton.j() + 20, 0);
      extraCardsInfoGroup.b(es);
   }

   // -- Collection row (3 card slots) --

   private void buildCollectionRow() {
      // Holds three suit slots side by side; each slot after the first is placed from the previous
      // slot's values plus a gap of 12, so the build order is fixed.
      collectionGroup = new Group();
      collectionGroup.c(260, 12);
      requestTabGroup.b(collectionGroup);

      buildSlot1();
      buildSlot2();
      buildSlot3();
   }

   private void buildSlot1() {
      slot1Group = new Group();
      slot1Group.c(0, 0);
      collectionGroup.b(slot1Group);

      Image slot1Bg = new Image(
               skin.d("collectibles_My_cards_collection_bg"));
      slot1Bg.e(40.260002f, 48.84f);
      slot1Group.e(slot1Bg.l(), slot1Bg.m());
      slot1Group.b(slot1Bg);

      Image slot1CardBg = new Image(
               skin.d("collectibles_game_card_bg"));
      slot1CardBg.e(29.7f, 41.58f);
      slot1CardBg.c(slot1Bg.l() / 2 - slot1CardBg.l() / 2 + 1, slot1Bg.m() / 2 - slot1CardBg.m() / 2);
      slot1Group.b(slot1CardBg);

      // Club icon and the "99" text are placeholders; applySlotSuits overwrites both whenever the
      // target suit is not 0.
      slot1SuitIcon = new Image(skin.d("collectibles_Club"));
      slot1SuitIcon.e(25.300001f, 25.300001f);
      slot1SuitIcon.c(slot1Bg.l() / 2 - slot1SuitIcon.l() / 2 + 1, slot1Bg.m() / 2 - slot1SuitIcon.m() / 2 + 2);
      slot1Group.b(slot1SuitIcon);

      // Count badge overlay
      Image countBg = new Image(
               skin.d("collectibles_My_cards_collection_overlay_bg"));
      countBg.e(38.940002f, 17.16f);
      countBg.c(0.5f, 0.5f);
      slot1Group.b(countBg);

      // The count label gets its own group so animateSentCard can fetch it by the name
      // countLabelGrp and animate it separately from the whole slot.
      Group countGroup = new Group();

      Label.LabelStyle countLabelStyle = new Label.LabelStyle(
               ScreenTheme.SMALL_FONT.getFont(), Color.c);
      slot1CountLabel = new Label("99", countLabelStyle);
      slot1CountLabel.a("cardCount1");
      slot1CountLabel.a(Touchable.disabled);
      slot1CountLabel.e(countBg.l(), countBg.m());
      slot1CountLabel.c(Align.center);
      countGroup.b(slot1CountLabel);
      countGroup.e(slot1CountLabel.l(), slot1CountLabel.m());
      slot1Group.b(countGroup);
      // This name is the key animateSentCard uses to fetch the group; every slot must keep exactly
      // this name.
      countGroup.a("countLabelGrp");
      countGroup.c(0, -1);

   }

   private void buildSlot2() {
      slot2Group = new Group();
      // Placed from slot1Group's values plus 12, so buildSlot1 must already have sized slot1Group.
      slot2Group.c(slot1Group.j() + slot1Group.l() + 12, 0);
      collectionGroup.b(slot2Group);

      Image slot2Bg = new Image(
               skin.d("collectibles_My_cards_collection_bg"));
      slot2Bg.e(40.260002f, 48.84f);
      slot2Group.e(slot2Bg.l(), slot2Bg.m());
      slot2Group.b(slot2Bg);

      Image slot2CardBg = new Image(
               skin.d("collectibles_game_card_bg"));
      slot2CardBg.e(29.7f, 41.58f);
      slot2CardBg.c(slot2Bg.l() / 2 - slot2CardBg.l() / 2 + 1, slot2Bg.m() / 2 - slot2CardBg.m() / 2);
      slot2Group.b(slot2CardBg);

      // Diamond icon and "999" text are placeholders replaced by applySlotSuits.
      slot2SuitIcon = new Image(skin.d("collectibles_Diamond"));
      slot2SuitIcon.e(25.300001f, 25.300001f);
      slot2SuitIcon.c(slot2Bg.l() / 2 - slot2SuitIcon.l() / 2 + 1, slot2Bg.m() / 2 - slot2SuitIcon.m() / 2 + 2);
      slot2Group.b(slot2SuitIcon);

      Image countBg = new Image(
               skin.d("collectibles_My_cards_collection_overlay_bg"));
      countBg.e(38.940002f, 17.16f);
      countBg.c(0.5f, 0.5f);
      slot2Group.b(countBg);

      Group countGroup = new Group();

      Label.LabelStyle countLabelStyle = new Label.LabelStyle(
               ScreenTheme.SMALL_FONT.getFont(), Color.c);
      slot2CountLabel = new Label("999", countLabelStyle);
      slot2CountLabel.a("cardCount2");
      slot2CountLabel.a(Touchable.disabled);
      slot2CountLabel.e(countBg.l(), countBg.m());
      slot2CountLabel.c(Align.center);
      countGroup.b(slot2CountLabel);
      countGroup.e(slot2CountLabel.l(), slot2CountLabel.m());
      slot2Group.b(countGroup);
      countGroup.a("countLabelGrp");
      countGroup.c(0, -1);
   }

   private void buildSlot3() {
      slot3Group = new Group();
      // Placed from slot2Group's values plus 12, so buildSlot2 must run first.
      slot3Group.c(slot2Group.j() + slot2Group.l() + 12, 0);
      collectionGroup.b(slot3Group);

      Image slot3Bg = new Image(
               skin.d("collectibles_My_cards_collection_bg"));
      slot3Bg.e(40.260002f, 48.84f);
      slot3Group.e(slot3Bg.l(), slot3Bg.m());
      slot3Group.b(slot3Bg);

      Image slot3CardBg = new Image(
               skin.d("collectibles_game_card_bg"));
      slot3CardBg.e(29.7f, 41.58f);
      slot3CardBg.c(slot3Bg.l() / 2 - slot3CardBg.l() / 2 + 1, slot3Bg.m() / 2 - slot3CardBg.m() / 2);
      slot3Group.b(slot3CardBg);

      // Spade icon and "9" text are placeholders replaced by applySlotSuits.
      slot3SuitIcon = new Image(skin.d("collectibles_Spade"));
      slot3SuitIcon.e(25.300001f, 25.300001f);
      slot3SuitIcon.c(slot3Bg.l() / 2 - slot3SuitIcon.l() / 2 + 1, slot3Bg.m() / 2 - slot3SuitIcon.m() / 2 + 2);
      slot3Group.b(slot3SuitIcon);

      Image countBg = new Image(
               skin.d("collectibles_My_cards_collection_overlay_bg"));
      countBg.e(38.940002f, 17.16f);
      countBg.c(0.5f, 0.5f);
      slot3Group.b(countBg);

      Label.LabelStyle countLabelStyle = new Label.LabelStyle(
               ScreenTheme.SMALL_FONT.getFont(), Color.c);
      slot3CountLabel = new Label("9", countLabelStyle);
      slot3CountLabel.a("cardCount3");
      slot3CountLabel.a(Touchable.disabled);
      slot3CountLabel.e(countBg.l(), countBg.m());
      slot3CountLabel.c(Align.center);
      Group countGroup = new Group();
      countGroup.b(slot3CountLabel);
      countGroup.e(slot3CountLabel.l(), slot3CountLabel.m());
      slot3Group.b(countGroup);
      // Same name as in the other slots, so slotFor plus the lookup in animateSentCard work for
      // any slot.
      countGroup.a("countLabelGrp");
      countGroup.c(0, -1);
   }

   // ==================== Collect line ====================

   private void buildCollectLine() {
      collectLine = new Image(skin.d("collectibles_Below_collect_line"));
      collectLine.e(465.96002f, 1.32f);
      // Fixed position; darkBg is placed from this line's values.
      collectLine.c(0, 73);
      b(collectLine);
   }

   // ==================== Collect bottom section ====================

   private void buildDarkBackground() {
      darkBg = new Image(skin.d("collectibles_Dark_bg"));
      darkBg.e(462.66f, 21.12f);
      // Placed from collectLine's two values, so buildCollectLine must run first.
      darkBg.c(3, collectLine.k() + collectLine.m());
      b(darkBg);
   }

   private void buildCollectButton() {
      collectGroup = new Group();
      collectGroup.c(8, 4);
      b(collectGroup);

      collectBg = new Image(skin.d("collectibles_Collect_bg"));
      collectBg.e(452.1f, 66.66f);

      collectGroup.e(collectBg.l(), collectBg.m());
      collectGroup.b(collectBg);
      // the main big button for collecting
      cardButton = ButtonFactory.createButton("collectibles_Card-button_default",
               "collectibles_Card-button_Highlight", skin);
      cardButton.e(47.52f, 60.06f);
      cardButton.c(4, 3);
      // the icon of game card inside the button
      Image itemCard = new Image(
               skin.d("collectibles_game_card_bg"));
      itemCard.e(29.7f, 41.58f);
      // The card icon and the suit icon above it are both placed from cardButton's values with
      // small offsets, so cardButton is sized before them.
      itemCard.c(cardButton.l() / 2 - itemCard.l() / 2 + 4, cardButton.m() / 2 - itemCard.m() / 2 + 4);
      collectGroup.b(itemCard);
      // the icon of suit that appears above the game card icon
      collectSuitIcon = new Image(
               skin.d(CollectiblesManager.getInstance().getSuitDrawableName(collectibleDetail.getTargetSuit())));
      collectSuitIcon.e(25.300001f, 25.300001f);
      collectSuitIcon.c(cardButton.l() / 2 - collectSuitIcon.l() / 2 + 4,
               cardButton.m() / 2 - collectSuitIcon.m() / 2 + 2);
      collectGroup.b(collectSuitIcon);
      // The card button and the collect background both route to onCollectClicked, so a click
      // anywhere on the section starts the same two-step flow.
      cardButton.a(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            onCollectClicked();
         }
      });
      collectBg.a(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            onCollectClicked();
         }
      });
      collectGroup.b(cardButton);
      buildCollectBadge();
      // Uses the detail's collect count; the message is later rewritten by updateRequestBadge and
      // hideCollectTray.
      buildFriendsSentMessage(collectibleDetail.getCollectCount());
      buildCollectAndSendButton();
      // The section is hidden only when there are no invites and the nuj bonus was already seen;
      // with an unseen bonus it stays visible so the bonus can be collected.
      if ((inviteDetails == null) && (collectibleDetail.isNujSeen())) {
         collectGroup.a(false);
      } else {
         collectGroup.a(true);
      }
   }

   /**
    * Two-state toggle. First click: collectPending is true, so a CollectPlayerDetReq goes out and
    * collectPending turns false; the reply reaches onPlayerDetailsResponse, which shows the tray,
    * and trayReady turns true when the slide ends. Next click: trayReady is cleared and the tray
    * is hidden with no delay, whose end sets collectPending back. A click during the slide finds
    * trayReady false and is ignored.
    */
   private void onCollectClicked() {
      ButtonFactory.playSound("button_click");
      if (collectPending) {
         CollectPlayerDetReq collectPlayerDetReq = new CollectPlayerDetReq(-1L,
                  EngineHolder.getInstance().getUserId());
         MessageSender.getInstance().send(collectPlayerDetReq);
         collectPending = false;
      } else {
         if (!trayReady) {
            return;
         }
         trayReady = false;
         hideCollectTray(0);
      }
   }

   /**
    * Collect badge: shown for counts from 1 to 99, with "99+" written for larger counts. An unseen
    * nuj bonus overrides both cases and shows "1".
    */
   private void buildCollectBadge() {
      collectBadge = new Group();
      collectBadge.e(29.04f, 31.68f);
      collectBadge.c(33, 43);
      collectGroup.b(collectBadge);

      Image badgeBg = new Image(
               skin.d("collectibles_Notification_bg"));
      badgeBg.e(22.0f, 24.0f);
      collectBadge.b(badgeBg);

      Label.LabelStyle badgeLabelStyle = new Label.LabelStyle(
               ScreenTheme.SMALL_FONT.getFont(), Color.c);
      collectBadgeLabel = new Label("" + collectibleDetail.getCollectCount(),
               badgeLabelStyle);
      collectBadgeLabel.a(Touchable.disabled);
      collectBadgeLabel.e(badgeBg.l(), badgeBg.m());
      collectBadgeLabel.c(Align.center);
      collectBadgeLabel.c(0, 2);
      collectBadge.b(collectBadgeLabel);

      if (collectibleDetail.getCollectCount() > 0) {
         if (collectibleDetail.getCollectCount() > 99) {
            collectBadgeLabel.a((CharSequence) ("99+"));
         } else {
            collectBadge.a(true);
         }
      } else {
         collectBadge.a(false);
      }

      if (collectibleDetail.isNujSeen()) {
         return;
      }

      // With the nuj bonus unseen, the badge always reads "1" and is shown, whatever the collect
      // count, standing for the pending bonus gift.
      collectBadgeLabel.a((CharSequence) ("1"));
      collectBadge.a(true);

   }

   private void buildCollectAndSendButton() {
      collectPanel = new Group();
      collectPanel.e(130.02f, 60.72f);
      collectPanel.c(319, -1);
      collectGroup.b(collectPanel);
      // Collect-and-send-back button; its style takes three skin drawables, one of them the
      // disabled look, and enable/disableCollectButton switch between them.
      collectAndSendButton = new Button();

      Button.ButtonStyle cabbs = new Button.ButtonStyle();
      cabbs.f = skin.d("collectibles_Disabled-button_Collect-and-send-back");
      cabbs.a = skin.d("collectibles_Collectandsend_button_default");
      cabbs.b = skin.d("collectibles_Collectandsend_button_Highlight");
      collectAndSendButton.a(cabbs);

      collectAndSendButton.e(collectPanel.l(), collectPanel.m());
      collectAndSendButton.a(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            // The busy flag is raised before any request goes out.
            ScreenController.getInstance().setBusy(true);
            ButtonFactory.playSound("button_click");
            // The detail is re-read from the manager on each click, so a bonus collected since the
            // build is seen here.
            collectibleDetail = CollectiblesManager.getInstance().getCollectibleDetail();
            // Unseen bonus: interaction is restored, the bonus is marked collected and a
            // CollectNUJBonus request is sent, and the host's gift group is hidden. Otherwise a
            // CtsCollectAndSentBackReq is sent.
            if ((collectibleDetail != null) && (!collectibleDetail.isNujSeen())) {
               enableInteraction();
               CollectiblesManager.getInstance().setNujCollected(true);
               CollectNUJBonus collectNUJBonus = new CollectNUJBonus(-1L,
                        EngineHolder.getInstance().getUserId());
               MessageSender.getInstance().send(collectNUJBonus);
               host.nujGiftGroup.a(false);
            } else {
               CtsCollectAndSentBackReq ctsCollectAndSentBackReq = new CtsCollectAndSentBackReq(
                        -1L, EngineHolder.getInstance().getUserId());
               MessageSender.getInstance().send(ctsCollectAndSentBackReq);

            }
            // In both branches the button is disabled right away, so a second click cannot send a
            // duplicate request; updateRequestBadge enables it again when the request count
            // becomes positive.
            disableCollectButton();
         }
      });
      collectPanel.b(collectAndSendButton);
      buildSheenEffect();

      Label.LabelStyle collectLabelStyle = new Label.LabelStyle(
               ScreenTheme.COLLECT_SEND_FONT.getFont(), Color.a("fbe438"));
      collectButtonLabel = new Label("Collect And Send Back", collectLabelStyle);

      // With an unseen bonus the label is replaced by a "Collect" label in its own font and
      // colour.
      if (!collectibleDetail.isNujSeen()) {
         Label.LabelStyle style = new Label.LabelStyle(ScreenTheme.COLLECT_FONT.getFont(),
                  Color.a("fff700"));
         collectButtonLabel = new Label("Collect", style);
      }
      collectButtonLabel.d(120);
      collectButtonLabel.c(true);
      collectButtonLabel.a(Touchable.disabled);
      collectButtonLabel.c(Align.center);
      collectButtonLabel.c(collectAndSendButton.l() / 2 - collectButtonLabel.l() / 2,
               collectAndSendButton.m() / 2 - collectButtonLabel.m() / 2 + 5);
      collectPanel.b(collectButtonLabel);

      // Disabled only when there is nothing to collect and the bonus was seen. Example: count 0
      // with an unseen bonus still enables the button so the bonus can be taken.
      if ((collectibleDetail.getCollectCount()) <= 0 && (collectibleDetail.isNujSeen())) {
         disableCollectButton();
      } else {
         enableCollectButton();
      }
   }

   /**
    * The sheen must exist before disableCollectButton is called, which uses it without a null
    * check; buildCollectAndSendButton builds it before its first enable or disable.
    */
   private void buildSheenEffect() {
      collectSheen = new ActorHolder(new NamedTexture("collectble_collect_sheen", atlas.c("collectble_collect_sheen")));
      // Frame order is built from the texture's frame count, with 0.1f as the second setFrames
      // argument; prepare runs before the sheen is first used.
      collectSheen.getTexture().setFrames(ScreenTheme.buildFrameOrder(collectSheen.getTexture().getFrameCount()), 0.1f);
      collectSheen.a(Touchable.disabled);
      collectSheen.e(130.02f, 60.72f);
      collectSheen.getTexture().prepare();
      collectSheen.c(0, 0);
      collectPanel.b(collectSheen);
      collectSheen.a(false);
   }

   /**
    * Disables the button, swaps the label style to another colour and stops the sheen animation.
    */
   public void disableCollectButton() {
      collectAndSendButton.e(true);
      collectAndSendButton.a(Touchable.disabled);
      Label.LabelStyle collectLabelStyle = new Label.LabelStyle(
               ScreenTheme.BUTTON_FONT.getFont(), Color.a("9f99a3"));
      collectButtonLabel.a(collectLabelStyle);
      collectSheen.a(false);
      collectSheen.stopAnimation();

   }

   /**
    * Reverses disableCollectButton and starts the sheen animation; the null check lets it run even
    * when the sheen has not been built.
    */
   public void enableCollectButton() {
      collectAndSendButton.e(false);
      collectAndSendButton.a(Touchable.enabled);
      Label.LabelStyle collectLabelStyle = new Label.LabelStyle(
               ScreenTheme.BUTTON_FONT.getFont(), Color.a("FEBB36"));
      collectButtonLabel.a(collectLabelStyle);
      if (collectSheen != null) {
         collectSheen.a(true);
         collectSheen.startAnimation();
      }

   }

   // ==================== Request All row ====================

   private void buildRequestAllRow() {
      requestAllGroup = new Group();
      requestAllGroup.e(116.82001f, 45.54f);
      // Placed from addFriendsGroup's value minus 44, so buildAddFriendsRow must run first.
      requestAllGroup.c(340, addFriendsGroup.k() - 44);
      b(requestAllGroup);

      requestAllButton = new Button();
      Button.ButtonStyle rab = new Button.ButtonStyle();

      rab.f = skin.d("collectibles_Disabled-button_send-all-and-request-all");
      rab.a = skin.d("collectibles_Send-all-and-request-all_button_default");
      rab.b = skin.d("collectibles_Send-all-and-request-all_button_Highlight");
      requestAllButton.a(rab);
      requestAllButton.e(requestAllGroup.l(), requestAllGroup.m());
      // Sends a CtsButtonReq with the user id twice and request type 3; onButtonResponse treats
      // type 3 as Request All. The button and every row are greyed at once through
      // enableRequestAll, before the reply.
      requestAllButton.a(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            ScreenController.getInstance().setBusy(true);
            ButtonFactory.playSound("button_click");
            CtsButtonReq btnReq = new CtsButtonReq(-1L,
                     EngineHolder.getInstance().getUserId(), EngineHolder.getInstance().getUserId(), -1L, 3, "NA");
            MessageSender.getInstance().send(btnReq);
            enableRequestAll();

            HashMap<String, String> props = new HashMap<String, String>();
            props.put("st1", CollectiblesManager.getInstance().getTrackingStage() + "");
            props.put("st3", CollectiblesManager.getInstance().getTargetSuit() + "");
            props.put("n", "ClickedRequestAll");
            props.put("v", countRequestable() + "");
            AnalyticsTracker.track(props);
         }
      });
      requestAllGroup.b(requestAllButton);

      Label.LabelStyle requestAllLabelStyle = new Label.LabelStyle(
               ScreenTheme.BUTTON_FONT.getFont(), Color.a("FEBB36"));
      requestAllLabel = new Label("Request All", requestAllLabelStyle);
      requestAllLabel.a(Touchable.disabled);
      requestAllLabel.c(Align.center);
      requestAllLabel.c(9, 17);
      requestAllGroup.b(requestAllLabel);
   }

   /**
    * Despite its name, this turns the Request All button off, greys its label and disables every
    * row in requestRows.
    */
   private void enableRequestAll() {
      requestAllButton.e(true);
      requestAllButton.a(Touchable.disabled);
      Label.LabelStyle requestAllLabelStyle = new Label.LabelStyle(
               ScreenTheme.BUTTON_FONT.getFont(), Color.a("9f99a3"));
      requestAllLabel.a(requestAllLabelStyle);
      for (RequestGiftRow requestGiftRow : requestRows) {
         requestGiftRow.disableRequest();
      }
   }

   /**
    * Despite its name, this turns the Request All button back on and restores its label colour;
    * the rows are left as they are.
    */
   private void disableRequestAll() {
      requestAllButton.e(false);
      requestAllButton.a(Touchable.enabled);
      Label.LabelStyle requestAllLabelStyle = new Label.LabelStyle(
               ScreenTheme.BUTTON_FONT.getFont(), Color.a("FEBB36"));
      requestAllLabel.a(requestAllLabelStyle);
   }

   /**
    * The first text is always replaced below: a count message when the detail's collect count is
    * positive, otherwise the "no cards" message. Example: cnt 1 gives "1 card of ...", any other
    * count gives "cards".
    */
   private void buildFriendsSentMessage(int cnt) {
      Label.LabelStyle style = new Label.LabelStyle(ScreenTheme.TAB_FONT.getFont(),
               Color.c);
      friendsSentLabel = new Label(
               "Yay! Your friends have sent you \n" + cnt + " cards of "
                        + CollectiblesManager.getInstance().getSuitName(CollectiblesManager.getInstance().getTargetSuit()) + "!",
               style);
      friendsSentLabel.a(Touchable.disabled);
      friendsSentLabel.c(Align.left);
      friendsSentLabel.c(60, 15);
      collectGroup.b(friendsSentLabel);

      if (collectibleDetail.getCollectCount() > 0) {
         String suffix = ((cnt) == 1) ? "card" : "cards";
         friendsSentLabel.a((CharSequence) ("Yay! Your friends have sent you \n" + cnt + " " + suffix + " of "
                  + CollectiblesManager.getInstance().getSuitName(CollectiblesManager.getInstance().getTargetSuit()) + "!"));
      } else {
         friendsSentLabel.a(
                  (CharSequence) ("Oh no! No cards from Friends here.\nRequest them now!"));
      }
      // With an unseen bonus both texts are replaced by a centred "Gift waiting for you." message.
      if (collectibleDetail.isNujSeen()) {
         return;
      }

      friendsSentLabel.c(Align.center);
      friendsSentLabel.a((CharSequence) ("Gift waiting for you."));
   }

   /**
    * The three slots show the suits other than the target, in ascending id order, and the collect
    * icon shows the target. Example: target 3 puts club, diamond and spade into slots 1 to 3 with
    * ids 1, 2 and 4, and hearts on the collect icon.
    */
   private void applySlotSuits() {
      // Target 0 or a missing detail leaves the placeholders and slot ids untouched.
      if ((collectibleDetail == null) || (collectibleDetail.getTargetSuit() == 0)) {
         return;
      }
      switch (collectibleDetail.getTargetSuit()) {
         case 1: // targetSuit==1
            slot1SuitIcon.a(skin.d("collectibles_Diamond"));
            slot1CountLabel.a((CharSequence) ("" + collectibleDetail.getDiamondCount()));
            slot1Index = 2;
            slot2SuitIcon.a(skin.d("collectibles_Hearts"));
            slot2CountLabel.a((CharSequence) ("" + collectibleDetail.getHeartCount()));
            slot2Index = 3;
            slot3SuitIcon.a(skin.d("collectibles_Spade"));
            slot3CountLabel.a((CharSequence) ("" + collectibleDetail.getSpadeCount()));
            slot3Index = 4;
            collectSuitIcon.a(skin.d("collectibles_Club"));
            break;

         case 2: // targetSuit==2
            slot1SuitIcon.a(skin.d("collectibles_Club"));
            slot1CountLabel.a((CharSequence) ("" + collectibleDetail.getClubCount()));
            slot1Index = 1;
            slot2SuitIcon.a(skin.d("collectibles_Hearts"));
            slot2CountLabel.a((CharSequence) ("" + collectibleDetail.getHeartCount()));
            slot2Index = 3;
            slot3SuitIcon.a(skin.d("collectibles_Spade"));
            slot3CountLabel.a((CharSequence) ("" + collectibleDetail.getSpadeCount()));
            slot3Index = 4;
            collectSuitIcon.a(skin.d("collectibles_Diamond"));
            break;
         case 3: // targetSuit==3
            slot1SuitIcon.a(skin.d("collectibles_Club"));
            slot1CountLabel.a((CharSequence) ("" + collectibleDetail.getClubCount()));
            slot1Index = 1;
            slot2SuitIcon.a(skin.d("collectibles_Diamond"));
            slot2CountLabel.a((CharSequence) ("" + collectibleDetail.getDiamondCount()));
            slot2Index = 2;
            slot3SuitIcon.a(skin.d("collectibles_Spade"));
            slot3CountLabel.a((CharSequence) ("" + collectibleDetail.getSpadeCount()));
            slot3Index = 4;
            collectSuitIcon.a(skin.d("collectibles_Hearts"));
            break;
         case 4:
            slot1SuitIcon.a(skin.d("collectibles_Club"));
            slot1CountLabel.a((CharSequence) ("" + collectibleDetail.getClubCount()));
            slot1Index = 1;
            slot2SuitIcon.a(skin.d("collectibles_Diamond"));
            slot2CountLabel.a((CharSequence) ("" + collectibleDetail.getDiamondCount()));
            slot2Index = 2;
            slot3SuitIcon.a(skin.d("collectibles_Hearts"));
            slot3CountLabel.a((CharSequence) ("" + collectibleDetail.getHeartCount()));
            slot3Index = 3;
            collectSuitIcon.a(skin.d("collectibles_Spade"));
            break;
         // An unknown target sets icons and counts but leaves the slot ids as they were, so
         // slotFor cannot match them.
         default:
            slot1SuitIcon.a(skin.d("collectibles_Club"));
            slot1CountLabel.a((CharSequence) ("" + collectibleDetail.getClubCount()));
            slot2SuitIcon.a(skin.d("collectibles_Hearts"));
            slot2CountLabel.a((CharSequence) ("" + collectibleDetail.getHeartCount()));
            slot3SuitIcon.a(skin.d("collectibles_Spade"));
            slot3CountLabel.a((CharSequence) ("" + collectibleDetail.getSpadeCount()));
            break;
      }
   }

   // ==================== Send list ====================

   private void buildSendList() {
      // The Request All row belongs only to the request tab, so it is turned off first.
      requestAllGroup.a(false);

      sendTable.j(10);
      sendScroll.o(0);
      sendTable.d();
      // Send list height is 297.2, sitting above the collect section.
      sendScroll.e(panelWidth, panelHeight - 70 - 108);
      sendScroll.c(0, 77);
      if ((inviteDetails != null) && (inviteDetails.size() > 0)) {
         for (CtsAppInviteDetails detail : inviteDetails) {
            // Every type-2 entry gets a row whatever its status; type-1 entries are skipped.
            if (detail.getMsgType() == 2) {
               SendGiftRow sendGiftRow = new SendGiftRow(detail, skin,
                        tweenManager, this);
               sendTable.d(sendGiftRow).c(2);
               sendTable.a_();
            }
         }
      } else if (collectibleDetail.isNujSeen() && (!CollectiblesManager.getInstance().isNoFriendsPanelSuppressed())) {
         showNoFriendsPanel();
      }
   }

   /**
    * Builds the panel at most once, and only when the response list exists but is empty; a missing
    * list builds nothing. Its height is the panel height minus the second row and the tab button.
    * The pixmap is requested from the platform bridge and comes back through renderNoFriendsPanel.
    */
   public void showNoFriendsPanel() {
      if (noFriendsPanel == null && EngineHolder.getInstance().getCollectiblesRes().getCtsAppInviteDetailsList() != null
               && EngineHolder.getInstance().getCollectiblesRes().getCtsAppInviteDetailsList().size() <= 0) {
         noFriendsPanel = new NoFriendsPanel(skin, panelWidth, panelHeight - requestTabGroup.m()
                  - sendGiftButton.m());
         noFriendsPanel.c(0, 0);

         b(noFriendsPanel);
         EngineHolder.getInstance().getPlatformBridge().requestPixmap();
      }
   }

   /**
    * radialPixmap must be non-null, because it is used even when no panel exists to receive it.
    */
   public void renderNoFriendsPanel(Pixmap radialPixmap) {
      if (noFriendsPanel != null) {
         noFriendsPanel.setPixmap(radialPixmap);
      }

      radialPixmap.d();
   }

   // ==================== Request list ====================

   private void buildRequestList() {
      // Set once any open type-1 entry is found; it decides the state of the Request All button at
      // the end.
      boolean isRequestDisabled = false;
      if (inviteDetails == null) {
         // The Request All row shows whenever inviteDetails is non-null, even if no entry is of
         // type 1.
         requestAllGroup.a(false);
      } else {
         requestAllGroup.a(true);
      }
      sendTable.d();
      // Cleared with the table so enableRequestAll never reaches rows from an earlier build.
      requestRows.clear();
      sendTable.j(0);
      sendScroll.o(0);
      // 45 less than the send list (252.2), leaving space for the Request All row.
      sendScroll.e(panelWidth, panelHeight - 70 - 108 - 45);
      sendScroll.c(0, 77);
      if ((inviteDetails != null) && (inviteDetails.size() > 0)) {
         for (CtsAppInviteDetails detail : inviteDetails) {
            if (detail.getMsgType() == 1) {
               RequestGiftRow requestGiftRow = new RequestGiftRow(detail, skin, this);
               sendTable.d(requestGiftRow).c(2);
               sendTable.a_();
               requestRows.add(requestGiftRow);
               if (!isRequestDisabled && detail.isStatus()) {
                  isRequestDisabled = true;
               }
            }
         }
      } else if (collectibleDetail.isNujSeen() && !CollectiblesManager.getInstance().isNoFriendsPanelSuppressed()) {
         showNoFriendsPanel();
      }
      // At least one open request keeps Request All active; with none, button and rows are greyed.
      // Example: statuses false, true give an active button; false, false give a grey one.
      if (isRequestDisabled) {
         disableRequestAll();
      } else {
         enableRequestAll();
      }
   }

   /**
    * Same check as buildRequestList, but the entry from senderId is treated as already used.
    * Example: if that sender's entry is the only open request, the button turns grey. Nothing
    * changes when inviteDetails is null.
    */
   public void updateRequestAllState(long senderId) {
      if (inviteDetails != null) {
         boolean isRequestDisabled = false;
         for (CtsAppInviteDetails detail : inviteDetails) {
            if ((detail.getMsgType() == 1) && (!isRequestDisabled && detail.isStatus())
                     && (detail.getSenderId() != senderId)) {
               isRequestDisabled = true;
            }
         }
         if (isRequestDisabled) {
            disableRequestAll();
         } else {
            enableRequestAll();
         }
      }
   }

   // ==================== Shared ====================

   public void animateSentCard(int suitid, int number, final boolean showToast) {
      CollectiblesManager.getInstance().updateSuitCount(suitid, number);
      // For a suit that matches no slot this is a new detached Group, so the animation runs on
      // nothing visible and no count group is found.
      final Group slotGroup = slotFor(suitid);
      slotGroup.f(slotGroup.l() / 2, slotGroup.m() / 2);
      // activeCardGroup is a field, so each chain keeps its own count label group in countGroup.
      activeCardGroup = (Group) slotGroup.b("countLabelGrp");
      final Group countGroup = activeCardGroup;
      if (countGroup != null) {
         countGroup.f(countGroup.l() / 2, countGroup.m() / 2);
      }

      Tween.a(extraCardsGlow, 5, 0.3f).d(1f).a(0.5f).a(tweenManager).a(4)
               .a(new TweenCallback() {
                  @Override
                  public void onEvent(int type, BaseTween<?> source) {
                     Tween.a(extraCardsGlow, 5, 0.3f).d(0f).a(tweenManager).a(4)
                              .a(new TweenCallback() {
                                 @Override
                                 public void onEvent(int type, BaseTween<?> source) {
                                    Tween.a(slotGroup, 3, 0.2f).a(1.4f, 1.4f).a(4).a(TweenEquations.k_3)
                                             .a(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {
                                                   if (countGroup != null) {
                                                      Tween.a(countGroup, 3, 0.2f).a(1.3f, 1.3f)
                                                               .a(TweenEquations.l)
                                                               .a(tweenManager)
                                                               .a(4)
                                                               .a(new TweenCallback() {
                                                                  @Override
                                                                  public void onEvent(int type, BaseTween<?> source) {
                                                                     // Labels change at the peak of the count animation,
                                                                     // so the new number appears while the label is
                                                                     // enlarged.
                                                                     refreshSlotLabels();
                                                                     Tween.a(countGroup, 3, 0.2f)
                                                                              .a(1f, 1f)
                                                                              .a(tweenManager)
                                                                              .a(4)
                                                                              .a(new TweenCallback() {
                                                                                 @Override
                                                                                 public void onEvent(int type,
                                                                                          BaseTween<?> source) {
                                                                                    Tween.a(slotGroup, 3, 0.2f)
                                                                                             .a(1f, 1f)
                                                                                             .a(tweenManager);
                                                                                    if (showToast) {
                                                                                       ScreenController.nativeBridge
                                                                                                .sendEvent("showToast",
                                                                                                         "Sent Successfully");
                                                                                    }
                                                                                 }
                                                                              }).a(tweenManager);
                                                                  }
                                                               }).a(tweenManager);
                                                   }
                                                }
                                             }).a(tweenManager);
                                 }
                              }).a(tweenManager);
                  }
               }).a(tweenManager);
   }

   /**
    * Maps a suit id to its slot through the indices from applySlotSuits. Example: target 1 gives
    * indices 2, 3, 4, so suit 3 returns slot2Group. A non-matching id returns a new empty Group,
    * never null.
    */
   private Group slotFor(int suitId) {
      Group g = new Group();
      if (suitId == slot1Index) {
         g = slot1Group;
      } else if (suitId == slot2Index) {
         g = slot2Group;
      } else if (suitId == slot3Index) {
         g = slot3Group;
      }
      return g;
   }

   /**
    * Reads the manager's current detail, not the collectibleDetail field, so counts changed by
    * updateSuitCount in animateSentCard show up. The slot order per target matches applySlotSuits;
    * an unknown target leaves the labels unchanged.
    */
   private void refreshSlotLabels() {
      CollectibleDtl d = CollectiblesManager.getInstance().getCollectibleDetail();
      int targetSuit = CollectiblesManager.getInstance().getTargetSuit();

      switch (targetSuit) {
         case 1: // club target, others Diamond(2)/Heart(3)/Spade(4)
            slot1CountLabel.a((CharSequence) ("" + d.getDiamondCount()));
            slot2CountLabel.a((CharSequence) ("" + d.getHeartCount()));
            slot3CountLabel.a((CharSequence) ("" + d.getSpadeCount()));
            break;
         case 2: // diamond target, others Club(1)/Heart(3)/Spade(4)
            slot1CountLabel.a((CharSequence) ("" + d.getClubCount()));
            slot2CountLabel.a((CharSequence) ("" + d.getHeartCount()));
            slot3CountLabel.a((CharSequence) ("" + d.getSpadeCount()));
            break;
         case 3: // heart target, others Club(1)/Diamond(2)/Spade(4)
            slot1CountLabel.a((CharSequence) ("" + d.getClubCount()));
            slot2CountLabel.a((CharSequence) ("" + d.getDiamondCount()));
            slot3CountLabel.a((CharSequence) ("" + d.getSpadeCount()));
            break;
         case 4: // spade target, others Club(1)/Diamond(2)/Heart(3)
            slot1CountLabel.a((CharSequence) ("" + d.getClubCount()));
            slot2CountLabel.a((CharSequence) ("" + d.getDiamondCount()));
            slot3CountLabel.a((CharSequence) ("" + d.getHeartCount()));
            break;
         default:
            break;
      }
   }

   /**
    * Builds the tray only once; it is placed alone in requestTable, so the request scroll holds
    * nothing else, and starts hidden.
    */
   private void buildCollectTray() {
      if (collectTray == null) {
         collectTray = new CollectibleTray(this);
         requestTable.d();
         requestScroll.e(panelWidth, panelHeight);
         requestScroll.c(0, 7);
         requestTable.d(collectTray);
         collectTray.a(false);
      }
   }

   /**
    * Clears trayMoving so a later hideCollectTray can run. The tray is placed relative to
    * collectGroup and tweened upward; trayReady turns true only in the completion callback.
    */
   public void showCollectTray() {
      collectTray.a(true);
      trayMoving = false;
      collectTray.c(collectGroup.j() + collectGroup.l() / 2 - collectTray.l() / 2,
               collectGroup.k() - collectGroup.m() * 2.65f);
      Tween.a(collectTray, 1, 0.5F).a(collectTray.j(), collectTray.k() + collectTray.m() - 7)
               .a(4).a(new TweenCallback() {
                  @Override
                  public void onEvent(int type, BaseTween<?> source) {
                     trayReady = true;
                  }
               }).a(tweenManager);
   }

   /**
    * A running or finished hide blocks further hides until showCollectTray clears trayMoving. The
    * delay is passed to the tween as a float, and the tray moves down by its own height value.
    */
   public void hideCollectTray(int delay) {
      if (trayMoving) {
         return;
      }
      trayMoving = true;
      Tween.a(collectTray, 1, 0.5F).a(collectTray.j(), collectTray.k() - collectTray.m())
               .a((float) delay).a(4).a(new TweenCallback() {
                  @Override
                  public void onEvent(int type, BaseTween<?> source) {
                     // Only after the tray is down is collectPending set back, so the next collect
                     // click sends a fresh details request.
                     collectTray.a(false);
                     collectPending = true;
                     // When the tray reports everything collected, the flag is reset and the
                     // message switches to the "no cards" text, aligned left.
                     if (collectTray.isAllCollected()) {
                        collectTray.setAllCollected(false);
                        friendsSentLabel.a(
                                 (CharSequence) ("Oh no! No cards from Friends here.\nRequest them now!"));
                        friendsSentLabel.c(Align.left);

                     }
                  }
               }).a(tweenManager);
   }

   /**
    * Applies a button reply. The send or request tab object of the manager is updated and shown
    * the message first, then each entry is revised in place: the entry for this sender and type is
    * closed with the server message, and for Request All (type 3) on the request tab each open
    * request is closed as already requested. A list is rebuilt only if some entry was closed by
    * those two later rules.
    */
   public void onButtonResponse(CtsButtonResponse ctsButtonResponse) {
      int requestCount = 0;
      boolean reqSent = false;
      // A count of -1 means no count update for the send tab.
      if ((currentTab == GiftTab.SEND_GIFT) && ctsButtonResponse.getCnt() != -1) {
         CollectiblesManager.getInstance().getSendTab().updateCardCount(ctsButtonResponse.getCardId(), ctsButtonResponse.getCnt());
      }
      if ((currentTab == GiftTab.REQUEST_GIFT) && ctsButtonResponse.getReqType() == 1) {
         CollectiblesManager.getInstance().getRequestTab().showMessage(ctsButtonResponse.getMsg());
      }
      if (currentTab == GiftTab.SEND_GIFT) {
         CollectiblesManager.getInstance().getSendTab().showMessage(ctsButtonResponse.getMsg());
      }
      if (inviteDetails == null) {
         return;
      }

      for (int i = 0; i < inviteDetails.size(); i++) {
         if (inviteDetails.get(i).getSenderId() == ctsButtonResponse.getSenderId() && ctsButtonResponse.getReqType() == inviteDetails.get(i).getMsgType()) {
            inviteDetails.get(i).setStatus(false);
            inviteDetails.get(i).setErrMsg(ctsButtonResponse.getMsg());
            inviteDetails.get(i).setHelptag(false);
         }
         // Counted before being closed, so requestCount holds the number of open requests this
         // Request All just covered; with 3 open entries the toast reads "3 requests sent!".
         if (inviteDetails.get(i).isStatus() && inviteDetails.get(i).getMsgType() == 1) {
            requestCount++;
            if (currentTab == GiftTab.REQUEST_GIFT && ctsButtonResponse.getReqType() == 3) {
               inviteDetails.get(i).setErrMsg("Already requested card for today.");
               inviteDetails.get(i).setHelptag(false);
               inviteDetails.get(i).setStatus(false);
               reqSent = true;
            }
         }
         // When the manager's count for the sent suit is 1, every open send entry for that suit is
         // closed with a "No ... card to send." message.
         if (CollectiblesManager.getInstance().getSuitCount(ctsButtonResponse.getCardId()) == 1
                  && inviteDetails.get(i).isStatus() && inviteDetails.get(i).getMsgType() == 2
                  && inviteDetails.get(i).getSuitId() == ctsButtonResponse.getCardId()) {
            inviteDetails.get(i).setStatus(false);
            inviteDetails.get(i).setErrMsg(
                     "No " + CollectiblesManager.getInstance().getSuitName(ctsButtonResponse.getCardId()) + " card to send.");
            inviteDetails.get(i).setHelptag(false);
            reqSent = true;
         }
      }
      if (currentTab == GiftTab.REQUEST_GIFT
               && (ctsButtonResponse.getReqType() == 3)) {
         ScreenController.nativeBridge.sendEvent("showToast", requestCount + " requests sent!");
      }
      // Rebuilds the request list for a Request All on the request tab; every other case rebuilds
      // the send list.
      if (reqSent) {
         if (currentTab == GiftTab.REQUEST_GIFT
                  && (ctsButtonResponse.getReqType() == 3)) {
            buildRequestList();
         } else {
            buildSendList();
         }
      }
   }

   /**
    * Updates the Send tab badge and the collect badge together.
    */
   public void updateBadgeCounts(int sendCount, int requestCount) {
      updateSendBadge(sendCount);
      updateRequestBadge(requestCount);
   }

   /**
    * Example: 0 hides the badge, 42 shows "42", 150 shows "99+".
    */
   private void updateSendBadge(int sendCount) {
      if (sendCount > 0) {
         sendBadge.a(true);
         if (sendCount > 99) {
            sendBadgeLabel.a((CharSequence) ("99+"));
         } else {
            sendBadgeLabel.a((CharSequence) ("" + sendCount));
         }
      } else {
         sendBadge.a(false);
      }
   }

   /**
    * A positive count shows the badge with the 99+ cap, enables the collect button and writes the
    * count message ("1 card" or "n cards"); zero hides the badge, writes the "no cards" message
    * and disables the button. The message is left-aligned afterwards in both cases.
    */
   private void updateRequestBadge(int requestCount) {
      if (requestCount > 0) {
         collectBadge.a(true);
         enableCollectButton();
         if (requestCount > 99) {
            collectBadgeLabel.a((CharSequence) ("99+"));
         } else {
            collectBadgeLabel.a((CharSequence) ("" + requestCount));
         }

         String suffix = ((requestCount) == 1) ? "card" : "cards";
         friendsSentLabel.a((CharSequence) ("Yay! Your friends have sent you \n" + requestCount + " " + suffix
                  + " of " + CollectiblesManager.getInstance().getSuitName(CollectiblesManager.getInstance().getTargetSuit()) + "!"));
      } else {
         collectBadge.a(false);
         friendsSentLabel.a(
                  (CharSequence) ("Oh no! No cards from Friends here.\nRequest them now!"));
         disableCollectButton();
      }
      friendsSentLabel.c(Align.left);
   }

   /**
    * Badges are updated from the update's counts even when inviteDetails is null; only the
    * per-entry step needs the list.
    */
   public void onInviteUpdates(CtsInviteUpdates ctsInviteUpdates) {
      if (ctsInviteUpdates == null || ctsInviteUpdates.getCtsList() == null) {
         return;
      }
      updateSendBadge(ctsInviteUpdates.getCtsList().getSendTabCnt());
      updateRequestBadge(ctsInviteUpdates.getCtsList().getReqCnt());

      if (inviteDetails == null) {
         return;
      }
      for (int i = 0; i < inviteDetails.size(); i++) {
         // Update type 1 copies the error message and help tag into the type-2 entries of this
         // sender; the send list is rebuilt only when it is the tab shown.
         if (inviteDetails.get(i).getSenderId() == ctsInviteUpdates.getCtsList().getSenderId()
                  && ctsInviteUpdates.getCtsList().getUpdateType() == 1
                  && inviteDetails.get(i).getMsgType() == 2) {
            inviteDetails.get(i).setErrMsg(ctsInviteUpdates.getCtsList().getErrMsg());
            inviteDetails.get(i).setHelptag(ctsInviteUpdates.getCtsList().isHelptag());
         }
      }
      if ((currentTab == GiftTab.SEND_GIFT) && (ctsInviteUpdates.getCtsList().getUpdateType() == 1)) {
         buildSendList();
      }
   }

   /**
    * Second step of the collect exchange: fills the tray with false as the second argument and
    * slides it up.
    */
   public void onPlayerDetailsResponse(CollectPlayerDetRes collectplayerObj) {
      collectTray.setDetails(collectplayerObj.getCtsSendBackDetails(), false);
      showCollectTray();
   }

   /**
    * Badges use the same 99+ cap as updateSendBadge, but the collect button and message are not
    * touched here.
    */
   public void onCollectAndSendBackResponse(CollectAndSendBackRes cASBRes) {
      if (collectTray == null) {
         return;
      }
      if (cASBRes.getSendTabCnt() > 0) {
         sendBadge.a(true);
         if (cASBRes.getSendTabCnt() > 99) {
            sendBadgeLabel.a((CharSequence) ("99+"));
         } else {
            sendBadgeLabel.a((CharSequence) ("" + cASBRes.getSendTabCnt()));
         }
      } else {
         sendBadge.a(false);
      }
      if (cASBRes.getReqCnt() > 0) {
         collectBadge.a(true);
         if (cASBRes.getReqCnt() > 99) {
            collectBadgeLabel.a((CharSequence) ("99+"));
         } else {
            collectBadgeLabel.a((CharSequence) ("" + cASBRes.getReqCnt()));
         }
      } else {
         collectBadge.a(false);
      }
      // Tray details are set with true as the second argument, unlike the details reply.
      collectTray.setDetails(cASBRes.getCtsSendBackDetails(), true);

      // Checks suits 1 to 4, skipping the target suit, and animates each suit whose local count is
      // above the reply's count. Example: target 2, local club 5 and reply club 3 give
      // animateSentCard(1, 3, false); equal counts animate nothing. Several chains can run at
      // once.
      int suit = 1;
      CollectibleDtl d = CollectiblesManager.getInstance().getCollectibleDetail();
      while (suit <= 4) {
         if (CollectiblesManager.getInstance().getTargetSuit() != suit) {
            switch (suit) {
               case 1:
                  if ((d.getClubCount()) > (cASBRes.getClubCnt())) {
                     animateSentCard(suit, cASBRes.getClubCnt(), false);
                  }
                  break;
               case 2:
                  if ((d.getDiamondCount()) > (cASBRes.getDiamondCnt())) {
                     animateSentCard(suit, cASBRes.getDiamondCnt(), false);
                  }
                  break;
               case 3:
                  if ((d.getHeartCount()) > (cASBRes.getHeartCnt())) {
                     animateSentCard(suit, cASBRes.getHeartCnt(), false);
                  }
                  break;
               case 4:
                  if ((d.getSpadeCount()) > (cASBRes.getSpadeCnt())) {
                     animateSentCard(suit, cASBRes.getSpadeCnt(), false);
                  }
                  break;
               default:
                  break;
            }
         }
         suit++;
      }
   }

   /**
    * Locks both tabs, the info icon, both collect click targets and the host's buttons;
    * enableInteraction reverses exactly this set.
    */
   public void disableInteraction() {
      sendGiftButton.a(Touchable.disabled);
      requestGiftButton.a(Touchable.disabled);
      infoIconButton.a(Touchable.disabled);
      host.disableButtons();
      cardButton.a(Touchable.disabled);
      collectBg.a(Touchable.disabled);
   }

   /**
    * Called from the collect button when the nuj bonus is collected.
    */
   private void enableInteraction() {
      sendGiftButton.a(Touchable.enabled);
      requestGiftButton.a(Touchable.enabled);
      infoIconButton.a(Touchable.enabled);
      host.enableButtons();
      cardButton.a(Touchable.enabled);
      collectBg.a(Touchable.enabled);
   }

   /**
    * Does nothing on the Send tab, so no list rebuild happens.
    */
   public void resetToSendTab() {
      if (currentTab == GiftTab.REQUEST_GIFT) {
         currentTab = GiftTab.SEND_GIFT;
         refreshTabContent();
      }
   }
}
