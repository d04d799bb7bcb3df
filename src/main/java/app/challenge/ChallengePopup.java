/*
 * Builds and runs a popup that shows the daily and weekly challenge sets from a ChallengesBundle
 * as two tabs. Each tab has its own countdown timers and list, and a shared reward bar sits above
 * them with a claim button. The constructor calls applyData, which adds the background, close
 * button and header, sorts the sets by type, reads rewards and time left, then calls buildLayout.
 * buildLayout builds the reward bar first and the tab area second, because showDailyTab, run at
 * the end of tab building, writes to the reward bar's labels and claim button. Static flags in
 * ChallengeStatus are shared with the rest of the program: isFirstClaimed, listDirty, anyClaimable
 * and allCollected. Both ways of closing end the same way: close, then a refresh request if
 * listDirty is set, then disposeEffects.
 */
package app.challenge;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GamePlayScreen;
import app.lobby.GameHelper;
import app.message.ChallengeClaimRequest;
import app.message.ChallengeDetails;
import app.message.ChallengeRewards;
import app.message.ChallengesBundle;
import app.message.TableInfo;
import app.message.UltimateChallenges;
import app.messaging.MessageHandler;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

/**
 * Popup whose visible state is driven by currentTab and by the per-set counters and reward amounts
 * that applyData fills in.
 */
public class ChallengePopup extends BasePopup {

	private Image backgroundImage;
	Image weeklyImage;

	private Group dailyGroup;
	private Group weeklyGroup;
	private Group dailyNextGroup;
	private Group weeklyNextGroup;
	Image dailyImage;
	Image dailyGlow;
	Image weeklyGlow;
	TextureAtlas atlas;
	/**
	 * 1 means the daily tab is shown and 2 the weekly tab; the claim request carries this value,
	 * and each tab listener uses it to skip rebuilding a list that is already shown.
	 */
	int currentTab = 1;
	private Group contentGroup;
	private TextLabel dailyLabelY;
	private TextLabel dailyLabelW;
	private TextLabel weeklyLabelY;
	private TextLabel weeklyLabelW;
	private TextLabel nextDailyLabel;
	private TextLabel nextWeeklyLabel;

	Button closeButton;
	private Image arrowImage;
	private Image chipIcon;
	private Image hammerIcon;

	/**
	 * The raw list of challenge sets from the bundle; applyData casts each element to
	 * UltimateChallenges.
	 */
	private List challengeList;
	/**
	 * The set with type 1 from the bundle; if the bundle has none, the constructor returns before
	 * the tracking event is sent and before the fly-start vectors and particle effects are
	 * created.
	 */
	private UltimateChallenges dailySet;
	private UltimateChallenges weeklySet;
	private Skin popupSkin;
	ChallengesBundle popupData;
	/**
	 * When this stays null, buildRewardLabels returns at once, and chipIcon and hammerIcon are
	 * never created.
	 */
	private List dailyRewards;
	private List weeklyRewards;

	/**
	 * Reward amounts are filled from the daily rewards first and then from the weekly rewards, so
	 * a weekly reward of the same type replaces the daily amount; a value of zero hides that
	 * reward group.
	 */
	private long chipReward;
	private long hammerReward;
	private long spReward;
	/**
	 * Taken from getExpiry of each set; a timer is only started when its value is above zero.
	 */
	private long dailyTimeLeft;
	private long weeklyTimeLeft;
	/**
	 * updateTimers advances each of these four timers while it is running.
	 */
	private CountdownTimer dailyTimer;
	private CountdownTimer weeklyTimer;
	private CountdownTimer nextDailyTimer;
	private CountdownTimer nextWeeklyTimer;
	private Group rewardBar;
	/**
	 * Every tween in this class is started on this manager, and disposeEffects kills the glow and
	 * congrats tweens on it.
	 */
	TweenManager actorPool;
	Group completedGroup;
	private Group rewardsGroup;
	ParticleEffect coinEffect;
	ParticleEffect hammerEffect;
	/**
	 * Filled only by showDailyTab; animateRows and disposeEffects work on these daily items, and
	 * weekly items are never added here.
	 */
	final List challengeItems = new ArrayList();
	Group stripGroup;
	private int dailyDone;
	private int weeklyDone;
	private int dailyTotal;
	private int weeklyTotal;
	private Label countLabel;
	private Label stripProgressLabel;
	/**
	 * An empty Image that serves only as the target of scheduleClose's timing tween, so the
	 * pending close can be found and killed.
	 */
	Image delayImage;
	private LocalizedButton claimButton;
	private TextLabel completeFirstLabel;
	private TextLabel congratsLabel;
	Image claimIcon;
	AnimatedImage sheenEffect;
	Image cupImage;
	/**
	 * Both vectors stay at zero unless the claim handler finds a positive reward;
	 * playCollectEffects uses x > 0 to decide whether to start each effect.
	 */
	Vector2 chipFlyStart = null;
	Vector2 hammerFlyStart = null;
	ScrollPane scrollPane;
	ScrollPane.ScrollPaneStyle scrollStyle;
	/**
	 * The scroll pane's only widget; each tab switch clears it and fills it with new ChallengeItem
	 * rows.
	 */
	Table listTable = new Table();

	/**
	 * The scroll pane must exist before applyData runs, because showDailyTab sizes it and adds it
	 * to contentGroup during layout.
	 */
	public ChallengePopup(Skin skin, ChallengesBundle data, TweenManager actorPool, TextureAtlas atlas) {
		super(skin);
		scrollStyle = new ScrollPane.ScrollPaneStyle();
		scrollPane = new ScrollPane(listTable, scrollStyle);
		this.actorPool = actorPool;
		this.popupSkin = skin;
		this.atlas = atlas;
		popupData = data;
		// Clears the shared request flag whenever a new popup is built.
		ChallengeStatus.challengeRequestSent = false;
		// Builds the whole popup; on return dailyDone has already been counted by showDailyTab,
		// and the tracking event below reads it.
		applyData(data);
		// Without a daily set, the popup keeps whatever applyData built, and the particle effects
		// stay null, which draw checks for.
		if (dailySet == null) {
			return;
		}
		// st1 records where the popup was opened: the table id and offset joined by an underscore
		// at a table, "Game" when table info is missing, or "Lobby" elsewhere.
		HashMap popupValues = new HashMap();
		if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
			TableInfo tableData = GlobalData.getInstance().getTableInfo();
			if (tableData != null) {
				popupValues.put("st1", tableData.getTableId() + "_" + GlobalData.getInstance().getOffset());
			} else {
				popupValues.put("st1", "Game");
			}
		} else {
			popupValues.put("st1", "Lobby");
		}
		// st2 holds one flag per daily challenge and st3 holds "id_level-" per challenge; for
		// example, two challenges with the first complete give st2 "1_0_" and st3 "7_2-9_1-".
		String value = "";
		String challengeIds = "";
		Iterator iterator = dailySet.getChallengeList().iterator();
		while (iterator.hasNext()) {
			ChallengeDetails details = (ChallengeDetails) iterator.next();
			challengeIds = challengeIds + details.getChallengeId() + "_" + details.getChallengeLevel() + "-";
			if (details.getCurrentCount() >= details.getTargetedCount()) {
				value = value + "1_";
			} else {
				value = value + "0_";
			}
		}
		popupValues.put("st2", value);
		popupValues.put("st3", "" + challengeIds);
		popupValues.put("n", "ChallengesMaximized");
		popupValues.put("v", "" + dailyDone);
		TrackingUtility.sendMap(popupValues);
		// The hammer vector is built as a copy, so the claim handler can set the two start points
		// independently.
		chipFlyStart = new Vector2(Vector2.Zero);
		hammerFlyStart = new Vector2(chipFlyStart);
		coinEffect = new ParticleEffect();
		hammerEffect = new ParticleEffect();
	}

	/**
	 * Sizes the shared content group to the background image and centres it in the popup; the
	 * centred origin lets content scale around its middle.
	 */
	private void layoutBackground() {
		backgroundImage = new Image(popupSkin.getDrawable("sub_popup_bg"));
		backgroundImage.setSize(793.32f, 455.40002f);
		content.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
		content.setPosition((getWidth() / 2) - (content.getWidth() / 2), (getHeight() / 2) - (content.getHeight() / 2));
		content.addActor(backgroundImage);
		content.setOrigin(content.getWidth() / 2, content.getHeight() / 2);
		backgroundImage.setHeight(backgroundImage.getHeight());
		backgroundImage.setWidth(backgroundImage.getWidth());
		// Content has the same width as the image, so this places the image at x 0 within content.
		backgroundImage.setX(content.getWidth() / 2 - backgroundImage.getWidth() / 2);
	}

	/**
	 * Must run after the rewards and sets are read, because the reward bar and tabs are built from
	 * those fields.
	 */
	private void buildLayout() {
		buildRewardBar();
		buildContent();
		if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
			// At a table the popup closes itself after a tween of length 15 on actorPool, unless a
			// later scheduleClose call replaces it.
			scheduleClose(15);
		}
	}

	/**
	 * contentGroup holds the dark base, the divider, both tab groups, the scroll pane and the
	 * "next challenge" groups, and is offset 9 by 6 inside content.
	 */
	private void buildDarkBase() {
		contentGroup = new Group();
		Image darkBase = new Image(popupSkin.getDrawable("ch_popup_dark_base"));
		darkBase.setSize(774.84f, 314.16f);
		contentGroup.setSize(darkBase.getWidth(), darkBase.getHeight());
		contentGroup.setPosition(9f, 6f);
		contentGroup.addActor(darkBase);

		Image headerDivider = new Image(popupSkin.getDrawable("ch_popup_dark_header_line"));
		headerDivider.setSize(777.48004f, 3.3000002f);
		// The divider sits 8 below the top of the base, and buildTabs aligns both tab buttons and
		// the next-challenge groups to its y.
		headerDivider.setPosition(-1f, darkBase.getHeight() - 8f);
		contentGroup.addActor(headerDivider);

		// Tabs must exist before showDailyTab, which reads dailyGroup's y and the tab labels.
		buildTabs(headerDivider);
		content.addActor(contentGroup);
		// The daily tab is always shown first, which also sets the reward bar's count, progress
		// text and claim state.
		showDailyTab();
	}

	private void buildContent() {
		buildDarkBase();
	}

	/**
	 * The reward bar is centred horizontally in content, 132 below its top edge; it holds the
	 * "Complete N Challenges" text, the reward amounts, the progress strip and the claim button.
	 */
	private void buildRewardBar() {
		rewardBar = new Group();
		Image rewardBase = new Image(popupSkin.getDrawable("ch_win_base"));
		rewardBase.setSize(467.28003f, 65.340004f);
		rewardBar.addActor(rewardBase);
		rewardBar.setSize(rewardBase.getWidth(), rewardBase.getHeight());
		rewardBar.setPosition(content.getWidth() / 2 - rewardBase.getWidth() / 2, content.getHeight() - 132f);
		content.addActor(rewardBar);

		TextLabel completeText = new TextLabel();
		completeText.setText("@###ch_Complete");
		completeText.setPosition((completeText.getDrawWidth() / 2), 46);
		// When GameConfig.state is 1, every text in this popup gets its own set of pixel offsets;
		// the same pattern repeats below.
		if (GameConfig.state == 1) {
			completeText.setPosition((completeText.getDrawWidth() / 2) + 20, 46);
		}
		rewardBar.addActor(completeText);

		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.valueOf("ffffff"));
		countLabel = new Label("", labelStyle);
		// The first bundle entry decides the first text, but showDailyTab later sets this label to
		// dailyTotal, so the text seen after layout is the daily total.
		if (((UltimateChallenges) popupData.getChallenges().get(0)).isNewlyIntroduce()) {
			countLabel.setText("1");
		} else {
			countLabel.setText("" + dailyTotal);
		}

		countLabel.pack();
		countLabel.setPosition(completeText.getX() + (completeText.getDrawWidth() / 2) + (countLabel.getWidth() / 2) - 7,
				completeText.getY() - 9);
		if (GameConfig.state == 1) {
			countLabel.setPosition(completeText.getX() + (completeText.getDrawWidth() / 2) + (countLabel.getWidth() / 2) - 11,
					completeText.getY() - 11);
		}
		rewardBar.addActor(countLabel);

		TextLabel challengesText = new TextLabel();
		challengesText.setText("@###ch_Challenges_and_Win");
		challengesText.setPosition(countLabel.getX() + (completeText.getDrawWidth() / 2) + countLabel.getWidth() + challengesText.getWidth() + 10f,
				completeText.getY());
		if (GameConfig.state == 1) {
			challengesText.setPosition(countLabel.getX() + (completeText.getDrawWidth() / 2) + countLabel.getWidth() + challengesText.getWidth() + 33f,
					completeText.getY());
		}
		rewardBar.addActor(challengesText);

		// Argument 0 keeps every reward group whose amount is positive.
		buildRewardLabels(0);
		buildProgressStrip();
		buildClaimButton();
	}

	/**
	 * The progress strip and the claim button take the same spot at the right edge of the bar, and
	 * updateClaimState shows one of them at a time.
	 */
	private void buildClaimButton() {

		// The sheen animation is built once from the atlas frames and reused when the claim state
		// is refreshed.
		if (sheenEffect == null)
			sheenEffect = new AnimatedImage(new AnimatedDrawable("ch_button sheening", atlas.createSprites("ch_button sheening")));
		// With nothing claimable the button gets the inactive look and takes no touches, so its
		// click handler cannot run.
		if (!ChallengeStatus.anyClaimable()) {
			claimButton = GameHelper.createCustomButton("ch_btn_claim_deactive", "ch_btn_claim_deactive", popupSkin);
			claimButton.setText("@###ch_claim_deactive");
			claimButton.setTouchable(Touchable.disabled);
		} else {
			claimButton = GameHelper.createCustomButton("ch_btn_claim", "ch_btn_claim_pressed", popupSkin);
			claimButton.setText("@###ch_claim");
		}
		claimButton.setSize(107.58f, 52.140003f);
		claimButton.setOffset(8f, 3f);
		claimButton.setPosition(rewardBar.getWidth() - claimButton.getWidth() - 5, (rewardBar.getHeight() / 2) - (claimButton.getHeight() / 2));
		rewardBar.addActor(claimButton);
		if (ChallengeStatus.anyClaimable()) {
			// The hammer icon is used only when hammers are the sole reward; any chip or SP reward
			// gives the chip icon instead.
			if ((chipReward == 0 && spReward == 0 && hammerReward > 0)) {
				claimIcon = new Image(popupSkin.getDrawable("ch_hammer"));
				claimIcon.setSize(25.740002f, 25.080002f);
				claimIcon.setPosition(rewardBar.getWidth() - claimButton.getWidth() + 3, (rewardBar.getHeight() / 2) - (claimButton.getHeight() / 2) + 16);
			} else {
				claimIcon = new Image(popupSkin.getDrawable("ch_chip_icon"));
				claimIcon.setSize(21.12f, 21.12f);
				claimIcon.setPosition(rewardBar.getWidth() - claimButton.getWidth() + 3, (rewardBar.getHeight() / 2) - (claimButton.getHeight() / 2) + 19);
			}

			claimIcon.setTouchable(Touchable.disabled);
			rewardBar.addActor(claimIcon);
			claimIcon.setVisible(true);
		}
		// A claim sends the request, records where the particles should start, asks the current
		// screen to play them, and swaps the button for the cup without waiting for a reply.
		claimButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				// Disabling the button first keeps a second tap from sending another claim.
				claimButton.setTouchable(Touchable.disabled);
				if (sheenEffect != null) {
					sheenEffect.setVisible(false);
				}
				ChallengeClaimRequest req;
				if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen && GlobalData.getInstance().getTableInfo() != null) {
					// At a table with known info the request carries the table ref; otherwise -1L
					// is sent instead. currentTab (1 daily, 2 weekly) tells which set is being claimed.
					req = new ChallengeClaimRequest(GlobalData.getInstance().getTableInfo().getTableId(),
							GlobalData.getInstance().getPlayerId(), 1, 0, currentTab);
				} else {
					req = new ChallengeClaimRequest(-1L, GlobalData.getInstance().getPlayerId(), 1, 0, currentTab);
				}
				// Marks the first claim of a newly introduced set, so the next showDailyTab builds
				// at most three rows and runs animateRows.
				if(((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).isNewlyIntroduce()){
					ChallengeStatus.isFirstClaimed = true;
				}
				MessageHandler.peekInstance().sendMessage(req);
				// Start points are the icons' stage positions plus small offsets; when a reward is
				// zero its vector keeps its earlier value, zero in a fresh popup.
				if (chipReward > 0) {
					chipFlyStart.x = chipIcon.localToStageCoordinates(new Vector2(0, 0)).x + 16;
					chipFlyStart.y = chipIcon.localToStageCoordinates(new Vector2(0, 0)).y + 10;
				}
				if (hammerReward > 0) {
					hammerFlyStart.x = hammerIcon.localToStageCoordinates(new Vector2(0, 0)).x + 10;
					hammerFlyStart.y = hammerIcon.localToStageCoordinates(new Vector2(0, 0)).y + 25;
				}
				// Index 0 holds the chip start and index 1 the hammer start, the order
				// playCollectEffects reads.
				List particlesPos = new ArrayList();
				particlesPos.add(chipFlyStart);
				particlesPos.add(hammerFlyStart);
				GlobalData.getInstance().getCurrentScreen().postMessage("challengesplayparticle", particlesPos);
				showClaimedCup();
			}
		});
	}

	/**
	 * The strip shows "Completed x/y" while the current tab still has unfinished challenges.
	 */
	private void buildProgressStrip() {
		stripGroup = new Group();
		Image stripBase = new Image(popupSkin.getDrawable("ch_small_strip"));
		stripBase.setSize(55.440002f, 28.380001f);
		stripGroup.addActor(stripBase);
		stripBase.setPosition(-5f, 0f);
		stripGroup.setSize(stripBase.getWidth(), stripBase.getHeight());
		stripGroup.setPosition(rewardBar.getWidth() - stripGroup.getWidth() - 5, (rewardBar.getHeight() / 2) - (stripGroup.getHeight() / 2));
		rewardBar.addActor(stripGroup);

		TextLabel completedText = new TextLabel();
		completedText.setText("@###ch_Completed");
		completedText.setPosition((completedText.getDrawWidth() / 2) - 118, (completedText.getDrawHeight() / 2) - 11);
		if (GameConfig.state == 1) {
			completedText.setPosition((completedText.getDrawWidth() / 2) - 61,
					(completedText.getDrawHeight() / 2) - 6);
		}
		stripGroup.addActor(completedText);
		Group progressGroup = new Group();

		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.valueOf("FFFF00"));
		stripProgressLabel = new Label("", labelStyle);
		// Initial text only; showDailyTab and showWeeklyTab write done/total here.
		stripProgressLabel.setText("0/3");
		stripProgressLabel.pack();
		progressGroup.setPosition(completedText.getX() + (completedText.getDrawWidth() / 2) + 10, completedText.getY() - 8);
		if (GameConfig.state == 1) {
			progressGroup.setPosition(completedText.getX() + (completedText.getDrawWidth() / 2) + 10,
					completedText.getY() - 11);
		}
		stripGroup.addActor(progressGroup);
		progressGroup.addActor(stripProgressLabel);
		progressGroup.setScale(0.95f);
	}

	/**
	 * Builds the two tab buttons on the divider, each with a glow, two label variants, an "ends
	 * in" timer and a click listener, plus a hidden "next challenge" countdown group per tab.
	 */
	private void buildTabs(Image divider) {
		dailyGroup = new Group();
		weeklyGroup = new Group();
		dailyNextGroup = new Group();
		weeklyNextGroup = new Group();
		// Both glows use the same drawable; only the daily glow is visible at first, matching the
		// initial daily tab.
		dailyGlow = new Image(popupSkin.getDrawable("ch_Dayly_chellenge_glow"));
		weeklyGlow = new Image(popupSkin.getDrawable("ch_Dayly_chellenge_glow"));
		dailyGlow.setVisible(true);
		weeklyGlow.setVisible(false);
		// The daily tab is only built when a daily set exists; showDailyTab relies on the labels
		// and groups made here.
		if (dailySet != null) {
			dailyImage = new Image(popupSkin.getDrawable("ch_daily_challenges_active"));
			dailyImage.setSize(169.62001f, 40.920002f);
			dailyGroup.setSize(dailyImage.getWidth(), dailyImage.getHeight());
			dailyGroup.setPosition(-2f, divider.getY() - dailyImage.getHeight() + divider.getHeight());
			dailyGroup.addActor(dailyImage);
			dailyGlow.setSize(172.92001f, 59.4f);
			dailyGroup.addActor(dailyGlow);
			dailyGlow.setPosition(dailyImage.getX(), dailyImage.getY() - 9f);
			dailyLabelY = new TextLabel();
			dailyLabelY.setText("@###ch_Daily_Challenges_y");
			dailyLabelY.setPosition(dailyImage.getX() + (dailyLabelY.getDrawWidth() / 2) - 6f,
					dailyImage.getY() + (dailyLabelY.getDrawHeight() / 2) + 3);
			if (GameConfig.state == 1) {
				dailyLabelY.setPosition(dailyImage.getX() + (dailyLabelY.getDrawWidth() / 2) + 5f,
						dailyImage.getY() + (dailyLabelY.getDrawHeight() / 2) + 8);
			}
			dailyGroup.addActor(dailyLabelY);

			dailyLabelW = new TextLabel();
			dailyLabelW.setText("@###ch_Daily_Challenges_w");
			dailyLabelW.setPosition(dailyImage.getX() + (dailyLabelW.getDrawWidth() / 2) - 6f,
					dailyImage.getY() + (dailyLabelW.getDrawHeight() / 2) + 3);
			if (GameConfig.state == 1) {
				dailyLabelW.setPosition(dailyImage.getX() + (dailyLabelW.getDrawWidth() / 2) + 5f,
						dailyImage.getY() + (dailyLabelW.getDrawHeight() / 2) + 5);
			}
			dailyGroup.addActor(dailyLabelW);

			TextLabel endsInLabel = new TextLabel();
			endsInLabel.setText("@###ch_Ends_in_w");
			endsInLabel.setPosition((endsInLabel.getDrawWidth() / 2) + 21, endsInLabel.getDrawHeight() - 23);
			if (GameConfig.state == 1) {
				endsInLabel.setPosition((endsInLabel.getDrawWidth() / 2) + 7,
						endsInLabel.getDrawHeight() - 17);
			}
			dailyGroup.addActor(endsInLabel);
			dailyTimer = new CountdownTimer(GamePlayScreen.avatarTexture.getFont(), Color.WHITE);
			dailyTimer.setScale(0.63f);
			dailyTimer.setTouchable(Touchable.disabled);
			dailyTimer.setPosition(endsInLabel.getX() + (endsInLabel.getDrawWidth() / 2), endsInLabel.getY() - 3.6f);
			// With no time left the timer is added but never started, so updateTimers also leaves
			// it alone.
			if (dailyTimeLeft > 0) {
				dailyTimer.setDuration(dailyTimeLeft);
				dailyTimer.start();
				dailyTimer.setFinishListener(new CountdownTimer.FinishListener() {
					@Override
					public void onFinish() {
					}
				});
			}
			dailyGroup.addActor(dailyTimer);

			dailyGroup.setTouchable(Touchable.enabled);
			// The daily listener refreshes the tab art and glow on every tap, but rebuilds the
			// list only when switching from the weekly tab.
			dailyGroup.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Only the first pointer switches tabs; taps from extra fingers are ignored.
					if(event.getPointer() > 0)
						return;
					// The down arrow hints at more rows below; it is shown for more than three
					// daily challenges.
					if(dailySet.getChallengeList().size() > 3)
						arrowImage.setVisible(true);
					GameHelper.playSound("button_click");
					if (weeklyImage != null) {
						weeklyImage.setDrawable(popupSkin.getDrawable("ch_weekly_challenges_deactive"));
					}
					dailyImage.setDrawable(popupSkin.getDrawable("ch_daily_challenges_active"));
					dailyGlow.setVisible(true);
					if (weeklyGlow != null) {
						weeklyGlow.setVisible(false);
					}
					if (currentTab == 1)
						return;
					showDailyTab();
				}
			});

			// This countdown to the next daily set stays hidden until showDailyTab finds that
			// ChallengeStatus.allCollected() is true.
			nextDailyLabel = new TextLabel();
			nextDailyLabel.setText("@###ch_nextdailychallenge");
			nextDailyLabel.setPosition(0, 0);
			dailyNextGroup.addActor(nextDailyLabel);
			nextDailyTimer = new CountdownTimer(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
			nextDailyTimer.setTouchable(Touchable.disabled);
			nextDailyTimer.setPosition(nextDailyLabel.getX() + (nextDailyLabel.getDrawWidth() / 2) - 2,
					nextDailyLabel.getY() - 5);
			if (dailyTimeLeft > 0) {
				nextDailyTimer.setDuration(dailyTimeLeft);
				nextDailyTimer.start();
			}
			dailyNextGroup.addActor(nextDailyTimer);
			// The group is as wide as the label plus the timer, so the setPosition below can
			// right-align it 30 in from the divider's end and centre it on the divider line.
			dailyNextGroup.setSize(nextDailyLabel.getDrawWidth() + nextDailyTimer.getWidth(), nextDailyLabel.getDrawHeight());
			dailyNextGroup.setPosition(divider.getX() + divider.getWidth() - dailyNextGroup.getWidth() - 30f,
					divider.getY() - dailyNextGroup.getHeight() / 2);
			contentGroup.addActor(dailyNextGroup);
			dailyNextGroup.setVisible(false);
		}

		// The weekly tab also needs a non-null challenge list, since its listener and
		// showWeeklyTab iterate that list.
		if (weeklySet != null && weeklySet.getChallengeList() != null) {
			weeklyImage = new Image(popupSkin.getDrawable("ch_weekly_challenges_deactive"));
			weeklyImage.setSize(174.24f, 40.920002f);
			weeklyGroup.setSize(weeklyImage.getWidth(), weeklyImage.getHeight());
			// The weekly tab overlaps the daily one; for example x = -2 + 169.62/2 + 174.24/2 - 34
			// = 135.93, while the daily tab ends at 167.62.
			weeklyGroup.setPosition(
					dailyGroup.getX() + dailyGroup.getWidth() / 2 + weeklyGroup.getWidth() / 2 - 34f,
					divider.getY() - weeklyImage.getHeight() + divider.getHeight());
			weeklyGroup.addActor(weeklyImage);
			weeklyGlow.setSize(172.92001f, 59.4f);
			weeklyGroup.addActor(weeklyGlow);
			weeklyGlow.setPosition(weeklyImage.getX() + 8f, weeklyImage.getY() - 9f);
			weeklyLabelY = new TextLabel();
			weeklyLabelY.setText("@###ch_Weekly_Challenges_y");
			weeklyLabelY.setPosition(weeklyImage.getX() + (weeklyLabelY.getDrawWidth() / 2) + 7f,
					weeklyImage.getY() + (weeklyLabelY.getDrawHeight() / 2) + 4);
			weeklyGroup.addActor(weeklyLabelY);

			weeklyLabelW = new TextLabel();
			weeklyLabelW.setText("@###ch_Weekly_Challenges_w");
			weeklyLabelW.setPosition(weeklyImage.getX() + (weeklyLabelW.getDrawWidth() / 2) + 7f,
					weeklyImage.getY() + (weeklyLabelW.getDrawHeight() / 2) + 4);
			weeklyGroup.addActor(weeklyLabelW);

			TextLabel endsInLabel = new TextLabel();
			endsInLabel.setText("@###ch_Ends_in_w");
			endsInLabel.setPosition((endsInLabel.getDrawWidth() / 2) + 5 + 27, (endsInLabel.getDrawHeight()) - 23);
			weeklyGroup.addActor(endsInLabel);

			weeklyTimer = new CountdownTimer(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
			weeklyTimer.setTouchable(Touchable.disabled);
			weeklyTimer.setPosition(endsInLabel.getX() + (endsInLabel.getDrawWidth() / 2) - 2, endsInLabel.getY() - 4);
			if (weeklyTimeLeft > 0) {
				weeklyTimer.setDuration(weeklyTimeLeft);
				weeklyTimer.start();
				weeklyTimer.setFinishListener(new CountdownTimer.FinishListener() {
					@Override
					public void onFinish() {
					}
				});
			}
			if (GameConfig.state == 1) {
				weeklyLabelY.setPosition(weeklyImage.getX() + (weeklyLabelY.getDrawWidth() / 2) + 7f,
						weeklyImage.getY() + (weeklyLabelY.getDrawHeight() / 2) + 12);
				weeklyLabelW.setPosition(weeklyImage.getX() + (weeklyLabelW.getDrawWidth() / 2) + 7f,
						weeklyImage.getY() + (weeklyLabelW.getDrawHeight() / 2) + 12);
				endsInLabel.setPosition((endsInLabel.getDrawWidth() / 2) + 5 + 24, (endsInLabel.getDrawHeight()) - 17);
				weeklyTimer.setPosition(endsInLabel.getX() + (endsInLabel.getDrawWidth() / 2) - 2, endsInLabel.getY() - 5);
			}
			weeklyGroup.addActor(weeklyTimer);
			weeklyGroup.setTouchable(Touchable.enabled);
			weeklyGroup.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if(event.getPointer() > 0)
						return;
					// Switching to weekly hides the arrow for three rows or fewer; otherwise the
					// arrow keeps its current visibility.
					if(weeklySet.getChallengeList().size() <= 3)
						arrowImage.setVisible(false);
					dailyImage.setDrawable(popupSkin.getDrawable("ch_daily_challenges_deactive"));
					weeklyImage.setDrawable(popupSkin.getDrawable("ch_weekly_challenges_active"));
					GameHelper.playSound("button_click");
					weeklyGlow.setVisible(true);
					// The glow is reset to transparent and gets a new repeating fade tween on each
					// tap of the weekly tab.
					weeklyGlow.setColor(1f, 1f, 1f, 0f);
					Tween.to(weeklyGlow, 5, 1.3f).target(1f).repeatYoyo(-1, 0f).start(actorPool);
					dailyGlow.setVisible(false);
					if (currentTab == 2)
						return;
					showWeeklyTab();
				}
			});

			// The countdown to the next weekly set, shown by showWeeklyTab once every weekly
			// challenge is done.
			nextWeeklyLabel = new TextLabel();
			nextWeeklyLabel.setText("@###ch_nextweeklychallenge");
			nextWeeklyLabel.setPosition(0, 0);
			weeklyNextGroup.addActor(nextWeeklyLabel);
			nextWeeklyTimer = new CountdownTimer(GamePlayScreen.fontLarge.getFont(), Color.WHITE);
			nextWeeklyTimer.setTouchable(Touchable.disabled);
			nextWeeklyTimer.setPosition(nextWeeklyLabel.getX() + (nextWeeklyLabel.getDrawWidth() / 2),
					nextWeeklyLabel.getY() - 5);
			if (weeklyTimeLeft > 0) {
				nextWeeklyTimer.setDuration(weeklyTimeLeft);
				nextWeeklyTimer.start();
			}
			weeklyNextGroup.addActor(nextWeeklyTimer);
			weeklyNextGroup.setSize(nextWeeklyLabel.getDrawWidth() + nextWeeklyTimer.getWidth(), nextWeeklyLabel.getDrawHeight());
			weeklyNextGroup.setPosition(divider.getX() + divider.getWidth() - weeklyNextGroup.getWidth() - 30f,
					divider.getY() - weeklyNextGroup.getHeight() / 2);
			contentGroup.addActor(weeklyNextGroup);
			weeklyNextGroup.setVisible(false);
		}
		// Both glows start fully transparent, and only the glow of the current tab is then passed
		// to Tween.
		dailyGlow.setColor(1f, 1f, 1f, 0f);
		weeklyGlow.setColor(1f, 1f, 1f, 0f);
		if (currentTab == 1)
			Tween.to(dailyGlow, 5, 1.3f).target(1f).repeatYoyo(-1, 0f).start(actorPool);
		else
			Tween.to(weeklyGlow, 5, 1.3f).target(1f).repeatYoyo(-1, 0f).start(actorPool);
		// The weekly group is added before the daily group, so the daily tab draws on top where
		// the two overlap.
		contentGroup.addActor(weeklyGroup);
		contentGroup.addActor(dailyGroup);
	}

	/**
	 * The header text is placed 20 below the top of content (14 when GameConfig.state is 1), and
	 * its icon sits just left of the text's drawn width.
	 */
	private void buildHeader() {
		TextLabel headerText = new TextLabel();
		headerText.setText("@###ch_header_text");
		headerText.setPosition((content.getWidth() / 2), (content.getHeight()) - (headerText.getDrawHeight() / 2) - 20f);
		if (GameConfig.state == 1) {
			headerText.setPosition((content.getWidth() / 2), (content.getHeight()) - (headerText.getDrawHeight() / 2)
					- 14f);
		}
		content.addActor(headerText);
		Image headerIcon = new Image(popupSkin.getDrawable("ch_header_icon"));
		headerIcon.setSize(85.8f, 53.460003f);
		headerIcon.setPosition(headerText.getX() - (headerText.getDrawWidth() / 2) - headerIcon.getWidth() + 21,
				(headerText.getY() - (headerIcon.getHeight() / 2)) + 11);
		content.addActor(headerIcon);
	}

	/**
	 * The argument hides groups: 1 hides hammers, and 2 hides hammers and SP; here it is only ever
	 * called with 0.
	 */
	private void buildRewardLabels(final int visible) {
		if (dailyRewards == null)
			return;
		rewardsGroup = new Group();
		Group chipsGroup = new Group();
		Group hammerGroup = new Group();
		Group spGroup = new Group();

		chipIcon = new Image(popupSkin.getDrawable("ch_chipstack3"));
		chipIcon.setSize(42f, 33.600002f);
		chipIcon.setPosition(-8, -9);
		chipsGroup.addActor(chipIcon);
		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("eafd36"));
		Label chipsLabel = new Label("", labelStyle);
		// Up to 9,999,999 chips the full amount is shown with formatAmount; larger values use
		// formatCompact with the arguments 2 and 4.
		if (chipReward <= 9999999)
			chipsLabel.setText(NumberFormatter.formatAmount(chipReward, GameState.getIndiaLocale()));
		else
			chipsLabel.setText(NumberFormatter.formatCompact(chipReward, 2, 4));
		chipsLabel.setPosition(chipIcon.getWidth() + chipsLabel.getWidth() / 2, -3f);
		chipsLabel.pack();
		chipsGroup.addActor(chipsLabel);
		chipsGroup.setSize(chipIcon.getWidth() + chipsLabel.getWidth() + 6f, 30f);
		// A zero-width hidden group lets the groups after it shift left, so no empty gap is left.
		if (chipReward <= 0) {
			chipsGroup.setSize(0f, 30f);
			chipsGroup.setVisible(false);
		} else
			chipsGroup.setVisible(true);
		rewardsGroup.addActor(chipsGroup);

		hammerIcon = new Image(popupSkin.getDrawable("ch_hammer_icon"));
		hammerIcon.setSize(27.9f, 29.25f);
		hammerIcon.setPosition(0, -5);
		hammerGroup.addActor(hammerIcon);
		Label.LabelStyle labelStyleHammer = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("eafd36"));
		Label hammerLabel = new Label("", labelStyleHammer);
		hammerLabel.setText(NumberFormatter.formatAmount(hammerReward, GameState.getIndiaLocale()));
		hammerLabel.setPosition(hammerIcon.getWidth() + hammerLabel.getWidth() / 2, 0);
		hammerLabel.pack();
		hammerGroup.addActor(hammerLabel);
		hammerGroup.setSize(hammerIcon.getWidth() + hammerLabel.getWidth(), hammerIcon.getHeight());
		rewardsGroup.addActor(hammerGroup);
		if (hammerReward <= 0) {
			hammerGroup.setSize(0f, hammerIcon.getHeight());
			hammerGroup.setVisible(false);
		} else
			hammerGroup.setVisible(true);

		Image spIcon = new Image(popupSkin.getDrawable("ch_sp_icon"));
		spIcon.setSize(27f, 26.099998f);
		spIcon.setPosition(0, -2);
		spGroup.addActor(spIcon);
		Label.LabelStyle spLabelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("eafd36"));
		Label spLabel = new Label("", spLabelStyle);
		spLabel.setText(NumberFormatter.formatAmount(spReward, GameState.getIndiaLocale()));
		spLabel.setPosition(spIcon.getWidth() + spLabel.getWidth() / 2, 0);
		spLabel.pack();
		spGroup.addActor(spLabel);
		spGroup.setSize(spIcon.getWidth() + spLabel.getWidth(), spIcon.getHeight());
		rewardsGroup.addActor(spGroup);
		if (spReward <= 0) {
			spGroup.setSize(0f, spIcon.getHeight());
			spGroup.setVisible(false);
		} else
			spGroup.setVisible(true);
		// A width of -5 cancels the 5 gap added after the group; for example, with chips 80 wide
		// and hammers hidden this way, hammer x = 85 and SP x = 85 - 5 + 5 = 85.
		if (visible == 1) {
			hammerGroup.setVisible(false);
			hammerGroup.setWidth(-5f);
		}
		if (visible == 2) {
			spGroup.setVisible(false);
			spGroup.setWidth(-5f);
			hammerGroup.setVisible(false);
			hammerGroup.setWidth(-5f);
		}
		hammerGroup.setPosition(chipsGroup.getWidth() + 5f, 1f);
		spGroup.setPosition(hammerGroup.getX() + hammerGroup.getWidth() + 5f, 1f);
		// The block's width is the sum of the three group widths plus 20, which the setPosition
		// below uses to place it.
		rewardsGroup.setSize(chipsGroup.getWidth() + hammerGroup.getWidth() + spGroup.getWidth() + 20f,
				chipsGroup.getHeight());
		rewardsGroup.setPosition(rewardBar.getX() - rewardsGroup.getWidth() / 2 - 5f, rewardsGroup.getHeight() / 2 - 1.5f);
		rewardBar.addActor(rewardsGroup);
	}

	/**
	 * Hides the claim button, its icon and the sheen, then puts a cup with a "completed" text at
	 * the bar's right edge; it runs after a claim tap, or when the tab is complete but nothing is
	 * claimable.
	 */
	private void showClaimedCup() {
		claimButton.setVisible(false);
		if (claimIcon != null) {
			claimIcon.setVisible(false);
		}
		if (sheenEffect != null) {
			sheenEffect.setVisible(false);
		}
		// A new group is made on each call, and applyData hides any earlier one through this
		// field.
		completedGroup = new Group();
		TextLabel claimedText = new TextLabel();
		claimedText.setText("@###ch_claimBtn_completed");
		cupImage = new Image(popupSkin.getDrawable("ch_achieved_cup"));
		cupImage.setSize(133.32f, 60.06f);
		completedGroup.addActor(cupImage);
		cupImage.setPosition(rewardBar.getWidth() - cupImage.getWidth() - 10f,
				rewardBar.getHeight() / 2 - cupImage.getHeight() / 2);
		claimedText.setPosition(cupImage.getX() + 82, cupImage.getY() + 26);
		completedGroup.addActor(claimedText);
		rewardBar.addActor(completedGroup);
	}

	/**
	 * Shrinks the popup toward a point that depends on the current screen, then tears it down once
	 * the shrink ends.
	 */
	private void closePopup() {
		setShadeVisible(false);
		int pX = 0;
		int pY = 0;
		float sX = 0f;
		float sY = 0f;
		// At a table the popup shrinks to 3% at (145, 441); elsewhere it shrinks to 13% by 9% at
		// (30, 325).
		if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
			pX = 145;
			pY = 441;
			sX = 0.03f;
			sY = 0.03f;
		} else {
			pX = 30;
			pY = 325;
			sX = 0.13f;
			sY = 0.09f;
		}
		GameHelper.animateGroup(this, pX, pY, sX, sY, 0.3f, actorPool, true);
		// A throwaway Image tween with the same 0.3 length serves only as a timer, so teardown
		// starts after the shrink finishes.
		Tween.to(new Image(), 5, 0.3f).target(1f, 1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				close();
				// A refresh request is sent only when listDirty is set, and onClosed2 clears
				// that flag.
				if (ChallengeStatus.listDirty) {
					onClosed2();
				}
				disposeEffects();
			}
		}).start(actorPool);
	}

	/**
	 * Builds the staggered entry of the rows that appear after the first claim of a new set, then
	 * sends the "PostNUJChallengesStarted" event with the daily ids and count.
	 */
	private void animateRows() {
		// Row spacing is the first row's height plus 7; for example, a 60-high row gives 67.
		final float rowHeight = ((ChallengeItem) challengeItems.get(0)).getHeight() + 7;
		final float rowX = ((ChallengeItem) challengeItems.get(0)).getX() + 8;
		if (challengeItems.size() < 2)
			return;
		((ChallengeItem) challengeItems.get(1)).setVisible(false);
		// The hidden rows are placed below the first row in z-order, so they slide in from behind
		// it.
		if (challengeItems.size() > 2) {
			((ChallengeItem) challengeItems.get(2)).setVisible(false);
			((ChallengeItem) challengeItems.get(1)).setZIndex(((ChallengeItem) challengeItems.get(2)).getZIndex() + 1);
			((ChallengeItem) challengeItems.get(0)).setZIndex(((ChallengeItem) challengeItems.get(2)).getZIndex() + 2);
		} else {
			((ChallengeItem) challengeItems.get(0)).setZIndex(((ChallengeItem) challengeItems.get(1)).getZIndex() + 1);
		}
		// With three rows, row 1 jumps to rowHeight*2, appears and springs to rowHeight+7, while
		// row 2 moves to rowHeight and then springs to 7; with rowHeight 67 that is 134 to 74 for
		// row 1, and 67 to 7 for row 2.
		if (challengeItems.size() > 2)

			Tween.to(challengeItems.get(1), 1, 0.1f).target(rowX, rowHeight * 2).setCallbackTriggers(TweenCallback.END)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							((ChallengeItem) challengeItems.get(1)).setVisible(true);
							Tween.to(challengeItems.get(1), 1, 0.6f).target(rowX, rowHeight + 7f)
									.ease(TweenEquations.easeOutBack).start(actorPool);
							Tween.to(challengeItems.get(2), 1, 0.5f).target(rowX, rowHeight * 1f)
									.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
										@Override
										public void onEvent(int innerType, BaseTween<?> innerSource) {
											((ChallengeItem) challengeItems.get(2)).setVisible(true);
											Tween.to(challengeItems.get(2), 1, 0.6f).target(rowX, 7f)
													.ease(TweenEquations.easeOutBack).start(actorPool);
										}
									}).start(actorPool);
						}
					}).start(actorPool);

		else

			Tween.to(challengeItems.get(1), 1, 0.1f).target(rowX, rowHeight * 2).setCallbackTriggers(TweenCallback.END)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							((ChallengeItem) challengeItems.get(1)).setVisible(true);
							// With only two rows, the second row settles at rowHeight - 41, for
							// example 67 - 41 = 26.
							Tween.to(challengeItems.get(1), 1, 0.6f).target(rowX, rowHeight - 41f)
									.ease(TweenEquations.easeOutBack).start(actorPool);
						}
					}).start(actorPool);
		// Same location tag as in the constructor, sent with the daily ids in st3 and the daily
		// challenge count in v.
		HashMap popupValues = new HashMap();
		if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
			TableInfo tableData = GlobalData.getInstance().getTableInfo();
			if (tableData != null) {
				popupValues.put("st1", tableData.getTableId() + "_" + GlobalData.getInstance().getOffset());
			} else {
				popupValues.put("st1", "Game");
			}
		} else {
			popupValues.put("st1", "Lobby");
		}
		String challengeIds = "";
		Iterator iterator = dailySet.getChallengeList().iterator();
		while (iterator.hasNext()) {
			ChallengeDetails details = (ChallengeDetails) iterator.next();
			challengeIds = challengeIds + details.getChallengeId() + "_" + details.getChallengeLevel() + "-";
		}
		popupValues.put("st3", "" + challengeIds);
		popupValues.put("n", "PostNUJChallengesStarted");
		popupValues.put("v", "" + dailySet.getChallengeList().size());
		TrackingUtility.sendMap(popupValues);
	}

	/**
	 * Rebuilds the daily list, recounts dailyDone, and updates the reward bar, the next-challenge
	 * countdown and the scroll arrow.
	 */
	private void showDailyTab() {
		currentTab = 1;
		// The active tab shows its Y label and the inactive tab its W label; showWeeklyTab swaps
		// these pairs.
		dailyLabelY.setVisible(true);
		dailyLabelW.setVisible(false);
		if (weeklyLabelY != null) {
			weeklyLabelY.setVisible(false);
		}
		if (weeklyLabelW != null) {
			weeklyLabelW.setVisible(true);
		}
		// Clearing the table removes the old rows; challengeItems is reset below as well, so
		// animateRows only sees the new rows.
		listTable.clear();
		scrollPane.setSize(contentGroup.getWidth(), contentGroup.getHeight() - dailyGroup.getHeight() - 20f);
		scrollPane.setPosition(0, dailyGroup.getY() - scrollPane.getHeight() - 5f);
		dailyDone = 0;
		challengeItems.clear();
		for (int i = 0; i < dailySet.getChallengeList().size(); i++) {
			// Right after a first claim the list stops at three rows; the "3" written here is
			// overwritten by dailyTotal after the loop.
			if (ChallengeStatus.isFirstClaimed && i == 3) {
				countLabel.setText("3");
				break;
			}
			ChallengeDetails details = (ChallengeDetails) dailySet.getChallengeList().get(i);
			ChallengeItem item = new ChallengeItem(details, popupSkin, 1, actorPool, this, atlas);
			listTable.add(item).padBottom(7f);
			challengeItems.add(item);
			listTable.row();
			if (details.getCurrentCount() >= details.getTargetedCount()) {
				dailyDone++;
			}
			// A newly introduced set that has not been claimed yet shows only its first row, and
			// the pane moves up by that row's height less 5.
			if (dailySet.isNewlyIntroduce() && !ChallengeStatus.isFirstClaimed) {
				scrollPane.setPosition(0, scrollPane.getY() + item.getHeight() - 5f);
				break;
			} else {
				// Short lists get fixed offsets below the tab: with a base 314.16 high, two rows
				// sit 213.63 and one row 172.79 below the tab's y.
				if (dailySet.getChallengeList().size() == 2)
					scrollPane.setPosition(0, dailyGroup.getY() - (contentGroup.getHeight() * 0.68f));
				if (dailySet.getChallengeList().size() == 1)
					scrollPane.setPosition(0, dailyGroup.getY() - (contentGroup.getHeight() * 0.55f));
			}
		}
		// The flag is cleared before animateRows runs, so the animation plays once per first
		// claim.
		if (ChallengeStatus.isFirstClaimed) {
			ChallengeStatus.isFirstClaimed = false;
			animateRows();
		}
		// The next-daily countdown is shown only when every set has been collected, and the weekly
		// one is hidden at the same time.
		if (ChallengeStatus.allCollected()) {
			dailyNextGroup.setVisible(true);
			if (weeklyNextGroup != null) {
				weeklyNextGroup.setVisible(false);
			}
		}
		// dailyDone counts only the rows added above, so when the loop stops early the strip can
		// show fewer done than total.
		countLabel.setText("" + dailyTotal);
		stripProgressLabel.setText(dailyDone + "/" + dailyTotal);
		contentGroup.addActor(scrollPane);
		updateClaimState(dailyDone, dailyTotal);
		// The arrow is rebuilt on each daily rebuild; the old one is removed first so there is
		// only one.
		if (arrowImage != null)
			arrowImage.remove();
		arrowImage = new Image(popupSkin.getDrawable("ch_bottom_arrow"));
		arrowImage.setSize(36.300003f, 21.12f);
		arrowImage.setPosition(contentGroup.getX() + (contentGroup.getWidth() / 2) - (arrowImage.getWidth() / 2),
				contentGroup.getY() + 1);
		content.addActor(arrowImage);
		arrowImage.setVisible(false);
		if(dailySet.getChallengeList().size() > 3)
			arrowImage.setVisible(true);
	}

	/**
	 * Chooses between the progress strip and the claim area; with 0 of 0 done, the claim branch is
	 * taken.
	 */
	private void updateClaimState(int dailyC, int dailyT) {
		if (dailyC >= dailyT) {
			claimButton.setVisible(true);
			stripGroup.setVisible(false);
			// A claimable set gets the looping sheen, placed from the button's stage position and
			// added to the popup itself; adding it again moves it rather than copying it.
			if (ChallengeStatus.anyClaimable()) {
				sheenEffect.setSize(116.82001f, 44.22f);
				sheenEffect.getDrawable().setFrames(GamePlayScreen.createIndexArray(sheenEffect.getDrawable().getFrameCount()), 0.1f);
				sheenEffect.setPosition(claimButton.localToStageCoordinates(new Vector2(0, 0)).x - 9, claimButton
						.localToStageCoordinates(new Vector2(0, 0)).y - 4);
				sheenEffect.getDrawable().setLooping();
				sheenEffect.setTouchable(Touchable.disabled);
				addActor(sheenEffect);
				sheenEffect.setVisible(true);
				sheenEffect.start();
			} else {
				showClaimedCup();
			}
		} else {
			// An unfinished tab shows the strip and hides the button, icon and sheen.
			stripGroup.setVisible(true);
			claimButton.setVisible(false);
			if (claimIcon != null)
				claimIcon.setVisible(false);
			if (sheenEffect != null)
				sheenEffect.setVisible(false);
		}
	}

	/**
	 * Only reachable through the weekly tab's listener, which exists only when the weekly labels
	 * and set were built.
	 */
	private void showWeeklyTab() {
		currentTab = 2;
		dailyLabelY.setVisible(false);
		dailyLabelW.setVisible(true);
		weeklyLabelY.setVisible(true);
		weeklyLabelW.setVisible(false);
		listTable.clear();
		scrollPane.setSize(contentGroup.getWidth(), contentGroup.getHeight() - weeklyGroup.getHeight() - 20f);
		scrollPane.setPosition(0, weeklyGroup.getY() - scrollPane.getHeight() - 5f);
		weeklyDone = 0;
		// Weekly rows fill their cells and are not added to challengeItems, so animateRows and
		// disposeEffects leave them alone.
		Iterator iterator = weeklySet.getChallengeList().iterator();
		while (iterator.hasNext()) {
			ChallengeDetails details = (ChallengeDetails) iterator.next();
			ChallengeItem item = new ChallengeItem(details, popupSkin, 2, actorPool, this, atlas);
			listTable.add(item).expand().fill().padBottom(7f);
			listTable.row();
			if (details.getCurrentCount() >= details.getTargetedCount()) {
				weeklyDone++;
			}
		}
		// This uses weeklyDone as recounted by the list above.
		if (weeklyTotal <= weeklyDone) {
			// Unlike the daily tab, the weekly countdown depends only on this tab's own done
			// count.
			weeklyNextGroup.setVisible(true);
			dailyNextGroup.setVisible(false);
		}
		countLabel.setText("" + weeklyTotal);
		stripProgressLabel.setText(weeklyDone + "/" + weeklyTotal);
		contentGroup.addActor(scrollPane);
		updateClaimState(weeklyDone, weeklyTotal);
	}

	/**
	 * Any earlier pending close is killed first, so only the last requested delay takes effect.
	 */
	public void scheduleClose(int time) {
		if (delayImage != null && actorPool.containsTarget(delayImage)) {
			actorPool.killTarget(delayImage);
			delayImage = null;
		}
		delayImage = new Image();
		// The END callback runs the same teardown as closePopup, but without the shrink animation.
		Tween.to(delayImage, 1, time).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				close();
				if (ChallengeStatus.listDirty) {
					onClosed2();
				}
				disposeEffects();
			}
		}).start(actorPool);
	}

	/**
	 * The button hangs over the top-right corner: at 77.88 wide, 27% (about 21) sticks out to the
	 * right and 8% (about 6) above the top.
	 */
	public void createCloseButton() {
		closeButton = GameHelper.createButton("close_btn", "close_btn_sel", popupSkin);
		closeButton.setSize(77.880005f, 77.880005f);
		closeButton.setPosition(content.getWidth() - (closeButton.getWidth() * 0.73f),
				content.getHeight() - (closeButton.getHeight() * 0.92f));
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				closePopup();
				GameHelper.playSound("button_click");
			}
		});
		content.addActor(closeButton);
	}

	/**
	 * Loads both particle effects from the shared particle path and places them at the given stage
	 * points; it is called each time the collect effects play.
	 */
	public void loadCoinEffects(Vector2 chipPos, Vector2 hammerPos) {
		coinEffect.load(Gdx.files.internal(GameHelper.particlePath + "/coindropLess"), Gdx.files.internal(GameHelper.particlePath + "/coins"));
		hammerEffect.load(Gdx.files.internal(GameHelper.particlePath + "/coindropLessHammer"),
				Gdx.files.internal(GameHelper.particlePath + "/hammer"));
		coinEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
		coinEffect.setPosition(chipPos.x, chipPos.y);
		hammerEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
		hammerEffect.setPosition(hammerPos.x, hammerPos.y);
	}

	/**
	 * Runs after close on both teardown paths: it frees both particle effects, stops the congrats
	 * and glow tweens on actorPool, and lets each daily row remove its own actors.
	 */
	public void disposeEffects() {
		if (coinEffect != null)
			coinEffect.dispose();
		if (hammerEffect != null)
			hammerEffect.dispose();
		if (congratsLabel != null && actorPool.containsTarget(congratsLabel))
			actorPool.killTarget(congratsLabel);
		if (dailyGlow != null && actorPool.containsTarget(dailyGlow))
			actorPool.killTarget(dailyGlow);
		if (weeklyGlow != null && actorPool.containsTarget(weeklyGlow))
			actorPool.killTarget(weeklyGlow);
		if (challengeItems != null)
			for (int i = 0; i < challengeItems.size(); i++)
				((ChallengeItem) challengeItems.get(i)).removeActors();
	}

	/**
	 * Adds the paused-time value from GameState to each running timer's elapsed value; timers that
	 * were never started stay untouched.
	 */
	public void updateTimers() {
		long timeDiff = GameState.getPausedSeconds();
		if (dailyTimer != null && dailyTimer.isRunning()) {
			dailyTimer.setElapsed(dailyTimer.getElapsed() + timeDiff);
		}
		if (weeklyTimer != null && weeklyTimer.isRunning()) {
			weeklyTimer.setElapsed(weeklyTimer.getElapsed() + timeDiff);
		}
		if (nextDailyTimer != null && nextDailyTimer.isRunning()) {
			nextDailyTimer.setElapsed(nextDailyTimer.getElapsed() + timeDiff);
		}
		if (nextWeeklyTimer != null && nextWeeklyTimer.isRunning()) {
			nextWeeklyTimer.setElapsed(nextWeeklyTimer.getElapsed() + timeDiff);
		}
	}

	/**
	 * Expects the two-vector list built by the claim handler: chip start first, hammer start
	 * second.
	 */
	public void playCollectEffects(List points) {
		loadCoinEffects((Vector2) points.get(0), (Vector2) points.get(1));
		GameHelper.playSound("chipcollectionlong");
		// A vector left at zero keeps its effect from starting; the hammer effect also needs a
		// positive y.
		if (((Vector2) points.get(0)).x > 0)
			coinEffect.start();
		if (((Vector2) points.get(1)).x > 0 && ((Vector2) points.get(1)).y > 0)
			hammerEffect.start();
	}

	/**
	 * Sends the request that follows a close, marked by -1 in its last two arguments where a claim
	 * sends 0 and the tab number.
	 */
	public void onClosed2() {
		// The flag is cleared first, so a second close path in the same popup does not send the
		// request again.
		ChallengeStatus.listDirty = false;
		ChallengeClaimRequest req;
		// At a table the current screen also gets the "challengesclosegameslidepopup" message
		// before the request is built.
		if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
			GlobalData.getInstance().getCurrentScreen().postMessage("challengesclosegameslidepopup", null);
			req = new ChallengeClaimRequest(GlobalData.getInstance().getTableInfo().getTableId(), GlobalData.getInstance().getPlayerId(),
					1, -1, -1);
		} else {
			req = new ChallengeClaimRequest(-1L, GlobalData.getInstance().getPlayerId(), 1, -1, -1);
		}
		// isFirstClaimed is reset from the first set in the global challenge data each time the
		// popup closes this way.
		if(((UltimateChallenges) GlobalData.getInstance().getUltimateChallenges().getChallenges().get(0)).isNewlyIntroduce()){
			ChallengeStatus.isFirstClaimed = true;
		}else{
			ChallengeStatus.isFirstClaimed = false;
		}
		System.out.println("ChallengeUtils.isFirstClaimed : "+ChallengeStatus.isFirstClaimed);
		MessageHandler.peekInstance().sendMessage(req);
	}

	/**
	 * Particles are updated and drawn after the children, so they appear above the popup's
	 * widgets.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The effects are null when the constructor returned early, hence the checks.
		if (hammerEffect != null) {
			hammerEffect.update(Gdx.graphics.getDeltaTime());
			hammerEffect.draw(batch);
		}
		if (coinEffect != null) {
			coinEffect.update(Gdx.graphics.getDeltaTime());
			coinEffect.draw(batch);
		}
	}

	/**
	 * Builds the shell (background, close button, header) in all cases, then stops at a null list
	 * or shows a "no challenges" text for an empty list; otherwise it reads sets and rewards, lays
	 * out the popup, and sends welcome or start events.
	 */
	public void applyData(final ChallengesBundle data) {
		layoutBackground();
		createCloseButton();
		buildHeader();
		// Hides any earlier cup or claim icon before the layout is rebuilt.
		if (completedGroup != null)
			completedGroup.setVisible(false);
		if (claimIcon != null)
			claimIcon.setVisible(false);
		challengeList = data.getChallenges();

		if (challengeList == null) {
			return;
		}
		if (challengeList.size() == 0) {
			TextLabel noChallengesText = new TextLabel();
			noChallengesText.setText("@###ch_no_challenges_available");
			noChallengesText.setPosition(content.getX() + (content.getWidth() / 2) - 40f, content.getY()
					+ (content.getHeight() / 2) - 30);
			if (GameConfig.state == 1) {
				noChallengesText.setPosition(content.getX() + (content.getWidth() / 2) - 40f, content.getY()
						+ (content.getHeight() / 2) - 30);
			}
			content.addActor(noChallengesText);
			return;
		}
		Iterator iterator = challengeList.iterator();
		while (iterator.hasNext()) {
			UltimateChallenges tempSet = (UltimateChallenges) iterator.next();
			// set type: 1 = daily, 2 = weekly
			switch (tempSet.getType()) {
				// Set types other than 1 and 2 are skipped; if two sets share a type, the later
				// one is kept.
				case 1:
					dailySet = tempSet;
					dailyTotal = tempSet.getChallengeList().size();
					break;
				case 2:
					weeklySet = tempSet;
					weeklyTotal = tempSet.getChallengeList().size();
					break;
			}
		}
		// Rewards of types other than 1, 11 and 5 are ignored; a repeated type keeps the last
		// quantity.
		if (dailySet != null) {
			dailyRewards = dailySet.getRewards();
			dailyTimeLeft = dailySet.getExpiry();
			Iterator rewardIterator = dailyRewards.iterator();
			while (rewardIterator.hasNext()) {
				ChallengeRewards reward = (ChallengeRewards) rewardIterator.next();
				// reward type: 1 = chips, 11 = SP, 5 = hammers
				switch (reward.getChipType()) {
					case 1:
						chipReward = reward.getQuantity();
						break;
					case 11:
						spReward = reward.getQuantity();
						break;
					case 5:
						hammerReward = reward.getQuantity();
						break;
				}
			}
		}
		if (weeklySet != null) {
			weeklyRewards = weeklySet.getRewards();
			weeklyTimeLeft = weeklySet.getExpiry();
			Iterator rewardIterator = weeklyRewards.iterator();
			while (rewardIterator.hasNext()) {
				ChallengeRewards reward = (ChallengeRewards) rewardIterator.next();
				switch (reward.getChipType()) {
					case 1:
						chipReward = reward.getQuantity();
						break;
					case 11:
						spReward = reward.getQuantity();
						break;
					case 5:
						hammerReward = reward.getQuantity();
						break;
				}
			}
		}
		// Everything from here reads dailySet, so a bundle without a daily set is not handled past
		// this point.
		buildLayout();
		// A newly introduced set hides the reward bar and shows a congratulation text that pulses
		// four times, plus the "complete first" text, then sends "WelcomeChallengesSeen" with the
		// player's chip stack.
		if (dailySet.isNewlyIntroduce()) {
			rewardBar.setVisible(false);
			if (sheenEffect != null)
				sheenEffect.setVisible(false);
			congratsLabel = new TextLabel();
			congratsLabel.setText("@###ch_congratsYouHave");
			congratsLabel.setPosition(content.getWidth() / 2, content.getHeight() - congratsLabel.getDrawHeight() - 85f);
			content.addActor(congratsLabel);
			congratsLabel.setOrigin(180, 20f);
			Tween.to(congratsLabel, 3, 1f).target(1.1f, 1.1f).ease(TweenEquations.easeInQuad).repeatYoyo(3, 0f).start(actorPool);
			completeFirstLabel = new TextLabel();
			completeFirstLabel.setText("@###ch_completeFirst");
			completeFirstLabel.setPosition(content.getWidth() / 2, content.getHeight() / 2 - 120f);
			content.addActor(completeFirstLabel);
			HashMap popupValues = new HashMap();
			popupValues.put("st1", "Challenges");
			popupValues.put("st2", "Daily");
			String challengeIds = "";
			Iterator detailsIterator = dailySet.getChallengeList().iterator();
			while (detailsIterator.hasNext()) {
				ChallengeDetails details = (ChallengeDetails) detailsIterator.next();
				challengeIds = challengeIds + details.getChallengeId() + "_" + details.getChallengeLevel() + "-";
			}
			popupValues.put("st3", "" + challengeIds);
			popupValues.put("n", "WelcomeChallengesSeen");
			popupValues.put("v", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());
			TrackingUtility.sendMap(popupValues);
		}
		// A set flagged as new sends "ChallengesStarted" with the location tag and the daily
		// challenge ids.
		if (dailySet.isNew()) {
			HashMap popupValues = new HashMap();
			if (GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen) {
				TableInfo tableData = GlobalData.getInstance().getTableInfo();
				if (tableData != null) {
					popupValues.put("st1", tableData.getTableId() + "_" + GlobalData.getInstance().getOffset());
				} else {
					popupValues.put("st1", "Game");
				}
			} else {
				popupValues.put("st1", "Lobby");
			}
			String challengeIds = "";
			Iterator detailsIterator = dailySet.getChallengeList().iterator();
			while (detailsIterator.hasNext()) {
				ChallengeDetails details = (ChallengeDetails) detailsIterator.next();
				challengeIds = challengeIds + details.getChallengeId() + "_" + details.getChallengeLevel() + "-";
			}
			popupValues.put("st3", "" + challengeIds);
			popupValues.put("n", "ChallengesStarted");
			TrackingUtility.sendMap(popupValues);
		}
	}
}
