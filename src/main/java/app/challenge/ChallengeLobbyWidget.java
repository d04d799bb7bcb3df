package app.challenge;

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

import app.messaging2.CountdownTimer;

import app.ui.LocalizedButton;
import app.ui.StyledTextImage;

import k1.a_2;
import k1.c_2;
import k1.d_2;
import k1.f_2;
import k1.h_2;
import k1.i_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lobby widget for challenges: the button, board-and-arrows animation, tooltip, progress strip,
 * countdown and clock icon. It is shared through getInstance(), and all fields are filled in by
 * setup().
 */
public class ChallengeLobbyWidget {
	public static ChallengeLobbyWidget instance;
	Group tooltipGroup;
	Group timerGroup;
	public Group challengesGroup;
	LocalizedButton challengeButton;
	private CountdownTimer countdownTimer;
	Label progressLabel;
	Image tickMark;
	StyledTextImage newLabel, expireLabel, claimLabel;
	StyledTextImage endsInLabel;

	Stage stage;
	Skin skin;
	i_2 actionManager;
	ChallengesBundle challengeBundle;
	float lobbyScale;
	Group clockGroup;
	Image animatedImage;
	Timer hideTimer;
	Image timerImage = new Image();

	/**
	 * Obtain the widget through getInstance() so the lobby always shares one instance.
	 */
	protected ChallengeLobbyWidget() {
		// Exists to defeat instantiation.
	}

	/**
	 * Hides the tooltip after a delay. Without an action manager, a java.util.Timer fires after
	 * 10000 ms on its own thread. Any pending timer is cancelled first, so only one hide is ever
	 * queued.
	 */
	private void showTooltip() {
		if (actionManager == null) {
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
			if (animatedImage != null)
				if (actionManager.b(animatedImage))
					actionManager.d(animatedImage);

			animatedImage = null;

			animatedImage = new Image();

			d_2.W(animatedImage, 3, 10).R(1).z(4).y(new f_2() {

				@Override
				public void a(int type, a_2 event) {
					tooltipGroup.setVisible(false);
					if (animatedImage != null)
						if (actionManager.b(animatedImage))
							actionManager.d(animatedImage);
				}
			}).C(actionManager);
		}

		// st3 reads ChallengeStatus.otherGroup, so callers must assign it before calling
		// showTooltip().
		Map<String, String> map = new HashMap<String, String>();
		map.put("st1", "Lobby");
		map.put("st3", "" + ChallengeStatus.otherGroup);
		map.put("n", "ChallengeToolTipShown");

		TrackingUtility.sendMap(map);
	}

	/**
	 * Adds the pulsing clock with two rotating hands and marks the challenge as "Expiring". It is
	 * called either at once from setup() when already inside the animation window, or later from
	 * the delayed expiry callback.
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
		d_2.W(clockGroup, 3, 0.15f).S(1f, 1f).z(4).y(new f_2() {

			@Override
			public void a(int type, a_2 event) {
				d_2.W(clockGroup, 3, 0.15f).S(0.7f, 0.7f).C(actionManager);
			}
		}).v(-1, 2).C(actionManager);

		Image smallLine = new Image(skin.getDrawable("ch_clock_smallLine"));
		smallLine.setSize(12.540001f, 3.3000002f);
		clockGroup.addActor(smallLine);
		smallLine.setPosition(24f, 20f);
		smallLine.setOrigin(0f, 1f);

		d_2.W(smallLine, 4, 7f).S(-360, 0).J(h_2.a).v(-1, 0).C(actionManager);

		Image bigLine = new Image(skin.getDrawable("ch_clock_bigLine"));
		bigLine.setSize(3.3000002f, 17.820002f);
		clockGroup.addActor(bigLine);
		bigLine.setPosition(23f, 20f);
		bigLine.setOrigin(1f, 1f);

		d_2.W(bigLine, 4, 3f).S(-360, 0).J(h_2.a).v(-1, 0).C(actionManager);

		// Prefixing the key with the stats count makes each "shown once" flag separate for every
		// stats count value.
		if (!PreferenceStore.getBoolean(GlobalData.getInstance().getStatsCount() + "CHALLENGES_EXPIRE_TOOLTIP_SHOWN")) {

			// The flag is written before the tooltip is shown, so a repeat call never shows it
			// twice.
			PreferenceStore.putBoolean(GlobalData.getInstance().getStatsCount() + "CHALLENGES_EXPIRE_TOOLTIP_SHOWN", true);

			newLabel.setVisible(false);
			claimLabel.setVisible(false);
			expireLabel.setVisible(true);
			tooltipGroup.setVisible(true);
			ChallengeStatus.otherGroup = "Expired";
			showTooltip();
		}
		if (tickMark != null)
			tickMark.setVisible(false);
		ChallengeStatus.defaultChallenge = "Expiring";
	}

	/**
	 * Plays the arrows-hitting-the-board sequence. The hanging "new" tag appears only if the first
	 * challenge is new, followed by a short lighting flicker.
	 */
	private void addBoardArrows() {
		Group boardArrowgroup = new Group();
		Image board = new Image(skin.getDrawable("ch_board"));
		board.setSize(41.58f, 48.84f);
		boardArrowgroup.addActor(board);
		challengesGroup.addActor(boardArrowgroup);
		boardArrowgroup.setPosition(-10f, 7f);

		final Image a1 = new Image(skin.getDrawable("ch_1st-arrow"));
		a1.setSize(27.720001f, 29.7f);
		challengesGroup.addActor(a1);
		a1.setPosition(-47f, 60f);

		final Image as = new Image(skin.getDrawable("ch_1st-arrow-shadow"));
		as.setSize(15.84f, 28.380001f);
		challengesGroup.addActor(as);
		// Offset (+30, -30) from the first arrow's start point (-47, 60), giving (-17, 30).
		as.setPosition(-47f + 30f, 60f - 30f);
		as.setVisible(false);

		final Image a2 = new Image(skin.getDrawable("ch_2nd-arrow"));
		a2.setSize(33f, 16.5f);
		challengesGroup.addActor(a2);
		a2.setPosition(-47f - 7f, 60f - 15f);

		final Image a3 = new Image(skin.getDrawable("ch_3rd-arrow"));
		a3.setSize(32.34f, 16.5f);
		challengesGroup.addActor(a3);
		a3.setPosition(-47f - 6f, 60f - 58f);

		final Image lighting = new Image(skin.getDrawable("ch_board_lighting"));
		lighting.setSize(55.440002f, 53.460003f);
		lighting.setPosition(-47f + 22f, 60f - 53f);
		challengesGroup.addActor(lighting);
		// Lighting starts fully transparent and only becomes visible during the flicker sequence.
		lighting.setColor(1, 1, 1, 0);

		c_2 animSequence = c_2.L();
		animSequence.I();
		animSequence.P((d_2) d_2.W(a2, 1, 0.1f).S(-24f, 33f).z(4).y(new f_2() {
			public void a(int type, a_2 event) {
				as.setVisible(true);
			}
		}));
		animSequence.P(d_2.W(board, 1, 0.1f).d(0.07f).S(1, 0f).w(1, 0f));
		animSequence.P(d_2.W(a1, 1, 0.1f).d(0.17f).S(-17f, 30f));

		animSequence.P(d_2.W(board, 1, 0.1f).d(0.14f).S(1, 0f).w(1, 0f));

		animSequence.P(d_2.W(a3, 1, 0.1f).d(0.34f).S(-23f, 21f));
		animSequence.P(d_2.W(board, 1, 0.1f).d(0.31f).S(1, 0f).w(1, 0f));
		animSequence.z(4).y(new f_2() {

			@Override
			public void a(int type, a_2 event) {

				// The new tag replaces the clock and tick mark, so both are hidden. Either may
				// still be null here.
				if (challengeBundle.getChallenges().size() > 0)
					if (challengeBundle.getChallenges().get(0).isNew()) {
						final Group newTagGroup = new Group();
						challengesGroup.addActor(newTagGroup);
						Image nt = new Image(skin.getDrawable("ch_new_tag_hanging"));
						nt.setSize(22.44f, 52.800003f);
						newTagGroup.addActor(nt);
						newTagGroup.setPosition(-3f, -15f);
						newTagGroup.setSize(nt.getWidth(), nt.getHeight());
						newTagGroup.setOrigin(7, 45);
						newTagGroup.setRotation(-16f);

						StyledTextImage newTagS = new StyledTextImage();
						newTagS.setText("@###ch_newTaglobby");
						newTagS.setPosition(7f, 15f);
						newTagGroup.addActor(newTagS);
						d_2.W(newTagGroup, 4, 1f)
								.S(6f, 0f)
								.J(h_2.q)
								.z(4).y(new f_2() {

									@Override
									public void a(int type, a_2 event) {
										d_2.W(newTagGroup, 4, 1f)
										.S(-16f, 0f)
										.J(h_2.q)
										.C(actionManager);
									}
								}).v(-1, 1f).C(actionManager);

						if (!PreferenceStore.getBoolean(GlobalData.getInstance().getStatsCount() + "CHALLENGES_NEW_TOOLTIP_SHOWN")) {

							PreferenceStore.putBoolean(GlobalData.getInstance().getStatsCount() + "CHALLENGES_NEW_TOOLTIP_SHOWN", true);

							newLabel.setVisible(true);
							tooltipGroup.setVisible(true);
							ChallengeStatus.otherGroup = "New";
							showTooltip();
						}

						if (clockGroup != null)
							clockGroup.setVisible(false);
						if (tickMark != null)
							tickMark.setVisible(false);

					}

				c_2 animSequence1 = c_2.M();
				animSequence1.J();
				animSequence1.P(d_2.W(lighting, 5, 0.06f).S(1, 1));
				animSequence1.P(d_2.W(lighting, 5, 0.06f).S(0, 0));
				animSequence1.P(d_2.W(lighting, 5, 0.06f).S(0.5f, 0.5f));
				animSequence1.P(d_2.W(lighting, 5, 0.06f).S(0, 0));
				animSequence1.C(actionManager);
			}
		}).d(2).C(actionManager);
	}

	/**
	 * All three tooltip labels share one position, and callers make at most one visible at a time.
	 * The tooltip overlaps the button's right edge by 24 and is centred vertically on the button's
	 * bottom edge.
	 */
	private void buildTooltip() {
		tooltipGroup = new Group();

		Image tooltip = new Image(skin.getDrawable("ch_tooltip"));

		tooltip.setSize(298.32f, 85.14001f);
		tooltipGroup.addActor(tooltip);
		tooltipGroup.setSize(tooltip.getWidth(), tooltip.getHeight());
		tooltipGroup.setPosition(
				challengeButton.getX() + challengeButton.getWidth() - 24f, challengeButton.getY()
				- tooltipGroup.getHeight() / 2f);
		challengesGroup.addActor(tooltipGroup);

		// Example: 298.32 / 2 + 10 = 159.16 across and 85.14 / 2 = 42.57 up.
		float x = (tooltipGroup.getWidth() / 2f);
		float y = (tooltipGroup.getHeight() / 2f);

		x += 10f;
		newLabel = new StyledTextImage();
		newLabel.setText("@###ch_tooltip_new");
		newLabel.setPosition(x, y);
		tooltipGroup.addActor(newLabel);
		newLabel.setVisible(false);

		claimLabel = new StyledTextImage();
		claimLabel.setText("@###ch_tooltip_claim");
		claimLabel.setPosition(x, y);
		tooltipGroup.addActor(claimLabel);
		claimLabel.setVisible(false);

		tooltipGroup.setVisible(false);

		expireLabel = new StyledTextImage();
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
	 * Returns without changes for a null bundle or null list. A second call clears and reuses
	 * challengesGroup, so actors do not stack. With an empty list only the button and arrows are
	 * built. The tooltip, timer group, label and countdown stay unset.
	 */
	public void setup(ChallengesBundle bund, Skin skinIn, InputListener listener, Stage stageIn, i_2 act) {
		if (bund == null || bund.getChallenges() == null)
			return;

		if (challengesGroup != null)
			challengesGroup.clear();
		else
			challengesGroup = new Group();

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

		if (bund.getChallenges().size() <= 0)
			return;

		timerGroup = new Group();
		challengesGroup.addActor(timerGroup);
		buildTooltip();

		endsInLabel = new StyledTextImage();
		endsInLabel.setText("@###ch_endsinLobby");
		endsInLabel.setPosition(40f, 17f);
		timerGroup.addActor(endsInLabel);

		lobbyScale = 0.65f;

		// Under config state 1 the timer is drawn at 0.5 scale with a shifted label. Otherwise it
		// uses 0.65.
		if (GameConfig.state == 1) {
			endsInLabel.setPosition(50f, 14f);
			lobbyScale = 0.5f;
		}

		timerGroup.setScale(lobbyScale);
		// Example: a draw width of 100 gives a group width of 169.
		timerGroup.setSize(endsInLabel.getDrawWidth() * 2f - 31f,
				endsInLabel.getDrawHeight());
		timerGroup.setOrigin(timerGroup.getWidth() / 2f, timerGroup.getHeight() / 2f);

		if (GameConfig.state == 1) {
			timerGroup.setOrigin(timerGroup.getWidth() / 2f - 50f, timerGroup.getHeight() / 2f);
		}

		countdownTimer = new CountdownTimer(GamePlayScreen.fontSet.getFont(), Color.valueOf("e6ac00"));
		countdownTimer.setTouchable(Touchable.disabled);
		countdownTimer.setPosition(endsInLabel.getX() + endsInLabel.getDrawWidth() - 60f, endsInLabel.getY() - 10f);

		// Any non-zero state, including 1, uses the wider countdown offset.
		if (GameConfig.state != 0)
			countdownTimer.setPosition(endsInLabel.getX() + endsInLabel.getDrawWidth() - 80f, endsInLabel.getY() - 11f);

		// The countdown starts only when the end time is still ahead. Otherwise it is added but
		// never started.
		if (challengeBundle.getChallenges().get(0).getEndTime() - GlobalData.getInstance().getCurrentTime() > 0) {
			countdownTimer.setDuration(challengeBundle.getChallenges().get(0).getEndTime() - GlobalData.getInstance().getCurrentTime());
			countdownTimer.start();
			countdownTimer.setShortFormat(true);
			countdownTimer.setFinishListener(new CountdownTimer.FinishListener() {

				@Override
				public void onFinish() {
					// Clearing the field stops updateTimer() from advancing this timer before the
					// new request is sent.
					countdownTimer.reset();
					countdownTimer = null;
					sendChallengeMessage();
				}
			});
		}

		timerGroup.addActor(countdownTimer);
		timerGroup.setVisible(false);
		timerGroup.setTouchable(Touchable.disabled);
		// The repeat callback returns to lobbyScale, so lobbyScale must already hold the final
		// value here.
		d_2.W(timerGroup, 3, 0.4f).S(lobbyScale + 0.1f, lobbyScale + 0.1f).J(h_2.b).z(4).y(new f_2() {

			@Override
			public void a(int type, a_2 event) {
				d_2.W(timerGroup, 3, 0.8f).S(lobbyScale, lobbyScale).C(actionManager);
			}
		}).v(-1, 1.3f).C(actionManager);

		final Group strip = new Group();
		Image stripB = new Image(skin.getDrawable("ch_Challenge_button_strip"));

		stripB.setSize(48.84f, 16.5f);

		strip.setSize(stripB.getWidth(), stripB.getHeight());
		strip.addActor(stripB);
		strip.setSize(stripB.getWidth(), stripB.getHeight());
		strip.setPosition(65f - 7f, 12f);
		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("FFFFFF"));
		progressLabel = new Label("", labelStyle);

		if (bund.getChallenges().size() > 0)
			progressLabel.setText(bund.getChallenges().get(0).getCompletedCount() + "/" + bund.getChallenges().get(0).getTasks().size());

		progressLabel.pack();
		progressLabel.setPosition(stripB.getWidth() / 2 - progressLabel.getWidth() / 2,
				stripB.getHeight() / 2 - progressLabel.getHeight() / 2);
		strip.addActor(progressLabel);
		challengesGroup.addActor(strip);
		strip.setVisible(false);
		strip.setTouchable(Touchable.disabled);

		// timeLeft is in the same milliseconds as getEndTime() and getAnimationTime().
		long timeLeft = bund.getChallenges().get(0).getEndTime() - GlobalData.getInstance().getCurrentTime();

		System.out.println("timeLeft - GlobalData.getInstance().getChallengesBundle().getChallenges().get(0).getAnimationTime() : " + (timeLeft - GlobalData.getInstance().getChallengesBundle().getChallenges().get(0).getAnimationTime()));

		// Before the animation window opens, the progress strip is shown and the countdown hidden.
		// Example: timeLeft 90500 and animationTime 60000 give a 30500 ms delay. Long division by
		// 1000 truncates this to 30 s.
		if (timeLeft - GlobalData.getInstance().getChallengesBundle().getChallenges().get(0).getAnimationTime() > 0) {
			strip.setVisible(true);
			timerGroup.setVisible(false);

			// timerImage carries only this delay, so any earlier delay on it is handed to the
			// action manager before a new one starts.
			if (timerImage != null)
				if (actionManager.b(timerImage))
					actionManager.d(timerImage);

			// Delay (in seconds) until the challenge starts its expiring animation
			d_2.W(timerImage, 3, (timeLeft - GlobalData.getInstance().getChallengesBundle().getChallenges().get(0).getAnimationTime()) / 1000).R(1).z(4)
			.y(new f_2() {

				@Override
				public void a(int type, a_2 event) {
					strip.setVisible(false);
					timerGroup.setVisible(true);

					// countdownTimer is null if it has already finished. Otherwise it restarts
					// from the current remaining time.
					if (countdownTimer != null)
						if (GlobalData.getInstance().getChallengesBundle().getChallenges().get(0) != null) {
							countdownTimer.setDuration(GlobalData.getInstance().getChallengesBundle().getChallenges().get(0).getEndTime()
									- GlobalData.getInstance().getCurrentTime());
							countdownTimer.start();
						}

					GameHelper.playSound("ly_bestwin_timer_alert_slideout");
					if (!PreferenceStore.getBoolean(GlobalData.getInstance().getStatsCount() + "CHALLENGES_EXPIRE_TOOLTIP_SHOWN")) {

						PreferenceStore.putBoolean(GlobalData.getInstance().getStatsCount() + "CHALLENGES_EXPIRE_TOOLTIP_SHOWN", true);
						expireLabel.setVisible(true);

						if (claimLabel.isVisible())
							claimLabel.setVisible(false);
						if (newLabel.isVisible())
							newLabel.setVisible(false);

						ChallengeStatus.otherGroup = "Expired";
						tooltipGroup.setVisible(true);
						showTooltip();
					}

					addClockIcon(GlobalData.getInstance().getChallengesBundle());

					ChallengeStatus.defaultChallenge = "Expiring";

					Map<String, String> map = new HashMap<String, String>();
					map.put("st1", "Lobby");
					map.put("st3", "Expired");
					map.put("n", "ChallengeStatusPlayed");

					TrackingUtility.sendMap(map);
				}
			}).C(actionManager);
			// "None" holds until the delay fires. A claimable challenge below still overrides it
			// with "Claim".
			ChallengeStatus.defaultChallenge = "None";
		} else {
			strip.setVisible(false);
			timerGroup.setVisible(true);

			ChallengeStatus.defaultChallenge = "Expiring";
		}

		// Already inside the animation window, so the clock is added at once rather than after a
		// delay.
		if (bund.getChallenges().get(0).getAnimationTime() > bund.getChallenges().get(0).getEndTime() - GlobalData.getInstance().getCurrentTime()) {
			addClockIcon(bund);
		}

		// The claim tooltip is skipped when the expire tooltip is already showing, so expiry takes
		// precedence.
		if (ChallengeStatus.anyClaimable() && !expireLabel.isVisible()) {
			if (!PreferenceStore.getBoolean(GlobalData.getInstance().getStatsCount() + "CHALLENGES_CLAIM_TOOLTIP_SHOWN")) {

				PreferenceStore.putBoolean(GlobalData.getInstance().getStatsCount() + "CHALLENGES_CLAIM_TOOLTIP_SHOWN", true);
				claimLabel.setVisible(true);
				tooltipGroup.setVisible(true);
				ChallengeStatus.otherGroup = "Completed";
				showTooltip();
			}
		}

		// Claimable challenges override the status with "Claim" and hide the clock in favour of
		// the pulsing tick.
		if (ChallengeStatus.anyClaimable()) {
			tickMark = new Image(skin.getDrawable("ch_tick_mark"));

			tickMark.setSize(20.460001f, 20.460001f);
			tickMark.setOrigin(tickMark.getWidth() / 2f, tickMark.getHeight() / 2f);
			tickMark.setPosition(130f, 43f);
			challengesGroup.addActor(tickMark);
			d_2.W(tickMark, 3, 1f).S(0.6f, 0.6f).v(-1, 0f).C(actionManager);

			ChallengeStatus.defaultChallenge = "Claim";
			// A failed sound is only logged, so setup still completes.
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
	 * least one challenge, because it uses timerGroup, endsInLabel and countdownTimer without
	 * checks.
	 */
	public void updateLayout() {
		if (timerGroup != null)
			if (actionManager.b(timerGroup))
				actionManager.d(timerGroup);

		if (GameConfig.state == 1) {
			lobbyScale = 0.5f;
			endsInLabel.setPosition(80f, 14f);
			timerGroup.setOrigin(timerGroup.getWidth() / 2f - 50f, timerGroup.getHeight() / 2f);
			countdownTimer.setPosition(endsInLabel.getX() + endsInLabel.getDrawWidth() - 80f, endsInLabel.getY() - 11f);
		} else {
			lobbyScale = 0.65f;
			endsInLabel.setPosition(40f, 17f);
			timerGroup.setOrigin(timerGroup.getWidth() / 2f, timerGroup.getHeight() / 2f);
			countdownTimer.setPosition(endsInLabel.getX() + endsInLabel.getDrawWidth() - 60f, endsInLabel.getY() - 10f);
		}

		timerGroup.setScale(lobbyScale);
	}

	/**
	 * The countdown advances only through this per-frame delta. If it is not called each frame,
	 * the timer does not move.
	 */
	public void updateTimer() {
		float offset = GameState.getDeltaTime();

		if (countdownTimer != null && countdownTimer.isRunning()) {
			countdownTimer.setElapsed(countdownTimer.getElapsed() + offset);
		}
	}

	/**
	 * The flag is set before dispatch, so ChallengeStatus already reports the request as sent
	 * while it travels.
	 */
	public void sendChallengeMessage() {
		long statsCount = GlobalData.getInstance().getStatsCount();
		ChallengeStatus.challengeRequestSent = true;
		ChallengeRequest challengeRequest = new ChallengeRequest(-1, statsCount, 1);
		TeenPattiGame.messageHandler.dispatch("SENDSOCKETMESSAGE", challengeRequest);
	}
}
