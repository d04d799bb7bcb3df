/*
 * Builds and drives the table widget for one seat: profile art, three card slots each pairing a
 * back image with a CardView, bet and pot chip boxes, a chat bubble, win text, a friend icon and
 * change-card controls. The constructor lays these out from the seat index, 0 to 4; seat 2 gets
 * larger cards, the see button and loader, and sends extra events through EngineHolder's table
 * engine and table view. State changes enter through updateState, which runs applyState while
 * getState() still returns the previous state. Animations queue on ScreenTheme.tweenManager and
 * chain through callbacks that read fields such as potChipAmount, lastTime and jackpotAmount when
 * they fire.
 */
package com.bralanor.engines.components;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.a.h;
import aurelienribon.tweenengine.c;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.e;
import com.badlogic.gdx.scenes.scene2d.ui.j;
import com.badlogic.gdx.scenes.scene2d.utils.d;
import com.bralanor.android.teenpatti.messagehandlinglibrary.MessageSender;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.AddFriendNUJShown;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.CcdChangeCardBtnClickRequest;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.InviteMsgDet;
import com.bralanor.engines.common.ActorHolder;
import com.bralanor.engines.common.BaseGroup;
import com.bralanor.engines.common.ChipTextButton;
import com.bralanor.engines.common.CountingLabel;
import com.bralanor.engines.components.cards.JokerHelper;
import com.bralanor.engines.components.friends.views.AddFriendPrompt;
import com.bralanor.engines.components.friends.views.FriendsManager;
import com.bralanor.engines.components.friends.views.InviteNudgeView;
import com.bralanor.engines.config.UiConstants;
import com.bralanor.engines.core.EngineHolder;
import com.bralanor.engines.core.TimeTracker;
import com.bralanor.engines.logic.TableEngine;
import com.bralanor.engines.screens.ButtonFactory;
import com.bralanor.engines.screens.EventDispatcher;
import com.bralanor.engines.screens.ScreenTheme;
import com.bralanor.engines.utils.Analytics;
import com.bralanor.engines.utils.GamePlayUtils;
import com.bralanor.engines.utils.PrefsStore;
import com.bralanor.engines.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerView extends BaseGroup {
	/**
	 * initLayers creates these and passes them to b on this view in the order sun, background,
	 * avatar, turn, mute, cards, card overlay, effects, win. Every widget built later is passed to
	 * one of them, so the layer a widget joins decides its place in that order.
	 */
	private e backgroundLayer, turnLayer, muteLayer, cardsLayer, cardOverlayLayer, effectsLayer, winLayer, avatarLayer,
			sunLayer;
	long betAmount;
	long jackpotAmount;
	/**
	 * Looked up with winTypeIndex in the winner and side-show-win branches of applyState and
	 * handed to showWinText. setWinTypeIndex must supply a value from 0 to 6 first, or the lookup
	 * throws ArrayIndexOutOfBoundsException. Entry 0 has zero length, which sends showWinText into
	 * its hide branch.
	 */
	public static String[] winnerRankNames = {"", "@###winner_rank_trio", "@###winner_rank_purerun",
			"@###winner_rank_normalrun", "@###winner_rank_color", "@###winner_rank_pair", "@###winner_rank_highcard"};
	/**
	 * showEffect gates only the particles.a(batch) call in a(batch, parentAlpha). showWinPopup
	 * sets it for non-jackpot wins, and applyState and clearHighlight clear it. highlighted is
	 * stored by setHighlighted and read only by isHighlighted.
	 */
	boolean highlighted = false, showEffect;
	/**
	 * Set by the OPENCARDS branch for seat 2 after animateWinnerCards runs, so a repeated
	 * OPENCARDS state in one hand does not replay that animation. resetPlayerView clears it.
	 */
	private boolean cardsConverted = false;
	// emotes
	com.badlogic.gdx.scenes.scene2d.ui.d smileyFlash;
	ActorHolder smileyActor;
	e smileyGroup;
	public e changeCardGroup;
	private com.badlogic.gdx.scenes.scene2d.ui.d starEffect = null;
	private com.badlogic.gdx.scenes.scene2d.ui.d blueEffect = null;
	SpriteButton changeCardButton;
	public e bestHandGroup;
	com.badlogic.gdx.scenes.scene2d.ui.d bestHandStrip;

	/**
	 * Built by showSmileyCardsHighlight. clearCardHighlight calls d() on it before a new one
	 * replaces it.
	 */
	Timeline cardHighlightTimeline;
	private com.badlogic.gdx.scenes.scene2d.ui.d playerImage;
	/**
	 * Handed as text to showBetChips by showWinPopup, which runs from the delayed winner callback.
	 * applyState zeroes it at the start when the previous state was neither winner state, so
	 * callers set it after updateState and before that callback fires.
	 */
	long lastTime;
	/**
	 * winFlashImage and winAnimTarget are never passed to a layer here. They only serve as targets
	 * for tweens whose callbacks show or hide win text and popups, so killing their tweens cancels
	 * those pending steps.
	 */
	com.badlogic.gdx.scenes.scene2d.ui.d winFlashImage;
	public com.badlogic.gdx.scenes.scene2d.ui.d placeholderImage;
	private com.badlogic.gdx.scenes.scene2d.ui.d winAnimTarget;
	private int winTypeIndex;
	private int seatIndex;
	private com.badlogic.gdx.scenes.scene2d.ui.d profileBackground;
	com.badlogic.gdx.scenes.scene2d.ui.d cardsGlow;
	/**
	 * cardBacks and cardViews are parallel arrays of three. The CardView in slot i is sized and
	 * placed from cardBacks[i], and layoutCard copies the back's j() and k() to the face again
	 * after each relayout.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.d[] cardBacks;
	private CardView[] cardViews;
	private com.badlogic.gdx.scenes.scene2d.ui.d dealerIcon;
	private com.badlogic.gdx.scenes.scene2d.ui.d friendIcon;
	com.badlogic.gdx.scenes.scene2d.ui.d muteIcon;
	private com.badlogic.gdx.scenes.scene2d.ui.d profileGlow;
	private CountingLabel chipsLabel;
	/**
	 * potChipAmount feeds showPotCount when the pot or jackpot chips start their fade in
	 * showBetChips, and sidePotAmount does the same in showPotAnimation. A value of zero means no
	 * count-up is started.
	 */
	private long potChipAmount;
	private long sidePotAmount;
	private com.badlogic.gdx.scenes.scene2d.ui.d noChipsBg;
	/**
	 * Stays null until the constructor's updateState(LEFT) completes. applyState compares it with
	 * the incoming state before setState overwrites it.
	 */
	PlayerStates state;
	private com.badlogic.gdx.scenes.scene2d.ui.d chipIcon;
	private TextLabel nameLabel;
	com.badlogic.gdx.scenes.scene2d.ui.e statusLabel;
	com.badlogic.gdx.scenes.scene2d.ui.e subStatusLabel;
	private TextLabel betTextLabel;
	private ChipBox betChipBox, flyingBetBox;
	private ImageLabel seenPopup;
	com.badlogic.gdx.scenes.scene2d.ui.d roundLoader;
	private ImageLabel seeButton, myPackButton;
	private LeaveListener leaveListener;
	/**
	 * Both are static and shared by every seat. popupScale is passed in the showJackpot flights of
	 * showBetChips, and moveDuration sets every flight and fade leg in showBetChips and
	 * showPotAnimation.
	 */
	public static float popupScale = 1.8F;
	public static float moveDuration = 1.0F;
	j potLabel;
	com.badlogic.gdx.scenes.scene2d.ui.d potIcon;
	public e potGroup;
	j sidePotLabel;
	com.badlogic.gdx.scenes.scene2d.ui.d sidePotIcon;
	public e sidePotGroup;
	private e chatGroup;
	private com.badlogic.gdx.scenes.scene2d.ui.d chatBubble;
	private TextLabel chatLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.e chatWrapLabel;
	com.badlogic.gdx.scenes.scene2d.ui.d chatBubbleTimer;
	private com.badlogic.gdx.scenes.scene2d.ui.d sunEffects;
	private ImageLabel winTextLabel;
	e winTextGroup;
	TextLabel winText;
	com.badlogic.gdx.scenes.scene2d.ui.d winTypeBg;

	f particles;

	private AddFriendPrompt addFriendPrompt;
	private InviteNudgeView inviteButton;

	/**
	 * Supplied from outside through setEffectGroups. This class only calls d() on them through
	 * clearEffectGroups: on LEFT, on any state change not coming from DEALME, and from
	 * animateEnter's callback.
	 */
	e effectGroupA;
	e effectGroupB;

	public long getBetAmount() {
		return betAmount;
	}

	public void setBetAmount(long betAmount) {
		this.betAmount = betAmount;
	}

	public long getJackpotAmount() {
		return jackpotAmount;
	}

	public void setJackpotAmount(long jackpotAmount) {
		this.jackpotAmount = jackpotAmount;
	}

	/**
	 * seat is expected in 0..4. Seat 2 takes the larger layout and the see button, and any seat
	 * outside that range leaves betTextLabel and chatGroup unpositioned. The final
	 * updateState(LEFT) sends an event through EngineHolder.getInstance().getTableEngine() for
	 * seat 2, setupProfileClick reads EngineHolder's config, and initParticles indexes
	 * ButtonFactory.particlePositions by seat. All three must be ready before a view is built.
	 */
	public PlayerView(int seat) {
		// This has to come first, because the layer fields it creates receive widgets from the
		// lines below.
		initLayers();
		winFlashImage = new com.badlogic.gdx.scenes.scene2d.ui.d();
		placeholderImage = new com.badlogic.gdx.scenes.scene2d.ui.d();
		winAnimTarget = new com.badlogic.gdx.scenes.scene2d.ui.d();
		seatIndex = seat;
		profileBackground = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("profile_bg"));
		profileBackground.e(109.0F, 164.0F);
		// Every offset below is computed from l() and m() of this view, so this e call has to stay
		// ahead of the layout arithmetic.
		e(109.0F, 164.0F);
		backgroundLayer.b(profileBackground);
		cardsGlow = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("glowbgforcards"));
		profileGlow = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("fi_profile_glow"));
		profileGlow.e(99.66F, 147.84001F);
		profileGlow.c(4.0F, 10.0F);
		backgroundLayer.b(profileGlow);
		profileGlow.a(false);
		// Seat 2 gets the larger glow, matching its larger card slots below (48 by 69 against 32
		// by 46).
		if (getSeatIndex() == 2) {
			cardsGlow.e(144.4F, 98.799995F);
		} else {
			cardsGlow.e(100.32001F, 68.64F);
		}
		cardsLayer.b(cardsGlow);
		cardBacks = new com.badlogic.gdx.scenes.scene2d.ui.d[3];
		cardViews = new CardView[3];
		// Slot i is shifted by i * 2 * l() / 3 of its own back, which gives multipliers of 0, 2/3
		// and 4/3 for i = 0, 1, 2. Seat 2 starts from this view's l() minus a twentieth of it, and
		// other seats start from a seventh of it.
		for (int i = 0; i < cardBacks.length; i++) {
			cardBacks[i] = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("cardback"));
			cardViews[i] = new CardView(seat, ScreenTheme.getCardSkin(), null, false);
			if (seat != 2) {
				cardBacks[i].e(32.0F, 46.0F);
				cardBacks[i].c(l() / 7f + i * 2 * cardBacks[i].l() / 3f,
						m() / 15f - cardBacks[i].m());
			} else {
				cardBacks[i].e(48.0F, 69.0F);
				cardBacks[i].c(l() + i * 2 * cardBacks[i].l() / 3f - l() / 20f, m()
						/ 2f - cardBacks[i].m() / 2f - m() / 6f);
			}
			// The face takes the back's size and position so the two coincide. layoutCard copies
			// the position again whenever it moves the back.
			cardViews[i].e(cardBacks[i].l(), cardBacks[i].m());
			cardViews[i].c(cardBacks[i].j(), cardBacks[i].k());
			cardBacks[i].f(cardBacks[i].l() / 2f, cardBacks[i].m() / 2f);
			cardViews[i].f(cardViews[i].l() / 2f, cardViews[i].m() / 2f);
			cardsLayer.b(cardBacks[i]);
			cardOverlayLayer.b(cardViews[i]);
		}

		// The glow is centred on the middle back, cardBacks[1], then nudged by l()/40 of the glow
		// for seat 2 and by l()/25 for other seats. The backs therefore have to be placed by the
		// loop above first.
		if (getSeatIndex() == 2) {
			cardsGlow.c(cardBacks[1].j() + cardBacks[1].l() / 2f - cardsGlow.l()
					/ 2f + cardsGlow.l() / 40f, cardBacks[1].k() + cardBacks[1].m() / 2f - cardsGlow.m() / 2f);
		} else {
			cardsGlow.c(cardBacks[1].j() + cardBacks[1].l() / 2f - cardsGlow.l()
					/ 2f + cardsGlow.l() / 25f, cardBacks[1].k() + cardBacks[1].m() / 2f - cardsGlow.m() / 2f);
		}

		dealerIcon = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("dealer_icon"));
		dealerIcon.e(32.0F, 32.0F);
		dealerIcon.c(l() - dealerIcon.l() , m() - dealerIcon.m() - m() / 8f);
		friendIcon = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("fi_friend_icon_Profile"));
		friendIcon.e(34.32F, 34.32F);
		friendIcon.f(friendIcon.l() / 2f, friendIcon.m() / 2f);
		// seat is captured from the constructor argument. Seat 2's icon tracks the
		// received-requests navigation and logs a self event. Other seats send PLAYERCLICKED with
		// their seat number to the table view and log a sender event. Both paths call
		// showAvatarIcon(false, false), and its false second flag keeps the analytics and sound
		// part from running.
		friendIcon.a(new d() {
			@Override
			public void b(InputEvent event, float x, float y) {
				if (seat == 2) {
					FriendsManager.getInstance().trackNavigation("navRequests", "viewReceived", false);
					PlayerView.this.showAvatarIcon(false, false);
					Map<String,String> params = new HashMap<String, String>();
					params.put("st1", EngineHolder.getInstance().getSession().getGameName() + "_"
							+ EngineHolder.getInstance().getGameVariant());
					params.put("n", "OnGameTableSelfRequestsIconClicked");
					Analytics.logEvent(params);
				} else {
					EngineHolder.getInstance().getTableView().onEvent("PLAYERCLICKED", Integer.valueOf(seat));
					PlayerView.this.showAvatarIcon(false, false);
					Map<String,String> params = new HashMap<String, String>();
					params.put("st1", EngineHolder.getInstance().getSession().getGameName() + "_"
							+ EngineHolder.getInstance().getGameVariant());
					params.put("n", "OnGameTableSenderIconClicked");
					Analytics.logEvent(params);
				}
				PlayerView.this.showAvatarIcon(false, false);
			}
		});

		// Seat 2 uses y = m() - icon m() - m()/8 at x 0. Seats 0 and 1 use y = m()/3 at x 0. Seats
		// 3 and 4 keep y = m()/3 but move x to l() minus the icon's l().
		if (seat == 2) {
			friendIcon.c(0.0F, m() - friendIcon.m() - m() / 8f);
		} else if (seat < 2) {
			friendIcon.c(0.0F, m() / 3f);
		} else {
			friendIcon.c(l() - friendIcon.l(), m() / 3f);
		}
		muteIcon = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("chat_mute_icon_on_profile"));
		muteIcon.e(32.34F, 31.02F);
		muteIcon.c(5.0F, m() - 55.0F);
		muteLayer.b(muteIcon);
		muteIcon.a(false);

		new com.badlogic.gdx.scenes.scene2d.ui.e.a(ScreenTheme.regularFont.getFont(), com.badlogic.gdx.graphics.b.c);
		com.badlogic.gdx.scenes.scene2d.ui.e.a labelStyle2 = new com.badlogic.gdx.scenes.scene2d.ui.e.a(
				ScreenTheme.regularFont.getFont(), com.badlogic.gdx.graphics.b.s);

		chipsLabel = new CountingLabel("0,0,000", labelStyle2);
		chipsLabel.T();
		chipsLabel.a(l() / 2f + l() / 30f, m() / 6f);
		chipsLabel.a("playerChips");

		noChipsBg = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("player_prof_nochips"));
		noChipsBg.e(86.0F, 24.0F);
		noChipsBg.c(l() / 2f - noChipsBg.l() / 2f - l() / 40f, m() / 6.5f - noChipsBg.m() / 2f);
		noChipsBg.a(false);
		backgroundLayer.b(noChipsBg);
		chipIcon = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("chip_red"));
		chipIcon.e(24.0F, 22.0F);
		chipIcon.c(l() / 12f, m() / 6f);
		backgroundLayer.b(chipIcon);
		com.badlogic.gdx.scenes.scene2d.ui.e.a labelStyle3 = new com.badlogic.gdx.scenes.scene2d.ui.e.a(
				ScreenTheme.regularFont.getFont(), com.badlogic.gdx.graphics.b.c);
		nameLabel = new TextLabel("", labelStyle3);
		nameLabel.a("PlayerName");
		nameLabel.setAutoFit(true);
		nameLabel.setFontSize(19);
		nameLabel.T();
		nameLabel.c(l() / 2f - nameLabel.l() / 2f + l() / 30f, m() - nameLabel.m() - m() / 6f - nameLabel.m() / 2f);
		nameLabel.a(0.0F, -8.0F);
		backgroundLayer.b(nameLabel);

		nameLabel.setFontName("DroidSansFallback.ttf");
		// Six spaces pass through setNameText unchanged, since only names longer than 8 characters
		// are cut. The call also moves the label to y 105, replacing the y computed above.
		setNameText("      ");

		statusLabel = new com.badlogic.gdx.scenes.scene2d.ui.e("", labelStyle2);
		statusLabel.a("p_text");
		statusLabel.a(Touchable.disabled);

		// Starts out showing the seat number; setSubStatusText replaces it.
		subStatusLabel = new com.badlogic.gdx.scenes.scene2d.ui.e("" + seat, labelStyle2);

		muteLayer.b(dealerIcon);
		muteLayer.b(friendIcon);
		friendIcon.a(false);

		com.badlogic.gdx.scenes.scene2d.ui.e.a betLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.e.a(
				ScreenTheme.boldFont.getFont(), com.badlogic.gdx.graphics.b.c);
		betTextLabel = new TextLabel("", betLabelStyle);
		betTextLabel.setFontSize(ScreenTheme.boldFont.getFontSize());
		betTextLabel.T();
		// Seats 0 and 1 put the bet text at minus its own l(), seats 3 and 4 at l() + 20, and seat
		// 2 over the middle card. setBetText later recomputes this through layoutChipsLabel.
		if (seatIndex == 0 || seatIndex == 1) {
			betTextLabel.c(-betTextLabel.l(), 0.0F);
		} else if (seatIndex == 3 || seatIndex == 4) {
			betTextLabel.c(l() + 20.0F, 0.0F);
		} else if (seatIndex == 2) {
			betTextLabel.c(cardBacks[1].j() + cardBacks[1].l() / 2f - betTextLabel.l() / 2f, cardBacks[1].k()
					+ cardBacks[1].m() + betTextLabel.m());
		}

		betTextLabel.a("static_betText");
		effectsLayer.b(betTextLabel);
		backgroundLayer.b(chipsLabel);
		j.a betlabelStyle2 = new j.a(null, null, null, ScreenTheme.boldFont.getFont());
		betlabelStyle2.l = com.badlogic.gdx.graphics.b.a("fca600");
		betChipBox = new ChipBox(new ChipTextButton("", betlabelStyle2),
				new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("betbg")));

		flyingBetBox = new ChipBox(new ChipTextButton("", betlabelStyle2),
				new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("betbg")));
		// setBetText runs layoutChipsLabel, which reads betChipBox and cardBacks, so this call
		// must follow their creation.
		setBetText("");

		// The skin key has ButtonFactory.languageSuffix appended, so the region name varies with
		// it. The same holds for see_btn and pack_main below.
		seenPopup = new ImageLabel(ScreenTheme.skin.d("seen_popup" + ButtonFactory.languageSuffix));
		seenPopup.e(55.0F, 24.0F);
		seenPopup.setLabelName("Seen_text");
		seenPopup.setTextColor(UiConstants.seenTextColor);
		seenPopup.setFontSize(25);
		seenPopup.setFontName("Roboto-Medium_0.ttf");
		seenPopup.setText("@###Seen_text");
		seenPopup.a(0.0F, 1.0F);
		seenPopup.c(cardBacks[1].j() + cardBacks[1].l() / 2f - seenPopup.l() / 2f + 3.0F,
				cardBacks[1].k() + cardBacks[1].m() / 2f - seenPopup.m() / 2f);
		seenPopup.f(seenPopup.l() / 2f, seenPopup.m() / 2f);

		cardOverlayLayer.b(seenPopup);

		roundLoader = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("roundloader"));
		roundLoader.e(35.2F, 35.2F);
		roundLoader.f(roundLoader.l() / 2f, roundLoader.m() / 2f);

		seeButton = new ImageLabel(ScreenTheme.skin.d("see_btn" + ButtonFactory.languageSuffix));
		seeButton.e(86.0F, 38.0F);
		seeButton.setTextColor(UiConstants.seeTextColor);
		seeButton.a("see");
		seeButton.setFontSize(28);
		seeButton.setFontName("Roboto-Medium_0.ttf");
		seeButton.setText("@###Seetext");
		seeButton.a(11.0F, 3.0F);
		seeButton.c(cardBacks[1].j() + cardBacks[1].l() / 2f - seeButton.l() / 2f, cardBacks[1].k()
				+ cardBacks[1].m() / 2f - seeButton.m() / 2f);

		// Only seat 2 passes the loader and see button to a layer. Other seats still build both,
		// so showLoader and showSeeButton need no seat checks.
		if (seat == 2) {
			cardOverlayLayer.b(roundLoader);
			cardOverlayLayer.b(seeButton);
		}

		// The loader is centred on the see button, so this line must follow the see button's
		// placement.
		roundLoader.c(seeButton.j() + seeButton.l() / 2f - roundLoader.l() / 2f, seeButton.k() + seeButton.m() / 2f
				- roundLoader.m() / 2f);

		myPackButton = new ImageLabel(ScreenTheme.skin.d("pack_main" + ButtonFactory.languageSuffix));
		myPackButton.setText("@###pack_text");
		myPackButton.setFontName("Roboto-Medium_0.ttf");
		myPackButton.e(65.0F, 34.0F);
		myPackButton.a(0.0F, 1.0F);
		myPackButton.a("mypack");

		myPackButton.c(cardBacks[1].j() + cardBacks[1].l() / 2f - myPackButton.l() / 2f + myPackButton.l() / 15f,
				cardBacks[1].k() + cardBacks[1].m() / 2f - myPackButton.m() / 2f);

		cardOverlayLayer.b(myPackButton);

		// Pressing see tells the table engine through seefromPlayerview, hides the button, starts
		// the loader and records SEE_CLICKED with the current time. The loader keeps running until
		// applyState calls showLoader(false) on the next state change.
		seeButton.a(new com.badlogic.gdx.scenes.scene2d.f() {
			@Override
			public boolean a(InputEvent event, float x, float y, int pointer, int button) {
				EngineHolder.getInstance().getTableEngine().onEvent("seefromPlayerview", null);
				PlayerView.this.showSeeButton(false);
				PlayerView.this.showLoader(true);
				TimeTracker.getInstance().record(TimeTracker.SEE_CLICKED, System.currentTimeMillis());
				return false;
			}
		});

		// These offsets are used only for the flyingBetBox position below, measured from the
		// centre of chipsLabel. They are 17 and 28 for seat 2, betChipBox.l() - 3 and 10 for seats
		// 3 and 4, and -13 and 12 for seats 0 and 1.
		int chatAdjustX, chatAdjustY;
		if (seat == 0 || seat == 1) {
			chatAdjustX = -13;
			chatAdjustY = 12;
		} else if (seat == 3 || seat == 4) {
			chatAdjustX = (int) betChipBox.l() - 3;
			chatAdjustY = 10;
		} else {
			// Self Player
			chatAdjustX = 17;
			chatAdjustY = 28;
		}
		flyingBetBox.c(chipsLabel.j() + chipsLabel.l() / 2f - flyingBetBox.getBackground().l() / 2f + chatAdjustX,
				chipsLabel.k() + chipsLabel.m() / 2f - flyingBetBox.getBackground().m() + chatAdjustY);

		// potLabel and sidePotLabel share this style, with the betbg drawable as its first
		// argument.
		j.a pLabelS = new j.a(ScreenTheme.skin.d("betbg"), null, null, ScreenTheme.regularFont.getFont());
		potLabel = new j("", pLabelS);

		potIcon = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.atlas.a("potchips", 1));
		potIcon.e(40.0F, 36.0F);
		potGroup = new e();
		potGroup.b(potIcon);
		potGroup.b(potLabel);
		// potGroup and sidePotGroup start with a(false). showBetChips and showPotAnimation call
		// a(true) on them in the type 2 branch of their flight callbacks.
		potGroup.a(false);

		sidePotLabel = new j("", pLabelS);

		sidePotIcon = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.atlas.a("potchips", 1));
		sidePotIcon.e(40.0F, 36.0F);
		sidePotGroup = new e();
		sidePotGroup.b(sidePotIcon);
		sidePotGroup.b(sidePotLabel);
		sidePotGroup.a(false);
		effectsLayer.b(betChipBox);
		effectsLayer.b(flyingBetBox);
		effectsLayer.b(potGroup);
		effectsLayer.b(sidePotGroup);

		if (seat == 0 || seat == 1) {
			betChipBox.setMirrored(false);
		} else {
			betChipBox.setMirrored(false);
		}

		flyingBetBox.setMirrored(false);
		chatGroup = new e();
		// The atlas region is picked by seat number. Seats 0 and 4 get a 200 by 48 bubble and the
		// others 185 by 59, and chatGroup copies the bubble's l() and m().
		chatBubble = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.atlas.a("chatbubble", seat));
		chatBubble.a("chat_bubble");
		if (seat == 0 || seat == 4) {
			chatBubble.e( 200.0f, 48.0f );
		} else {
			chatBubble.e( 185.0f, 59.0f );
		}
		com.badlogic.gdx.scenes.scene2d.ui.e.a labelStyle4 = new com.badlogic.gdx.scenes.scene2d.ui.e.a(
				ScreenTheme.regularFont.getFont(), com.badlogic.gdx.graphics.b.c);
		chatLabel = new TextLabel("", labelStyle4);
		chatLabel.a("chat_txt");
		chatLabel.a(0.0F, 3.0F);
		chatWrapLabel = new com.badlogic.gdx.scenes.scene2d.ui.e("", labelStyle4);
		chatWrapLabel.a("chat_txt");
		chatGroup.b(chatBubble);
		chatGroup.b(chatLabel);
		chatGroup.b(chatWrapLabel);
		chatGroup.e(chatBubble.l(), chatBubble.m());
		// An empty message takes the branch that only calls chatGroup.a(false), so the group
		// starts in that state. positionChatText and the timer are not reached.
		showChatBubble("", false, false);

		// Each seat gets its own offset from this view's l() and m(). Seat 0 is the only one moved
		// by a negative l() term, -1.5 l() - 30.
		if (seat == 0) {
			chatGroup.c(-l() - l() / 2f - 30.0F, m() / 2f - 70.0F);
		} else if (seat == 1) {
			chatGroup.c(l() / 8f - 15.0F + 5.0F, m() / 10f + 130.0F - 50.0F);
		} else if (seat == 2) {
			chatGroup.c(l() / 10f - 10.0F , m() / 10f + 130.0F );
		} else if (seat == 3) {
			chatGroup.c(l() / 10f - 35.0F, m() / 10f + 130.0F);
		} else if (seat == 4) {
			chatGroup.c(l(), m() / 2f);
		}

		effectsLayer.b(chatGroup);
		// Centred on this view, with l()/12 added in x and m()/10 taken off in y. showSunEffects
		// and hideSunEffect switch it during the winner sequence.
		sunEffects = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("sun_effects"));
		sunEffects.e( 288.9f, 288.9f );
		sunEffects.f(sunEffects.l() / 2f, sunEffects.m() / 2f);
		sunEffects.c(l() / 2f - sunEffects.l() / 2f + l() / 12f, m() / 2f - sunEffects.m() / 2f
				- m() / 10f);

		sunLayer.b(sunEffects);
		sunEffects.a(false);
		// avatarLayer received its 61 by 61 e call in initLayers, so its l() is known here.
		// setupProfileClick copies this position, which is why it runs after this line.
		avatarLayer.c(l() / 2f - avatarLayer.l() / 2f + l() / 40f, k() + m() / 3.8f);
		winTextLabel = new ImageLabel();
		winTextLabel.setText("@###win_txt");
		winTextLabel.e(150.0F, 36.0F);
		// Takes 0.72 of the 150 by 36 passed just before.
		winTextLabel.e(winTextLabel.l() * 0.72f, winTextLabel.m() * 0.72f);
		winTextLabel.c(1.0F, 139.0F);
		winTextLabel.f(winTextLabel.l() / 2f, winTextLabel.m() / 2f);
		winLayer.b(winTextLabel);
		winTextGroup = new e();
		com.badlogic.gdx.scenes.scene2d.ui.e.a winLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.e.a(
				ScreenTheme.regularFont.getFont(), com.badlogic.gdx.graphics.b.a("cc9900"));
		winText = new TextLabel("", winLabelStyle);
		winText.setTextColor("#cc9900");
		winText.setFontSize(ScreenTheme.regularFont.getFontSize());
		winTypeBg = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("wintypebg"));
		winTypeBg.e(98.25f, 22.5f);
		winTextGroup.b(winTypeBg);
		winTextGroup.b(winText);
		winLayer.b(winTextGroup);
		// a(false) followed by updateState(LEFT) puts a new view through the same reset as a
		// departing player: silhouette image, cleared cards and bet, and animateEnter, which acts
		// only when i() is true.
		a(false);
		updateState(PlayerStates.LEFT);

		// initParticles uses seatIndex. setupEmoteView builds inviteButton, which
		// showAddFriendPrompt needs on the first DEALME state.
		initParticles();
		f(l() / 2f, m() / 2f);
		setupProfileClick();
		setupEmoteView();
	}

	/**
	 * Any tween still pending on winFlashImage is killed first, so a show or hide queued by an
	 * earlier call cannot fire after this one. For non-empty text, the callback of a tween built
	 * with delay as its length argument calls a(true) on winTextGroup. When isHandWin is true, a
	 * second tween of 1.5, with delay passed to a, calls back into this method with an empty
	 * string to hide the text again. SIDESHOWWIN for seat 2 passes a delay of 1.82.
	 */
	private void showWinText(String text, float delay, boolean isHandWin) {
		if (ScreenTheme.tweenManager.a(winFlashImage)) {
			ScreenTheme.tweenManager.b(winFlashImage);
		}
		if (text == null || text.length() == 0) {
			winTextGroup.a(false);
		} else {
			winText.a((CharSequence) text);
			layoutWinText();
			c.a(winFlashImage, 2, delay).a(4)
					.a(new aurelienribon.tweenengine.e() {
						@Override
						public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
							PlayerView.this.winTextGroup.a(true);
						}
					}).a(ScreenTheme.tweenManager);
			if (isHandWin) {
				c.a(winFlashImage, 2, 1.5f).a(delay).a(4)
						.a(new aurelienribon.tweenengine.e() {
							@Override
							public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
								PlayerView.this.showWinText("", 0.0F, false);
							}
						}).a(ScreenTheme.tweenManager);
			}
		}
	}

	/**
	 * For seat 2, winTypeBg sits at the top edge of the middle back (k() + m()); for other seats
	 * it sits below the back's k(). winText is centred on it with a 1.3 nudge.
	 */
	public void layoutWinText() {
		winText.T();
		if (seatIndex == 2) {
			winTypeBg.c(cardBacks[1].j() + cardBacks[1].l() / 2f - winTypeBg.l() / 2f, cardBacks[1].k()
					+ cardBacks[1].m());
		} else {
			winTypeBg.c(cardBacks[1].j() + cardBacks[1].l() / 2f - winTypeBg.l() / 2f, cardBacks[1].k()
					- winTypeBg.m());
		}
		winText.c(winTypeBg.j() + winTypeBg.l() / 2f - winText.l() / 2f, winTypeBg.k() + winTypeBg.m() / 2f
				- winText.m() / 2f + 1.3f);
		winText.a(0.0F, 3.0f);
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	/**
	 * Stores the flag and stops the card glow through showCardGlow(0, false, 0).
	 */
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		showCardGlow(0.0F, false, 0);
	}

	/**
	 * Seat 2 loads the parttttnew1 effect file and other seats parttttnew, both with images from
	 * the images folder under ButtonFactory.assetPath. The effect is then placed at
	 * ButtonFactory.particlePositions[seatIndex] plus l()/30 in x and minus 24 in y.
	 */
	public void initParticles() {
		particles = new f();
		if (seatIndex == 2)
			particles.a(com.badlogic.gdx.d_2.e.b(ButtonFactory.assetPath + "/parttttnew1"),
					com.badlogic.gdx.d_2.e.b(ButtonFactory.assetPath + "/images"));
		else
			particles.a(com.badlogic.gdx.d_2.e.b(ButtonFactory.assetPath + "/parttttnew"),
					com.badlogic.gdx.d_2.e.b(ButtonFactory.assetPath + "/images"));
		((ParticleEmitter) particles.c().c()).a(com.badlogic.gdx.d_2.b.a() / 2, com.badlogic.gdx.d_2.b.b() / 2);
		Vector2 target = ButtonFactory.particlePositions[seatIndex];
		particles.a(target.d + l() / 30.0F, target.e - 24.0F);
	}

	/**
	 * particles.a(d_2.b.c()) runs on every call whether or not showEffect is set.
	 * particles.a(batch) runs only while showEffect is true, after super has handled the view
	 * itself.
	 */
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		particles.a(com.badlogic.gdx.d_2.b.c());
		if (showEffect) {
			particles.a(batch);
		}
	}

	public void setLeaveListener(LeaveListener listener) {
		leaveListener = listener;
	}

	/**
	 * applyState calls onLeave when the view enters LEFT and then drops the listener. A registered
	 * listener therefore fires at most once and must be set again for the next departure.
	 */
	public static interface LeaveListener {
		public void onLeave();
	}

	/**
	 * Every value has its own case in applyState. The previous value also steers the cleanup at
	 * the top of that method.
	 */
	public static enum PlayerStates {
		JOINED, LEFT, PACKED, DEALME, SEEN, BLIND, WINNERWITHOPEN, WINNERWITHCLOSE, OPENCARDS, SIDESHOWWIN, SIDESHOWLOSE, LOSERWITHOPEN,JACKPOTWIN
	}

	public PlayerStates getState() {
		return state;
	}

	/**
	 * Acts only when i() returns true. It queues a type-3 tween toward 0.5, 0.5 and a type-5 tween
	 * toward 0 on this view; the second one's callback clears the effect groups and calls a(false)
	 * on the view.
	 */
	public void animateEnter() {
		if (i()) {
			c.a(this, 3, 1.0F).a(0.5f, 0.5f)
					.a(ScreenTheme.tweenManager);
			c.a(this, 5, 1.0F).d(0.0F).a(4)
					.a(new aurelienribon.tweenengine.e() {
						@Override
						public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
							PlayerView.this.clearEffectGroups();
							PlayerView.this.a(false);
						}
					}).a(ScreenTheme.tweenManager);
		}
	}

	/**
	 * Kills every tween targeting this view, including animateEnter's. It then calls g(1, 1) and
	 * queues a zero-length type-5 tween toward 1, the reverse of animateEnter's values. applyState
	 * runs this on every state change.
	 */
	public void resetAnimations() {
		if (ScreenTheme.tweenManager.a(this)) {
			ScreenTheme.tweenManager.b(this);
		}
		g(1.0F, 1.0F);
		c.a(this, 5, 0.0F).d(1.0F).a(ScreenTheme.tweenManager);
	}

	/**
	 * The order matters: applyState reads getState() as the previous state for its cleanup, so
	 * setState must run after it.
	 */
	public void updateState(PlayerStates state) {
		applyState(state);
		setState(state);
	}

	/**
	 * The cleanup below keys on getState(), the previous state, while the switch uses the
	 * parameter. Leaving a winner state keeps potChipAmount, lastTime and showEffect. Leaving
	 * BLIND, SEEN or OPENCARDS keeps sidePotAmount. Leaving DEALME keeps the effect groups, and
	 * leaving SIDESHOWWIN keeps the card glow. On the first call the stored state is null, so
	 * everything is cleared. Calling this without updateState leaves the stored state unchanged.
	 */
	public void applyState(PlayerStates state) 
	{
		// Seat 2 reports every incoming state to the table engine before any other step.
		if(getSeatIndex()==2)
		EngineHolder.getInstance().getTableEngine().onEvent("SettingPlayerState", state);
		showLoader(false);
		if (getState() != PlayerStates.WINNERWITHOPEN && getState() != PlayerStates.WINNERWITHCLOSE) {
			setPotChipAmount(0L);
			setLastTime(0L);
			showEffect = false;
			}
		if (getState() != PlayerStates.BLIND && getState() != PlayerStates.SEEN
				&& getState() != PlayerStates.OPENCARDS) {
			setSidePotAmount(0L);
		}

		if (getState() != PlayerStates.DEALME) {
			clearEffectGroups();
		}

		// Kills animateEnter's pending tweens, so a view leaving LEFT cannot receive a(false) from
		// a late callback.
		resetAnimations();

		if (getState() != PlayerStates.SIDESHOWWIN) {
			showCardGlow(0.0F, false, 0);
		}

		// Clears any rank text and its pending timers. The winner branches set new text
		// afterwards.
		showWinText("", 0.0F, false);

		switch (state) {
		case JOINED:
			setStatusText("JOINED");
			resetPlayerView(true);
			a(true);
			// These names are handed to setTintExclusions before the 999999 tint, which lists the
			// chat widgets, the turn layer and the actors named loyalty1 and loyalty2 as
			// exceptions. setPacked builds the same list plus the pack button.
			com.badlogic.gdx.utils.a_2<String> mutedActors = new com.badlogic.gdx.utils.a_2<String>();
			mutedActors.a(chatBubble.v());
			mutedActors.a(chatLabel.v());
			mutedActors.a(chatWrapLabel.v());
			mutedActors.a(turnLayer.v());
			mutedActors.a("loyalty1");
			mutedActors.a("loyalty2");
			setTintExclusions(mutedActors);
			setPlayerColor(com.badlogic.gdx.graphics.b.a("999999"));

			break;
		case LEFT:

			// clearEffectGroups runs here even when the previous state was DEALME, a case the
			// cleanup above skips. The player image returns to the silhouette_male region, the
			// info prompt is hidden, and the leave listener fires once.
			clearEffectGroups();
			setStatusText("LEFT" + seatIndex);
			resetPlayerView(true);
			setPlayerImage(new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("silhoutte_male")));
			animateEnter();
			hideInfoPanel();
			if (leaveListener != null) {
				leaveListener.onLeave();
				leaveListener = null;
			}

			break;
		case PACKED:
			a(true);
			setStatusText("PACKED");
			showCardBacks();
			// setCardBacksVisible(true) runs unless cardBacks[0] and cardViews[0] both return true
			// from i(). setPacked(true) then checks cardViews[0].i() again to choose between
			// turning the backs off and sliding them together.
			if (!areCardBacksShown() || !areCardsShown()) {
				setCardBacksVisible(true);
			}
				
			setBetText("");
			betChipBox.a(false);
			setPacked(true);
			// Seat 2 also sends closeccd with true to the table view, as WINNERWITHOPEN does.
			if (2 == seatIndex)
				EngineHolder.getInstance().getTableView().onEvent("closeccd", Boolean.valueOf(true));
			break;
		case DEALME:
			a(true);
			setStatusText("DEALME");
			// false leaves the dealer icon as it was, whereas JOINED and LEFT clear it.
			// showAddFriendPrompt may then open the invite nudge for other seats.
			resetPlayerView(false);
			setPacked(false);
			showAddFriendPrompt();
			break;
		case SEEN:
			a(true);
			setStatusText("SEEN");
			// Seat 2 stops after the status text and leaves its own card slots as they are. Other
			// seats get the animated seen popup over their backs.
			if (2 == seatIndex) {
				break;
			}
			setPacked(false);
			showSeenPopup(true,true);

			showCardBacks();
			setCardBacksVisible(true);
			setCardViewsVisible(false);
			setPacked(false);
			
			break;
		case BLIND:
			// resetCards first kills card tweens left from an earlier hand, so their callbacks
			// cannot change the slots after this layout.
			resetCards();
			a(true);
			setStatusText("BLIND");
			if (2 == seatIndex) {
				showSeeButton(true);
			}
			setPacked(false);
			showSeenPopup(false,false);

			showCardBacks();
			setCardBacksVisible(true);
			setCardViewsVisible(false);
			setPacked(false);

			break;
		case OPENCARDS:
			a(true);
			setStatusText("OPENCARDS");
			showCardBacks();
			// playCardsOpen returns 0 when the faces were already up and 0.3 otherwise. That value
			// becomes the start time of animateWinnerCards.
			float timeCardsOpen = playCardsOpen();
			if (2 == seatIndex && !isCardsConverted()) {
				animateWinnerCards(timeCardsOpen);
				setCardsConverted(true);
			}
			setPacked(false);
			break;
		case LOSERWITHOPEN:
			a(true);
			setStatusText("LOSERWITHOPEN");
			showCardBacks();
			playCardsOpen();
			setPacked(false);
			break;
		// With timeCardsOpen at 0.3, the card pulse ends at 1.62, which becomes the
		// winner-sequence delay. The true third argument selects the jackpot sound, text and
		// event, and no rank text is shown.
		case JACKPOTWIN:
			a(true);
			setStatusText("JACKPOTWIN");
			showCardBacks();
			setPacked(false);
			showSeenPopup(false,false);
			showSeeButton(false);
			showCardBacks();
			timeCardsOpen = playCardsOpen();
			float animateWinnerCardsTime = animateWinnerCards(timeCardsOpen);
			showWinText("", 0.0F, false);
			animateWinnerSequence(true, animateWinnerCardsTime, true, false);
			setPacked(false);
			break;
		// The rank text and the win popup both wait for the same card-pulse time. This is the only
		// branch that passes runPrizeTable as true.
		case WINNERWITHOPEN:
			a(true);
			setStatusText("WINNERWITHOPEN");
			showCardBacks();
			setPacked(false);
			showSeenPopup(false,false);
			showSeeButton(false);
			showCardBacks();
			timeCardsOpen = playCardsOpen();
			animateWinnerCardsTime = animateWinnerCards(timeCardsOpen);
			showWinText(winnerRankNames[winTypeIndex], animateWinnerCardsTime, false);
			animateWinnerSequence(true, animateWinnerCardsTime, false, true);
			setPacked(false);
			if (2 == seatIndex)
				EngineHolder.getInstance().getTableView().onEvent("closeccd", Boolean.valueOf(true));
			break;
		// No cards are opened: the sequence starts with delay 0, and setCardViewsVisible(false)
		// with setCardBacksVisible(true) keeps the closed slots.
		case WINNERWITHCLOSE:
			a(true);
			setStatusText("WINNERWITHCLOSE");
			showCardBacks();
			setPacked(false);
			showSeenPopup(false,false);
			showSeeButton(false);
			animateWinnerSequence(true, 0.0F, false, false);
			setCardViewsVisible(false);
			setCardBacksVisible(true);
			setPacked(false);
			break;
		case SIDESHOWWIN:
			a(true);
			showSeeButton(false);
			setStatusText("SIDESHOWWIN");
			ButtonFactory.playSound("cards_revealng");
			// Seat 2 switches straight to its faces and pulses from 0.5, so the rank text arrives
			// at 1.82 and removes itself through isHandWin. Other seats open their cards, pulse,
			// and close again at timeCardsOpen + 3, which is 3.3 when the cards were closed. Both
			// paths start the card glow with effect 4.
			if (2 == seatIndex) {

				showCardBacks();
				setCardViewsVisible(true);
				setCardBacksVisible(false);
				animateWinnerCardsTime = animateWinnerCards(0.5f);
				showWinText(winnerRankNames[winTypeIndex], animateWinnerCardsTime, true);
				setPacked(false);
				showCardGlow(animateWinnerCardsTime, true, 4);
			}
			else {
				timeCardsOpen = playCardsOpen();
				animateWinnerCardsTime = animateWinnerCards(timeCardsOpen);
				showWinText(winnerRankNames[winTypeIndex], animateWinnerCardsTime, false);
				animateCardsClose(timeCardsOpen + 3.0F);
				setPacked(false);
				showCardGlow(animateWinnerCardsTime, true, 4);
			}
			break;
		case SIDESHOWLOSE:
			a(true);
			showSeeButton(false);
			setStatusText("SIDESHOWLOSE");
			// Seat 2 only switches to its faces. Other seats open and then close at timeCardsOpen
			// + 2, with no pulse or rank text.
			if (2 == seatIndex) {
				showCardBacks();
				setCardViewsVisible(true);
				setCardBacksVisible(false);
				setPacked(false);
			} else {
				showCardBacks();
				timeCardsOpen = playCardsOpen();
				animateCardsClose(timeCardsOpen + 2.0F);
				setPacked(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs only when FriendsManager is enabled. With an add-friend config of positive duration,
	 * the nudge is gated by time and pending invites. Without one, it shows once per table id,
	 * using a PrefsStore flag. Seat 2 is excluded in both paths. NUJAnimationShown is logged
	 * whenever the friends check passes, whichever path ran.
	 */
	private void showAddFriendPrompt() {
		if (FriendsManager.getInstance().isEnabled()) {
			Map<String, InviteMsgDet>  config = FriendsManager.getInstance().getPendingInvites();
			if (EngineHolder.getInstance().getAddFriendConfig() != null
					&& EngineHolder.getInstance().getAddFriendConfig().getDuration() > 0L) {
				long pendingReq = 0L;
				// Both limits are compared in whole seconds: the nudge window ends at start time
				// plus duration, divided by 1000.
				long nujTimenOnpress = (EngineHolder.getInstance().getAddFriendConfig().getStartTime()
						+ EngineHolder.getInstance().getAddFriendConfig().getDuration()) / 1000L;
				long currenttime = System.currentTimeMillis() / 1000L;
				int numCoolDownVal = EngineHolder.getInstance().getAddFriendConfig().getMaxPendingRequests();
				int countofPendingReq = 0;
				if (config != null) {
					// After the loop pendingReq holds the latest recorded time plus cooldown of all
					// entries, while countofPendingReq counts every entry.
					for (Map.Entry<String, InviteMsgDet> set : config.entrySet()) {
						pendingReq = Math.max(pendingReq, (set.getValue().getRecorded()
								+ EngineHolder.getInstance().getAddFriendConfig().getRequestCooldown()) / 1000L);
						countofPendingReq++;
					}
				}
				// Example: with getMaxPendingRequests at 3, two pending invites allow the nudge
				// and three block it, while 0 or less disables the count limit. The current second
				// must also be past both the window end and the latest invite's cooldown end.
				if (currenttime > nujTimenOnpress && currenttime > pendingReq && seatIndex != 2
						&& (numCoolDownVal <= 0 || numCoolDownVal > countofPendingReq)) {
					showEmoteDialog();
					AddFriendNUJShown addFriendNUJShown = new AddFriendNUJShown(-1L,
							EngineHolder.getInstance().getTableId());
					MessageSender.getInstance().send(addFriendNUJShown);
				}
			} else if (!PrefsStore.getBoolean("addFriendNUJGameTable" + EngineHolder.getInstance().getTableId())
					&& seatIndex != 2) {
				// The key includes the table id, so each table shows this nudge at most once for
				// the stored preferences.
				PrefsStore.putBoolean("addFriendNUJGameTable" + EngineHolder.getInstance().getTableId(), true);
				showEmoteDialog();
			}
			Map<String,String> params = new HashMap<String, String>();
			params.put("st1", EngineHolder.getInstance().getSession().getGameName() + "_"
					+ EngineHolder.getInstance().getGameVariant());
			params.put("n", "NUJAnimationShown");
			Analytics.logEvent(params);
		}
	}

	public long getPotChipAmount() {
		return potChipAmount;
	}

	public void setPotChipAmount(long potChipAmount) {
		this.potChipAmount = potChipAmount;
	}

	public void setSidePotAmount(long sidePotChipAmount) {
		this.sidePotAmount = sidePotChipAmount;
	}

	public long getSidePotAmount() {
		return sidePotAmount;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public int getSeatIndex() {
		return seatIndex;
	}

	public void setState(PlayerStates states) {
		this.state = states;
	}

	public e getTurnLayer() {
		return turnLayer;
	}

	/**
	 * avatarLayer gets its 61 by 61 e call here, before the constructor positions it from its own
	 * l().
	 */
	private void initLayers() {
		sunLayer = new e();
		backgroundLayer = new e();
		muteLayer = new e();
		turnLayer = new e();
		cardsLayer = new e();
		cardOverlayLayer = new e();
		effectsLayer = new e();
		winLayer = new e();
		avatarLayer = new e();

		avatarLayer.e(61.0F, 61.0F);

		b(sunLayer);
		b(backgroundLayer);
		b(avatarLayer);
		b(turnLayer);
		b(muteLayer);
		b(cardsLayer);
		b(cardOverlayLayer);
		b(effectsLayer);
		b(winLayer);
		turnLayer.a("layerTurn");
	}

	/**
	 * With true, the loader's value is reset through i(0) and a type-4 tween toward -360 starts
	 * with a(-1, 0). Nothing in this class stops that tween except showLoader(false), which
	 * applyState calls at the start of every state change.
	 */
	void showLoader(boolean show) {
		if (show) {
			roundLoader.a(true);
			roundLoader.i(0.0F);
			c.a(roundLoader, 4, 0.9f).a(aurelienribon.tweenengine.g.a_4).a(-1, 0.0F)
					.d(-360.0F).a(ScreenTheme.tweenManager);
		} else {
			roundLoader.a(false);
			if (ScreenTheme.tweenManager.a(roundLoader)) {
				ScreenTheme.tweenManager.b(roundLoader);
			}
		}	}

	public com.badlogic.gdx.scenes.scene2d.ui.d getMuteIcon() {
		return muteIcon;
	}

	/**
	 * Must run before showFriendPrompt, which uses addFriendPrompt without a null check. The
	 * prompt goes to the given stage's b rather than to this view. Seats up to 2 anchor it at x 25
	 * with setup(false, ...), and seats 3 and 4 at profileBackground.l() - 18 with setup(true,
	 * ...), both at profileBackground.k() + 52 passed through b.
	 */
	public void initAddFriendPrompt(com.badlogic.gdx.scenes.scene2d.g stage) {
		addFriendPrompt = new AddFriendPrompt(ScreenTheme.skin, this);
		if (seatIndex <= 2) {
			addFriendPrompt.setup(false, b(new Vector2(25.0F, profileBackground.k() + 52.0F)));
		} else {
			addFriendPrompt.setup(true, b(new Vector2(profileBackground.l() - 18.0F, profileBackground.k() + 52.0F)));
		}
		stage.b(addFriendPrompt);
		addFriendPrompt.a(false);
	}

	/**
	 * inviteButton starts with a(false). showEmoteDialog depends on this having run, which the
	 * constructor ensures.
	 */
	void setupEmoteView() {
		inviteButton = new InviteNudgeView(ScreenTheme.skin, this);
		effectsLayer.b(inviteButton);
		inviteButton.a(false);
	}

	public void showEmoteDialog() {
		inviteButton.a(true);
		inviteButton.show();
	}

	/**
	 * Kills prompt and icon tweens and stops the profile glow first. The message and relative
	 * position are then set even when showFriendIcon is false, but only a true showFriendIcon
	 * calls show, optionally followed by the animated avatar icon and a glow with delay 0.5 and
	 * effect 10.
	 */
	public void showFriendPrompt(String message, boolean showFriendIcon, boolean isRequestsPanelOn, boolean glow,
			Vector2 relpos) {
		clearInfoTweens();
		clearIconTweens();
		showGlow(0.0F, false, 0);

		addFriendPrompt.setMessage(message);
		addFriendPrompt.setRelativePosition(relpos);
		if (showFriendIcon) {
			addFriendPrompt.show();
			if (isRequestsPanelOn)
				showAvatarIcon(true, true);
			if (glow)
				showGlow(0.5f, true, 10);

		}

	}

	/**
	 * Does nothing until initAddFriendPrompt has created the prompt. LEFT calls this on every
	 * view, including in the constructor's first state.
	 */
	public void hideInfoPanel() {
		if (addFriendPrompt != null) {
			clearInfoTweens();
			addFriendPrompt.a(false);
		}
	}
	/**
	 * Returns friendIcon.i(), or false while friendIcon is null.
	 */
	public boolean isIconVisible(){
		if(friendIcon == null)
			return false;
		return friendIcon.i();
	}
	/**
	 * show is always passed to friendIcon.a. Only when both flags are true does it log
	 * OnGameTableIconAppeared, with st2 set to self for seat 2 and others otherwise, play
	 * collectible_card_appear, pass b(1, 1, 1, 0) to a and h(2.0), and then run a 0.3 type-5 tween
	 * to 1 and a 0.4 type-3 tween to 1, 1.
	 */
	public void showAvatarIcon(boolean show, boolean showGlowForvalidReuest) {
		friendIcon.a(show);
		if (show && showGlowForvalidReuest) {
			Map<String,String> params = new HashMap<String, String>();
			params.put("st1", EngineHolder.getInstance().getSession().getGameName() + "_"
					+ EngineHolder.getInstance().getGameVariant());
			if(seatIndex == 2)
				params.put("st2", "self");
			else
				params.put("st2", "others");
			params.put("n", "OnGameTableIconAppeared");
			Analytics.logEvent(params);
			ButtonFactory.playSound("collectible_card_appear");
			friendIcon.a(new com.badlogic.gdx.graphics.b(1.0F, 1.0F, 1.0F, 0.0F));
			friendIcon.h(2.0F);
			Timeline animation = Timeline.q();
			animation.s();
			animation.a(c.a(friendIcon, 5, 0.3f).d(1.0F));
			animation.a(c.a(friendIcon, 3, 0.4f).a(1.0F, 1.0F)).a(ScreenTheme.tweenManager);
		}
	}

	/**
	 * Tweens are killed only when tweenManager.a reports some for the target, the same check used
	 * throughout this class before restarting an animation.
	 */
	void clearInfoTweens() {
		if (ScreenTheme.tweenManager.a(addFriendPrompt)) {
			ScreenTheme.tweenManager.b(addFriendPrompt);
		}
	}

	void clearIconTweens() {
		if (ScreenTheme.tweenManager.a(friendIcon)) {
			ScreenTheme.tweenManager.b(friendIcon);
		}
	}

	/**
	 * With friends disabled, only seat 2 gets the 61 by 61 click image, and it sends PLAYERCLICKED
	 * with an empty string. With friends enabled, every seat gets it; it sends PLAYERCLICKED with
	 * the seat index, plays a click sound, and hides the friend icon with a log when it returns
	 * true from isIconVisible. The image goes to winLayer, the last layer passed to b in
	 * initLayers.
	 */
	void setupProfileClick() {
		if(!EngineHolder.getInstance().getConfig().isFriendsEnabled())
		{
			if(seatIndex==2)
			{
				com.badlogic.gdx.scenes.scene2d.ui.d avatarImage=new com.badlogic.gdx.scenes.scene2d.ui.d();
				avatarImage.e(61.0F, 61.0F);
				avatarImage.c(avatarLayer.j(), avatarLayer.k());
				winLayer.b(avatarImage);
				avatarImage.a(new d() {

					@Override
					public void b(InputEvent event, float x, float y) {
						EngineHolder.getInstance().getTableView().onEvent("PLAYERCLICKED", "");
					}
				});
			}
		}
		else
		{
			com.badlogic.gdx.scenes.scene2d.ui.d avatarImage=new com.badlogic.gdx.scenes.scene2d.ui.d();
			avatarImage.e(61.0F, 61.0F);
			avatarImage.c(avatarLayer.j(), avatarLayer.k());
			avatarImage.a("playerImageClick");
			winLayer.b(avatarImage);
			avatarImage.a(new d() {

				@Override
				public void b(InputEvent event, float x, float y) {
					EngineHolder.getInstance().getTableView().onEvent("PLAYERCLICKED",
							Integer.valueOf(PlayerView.this.seatIndex));
					ButtonFactory.playSound("button_click");
					if(PlayerView.this.isIconVisible())
					{
						PlayerView.this.showAvatarIcon(false, false);
						Map<String,String> params = new HashMap<String, String>();
						params.put("st1", EngineHolder.getInstance().getSession().getGameName() + "_"
								+ EngineHolder.getInstance().getGameVariant());
						if(PlayerView.this.seatIndex == 2)
							params.put("n", "OnGameTableSelfRequestsProfileClicked");
						else
							params.put("n", "OnGameTableSenderIconClicked");
						Analytics.logEvent(params);
						}	
				}
			});
			
		}
	}

	/**
	 * Uses the j() and k() of card 0. getLastCardPosition adds l() and m() of card 2 to its own
	 * j() and k().
	 */
	public Vector2 getFirstCardPosition() {
		Vector2 value = new Vector2();
		value.d = cardBacks[0].j();
		value.e = cardBacks[0].k();
		return value;
	}

	public Vector2 getLastCardPosition() {
		Vector2 value = new Vector2();
		value.d = cardBacks[2].j() + cardBacks[2].l();
		value.e = cardBacks[2].k() + cardBacks[2].m();
		return value;
	}

	/**
	 * Subtracts half of the target's l() and m() from the card centre, so a 40 by 20 target
	 * against a centre of 50, 28 gives 30, 18.
	 */
	public Vector2 getCenterOffsetFor(com.badlogic.gdx.scenes.scene2d.b target) {
		Vector2 value = getCardCenter();
		value.d -= target.l() * 0.5f;
		value.e -= target.m() * 0.5f;
		return value;
	}

	/**
	 * Midpoint of the first and last card points: with first at 10, 5 and last at 90, 51, it
	 * returns 50, 28.
	 */
	public Vector2 getCardCenter() {
		Vector2 first = getFirstCardPosition();
		Vector2 last = getLastCardPosition();
		Vector2 value = new Vector2((first.d + last.d) * 0.5f, (first.e + last.e) * 0.5f);
		return value;
	}

	/**
	 * starEffect and blueEffect are built from the overlay table on the first call and reused,
	 * with their sizes reset each time. cardsLayer.f receives the card centre before any tween.
	 * The first step is a tween of length time on a throwaway actor, whose callback passes both
	 * effects to winLayer.b. The effects' own callbacks later call a() on them. cardsLayer then
	 * gets type-3 tweens to 2.3, 1.45 and 1, then twenty type-1 steps of ±5 and ±2.5.
	 * clearHandEffects undoes the cardsLayer changes.
	 */
	public void playHandStarEffect(float time) {
		Vector2 center = getCardCenter();
		cardsLayer.f(center.d, center.e);
		if (starEffect == null) {
			starEffect = new com.badlogic.gdx.scenes.scene2d.ui.d(GamePlayUtils.getOverlayTable()
					.d("handCardStarEffect"));
		}

		starEffect.e(237.6f, 232.32f);
		starEffect.a(1);
		starEffect.c(center.d - starEffect.l() * 0.5f, center.e - starEffect.m() * 0.5f);

		if (blueEffect == null) {
			blueEffect = new com.badlogic.gdx.scenes.scene2d.ui.d(GamePlayUtils.getOverlayTable().d(
					"handCardBlueEffect"));
		}
		blueEffect.e(99.00001f, 41.58f);
		blueEffect.a(1);
		blueEffect.h(0.3f);
		blueEffect.c(center.d - blueEffect.l() * 0.5f, center.e - blueEffect.m() * 0.5f);

		
		Timeline animation2 = Timeline.p();
		animation2.a(c.a(new com.badlogic.gdx.scenes.scene2d.ui.d(), 1, time).a(0.0F, 0.0F).a(4)
			.a(new aurelienribon.tweenengine.e() {
				@Override
				public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
					PlayerView.this.winLayer.b(PlayerView.this.starEffect);
					PlayerView.this.winLayer.b(PlayerView.this.blueEffect);
				}
			}));
		animation2.s();
		animation2.a(c.a(starEffect, 3, 0.066f).a(1.0F, 1.0F).a(4)
				.a(new aurelienribon.tweenengine.e() {
					@Override
					public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
						PlayerView.this.starEffect.a();
					}
				}));

		animation2.a(c.a(blueEffect, 5, 0.25f).d(0.0F).a(h.a));
		animation2.a(c.a(blueEffect, 3, 0.25f).a(3.0F, 3.0F).a(h.a).a(4).a(new aurelienribon.tweenengine.e() {
			@Override
			public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
				PlayerView.this.blueEffect.a();
			}
		}));
		animation2.r();
		animation2.a(c.a(cardsLayer, 3, 0.05f).a(2.3f, 2.3f));
		animation2.a(c.a(cardsLayer, 3, 0.05f).a(1.4499999f, 1.4499999f));
		animation2.s();
		animation2.a(c.a(cardsLayer, 3, 0.7f).a(1.0F, 1.0F));
		animation2.r();
		animation2.a(c.a(cardsLayer, 1, 0.01f).a(5.0F, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.01f).a(-5.0F, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.01f).a(0.0F, 5.0F));
		animation2.a(c.a(cardsLayer, 1, 0.01f).a(0.0F, -5.0F));
		animation2.a(c.a(cardsLayer, 1, 0.01f).a(0.0F, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.01f).a(5.0F, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.01f).a(-5.0F, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.01f).a(0.0F, 5.0F));
		animation2.a(c.a(cardsLayer, 1, 0.01f).a(0.0F, -5.0F));
		animation2.a(c.a(cardsLayer, 1, 0.01f).a(0.0F, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.02f).a(2.5f, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.02f).a(-2.5f, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.02f).a(0.0F, 2.5f));
		animation2.a(c.a(cardsLayer, 1, 0.02f).a(0.0F, -2.5f));
		animation2.a(c.a(cardsLayer, 1, 0.02f).a(0.0F, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.02f).a(2.5f, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.02f).a(-2.5f, 0.0F));
		animation2.a(c.a(cardsLayer, 1, 0.02f).a(0.0F, 2.5f));
		animation2.a(c.a(cardsLayer, 1, 0.02f).a(0.0F, -2.5f));
		animation2.a(c.a(cardsLayer, 1, 0.02f).a(0.0F, 0.0F));

		animation2.t();
		animation2.t();
		animation2.t();
		animation2.t();
		animation2.a(ScreenTheme.tweenManager);
		// The sound plays when this method is called, not after time.
		ButtonFactory.playSound("hit");
	}

	/**
	 * The Boolean is unboxed by the if, so null throws NullPointerException. true switches both
	 * chip boxes and chipIcon to the tourneChip region, and false switches them back to chip_red.
	 */
	public void setTourneChip(Boolean is_tourney) {
		if (is_tourney) {
			flyingBetBox.setChipIcon("tourneChip");
			betChipBox.setChipIcon("tourneChip");

			chipIcon.a(ScreenTheme.skin.d("tourneChip"));
		} else {
			flyingBetBox.setChipIcon("chip_red");
			betChipBox.setChipIcon("chip_red");
			chipIcon.a(ScreenTheme.skin.d("chip_red"));
		}

	}

	/**
	 * Skips seat 2. It calls a(true) on noChipsBg and a(false) on chipsLabel, then runs countTo(0,
	 * 100) and start on chipsLabel.
	 */
	public void showNoChipsBackground() {
		if (seatIndex != 2) {
			noChipsBg.a(true);
			chipsLabel.a(false);
			chipsLabel.countTo(0L, 100L);
			chipsLabel.start();
		}
	}

	/**
	 * Writes chipsText into potLabel, not chipsLabel. It sizes potGroup to the label, puts potIcon
	 * at potLabel.m() in y centred on the group, and centres the group on chipsLabel at its k() +
	 * m(). showBetChips and showPotAnimation call this before flying potGroup.
	 */
	public void setChipsText(String chipsText) {

		potLabel.c(chipsText);
		potLabel.Z();
		potLabel.e(20.0F);
		potGroup.e(potLabel.l(), potLabel.m());
		potIcon.c(potGroup.l() / 2f - potIcon.l() / 2f, potLabel.m());
		potGroup.c(chipsLabel.j() + chipsLabel.l() / 2f - potGroup.l() / 2f,
				chipsLabel.k() + chipsLabel.m());
	}

	/**
	 * Applies the same steps to sidePotLabel and sidePotGroup, but anchors the group to a point
	 * converted by a from screenWidth / 2 + 100 and screenHeight, minus half of flyingBetBox's l()
	 * and all of its m(). This is the same point the direct jackpot flight in showBetChips aims
	 * at.
	 */
	public void setPotText(String chipsText) {
		sidePotLabel.c(chipsText);
		sidePotLabel.Z();
		sidePotLabel.e(20.0F);
		sidePotGroup.e(sidePotLabel.l(), sidePotLabel.m());
		sidePotIcon.c(sidePotGroup.l() / 2f - sidePotIcon.l() / 2f, sidePotLabel.m());
		Vector2 pos = a(new Vector2(ButtonFactory.screenWidth / 2 - flyingBetBox.l() / 2f + 100.0F,
				ButtonFactory.screenHeight - flyingBetBox.m()));
		sidePotGroup.c(pos.d - sidePotGroup.l(), pos.e - sidePotIcon.m());
	}

	public void setCardsConverted(boolean cardsConverted) {
		this.cardsConverted = cardsConverted;
	}

	public boolean isCardsConverted() {
		return cardsConverted;
	}

	/**
	 * minimal only decides whether the dealer icon is switched off as well. JOINED and LEFT pass
	 * true, and DEALME passes false. animateWinnerSequence with false here only switches off the
	 * sun and win label.
	 */
	private void resetPlayerView(boolean minimal) {
			setCardBacksVisible(false);
			setCardViewsVisible(false);
			if (minimal) {
				setDealerIconVisible(false);
			}
			showSeeButton(false);
			showSeenPopup(false,false);
			setPacked(false);
			animateWinnerSequence(false, 0.0F, false, false);
			setBetText("");
			betChipBox.a(false);
			flyingBetBox.a(false);
			showCardBacks();
			winTextLabel.a(false);
			setCardsConverted(false);
			sidePotGroup.a(false);
	}

	/**
	 * With clear true, it calls a(true) on profileGlow, calls c with the first three fields of u()
	 * and 0, and queues a 0.5 type-5 tween toward 1 with delay and b(effect, 0); the callback then
	 * calls profileGlow.a(false). With clear false, it kills those tweens and calls a(false) at
	 * once.
	 */
	public void showGlow(float delay, boolean clear, int effect) {
		if (clear) {
			profileGlow.a(true);
			profileGlow.c(profileGlow.u().H, profileGlow.u().I, profileGlow.u().J, 0.0F);
			c
					.a(profileGlow, 5, 0.5f).a(delay).d(1.0F).b(effect, 0.0F)
					.a(8).a(new aurelienribon.tweenengine.e() {
						@Override
						public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
							PlayerView.this.profileGlow.a(false);
						}
					}).a(ScreenTheme.tweenManager);
		} else {
			if (ScreenTheme.tweenManager.a(profileGlow)) {
				ScreenTheme.tweenManager.b(profileGlow);
			}
			profileGlow.a(false);
		}
	}

	/**
	 * Same pattern as showGlow, applied to cardsGlow with 0.2 in place of 0.5. The side-show-win
	 * branches start it when the card pulse ends, with effect 4.
	 */
	public void showCardGlow(float delay, boolean clear, int effect) {
		if (clear) {
			cardsGlow.a(true);
			cardsGlow.c(cardsGlow.u().H, cardsGlow.u().I, cardsGlow.u().J, 0.0F);
			c
					.a(cardsGlow, 5, 0.2f).a(delay).d(1.0F).b(effect, 0.0F)
					.a(8).a(new aurelienribon.tweenengine.e() {
						@Override
						public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
							PlayerView.this.cardsGlow.a(false);
						}
					}).a(ScreenTheme.tweenManager);
		} else {
			if (ScreenTheme.tweenManager.a(cardsGlow)) {
				ScreenTheme.tweenManager.b(cardsGlow);
			}
			cardsGlow.a(false);
		}
	}

	public void showCardBacks() {
		layoutCards(true, true);
	}

	/**
	 * Killing every face and back tween drops any pending open or close callbacks before the slots
	 * are relaid with both sides at g(1, 1).
	 */
	public void resetCards() {
		for (int i = 0; i < cardBacks.length; i++) {
			if (cardViews != null && cardViews[i] != null)
				ScreenTheme.tweenManager.b(cardViews[i]);
			ScreenTheme.tweenManager.b(cardBacks[i]);
		}
		showCardBacks();
	}

	public void layoutCards(boolean showBack, boolean showFace) {
		for (int i = 0; i < cardBacks.length; i++) {
			layoutCard(showBack, showFace, i);
		}
	}

	/**
	 * For seats other than 2, back i now starts at l()/6 instead of the constructor's l()/7. For
	 * all seats the spacing is 2.12/3 of its l() instead of 2/3, giving multipliers 0, 0.707 and
	 * 1.413, so the first call moves the slots. A side that is not wanted gets g(0, 1) and a
	 * wanted side g(1, 1). The face is then moved onto the back.
	 */
	public void layoutCard(boolean showBack, boolean showFace, int i) {
		if (seatIndex != 2) {
			cardBacks[i].c(l() / 6f + i * 2.12f * cardBacks[i].l() / 3f, m()
					/ 15f - cardBacks[i].m());
		} else {
			cardBacks[i].c(l() + i * 2.12f * cardBacks[i].l() / 3f - l() / 20f, m() / 2f
					- cardBacks[i].m() / 2f - m() / 6f);
		}
		if (showBack) {
			cardBacks[i].g(1.0F, 1.0F);
		} else {
			cardBacks[i].g(0.0F, 1.0F);
		}
		if (showFace) {
			cardViews[i].g(1.0F, 1.0F);
		} else {
			cardViews[i].g(0.0F, 1.0F);
		}
		cardViews[i].c(cardBacks[i].j(), cardBacks[i].k());

	}

	/**
	 * Inputs of two or more characters get an upper-case first letter and a lower-case rest, so
	 * BLIND becomes Blind. A single character is left as it is, and null is concatenated with ""
	 * and becomes the text null.
	 */
	public void setBetText(String str) {
		if (str != null && str.length() >= 2) {
			str = Character.toUpperCase(str.charAt(0)) + str.substring(1).toLowerCase();
		}
		betTextLabel.a((CharSequence) ("" + str));
		betTextLabel.T();
		layoutChipsLabel();
	}

	/**
	 * Seats 0 and 1 anchor the bet box to the left of card 0, seats 3 and 4 past card 2, and seat
	 * 2 over the middle card. Seats outside 0..4 are left where they are.
	 */
	public void layoutChipsLabel() {
		if (seatIndex == 0 || seatIndex == 1) {
			betChipBox.c(cardBacks[0].j() - betChipBox.l() + 12.0F, -cardBacks[0].m() / 2f + 7.0F - 10.0F);
			betTextLabel.c(betChipBox.j() - betTextLabel.l() / 2f + 10.0F, betChipBox.k() + betChipBox.m() / 2f);
		}
		else if (seatIndex == 3 || seatIndex == 4) {
			 betChipBox.c(cardBacks[2].j() + cardBacks[2].l() + betChipBox.l() / 2f,
			 -cardBacks[0].m() / 2f + 7.0F - 10.0F);
			 betTextLabel.c(betChipBox.j() - betTextLabel.l() / 2f + 10.0F,
			 betChipBox.k() + betChipBox.m() / 2f);

		} else if (seatIndex == 2) {
			betChipBox.c(cardBacks[1].j() + cardBacks[1].l() / 2f - 15.0F, cardBacks[1].k()
					+ cardBacks[1].m() + betChipBox.m() / 2f + 7.0F);
			// && binds tighter than ||, so the raised position is used when either changeCardGroup
			// or bestHandGroup exists and returns true from i(). It sits 30 above the position on
			// the line before.
			if (changeCardGroup != null && changeCardGroup.i() || bestHandGroup != null && bestHandGroup.i())
				betChipBox.c(cardBacks[1].j() + cardBacks[1].l() / 2f - 15.0F, cardBacks[1].k()
						+ cardBacks[1].m() + betChipBox.m() / 2f + 37.0F);
			betTextLabel.c(betChipBox.j() - betTextLabel.l() / 2f + 10.0F, betChipBox.k()
					+ betChipBox.m() / 2f);
		}
	}

	/**
	 * Names longer than 8 characters keep their first 7, so abcdefghi becomes abcdefg, while an
	 * 8-character name stays whole. null throws on length(). The label is then placed at a fixed y
	 * of 105.
	 */
	public void setNameText(String str) {
		String shortName = str.length() > 8 ? str.substring(0, 7) : str;
		nameLabel.a((CharSequence) ("" + shortName));
		nameLabel.T();
		nameLabel.c(l() / 2f - nameLabel.l() / 2f + l() / 30f, 105.0F);
	}

	public void setStatusText(String str) {
		statusLabel.a((CharSequence) ("" + str));
		statusLabel.T();
		statusLabel.c(l() / 2f - statusLabel.l() / 2f, m() / 2f - statusLabel.m() / 2f);
	}

	public void setSubStatusText(String str) {
		subStatusLabel.a((CharSequence) ("" + str));
		subStatusLabel.T();
		subStatusLabel.c(l() / 2f - subStatusLabel.l() / 2f, m() / 2f - subStatusLabel.m() / 2f);
	}

	/**
	 * Acts only while chipsLabel.i() is true. Values above 1,000,000 go straight in through
	 * setValue; smaller values count from getValue() to the new value. So 1,000,000 counts up,
	 * while 1,000,001 is set at once.
	 */
	public void showPotCount(long value) {
		if (chipsLabel.i()) {
			if (value > 1000000L) {
				chipsLabel.setValue(value, true, false);
			}
			else
			{
			chipsLabel.countTo(chipsLabel.getValue(), value);
			chipsLabel.setAnimating(true);
			chipsLabel.start();
			}			
		}
	}

	/**
	 * cardsRSListData must hold no more entries than the three card views. When jokerCardsList has
	 * entries, JokerHelper returns a substitute array indexed by the same positions. A card whose
	 * substitute differs is set with the substitute first and the original second, unless its view
	 * already reports isJokerCardsConverted; otherwise the original goes first.
	 */
	public void setOpenCards(List<String> cardsRSListData, List<String> jokerCardsList, List<String> jokersInHandCardsList) {
		GamePlayUtils.logDebug("PlayerView : setOpenCardsData :  openCardsData = " + cardsRSListData
				+ " : jokerCards = " + jokerCardsList + " : jokersInHandCards = " + jokersInHandCardsList);
		String[] carddata = cardsRSListData.toArray(new String[cardsRSListData.size()]);

		String[] jokerCardsData;
		if (jokerCardsList != null && jokerCardsList.size() > 0)
		{
			jokerCardsData = JokerHelper.getInstance().getJokerCards(cardsRSListData, jokerCardsList);
			GamePlayUtils.logDebug("PlayerView : setOpenCardsData :  jokerCardsData = " + Arrays.toString(jokerCardsData));
		} else {
			jokerCardsData = null;
		}
		boolean jokersInHandConverted = false;
		for (int i = 0; i < carddata.length; i++) {
			String jokerCardStr = "";
			if (jokerCardsData != null) {
				if (!jokerCardsData[i].equals(carddata[i])) {
					jokerCardStr = jokerCardsData[i];
				} else {
					jokersInHandConverted = JokerHelper.getInstance().isJokerInHand(jokersInHandCardsList, carddata[i]);
				}
			} else {
				jokersInHandConverted = JokerHelper.getInstance().isJokerInHand(jokersInHandCardsList, carddata[i]);
			}
			GamePlayUtils.logDebug("PlayerView : setOpenCardsData : jokerCardStr = " + jokerCardStr + " : carddata[i] = " + carddata[i] + " : cardViews[i].isJokerCardsConverted() = " + cardViews[i].isJokerCardsConverted());
			if (!jokerCardStr.isEmpty() && !cardViews[i].isJokerCardsConverted())
			{
				GamePlayUtils.logDebug("PlayerView : setOpenCardsData : 2");
				cardViews[i].setCard(seatIndex, jokerCardStr, carddata[i], jokersInHandConverted);
			}	
			else
			{
				GamePlayUtils.logDebug("PlayerView : setOpenCardsData : 3");
				cardViews[i].setCard(seatIndex, carddata[i], jokerCardStr, jokersInHandConverted);
			}	
		}
	}

	/**
	 * Calls a(true) on the first back whose i() is false and stops there. When all three return
	 * true, nothing happens.
	 */
	public void flipNextCard() {
		for (int i = 0; i < cardBacks.length; i++) {
			if (!cardBacks[i].i()) {
				cardBacks[i].a(true);
				break;
			}
		}
	}

	/**
	 * When cardViews[0].i() is already true, the faces are only relaid with the backs at g(0, 1),
	 * and 0 is returned. Otherwise each back gets a 0.15 tween with mask 255. At type 2, backs are
	 * switched on and faces off; at type 4, every back gets a(false), every face a(true), and each
	 * face gets its own 0.15 tween ending at g(1, 1). The 0.3 returned equals the two 0.15 legs.
	 */
	private float playCardsOpen() {
		GamePlayUtils.logDebug("cardsOpenAnimations");
		showSeeButton(false);
		showSeenPopup(false,false);
		if (areCardsShown()) {
			layoutCards(false, true);
			return 0.0F;
		} else {
			resetCards();
			for (int i = 0; i < cardViews.length; i++) {
				c
						.a(cardBacks[i], 3, 0.15F).a(0.0F,
								1.0F).a(255)
						.a(new aurelienribon.tweenengine.e() {
							@Override
							public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
								if (type == 2) {
									PlayerView.this.setCardBacksVisible(true);
									PlayerView.this.setCardViewsVisible(false);
									PlayerView.this.layoutCards(true, false);
								} else if (type == 4) {
									for (int i1 = 0; i1 < cardViews.length; i1++) {
										cardBacks[i1].a(false);
										cardViews[i1].a(true);
										final int index = i1;
										c
												.a(cardViews[i1], 3, 0.15F).a(4)
												.a(new aurelienribon.tweenengine.e() {
													@Override
													public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
														cardViews[index].g(1.0F, 1.0F);
													}
												}).a(1.0F, 1.0F).a(ScreenTheme.tweenManager);
									}
								}
							}

						}).a(ScreenTheme.tweenManager);
			}

		}
		return 0.3f;
	}

	/**
	 * Card 2 is added first, card 1 with a(0.165) and card 0 with a(0.33), each as a 0.33 type-3
	 * tween toward 1.2 with b(1, delay). startTime + 1.32 is four 0.33 steps, so a startTime of
	 * 0.3 returns 1.62, which callers use as the delay for the rank text and the winner sequence.
	 * The callback registered with 8 relays the cards and runs convertJoker on every face holding
	 * an unconverted joker.
	 */
	private float animateWinnerCards(float startTime) {
		Timeline animation = Timeline.p();
		float delayCard2 = 0.165F;
		float delayCard1 = 0.0825F;
		float delayCard0 = 0.0F;
		animation.d(startTime);
		Timeline cards = Timeline.q()
				.a(c.a(cardViews[2], 3, 0.33F).a(1.2f, 1.2f).b(1, delayCard2))
				.a(c.a(cardViews[1], 3, 0.33F).a(1.2f, 1.2f).b(1, delayCard1).a(0.165F))
				.a(c.a(cardViews[0], 3, 0.33F).a(1.2f, 1.2f).b(1, delayCard0).a(0.33F));
		animation.a(cards).a(8).a(new aurelienribon.tweenengine.e() {
			@Override
			public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
				PlayerView.this.showCardBacks();
				int length = cardViews.length;
				for (int i = 0; i < length; i++) {
					if (cardViews[i].hasJoker() && !cardViews[i].isJokerCardsConverted()) {
						cardViews[i].convertJoker();
					}
				}
			}
		}).a(ScreenTheme.tweenManager);
		return startTime + 1.32F;
	}

	/**
	 * Mirrors playCardsOpen from startTime: each face gets a 0.1 tween with mask 255. At type 2,
	 * faces are switched on and backs off. At type 4, faces get a(false), backs get a(true) plus a
	 * 0.1 tween, the win text is cleared, and the seen popup returns unless the state is PACKED.
	 * getState() is read when the callback fires, so a PACKED state set in the meantime is
	 * respected.
	 */
	private void animateCardsClose(float startTime) {
		for (int i = 0; i < cardBacks.length; i++) {
			c
					.a(cardViews[i], 3, 0.1f).a(0.0F, 1.0F)
					.a(startTime).a(255).a(new aurelienribon.tweenengine.e() {
						@Override
						public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
							if (type == 2) {
								PlayerView.this.setCardBacksVisible(false);
								PlayerView.this.setCardViewsVisible(true);
								PlayerView.this.layoutCards(false, true);
							} else if (type == 4) {
								for (int i = 0; i < cardBacks.length; i++) {
									cardViews[i].a(false);
									cardBacks[i].a(true);
									if (PlayerView.this.getState() != PlayerStates.PACKED)
										PlayerView.this.showSeenPopup(true,false);
									PlayerView.this.showWinText("", 0.0F, false);
									c
											.a(cardBacks[i], 3, 0.1f).a(
													1.0F, 1.0F).a(ScreenTheme.tweenManager);
								}

							}
						}
					}).a(ScreenTheme.tweenManager);
		}
	}

	private void setCardBacksVisible(boolean flag) {
		for (int i = 0; i < cardBacks.length; i++) {
			cardBacks[i].a(flag);
		}
	}

	private void setCardViewsVisible(boolean flag) {
		if (cardViews == null)
			return;
		for (int i = 0; i < cardViews.length; i++) {
			cardViews[i].a(flag);
		}
	}

	/**
	 * Only calls setInteractive(false) on each non-null CardView; the cardBacks array is not
	 * touched.
	 */
	public void setCardBacksHidden() {
		if (cardViews == null)
			return;
		for (int i = 0; i < cardViews.length; i++) {
			if (cardViews[i] != null)
				cardViews[i].setInteractive(false);
		}
	}

	public void enableCards() {
		if (cardViews == null)
			return;
		for (int i = 0; i < cardViews.length; i++) {
			if (cardViews[i] != null)
				cardViews[i].enable();
		}
	}

	/**
	 * Only slot 0 is checked; applyState, playCardsOpen and setPacked treat it as standing for all
	 * three.
	 */
	private boolean areCardsShown() {
		if (cardViews == null)
			return false;
		if (cardViews[0] == null)
			return false;
		return cardViews[0].i();
	}

	private boolean areCardBacksShown() {
		if (cardBacks == null)
			return false;
		if (cardBacks[0] == null)
			return false;
		return cardBacks[0].i();
	}

	public void setDealerIconVisible(boolean visible) {
		dealerIcon.a(visible);
	}

	/**
	 * Touchable.enabled is restored only when showing. Hiding leaves the touch setting alone, so
	 * after disableSeeButton the button stays untouchable until the next showSeeButton(true).
	 */
	private void showSeeButton(boolean show) {
		if (show) {
			seeButton.a(Touchable.enabled);
		}
		seeButton.a(show);

	}

	/**
	 * The show flag is applied at once either way. animate only adds i(0) followed by a 0.2 type-4
	 * tween toward 360, plus a 0.2 type-3 tween toward 1.3 with b(1, 0.5) whose callback puts g(1,
	 * 1) back.
	 */
	private void showSeenPopup(boolean showPopUp, boolean animate) {
		if (animate) {
			seenPopup.i(0.0F);
			c
					.a(seenPopup, 4, 0.2f).d(360.0F)
					.a(ScreenTheme.tweenManager);
			c
					.a(seenPopup, 3, 0.2f).a(1.3f,
							1.3f).b(1, 0.5f)
					.a(8).a(new aurelienribon.tweenengine.e() {
						@Override
						public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
							PlayerView.this.seenPopup.g(1.0F, 1.0F);
						}
					}).a(ScreenTheme.tweenManager);
		}
		seenPopup.a(showPopUp);
	}

	/**
	 * animate picks the jackpot or normal win text and flies lastTime through showBetChips, with
	 * showJackpot true and setPositionDirectly equal to this showJackpot. It sends JACKPOTWIN to
	 * the table engine or TABLEWINANIMATION to the table view. Particles start from the type-8
	 * callback only for non-jackpot wins.
	 */
	private void showWinPopup(boolean showPopUp, boolean animate, final boolean showJackpot, boolean runPrizeTable) {
		if (animate) {
			if(showJackpot)
				winTextLabel.setText("@###jackpotwin");
			else
				winTextLabel.setText("@###win_txt");
			winTextLabel.i(0.0F);
			showBetChips("" + getLastTime(), true, false, showJackpot);
			if(showJackpot)
			{
			EngineHolder.getInstance().getTableEngine().onEvent("JACKPOTWIN", null);
			}
			else
				EngineHolder.getInstance().getTableView().onEvent("TABLEWINANIMATION", null);
			c
					.a(winTextLabel, 4, 0.15f).d(360.0F)
					.a(ScreenTheme.tweenManager);
			c
					.a(winTextLabel, 3, 0.15f).a(1.3f,
							1.3f).b(1, 0.25f)
					.a(8).a(new aurelienribon.tweenengine.e() {
						@Override
						public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
							if(!showJackpot){
							showEffect = true;
							particles.a();}
						}
					}).a(ScreenTheme.tweenManager);
		}

		winTextLabel.a(showPopUp);
		// The prize table needs runPrizeTable, the config switch, an existing table that is not
		// yet shown, and then the callback of a 3.5 tween on a throwaway actor. That callback
		// checks again that the engine is a TableEngine and that the table still exists.
		if(runPrizeTable && EngineHolder.getInstance().getConfig().isPrizeTableEnabled() && EngineHolder.getInstance().getPrizeTable()!=null
				&& !EngineHolder.getInstance().getPrizeTable().isShown())
		{
			c
			.a(new com.badlogic.gdx.scenes.scene2d.ui.d(), 5, 3.5f).a(1.0F, 1.0F).a(4)
			.a(new aurelienribon.tweenengine.e() {
				@Override
				public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
					if(EngineHolder.getInstance().getTableEngine() instanceof TableEngine)
					{
					TableEngine tableEngine = (TableEngine) EngineHolder.getInstance().getTableEngine();
					if(tableEngine != null && EngineHolder.getInstance().getPrizeTable() != null)
					{
						tableEngine.showPrizeTable(EngineHolder.getInstance().getPrizeTable().getData());
					}
					}
										
				}
			}).a(ScreenTheme.tweenManager);
		}
	}

	/**
	 * Packing tints the seat 777777, excluding the pack button, chat widgets, turn layer and
	 * loyalty names. If the first face returns true from i(), the backs are switched off and seat
	 * 2 sends MYPACK at once. Otherwise seat 2 slides backs 1 and 2 left by a quarter and a half
	 * of their l() and sends MYPACK from the last slide's callback, while other seats move back 0
	 * right and back 2 left by a quarter, toward back 1. Unpacking restores ffffff with the short
	 * exclusion list.
	 */
	private void setPacked(boolean myPackActive) {
		if (myPackActive) {
			showSeeButton(false);
			showSeenPopup(false,false);

			com.badlogic.gdx.utils.a_2<String> mutedActors = new com.badlogic.gdx.utils.a_2<String>();
			mutedActors.a(myPackButton.v());
			mutedActors.a(chatBubble.v());
			mutedActors.a(chatLabel.v());
			mutedActors.a(chatWrapLabel.v());
			mutedActors.a(turnLayer.v());
			mutedActors.a("loyalty1");
			mutedActors.a("loyalty2");
			setTintExclusions(mutedActors);
			setPlayerColor(com.badlogic.gdx.graphics.b.a("777777"));
			if (cardViews != null && cardViews[0] != null && cardViews[0].i()) {
				setCardBacksVisible(false);
				if (seatIndex == 2){
					positionPackButton(true);
					EngineHolder.getInstance().getTableEngine().onEvent("MYPACK", null);}
			} else {
				if (seatIndex == 2)
					positionPackButton(false);
				if (seatIndex == 2) {
					for (int i = 0; i < cardBacks.length; i++) {
						if (i == cardBacks.length - 1) {
								c
								.a(cardBacks[i], 1, 0.5f)
								.a(cardBacks[i].j() - cardBacks[i].l() / 4f * i, cardBacks[i].k())
								.a(4).a(new aurelienribon.tweenengine.e() {
									@Override
									public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
										EngineHolder.getInstance().getTableEngine().onEvent("MYPACK", null);
									}
									}).a(ScreenTheme.tweenManager);
							} else {
							c
									.a(cardBacks[i], 1, 0.5f)
									.a(cardBacks[i].j() - cardBacks[i].l() / 4f * i, cardBacks[i].k())
									.a(4).a(ScreenTheme.tweenManager);
						}
					}
				}
				else{
					c
					.a(cardBacks[0], 1, 0.5f)
					.a(cardBacks[0].j() + cardBacks[0].l() / 4f, cardBacks[0].k())
					.a(4).a(ScreenTheme.tweenManager);
					c
					.a(cardBacks[2], 1, 0.5f)
					.a(cardBacks[2].j() - cardBacks[2].l() / 4f, cardBacks[2].k())
					.a(4).a(ScreenTheme.tweenManager);
				}
			}
		} else {
			com.badlogic.gdx.utils.a_2<String> mutedActors = new com.badlogic.gdx.utils.a_2<String>();
			mutedActors.a(turnLayer.v());
			mutedActors.a("loyalty1");
			mutedActors.a("loyalty2");
			setTintExclusions(mutedActors);
			setPlayerColor(com.badlogic.gdx.graphics.b.a("ffffff"));
		}
		myPackButton.a(myPackActive);
	}

	/**
	 * Seat 2 also forwards the colour to the table view as PLAYERCOLOR before passing it to a on
	 * this view.
	 */
	private void setPlayerColor(com.badlogic.gdx.graphics.b colorWhite) {
		if(seatIndex==2)
			EngineHolder.getInstance().getTableView().onEvent("PLAYERCOLOR", colorWhite);
		a(colorWhite);
	}

	/**
	 * delay is used as the length of both tweens: a type-4 tween toward -200 with a(-1, 0), and a
	 * type-5 tween of half that length toward 0.3 with b(-1, 0). The winner sequence passes 4.0,
	 * giving 4 and 2. Both run until hideSunEffect kills them.
	 */
	public void showSunEffects(float delay) {
		sunEffects.a(true);
		sunEffects.c(sunEffects.u().H, sunEffects.u().I, sunEffects.u().J, 0.0F);
		sunEffects.i(0.0F);
		c.a(sunEffects, 4, delay).a(aurelienribon.tweenengine.g.a_4)
				.a(-1, 0.0F).d(-200.0F).a(ScreenTheme.tweenManager);
		c
				.a(sunEffects, 5, delay / 2f).a(aurelienribon.tweenengine.g.a_4)
				.b(-1, 0.0F).d(0.3f).a(ScreenTheme.tweenManager);
	}

	public void hideSunEffect() {
		sunEffects.a(false);
				if (ScreenTheme.tweenManager.a(sunEffects)) {
			ScreenTheme.tweenManager.b(sunEffects);
		}
	}

	/**
	 * Every call first switches off sunEffects and winTextLabel, which is all that happens when
	 * winner is false. For a winner, a 2-length tween on winAnimTarget with delay and mask 255
	 * drives the sequence. At type 2 it plays jackpot when showSunEffects is set, otherwise
	 * opponent_winner for seats other than 2 and game_win for seat 2, then opens the win popup and
	 * calls showSunEffects(4). At type 4 the label gets a type-5 tween to 0, and another
	 * winAnimTarget tween's callback hides the popup and sun.
	 */
	private void animateWinnerSequence(final boolean winner, float delay,final boolean showSunEffects, 
										final boolean runPrizeTable) {
		winTextLabel.c(sunEffects.u().H, sunEffects.u().I, sunEffects.u().J, 1.0F);
		sunEffects.a(false);
		hideSunEffect();
		winTextLabel.a(false);
		if (winner) {
			c
					.a(winAnimTarget, 1, 2f).a(0.0F, 0.0F).a(delay)
					.a(255).a(new aurelienribon.tweenengine.e() {
						@Override
						public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
										if (type == 2) {
											if(showSunEffects)
											{
												ButtonFactory.playSound("jackpot");
											}
											else if (PlayerView.this.seatIndex != 2) 
												ButtonFactory.playSound("opponent_winner");
											else
												ButtonFactory.playSound("game_win");
											PlayerView.this.showWinPopup(true, true, showSunEffects, runPrizeTable);
											PlayerView.this.showSunEffects(4.0F);
											}
										else if (type == 4) {
											GamePlayUtils.logDebug("storeWinAmountTemp");
											c
													.a(PlayerView.this.winTextLabel, 5, 2f).d(0.0F)
													.a(ScreenTheme.tweenManager);
											c
													.a(PlayerView.this.winAnimTarget, 1, 2f).a(0.0F, 0.0F).a(4).a(new aurelienribon.tweenengine.e() {
														@Override
														public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
															PlayerView.this.showWinPopup(false, false, showSunEffects, runPrizeTable);
															PlayerView.this.hideSunEffect();
														}
													}).a(ScreenTheme.tweenManager);
										}

									}

							}).a(ScreenTheme.tweenManager);
		}
	}

	/**
	 * null or empty calls a(false) on betChipBox. Values longer than three characters are parsed
	 * as long and passed to ValueFormatter.format(value, 2, 4), so 2500 is formatted and 500 is
	 * not; a non-numeric string of that length throws NumberFormatException. Off cash tables, the
	 * label is rewritten with two leading spaces.
	 */
	public void setBetAmountLabel(String value) {
		if ((value == null) || (value.length() == 0)) {
			betChipBox.a(false);
		} else {

			if (value.length() > 3) {
				value = ValueFormatter.format(Long.parseLong(value), 2, 4);
			}
			betTextLabel.a(true);
			betChipBox.a(true);
			betChipBox.getLabel().c("" + value);
			

			if (!EngineHolder.getInstance().isCashTable()) {
				betChipBox.getLabel().c("  " + value);
				}
			if (seatIndex == 0 || seatIndex == 1) {
				betChipBox.setIconRight(false);
			} else {
				betChipBox.setIconRight(false);
			}							
		}
	}

	/**
	 * More than four characters go through ValueFormatter.format(long, 2, 4), exactly four through
	 * the locale overload for double, and fewer stay as they are; so 12345, 1234 and 999 take the
	 * three paths. The box then starts from chipsLabel's text position. animatePot is not read.
	 * The three branches below are the direct jackpot flight, the pot and jackpot flight, and the
	 * plain bet flight.
	 */
	public void showBetChips(String value, boolean showJackpot, boolean animatePot,
			boolean setPositionDirectly) {
		if ((value == null) || (value.length() == 0)) {
			flyingBetBox.a(false);
		} else {
			if (ScreenTheme.tweenManager.a(flyingBetBox)) {
				ScreenTheme.tweenManager.b(flyingBetBox);
			}
			flyingBetBox.reset();
			flyingBetBox.a(false);
			if (value.length() > 4) {
				value = ValueFormatter.format(Long.parseLong(value), 2, 4);
			} else if (value.length() > 3) {
				value = ValueFormatter.format(Double.parseDouble(value),
						GamePlayUtils.getDefaultLocale());
			}
			flyingBetBox.getLabel().c("" + value);
			if (seatIndex == 0 || seatIndex == 1) {
				flyingBetBox.setIconRight(false);
			} else {
				flyingBetBox.setIconRight(false);
			}

			flyingBetBox.c(chipsLabel.getTextX() - flyingBetBox.getBackground().l() / 2f + 24.0F,
					chipsLabel.getTextY() + chipsLabel.m() / 2f - 14.0F);

			if (showJackpot) {
				if (setPositionDirectly) {
					// The label set from value is overwritten with betAmount, formatted by the
					// same length rules, so value only decides that this path runs.
					String pValueStr = "" + getBetAmount();
					if (pValueStr.length() > 4) {
						pValueStr = ValueFormatter.format(Long.parseLong(pValueStr), 2, 4);
					} else if (pValueStr.length() > 3) {
						pValueStr =  ValueFormatter.format(Double.parseDouble(pValueStr), GamePlayUtils.getDefaultLocale());
					}
					flyingBetBox.getLabel().c("" + pValueStr);
					Vector2 coords = a(new Vector2(ButtonFactory.screenWidth / 2 - flyingBetBox.l() / 2f + 100.0F,
							ButtonFactory.screenHeight - flyingBetBox.m()));
					flyingBetBox.a(false);
					c
							.b(flyingBetBox, 2, PlayerView.moveDuration).a(
									coords.d, coords.e).a(255).a(
									PlayerView.popupScale).a(new aurelienribon.tweenengine.e() {
								@Override
								public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
									// At type 2 the box gets a(true) and j(3.0). At type 4 it gets
									// a type-1 tween to its k() minus 10 and a type-5 fade, and
									// the fade's type 2 runs showPotCount with potChipAmount when
									// that is not zero.
									if (type == 2) {
										PlayerView.this.flyingBetBox.a(true);
										PlayerView.this.flyingBetBox.j(3.0F);
									} else if (type == 4) {
										c
												.a(PlayerView.this.flyingBetBox, 1, PlayerView.moveDuration).a(1.0F)
												.a(PlayerView.this.flyingBetBox.j(),
														PlayerView.this.flyingBetBox.k() - 10.0F).a(ScreenTheme.tweenManager);
										c
												.a(PlayerView.this.flyingBetBox, 5,
														PlayerView.moveDuration).a(1.0F).d(0.0F)
												.a(255).a(new aurelienribon.tweenengine.e() {
													@Override
													public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
														if (type == 2 && PlayerView.this.getPotChipAmount() != 0L) {
															PlayerView.this.showPotCount(PlayerView.this.getPotChipAmount());
														}
														if (type == 4) {
															PlayerView.this.flyingBetBox.a(false);
														}
													}
												}).a(ScreenTheme.tweenManager);
									}

								}
							}).a(ScreenTheme.tweenManager);
				} else {
					// This target, screenWidth / 2 plus half the box and 10, at
					// ButtonFactory.scaleValue(220), is shared by the pot, the jackpot side pot
					// and the plain bet flights.
					Vector2 coords = a(new Vector2(ButtonFactory.screenWidth / 2 + flyingBetBox.l()
							/ 2f + 10.0F, ButtonFactory.scaleValue(220)));
					setChipsText("" + value);
					if (getJackpotAmount() > 0L) {
						String pValueStr = "" + getJackpotAmount();
						if (pValueStr.length() > 4) {
							pValueStr = ValueFormatter.format(Long.parseLong(pValueStr), 2, 4);
						} else if (pValueStr.length() > 3) {
							pValueStr =  ValueFormatter.format(Double.parseDouble(pValueStr), GamePlayUtils.getDefaultLocale());
						}
						setPotText(pValueStr);
						c
								.b(sidePotGroup, 2, PlayerView.moveDuration).a(
										coords.d, coords.e).a(255).a(
										PlayerView.popupScale).a(new aurelienribon.tweenengine.e() {
									@Override
									public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
										if (type == 2) {
											PlayerView.this.sidePotGroup.a(true);
										} else if (type == 4) {
											c
													.a(PlayerView.this.sidePotGroup, 1, PlayerView.moveDuration).a(1.0F)
													.a(PlayerView.this.sidePotGroup.j(),
															PlayerView.this.sidePotGroup.k() + 10.0F).a(ScreenTheme.tweenManager);
											c
													.a(PlayerView.this.sidePotGroup, 5,
															PlayerView.moveDuration).a(1.0F).d(0.0F)
													.a(255).a(new aurelienribon.tweenengine.e() {
														@Override
														public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
															if (type == 2) {
																// JACKPOTPASS carries the amount, and then
																// jackpotAmount becomes -1. Later calls therefore
																// skip the side-pot flight until a new positive
																// amount is set; showPotAnimation does the same.
																EngineHolder.getInstance().getTableView().onEvent("JACKPOTPASS",
																		Long.valueOf(PlayerView.this.getJackpotAmount()));
																PlayerView.this.setJackpotAmount(-1L);
															}
															if (type == 4) {
																PlayerView.this.sidePotGroup.a(false);
															}
														}
													}).a(ScreenTheme.tweenManager);
										}

									}
								}).a(ScreenTheme.tweenManager);
					}
					c
							.b(potGroup, 2, PlayerView.moveDuration).a(
									coords.d, coords.e).a(255).a(
									PlayerView.popupScale).a(new aurelienribon.tweenengine.e() {
								@Override
								public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
									if (type == 2) {
										PlayerView.this.potGroup.a(true);
										ButtonFactory.playSound("chips_collection");
									} else if (type == 4) {
										c
												.a(PlayerView.this.potGroup, 1, PlayerView.moveDuration).a(1.0F)
												.a(PlayerView.this.chipsLabel.j() + PlayerView.this.chipsLabel.l() / 2f
														- PlayerView.this.potGroup.l() / 2f, PlayerView.this.potGroup.k() - 10.0F)
												.a(ScreenTheme.tweenManager);
										c
												.a(PlayerView.this.potGroup, 5, PlayerView.moveDuration).a(1.0F)
												.d(0.0F).a(255).a(new aurelienribon.tweenengine.e() {
													@Override
													public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
														if (type == 2 && PlayerView.this.getPotChipAmount() != 0L) {
															PlayerView.this.showPotCount(PlayerView.this.getPotChipAmount());
														}
														if (type == 4) {
															PlayerView.this.potGroup.a(false);
														}
													}
												}).a(ScreenTheme.tweenManager);
									}

								}
							}).a(ScreenTheme.tweenManager);
				}
			} else {
				// The bet flies to the pot point. Its callback moves it to chipsLabel's centre at
				// chipsLabel.k() + chipsLabel.m(), calls a(false), and asks the table view to
				// animatePotbyPlayer.
				Vector2 coords = a(new Vector2(ButtonFactory.screenWidth / 2 + flyingBetBox.l() / 2f + 10.0F + 0.0F,
						ButtonFactory.scaleValue(220) + 0.0F));
				flyingBetBox.a(true);
				c
						.a(flyingBetBox, 2, PlayerView.moveDuration).a(coords.d,
								coords.e - 3.0F).a(4).a(
								new aurelienribon.tweenengine.e() {
									@Override
									public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
										PlayerView.this.flyingBetBox.c(PlayerView.this.chipsLabel.j() + PlayerView.this.chipsLabel.l() / 2f
												- PlayerView.this.flyingBetBox.getBackground().l() / 2f, PlayerView.this.chipsLabel.k()
												+ PlayerView.this.chipsLabel.m());
										PlayerView.this.flyingBetBox.a(false);
										EngineHolder.getInstance().getTableView().onEvent("animatePotbyPlayer", null);
									}
								}).a(ScreenTheme.tweenManager);
			}
		}
	}

	/**
	 * Follows the pot and jackpot path of showBetChips, but passes delay to a, sends
	 * animatePotbyPlayer in the type 2 branch of each flight, and skips popupScale.
	 */
	public void showPotAnimation(String value, float delay) {
		if ((value == null) || (value.length() == 0)) {
			flyingBetBox.a(false);
			
		} else {
			if (ScreenTheme.tweenManager.a(flyingBetBox)) {
				ScreenTheme.tweenManager.b(flyingBetBox);
			}
			flyingBetBox.reset();
			flyingBetBox.a(false);
			if (value.length() > 4) {
				value = ValueFormatter.format(Long.parseLong(value), 2, 4);
			} else if (value.length() > 3) {
				value = ValueFormatter.format(Double.parseDouble(value),
						GamePlayUtils.getDefaultLocale());
			}
			flyingBetBox.getLabel().c("" + value);
			if (seatIndex == 0 || seatIndex == 1) {
				flyingBetBox.setIconRight(false);
			} else {
				flyingBetBox.setIconRight(false);
			}
			flyingBetBox.c(chipsLabel.getTextX() - flyingBetBox.getBackground().l() / 2f + 24.0F,
					chipsLabel.getTextY() + chipsLabel.m() / 2f - 14.0F);

			Vector2 coords = a(new Vector2(ButtonFactory.screenWidth / 2 + flyingBetBox.l() / 2f + 10.0F,
					ButtonFactory.scaleValue(220)));
			setChipsText("" + value);
			if (getJackpotAmount() > 0L) {
				
				String jackpot_value = "" + getJackpotAmount();
				if (jackpot_value.length() > 4) {
					jackpot_value = ValueFormatter.format(Long.parseLong(jackpot_value), 2, 4);
					
				} else if (jackpot_value.length() > 3) {
					jackpot_value =  ValueFormatter.format(Double.parseDouble(jackpot_value), GamePlayUtils.getDefaultLocale());
				}
				setPotText(jackpot_value);
				c
						.b(sidePotGroup, 2, PlayerView.moveDuration).a(coords.d,
								coords.e).a(255).a(delay).a(new aurelienribon.tweenengine.e() {
							@Override
							public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
								if (type == 2) {
									PlayerView.this.sidePotGroup.a(true);
									EngineHolder.getInstance().getTableView().onEvent("animatePotbyPlayer", null);
								} else if (type == 4) {
									c
											.a(PlayerView.this.sidePotGroup, 1, PlayerView.moveDuration).a(1.0F).a(PlayerView.this.sidePotGroup.j(),
													PlayerView.this.sidePotGroup.k() + 10.0F).a(ScreenTheme.tweenManager);
									c
											.a(PlayerView.this.sidePotGroup, 5, PlayerView.moveDuration).a(1.0F).d(0.0F).a(255).a(
													new aurelienribon.tweenengine.e() {
														@Override
														public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
															if (type == 2) {
																EngineHolder.getInstance().getTableView().onEvent("JACKPOTPASS",
																		Long.valueOf(PlayerView.this.getJackpotAmount()));
																PlayerView.this.setJackpotAmount(-1L);
															}
															if (type == 4) {
																PlayerView.this.sidePotGroup.a(false);
															}
														}
													}).a(ScreenTheme.tweenManager);
								}

							}
						}).a(ScreenTheme.tweenManager);
			}
			c
			.b(potGroup, 2, PlayerView.moveDuration).a(coords.d,
					coords.e).a(255).a(delay).a(new aurelienribon.tweenengine.e() {
				@Override
				public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
					if (type == 2) {
						PlayerView.this.potGroup.a(true);
						ButtonFactory.playSound("chips_collection");
						EngineHolder.getInstance().getTableView().onEvent("animatePotbyPlayer", null);
						
					} else if (type == 4) {
						c
								.a(PlayerView.this.potGroup, 1, PlayerView.moveDuration).a(1.0F).a(PlayerView.this.chipsLabel.j() + PlayerView.this.chipsLabel.l() / 2f
										- PlayerView.this.potGroup.l() / 2f, PlayerView.this.potGroup.k() - 10.0F).a(ScreenTheme.tweenManager);
						c
								.a(PlayerView.this.potGroup, 5, PlayerView.moveDuration).a(1.0F).d(0.0F).a(255).a(new aurelienribon.tweenengine.e() {
									@Override
									public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
										// This path counts to sidePotAmount, which applyState
										// keeps only when the previous state was BLIND, SEEN or
										// OPENCARDS.
										if (type == 2 && PlayerView.this.getSidePotAmount() != 0L) {
											PlayerView.this.showPotCount(PlayerView.this.getSidePotAmount());
										}
										if (type == 4) {
											PlayerView.this.potGroup.a(false);
										}
									}
								}).a(ScreenTheme.tweenManager);
					}

				}
			}).a(ScreenTheme.tweenManager);
				}
			
	}

	/**
	 * Shows a chat message next to the player and hides it again after a few seconds.
	 */
	public void showChatBubble(String message, boolean assetEmote,boolean maskTxt) {
		// A null or blank message only calls chatGroup.a(false). Emotes go into chatLabel as they
		// are, while text goes through chatWrapLabel with 170 passed to d and c(true) before each
		// measurement.
		if ((message == null) || (message.trim().length() == 0)) {
			chatGroup.a(false);
		} else {
			chatGroup.a(true);
			float maxWidth = 170.0F;
			chatWrapLabel.d(maxWidth);
			chatWrapLabel.c(true);
			if(assetEmote)
			{
				
				chatWrapLabel.a(false);
				chatLabel.a(true);
				chatLabel.a((CharSequence) message);
				
			}
			else{
				chatLabel.a(false);
				chatWrapLabel.a(true);
			
				String txt = message;
				boolean reverse = true;
				int count = 0;
				// trims the text until the wrapped label fits in two lines
				while(reverse)
				{
					++count;
					chatWrapLabel.a((CharSequence) txt);
					chatWrapLabel.T();
					chatWrapLabel.d(maxWidth);
					chatWrapLabel.c(true);					
					if(chatWrapLabel.m() > 40.0F && count < 40)
					{	
						// Each pass drops two characters and measures again. count ends the loop
						// after 39 trims, which is 78 characters, even if m() is still above 40.
						txt = txt.substring(0, txt.length()-2);
				}
					else
					{
						reverse =false;
					}
				}
			}			
			positionChatText();
			// For language id 1 with maskTxt set, seats 0 and 4 shift chatLabel by -15 through a,
			// after positionChatText has placed it.
			if (maskTxt && UiConstants.getLanguageId() == 1) {
				if (seatIndex == 0 || seatIndex == 4) {
					chatLabel.a(-15.0F, 0.0F);
				}
			}
			// Each message kills the old timer's tweens and creates a new chatBubbleTimer, so only
			// the newest message's 5.0 tween calls chatGroup.a(false).
			if (ScreenTheme.tweenManager.a(chatBubbleTimer)) {
				ScreenTheme.tweenManager.b(chatBubbleTimer);
			}

			chatBubbleTimer = new com.badlogic.gdx.scenes.scene2d.ui.d();

			c
					.a(chatBubbleTimer, 2, 5.0F).a(4).a(new aurelienribon.tweenengine.e() {
						@Override
						public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
							PlayerView.this.chatGroup.a(false);
						}
					}).a(0.0F, 0.0F).a(ScreenTheme.tweenManager);
		}
	}

	/**
	 * Seat 4 uses an x offset of 65 and every other seat 80, both taken from half of
	 * chatGroup.l(). If chatGroup.m() were 59, the y base would be 29.5 + 13.1 - 8 = 34.6, before
	 * subtracting half the label's m().
	 */
	public void positionChatText() {
		float xDelta, yDelta;
		if (seatIndex == 4) {
			xDelta = 65.0F;
			yDelta = -8.0F;
		} else {
			xDelta = 80.0F;
			yDelta = -8.0F;
		}
		chatLabel.c(chatGroup.l() / 2f - xDelta, chatGroup.m() / 2f - chatLabel.m() / 2f + chatGroup.m() / 4.5f
				+ yDelta);
		chatWrapLabel.c(chatGroup.l() / 2f - xDelta, chatGroup.m() / 2f - chatWrapLabel.m() / 2f + chatGroup.m()
				/ 4.5f + yDelta);
	}

	/**
	 * avatarLayer.d() runs first, so the new image replaces the previous one. The image then
	 * receives this view's u(), Touchable.disabled, the avatar layer's size and the name
	 * playerImage1.
	 */
	public void setPlayerImage(com.badlogic.gdx.scenes.scene2d.ui.d playerImage) {
		this.playerImage = playerImage;
		avatarLayer.d();
		this.playerImage.a(Touchable.disabled);
		avatarLayer.b(this.playerImage);
		this.playerImage.a(u());
		this.playerImage.e(avatarLayer.l(), avatarLayer.m());
		this.playerImage.a("playerImage1");
	}

	/**
	 * playerImage is set by the constructor's LEFT state, so it is non-null after construction.
	 */
	public com.badlogic.gdx.scenes.scene2d.utils.f getPlayerImageRoot() {
		return this.playerImage.A();
	}

	/**
	 * The x position comes from cardViews[1] in both cases, 10 further along when myPackActive is
	 * true. In y, the active button sits at the face's centre minus its own m() and a tenth more,
	 * while the inactive one is centred on back 1.
	 */
	private void positionPackButton(boolean myPackActive) {
		if (myPackActive) {
			myPackButton.c(cardViews[1].j() + cardViews[1].l() / 2f - myPackButton.l() / 2f
					- myPackButton.l() / 6f + 10.0F, cardViews[1].k() + cardViews[1].m() / 2f - myPackButton.m()
					- myPackButton.m() / 10f);
		} else {
			myPackButton.c(cardViews[1].j() + cardViews[1].l() / 2f - myPackButton.l() / 2f
					- myPackButton.l() / 6f, cardBacks[1].k() + cardBacks[1].m() / 2f - myPackButton.m() / 2f);
		}
	}

	/**
	 * index must be 0 to 2. The centre is passed through b, as in getChipCenter, getAvatarCenter
	 * and the anchor in initAddFriendPrompt.
	 */
	public Vector2 getCardCenterAt(int index) {
		return b(new Vector2(cardBacks[index].j() + cardBacks[index].l() / 2f, cardBacks[index].k()
				+ cardBacks[index].m() / 2f));
	}

	public Vector2 getChipCenter() {
		return b(new Vector2(chipIcon.j() + chipIcon.l() / 2f, chipIcon.k() + chipIcon.m() / 2f));
	}

	public void disableSeeButton() {
		seeButton.a(Touchable.disabled);

	}

	public void setEffectGroups(e g1, e g2) {
		effectGroupA = g1;
		effectGroupB = g2;
	}

	public void clearEffectGroups() {
		if (effectGroupA != null)
			effectGroupA.d();
		if (effectGroupB != null)
			effectGroupB.d();
	}

	/**
	 * Only stops the particle draw; particles still receive their per-frame call.
	 */
	public void clearHighlight() {
		showEffect = false;
	}

	public void setWinTypeIndex(int winTypeIndex) {
		this.winTypeIndex = winTypeIndex;
	}

	public Vector2 getAvatarCenter() {
		return b(new Vector2(new Vector2(avatarLayer.j() + avatarLayer.l() / 2f, avatarLayer
				.k()
				+ avatarLayer.m() / 2f)));

	}

	/**
	 * Undoes playHandStarEffect: calls a() on whichever effects exist, then restores cardsLayer
	 * with h(1) and c(0, 0).
	 */
	public void clearHandEffects() {
		if (blueEffect != null)
			blueEffect.a();
		if (starEffect != null)
			starEffect.a();

		cardsLayer.h(1.0F);
		cardsLayer.c(0.0F, 0.0F);
	}

	/**
	 * Any previous smiley group and actor are passed to c first, so a new emote replaces one still
	 * running. The 0.05 given to createAssetActor is the same factor animateSmileyEnd multiplies
	 * the frame count by. The group gets a zero-length type-3 tween to 0.3 and a 0.5 one to 1.5,
	 * whose callback eases it to 1 and starts animateSmileyEnd. smileyFlash is recreated after its
	 * old tweens are killed, so that wait restarts.
	 */
	public void showSmiley(int smileyIndex) {
		if (smileyGroup != null) {
			c(smileyGroup);
		}
		if (smileyActor != null) {
			c(smileyActor);
		}
		smileyGroup = new e();
		String smileyName = "smiley" + smileyIndex;
		smileyActor = GamePlayUtils.createAssetActor(ButtonFactory.animationAtlas, smileyName, 0.05f);
		smileyActor.e(58.08f, 58.08f);
		smileyGroup.e(58.08f, 58.08f);
		smileyGroup.c(27f, 45f);
		smileyActor.start();
		smileyActor.getAnimation().restart();
		smileyActor.a(smileyName);
		smileyGroup.b(smileyActor);
		ButtonFactory.playSound("ly_close_button_appear");
		b(smileyGroup);
		if (ScreenTheme.tweenManager.a(smileyFlash)) {
			ScreenTheme.tweenManager.b(smileyFlash);
		}
		smileyFlash = new com.badlogic.gdx.scenes.scene2d.ui.d();
		smileyGroup.f(smileyGroup.l() / 2f, smileyGroup.m() / 2f);
		c
				.a(smileyGroup, 3, 0.0F).a(0.3f, 0.3f).a(4).a(ScreenTheme.tweenManager);
		c
				.a(smileyGroup, 3, 0.5f).a(1.5f, 1.5f).a(4).a(new aurelienribon.tweenengine.e() {
					@Override
					public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
						c
								.a(PlayerView.this.smileyGroup, 3, 0.2f).a(1f, 1f).a(4).a(ScreenTheme.tweenManager);
						PlayerView.this.animateSmileyEnd();
					}
				}).a(ScreenTheme.tweenManager);
	}

	/**
	 * Builds the button once per view, while changeCardGroup is null; after that
	 * updateChangeCardButton swaps its skin. st1 is CCD_NUJ while the ccdnuj preference is below
	 * 3, and CCD_Used otherwise. The group gets a(true) at once, so layoutChipsLabel already
	 * treats it as present. It is passed to b on this view only from the callback of a 1-length
	 * tween on a throwaway actor, followed by a 0.5 type-1 tween toward 0, 28.
	 */
	public void showChangeCardButton() {
		if (changeCardGroup == null) {
			Map<String,String> params = new HashMap<String, String>();
			if(PrefsStore.getInt("ccdnuj") < 3){
				params.put("st1", "CCD_NUJ");
			} else {
				params.put("st1", "CCD_Used");
			}
			params.put("st3", EngineHolder.getInstance().getChangeableCard());
			params.put("n", "CCDButtonAppears");
			Analytics.logEvent(params);
			changeCardGroup = new e();
			changeCardButton = ButtonFactory.createButton("CCD_ChangeCardBtn_Yellow", "CCD_ChangeCardBtn_Yellow_Sel", ScreenTheme.skin);
			changeCardButton.e(121.44f, 36.960003f);
			changeCardGroup.e(121.44f, 36.960003f);
			changeCardGroup.a("changeCardGrp");
			changeCardButton.setText("@###ccd_changecard");
			changeCardButton.a("ccdChangeCardBtn");
			changeCardButton.c(101.0F, 60.0F);
			changeCardButton.a(changeCardListener);
			changeCardGroup.a(true);
			changeCardGroup.b(changeCardButton);
			changeCardButton.a(0.0F, 2.0F);
			c
					.a(new com.badlogic.gdx.scenes.scene2d.ui.d(), 1, 1f).a(0.0F, 68.0F).a(ScreenTheme.tweenManager)
					.a(4).a(new aurelienribon.tweenengine.e() {
						@Override
						public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
							PlayerView.this.b(PlayerView.this.changeCardGroup);
							PlayerView.this.changeCardGroup.b(1);
							ButtonFactory.playSound("Change_card_button_appearance");
							c
									.a(PlayerView.this.changeCardGroup, 1, 0.5f).a(0.0F, 28.0F)
									.a(ScreenTheme.tweenManager).a(4).a(new aurelienribon.tweenengine.e() {
										@Override
										public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
											PlayerView.this.showSmileyCardsHighlight();
											// While ccdnuj is below 3, the change request is sent
											// automatically once the button has arrived, the same
											// message a click sends. The preference is read again
											// here rather than reused from the analytics check.
											if(PrefsStore.getInt("ccdnuj") < 3){
												long pid = EngineHolder.getInstance().getSession().getUserId();
												long vid = EngineHolder.getInstance().getTableId();
												CcdChangeCardBtnClickRequest ccdChangeCardBtnClickRequest = new CcdChangeCardBtnClickRequest(
														pid, vid);
												EventDispatcher.instance.dispatch("SENDSOCKETMESSAGE",
														ccdChangeCardBtnClickRequest);
											}
										}

									});
						}
					});

		}
	}

	/**
	 * Each call builds and adds a new group, with the strip at 105, 95 and the label at 160, 98.
	 * The shake is nine 0.07 type-4 tweens through ±13, ±8, ±4 and then 0. layoutChipsLabel runs
	 * last because bestHandGroup now exists, so seat 2's bet box takes the raised position when
	 * bestHandGroup.i() is true.
	 */
	public void showBestHandStrip() {
		clearCardHighlight();
		bestHandGroup = new e();
		bestHandStrip = new com.badlogic.gdx.scenes.scene2d.ui.d(ScreenTheme.skin.d("CCD_YellowStrip"));
		bestHandStrip.e(119.46001f, 19.140001f);
		bestHandGroup.e(119.46001f, 19.140001f);
		bestHandStrip.c(105.0F, 95.0F);
		bestHandGroup.b(bestHandStrip);
		ImageLabel bestHandLabel = new ImageLabel();
		bestHandLabel.setText("@###ccd_besthand");
		bestHandLabel.c(160.0F, 98.0F);
		bestHandLabel.a("bestHandLabel");
		bestHandGroup.b(bestHandLabel);
		bestHandGroup.f(156.0F, 98.0F);
		b(bestHandGroup);

		bestHandGroup.b(1);
		Timeline animation = Timeline.p();
		animation.r();
		animation.a(c.a(bestHandGroup, 4, 0.07f).a(13.0F, 0.0F));
		animation.a(c.a(bestHandGroup, 4, 0.07f).a(-13.0F, 0.0F));
		animation.a(c.a(bestHandGroup, 4, 0.07f).a(13.0F, 0.0F));
		animation.a(c.a(bestHandGroup, 4, 0.07f).a(-13.0F, 0.0F));
		animation.a(c.a(bestHandGroup, 4, 0.07f).a(8.0F, 0.0F));
		animation.a(c.a(bestHandGroup, 4, 0.07f).a(-8.0F, 0.0F));
		animation.a(c.a(bestHandGroup, 4, 0.07f).a(4.0F, 0.0F));
		animation.a(c.a(bestHandGroup, 4, 0.07f).a(-4.0F, 0.0F));
		animation.a(c.a(bestHandGroup, 4, 0.07f).a(0.0F, 0.0F));
		animation.t();
		animation.a(ScreenTheme.tweenManager);
		layoutChipsLabel();
	}

	/**
	 * Acts only after showChangeCardButton has built the group and D() returns true for it. The
	 * old button gets a(), and a new one is made: the deactive skin with the highlight cleared and
	 * the group untouchable, or the yellow skin with the highlight restarted and touch enabled.
	 * Size, text, listener and the 101, 60 position match showChangeCardButton.
	 */
	public void updateChangeCardButton(boolean showDeactivated) {
		if (changeCardGroup != null && changeCardGroup.D()) {

			changeCardButton.a();
			if (showDeactivated) {
				clearCardHighlight();
				changeCardButton = ButtonFactory.createButton("CCD_ChangeCardBtn_Deactive", "CCD_ChangeCardBtn_Deactive", ScreenTheme.skin);
				changeCardGroup.a(Touchable.disabled);
			} else {
				changeCardButton = ButtonFactory.createButton("CCD_ChangeCardBtn_Yellow", "CCD_ChangeCardBtn_Yellow_Sel",
						ScreenTheme.skin);
				showSmileyCardsHighlight();
				changeCardGroup.a(Touchable.enabled);
			}
			changeCardButton.e(121.44f, 36.960003f);
			changeCardGroup.e(121.44f, 36.960003f);
			changeCardButton.setText("@###ccd_changecard");
			changeCardButton.a(changeCardListener);
			changeCardButton.c(101.0F, 60.0F);
			changeCardGroup.b(changeCardButton);
			changeCardButton.a(0.0F, 2.0F);
		}
	}

	/**
	 * Shared by every change-card button this view creates. Each click sends
	 * CcdChangeCardBtnClickRequest, with the session user id and table id, through
	 * SENDSOCKETMESSAGE.
	 */
	d changeCardListener = new d() {
		@Override
		public void b(InputEvent event, float x, float y) {
			ButtonFactory.playSound("button_click");
			long pid = EngineHolder.getInstance().getSession().getUserId();
			long vid =  EngineHolder.getInstance().getTableId();
			CcdChangeCardBtnClickRequest ccdChangeCardBtnClickRequest = new CcdChangeCardBtnClickRequest(pid, vid);
			EventDispatcher.instance.dispatch("SENDSOCKETMESSAGE", ccdChangeCardBtnClickRequest);
			
		}
	};

	/**
	 * Only a card whose id equals EngineHolder's changeable card, ignoring case, gets 0.15 type-4
	 * steps of ±9, ±8, ±7, ±5, ±3 and two zeros, and its index is stored back in EngineHolder. If
	 * no card matches, the timeline still starts with no tweens. t() and a(-1, 1.0) apply to the
	 * whole timeline.
	 */
	public void showSmileyCardsHighlight() {
		clearCardHighlight();
		cardHighlightTimeline = Timeline.p();
		for (int i = 0; i < 3; ++i) {
			if (EngineHolder.getInstance().getChangeableCard() != null && !EngineHolder.getInstance().getChangeableCard().isEmpty()
					&& cardViews[i].getCardId().equalsIgnoreCase(EngineHolder.getInstance().getChangeableCard())) {
				EngineHolder.getInstance().setChangeableCardIndex(i);
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(9.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(-9.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(8.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(-8.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(7.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(-7.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(5.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(-5.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(3.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(-3.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(0.0F, 0.0F));
				cardHighlightTimeline.a(c.a(cardViews[i], 4, 0.15f).a(0.0F, 0.0F));
			}
		}

		cardHighlightTimeline.r();
		cardHighlightTimeline.t().a(-1, 1.0F);
		cardHighlightTimeline.a(ScreenTheme.tweenManager);

	}

	/**
	 * Calls d() on the current timeline, if there is one, and puts i(0) on all three faces.
	 */
	public void clearCardHighlight() {
		for (int i = 0; i < 3; ++i) {
			if (cardHighlightTimeline != null)
				cardHighlightTimeline.d();
			cardViews[i].i(0.0F);
		}
	}

	/**
	 * The card matching EngineHolder's changeable card is replaced by newCard, and the changeable
	 * card becomes newCard at that moment, so later slots are compared with the new id.
	 * setOpenCards runs inside the loop with one, two and then three entries, and with empty joker
	 * lists, so jokerCardsData is null there. getBestHandInfo must be non-null; a match shows the
	 * best-hand strip.
	 */
	public void changeCardsIfMatch(String newCard) {
		List<String> cardData = new ArrayList<String>();
		ArrayList<String> jokerCardData = new ArrayList<String>();
		for (int i = 0; i < 3; ++i) {
			if (cardViews[i].getCardId().equalsIgnoreCase(EngineHolder.getInstance().getChangeableCard())) {
				cardData.add(newCard);
				EngineHolder.getInstance().setChangeableCard(newCard);
			} else {
				cardData.add(cardViews[i].getCardId());
			}
			setOpenCards(cardData,jokerCardData,jokerCardData);
		}
		if (newCard.equalsIgnoreCase(EngineHolder.getInstance().getBestHandInfo().getCardId())) {
			showBestHandStrip();
		}
	}

	/**
	 * The hold is the frame count times 0.05, doubled as the smileyFlash tween length, so 20
	 * frames give 1.0 and a 2.0 wait. Its callback gives the group a type-5 tween to 0 and a
	 * type-3 tween toward 0.5 over 1, and the end of the second passes the actor and the group to
	 * c.
	 */
	private void animateSmileyEnd() {
		float waitTime = smileyActor.getAnimation().getFrameCount() * 0.05f;
		c
				.a(smileyFlash, 2, waitTime * 2.0F).a(4).a(new aurelienribon.tweenengine.e() {
					@Override
					public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
						c
								.a(PlayerView.this.smileyGroup, 5, 1f).d(0.0F).a(255).a(ScreenTheme.tweenManager);
						c
								.a(PlayerView.this.smileyGroup, 3, 1f).a(0.5f, 0.5f).a(4).a(new aurelienribon.tweenengine.e() {
									@Override
									public void a(int type, aurelienribon.tweenengine.a_2<?> source) {
										PlayerView.this.c(PlayerView.this.smileyActor);
										PlayerView.this.c(PlayerView.this.smileyGroup);
									}
								}).a(ScreenTheme.tweenManager);
					}
				}).a(0.0F, 0.0F).a(ScreenTheme.tweenManager);
	}

	/**
	 * Passes both to c only when both exist, whereas showSmiley checks each one separately.
	 */
	public void removeSmiley() {
		if (smileyActor != null && smileyGroup != null) {
			c(smileyActor);
			c(smileyGroup);
		}
	}

	public void noop() {
	}
}
