/*
 * Builds and animates the lobby's challenges button cluster on a scene2d Stage: the button, an
 * intro of board and arrows, a progress strip, a pulsing "ends in" countdown, a clock icon, a tick
 * mark and tooltips shown once per player. One shared instance comes from getInstance, and setup
 * must run first, because it stores the skin, stage, tween manager and bundle in fields that the
 * other methods and the tween callbacks read later. Every animation runs on the caller's
 * TweenManager. The strip stays up until the first challenge's expiry minus its animation time,
 * and then a tween callback swaps in the countdown and the clock. When the countdown finishes, a
 * challenge request goes out through the game's message handler.
 */
package app.challenge;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

import app.core.GlobalData;

import analytics2.GameState;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;

import app.config.GameConfig;

import app.message.ChallengeRequest;
import app.message.ChallengesBundle;
import app.message.UltimateChallenges;

import app.messaging2.CountdownTimer;

import app.ui.LocalizedButton;
import app.ui.TextLabel;


import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChallengeLobbyWidget {
	/**
	 * Lazily created by getInstance; the protected constructor keeps other classes from making
	 * more.
	 */
	public static ChallengeLobbyWidget instance;
	/**
	 * Holds the background image and the new, claim and expire labels, which all sit on the same
	 * spot, so callers show one label at a time.
	 */
	Group tooltipGroup;
	Group timerGroup;
	public Group challengesGroup;
	LocalizedButton challengeButton;
	/**
	 * Null until setup finds time left on the first challenge, and set back to null by its own
	 * finish listener, so every use checks it first.
	 */
	private CountdownTimer countdownTimer;
	Label progressLabel;
	/**
	 * Only created when some challenge is claimable, so readers null-check it.
	 */
	Image tickMark;
	TextLabel newLabel, expireLabel, claimLabel;
	TextLabel endsInLabel;

	Stage stage;
	Skin skin;
	/**
	 * Must be the manager the caller updates each frame; every tween and delayed callback here
	 * depends on it ticking.
	 */
	TweenManager actionManager;
	ChallengesBundle challengeBundle;
	/**
	 * Read by the pulse callbacks when they fire, so a later change by updateLayout affects loops
	 * that are already running.
	 */
	float lobbyScale;
	Group clockGroup;
	/**
	 * A throwaway target whose 10-second tween acts only as the tooltip's hide timer.
	 */
	Image animatedImage;
	/**
	 * Only used when no TweenManager was supplied, as a fallback hide timer.
	 */
	Timer hideTimer;
	/**
	 * A dummy tween target whose tween only delays the switch from strip to countdown.
	 */
	Image timerImage = new Image();

	protected ChallengeLobbyWidget() {
		// Exists to defeat instantiation.
	}

	/**
	 * Schedules the currently visible tooltip to hide after 10 seconds and records the analytics
	 * event. Callers must pick the label and set ChallengeStatus.otherGroup first, because
	 * otherGroup is sent as "st3".
	 */
	private void showTooltip() {
		// Without a tween manager, a java.util.Timer does the hiding, and its task runs on the
		// timer's own thread.
		if (actionManager == null) {
			// Cancelling the earlier timer stops an old countdown from hiding a newer tooltip
			// early.
			if (hideTimer != null) {
				hideTimer.cancel();
				hideTimer = null;
			}

			hideTimer = new Timer();
			hideTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					tooltipGroup.setVisible(false);
					if (hideTimer != null) {
						hideTimer.cancel();
						hideTimer = null;
					}
				}
			}, 10000);
		} else {
			// The same reasoning applies on the tween path: the old dummy target's tween is killed
			// so only the newest 10-second wait can hide the group.
			if (animatedImage != null)
				if (actionManager.containsTarget(animatedImage))
					actionManager.killTarget(animatedImage);

			animatedImage = null;

			animatedImage = new Image();

			Tween.to(animatedImage, 3, 10).target(1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> event) {
					tooltipGroup.setVisible(false);
					if (animatedImage != null)
						if (actionManager.containsTarget(animatedImage))
							actionManager.killTarget(animatedImage);
				}
			}).start(actionManager);
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("st1", "Lobby");
		map.put("st3", "" + ChallengeStatus.otherGroup);
		map.put("n", "ChallengeToolTipShown");

		TrackingUtility.sendMap(map);
	}

	/**
	 * Adds the pulsing clock with two looping hands and shows the expire tooltip once per player.
	 * The bund parameter is not read; the layout comes from the skin and fixed offsets.
	 */
	private void addClockIcon(ChallengesBundle bund) {
		clockGroup = new Group();
		challengesGroup.addActor(clockGroup);
		Image bg = new Image(skin.getDrawable("ch_clock_bg"));
		bg.setSize(46.2f, 46.2f);
		clockGroup.addActor(bg);
		clockGroup.setPosition(120f, 28f);
		clockGroup.setSize(bg.getWidth(), bg.getHeight());
		clockGroup.setOrigin(Align.center);
		clockGroup.setScale(0.7f);
		// The tween moves toward 1,1 over 0.15 s, and its END callback returns it to 0.7,0.7;
		// repeat(-1, 2) replays this forever with a 2-second gap.
		Tween.to(clockGroup, 3, 0.15f).target(1f, 1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> event) {
				Tween.to(clockGroup, 3, 0.15f).target(0.7f, 0.7f).start(actionManager);
			}
		}).repeat(-1, 2).start(actionManager);

		Image smallLine = new Image(skin.getDrawable("ch_clock_smallLine"));
		smallLine.setSize(12.540001f, 3.3000002f);
		clockGroup.addActor(smallLine);
		smallLine.setPosition(24f, 20f);
		// The origin is the point the tween below acts around, near the clock face's centre.
		smallLine.setOrigin(0f, 1f);

		// Linear easing with no repeat delay keeps the hand moving at a steady rate; it loops
		// every 7 s here and every 3 s for the big hand.
		Tween.to(smallLine, 4, 7f).target(-360, 0).ease(TweenEquations.easeNone).repeat(-1, 0).start(actionManager);

		Image bigLine = new Image(skin.getDrawable("ch_clock_bigLine"));
		bigLine.setSize(3.3000002f, 17.820002f);
		clockGroup.addActor(bigLine);
		bigLine.setPosition(23f, 20f);
		bigLine.setOrigin(1f, 1f);

		Tween.to(bigLine, 4, 3f).target(-360, 0).ease(TweenEquations.easeNone).repeat(-1, 0).start(actionManager);

		// Prefixing the key with the player id makes each "shown once" flag separate for every
		// player id value.
		if (!PreferenceStore.getFlag(GlobalData.getInstance().getPlayerId() + "CHALLENGES_EXPIRE_TOOLTIP_SHOWN")) {

			// The flag is written before the tooltip shows, so a crash or a second call cannot
			// show it again.
			PreferenceStore.setFlagSameName(GlobalData.getInstance().getPlayerId() + "CHALLENGES_EXPIRE_TOOLTIP_SHOWN", true);

			newLabel.setVisible(false);
			claimLabel.setVisible(false);
			expireLabel.setVisible(true);
			tooltipGroup.setVisible(true);
			ChallengeStatus.otherGroup = "Expired";
			showTooltip();
		}
		// The expiring state hides the claim tick and sets the default status to "Expiring".
		if (tickMark != null)
			tickMark.setVisible(false);
		ChallengeStatus.defaultChallenge = "Expiring";
	}

	/**
	 * Lays out the board and three arrows around the base point (-47, 60). After a 2-second delay
	 * it plays the arrows landing with board bumps, and then either adds a swinging "new" tag or
	 * leaves it out, followed by a light flicker.
	 */
	private void addBoardArrows() {
		Group boardArrowgroup = new Group();
		Image board = new Image(skin.getDrawable("ch_board"));
		board.setSize(41.58f, 48.84f);
		boardArrowgroup.addActor(board);
		challengesGroup.addActor(boardArrowgroup);
		boardArrowgroup.setPosition(-10f, 7f);

		final Image firstArrow = new Image(skin.getDrawable("ch_1st-arrow"));
		firstArrow.setSize(27.720001f, 29.7f);
		challengesGroup.addActor(firstArrow);
		firstArrow.setPosition(-47f, 60f);

		final Image firstArrowShadow = new Image(skin.getDrawable("ch_1st-arrow-shadow"));
		firstArrowShadow.setSize(15.84f, 28.380001f);
		challengesGroup.addActor(firstArrowShadow);
		firstArrowShadow.setPosition(-47f + 30f, 60f - 30f);
		firstArrowShadow.setVisible(false);

		final Image secondArrow = new Image(skin.getDrawable("ch_2nd-arrow"));
		secondArrow.setSize(33f, 16.5f);
		challengesGroup.addActor(secondArrow);
		secondArrow.setPosition(-47f - 7f, 60f - 15f);

		final Image thirdArrow = new Image(skin.getDrawable("ch_3rd-arrow"));
		thirdArrow.setSize(32.34f, 16.5f);
		challengesGroup.addActor(thirdArrow);
		thirdArrow.setPosition(-47f - 6f, 60f - 58f);

		final Image lighting = new Image(skin.getDrawable("ch_board_lighting"));
		lighting.setSize(55.440002f, 53.460003f);
		lighting.setPosition(-47f + 22f, 60f - 53f);
		challengesGroup.addActor(lighting);
		// Alpha starts at 0, so the lighting is invisible until the flicker sequence runs.
		lighting.setColor(1, 1, 1, 0);

		// Inside the parallel timeline, only each tween's delay orders the steps: second arrow at
		// 0 s, board bumps at 0.07, 0.14 and 0.31 s, first arrow at 0.17 s and third arrow at 0.34
		// s.
		Timeline animSequence = Timeline.createParallel();
		animSequence.beginParallel();
		animSequence.push(Tween.to(secondArrow, 1, 0.1f).target(-24f, 33f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			public void onEvent(int type, BaseTween<?> event) {
				firstArrowShadow.setVisible(true);
			}
		}));
		// repeatYoyo(1, 0) plays the bump once forward and once back, so the board returns to
		// where it started.
		animSequence.push(Tween.to(board, 1, 0.1f).delay(0.07f).target(1, 0f).repeatYoyo(1, 0f));
		animSequence.push(Tween.to(firstArrow, 1, 0.1f).delay(0.17f).target(-17f, 30f));

		animSequence.push(Tween.to(board, 1, 0.1f).delay(0.14f).target(1, 0f).repeatYoyo(1, 0f));

		animSequence.push(Tween.to(thirdArrow, 1, 0.1f).delay(0.34f).target(-23f, 21f));
		animSequence.push(Tween.to(board, 1, 0.1f).delay(0.31f).target(1, 0f).repeatYoyo(1, 0f));
		animSequence.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> event) {

				// The size check guards the get(0) cast below when the bundle has no challenges.
				if (challengeBundle.getChallenges().size() > 0)
					if (((UltimateChallenges) challengeBundle.getChallenges().get(0)).isNew()) {
						final Group newTagGroup = new Group();
						challengesGroup.addActor(newTagGroup);
						Image nt = new Image(skin.getDrawable("ch_new_tag_hanging"));
						nt.setSize(22.44f, 52.800003f);
						newTagGroup.addActor(nt);
						newTagGroup.setPosition(-3f, -15f);
						newTagGroup.setSize(nt.getWidth(), nt.getHeight());
						newTagGroup.setOrigin(7, 45);
						newTagGroup.setRotation(-16f);

						TextLabel newTagS = new TextLabel();
						newTagS.setText("@###ch_newTaglobby");
						newTagS.setPosition(7f, 15f);
						newTagGroup.addActor(newTagS);
						// The swing goes toward 6 in one second, and its END callback sends it
						// back to -16, matching the starting rotation; repeat(-1, 1f) loops it
						// with a one-second pause.
						Tween.to(newTagGroup, 4, 1f)
								.target(6f, 0f)
								.ease(TweenEquations.easeInSine)
								.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

									@Override
									public void onEvent(int type, BaseTween<?> event) {
										Tween.to(newTagGroup, 4, 1f)
										.target(-16f, 0f)
										.ease(TweenEquations.easeInSine)
										.start(actionManager);
									}
								}).repeat(-1, 1f).start(actionManager);

						if (!PreferenceStore.getFlag(GlobalData.getInstance().getPlayerId() + "CHALLENGES_NEW_TOOLTIP_SHOWN")) {

							PreferenceStore.setFlagSameName(GlobalData.getInstance().getPlayerId() + "CHALLENGES_NEW_TOOLTIP_SHOWN", true);

							claimLabel.setVisible(false);
							expireLabel.setVisible(false);
							newLabel.setVisible(true);
							tooltipGroup.setVisible(true);
							ChallengeStatus.otherGroup = "New";
							showTooltip();
						}

						// A new challenge takes visual priority, so the clock and the tick mark
						// are hidden.
						if (clockGroup != null)
							clockGroup.setVisible(false);
						if (tickMark != null)
							tickMark.setVisible(false);

					}

				// Four steps of 0.06 s each give the flicker: 1, 0, 0.5, 0.
				Timeline flickerSequence = Timeline.createSequence();
				flickerSequence.beginSequence();
				flickerSequence.push(Tween.to(lighting, 5, 0.06f).target(1, 1));
				flickerSequence.push(Tween.to(lighting, 5, 0.06f).target(0, 0));
				flickerSequence.push(Tween.to(lighting, 5, 0.06f).target(0.5f, 0.5f));
				flickerSequence.push(Tween.to(lighting, 5, 0.06f).target(0, 0));
				flickerSequence.start(actionManager);
			}
		}).delay(2).start(actionManager);
	}

	/**
	 * Creates the tooltip group beside the button with all three labels hidden. It must run after
	 * challengeButton exists, because the position is computed from the button's bounds.
	 */
	private void buildTooltip() {
		tooltipGroup = new Group();

		Image tooltip = new Image(skin.getDrawable("ch_tooltip"));

		tooltip.setSize(298.32f, 85.14001f);
		tooltipGroup.addActor(tooltip);
		tooltipGroup.setSize(tooltip.getWidth(), tooltip.getHeight());
		// The group overlaps the button's right edge by 24 units, and its vertical middle lines up
		// with the button's bottom edge.
		tooltipGroup.setPosition(
				challengeButton.getX() + challengeButton.getWidth() - 24f, challengeButton.getY()
				- tooltipGroup.getHeight() / 2f);
		challengesGroup.addActor(tooltipGroup);

		float x = (tooltipGroup.getWidth() / 2f);
		float y = (tooltipGroup.getHeight() / 2f);

		// Every label starts 10 units right of the tooltip's centre, at the same point, so they
		// overlap exactly.
		x += 10f;
		newLabel = new TextLabel();
		newLabel.setText("@###ch_tooltip_new");
		newLabel.setPosition(x, y);
		tooltipGroup.addActor(newLabel);
		newLabel.setVisible(false);

		claimLabel = new TextLabel();
		claimLabel.setText("@###ch_tooltip_claim");
		claimLabel.setPosition(x, y);
		tooltipGroup.addActor(claimLabel);
		claimLabel.setVisible(false);

		tooltipGroup.setVisible(false);

		expireLabel = new TextLabel();
		expireLabel.setText("@###ch_tooltip_expire");
		expireLabel.setPosition(x, y);
		tooltipGroup.addActor(expireLabel);
		expireLabel.setVisible(false);

	}

	public static ChallengeLobbyWidget getInstance() {
		if (instance == null)
			instance = new ChallengeLobbyWidget();
		return instance;
	}

	/**
	 * Rebuilds the widget from the bundle. The button and board arrows are always added, and the
	 * timer, strip, tooltip, clock and tick mark only when there is at least one challenge. A null
	 * bundle or list returns before any state changes.
	 */
	public void setup(ChallengesBundle bund, Skin skinIn, InputListener listener, Stage stageIn, TweenManager act) {
		if (bund == null || bund.getChallenges() == null)
			return;

		// Reusing and clearing the group allows setup to be called again without stacking a second
		// widget on the stage.
		if (challengesGroup != null)
			challengesGroup.clear();
		else
			challengesGroup = new Group();

		// Tweens left on the old timerGroup are killed so their callbacks stop touching a group
		// that is about to be replaced.
		if (timerGroup != null && actionManager != null)
			actionManager.killTarget(timerGroup);

		// These fields are assigned before the helpers below run, because addBoardArrows and the
		// callbacks read them.
		this.skin = skinIn;
		this.stage = stageIn;
		this.actionManager = act;
		this.challengeBundle = bund;

		challengeButton = GameHelper.createCustomButton("Challenges_button", "Challenges_button_highlighted", skin);
		challengeButton.setText("@###ch_challengeslobby");
		challengeButton.setSize(151.14f, 55.440002f);
		challengeButton.setOffset(8f, 11f);
		challengesGroup.addActor(challengeButton);
		challengeButton.addListener(listener);
		challengeButton.setName("btnLobbyChallenge");

		challengesGroup.setSize(131.34001f, 55.440002f);

		challengesGroup.setPosition(30f, 325f);
		stage.addActor(challengesGroup);

		challengesGroup.setZIndex(5);

		addBoardArrows();

		// With an empty list nothing after this runs, so tooltipGroup, the labels and timerGroup
		// keep their earlier values or stay null.
		if (bund.getChallenges().size() <= 0)
			return;

		timerGroup = new Group();
		challengesGroup.addActor(timerGroup);
		buildTooltip();

		endsInLabel = new TextLabel();
		endsInLabel.setText("@###ch_endsinLobby");
		endsInLabel.setPosition(40f, 17f);
		timerGroup.addActor(endsInLabel);

		lobbyScale = 0.65f;

		// Config state 1 uses a smaller scale (0.5 instead of 0.65), moves the label, and later
		// moves the origin 50 units left.
		if (GameConfig.state == 1) {
			endsInLabel.setPosition(50f, 14f);
			lobbyScale = 0.5f;
		}

		timerGroup.setScale(lobbyScale);
		timerGroup.setSize(endsInLabel.getDrawWidth() * 2f - 31f,
				endsInLabel.getDrawHeight());
		timerGroup.setOrigin(timerGroup.getWidth() / 2f, timerGroup.getHeight() / 2f);

		if (GameConfig.state == 1) {
			timerGroup.setOrigin(timerGroup.getWidth() / 2f - 50f, timerGroup.getHeight() / 2f);
		}

		countdownTimer = new CountdownTimer(GamePlayScreen.fontSet.getFont(), Color.valueOf("e6ac00"));
		countdownTimer.setTouchable(Touchable.disabled);
		countdownTimer.setPosition(endsInLabel.getX() + endsInLabel.getDrawWidth() - 60f, endsInLabel.getY() - 10f);

		// Any non-zero state moves the countdown to the -80 / -11 offsets, while the scale change
		// above applies only to state 1.
		if (GameConfig.state != 0)
			countdownTimer.setPosition(endsInLabel.getX() + endsInLabel.getDrawWidth() - 80f, endsInLabel.getY() - 11f);

		// The countdown is only armed when the first challenge's expiry is still ahead of the
		// global elapsed time. Otherwise it stays stopped but is still added to timerGroup below.
		if (((UltimateChallenges) challengeBundle.getChallenges().get(0)).getExpiry() - GlobalData.getInstance().getElapsedTime() > 0) {
			countdownTimer.setDuration(((UltimateChallenges) challengeBundle.getChallenges().get(0)).getExpiry() - GlobalData.getInstance().getElapsedTime());
			countdownTimer.start();
			countdownTimer.setShortFormat(true);
			countdownTimer.setFinishListener(new CountdownTimer.FinishListener() {

				@Override
				public void onFinish() {
					// Resetting and dropping the timer before sending means later null checks
					// treat it as gone.
					countdownTimer.reset();
					countdownTimer = null;
					sendChallengeMessage();
				}
			});
		}

		timerGroup.addActor(countdownTimer);
		timerGroup.setVisible(false);
		timerGroup.setTouchable(Touchable.disabled);
		// Pulse loop: it grows toward lobbyScale + 0.1 (0.75 at the default 0.65) over 0.4 s,
		// returns over 0.8 s, and waits 1.3 s between repeats.
		Tween.to(timerGroup, 3, 0.4f).target(lobbyScale + 0.1f, lobbyScale + 0.1f).ease(TweenEquations.easeInQuad).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> event) {
				Tween.to(timerGroup, 3, 0.8f).target(lobbyScale, lobbyScale).start(actionManager);
			}
		}).repeat(-1, 1.3f).start(actionManager);

		final Group strip = new Group();
		Image stripB = new Image(skin.getDrawable("ch_Challenge_button_strip"));

		stripB.setSize(48.84f, 16.5f);

		strip.setSize(stripB.getWidth(), stripB.getHeight());
		strip.addActor(stripB);
		strip.setSize(stripB.getWidth(), stripB.getHeight());
		strip.setPosition(65f - 7f, 12f);
		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("FFFFFF"));
		progressLabel = new Label("", labelStyle);

		// Shows completed count over total, for example 2 of 5 challenges gives "2/5". pack sizes
		// the label so the next line can centre it in the strip.
		if (bund.getChallenges().size() > 0)
			progressLabel.setText(((UltimateChallenges) bund.getChallenges().get(0)).getCompleteCnt() + "/" + ((UltimateChallenges) bund.getChallenges().get(0)).getChallengeList().size());

		progressLabel.pack();
		progressLabel.setPosition(stripB.getWidth() / 2 - progressLabel.getWidth() / 2,
				stripB.getHeight() / 2 - progressLabel.getHeight() / 2);
		strip.addActor(progressLabel);
		challengesGroup.addActor(strip);
		strip.setVisible(false);
		strip.setTouchable(Touchable.disabled);

		// Time left is in milliseconds, as the /1000 below shows. Note that this check reads the
		// first challenge from GlobalData, not from bund.
		long timeLeft = ((UltimateChallenges) bund.getChallenges().get(0)).getExpiry() - GlobalData.getInstance().getElapsedTime();

		System.out.println("timeLeft - ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getAnimationTime() : " + (timeLeft - ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getAnimationTime()));

		// Example: 90,000 ms left with 60,000 ms animation time gives 30,000 > 0, so the strip
		// shows now and the swap happens after 30 s. Because long division truncates, 5,999 ms
		// becomes a 5-second wait.
		if (timeLeft - ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getAnimationTime() > 0) {
			strip.setVisible(true);
			timerGroup.setVisible(false);

			// An earlier delay from a previous setup is killed so two swaps cannot fire.
			if (timerImage != null)
				if (actionManager.containsTarget(timerImage))
					actionManager.killTarget(timerImage);

			// Delay (in seconds) until the challenge starts its expiring animation
			Tween.to(timerImage, 3, (timeLeft - ((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getAnimationTime()) / 1000).target(1).setCallbackTriggers(TweenCallback.END)
			.setCallback(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> event) {
					strip.setVisible(false);
					timerGroup.setVisible(true);

					// The countdown restarts from the current remaining time, because it has been
					// running since setup.
					if (countdownTimer != null)
						if (GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0) != null) {
							countdownTimer.setDuration(((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).getExpiry()
									- GlobalData.getInstance().getElapsedTime());
							countdownTimer.start();
						}

					GameHelper.playSound("ly_bestwin_timer_alert_slideout");
					if (!PreferenceStore.getFlag(GlobalData.getInstance().getPlayerId() + "CHALLENGES_EXPIRE_TOOLTIP_SHOWN")) {

						PreferenceStore.setFlagSameName(GlobalData.getInstance().getPlayerId() + "CHALLENGES_EXPIRE_TOOLTIP_SHOWN", true);
						expireLabel.setVisible(true);

						if (claimLabel.isVisible())
							claimLabel.setVisible(false);
						if (newLabel.isVisible())
							newLabel.setVisible(false);

						ChallengeStatus.otherGroup = "Expired";
						tooltipGroup.setVisible(true);
						showTooltip();
					}

					// This adds the clock and may show the expire tooltip itself, but the flag set
					// just above stops a second showing.
					addClockIcon(GlobalData.getInstance().getUltimateChallenges());

					ChallengeStatus.defaultChallenge = "Expiring";

					Map<String, String> map = new HashMap<String, String>();
					map.put("st1", "Lobby");
					map.put("st3", "Expired");
					map.put("n", "ChallengeStatusPlayed");

					TrackingUtility.sendMap(map);
				}
			}).start(actionManager);
			// The default status stays "None" until the delayed callback sets it to "Expiring".
			ChallengeStatus.defaultChallenge = "None";
		} else {
			strip.setVisible(false);
			timerGroup.setVisible(true);

			ChallengeStatus.defaultChallenge = "Expiring";
		}

		// When the animation time exceeds the time left, the clock appears at once. When the two
		// are exactly equal, the else branch above still shows the countdown, but no clock is
		// added here.
		if (((UltimateChallenges) bund.getChallenges().get(0)).getAnimationTime() > ((UltimateChallenges) bund.getChallenges().get(0)).getExpiry() - GlobalData.getInstance().getElapsedTime()) {
			addClockIcon(bund);
		}

		// The expire tooltip takes precedence: the claim tooltip is skipped while expireLabel is
		// visible.
		if (ChallengeStatus.anyClaimable() && !expireLabel.isVisible()) {
			if (!PreferenceStore.getFlag(GlobalData.getInstance().getPlayerId() + "CHALLENGES_CLAIM_TOOLTIP_SHOWN")) {

				PreferenceStore.setFlagSameName(GlobalData.getInstance().getPlayerId() + "CHALLENGES_CLAIM_TOOLTIP_SHOWN", true);
				claimLabel.setVisible(true);
				tooltipGroup.setVisible(true);
				ChallengeStatus.otherGroup = "Completed";
				showTooltip();
			}
		}

		// A claimable challenge overrides the default status with "Claim" and hides the clock,
		// even if one was added above.
		if (ChallengeStatus.anyClaimable()) {
			tickMark = new Image(skin.getDrawable("ch_tick_mark"));

			tickMark.setSize(20.460001f, 20.460001f);
			tickMark.setOrigin(tickMark.getWidth() / 2f, tickMark.getHeight() / 2f);
			tickMark.setPosition(130f, 43f);
			challengesGroup.addActor(tickMark);
			// This loops the tick mark toward 0.6, 0.6 over one second, with no delay between
			// repeats.
			Tween.to(tickMark, 3, 1f).target(0.6f, 0.6f).repeat(-1, 0f).start(actionManager);

			ChallengeStatus.defaultChallenge = "Claim";
			// A failing sound is printed and ignored, so it cannot stop setup partway through.
			try {
				GameHelper.playSound("ly_netwin_appear");
			} catch (final Exception ex) {
				ex.printStackTrace();
			}

			if (clockGroup != null)
				clockGroup.setVisible(false);
		}
	}

	/**
	 * Reapplies the layout for the current config state. It needs setup() to have run with at
	 * least one challenge, because it uses timerGroup and endsInLabel without checks.
	 */
	public void updateLayout() {
		// Killing the old pulse first stops two loops from fighting over timerGroup after the
		// restart below.
		if (timerGroup != null)
			if (actionManager.containsTarget(timerGroup))
				actionManager.killTarget(timerGroup);

		// These values repeat setup's layout for state 1 and for the default, so the two places
		// must be changed together.
		if (GameConfig.state == 1) {
			lobbyScale = 0.5f;
			endsInLabel.setPosition(50f, 14f);
			timerGroup.setOrigin(timerGroup.getWidth() / 2f - 50f, timerGroup.getHeight() / 2f);
			if (countdownTimer != null)
				countdownTimer.setPosition(endsInLabel.getX() + endsInLabel.getDrawWidth() - 80f, endsInLabel.getY() - 11f);
		} else {
			lobbyScale = 0.65f;
			endsInLabel.setPosition(40f, 17f);
			timerGroup.setOrigin(timerGroup.getWidth() / 2f, timerGroup.getHeight() / 2f);
			if (countdownTimer != null)
				countdownTimer.setPosition(endsInLabel.getX() + endsInLabel.getDrawWidth() - 60f, endsInLabel.getY() - 10f);
		}

		timerGroup.setScale(lobbyScale);
		Tween.to(timerGroup, 3, 0.4f).target(lobbyScale + 0.1f, lobbyScale + 0.1f).ease(TweenEquations.easeInQuad).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> event) {
				Tween.to(timerGroup, 3, 0.8f).target(lobbyScale, lobbyScale).start(actionManager);
			}
		}).repeat(-1, 1.3f).start(actionManager);
	}

	/**
	 * On resume, moves the running countdown on by the seconds the game was paused.
	 */
	public void updateTimer() {
		float offset = GameState.getPausedSeconds();

		// Only a running countdown is adjusted. One that is stopped, finished or null keeps its
		// value, and the paused seconds are lost.
		if (countdownTimer != null && countdownTimer.isRunning()) {
			countdownTimer.setElapsed(countdownTimer.getElapsed() + offset);
		}
	}

	public void sendChallengeMessage() {
		long playerId = GlobalData.getInstance().getPlayerId();
		// The flag is raised before the message is dispatched, so other code sees the request as
		// sent even if sending fails.
		ChallengeStatus.challengeRequestSent = true;
		ChallengeRequest challengeRequest = new ChallengeRequest(-1, playerId, 1);
		TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", challengeRequest);
	}
}
