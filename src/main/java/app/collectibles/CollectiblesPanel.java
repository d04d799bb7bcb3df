/*
 * Builds and runs a scene2d panel for gifting suit cards, with two tabs. The Send Gift tab lists
 * friends to send cards to, and the Request Gift tab lists friends to ask for cards. The panel
 * also has a row of three suit counts and a bottom bar for collecting cards that friends have
 * sent. The constructor stores the host screen, tween manager and atlas, then refresh reads
 * collectible data from GlobalData and SocialState and builds the widgets in a fixed order. Taps
 * send requests through MessageHandler, and the replies arrive through the public on* methods,
 * which update badges, change flags on entries in friendCards and rebuild the visible list.
 * Animations share one TweenManager, and the flags canSend, panelBusy and panelPending control
 * when the collect bar's strip opens and closes.
 */
package app.collectibles;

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
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.CollectAndSendBackRes;
import app.message.CollectPlayerDetReq;
import app.message.CollectPlayerDetResponse;
import app.message.CollectNujBonus;
import app.message.CollectibleDetail;
import app.message.CtsAppInviteDetails;
import app.message.CtsButtonRequest;
import app.message.CtsButtonResponse;
import app.message.CtsCollectAndSentBackReq;
import app.message.CtsInviteUpdates;
import app.message.GetCollectiblesRes;
import app.messaging.MessageHandler;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.TextureDownloadTask;

/**
 * Being a Group, the whole panel moves and hides as one actor. Children use its local coordinates,
 * with y growing upward from the collect bar near y 4 to the tabs near y 437.
 */
public class CollectiblesPanel extends Group {

	private Group cardsRow;
	private Group clubSlot;
	private Group diamondSlot;
	private Group spadeSlot;
	/**
	 * Count labels of the first, second and third suit slot. Which suit each one counts depends on
	 * the target suit chosen in updateSuitIcons.
	 */
	private Label countOne;
	private Label countTwo;
	private Label countThree;
	/**
	 * Thin strip laid just above belowLine and drawn over the bottom edge of the list.
	 */
	Image darkBg;

	private Group collectBar;
	private Image collectBarBackground;
	private Group friendBadge;
	private Label friendBadgeLabel;
	public Group collectGroup;
	private Button collectButton;
	private Label collectButtonLabel;
	private Label infoIcon;

	// suit icons of the three card slots and of the collect bar
	private Image iconOne;
	private Image iconTwo;
	private Image iconThree;
	private Image iconFour;

	private Group requestAllGroup;
	private Button requestAllButton;
	private Label requestAllLabel;

	/**
	 * The player's collectible state, taken from SocialState. Most builders read it, so refresh
	 * assigns it before building anything. The collect button reloads it on every tap.
	 */
	private CollectibleDetail giftCard;
	/**
	 * Raw list of CtsAppInviteDetails. Entries with msgType 1 become request rows and entries with
	 * msgType 2 become send rows. isStatus marks an entry the count helpers still treat as
	 * available. It stays null until a refresh finds a non-empty list.
	 */
	private ArrayList friendCards;

	private Group giftTabSend;
	public Group giftTabRequest;
	private Group sendBadge;
	private Label sendBadgeLabel;
	private Image sendTabActive;
	private Image sendTabInactive;
	private Image requestTabActive;
	private Image requestTabInactive;

	/**
	 * Strip that slides up out of the collect bar to show sent-back cards. It is the only content
	 * of sendTable inside sendScroll.
	 */
	private CollectStrip friendPanel;
	Image belowLine;
	AnimatedImage sheenActor;
	private Image secondRowBg;

	// suit ids shown in the first, second and third card slot
	private int clubIndex;
	private int diamondIndex;
	private int spadeIndex;

	private Group addFriendsGroup;
	private Group inviteGroup;
	private Button inviteButton;
	private Button cardInfoButton;
	Group selectedCountGroup;
	private FriendsInvitePanel loadingPanel;
	public Group extraCardsGroup;
	private Image glowImage;
	private Group infoRow;
	private Button infoRowButton;

	/**
	 * Base size of both scroll panes. Each list's height is panelHeight minus fixed header and
	 * footer bands.
	 */
	float panelWidth;
	float panelHeight;
	/**
	 * Holds the rows of whichever tab is active, because both populate methods clear and refill
	 * it. sendTable only ever receives friendPanel.
	 */
	Table requestTable;
	Table sendTable;
	ScrollPane.ScrollPaneStyle scrollStyle;
	ScrollPane requestScroll;
	ScrollPane sendScroll;

	private CollectiblesScreen host;
	/**
	 * True when a tap on the collect-bar card may ask the server for sender details. The request
	 * clears it, and it is set again once showFriendPanel's slide ends.
	 */
	private boolean canSend;
	private GiftTab tab;
	private TextureAtlas atlas;
	/**
	 * RequestCard rows built by the last populateRequestList, so disableRequestAll can grey each
	 * of them. populateSendList leaves this list untouched.
	 */
	private List rowActors;
	/**
	 * panelBusy blocks a second showFriendPanel until revealFriendPanel clears it. panelPending
	 * becomes true when the reveal slide ends, and it lets the next bar tap close the strip.
	 */
	boolean panelBusy;
	boolean panelPending;
	private Skin skin;
	private TweenManager tweenManager;

	/**
	 * The fields are set before refresh because its builders read skin, atlas (for the sheen) and
	 * tweenManager (for send rows). Request rows sit at the top of their table, while the send
	 * table keeps its content at the bottom.
	 */
	public CollectiblesPanel(CollectiblesScreen collectiblesScreen,
			TweenManager tweenManager, TextureAtlas atlas) {
		panelWidth = 469.92f;
		panelHeight = 475.2f;
		requestTable = new Table();
		sendTable = new Table();
		scrollStyle = new ScrollPane.ScrollPaneStyle();
		requestScroll = new ScrollPane(requestTable, scrollStyle);
		sendScroll = new ScrollPane(sendTable, scrollStyle);
		host = null;
		canSend = true;
		tab = GiftTab.SEND_GIFT;
		this.atlas = null;
		rowActors = new ArrayList();
		panelBusy = false;
		panelPending = false;
		skin = GameState.getSkin();
		host = collectiblesScreen;
		this.tweenManager = tweenManager;
		requestTable.align(Align.top);
		sendTable.align(Align.bottom);
		this.atlas = atlas;
		refresh();
	}

	/**
	 * Builds the bottom bar at (8, 4), which holds the target-suit card, the friend badge, the
	 * message label and the collect button. The card button and the bar background both call
	 * onCardTapped, so a tap on either starts the same flow. updateSuitIcons later redraws
	 * iconFour, so it must run after this method.
	 */
	private void buildCollectBar() {
		collectBar = new Group();
		collectBar.setPosition(8f, 4f);
		addActor(collectBar);

		collectBarBackground = new Image(
				skin.getDrawable("collectibles_Collect_bg"));
		collectBarBackground.setSize(452.10f, 66.660f);
		collectBar.setSize(collectBarBackground.getWidth(),
				collectBarBackground.getHeight());
		collectBar.addActor(collectBarBackground);

		cardInfoButton = GameHelper.createCustomButton("collectibles_Card-button_default",
				"collectibles_Card-button_Highlight", skin);
		cardInfoButton.setSize(47.52f, 60.06f);
		cardInfoButton.setPosition(4, 3);
		Image cardShadow = new Image(skin.getDrawable("collectibles_game_card_bg"));
		cardShadow.setSize(29.70f, 41.58f);
		// Centres the shadow on the card button, then moves it 4 right and 4 up to match the
		// button's offset inside the bar: x = 23.76 - 14.85 + 4 = 12.91 and y = 30.03 - 20.79 + 4
		// = 13.24.
		cardShadow.setPosition(cardInfoButton.getWidth() / 2 - cardShadow.getWidth() / 2 + 4,
				cardInfoButton.getHeight() / 2 - cardShadow.getHeight() / 2 + 4);
		collectBar.addActor(cardShadow);

		iconFour = new Image(skin.getDrawable(SocialState.getInstance().getCollectibleIconName(giftCard.getTargetSuit())));
		iconFour.setSize(25.300001f, 25.300001f);
		iconFour.setPosition(cardInfoButton.getWidth() / 2 - iconFour.getWidth() / 2 + 4,
				cardInfoButton.getHeight() / 2 - iconFour.getHeight() / 2 + 2);
		collectBar.addActor(iconFour);
		cardInfoButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent ev, float x, float y) {
				onCardTapped();
			}
		});

		collectBarBackground.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent ev, float x, float y) {
				onCardTapped();
			}
		});

		collectBar.addActor(cardInfoButton);

		// The badge and the message label are added before collectGroup, so the collect button
		// draws on top of them.
		buildFriendBadge();
		showFriendCount(giftCard.getCollectCount());
		buildCollectButton();

		// The bar shows when friend entries exist or getNujSeen is false. With no entries and the
		// flag already seen, the bar stays hidden.
		if (friendCards != null || !giftCard.getNujSeen()) {
			collectBar.setVisible(true);
		} else {
			collectBar.setVisible(false);
		}

	}

	/**
	 * Builds the collect button at x 319 in the bar. A tap reloads giftCard. While getNujSeen is
	 * false, the tap sends CollectNujBonus, re-enables the tabs, bar and host buttons, marks
	 * SocialState online and hides the host's tip popup; otherwise it sends
	 * CtsCollectAndSentBackReq. In both cases the button is disabled until updateFriendBadge or
	 * another caller runs enableCollect.
	 */
	private void buildCollectButton() {
		collectGroup = new Group();
		collectGroup.setSize(130.02f, 60.72f);
		collectGroup.setPosition(319f, -1f);
		collectBar.addActor(collectGroup);

		collectButton = new Button();
		ButtonStyle btnStyle = new ButtonStyle();
		btnStyle.disabled = skin.getDrawable("collectibles_Disabled-button_Collect-and-send-back");
		btnStyle.up = skin.getDrawable("collectibles_Collectandsend_button_default");
		btnStyle.down = skin.getDrawable("collectibles_Collectandsend_button_Highlight");
		collectButton.setStyle(btnStyle);
		collectButton.setSize(collectGroup.getWidth(), collectGroup.getHeight());
		collectButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent ev, float x, float y) {
				TeenPattiGame.getInstance().refreshPopupLayer(true);
				GameHelper.playSound("button_click");
				giftCard = SocialState.getInstance().getPlayer();
				if (giftCard != null && !giftCard.getNujSeen()) {
					enableSendButtons();
					SocialState.getInstance().setOnline(true);
					CollectNujBonus ctsCollectAndSendBackReq = new CollectNujBonus(
							-1L, GlobalData.getInstance().getPlayerId());
					MessageHandler.peekInstance().sendMessage(ctsCollectAndSendBackReq);
					host.tipPopup.setVisible(false);
				} else {
					CtsCollectAndSentBackReq ctsCollectAndSentBackReq = new CtsCollectAndSentBackReq(
							-1L, GlobalData.getInstance().getPlayerId());
					MessageHandler.peekInstance().sendMessage(
							ctsCollectAndSentBackReq);
				}
				disableCollect();
			}
		});
		collectGroup.addActor(collectButton);

		// The sheen is built before the enable or disable call at the end of this method, because
		// disableCollect uses sheenActor directly.
		buildSheen();

		LabelStyle labelStyle = new LabelStyle(
				GamePlayScreen.dealerSeatGroupThree.getFont(), Color.valueOf("fbe438"));
		collectButtonLabel = new Label("Collect And Send Back", labelStyle);

		// While getNujSeen is false, the label is replaced with a shorter "Collect" one. In both
		// cases the style chosen here is overwritten at the end by enableCollect or
		// disableCollect, which switch to the tipPanel font in gold or grey.
		if (!giftCard.getNujSeen()) {
			LabelStyle labelStyle2 = new LabelStyle(
					GamePlayScreen.fontCaption.getFont(), Color.valueOf("fff700"));
			collectButtonLabel = new Label("Collect", labelStyle2);
		}

		collectButtonLabel.setWidth(120f);
		collectButtonLabel.setWrap(true);
		collectButtonLabel.setTouchable(Touchable.disabled);
		collectButtonLabel.setAlignment(Align.center);
		// Centred on the button, then raised 5 so the wrapped text sits in the button's upper
		// area.
		collectButtonLabel.setPosition(
				collectButton.getWidth() / 2 - collectButtonLabel.getWidth() / 2,
				collectButton.getHeight() / 2 - collectButtonLabel.getHeight() / 2 + 5);
		collectGroup.addActor(collectButtonLabel);

		// The button is disabled only when the count is zero or less and getNujSeen is true. Any
		// positive count, or an unseen flag, enables it.
		if (giftCard.getCollectCount() <= 0 && giftCard.getNujSeen()) {
			disableCollect();
		} else {
			enableCollect();
		}
	}

	/**
	 * Creates the bar's message label and picks one of three texts. A positive getCollectCount
	 * gives a pluralised count of received cards, otherwise the label shows a prompt to request
	 * cards, and a centred gift notice replaces both while getNujSeen is false. For example, a
	 * count of 1 reads "1 card of" and a count of 4 reads "4 cards of".
	 */
	private void showFriendCount(int friendCnt) {
		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);
		infoIcon = new Label("Yay! Your friends have sent you \n" + friendCnt + " cards of "
				+ SocialState.getInstance().getSuitName(SocialState.getInstance().getTargetSuit())
				+ "!", labelStyle);
		infoIcon.setTouchable(Touchable.disabled);
		infoIcon.setAlignment(Align.left);
		infoIcon.setPosition(60f, 15f);
		collectBar.addActor(infoIcon);

		if (giftCard.getCollectCount() > 0) {
			String cardTxt = "card";
			if (friendCnt != 1) {
				cardTxt = "cards";
			}
			infoIcon.setText("Yay! Your friends have sent you \n" + friendCnt + " " + cardTxt
					+ " of " + SocialState.getInstance().getSuitName(SocialState.getInstance().getTargetSuit())
					+ "!");
		} else {
			infoIcon.setText("Oh no! No cards from Friends here.\nRequest them now!");
		}


		if (!giftCard.getNujSeen()) {
			infoIcon.setAlignment(Align.center);
			infoIcon.setText("Gift waiting for you.");
		}
	}

	/**
	 * Count badge at (33, 43), over the card button's top-right corner. A count of 0 or less hides
	 * it, and a count above 99 shows "99+", so 150 reads "99+". While getNujSeen is false it shows
	 * "1" and is visible whatever the count.
	 */
	private void buildFriendBadge() {
		friendBadge = new Group();
		friendBadge.setSize(29.04f, 31.68f);
		friendBadge.setPosition(33f, 43f);
		collectBar.addActor(friendBadge);

		Image badgeBackground = new Image(skin.getDrawable("collectibles_Notification_bg"));
		badgeBackground.setSize(22f, 24f);
		friendBadge.addActor(badgeBackground);

		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
		friendBadgeLabel = new Label(giftCard.getCollectCount() + "", labelStyle);
		friendBadgeLabel.setTouchable(Touchable.disabled);
		friendBadgeLabel.setSize(badgeBackground.getWidth(), badgeBackground.getHeight());
		friendBadgeLabel.setAlignment(Align.center);
		friendBadgeLabel.setPosition(0, 2);
		friendBadge.addActor(friendBadgeLabel);

		if (giftCard.getCollectCount() <= 0) {
			friendBadge.setVisible(false);
		} else if (giftCard.getCollectCount() > 99) {
			friendBadgeLabel.setText("99+");
		} else {
			friendBadge.setVisible(true);
		}

		if (!giftCard.getNujSeen()) {
			friendBadgeLabel.setText("1");
			friendBadge.setVisible(true);
		}

	}

	/**
	 * Placed directly under the tabs at y = 436.92 - 67.32 = 369.6, so giftTabSend must already
	 * exist.
	 */
	private void buildSecondRowBg() {
		secondRowBg = new Image(skin.getDrawable("collectibles_2nd-row-bg"));
		secondRowBg.setSize(469.92f, 67.32f);
		secondRowBg.setPosition(-5, giftTabSend.getY() - secondRowBg.getHeight());
		addActor(secondRowBg);
	}

	/**
	 * Header band for the Send tab, at the same place and size as secondRowBg and addFriendsGroup.
	 * refreshTab shows this band or addFriendsGroup, one at a time.
	 */
	private void buildExtraCardsGroup() {
		extraCardsGroup = new Group();
		extraCardsGroup.setSize(secondRowBg.getWidth(),
				secondRowBg.getHeight());
		extraCardsGroup.setPosition(-5, giftTabSend.getY()
				- extraCardsGroup.getHeight());
		addActor(extraCardsGroup);

		glowImage = new Image(
				skin.getDrawable("collectibles_extra_cards_group_glow"));
		// The next line overrides the width to 469.92 + 8 = 477.92. Alpha starts at 0, so the glow
		// stays invisible until animateSentCard tweens it.
		glowImage.setSize(495.66003f, 71.94f);
		glowImage.setWidth(extraCardsGroup.getWidth() + 8f);
		extraCardsGroup.addActor(glowImage);
		glowImage.setPosition(5, 0f);
		glowImage.setColor(1f, 1f, 1f, 0);

		buildInfoRow();
		buildCardsRow();

	}

	/**
	 * Info line of the Send header. The button shows a host tip and sends a "TappedSendInfo"
	 * tracking event with the player's rank.
	 */
	private void buildInfoRow() {
		infoRow = new Group();
		infoRow.setPosition(50, 17f);
		extraCardsGroup.addActor(infoRow);

		infoRowButton = GameHelper.createCustomButton("collectibles_info_icon", "collectibles_info_icon_over",
				skin);
		infoRowButton.setSize(22.44f, 21.78f);
		infoRowButton.setPosition(0, 17f);
		infoRowButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent ev, float x, float y) {
				GameHelper.playSound("button_click");
				host.showTip(5, true);
				Map<String, String> trackingParams = new HashMap<String, String>();
				trackingParams.put("n", "TappedSendInfo");
				trackingParams.put("v", SocialState.getInstance().getRank()
						+ "");
				TrackingUtility.sendMap(trackingParams);
			}
		});
		infoRow.addActor(infoRowButton);

		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.fontRegular.getFont(),
				Color.YELLOW);
		Label infoRowHeader = new Label("Extra Cards for Friends", labelStyle);
		infoRowHeader.setTouchable(Touchable.disabled);
		infoRowHeader.setAlignment(Align.center);
		infoRowHeader.setPosition(infoRowButton.getX()
				+ infoRowButton.getWidth() + 2f, infoRowButton.getY() + 2f);
		infoRow.addActor(infoRowHeader);

		LabelStyle labelStyle2 = new LabelStyle(GamePlayScreen.fontLarge.getFont(),
				Color.WHITE);
		Label infoRowSubtext = new Label("(Send and help your friends)", labelStyle2);
		infoRowSubtext.setTouchable(Touchable.disabled);
		infoRowSubtext.setAlignment(Align.center);
		infoRowSubtext.setPosition(infoRowButton.getX() + 20f, 0f);
		infoRow.addActor(infoRowSubtext);

	}

	/**
	 * The slots are built left to right because each slot's x depends on the one before it.
	 */
	private void buildCardsRow() {
		cardsRow = new Group();
		cardsRow.setPosition(260f, 12f);
		extraCardsGroup.addActor(cardsRow);

		buildClubSlot();
		buildDiamondSlot();
		buildSpadeSlot();
	}

	/**
	 * Header band for the Request tab, built at the same spot as extraCardsGroup, holding the
	 * add-friends text and the Invite button.
	 */
	private void buildAddFriendsGroup() {
		addFriendsGroup = new Group();
		addFriendsGroup.setSize(secondRowBg.getWidth(),
				secondRowBg.getHeight());
		addFriendsGroup.setPosition(-5, giftTabSend.getY()
				- addFriendsGroup.getHeight());
		addActor(addFriendsGroup);

		buildAddFriendsLabels();
		buildInviteRow();
	}

	private void buildAddFriendsLabels() {
		LabelStyle labelStyle = new LabelStyle(
				GamePlayScreen.fontFaint.getFont(), Color.WHITE);
		Label addFriendLabel = new Label("Add Friends", labelStyle);
		addFriendLabel.setTouchable(Touchable.disabled);
		addFriendLabel.setAlignment(Align.center);
		addFriendLabel.setPosition(30f, 33f);
		addFriendsGroup.addActor(addFriendLabel);

		LabelStyle labelStyle2 = new LabelStyle(GamePlayScreen.fontBold.getFont(),
				Color.YELLOW);
		Label bottomLabel = new Label("More friends means more suit cards!",
				labelStyle2);
		bottomLabel.setTouchable(Touchable.disabled);
		bottomLabel.setAlignment(Align.center);
		bottomLabel.setPosition(30f, 14f);
		addFriendsGroup.addActor(bottomLabel);
	}

	/**
	 * The Invite button hides the friends widgets and opens the friends tab at "navAddFriends".
	 * Its st3 tracking value joins targetCount, count, targetSuit and targetCount with
	 * underscores, so 10, 3 and 2 give "10_3_2_10".
	 */
	private void buildInviteRow() {
		inviteGroup = new Group();
		inviteGroup.setSize(116.82001f, 45.54f);
		inviteGroup.setPosition(324f, 9.240001f);
		addFriendsGroup.addActor(inviteGroup);

		inviteButton = GameHelper.createCustomButton("collectibles_Send-all-and-request-all_button_default",
				"collectibles_Send-all-and-request-all_button_Highlight", skin);
		inviteButton.setSize(inviteGroup.getWidth(), inviteGroup.getHeight());
		inviteButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent ev, float x, float y) {
				GameHelper.playSound("button_click");
				FriendsInfraManager.getInstance().hideWidgets();
				FriendsInfraManager.getInstance().openFriendsInfraTab("navAddFriends", null, false);
				Map<String, String> trackingParams = new HashMap<String, String>();
				trackingParams.put("st1", "0");
				trackingParams.put("st3", SocialState.getInstance().getTargetCount() +
						"_" + SocialState.getInstance().getCount() + "_" +
						SocialState.getInstance().getTargetSuit() + "_" +
						SocialState.getInstance().getTargetCount());
				trackingParams.put("n", "ClickedCollectiblesInvite");
				TrackingUtility.sendMap(trackingParams);
			}
		});
		inviteGroup.addActor(inviteButton);

		LabelStyle inviteLabelStyle = new LabelStyle(
				GamePlayScreen.font17Alt.getFont(), Color.valueOf("FEBB36"));
		Label inviteLabel = new Label("Invite", inviteLabelStyle);
		inviteLabel.setTouchable(Touchable.disabled);
		inviteLabel.setAlignment(Align.center);
		inviteLabel.setPosition(30f, 15f);
		inviteGroup.addActor(inviteLabel);

	}

	/**
	 * Placed 10 to the right of the send tab at x = 5 + 128.04 + 10 = 143.04, on the same y. The
	 * inactive image is dropped by 2 so the inactive tab sits lower.
	 */
	private void buildRequestGiftButton() {
		giftTabRequest = new Group();
		giftTabRequest.setSize(128.04001f, 34.98f);
		giftTabRequest.setPosition(giftTabSend.getX()
				+ giftTabSend.getWidth() + 10f, giftTabSend.getY());
		giftTabRequest.setName("reqGiftBtn");
		addActor(giftTabRequest);

		requestTabInactive = new Image(skin.getDrawable("collectibles_top_button_deactive"));
		requestTabInactive.setSize(124.08f, 33.66f);
		requestTabInactive.setPosition(0, -2);
		giftTabRequest.addActor(requestTabInactive);

		requestTabActive = new Image(skin.getDrawable("collectibles_top_button_active"));
		requestTabActive.setSize(giftTabRequest.getWidth(),
				giftTabRequest.getHeight());
		giftTabRequest.addActor(requestTabActive);

		giftTabRequest.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent ev, float x, float y) {

				// Tapping the tab already shown does nothing, so there is no list rebuild and no
				// tracking event.
				if (tab == GiftTab.REQUEST_GIFT) {
					return;
				}
				GameHelper.playSound("button_click");
				tab = GiftTab.REQUEST_GIFT;
				refreshTab();

				Map<String, String> trackingParams = new HashMap<String, String>();
				trackingParams.put("st1", SocialState.getInstance()
						.getStateKey() + "");
				trackingParams.put("st3", countRequestableCards() + "");
				trackingParams.put("n", "ClickedRequestTab");
				TrackingUtility.sendMap(trackingParams);
			}
		});

		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.fontRegular.getFont(),
				Color.WHITE);
		Label reqGiftLabel = new Label("Request Gift", labelStyle);
		reqGiftLabel.setName("reqGiftTxt");
		reqGiftLabel.setTouchable(Touchable.disabled);
		reqGiftLabel.setAlignment(Align.center);
		// Centred with giftTabSend's width, which equals this group's width of 128.04.
		reqGiftLabel.setPosition(giftTabSend.getWidth() / 2
				- reqGiftLabel.getWidth() / 2, 5f);
		giftTabRequest.addActor(reqGiftLabel);
	}

	/**
	 * Placed 44 below the header band: y = 369.6 - 44 = 325.6, so addFriendsGroup must exist
	 * first. A tap sends a CtsButtonRequest with the player id in both id fields and type 3, greys
	 * the button and every row in rowActors, and tracks the number of requestable entries.
	 */
	private void buildRequestAllButton() {
		requestAllGroup = new Group();
		requestAllGroup.setSize(116.82001f, 45.54f);
		requestAllGroup.setPosition(340f,
				addFriendsGroup.getY() - 44f);
		addActor(requestAllGroup);

		requestAllButton = new Button();
		ButtonStyle style = new ButtonStyle();
		style.disabled = skin.getDrawable("collectibles_Disabled-button_send-all-and-request-all");
		style.up = skin.getDrawable("collectibles_Send-all-and-request-all_button_default");
		style.down = skin.getDrawable("collectibles_Send-all-and-request-all_button_Highlight");
		requestAllButton.setStyle(style);
		requestAllButton.setSize(requestAllGroup.getWidth(),
				requestAllGroup.getHeight());
		requestAllButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent ev, float x, float y) {
				TeenPattiGame.getInstance().refreshPopupLayer(true);
				GameHelper.playSound("button_click");
				CtsButtonRequest ctsButtonRequest = new CtsButtonRequest(-1L,
						GlobalData.getInstance().getPlayerId(),
						GlobalData.getInstance().getPlayerId(), -1L, 3, "NA");
				MessageHandler.peekInstance().sendMessage(ctsButtonRequest);
				disableRequestAll();
				Map<String, String> trackingParams = new HashMap<String, String>();
				trackingParams.put("st1", SocialState.getInstance()
						.getStateKey() + "");
				trackingParams.put("st3", SocialState.getInstance()
						.getTargetSuit() + "");
				trackingParams.put("n", "ClickedRequestAll");
				trackingParams.put("v", countRequestableCards() + "");
				TrackingUtility.sendMap(trackingParams);
			}
		});
		requestAllGroup.addActor(requestAllButton);

		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.tipPanel.getFont(),
				Color.valueOf("FEBB36"));
		requestAllLabel = new Label("Request All", labelStyle);
		requestAllLabel.setTouchable(Touchable.disabled);
		requestAllLabel.setAlignment(Align.center);
		requestAllLabel.setPosition(9f, 17f);
		requestAllGroup.addActor(requestAllLabel);
	}

	/**
	 * Sits directly on top of belowLine at y = 73 + 1.32 = 74.32, so buildBelowLine must run
	 * first.
	 */
	private void buildDarkBg() {
		darkBg = new Image(skin.getDrawable("collectibles_Dark_bg"));
		darkBg.setSize(462.66f, 21.12f);
		darkBg.setPosition(3f, belowLine.getY() + belowLine.getHeight());
		addActor(darkBg);
	}

	/**
	 * Top-left tab at (5, 436.92). The second tab and both header bands are placed relative to it,
	 * so refresh builds it first.
	 */
	private void buildSendGiftButton() {
		giftTabSend = new Group();
		giftTabSend.setSize(128.04001f, 34.98f);
		giftTabSend.setPosition(5f, 436.92f);
		giftTabSend.setName("sendGiftBtn");
		addActor(giftTabSend);

		sendTabInactive = new Image(skin.getDrawable("collectibles_top_button_deactive"));
		sendTabInactive.setSize(124.08f, 33.66f);
		sendTabInactive.setPosition(0, 0);
		giftTabSend.addActor(sendTabInactive);

		sendTabActive = new Image(skin.getDrawable("collectibles_top_button_active"));
		sendTabActive.setSize(giftTabSend.getWidth(),
				giftTabSend.getHeight());
		giftTabSend.addActor(sendTabActive);

		giftTabSend.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent ev, float x, float y) {
				if (tab == GiftTab.SEND_GIFT) {
					return;
				}
				GameHelper.playSound("button_click");
				tab = GiftTab.SEND_GIFT;
				refreshTab();

				Map<String, String> trackingParams = new HashMap<String, String>();
				trackingParams.put("st1", SocialState.getInstance()
						.getStateKey() + "");
				trackingParams.put("st3", countSendableCards() + "");
				trackingParams.put("n", "ClickedSendTab");
				TrackingUtility.sendMap(trackingParams);
			}
		});

		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.fontRegular.getFont(),
				Color.WHITE);
		Label sendGiftLabel = new Label("Send Gift", labelStyle);
		sendGiftLabel.setName("sendGiftTxt");
		sendGiftLabel.pack();
		sendGiftLabel.setTouchable(Touchable.disabled);
		sendGiftLabel.setAlignment(Align.center);
		// With a pending send count, the label moves left to x 20 to leave room for the badge at x
		// 99; otherwise it is centred.
		if (giftCard.getSendCount() > 0) {
			sendGiftLabel.setPosition(20f, 5f);
		} else {
			sendGiftLabel.setPosition(giftTabSend.getWidth() / 2
					- sendGiftLabel.getWidth() / 2, 5f);
		}
		giftTabSend.addActor(sendGiftLabel);

		buildSendBadge();
	}

	/**
	 * Badge on the send tab showing giftCard's send count. It is hidden when that count is 0 or
	 * less.
	 */
	private void buildSendBadge() {
		sendBadge = new Group();
		sendBadge.setSize(29.04f, 31.68f);
		sendBadge.setPosition(99f, 7f);
		giftTabSend.addActor(sendBadge);

		Image badgeBg = new Image(
				skin.getDrawable("collectibles_Notification_bg"));
		badgeBg.setSize(29.04f, 31.68f);
		sendBadge.addActor(badgeBg);

		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.fontLarge.getFont(),
				Color.WHITE);
		sendBadgeLabel = new Label(giftCard.getSendCount() + "", labelStyle);
		sendBadgeLabel.setTouchable(Touchable.disabled);
		sendBadgeLabel.setSize(badgeBg.getWidth(), badgeBg.getHeight());
		sendBadgeLabel.setAlignment(Align.center);
		sendBadgeLabel.setPosition(0, 2);
		sendBadge.addActor(sendBadgeLabel);

		if (giftCard.getSendCount() > 0) {
			sendBadge.setVisible(true);
		} else {
			sendBadge.setVisible(false);
		}

	}

	/**
	 * Creates friendPanel once, as the only cell of sendTable inside a full-size sendScroll raised
	 * by 7. The strip starts hidden and revealFriendPanel shows it. Later calls change nothing.
	 */
	private void ensureFriendPanel() {
		if (friendPanel == null) {
			friendPanel = new CollectStrip(this);
			sendTable.clear();

			sendScroll.setSize(panelWidth, panelHeight);
			sendScroll.setPosition(0, 7f);

			sendTable.add(friendPanel);
			friendPanel.setVisible(false);
		}
	}

	/**
	 * Applies the current tab again: it calls TextureDownloadTask.shutdown, swaps the tab images
	 * and header bands, and rebuilds the shared list. Tab taps, switchToSend and refresh call it.
	 */
	private void refreshTab() {

		TextureDownloadTask.shutdown();
		updateGiftTabImages();

		if (tab == GiftTab.REQUEST_GIFT) {
			addFriendsGroup.setVisible(true);
			extraCardsGroup.setVisible(false);
			populateRequestList();
		} else {
			addFriendsGroup.setVisible(false);
			extraCardsGroup.setVisible(true);
			populateSendList();
		}
	}

	private void updateGiftTabImages() {
		if (tab == GiftTab.REQUEST_GIFT) {
			requestTabActive.setVisible(true);
			requestTabInactive.setVisible(false);
			sendTabActive.setVisible(false);
			sendTabInactive.setVisible(true);
		} else {
			sendTabActive.setVisible(true);
			sendTabInactive.setVisible(false);
			requestTabActive.setVisible(false);
			requestTabInactive.setVisible(true);
		}
	}

	/**
	 * Greys the Request All label (9f99a3), blocks taps on it, and disables each request row from
	 * the last populateRequestList.
	 */
	private void disableRequestAll() {

		requestAllButton.setDisabled(true);
		requestAllButton.setTouchable(Touchable.disabled);
		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.tipPanel.getFont(),
				Color.valueOf("9f99a3"));
		requestAllLabel.setStyle(labelStyle);

		for (RequestCard item : (List<RequestCard>) rowActors)
			item.disableRequest();

	}

	/**
	 * Reverses disableSendButtons step for step, including the host's buttons.
	 */
	private void enableSendButtons() {
		giftTabSend.setTouchable(Touchable.enabled);
		giftTabRequest.setTouchable(Touchable.enabled);
		infoRowButton.setTouchable(Touchable.enabled);
		host.enableButtons();
		cardInfoButton.setTouchable(Touchable.enabled);
		collectBarBackground.setTouchable(Touchable.enabled);
	}

	private void enableRequestAll() {
		requestAllButton.setDisabled(false);
		requestAllButton.setTouchable(Touchable.enabled);
		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.tipPanel.getFont(),
				Color.valueOf("FEBB36"));
		requestAllLabel.setStyle(labelStyle);
	}

	/**
	 * Counts entries with status true and msgType 1. For entries (1, true), (1, false) and (2,
	 * true) it returns 1, and countSendableCards returns 1 for the msgType 2 entry.
	 */
	private int countRequestableCards() {
		int availSlots = 0;
		if (friendCards != null) {
			for (CtsAppInviteDetails fr : (ArrayList<CtsAppInviteDetails>) friendCards) {
				if (fr.isStatus() && fr.getMsgType() == 1) {
					availSlots++;
				}
			}
		}

		return availSlots;
	}

	private int countSendableCards() {
		int availSlots = 0;
		if (friendCards != null) {
			for (CtsAppInviteDetails fr : (ArrayList<CtsAppInviteDetails>) friendCards) {
				if (fr.isStatus() && fr.getMsgType() == 2) {
					availSlots++;
				}
			}
		}

		return availSlots;
	}

	/**
	 * Maps a suit id to the slot showing it, using the ids updateSuitIcons stored. With target
	 * suit 2 the ids are 1, 3 and 4, so suit 3 maps to the second slot. An id matching no slot
	 * returns a new empty Group that holds no "countLabelGrp".
	 */
	private Group slotForSuit(int suit) {
		Group slot = new Group();
		if (suit == clubIndex) {
			slot = clubSlot;
		} else if (suit == diamondIndex) {
			slot = diamondSlot;
		} else if (suit == spadeIndex) {
			slot = spadeSlot;
		}
		return slot;
	}

	/**
	 * Two-step toggle for the collect-bar strip. With canSend set, the tap asks the server for
	 * sender details and clears canSend. After revealFriendPanel's slide ends, panelPending lets
	 * the next tap slide the strip away. Taps in between only play the click sound.
	 */
	private void onCardTapped() {
		GameHelper.playSound("button_click");
		if (canSend) {
			CollectPlayerDetReq collectPlayerDetReq = new CollectPlayerDetReq(
					-1L, GlobalData.getInstance().getPlayerId());
			MessageHandler.peekInstance().sendMessage(collectPlayerDetReq);
			canSend = false;
		} else if (panelPending) {
			panelPending = false;
			showFriendPanel(0);
		}
	}

	/**
	 * Puts the three suits other than the target suit into the slots in club, diamond, hearts,
	 * spade order. It records each slot's suit id for slotForSuit and shows the target suit on the
	 * collect bar. For example, target 3 fills the slots with club, diamond and spade, with ids 1,
	 * 2 and 4.
	 */
	private void updateSuitIcons() {
		// With no data, or with target suit 0, the slots keep their build-time icons and
		// placeholder counts.
		if (this.giftCard == null || this.giftCard.getTargetSuit() == 0) return;

		// suit ids: 1 club, 2 diamond, 3 hearts, 4 spade; the target suit goes to the collect bar
		switch (this.giftCard.getTargetSuit()) {
		case 1:
			iconOne.setDrawable(skin.getDrawable("collectibles_Diamond"));
			countOne.setText(this.giftCard.getDiamondCount() + "");
			clubIndex = 2;
			iconTwo.setDrawable(skin.getDrawable("collectibles_Hearts"));
			countTwo.setText(this.giftCard.getHeartCount() + "");
			diamondIndex = 3;
			iconThree.setDrawable(skin.getDrawable("collectibles_Spade"));
			countThree.setText(this.giftCard.getSpadeCount() + "");
			spadeIndex = 4;
			iconFour.setDrawable(skin.getDrawable("collectibles_Club"));
			break;
		case 2:
			iconOne.setDrawable(skin.getDrawable("collectibles_Club"));
			countOne.setText(this.giftCard.getClubCount() + "");
			clubIndex = 1;
			iconTwo.setDrawable(skin.getDrawable("collectibles_Hearts"));
			countTwo.setText(this.giftCard.getHeartCount() + "");
			diamondIndex = 3;
			iconThree.setDrawable(skin.getDrawable("collectibles_Spade"));
			countThree.setText(this.giftCard.getSpadeCount() + "");
			spadeIndex = 4;
			iconFour.setDrawable(skin.getDrawable("collectibles_Diamond"));
			break;
		case 3:
			iconOne.setDrawable(skin.getDrawable("collectibles_Club"));
			countOne.setText(this.giftCard.getClubCount() + "");
			clubIndex = 1;
			iconTwo.setDrawable(skin.getDrawable("collectibles_Diamond"));
			countTwo.setText(this.giftCard.getDiamondCount() + "");
			diamondIndex = 2;
			iconThree.setDrawable(skin.getDrawable("collectibles_Spade"));
			countThree.setText(this.giftCard.getSpadeCount() + "");
			spadeIndex = 4;
			iconFour.setDrawable(skin.getDrawable("collectibles_Hearts"));
			break;
		case 4:
			iconOne.setDrawable(skin.getDrawable("collectibles_Club"));
			countOne.setText(this.giftCard.getClubCount() + "");
			clubIndex = 1;
			iconTwo.setDrawable(skin.getDrawable("collectibles_Diamond"));
			countTwo.setText(this.giftCard.getDiamondCount() + "");
			diamondIndex = 2;
			iconThree.setDrawable(skin.getDrawable("collectibles_Hearts"));
			countThree.setText(this.giftCard.getHeartCount() + "");
			spadeIndex = 3;
			iconFour.setDrawable(skin.getDrawable("collectibles_Spade"));
			break;
		// Any other target value refreshes icons and counts but leaves the slot ids and iconFour
		// as they were.
		default:
			iconOne.setDrawable(skin.getDrawable("collectibles_Club"));
			countOne.setText(this.giftCard.getClubCount() + "");
			iconTwo.setDrawable(skin.getDrawable("collectibles_Hearts"));
			countTwo.setText(this.giftCard.getHeartCount() + "");
			iconThree.setDrawable(skin.getDrawable("collectibles_Spade"));
			countThree.setText(this.giftCard.getSpadeCount() + "");
			break;
		}
	}

	/**
	 * Rebuilds the Request tab list. Request All is shown only when friendCards exists and is
	 * enabled only if some request entry still has status true.
	 */
	private void populateRequestList() {

		if (friendCards == null) {
			requestAllGroup.setVisible(false);

		} else {
			requestAllGroup.setVisible(true);
		}

		requestTable.clear();
		rowActors.clear();
		requestTable.padTop(0);
		requestScroll.setScrollY(0);
		// The height is 475.2 - 70 - 108 - 45 = 252.2, which is 45 shorter than the send tab's
		// list while Request All is shown.
		requestScroll.setSize(panelWidth, panelHeight - 70 - 108 - 45);
		requestScroll.setPosition(0f, 77f);

		boolean anyAvailable = false;
		if (friendCards != null && friendCards.size() > 0) {
			Iterator itr = friendCards.iterator();
			while (itr.hasNext()) {
				CtsAppInviteDetails friend = (CtsAppInviteDetails) itr.next();

				// Only msgType 1 entries get a row. Entries with status false are still listed,
				// but they do not enable Request All.
				if (friend.getMsgType() == 1) {
					RequestCard row = new RequestCard(friend, skin, this);
					requestTable.add(row).padTop(2);
					requestTable.row();
					rowActors.add(row);
					if (!anyAvailable && friend.isStatus()) {
						anyAvailable = true;
					}
				}
			}
		} else {
			// With no entries, the empty-state panel appears only when getNujSeen is true and
			// SocialState is not online.
			if (giftCard.getNujSeen()
					&& !SocialState.getInstance().isOnline()) {
				showEmptyPanel();
			}
		}

		if (anyAvailable) {
			enableRequestAll();
		} else {
			disableRequestAll();
		}
	}

	/**
	 * Rebuilds the Send tab list in the same shared table, with the Request All button hidden and
	 * the list height at 475.2 - 178 = 297.2.
	 */
	private void populateSendList() {
		requestAllGroup.setVisible(false);
		requestTable.padTop(10f);
		requestScroll.setScrollY(0f);
		requestTable.clear();
		requestScroll.setSize(panelWidth, panelHeight - 70 - 108);
		requestScroll.setPosition(0f, 77f);

		if (friendCards != null && friendCards.size() > 0) {
			Iterator itr = friendCards.iterator();
			while (itr.hasNext()) {
				CtsAppInviteDetails friend = (CtsAppInviteDetails) itr.next();
				// Every msgType 2 entry gets a SendCard row whatever its status; the shared
				// tweenManager drives the row's animations.
				if (friend.getMsgType() == 2) {
					SendCard row = new SendCard(friend, skin, tweenManager,
							this);
					requestTable.add(row).padTop(2);
					requestTable.row();
				}
			}
		} else if (giftCard.getNujSeen()
				&& !SocialState.getInstance().isOnline()) {
			showEmptyPanel();
		}
	}

	private void updateCardCounts() {
		// Reads SocialState's current player, so counts changed by applyAction in animateSentCard
		// show up here.
		CollectibleDetail collectible = SocialState.getInstance().getPlayer();

		// Same slot layout as updateSuitIcons, but keyed on getTargetSuit rather than the gift
		// card's target suit. Any other value leaves the counts unchanged.
		switch (SocialState.getInstance().getTargetSuit()) {
		case 1:
			countOne.setText(collectible.getDiamondCount() + "");
			countTwo.setText(collectible.getHeartCount() + "");
			countThree.setText(collectible.getSpadeCount() + "");
			break;
		case 2:
			countOne.setText(collectible.getClubCount() + "");
			countTwo.setText(collectible.getHeartCount() + "");
			countThree.setText(collectible.getSpadeCount() + "");
			break;
		case 3:
			countOne.setText(collectible.getClubCount() + "");
			countTwo.setText(collectible.getDiamondCount() + "");
			countThree.setText(collectible.getSpadeCount() + "");
			break;
		case 4:
			countOne.setText(collectible.getClubCount() + "");
			countTwo.setText(collectible.getDiamondCount() + "");
			countThree.setText(collectible.getHeartCount() + "");
			break;
		}
	}

	/**
	 * Updates the collect badge and message for reqCount received cards, and switches the collect
	 * button to match. For 120, the label is first set to "120", then replaced by "99+", while the
	 * message still says "120 cards".
	 */
	private void updateFriendBadge(int reqCount) {
		if (reqCount > 0) {
			friendBadge.setVisible(true);
			enableCollect();
			friendBadgeLabel.setText(reqCount + "");
			if (reqCount > 99) {
				friendBadgeLabel.setText("99+");
			}
			String cardTxt = "card";
			if (reqCount != 1) {
				cardTxt = "cards";
			}
			infoIcon.setText("Yay! Your friends have sent you \n" + reqCount
					+ " " + cardTxt + " of "
					+ SocialState.getInstance().getSuitName(SocialState.getInstance().getTargetSuit()) + "!");
		} else {
			friendBadge.setVisible(false);
			infoIcon.setText("Oh no! No cards from Friends here.\nRequest them now!");
			disableCollect();
		}

		infoIcon.setAlignment(Align.left);
	}

	/**
	 * Same badge rules for the send tab: the badge is hidden at 0 or less, shows the number from 1
	 * to 99, and shows "99+" above 99.
	 */
	private void updateSendBadge(int reqCount) {
		if (reqCount > 0) {
			sendBadge.setVisible(true);
			if (reqCount > 99) {
				sendBadgeLabel.setText("99+");
			} else {
				sendBadgeLabel.setText(reqCount + "");
			}
		} else {
			sendBadge.setVisible(false);
		}
	}

	/**
	 * Looping frame animation built from the atlas region set "collectble_collect_sheen",
	 * advancing every 0.1, sized to the collect group. It is hidden until enableCollect starts it.
	 */
	private void buildSheen() {
		sheenActor = new AnimatedImage(new AnimatedDrawable("collectble_collect_sheen",
				atlas.createSprites("collectble_collect_sheen")));
		sheenActor.getDrawable().setFrames(
				GamePlayScreen.createIndexArray(sheenActor.getDrawable().getFrameCount()), 0.1f);
		sheenActor.setTouchable(Touchable.disabled);
		sheenActor.setSize(130.02f, 60.72f);
		sheenActor.getDrawable().setLooping();
		sheenActor.setPosition(0f, 0f);
		collectGroup.addActor(sheenActor);
		sheenActor.setVisible(false);
	}

	/**
	 * Divider at y 73, just above the collect bar, whose top is at 4 + 66.66 = 70.66.
	 */
	private void buildBelowLine() {
		belowLine = new Image(skin.getDrawable("collectibles_Below_collect_line"));
		belowLine.setSize(465.96002f, 1.32f);
		belowLine.setPosition(0f, 73f);
		addActor(belowLine);
	}

	/**
	 * First suit slot. It shows whatever suit updateSuitIcons assigns. It layers a background, the
	 * card face, the suit icon, a count overlay, and a count group named "countLabelGrp" that
	 * animateSentCard finds and pulses.
	 */
	private void buildClubSlot() {
		clubSlot = new Group();
		clubSlot.setPosition(0f, 0f);
		cardsRow.addActor(clubSlot);

		Image cardBg = new Image(skin.getDrawable("collectibles_My_cards_collection_bg"));
		cardBg.setSize(40.260002f, 48.84f);
		clubSlot.setSize(cardBg.getWidth(), cardBg.getHeight());
		clubSlot.addActor(cardBg);
		Image cardIconBg = new Image(skin.getDrawable("collectibles_game_card_bg"));
		cardIconBg.setSize(29.7f, 41.58f);
		cardIconBg.setPosition(cardBg.getWidth() / 2 - cardIconBg.getWidth()
				/ 2 + 1f,
				cardBg.getHeight() / 2 - cardIconBg.getHeight() / 2);
		clubSlot.addActor(cardIconBg);
		iconOne = new Image(skin.getDrawable("collectibles_Club"));
		iconOne.setSize(25.300001f, 25.300001f);
		iconOne.setPosition(cardBg.getWidth() / 2 - iconOne.getWidth() / 2
				+ 1f,
				cardBg.getHeight() / 2 - iconOne.getHeight() / 2 + 2f);
		clubSlot.addActor(iconOne);
		Image cardOverlayBg = new Image(skin.getDrawable("collectibles_My_cards_collection_overlay_bg"));
		cardOverlayBg.setSize(38.940002f, 17.16f);
		cardOverlayBg.setPosition(0.5f, 0.5f);
		clubSlot.addActor(cardOverlayBg);

		Group countGroup = new Group();
		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.fontLarge.getFont(),
				Color.WHITE);
		countOne = new Label("99", labelStyle);
		countOne.setName("cardCount1");
		countOne.setTouchable(Touchable.disabled);
		countOne.setSize(cardOverlayBg.getWidth(), cardOverlayBg.getHeight());
		countOne.setAlignment(Align.center);
		countGroup.addActor(countOne);

		countGroup.setSize(countOne.getWidth(), countOne.getHeight());
		clubSlot.addActor(countGroup);

		countGroup.setName("countLabelGrp");
		countGroup.setPosition(0f, -1f);
	}

	/**
	 * Second slot at x = 0 + 40.26 + 12 = 52.26, built the same way as the first.
	 */
	private void buildDiamondSlot() {
		diamondSlot = new Group();
		diamondSlot.setPosition(clubSlot.getX() + clubSlot.getWidth()
				+ 12f, 0f);
		cardsRow.addActor(diamondSlot);

		Image cardBg = new Image(skin.getDrawable("collectibles_My_cards_collection_bg"));
		cardBg.setSize(40.260002f, 48.84f);
		diamondSlot.setSize(cardBg.getWidth(), cardBg.getHeight());
		diamondSlot.addActor(cardBg);

		Image cardIconBg = new Image(skin.getDrawable("collectibles_game_card_bg"));
		cardIconBg.setSize(29.7f, 41.58f);
		cardIconBg.setPosition(cardBg.getWidth() / 2 - cardIconBg.getWidth()
				/ 2 + 1f,
				cardBg.getHeight() / 2 - cardIconBg.getHeight() / 2);
		diamondSlot.addActor(cardIconBg);

		iconTwo = new Image(skin.getDrawable("collectibles_Diamond"));
		iconTwo.setSize(25.300001f, 25.300001f);
		iconTwo.setPosition(cardBg.getWidth() / 2 - iconTwo.getWidth() / 2
				+ 1f,
				cardBg.getHeight() / 2 - iconTwo.getHeight() / 2 + 2f);
		diamondSlot.addActor(iconTwo);

		Image cardOverlayBg = new Image(skin.getDrawable("collectibles_My_cards_collection_overlay_bg"));
		cardOverlayBg.setSize(38.940002f, 17.16f);
		cardOverlayBg.setPosition(0.5f, 0.5f);
		diamondSlot.addActor(cardOverlayBg);

		Group countGroup = new Group();
		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.fontLarge.getFont(),
				Color.WHITE);
		countTwo = new Label("999", labelStyle);
		countTwo.setName("cardCount2");
		countTwo.setTouchable(Touchable.disabled);
		countTwo.setSize(cardOverlayBg.getWidth(), cardOverlayBg.getHeight());
		countTwo.setAlignment(Align.center);
		countGroup.addActor(countTwo);

		countGroup.setSize(countTwo.getWidth(), countTwo.getHeight());
		diamondSlot.addActor(countGroup);

		countGroup.setName("countLabelGrp");
		countGroup.setPosition(0f, -1f);

	}

	/**
	 * Third slot at x = 52.26 + 40.26 + 12 = 104.52.
	 */
	private void buildSpadeSlot() {
		spadeSlot = new Group();
		spadeSlot.setPosition(diamondSlot.getX() + diamondSlot.getWidth() + 12f, 0f);
		cardsRow.addActor(spadeSlot);

		Image cardBg = new Image(skin.getDrawable("collectibles_My_cards_collection_bg"));
		cardBg.setSize(40.260002f, 48.84f);
		spadeSlot.setSize(cardBg.getWidth(), cardBg.getHeight());
		spadeSlot.addActor(cardBg);

		Image cardIconBg = new Image(skin.getDrawable("collectibles_game_card_bg"));
		cardIconBg.setSize(29.7f, 41.58f);
		cardIconBg.setPosition(cardBg.getWidth() / 2 - cardIconBg.getWidth()
				/ 2 + 1f,
				cardBg.getHeight() / 2 - cardIconBg.getHeight() / 2);
		spadeSlot.addActor(cardIconBg);

		iconThree = new Image(skin.getDrawable("collectibles_Spade"));
		iconThree.setSize(25.300001f, 25.300001f);
		iconThree.setPosition(cardBg.getWidth() / 2 - iconThree.getWidth() / 2
				+ 1f,
				cardBg.getHeight() / 2 - iconThree.getHeight() / 2 + 2f);
		spadeSlot.addActor(iconThree);

		Image cardOverlayBg = new Image(skin.getDrawable("collectibles_My_cards_collection_overlay_bg"));
		cardOverlayBg.setSize(38.940002f, 17.16f);
		cardOverlayBg.setPosition(0.5f, 0.5f);
		spadeSlot.addActor(cardOverlayBg);

		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
		countThree = new Label("9", labelStyle);
		countThree.setName("cardCount3");
		countThree.setTouchable(Touchable.disabled);
		countThree.setSize(cardOverlayBg.getWidth(), cardOverlayBg.getHeight());
		countThree.setAlignment(Align.center);

		Group countGroup = new Group();
		countGroup.addActor(countThree);
		countGroup.setSize(countThree.getWidth(), countThree.getHeight());
		spadeSlot.addActor(countGroup);

		countGroup.setName("countLabelGrp");
		countGroup.setPosition(0f, -1f);
	}

	/**
	 * Checks Request All again after a collect. It is enabled if some entry other than senderId's
	 * still has msgType 1 and status true, and disabled otherwise. With friendCards null, nothing
	 * changes.
	 */
	public void updateAfterCollect(long senderId) {
		if (friendCards != null) {
			boolean available = false;
			Iterator itr = friendCards.iterator();
			while (itr.hasNext()) {
				CtsAppInviteDetails friend = (CtsAppInviteDetails) itr.next();
				if (friend.getMsgType() == 1 && !available && friend.isStatus() && friend.getSenderId() != senderId) {
					available = true;
				}
			}

			if (available) {
				enableRequestAll();
			} else {
				disableRequestAll();
			}
		}

	}

	/**
	 * Despite its name, slides friendPanel down by its own height over 0.5 after a delay of time,
	 * then hides it and sets canSend. If the strip was in send mode, it leaves that mode and
	 * restores the request prompt. panelBusy stays set until revealFriendPanel clears it.
	 */
	public void showFriendPanel(int time) {
		if (panelBusy) {
			return;
		}
		panelBusy = true;

		Tween.to(friendPanel, 1, 0.5f)
		.target(friendPanel.getX(), friendPanel.getY()
				- friendPanel.getHeight())
				.delay(time)
				.setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						friendPanel.setVisible(false);
						canSend = true;
						if (friendPanel.isSendMode()) {
							friendPanel.setSendMode(false);
							infoIcon.setText("Oh no! No cards from Friends here.\nRequest them now!");
							infoIcon.setAlignment(Align.left);
						}
					}
				}).start(tweenManager);
	}

	/**
	 * Fills the strip with the senders from the response, then slides it into view.
	 */
	public void onFriendGifts(CollectPlayerDetResponse resp) {
		friendPanel.showCards(resp.getCtsSendBackDetails(),
				false);
		revealFriendPanel();
	}

	/**
	 * The update's fields are used as follows. getSendTabCnt feeds the send badge and getGiftTabCnt the
	 * collect badge. getSenderId is matched against a sender id, and getReqType == 1 gates row
	 * changes. isHelptag and getMsg become that row's helptag and error message.
	 */
	public void onGiftUpdate(CtsInviteUpdates message) {
		// Ignores updates that carry no list.
		if (message == null || message.getCtsList() == null) {
			return;
		}

		// The badges update before the friendCards check, so they change even when there are no
		// entries.
		updateSendBadge(message.getCtsList().getSendTabCnt());
		updateFriendBadge(message.getCtsList().getGiftTabCnt());

		if (friendCards == null) {
			return;
		}

		// Copies the helptag and message onto send entries (msgType 2) from the same sender, and
		// only when getReqType is 1.
		for (int index = 0; index < friendCards.size(); index++) {
			if (((CtsAppInviteDetails) friendCards.get(index)).getSenderId() == message.getCtsList().getSenderId()
					&& message.getCtsList().getReqType() == 1
					&& ((CtsAppInviteDetails) friendCards.get(index))
					.getMsgType() == 2) {
				((CtsAppInviteDetails) friendCards.get(index))
				.setHelptag(message.getCtsList().isHelptag());
				((CtsAppInviteDetails) friendCards.get(index))
				.setErrMsg(message.getCtsList().getMsg());
			}

		}

		// Rebuilds the list only when the Send tab is showing and rows may have changed.
		if (tab == GiftTab.SEND_GIFT && message.getCtsList().getReqType() == 1) {
			populateSendList();
		}

	}

	/**
	 * Blocks taps on both tabs, the info button, the bar card and background, and the host's
	 * buttons.
	 */
	public void disableSendButtons() {
		giftTabSend.setTouchable(Touchable.disabled);
		giftTabRequest.setTouchable(Touchable.disabled);
		infoRowButton.setTouchable(Touchable.disabled);
		host.disableButtons();
		cardInfoButton.setTouchable(Touchable.disabled);
		collectBarBackground.setTouchable(Touchable.disabled);
	}

	/**
	 * Greys the button and label (9f99a3), then hides and resets the sheen.
	 */
	public void disableCollect() {
		collectButton.setDisabled(true);
		collectButton.setTouchable(Touchable.disabled);
		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.tipPanel.getFont(),
				Color.valueOf("9f99a3"));
		collectButtonLabel.setStyle(labelStyle);
		sheenActor.setVisible(false);
		sheenActor.reset();
	}

	/**
	 * Restores the gold label (FEBB36) and starts the sheen. The null check lets this run before
	 * buildSheen has created it.
	 */
	public void enableCollect() {
		collectButton.setDisabled(false);
		collectButton.setTouchable(Touchable.enabled);
		LabelStyle labelStyle = new LabelStyle(GamePlayScreen.tipPanel.getFont(),
				Color.valueOf("FEBB36"));
		collectButtonLabel.setStyle(labelStyle);

		if (sheenActor != null) {
			sheenActor.setVisible(true);
			sheenActor.start();
		}
	}

	/**
	 * Plays the send feedback on the slot for suitStamp. In order, the glow tweens to 1 after a
	 * 0.5 delay and back to 0, the slot scales to 1.4, its count group scales to 1.3, and the
	 * counts refresh. The count group then scales back to 1, the slot scales back to 1, and a
	 * toast appears if showToast is set. The steps take 0.5 + 0.3 × 2 + 0.2 × 4 = 1.9 in total.
	 */
	public void animateSentCard(final int suitStamp, final int count, final boolean showToast) {
		// The count is applied first so updateCardCounts, run halfway through the chain, shows the
		// new value.
		SocialState.getInstance().applyAction(suitStamp, count);
		final Group slot = slotForSuit(suitStamp);
		// The scale origin is set to the centre so the slot grows in place rather than from its
		// corner.
		slot.setOrigin(slot.getWidth() / 2f, slot.getHeight() / 2f);
		// Each chain keeps its own count group, so animations started together pulse their own slots.
		final Group countGroup = selectedCountGroup = (Group) slot.findActor("countLabelGrp");
		if (countGroup != null)
			countGroup.setOrigin(countGroup.getWidth() / 2f, countGroup.getHeight() / 2f);

		Tween.to(glowImage, 5, 0.3f)
				.target(1)
				.delay(0.5f)
				.start(tweenManager)
				.setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Tween.to(glowImage, 5, 0.3f)
								.target(0)
								.start(tweenManager)
								.setCallbackTriggers(TweenCallback.END)
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										Tween.to(slot, 3, 0.2f)
												.target(1.4f,
														1.4f)
												.setCallbackTriggers(TweenCallback.END)
												.ease(TweenEquations.easeInQuint)
												.setCallback(new TweenCallback() {
													@Override
													public void onEvent(int type, BaseTween<?> source) {
														// If the slot has no count group, the chain stops
														// after the slot scales to 1.4.
														if (countGroup != null) {
															Tween.to(countGroup,	3, 0.2f)
																	.target(1.3f,1.3f)
																	.ease(TweenEquations.easeOutQuint)
																	.start(tweenManager)
																	.setCallbackTriggers(TweenCallback.END)
																	.setCallback(new TweenCallback() {
																		@Override
																		public void onEvent(int type, BaseTween<?> source) {
																			updateCardCounts();
																			Tween.to(countGroup,	3, 0.2f)
																					.target(1f, 1f)
																					.start(tweenManager)
																					.setCallbackTriggers(TweenCallback.END)
																					.setCallback(new TweenCallback() {
																						@Override
																						public void onEvent(int type, BaseTween<?> source) {
																							Tween.to(slot, 3, 0.2f).target(1.f,1.f).start(tweenManager);
																							if (showToast) {
																								TeenPattiGame.messageHandler.onEvent("showToast", "Sent Successfully");
																							}
																						}
																					}).start(tweenManager);
																		}
																	}).start(tweenManager);
														}
													}
												}).start(tweenManager);
									}
								}).start(tweenManager);
					}
				}).start(tweenManager);
	}

	/**
	 * Reads the collectibles data and builds every part in a fixed order. The tabs come first
	 * because the header bands hang from them, and the header bands and Request All come before
	 * refreshTab, which toggles them. The friend strip comes before the collect bar, and the suit
	 * icons come last because iconFour belongs to the bar.
	 */
	public void refresh() {
		GetCollectiblesRes playerCardDetails = GlobalData.getInstance()
				.getCollectibles();
		if (playerCardDetails != null) {
			giftCard = SocialState.getInstance().getPlayer();
			// friendCards is replaced only by a non-empty list; otherwise it keeps its old value,
			// or null.
			if (playerCardDetails.getCtsAppInviteDetailsList() != null
					&& playerCardDetails.getCtsAppInviteDetailsList().size() != 0) {
				friendCards = (ArrayList) playerCardDetails
						.getCtsAppInviteDetailsList();
			}
		}
		tab = GiftTab.SEND_GIFT;
		buildSendGiftButton();
		buildRequestGiftButton();
		buildSecondRowBg();
		buildAddFriendsGroup();
		buildExtraCardsGroup();
		buildBelowLine();
		buildRequestAllButton();
		refreshTab();
		// The shared list is added before darkBg and sendScroll so both draw over it.
		addActor(requestScroll);
		buildDarkBg();
		addActor(sendScroll);
		// With childrenOnly, the full-size send pane takes no taps itself, so taps on the list
		// beneath still reach its rows.
		sendScroll.setTouchable(Touchable.childrenOnly);
		ensureFriendPanel();
		buildCollectBar();
		updateSuitIcons();
	}

	/**
	 * The pixmap is disposed here whether or not a loading panel exists, so the caller gives it up
	 * on this call.
	 */
	public void applyAvatar(Pixmap pixmap) {
		if (loadingPanel != null) {
			loadingPanel.setAvatar(pixmap);
		}
		pixmap.dispose();
	}

	/**
	 * Adds the empty-state panel at most once, and only when the stored list exists but is empty.
	 * Its height is 475.2 - 67.32 - 34.98 = 372.9, the space below the header band.
	 */
	public void showEmptyPanel() {
		if (loadingPanel == null
				&& GlobalData.getInstance().getCollectibles()
				.getCtsAppInviteDetailsList() != null
				&& GlobalData.getInstance().getCollectibles()
				.getCtsAppInviteDetailsList().size() <= 0) {
			loadingPanel = new FriendsInvitePanel(skin, panelWidth, panelHeight
					- extraCardsGroup.getHeight()
					- giftTabSend.getHeight());
			loadingPanel.setPosition(0, 0);
			addActor(loadingPanel);

			GlobalData.getInstance().getCurrentController().update();
		}
	}

	/**
	 * Shows friendPanel centred on the bar at x = 8 + 226.05 - width / 2 and y = 4 - 66.66 × 2.65
	 * = -172.649. It then tweens the panel up by its height minus 7, and panelPending is set when
	 * the tween ends.
	 */
	public void revealFriendPanel() {
		friendPanel.setVisible(true);
		panelBusy = false;
		friendPanel.setPosition(collectBar.getX() + collectBar.getWidth() / 2f
				- friendPanel.getWidth() / 2,
				collectBar.getY() - collectBar.getHeight() * 2.65f);
		Tween.to(friendPanel, 1, 0.5f)
		.target(friendPanel.getX(), friendPanel.getY()
				+ friendPanel.getHeight() - 7f).setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						panelPending = true;
					}
				}).start(tweenManager);
	}

	/**
	 * Does nothing when the Send tab is already showing.
	 */
	public void switchToSend() {
		if (tab == GiftTab.REQUEST_GIFT) {
			tab = GiftTab.SEND_GIFT;
			refreshTab();
		}
	}

	/**
	 * Applies a collect reply. It updates both badges with the same 99+ rule as the badge helpers,
	 * shows the returned senders in the strip in send mode, and runs the suit animations.
	 */
	public void onBadgeUpdate(CollectAndSendBackRes message) {
		if (friendPanel == null) {
			return;
		}

		if (message.getSendTabCnt() > 0) {
			sendBadge.setVisible(true);
			if (message.getSendTabCnt() > 99) {
				sendBadgeLabel.setText("99+");
			} else {
				sendBadgeLabel.setText(message.getSendTabCnt() + "");
			}
		} else {
			sendBadge.setVisible(false);
		}

		if (message.getReqCnt() > 0) {
			friendBadge.setVisible(true);
			if (message.getReqCnt() > 99) {
				friendBadgeLabel.setText("99+");
			} else {
				friendBadgeLabel.setText(message.getReqCnt() + "");
			}
		} else {
			friendBadge.setVisible(false);
		}

		friendPanel.showCards(message.getCtsSendBackDetails(), true);

		// Read once before the loop. For a suit other than the target, a local count of 5 against
		// a server count of 4 gives animateSentCard(suit, 4, false), with no toast.
		CollectibleDetail delta = SocialState.getInstance().getPlayer();

		// For each suit except getTargetSuit, a local count above the server's count triggers
		// animateSentCard with the server's count.
		for (int check = 1; check <= 4; check++) {
			if (SocialState.getInstance().getTargetSuit() != check) {
				switch (check) {
				case 1:
					if (delta.getClubCount() > message.getClubCnt()) {
						animateSentCard(check, message.getClubCnt(), false);
					}
					break;
				case 2:
					if (delta.getDiamondCount() > message.getDiamondCnt()) {
						animateSentCard(check,
								message.getDiamondCnt(), false);
					}
					break;
				case 3:
					if (delta.getHeartCount() > message.getHeartCnt()) {
						animateSentCard(check, message.getHeartCnt(), false);
					}
					break;
				case 4:
					if (delta.getSpadeCount() > message.getSpadeCnt()) {
						animateSentCard(check, message.getSpadeCnt(), false);
					}
					break;
				}
			}
		}

	}

	/**
	 * Also switches the collect button, because updateFriendBadge enables or disables it.
	 */
	public void setBadgeCounts(int sendCount, int collectCount) {
		updateSendBadge(sendCount);
		updateFriendBadge(collectCount);
	}

	/**
	 * Applies the reply to a send or request. It updates the active card's status text, then
	 * closes matching entries in friendCards, and it may mark every open request as done or close
	 * send entries for a suit. Finally it shows a toast and rebuilds the list when entries
	 * changed.
	 */
	public void onSendResult(CtsButtonResponse response) {
		// A count of -1 skips the send animation.
		if (tab == GiftTab.SEND_GIFT && response.getCnt() != -1) {
			SocialState.getInstance().getSendCard()
					.playAnimation(response.getCardId(), response.getCnt());
		}

		if (tab == GiftTab.REQUEST_GIFT && response.getReqType() == 1) {
			SocialState.getInstance().getRequestCard()
					.setStatusText(response.getMsg());
		}

		if (tab == GiftTab.SEND_GIFT) {
			SocialState.getInstance().getSendCard()
					.setStatusText(response.getMsg());
		}

		if (this.friendCards == null) {
			return;
		}

		int tip = 0;
		boolean update = false;

		// The checks below run in order for each entry, so an entry closed by the first check is
		// not counted in tip.
		for (int i = 0; i < this.friendCards.size(); i++) {
			if (((CtsAppInviteDetails) this.friendCards.get(i))
					.getSenderId() == response.getSenderId()
					&& response.getReqType() == ((CtsAppInviteDetails) this.friendCards
							.get(i)).getMsgType()) {
				((CtsAppInviteDetails) this.friendCards.get(i)).setStatus(false);
				((CtsAppInviteDetails) this.friendCards.get(i))
						.setErrMsg(response.getMsg());
				((CtsAppInviteDetails) this.friendCards.get(i))
						.setHelptag(false);
			}
			// Counts request entries that are still open. For a type 3 reply on the Request tab,
			// each one is also closed with the "Already requested" message.
			if (((CtsAppInviteDetails) this.friendCards.get(i)).isStatus() && ((CtsAppInviteDetails) friendCards.get(i)).getMsgType() == 1) {
				tip++;
				if (this.tab == GiftTab.REQUEST_GIFT
						&& response.getReqType() == 3) {
					((CtsAppInviteDetails) this.friendCards.get(i))
							.setErrMsg("Already requested card for today.");
					((CtsAppInviteDetails) this.friendCards.get(i)).setHelptag(false);
					((CtsAppInviteDetails) this.friendCards.get(i)).setStatus(false);
					update = true;
				}
			}
			// Closes send entries for the replied suit when getPlayerValueFor returns 1 for it.
			// For example, suit 2 gives "No " plus the suit's name plus " card to send."
			if (SocialState.getInstance().getPlayerValueFor(response.getCardId()) == 1
					&& ((CtsAppInviteDetails) this.friendCards.get(i)).isStatus()
					&& ((CtsAppInviteDetails) this.friendCards.get(i)).getMsgType() == 2
					&& ((CtsAppInviteDetails) this.friendCards.get(i)).getSuitId() == response
							.getCardId()) {
				((CtsAppInviteDetails) this.friendCards.get(i))
						.setStatus(false);
				((CtsAppInviteDetails) this.friendCards.get(i))
						.setErrMsg("No "
								+ SocialState.getInstance().getSuitName(
										response.getCardId())
								+ " card to send.");
				((CtsAppInviteDetails) this.friendCards.get(i))
						.setHelptag(false);
				update = true;
			}
		}

		// tip is the number of request entries still open when the reply came, for example "3
		// requests sent!".
		if (this.tab == GiftTab.REQUEST_GIFT && response.getReqType() == 3) {
			TeenPattiGame.messageHandler.onEvent("showToast", tip + " requests sent!");
		}

		// Rebuilds the Request list for a type 3 reply on that tab; any other change rebuilds the
		// Send list.
		if (update) {
			if (this.tab == GiftTab.REQUEST_GIFT
					&& response.getReqType() == 3) {
				populateRequestList();
			} else {
				populateSendList();
			}
		}

	}

	/**
	 * Which list and header band refreshTab shows.
	 */
	public enum GiftTab {
		SEND_GIFT, REQUEST_GIFT
	}
}
