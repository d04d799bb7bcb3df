/*
 * Builds and runs a horizontally scrolling strip of lobby buttons. The constructor's setupLayout
 * creates one button per configured item id through addButtonForType and createLobbyButton.
 * setupSheens then sizes each button and gives it a sheen sprite, computeSlotPositions derives the
 * x slots from those sizes, and optional banners, tags and countdowns are attached to individual
 * buttons. `buttons`, `buttonCount`, `shimmerSprites` (indexed like `buttons`), `buttonPositions`,
 * `slotWidth` and `scrollOffset` are the shared scroll state, so that build order must hold. A
 * drag moves buttons live through shiftButtons, a release snaps to whole slots through snapScroll
 * and animateButtons, and a release within 10 px counts as a tap that dispatches the name of the
 * button under the finger.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config.GameConfig;
import app.core.Analytics;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import app.message.ClaimNoLimitBonusResponse;
import app.message.GiftChips;
import app.message.LobbyItemList;
import app.message.LotteryEnable;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.CountdownTimer;
import app.messaging2.ScrollClipGroup;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import ui.bankroll.BankRollPopup;

/**
 * Scrollable strip of the main lobby action buttons (play now, no-limit, video ads,
 * tournaments, VIP deal, premium/rewards, lucky draw, private table, variations,
 * quiz, bankroll, dutch auction, daily chips/subscription, change patti and
 * individual variations) shown at the bottom of the lobby. Drag to scroll through
 * the buttons, tap to dispatch one.
 */
public class PlayNowButtons extends Group {
	/**
	 * Number of slots shown at once; the strip only follows a drag when more than this many
	 * buttons exist, and the scroll offset is clamped so that exactly this many stay in the
	 * visible slots.
	 */
	private final short maxVisibleButtons = 4;
	/**
	 * Gap between the centre of the strip and the two innermost slots; a quarter of it (integer
	 * division) is also added between neighbouring slots in computeSlotPositions.
	 */
	private final short buttonSpacing;
	/**
	 * One entry per createLobbyButton call, in config order. Each entry is the LocalizedButton itself
	 * or, for tournaments with prizes, its wrapper Button. buttonCount must stay equal to this
	 * list's size.
	 */
	private List buttons = null;
	/**
	 * X coordinate of every slot, in this group's space. Its length is buttonCount when there are
	 * fewer than maxVisibleButtons buttons, otherwise 2 * buttonCount - maxVisibleButtons, so that
	 * every button can sit in a slot at both scroll extremes.
	 */
	private int[] buttonPositions = null;
	/**
	 * One sheen sprite per button, created in setupSheens with the same index as the button in
	 * `buttons`; loops bound it by buttonCount rather than by its own length.
	 */
	private AnimatedImage[] shimmerSprites = null;

	// scrolling state
	private short scrollOffset = 0;
	/**
	 * Incremented once per createLobbyButton call and decremented only in removeCyroLia;
	 * shiftButtons, animateButtons and the sheen loops all iterate up to this value.
	 */
	private short buttonCount = 0;
	/**
	 * Distance between slot 0 and slot 1, used as the snapping unit. It keeps its old value (0 at
	 * start) when computeSlotPositions produces fewer than two slots.
	 */
	private float slotWidth = 0;

	// named references into `buttons` (null when not configured)
	LocalizedButton playNowButton;
	private LocalizedButton noLimitButton;
	LocalizedButton privateTableButton;
	LocalizedButton tournamentsButton;
	private LocalizedButton premiumButton = null;
	private LocalizedButton redeemButton = null;
	private LocalizedButton luckyDrawButton = null;
	private Label multiplierLabel = null;
	private CountdownTimer rewardTimer = null;
	
	/**
	 * Runs when rewardTimer finishes; startRewardTimer(0) does not restart the timer, it only
	 * hides the timer background and shows the real-prices image again.
	 */
	private CountdownTimer.FinishListener timerCallback = new CountdownTimer.FinishListener() {

		@Override
		public void onFinish() {
			startRewardTimer(0L);
		}
	};
	private Label giftAmountLabel = null;
	private Image rewardTimerBg = null;
	LocalizedButton vipDealButton;
	LocalizedButton videoAdsButton;
	LocalizedButton variationsButton;
	LocalizedButton individualVariationsButton;
	private AnimatedImage freeChipsSprite;
	/**
	 * Horizontal space between the video-ads text and the bonus chip icon, taken from getTextGap.
	 */
	int videoAdsGap;
	
	private boolean videoAdsShown = false;

	TextLabel videoAdsText = null;

	Label videoAdsAmount;
	Image bonusChipIcon;
	
	TextLabel tournamentRibbon = null;
	private Skin skin;
	private TextureAtlas atlas;
	private TweenManager tweenManager;
	
	LocalizedButton dailyChipsButton;
	LocalizedButton quizButton;
	TextLabel expiresInText ;
	LocalizedButton changePattiButton;
	LocalizedButton brollButton;
	/**
	 * Style shared by both remote image loads for the individual-variations button: the plain
	 * image fills `up`, the `_sel` image fills `down`, and each finished load reapplies the whole
	 * style.
	 */
	Button.ButtonStyle imageStyle = new Button.ButtonStyle();
	TextLabel subscribeText ;
	TextLabel subscriptionRibbon = null;
	
	Group giftChipsGroup;
	/**
	 * Created eagerly so that addBattleBanner can append countdown actors to it on each call, and
	 * so that liveFinishListener can hide it.
	 */
	Group battleTimerGroup = new Group();
	Group subscriptionGroup;
	private Group vipGroup;
	Group subscriptionCountGroup = null;
	private Group tournamentPriceGroup;
	CountdownTimer battleCountdown;
	private Group superBonusGroup;
	Group liveGroup;
	Group quizGroup;

	private Image arrowImage = null;
	Image startingTimerIcon;
	Image battleTag;

	private Image realPricesImage = null;

	Group battleGroup;
	Group cyroLiaGroup;
	LocalizedButton cyroLiaButton;
	Label cyroLiaCountLabel;
	Label chipsPriceLabel;
	TextLabel cyroLiaText;
	Label dutchPriceLabel;
	Group  dutchPriceGroup;
	CountdownTimer cyroLiaTimer;
	CountdownTimer vipCountdown;
	Group videoAdsGroup;
	TextLabel vipTimeText;
	IconLabel vipDaysLabel ;
	IconLabel vipHoursLabel ;
	Image giftChipIcon;

	TextLabel liveStartingText;
	/**
	 * All set-up runs from the constructor, so `buttons`, `quizGroup` and `buttonSpacing` are
	 * assigned before setupLayout: case 10 adds actors to quizGroup, and computeSlotPositions
	 * reads buttonSpacing.
	 */
	public PlayNowButtons(Skin skin, TextureAtlas atlas, TweenManager tweenManager) {
		super();
		this.skin = skin;
		this.atlas = atlas;
		this.tweenManager = tweenManager;
		this.buttonSpacing = (short) (GameHelper.designWidth / 28);
		buttons = new ArrayList();
		quizGroup = new Group();
		setupLayout();
	}
	/**
	 * Gap between the video-ads text and its chip icon for the current language.
	 */
	private int getButtonGap() {
		GameState.logDebug("PlayNowButtons : getGap : GamePlayConstants.currentLanguage() = "
							+ GameConfig.getState());
		// Maps the GameConfig state to the text offset: 3 gives 0, 1 gives 4, 2 gives 1, and any
		// other state gives 10. The short casts don't change these small values.
		if ((GameConfig.getState() == 3)) {
			return (short)(0);
		} else if (GameConfig.getState() == 1) {
			return (short)4;
		}else if (GameConfig.getState() == 2) {
			return (short)1;
		}
		else {
			return (short)10;
		}

	}

	/**
	 * Returns 3 for every state; the state is only read for the debug log.
	 */
	private int getTextGap() {
		GameState.logDebug("PlayNowButtons : getGap : GamePlayConstants.currentLanguage() = "
				+ GameConfig.getState());
		 
			return 3;
	
	}

	// builds the url of a lobby button image for the current language
	private String buildLobbyImageUrl(String imageName) {
		// State 0 picks the `_en` image and every other state picks `_hi`; for example, "var_img"
		// in state 2 becomes var_img_hi.png under the lobby button image folder.
		String suffix = GameConfig.getState() == 0 ? "_en" : "_hi";
		String name = imageName + suffix + ".png";
		return "https://assets.example/images/lobby_button/" + name;
	}

	/**
	 * Lays out the lobby button strip: loads the configured buttons, adds their
	 * sheens, computes the scroll slots and adds the optional banners and timers
	 * (real prices, super bonus, VIP, dutch auction, gift chips, battle) that are
	 * shown based on player state and config.
	 */
	private void setupLayout() {
		// Order matters here: buttons must exist before setupSheens resizes them and creates the
		// sheen array, and the slot positions depend on those final sizes.
		loadButtonsFromConfig();
		setupSheens();
		computeSlotPositions();
		
		// addRealPricesBanner reads rewardTimerBg and premiumButton, which only exist when case 6
		// ran under this same isMusicOn check during loadButtonsFromConfig.
		if (GameState.isMusicOn())
			addRealPricesBanner();

		// The super-bonus tag goes onto the no-limit button; addSuperBonusBanner returns early
		// when that button was not configured.
		ClaimNoLimitBonusResponse response = GameState.getCurrentPlayer();
		if (response != null && response.isNolimitBonusEnabled()) {
			addSuperBonusBanner();
		}

		if(GlobalData.getInstance()  != null &&  GlobalData.getInstance().getAbFeatures() != null && GlobalData.getInstance().getAbFeatures().isVipdeal())
		{
			addVipBanner();
		}
		// This is the same auction check that case 12 uses to create cyroLiaButton, so the banner
		// is only built when that button exists.
		if(GlobalData.getInstance().getAuction()  != null &&  GlobalData.getInstance().getAuction().getAuctionSkusList().size() > 0)
			addCyroLiaBanner();

		// With gift data present, updateGiftAmount decides visibility from the amount (a total of
		// 0 hides the group); without gift data, the group is hidden outright.
		GiftChips giftChips = GlobalData.getInstance().getGiftChips();
		if(giftChips != null)
		{
			updateGiftAmount(giftChips.getTotalChips());
		}else {
			if(giftChipsGroup != null)
				giftChipsGroup.setVisible(false);
		}

		// The strip's height is taken from the first listed entry after setupSheens has scaled it;
		// an empty strip gets height 0.
		float height = 0;
		if(buttons != null && buttons.size()  > 0)
		{
			Button button = (Button) buttons.get(0);
			height = button.getHeight();
		}
		setSize(GameHelper.designWidth, height);
		// The vertical position follows GameHelper.zoom. The snapScroll(0) that follows, with
		// scrollOffset still 0, yields a zero-length animation that places every button in its
		// starting slot.
		setPosition(0, GameHelper.zoom * .245f - 25);
		// initial render
		snapScroll(0.0f);
		// The listener is attached to the whole group, so taps are resolved by x position in
		// handleClickAt rather than by the buttons themselves.
		addListener(touchListener);
		// The battle banner needs battle data or a schedule, and it is added last so that it
		// layers over the no-limit button's earlier children.
		if (GlobalData.getInstance().getAbFeatures().isBattleEnabled()
				&& (GlobalData.getInstance().getBattleData() != null || GlobalData.getInstance().hasBattleSchedule())) {
			addBattleBanner();
		}
	}

	/**
	 * reset is only called on a running sprite, so calling this repeatedly from hideSheens does
	 * nothing once the sprite has stopped.
	 */
	private void stopFreeChipsSprite() {
		if (freeChipsSprite != null)
			if (freeChipsSprite.isRunning())
				freeChipsSprite.reset();
	}

	/**
	 * Moves every button to its slot for the current scrollOffset plus the drag distance, without
	 * animation. start is the slot of button 0: with 6 buttons and scrollOffset 0, start = 6 - 4 +
	 * 0 = 2, so buttons 0..5 use slots 2..7.
	 */
	private void shiftButtons(float delta) {
		int start = 0;
		start = buttonCount - maxVisibleButtons + scrollOffset;
		if (start < 0)
			start = 0;

		// A refused shift leaves the buttons where the previous drag event put them, so the strip
		// stops at the edge margin.
		if (! canShift(start, delta)) {
			return;
		}

		int j = start;
		for (int i = 0; i < buttonCount; i++, j++) {

			float multiplier = 1.0f;
			// buttons crossing the centre gap move by the gap/slot ratio
			if ((delta > 0.0f && j == 2) || (delta < 0.0f && j == 3)) {
				// The gap between slot 2 and slot 3 divided by slotWidth. For example, with button
				// width 180 and buttonSpacing 40, slotWidth is 190 and the centre gap is 2*40 +
				// 180 = 260, giving about 1.37.
				multiplier = (buttonPositions[3] - buttonPositions[2]) / slotWidth;
			}
			((Button) buttons.get(i)).setX(buttonPositions[j] + multiplier * delta);
		}
	}

	/**
	 * Tweens every button to its slot for the current scrollOffset in one parallel timeline of
	 * length `time`. The start slot is computed as in shiftButtons, and `buttonPositions[j]` must
	 * exist for j up to start + buttonCount - 1.
	 */
	private void animateButtons(float time) {

		int start = 0;
		start = buttonCount - maxVisibleButtons + scrollOffset;
		if (start < 0)
			start = 0;

		int j = start;
		com.badlogic.gdx.scenes.scene2d.ui.Button button;
		Timeline seq = Timeline.createParallel();
		for (int i = 0; i < buttonCount; i++, j++) {
			button = (com.badlogic.gdx.scenes.scene2d.ui.Button) buttons.get(i);

			// Tween type 1 is given an x and y target; y is kept, so the buttons only slide
			// horizontally.
			seq.push(Tween.to(button,
					1, time).target(buttonPositions[j], button.getY()));
			// The sheen jumps straight to the destination slot while its button is still tweening,
			// so sheens should be hidden during the move (touchDown does this).
			shimmerSprites[i].setPosition(buttonPositions[j], button.getY());
		}
		seq.start(tweenManager);
	}
	
	/**
	 * Re-centres the "get chips" row on the video-ads button after its text or amount may have
	 * changed width. It is called at creation and again from refreshButtonStyles.
	 */
	private void layoutVideoAdsGroup(){

		videoAdsText.setOffset(getButtonGap(), 0); // gap between text and icon
		float groupWidth = videoAdsText.getWidth() + bonusChipIcon.getWidth() + videoAdsAmount.getWidth() + 3 + getTextGap();
		videoAdsGroup.setSize(groupWidth, bonusChipIcon.getHeight());
		GameConfig.getState();
		// The group is centred on x = 90. For example, text 80 + icon 15.6 + amount 30 + 3 + 3
		// gives width 131.6, so the group starts at 90 - 65.8 = 24.2, with y fixed at 29.
		float centerX = 90  - videoAdsGroup.getWidth() / 2;
		videoAdsGroup.setPosition(centerX, 29);
	}

	// snap amount by which to scroll, both positive and negative
	private void snapScroll(float delta) {
		// Turns a drag distance into a whole number of slots. With slotWidth 190, scrollOffset 0
		// and delta -250: offset = -1, remainder = -60, and |-60| > 57 (0.3 slot), so offset
		// becomes -2, remainder becomes 190 - 60 = 130, and time = 130 / 380, about 0.34 s.
		float time = 0.0f;
		int offset = 0;

		// The integer cast truncates toward zero, so any partial slot is left to the remainder
		// test below.
		offset = (int) (delta / slotWidth);
		offset += scrollOffset;
		float remainder = delta % slotWidth;
		// Past 30% of a slot, the move completes to the next slot in the drag direction, and the
		// remaining travel is the rest of that slot. Otherwise the strip springs back by the
		// dragged remainder.
		if (Math.abs(remainder) > 0.3f * slotWidth) {
			offset += (delta < 0.0f ? -1 : 1);
			remainder = slotWidth - Math.abs(remainder);
		}
		else {
			remainder = Math.abs(remainder);
		}
		// At this rate one full slot of travel takes 0.5 s; a plain tap with delta 0 gives time 0.
		time = remainder / (2 * slotWidth);

		// fit index offset in permitted range
		short min_offset = (short) (maxVisibleButtons - buttonCount);
		// The offset ranges from maxVisibleButtons - buttonCount up to 0. With 6 buttons that is
		// -2..0, and with 4 or fewer buttons min_offset is 0 or positive, so the offset always
		// ends at 0 there.
		if (offset > 0) {
			offset = 0;
		} else if (offset < min_offset) {
			offset = min_offset;
		}

		// scrollOffset is written before animateButtons so that the tween targets use the new
		// offset.
		scrollOffset = (short)offset;

		// The animation starts from wherever shiftButtons left the buttons, so a released drag
		// glides on from the finger position.
		animateButtons(time);
	}

	/**
	 * downX is shared between touchDown, touchDragged and touchUp of the same gesture, and all
	 * three work in this group's local x coordinates.
	 */
	private InputListener touchListener = new InputListener() {
		float downX = 0.0f;
		// Returning true makes this listener the target of the following drag and up events; the
		// sheens are hidden first so that they don't sit at stale slots during the move.
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			hideSheens();
			downX = x;
			return true;
		}
		
		@Override public void touchDragged(InputEvent event, float x, float y, int pointer) {
			// With maxVisibleButtons or fewer buttons, dragging moves nothing, but touchUp still
			// runs the tap test and snapScroll.
			if(buttonCount > maxVisibleButtons)
			{
				 shiftButtons(x - downX);
				 
			}
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// Only the first pointer ends a gesture; a second finger's release is ignored.
			if (event.getPointer() > 0)
				return;

			float deltaX  = x - downX;
			// A release within 10 px of the press is a tap and is dispatched by x position. The
			// sheens are shown again only after a real drag.
			if (Math.abs(deltaX) < 10) {
				handleClickAt(x);
			}else
				showSheens();
			// snapScroll runs after taps too, so a tap with a small drag settles back into the
			// slots.
			snapScroll(deltaX);
		}
		
	};
	
	/**
	 * The id is the button's name, such as "Button_play_now". The current controller decides what
	 * each id does.
	 */
	private void dispatchAction(String id, Object data) {
		GlobalData.getInstance().getCurrentController().dispatchAction(id, data);
	}
	
	/**
	 * Shared by every step of the sheen timeline; each step carries its own sprite as user data,
	 * and this callback starts that sprite when the step begins.
	 */
	TweenCallback sheenListener = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> ev) {
			((AnimatedImage)ev.getUserData()).start();
		}

	};
	
	/**
	 * Sizes and adds each listed button, then gives it an overlaid sheen sprite started by one
	 * repeating sequence timeline. That timeline plays the sheens one after another, button by
	 * button.
	 */
	private void setupSheens() {
		Timeline action = Timeline.createSequence();
		shimmerSprites = new AnimatedImage[buttonCount];
		for (int i = 0; i < buttonCount; i++) {
			Button button = (Button)buttons.get(i);

			// Scales each button from its natural size using the 181 reference, and every button
			// starts at y = 0. computeSlotPositions later reads these scaled widths.
			Vector2 	size = GameHelper.computeAspectVector(button.getWidth(), button.getHeight(), 181.0f,true);
			button.setSize(size.x,size.y);
			button.setY(0);
			addActor(button);

			// The sheen frames come from the "ssheen" atlas regions, and every frame is shown for
			// 0.05 s.
			AnimatedImage front = new AnimatedImage(
					new AnimatedDrawable(button.getName(), atlas.createSprites("ssheen")));
			front.getDrawable().setFrames(GamePlayScreen.createIndexArray(front.getDrawable().getFrameCount()), 0.05f);

			
			// The sheen is excluded from hit detection so that it never takes touch events from
			// the group's listener.
			front.setTouchable(Touchable.disabled);
			front.setSize(button.getWidth(), button.getHeight());
			addActor(front);

			// Each step lasts a third of the sheen's run, so the next sheen starts before the
			// previous one ends. For example, 12 frames give period 0.6 s and steps of 0.2 s. The
			// empty Image is only a timing carrier.
			float period = front.getDrawable().getFrameCount() * 0.05f;
			action.push(Tween.to(
					new Image(), 1, period / 2 - period / 6).setCallbackTriggers(TweenCallback.BEGIN)
						.setCallback(sheenListener).setUserData(front));
			
			// The sheen is stored at the same index as its button, which is the pairing
			// animateButtons and the show/hide loops rely on.
			shimmerSprites[i] = front;

			// the big daily-chips button sits lower than the others
			if (button.getName().equals("Sub_Daily-Chip_big")) {
				button.setY(-42);
			}
		}
		// multiplierLabel only exists when addRewardTimer ran, and that happens only together with
		// premiumButton, so the premium button is never null here.
		if(multiplierLabel != null)
		{
			// The badge is placed at 72.5% of the width and 77.5% of the height of the already
			// scaled premium button.
			multiplierLabel.setX(premiumButton.getWidth() * 0.725f);
			multiplierLabel.setY(premiumButton.getHeight() * 0.775f);
		}
		// repeat(-1, 3.0f) replays the whole sheen sequence without end, with a 3 s pause between
		// rounds.
		action.repeat(-1, 3.0f).start(tweenManager);
	}
	
	/**
	 * Each call adds exactly one entry to buttons and one to buttonCount. The returned LocalizedButton
	 * may be wrapped rather than listed itself.
	 */
	private LocalizedButton createLobbyButton(String name) {
		// Creates a button from the atlas styles name + "_mul" and name + "_sel_mul", named with
		// the plain name that handleClickAt later dispatches.
		LocalizedButton button = null;
		GameConfig.getState();
		button = GameHelper.createCustomButton(name+"_mul", name+"_sel_mul", skin);

		button.setName(name);
		// The count goes up even when the wrapper below is listed instead of the button, which
		// keeps the count equal to the number of list entries.
		buttonCount++;
		button.setActive(false);

		// Tournaments with the animation flag are listed as a wrapper Button that holds the
		// LocalizedButton and the scrolling prize tag. The wrapper gets the same name, so a tap on
		// it dispatches the same action.
		if(GlobalData.getInstance() != null && GlobalData.getInstance().getAbFeatures() != null
				&& GlobalData.getInstance().getAbFeatures().isTrnAnimation() && name.equals("Button_Tournaments") )
		{
			Button group = GameHelper.createImageButton("sort_by_bg", skin);
			group.addActor(button);
			addTournamentPrices(group);
		
			buttons.add(group);
			// The inner button gets a fixed size here because setupSheens scales the listed
			// wrapper, not the inner button.
			button.setSize(180.84001f, 185.46f);
			group.setName(name);
			group.setSize(0, 0);
		}
		else {
			buttons.add(button);
		}
		return button;
	}


	/**
	 * Builds the Dutch auction banner on its button: the items-left pill, the
	 * sale countdown, the chips amount and the price (localized in test mode,
	 * in rupees otherwise).
	 */
	private void addCyroLiaBanner()
	{
		// Needs the Dutch auction button created by case 12; without it, no banner, labels or
		// timer are built, and refreshCyroLia cannot be used.
		if(  cyroLiaButton == null )
			return ;

		// cyroLiaGroup holds the top pill, bottom strip, timer, chips amount and price, so
		// removeCyroLia can hide them all at once. The "left" text and cyroLiaText sit directly on
		// the button.
		cyroLiaGroup = new Group();
		cyroLiaButton.addActor(cyroLiaGroup);

		Actor cyroLiaImage = new Image(skin.getDrawable("dutch_auction_red"));
		cyroLiaImage.setSize(117.48f,36.960003f);
		cyroLiaImage.setPosition(cyroLiaButton.getWidth()/2.0f - cyroLiaImage.getWidth()/2.0f  ,cyroLiaButton.getHeight() - cyroLiaImage.getHeight() - 5);
		cyroLiaGroup.addActor(cyroLiaImage);

		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.auctionCountFont.getFont(),
				Color.WHITE);

		cyroLiaCountLabel = new Label("", labelStyle);
		// Shows the number of remaining auction items; refreshCyroLia writes this same label.
		cyroLiaCountLabel.setText(  "" + GlobalData.getInstance().getAuction().getPackageItem());
		cyroLiaCountLabel.pack();
		// The count is centred on the pill by subtracting the label's height rather than its
		// width.
		cyroLiaCountLabel.setPosition(cyroLiaImage.getX() + cyroLiaImage.getWidth()/2.0f - cyroLiaCountLabel.getHeight(),cyroLiaImage.getY() + cyroLiaImage.getHeight()/2.0f - 10);
		cyroLiaGroup.addActor(cyroLiaCountLabel);

			TextLabel cyroLiaLeftText = new TextLabel();
			cyroLiaLeftText.setText("@###dutch_auction_left");
			cyroLiaLeftText.setPosition(cyroLiaCountLabel.getX() + 33,cyroLiaImage.getY() + cyroLiaImage.getHeight()/2.0f - 2);
			cyroLiaButton.addActor(cyroLiaLeftText);

		Actor cyroLiaBottom = new Image(skin.getDrawable("ducth_auction_bottom"));
		cyroLiaBottom.setSize(132,38.940002f);
		cyroLiaBottom.setPosition(cyroLiaButton.getWidth()/2.0f - cyroLiaBottom.getWidth()/2.0f  ,-cyroLiaBottom.getHeight() + 15);
		cyroLiaGroup.addActor(cyroLiaBottom);

		// The sale countdown hides itself when it finishes, and its duration comes from
		// GameState's remaining Dutch deal time.
		cyroLiaTimer = new CountdownTimer(GamePlayScreen.smallFont.getFont(),
				Color.WHITE);
		cyroLiaTimer.setHideOnFinish(true);
		cyroLiaTimer.setTouchable(Touchable.disabled);
		long dutchTimerTime = GameState.getDutchDealTimeLeft() ;
		cyroLiaTimer.setDuration(dutchTimerTime);
		cyroLiaTimer.start();
		cyroLiaTimer.setPosition(cyroLiaBottom.getX() + (cyroLiaBottom.getWidth() + cyroLiaTimer.getWidth() )/2.0f -30 ,cyroLiaBottom.getY() + 10);
		cyroLiaGroup.addActor(cyroLiaTimer);

		Group coinsGroup = new Group();

		// The chips row is a chip icon followed by the compact amount of chips in the first
		// auction SKU; the row's width is set from both parts so it can be centred on the button.
		Actor dutchPriceImage = new Image(skin.getDrawable("chip_icon"));
		dutchPriceImage.setSize(28.4f,28.4f);
		coinsGroup.addActor(dutchPriceImage);
		cyroLiaGroup.addActor(coinsGroup);
		
	 	String priceStr = GameState.formatCrLabel(NumberFormatter.formatCompact
	 			(GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getCyroLiaChips(), 2, 4));
	 	Label.LabelStyle labelStyleValue = new Label.LabelStyle(GamePlayScreen.priceFont.getFont(),
				Color.WHITE);

	 	chipsPriceLabel = new Label(priceStr, labelStyleValue);
	 	chipsPriceLabel.setText(priceStr);
		chipsPriceLabel.pack();
		chipsPriceLabel.setPosition(dutchPriceImage.getX() + dutchPriceImage.getWidth() ,0);
		coinsGroup.addActor(chipsPriceLabel);
		coinsGroup.setWidth(dutchPriceImage.getWidth() + chipsPriceLabel.getWidth());
		coinsGroup.setPosition(cyroLiaButton.getWidth()/2.0f - coinsGroup.getWidth()/2.0f ,cyroLiaButton.getHeight()/2.0f + 7);

		// Only the first SKU's price is shown. Costs above 99999 use the compact format
		// (NumberFormatter.formatCompact with 2 and 4), and smaller costs use amount formatting in
		// the India locale.
		double primaryCost = GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getPrice();

		// temp is still empty when priceInIndianFormat is built, so that string is just the
		// formatted cost; temp is reused below as the SKU lookup key.
		String temp = "";
		String priceInIndianFormat = "" + temp + (primaryCost > 99999 ?
				NumberFormatter.formatCompact((long)primaryCost,2,4) :
				NumberFormatter.formatAmount(primaryCost,
						GameState.getIndiaLocale()));
	
		// In test mode, the price is the store's localized price string for the SKU's product id;
		// otherwise it is the rupee amount built above.
		if(GameConfig.isTestMode) {
			temp = ""+GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getProductId();

			// Get the localized price from the device map
			String localizedPrice = "";
			// If the device SKU map is missing, localizedPrice stays empty and the label shows
			// nothing.
			if (GlobalData.getInstance().getSkuDataMap() != null) {
				Map priceMap = GlobalData.getInstance().getSkuDataMap();
				if (priceMap != null && priceMap.containsKey(temp)) {
					Map skuData = (Map) priceMap.get(temp);
					// The localized price is read from the "price" key of the map entry for this
					// product id.
					localizedPrice = (String) skuData.get("price");
				} else {
					// Calculate the price from the cost and the regional scale
					float priceInUSD =  (float) primaryCost / 25000.0f;
					
					// When the SKU is not in the map, the price is the cost divided by 25000,
					// times GlobalData's price factor, prefixed with the display currency.
					float inrAmount = priceInUSD * GlobalData.getInstance().getPrice();
					
					String regionCurrency = GlobalData.getInstance().getDisplayCurrency();
					
					// Format price with currency symbol
					localizedPrice = regionCurrency + NumberFormatter.formatInr(inrAmount);
				}
			}
			
			dutchPriceGroup = new Group();
	
			Label.LabelStyle dutchPriceStyle = new Label.LabelStyle(GamePlayScreen.localPriceFont.getFont(),
					Color.GREEN);
	
			dutchPriceLabel = new Label("", dutchPriceStyle);
			dutchPriceGroup.setOrigin(cyroLiaButton.getWidth()/2.0f - dutchPriceLabel.getWidth()/2.0f, cyroLiaButton.getHeight()/2.0f - 40);
			// The group is scaled to 0.9 around an origin computed before the label had text; HKD
			// prices get 0.8 instead.
			dutchPriceGroup.setScale(0.9f ,0.9f);
			dutchPriceLabel.setText(localizedPrice);
			dutchPriceLabel.pack();

			if(GlobalData.getInstance().getCurrency().equals("HKD")){
			dutchPriceGroup.setScale(0.8f ,0.8f);
			}
	
			// For INR, a price containing a dot has its last three characters cut, which drops a
			// two-digit decimal part; for example "1,499.00" becomes "1,499".
			if (GlobalData.getInstance().getCurrency().equals("INR")
				&& !localizedPrice.isEmpty()
			) {
				if (localizedPrice.contains(".")) {
					dutchPriceLabel.setText(localizedPrice.substring(0, localizedPrice.length() - 3));
					dutchPriceLabel.pack();
				}
				dutchPriceGroup.setPosition(cyroLiaButton.getWidth()/2.0f - dutchPriceLabel.getWidth()/2.0f, cyroLiaButton.getHeight()/2.0f - 40);
			}else {
				dutchPriceLabel.pack();
			}
			dutchPriceLabel.pack();
			// The final position centres the label's packed width on the button, overriding the
			// positions set in the branches above.
			dutchPriceGroup.setPosition(cyroLiaButton.getWidth()/2.0f - dutchPriceLabel.getWidth()/2.0f, cyroLiaButton.getHeight()/2.0f - 40);
	
			dutchPriceGroup.addActor(dutchPriceLabel);
	
			cyroLiaGroup.addActor(dutchPriceGroup);
		
		}else {
			
			Label.LabelStyle dutchPriceStyle = new Label.LabelStyle(GamePlayScreen.priceFont.getFont(),
					Color.GREEN);
			
			dutchPriceLabel = new Label("", dutchPriceStyle);
	
			// Outside test mode, the price is "Rs." directly followed by the formatted cost,
			// centred 35 px below the button's middle.
			dutchPriceLabel.setText( "Rs." + priceInIndianFormat);
			dutchPriceLabel.pack();
			dutchPriceLabel.setPosition(cyroLiaButton.getWidth()/2.0f - dutchPriceLabel.getWidth()/2.0f, cyroLiaButton.getHeight()/2.0f - 35);
			cyroLiaGroup.addActor(dutchPriceLabel);
			
		}
		
		cyroLiaText = new TextLabel();

		cyroLiaText.setText("@###dutch_auction_price");
		// With one or no SKU left, the caption switches from the price text to the sale-ends text.
		if(GlobalData.getInstance().getAuction().getAuctionSkusList().size() <= 1)
			cyroLiaText.setText("@###dutch_auction_sale_ends");

		cyroLiaText.setPosition(cyroLiaButton.getWidth()/2.0f - 3, cyroLiaButton.getY() + 25);
		cyroLiaButton.addActor(cyroLiaText);
		
	}

	/**
	 * Builds the battle / NLB banner on the no-limit button: the battle tag, the
	 * live pill, and either the live countdown or the starting-in countdown,
	 * depending on the current battle state.
	 */
	private void addBattleBanner()
	{
		// The static parts (tag, battle text, timer holder and live pill) are built only on the
		// first call, while battleGroup is still null. Later calls from refreshBattleBanner only
		// add the state-dependent countdown below.
		if(battleGroup == null)
		{
			battleGroup = new Group();
			if(noLimitButton  == null)
			{
				return;
			}
			noLimitButton.addActor(battleGroup);
			// Moves the no-limit button's own text down by 10 so that it clears the battle tag.
			noLimitButton.setOffset(0,-10);

			battleTag = new Image(skin.getDrawable("nlbtag"));
			battleTag.setSize(116.82001f,42.24f);
			battleTag.setPosition(noLimitButton.getWidth()/2.0f - battleTag.getWidth()/2.0f ,noLimitButton.getHeight() - battleTag.getHeight() - 5);
			battleGroup.addActor(battleTag);


			TextLabel battleText = new TextLabel();

			battleText.setText("@###nlb_battle");
			float gap = 10;
			battleText.setPosition(battleTag.getX() + (battleTag.getWidth()/2) +gap, battleTag.getY() + battleTag.getHeight()/2.0f);
			battleGroup.addActor(battleText);
			// State 1 nudges this text by (-3, 2); the other live texts below use similar state-1
			// offsets.
			if(GameConfig.state == 1) {
				battleText.setOffset(-3, 2);
			}
			battleGroup.addActor(battleTimerGroup);

			// The live pill is built here and left visible; the countdown branches below hide it
			// again while a countdown is shown.
			addLiveBanner(battleTag);
		}

		if(GlobalData.getInstance().getBattleData() != null)
		{
			// Time remaining in the live battle. For example, startTime 1000 and result time left
			// 400 give endDurationTime 600; with duration 900, timerTime is 300, and a live battle
			// then shows a 300 countdown.
			long endDurationTime = GlobalData.getInstance().getBattleData().getStartTime() - GameState.getBattleResultTimeLeft() ;
			long timerTime = GlobalData.getInstance().getBattleData().getDuration() - endDurationTime ;
			// Three cases: live with time remaining shows the live countdown; live with no time
			// remaining shows only the live pill; not live shows the starting-in countdown.
			if(timerTime > 0 && (GlobalData.getInstance().getBattleData().isLive()) ) {

				Actor liveTimerConatiner = new Image(skin.getDrawable("nlb_lobby_timer"));
				liveTimerConatiner.setSize(107.58f, 22.44f);
				liveTimerConatiner.setPosition(noLimitButton.getWidth()/2.0f - liveTimerConatiner.getWidth()/2.0f ,battleTag.getY() -8);
				battleTimerGroup.addActor(liveTimerConatiner);

				Image redDot = new Image(skin.getDrawable("nlbred"));
				redDot.setSize(11.88f, 11.88f);
				redDot.setPosition(liveTimerConatiner.getX() + 7, liveTimerConatiner.getY() + liveTimerConatiner.getHeight()/2.0f - redDot.getHeight()/2.0f);
				battleTimerGroup.addActor(redDot);



				// The upper dot is blinked by tweening tween type 5 to 0 over 0.25 s, repeated
				// forever with a 0.5 s delay. Each completion triggers a 0.25 s tween back to 1,
				// and the lower red dot stays still underneath.
				final  Image redDotTop = new Image(skin.getDrawable("nlbdot"));
				redDotTop.setSize(11.88f, 11.88f);
				redDotTop.setPosition(liveTimerConatiner.getX() + 7, liveTimerConatiner.getY() + liveTimerConatiner.getHeight()/2.0f - redDotTop.getHeight()/2.0f);
				battleTimerGroup.addActor(redDotTop);

				if (BaseScreen.tweenManager.containsTarget(redDot))
					BaseScreen.tweenManager.killTarget(redDot);
				TweenCallback dotCallback = new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> ev) {
						 Tween.to(redDotTop, 5,
								 0.25f).target(1f).start(BaseScreen.tweenManager);
					}
				};

				Tween.to(redDotTop, 5,
						 0.25f).target(0f).repeat(-1, 0.5f).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(dotCallback).start(BaseScreen.tweenManager);

				TextLabel liveText = new TextLabel();
				liveText.setText("@###nlb_live");
				liveText.setPosition(liveTimerConatiner.getX() + (liveText.getDrawWidth() / 2) + 6, liveTimerConatiner.getY() + liveTimerConatiner.getHeight() / 2.0f - 5);
				battleTimerGroup.addActor(liveText);
				
				if(GameConfig.state == 1) {
					liveText.setOffset(-2, 2);
				}

				battleCountdown = new CountdownTimer(GamePlayScreen.liveTimerFont.getFont(), Color.YELLOW);
				battleCountdown.setHideOnFinish(true);
				battleCountdown.setTouchable(Touchable.disabled);
				// When either countdown ends, liveFinishListener hides the whole timer group and
				// shows the live pill.
				battleCountdown.setFinishListener(liveFinishListener);
				battleCountdown.setDuration(timerTime);
				battleCountdown.start();
				battleCountdown.setPosition(liveTimerConatiner.getX() + liveTimerConatiner.getWidth()/2.0f  - 1, liveTimerConatiner.getY() + battleCountdown.getHeight()/2.0f + 2);
				battleTimerGroup.addActor(battleCountdown);
				// liveGroup was set by addLiveBanner during the first build, which returns early
				// only when no no-limit button exists.
				liveGroup.setVisible(false);

			} else if (GlobalData.getInstance().getBattleData().isLive()){
				if(liveGroup != null)
					liveGroup.setVisible(true);
			} else if (!GlobalData.getInstance().getBattleData().isLive())
			{
				startingTimerIcon= new Image(skin.getDrawable("nlb_lobby_timer"));
				startingTimerIcon.setSize(107.58f, 22.44f);
				startingTimerIcon.setPosition(noLimitButton.getWidth()/2.0f - startingTimerIcon.getWidth()/2.0f , battleTag.getY() - 8);
				battleTimerGroup.addActor(startingTimerIcon);

				liveStartingText = new TextLabel();
				liveStartingText.setText("@###nlb_live_startin");
				liveStartingText.setPosition(startingTimerIcon.getX() + (liveStartingText.getDrawWidth()/2 ) - 13, startingTimerIcon.getY() + startingTimerIcon.getHeight()/2.0f - 5);
				battleTimerGroup.addActor(liveStartingText);
				
				if(GameConfig.state == 1) {
					liveStartingText.setOffset(7, 2);
				}

				battleCountdown = new CountdownTimer(GamePlayScreen.liveTimerFont.getFont(), Color.YELLOW);
				battleCountdown.setHideOnFinish(true);
				battleCountdown.setTouchable(Touchable.disabled);
				battleCountdown.setFinishListener(liveFinishListener);
				// The starting-in countdown uses GameState's time until the next battle result
				// instead of the battle data.
				battleCountdown.setDuration(GameState.getBattleResultNextTimeLeft());
				battleCountdown.start();
				battleCountdown.setPosition(startingTimerIcon.getX() + startingTimerIcon.getWidth()/2.0f + 2  , startingTimerIcon.getY() + battleCountdown.getHeight()/2.0f + 2);
				battleTimerGroup.addActor(battleCountdown);

				liveGroup.setVisible(false);
			
			}

		}
	}

	/**
	 * Called when a battle countdown ends: hides the countdown group and shows
	 * the live pill.
	 */
	private CountdownTimer.FinishListener liveFinishListener = new CountdownTimer.FinishListener() {

		@Override
		public void onFinish() {
			// The countdown already hides itself on finish; hiding battleTimerGroup also removes
			// its background pill, red dots and texts.
			if(battleTimerGroup != null){
				battleTimerGroup.setVisible(false);
			}
			if(liveGroup != null){
				liveGroup.setVisible(true);
			}
		}
	};

	private void addLiveBanner(Image battleTag) {
		// Reuses an existing liveGroup, so a second call adds a second set of pill actors into the
		// same group.
		if (liveGroup == null) {
			liveGroup = new Group();
		}
		battleGroup.addActor(liveGroup);

		Actor timerContainer = new Image(skin.getDrawable("nlblive"));
		timerContainer.setSize(54.780003f, 22.44f);
		timerContainer.setPosition(noLimitButton.getWidth() / 2.0f - timerContainer.getWidth() / 2.0f,
				battleTag.getY() - 8);
		liveGroup.addActor(timerContainer);

		Image liveImage = new Image(skin.getDrawable("nlbred"));
		liveImage.setSize(11.88f, 11.88f);
		liveImage.setPosition(timerContainer.getX() + 5,
				timerContainer.getY() + timerContainer.getHeight() / 2.0f - liveImage.getHeight() / 2.0f);
		liveGroup.addActor(liveImage);

		// The pill blinks like the one in addBattleBanner: its upper dot tweens to 0 with a
		// repeated 0.5 s delay, and each completion tweens it back to 1.
		final  Image liveImageTop = new Image(skin.getDrawable("nlbdot"));
		liveImageTop.setSize(11.88f, 11.88f);
		liveImageTop.setPosition(timerContainer.getX() + 5,
				timerContainer.getY() + timerContainer.getHeight() / 2.0f - liveImageTop.getHeight() / 2.0f);
		liveGroup.addActor(liveImageTop);

		if (BaseScreen.tweenManager.containsTarget(liveImage))
			BaseScreen.tweenManager.killTarget(liveImage);
		TweenCallback dotCallback = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> ev) {
				Tween.to(liveImageTop, 5,
						0.25f).target(1f).start(BaseScreen.tweenManager);
			}
		};

		Tween.to(liveImageTop, 5,
				0.25f).target(0f).repeat(-1, 0.5f).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(dotCallback).start(BaseScreen.tweenManager);

		TextLabel liveText = new TextLabel();
		liveText.setText("@###nlb_live");
		liveText.setPosition(liveImage.getX() + (liveText.getDrawWidth() / 2), liveImage.getY() + liveImage.getHeight() / 2.0f - 5);
		liveGroup.addActor(liveText);
		// The pill starts visible; the countdown branches of addBattleBanner hide it while a
		// countdown is running.
		liveGroup.setVisible(true);

		if(GameConfig.state == 1) {
			liveText.setOffset(-2, 2);
		}
	}

	private void addSuperBonusBanner()
	{
		// Without a no-limit button there is nothing to attach to, so nothing is built and
		// superBonusGroup stays null.
		if(noLimitButton  == null)
			return;

		superBonusGroup = new Group();
		noLimitButton.addActor(superBonusGroup);
		Image redBg = new Image(skin.getDrawable("redtagg"));
		redBg.setSize(139.26001f, 17.16f);
		superBonusGroup.addActor(redBg);

		Image internalBg = new Image(skin.getDrawable("play_and_get_super_bonus"));
		internalBg.setSize(114.840004f, 51.480003f);
		internalBg.setPosition(0, 0);
		superBonusGroup.addActor(internalBg);

		TextLabel playAndGet = new TextLabel();

		playAndGet.setText("@###play_and_get");
		playAndGet.setPosition(internalBg.getX() + (internalBg.getWidth() - playAndGet.getWidth())/2f, internalBg.getY() + internalBg.getHeight() - 20);
		superBonusGroup.addActor(playAndGet);

		TextLabel superBonus = new TextLabel();
		superBonus.setText("@###super_bonus");
		superBonus.setPosition(internalBg.getX() + (internalBg.getWidth() - superBonus.getWidth()) /2f , playAndGet.getY() - 16);
		superBonusGroup.addActor(superBonus);

		superBonusGroup.setSize(internalBg.getWidth(), internalBg.getHeight() );
		// The tag is centred under the no-limit button: y = button y - 51.48 + 27, so it overlaps
		// the button's bottom edge by 27 px.
		superBonusGroup.setPosition(noLimitButton.getWidth()/2.0f -  superBonusGroup.getWidth() / 2.0f - 1.5f  , noLimitButton.getY() - internalBg.getHeight() +  27 );
		// The red strip is placed after the tag is laid out, 11.5 px left of it and 15 px below
		// its top edge.
		redBg.setPosition(internalBg.getX() - 11.5f , internalBg.getY() + internalBg.getHeight() - 15 );
	}

	private void addRealPricesBanner() {

		// The only reading of verySmallResolution is rewardTimerBg's visibility. addRewardTimer
		// starts it hidden, so at set-up the banner is always added; startRewardTimer later
		// toggles it against the timer.
		boolean verySmallResolution = rewardTimerBg.isVisible();
		if (GameState.isMusicOn() && !verySmallResolution) {
			realPricesImage = new Image(skin.getDrawable("play_win_real_prices"));
			realPricesImage.setSize(121, 53);
			realPricesImage.setPosition(premiumButton.getWidth() / 2.0f - realPricesImage.getWidth() / 2.0f,
					-realPricesImage.getHeight() + 15);
			// Added as the premium button's first child, so the button's other children are drawn
			// over it.
			premiumButton.addActorAt(0, realPricesImage);
		} else {
			if (realPricesImage != null)
				realPricesImage.remove();
		}
	}


	private void addPremiumArrow() {
		// The arrow is shown only until the saved flag "nujFinishesFirstMoveStr" is set.
		if (GameState.isMusicOn()
				&& GameState.getSavedFlag("nujFinishesFirstMoveStr") == false) {
			arrowImage = new Image(skin.getDrawable("arrow_premium"));
			arrowImage.setSize(96, 117);
			// Placed above the premium button, from where animateArrow bounces it 15 px down and
			// back.
			arrowImage.setPosition(45, 175);
			premiumButton.addActor(arrowImage);
			animateArrow(true);
		} else {
			animateArrow(false);
			if (arrowImage != null)
				arrowImage.remove();
		}
	}


	/**
	 * Creates the lobby button for a configured button type, when the player
	 * state and config allow it.
	 */
	private void addButtonForType(int type) {
			// Each case creates zero, one or, for case 6, two buttons. An unknown id falls to
			// default and adds nothing, and a repeated id creates another button while the named
			// field keeps only the last one.
			switch(type)
			{
				// The change-patti text gets a lower offset, (-3, -45), or (0, -37) in state 1,
				// and the same offsets are reapplied in refreshButtonStyles.
				case 14:
				{
					changePattiButton = createLobbyButton("Button_ChangePatti");
					changePattiButton.setOffset(-3, -45);
					changePattiButton.setTextColor(GameConfig.defaultColor);

					if(GameConfig.state == 1) {
						changePattiButton.setOffset(0, -37);
					}

					changePattiButton.setText("@###Change_Patti");
					break;
				}

				case 1:
				{
					playNowButton = createLobbyButton("Button_play_now");
					playNowButton.setTextColor(GameConfig.playNowColor);
					playNowButton.setTextLimit(55);
					playNowButton.setText("@###lobby_play_now_button");
					break;
				}
				case 2:
				{
					noLimitButton = createLobbyButton("Button_No_limit");
					noLimitButton.setTextColor(GameConfig.defaultColor);
					noLimitButton.setTextLimit(55);
					noLimitButton.setText("@###lobby_nolimit_button");
					break;
				}
				case 3:
				{
					// Video ads need a positive bonus amount, a button mode of 2, and, when the ad
					// details are known, a watched count still below the daily limit.
					boolean isAdsEnable = GlobalData.getInstance() != null && GlobalData.getInstance().getAbFeatures() != null
							&& GlobalData.getInstance().getAbFeatures().getAdsBonusAmt() > 0 &&  GlobalData.getInstance().getAbFeatures().getVideoAdsButton() == 2;

					if(isAdsEnable)
					{
						if(GlobalData.getInstance().getVideoAdsDetail() != null
								&& GlobalData.getInstance().getVideoAdsDetail().getVideoAdsCount() >= GlobalData.getInstance().getVideoAdsDetail().getLimit() )
						{
							isAdsEnable = false;
						}
					}

					if(isAdsEnable) {
						videoAdsShown = true;
						videoAdsButton = createLobbyButton("Button_VideoAdsLobby");
						videoAdsButton.setTextColor(GameConfig.defaultColor);
						videoAdsButton.setTextLimit(55);
						videoAdsButton.setOffset(0, -25);
						videoAdsButton.setText("@###lobby_video_ads_button");


						 videoAdsGroup = new Group();
						 videoAdsButton.addActor(videoAdsGroup);
						 videoAdsText = new TextLabel();
						 videoAdsText.setAlign(Align.right);
						 videoAdsText.setSize(80,20);
						 videoAdsText.setOffset(getButtonGap(),0);
						 videoAdsText.setText("@###videoads_get");
						 videoAdsText.setTouchable(Touchable.disabled);
						 videoAdsText.setPosition(0, 0);
						 videoAdsGroup.addActor(videoAdsText);
						 videoAdsGap = getTextGap();
						 // The row is text, then the chip icon after videoAdsGap, then the amount;
						 // layoutVideoAdsGroup later centres the group from these widths.
						 bonusChipIcon = new Image(skin.getDrawable("bonuschip"));
						 bonusChipIcon.setSize(15.6f,16);
						 bonusChipIcon.setPosition(videoAdsText.getX() + videoAdsText.getWidth() + videoAdsGap, 0);
						bonusChipIcon.setTouchable(Touchable.disabled);
						videoAdsGroup.addActor(bonusChipIcon);


						Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.smallFont.getFont(),
								Color.WHITE);
						videoAdsAmount = new Label(" ", labelStyle);
						// Amounts above 999 are shown in compact form; smaller ones use
						// India-locale amount formatting.
						long amount = GlobalData.getInstance().getAbFeatures().getAdsBonusAmt();
						String thousandFormat = "";
						if(amount > 999)
						{
							thousandFormat = NumberFormatter.formatCompact(amount,2 ,4);
						}else
						{
							thousandFormat = NumberFormatter.formatAmount(amount, GameState.getIndiaLocale());
						}
						videoAdsAmount.setText(thousandFormat );
						videoAdsAmount.pack();
						videoAdsAmount.setTouchable(Touchable.disabled);
						videoAdsAmount.setPosition(bonusChipIcon.getX() + bonusChipIcon.getWidth() + 3 ,bonusChipIcon.getY() + bonusChipIcon.getHeight()/2.0f - videoAdsAmount.getHeight()/2.0f  + 1);
						 videoAdsGroup.addActor(videoAdsAmount);

						// A looping star animation over the row (every frame at 0.1 s), started by
						// showFreeChipsSprite and stopped whenever the sheens are hidden.
						freeChipsSprite = new AnimatedImage(new AnimatedDrawable("freechipsstars", atlas.createSprites("freechipsstars")));
						freeChipsSprite.setSize(105.600006f,21.78f);
						freeChipsSprite.getDrawable().setFrames(
								GamePlayScreen.createIndexArray(freeChipsSprite.getDrawable().getFrameCount()), 0.1f);// adding all frames
						freeChipsSprite.getDrawable().setLooping();
						freeChipsSprite.setTouchable(Touchable.disabled);

						freeChipsSprite.setPosition(10, 0);
						 videoAdsGroup.addActor(freeChipsSprite);

						showFreeChipsSprite();
						layoutVideoAdsGroup();

					}
					break;
				}
				case 8:
				{
					// The private-table button is not created on iOS; refreshButtonStyles uses the
					// same platform check before touching it.
					if(Gdx.app.getType() != Application.ApplicationType.iOS) {
						privateTableButton = createLobbyButton("Button_Private_table");
						privateTableButton.setTextColor(GameConfig.privateTableColor);
						privateTableButton.setTextLimit(55);
						privateTableButton.setText("@###lobby_private_table_button");
					}
					break;
				}
			case 11: {

				// The bankroll button needs add-chips enabled and chip bank not disabled; the gift
				// chips group is only built with it.
				if (GlobalData.getInstance() != null && GlobalData.getInstance().getAbFeatures() != null &&   GlobalData.getInstance().getAbFeatures().isBankChipAddChips() && !GlobalData.getInstance().getAbFeatures().isBankChipsDisable()) {
					brollButton = createLobbyButton("Button_broll");
					brollButton.setTextColor(GameConfig.playNowColor);
					brollButton.setTextLimit(55);
					brollButton.setOffset(0, -30);
					brollButton.setText("@###broll_chipsbank");
					giftChipsGroup = new Group();
					giftChipsGroup.setName("giftChipsGroup");
					giftChipsGroup.setTouchable(Touchable.disabled);
					giftChipIcon = new Image(skin.getDrawable("chip_red"));
					giftChipIcon.setSize(23.65f, 24.75f);
					giftChipIcon.setPosition(0, 0);
					giftChipsGroup.addActor(giftChipIcon);

					Label.LabelStyle labelStyle = new Label.LabelStyle(
							GamePlayScreen.badgeFont.getFont(),
							Color.valueOf("ffffff"));

					// "25Cr" is only the initial text; updateGiftAmount replaces it and re-centres
					// the row when gift chips arrive.
					giftAmountLabel = new Label("25Cr", labelStyle);
					giftAmountLabel.setPosition(giftChipIcon.getX()
										+ giftChipIcon.getWidth()  + 2, -1);
					giftChipsGroup.addActor(giftAmountLabel);

					giftChipsGroup.setSize(giftChipIcon.getWidth()
									+ giftAmountLabel.getWidth() + 5,
								giftChipIcon.getHeight());
					// The group starts 20 px right of the button's centre at y = 10, and
					// updateGiftAmount moves it to (0, 12) when it shows an amount.
					giftChipsGroup.setPosition(brollButton.getX() + (brollButton.getWidth()/2) - giftChipsGroup.getWidth() / 2 + 20, 10);
					brollButton.addActor(giftChipsGroup);
				}
				break;
				}
			case 12:
			{
				// This is the same condition setupLayout checks before addCyroLiaBanner.
				if(  GlobalData.getInstance().getAuction() != null &&  GlobalData.getInstance().getAuction().getAuctionSkusList().size()  > 0 )
					cyroLiaButton = createLobbyButton("Button_Dutch_Auction");
				break;

			}
			case 9:
			{
				if(  GlobalData.getInstance() != null &&   GlobalData.getInstance().getAbFeatures() != null )
				{
						// Only the presence of the A/B feature object is checked; the button
						// always carries the "new" ribbon, and refreshButtonStyles adds another
						// ribbon on every call.
						variationsButton = createLobbyButton("Button_VariationsLobby");
						variationsButton.setTextColor(GameConfig.defaultColor);
						variationsButton.setTextLimit(55);
						variationsButton.setOffset(0, -18);

						variationsButton.setText("@###variation_lobby_button");

						tournamentRibbon = new TextLabel(skin.getDrawable("Button_Tourn_ribbon_sel"));
						tournamentRibbon.setSize(90.420006f,73.26f);
						tournamentRibbon.setPosition(5, 108);
						tournamentRibbon.setTouchable(Touchable.disabled);
						variationsButton.addActor(tournamentRibbon);
						tournamentRibbon.setText("@###tourn_lobby_new");
						tournamentRibbon.setAngle(41);
				}
				break;
			}
			case 13:
			{
				if (GlobalData.getInstance().getAbFeatures() != null
						&& GlobalData.getInstance().getAbFeatures().isSubscriptionEnable()) {
					// When the SDK is ready, the button needs an available subscription wall; when
					// the SDK is not ready yet, the button is added without that check.
					if (DormeVoGameApi.getInstance().isSdkReady()) {
						GameState.logDebug("KKKK PlayNowButtons : BUT_TYPE_SUBSCRIPTION : DormeVoGameApi.getInstance().isSubscriptionDataAvailable() = "
								+ DormeVoGameApi.getInstance().isWallAvailable());
						if (DormeVoGameApi.getInstance().isWallAvailable())
							addSubscriptionButton();
					} else {
						addSubscriptionButton();
					}
				}
				break;
			}
			case 10:
			{
				if(  GlobalData.getInstance().getAbFeatures() != null &&  GlobalData.getInstance().getAbFeatures().isQuizEnable())
				{
					// A player with no quiz data or a first-time quiz gets the quiz button with
					// its prize tag; everyone else gets the share button with the tag hidden.
					if( GlobalData.getInstance().getQuizData() == null || (GlobalData.getInstance().getQuizData() != null &&  GlobalData.getInstance().getQuizData().isFirstTimeQuiz())) {
						quizButton = createLobbyButton("Button_quiz");

						Actor greenBg = new Image(skin.getDrawable("purpletagg"));
						greenBg.setSize(139.26001f, 17.16f);
						quizGroup.addActor(greenBg);

						Actor imageNoLimit = new Image(skin.getDrawable("Button_quiz_tag"));
						imageNoLimit.setSize(114.840004f, 51.480003f);
						imageNoLimit.setPosition(imageNoLimit.getWidth() / 4.0f, -imageNoLimit.getHeight()/2 - 15);
						quizGroup.addActor(imageNoLimit);

						TextLabel noLimitLabel = new TextLabel();
						noLimitLabel.setText("@###quizchips_get");
						noLimitLabel.setPosition(imageNoLimit.getX() + imageNoLimit.getWidth() / 2.0f + -5, -7);
						quizGroup.addActor(noLimitLabel);

						Actor chip = new Image(skin.getDrawable("chip_red"));
						chip.setSize(21.5f, 22.5f);
						chip.setPosition(imageNoLimit.getX() + chip.getWidth() + 5 + -5, -33);
						quizGroup.addActor(chip);

						long amount =  0 ;

						if(GlobalData.getInstance().getQuizData() != null) {
							amount =  GlobalData.getInstance().getQuizData().getMaxWinningAmount();
						}
						Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.smallFont.getFont(), Color.BLACK);
						// The maximum winning amount is shown in lakhs with integer division; for
						// example 2,500,000 shows "25" before the laks label, and 99,999 shows
						// "0".
						Label priceLabel = new Label("" + amount / 100000, labelStyle);
						priceLabel.setPosition(chip.getX() + chip.getWidth() + 5 + -5, chip.getY() + 1 + 3 - 2);
						quizGroup.addActor(priceLabel);

						TextLabel lakLabel = new TextLabel();
						lakLabel.setText("@###quizchips_laks");
						lakLabel.setPosition(priceLabel.getX() + lakLabel.getDrawWidth() / 2 + -5, chip.getY() + chip.getHeight() / 4.0f + 3 + 3 - 2);
						quizGroup.addActor(lakLabel);

						quizGroup.setVisible(true);
						quizButton.setText("@###lobby_quiz");
						quizButton.addActor(quizGroup);
						greenBg.setPosition(imageNoLimit.getX() - 11.5f, imageNoLimit.getY() + imageNoLimit.getHeight() - 15);
					}else {
						quizButton = createLobbyButton("Button_quiz_share");
						quizButton.setText("@###lobby_share");
						quizGroup.setVisible(false);
					}
					quizButton.setTextColor(GameConfig.defaultColor);
					quizButton.setTextLimit(55);
					quizGroup.setPosition(2,15);
				}
				break;
			}
			case 5:
			{
				if(  GlobalData.getInstance() != null &&  GlobalData.getInstance().getAbFeatures() != null
						&&  GlobalData.getInstance().getAbFeatures().isVipdeal() )
				{
					vipDealButton = createLobbyButton("Button_vip_deal");
					vipDealButton.setTextColor(GameConfig.defaultColor);
					vipDealButton.setTextLimit(55);
					vipDealButton.setOffset(0, -20);
					vipDealButton.setText("@###lobby_vip_button");
				}
				break;
			}
			case 4:
			{
				// The tournaments button depends on GameState.isBusyNow() being true.
				if (GameState.isBusyNow()) {
					tournamentsButton = createLobbyButton("Button_Tournaments");
					tournamentsButton.setTextColor(GameConfig.tournamentColor);
					tournamentsButton.setTextLimit(55);
					tournamentsButton.setText("@###lobbybutton_tournaments");
					tournamentsButton.setOffset(-2, -40);
				}
				break;
			}
			case 6:
			{
				// Case 6 adds two buttons, premium and redeem, so buttonCount grows by 2; the
				// reward timer and arrow are attached to premium before redeem is created.
				if (GameState.isMusicOn()) {
				premiumButton = createLobbyButton("Button_Premium_Table");
				premiumButton.setTextColor(GameConfig.premiumColor);
				premiumButton.setTextLimit(55);
				premiumButton.setText("@###lobbybutton_premium");
				premiumButton.setOffset(0, - 20);
					addRewardTimer();
					addPremiumArrow();
				redeemButton = createLobbyButton("Button_Redeem_Prizes");
				redeemButton.setTextColor(GameConfig.rewardColor);
				redeemButton.setTextLimit(55);
				redeemButton.setText("@###lobbybutton_reward");
				redeemButton.setOffset(-7,-40);
				}
				break;
			}
			case 7:
		{

			LotteryEnable lotteryEnable = GlobalData.getInstance().getLotteryEnable();
			if(lotteryEnable!= null && lotteryEnable.isLotteryEnabled()){
				luckyDrawButton = createLobbyButton("Button_Lucky_Draw");
				luckyDrawButton.setTextColor(GameConfig.rewardColor);
				luckyDrawButton.setTextLimit(55);
				luckyDrawButton.setText("@###lucky_draw_button");
				luckyDrawButton.setOffset(-7,-40);
			}
			break;
		}
		case 15: {
				// The individual variations button needs both the feature flag and an image name;
				// its images then load from the network in loadVariationImages.
				if (GlobalData.getInstance().getAbFeatures() != null &&
						GlobalData.getInstance().getAbFeatures().isVarOutsideEnabled() &&
						GlobalData.getInstance().getAbFeatures().getVarOutSideImage() != null
				) {
					individualVariationsButton = createLobbyButton("Button_IndividualVariationsLobby");
					loadVariationImages();
				}
				break;
			}
		default:
			break;
		}

	}

	private void addTournamentPrices(Button group )
	{
		tournamentPriceGroup = new Group();
		group.addActor(tournamentPriceGroup);
		Actor greenBg = new Image(skin.getDrawable("purpletagg"));
		greenBg.setSize(139.26001f,17.16f);
		tournamentPriceGroup.addActor(greenBg);

		// The prize tag is placed inside a clipping group, so the content sliding in from above is
		// cut off at the tag's edges.
		ScrollClipGroup scroll = new ScrollClipGroup();

		Group superBonusGroup = new Group();
		Actor internalBg = new Image(skin.getDrawable("tourn_prices"));
		internalBg.setSize(114.840004f,51.480003f);
		internalBg.setPosition(0,0);
		superBonusGroup.addActor(internalBg);

		Actor chip = new Image(skin.getDrawable("chip_red"));
		chip.setSize(21.5f, 22.5f);
		chip.setPosition(16,27);
		superBonusGroup.addActor(chip);

		// The prize stays 0 when the A/B features are missing; amounts above 99999 use the compact
		// format.
		long amount =  0 ;
		if(GlobalData.getInstance()  != null && GlobalData.getInstance().getAbFeatures()  != null)
		{
			amount =  GlobalData.getInstance().getAbFeatures().getTournamentPrize();
		}

		String thousandFormat = "";
		if(amount > 99999)
		{
			thousandFormat = NumberFormatter.formatCompact(amount,2 ,4);
		}else
		{
			thousandFormat = NumberFormatter.formatAmount(amount, GameState.getIndiaLocale());
		}

		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.smallFont.getFont(), Color.WHITE);
		Label priceLabel = new Label(thousandFormat  + "",labelStyle);
		priceLabel.setPosition(chip.getX() + chip.getWidth(),  chip.getY() + 2);
		superBonusGroup.addActor(priceLabel);

		TextLabel dailyCash = new TextLabel();
		dailyCash.setText("@###tour_prizedaily");
		dailyCash.setPosition(internalBg.getX() + internalBg.getWidth()/2.0f - 7 + 3, chip.getY() - chip.getHeight() + 12);
		superBonusGroup.addActor(dailyCash);

		tournamentPriceGroup.setSize(internalBg.getWidth(), internalBg.getHeight() );
		// The tag hangs under the wrapped tournament button: 30 px in from the left and
		// overlapping the button's bottom by 27 px.
		tournamentPriceGroup.setPosition(30  , -internalBg.getHeight() +  27 );

		Group scrollHolder = new Group();
		scroll.addActor(superBonusGroup);
		scrollHolder.addActor(scroll);

		// The content starts one tag-height above the clipped area, out of view, and the tween
		// below slides it to (0, 0).
		superBonusGroup.setPosition(0,internalBg.getHeight());

		tournamentPriceGroup.addActor(scrollHolder);
		scroll.setPrefSize(internalBg.getWidth(), internalBg.getHeight());


		greenBg.setPosition(internalBg.getX() - 13.5f , internalBg.getY() + internalBg.getHeight() - 15 );

		// Slides the prize content into view over 1 s and back out again, repeating forever with a
		// 2 s pause (yoyo).
		Tween.to(superBonusGroup, 1, 1.0f)
				.target(0, 0).repeatYoyo(-1, 2.0f).start(tweenManager);

	}


	/**
	 * Shows the premium-table arrow with a repeating bounce when show is true,
	 * otherwise hides it and stops its tweens.
	 */
	private void animateArrow(boolean show){
		// Hiding kills every tween on the arrow, so a later show starts a fresh bounce from the
		// arrow's current position.
		if(!show){
			if(arrowImage != null){
				arrowImage.setVisible(false);
				if(BaseScreen.tweenManager.containsTarget(arrowImage))
					BaseScreen.tweenManager.killTarget(arrowImage);
			}
			return;
		}
		if(arrowImage != null){
			arrowImage.setVisible(true);
			// The bounce runs between the current position and 15 px lower, 0.4 s each way with no
			// pause. The tween runs on the shared BaseScreen manager, not on this strip's manager.
			float endX 	 = arrowImage.getX();
			float startY = arrowImage.getY() - 15;
			Tween.to(arrowImage,1,0.4f)
							.repeatYoyo(-1,0f)
							.target(endX, startY )
							.start(BaseScreen.tweenManager);
		}
	}

	private void addRewardTimer(){
		Label.LabelStyle style = new Label.LabelStyle(
				GamePlayScreen.badgeFont.getFont(),
				Color.valueOf("4E070B"));
		// The multiplier label starts empty; setMultiplierText fills it only for values above 1.
		multiplierLabel = new Label("3x", style);
		multiplierLabel.setText("");
		premiumButton.addActor(multiplierLabel);

		rewardTimerBg = new Image(skin.getDrawable("rewardTableTimerBg"));
		rewardTimerBg.setSize(102.3f ,31.02f);
		rewardTimerBg.setPosition(39.600002f , -21.12f );
		// Hidden until startRewardTimer gets a positive number of seconds; addRealPricesBanner
		// reads this visibility.
		rewardTimerBg.setVisible(false); 
		premiumButton.addActor(rewardTimerBg);

		rewardTimer = new CountdownTimer(GamePlayScreen.rewardTimerFont.getFont(), Color.valueOf("185C07"));
		// When the countdown ends, timerCallback hides this background again and brings back the
		// real-prices image.
		rewardTimer.setFinishListener(timerCallback);
		rewardTimer.setPosition(rewardTimerBg.getX() + 5, rewardTimerBg.getY() + 6);
		premiumButton.addActor(rewardTimer);

	}


	/**
	 * Tests whether the first button (at slot `index`) and the last button (at index + buttonCount
	 * - 1) both stay within 40% of a slot beyond the outermost slots after moving by delta. That
	 * last index is at most buttonPositions.length - 1 for every scrollOffset snapScroll allows.
	 */
	private boolean canShift(int index, float delta) {
		// try to take the next step from current index
		float newPos = buttonPositions[index] + delta;
		float lastPos = buttonPositions[index + buttonCount - 1] + delta;
		// margin to allow a movement
		float margin = 0.4f * slotWidth;
		// The first button may not pass more than the margin left of slot 0; a drag in that
		// direction would reveal empty space after the last button.
		if (newPos < (buttonPositions[0] - margin)) {
			return false;
		} else if (lastPos > (buttonPositions[buttonPositions.length - 1] + margin)) {
			return false;
		}
		return true;
	}

	private void computeSlotPositions() {
		int index = 0;

		// fewer than maxVisibleButtons: spread the buttons evenly
		if (buttonCount < maxVisibleButtons) {
			// With fewer than maxVisibleButtons buttons, the design width is split into equal
			// columns, and each button is centred in its column using its own width.
			buttonPositions = new int[buttonCount];
			int gap = 0;
			if(buttonCount > 0)
			{
				// gap stays 0 for an empty strip, and the loop below then does not run.
				gap =  GameHelper.designWidth / buttonCount ;
			}
			for (index = 0; index < buttonCount; index++) {

				// Example: design width 1200 with 3 buttons of width 180 gives gap 400 and
				// positions 110, 510 and 910.
				buttonPositions[index] = (int) (gap * index + (gap - ((Button)buttons.get(index)).getWidth())/2);
			}
		} else {
			// Every button needs a slot at both scroll extremes; for example, 6 buttons give 8
			// slots, where slots 0..3 lie left of centre and slots 4..7 lie right of it.
			int totalSlots = (buttonCount * 2) - maxVisibleButtons;
			buttonPositions = new int[totalSlots];
			int center = GameHelper.designWidth/ 2;
			// Left slots are filled outward from the centre and right slots likewise, so the two
			// innermost slots are separated by 2 * buttonSpacing plus one button width.
			int leadSlots = (buttonPositions.length / 2);
			// Every slot is spaced by the first button's width; buttons of other widths still use
			// these uniform slots.
			com.badlogic.gdx.scenes.scene2d.ui.Button button = (com.badlogic.gdx.scenes.scene2d.ui.Button) buttons.get(0);
			int idx = 0;
			for (index = 0; index < buttonPositions.length; ++index, ++idx) {
				// With integer division, buttonSpacing 40 gives a spacing of 10 between
				// neighbours.
				int spacing = buttonSpacing/4;
				if (index < leadSlots) {
					// The left slot nearest the centre has its right edge at centre -
					// buttonSpacing, and each slot further out moves left by one button width plus
					// spacing.
					int left = buttonSpacing + (int)((button.getWidth()  + spacing) * (leadSlots - 1 - idx));
					buttonPositions[index] = (int) (center - left - button.getWidth());
				} else {
					int right = buttonSpacing + (int)((button.getWidth()  + spacing) * (idx - leadSlots));
					buttonPositions[index] = right + center;
				}

			}
		}

		// slotWidth comes from the two leftmost slots, which equals button width plus spacing
		// whenever there are at least 2 slots on the left; a single slot leaves slotWidth
		// unchanged.
		if (buttonPositions.length > 1)
			slotWidth = (float) buttonPositions[1] - (float) buttonPositions[0];
	}
	
	private void loadButtonsFromConfig() {
		// buttonCount is not reset here; in the shown code this runs only once, from the
		// constructor, while the count is still 0.
		buttons.clear();
		if(GlobalData.getInstance() != null)
		{
			LobbyItemList items  = GlobalData.getInstance().getLobbyItems();
			if(items != null) {
				List list = items.getItemId();

				if(list != null)
				{
					for (int i = 0; i < list.size(); i++) {
						// Each configured item id goes through addButtonForType in config order,
						// which is the order of the strip from left to right.
						addButtonForType((Integer) list.get(i));
					}
				}
			}
		}
	}

	private void addSubscriptionButton(){

		subscriptionGroup = new Group();
		subscribeText = new TextLabel();
		// Subscribers (remaining days above 0) get the big daily-chips button with a status line,
		// an expiry text and a day count; others get the small button with a "new" ribbon and a
		// subscribe prompt.
		if (GlobalData.getInstance().getSubscriptionDays() > 0){
			dailyChipsButton = createLobbyButton("Sub_Daily-Chip_big");
			dailyChipsButton.setOffset(0,77);
			subscribeText.setText("@###sub_lobbyButton_upgradenow");
			// Subscription states 0, 1 and 2 map to subscribed, extend now and upgrade now; any
			// other state keeps the upgrade-now text set above.
			switch (GlobalData.getInstance().getSubscriptionState()){
				case 0:
					subscribeText.setText("@###sub_lobbyButton_subscribed");
					break;
				case 1:
					subscribeText.setText("@###sub_lobbyButton_extendnow");
					break;
				case 2:
					subscribeText.setText("@###sub_lobbyButton_upgradenow");
					break;
			}
			subscribeText.setPosition(81,82);
			expiresInText = new TextLabel();
			expiresInText.setText("@###sub_lobbyButton_expiresin");
			expiresInText.setPosition(82,44);
			subscriptionGroup.addActor(expiresInText);
			subscriptionCountGroup = new Group();
			Label label = new Label("" + GlobalData.getInstance().getSubscriptionDays(), new Label.LabelStyle(GamePlayScreen.largeFont.getFont(), Color.WHITE)
			);
			subscriptionCountGroup.setPosition(63, 27);
			// A two-digit day count (more than 9) starts 8 px further left so that it stays
			// centred in the badge.
			if (GlobalData.getInstance().getSubscriptionDays() > 9){
				subscriptionCountGroup.setPosition(55, 27);
			}
			// The day count is drawn at 60% scale of the large font.
			subscriptionCountGroup.setScale(.6f);
			subscriptionCountGroup.addActor(label);
			subscriptionGroup.addActor(subscriptionCountGroup);

		}else {
			// The small button uses a text offset of (0, 24), raised to (0, 48) in state 1.
			dailyChipsButton = createLobbyButton("Sub_Daily-chips-button_small");
			dailyChipsButton.setOffset(0,24);
			if(GameConfig.state == 1) {
				dailyChipsButton.setOffset(0, 48);
			}
			subscribeText.setText("@###sub_lobbyButton_subscribenow");
			subscribeText.setPosition(85, 26);
			subscriptionRibbon = new TextLabel(skin.getDrawable("Sub_New_Tag"));
			subscriptionRibbon.setSize(90.420006f,71.28001f);
			subscriptionRibbon.setPosition(-1, 106);
			subscriptionRibbon.setTouchable(Touchable.disabled);
			dailyChipsButton.addActor(subscriptionRibbon);
			subscriptionRibbon.setText("@###sub_lobby_new");
			subscriptionRibbon.setAngle(41);

		}

		dailyChipsButton.setTextColor(GameConfig.defaultColor);
		dailyChipsButton.setTextLimit(55);
		dailyChipsButton.setText("@###sub_lobbyButton_dailyChips");

		dailyChipsButton.addActor(subscriptionGroup);
		subscriptionGroup.addActor(subscribeText);
		}

	/**
	 * Both images load asynchronously and independently; until one arrives, the button keeps the
	 * atlas style from createLobbyButton.
	 */
	private void loadVariationImages() {
		String variationImage = GlobalData.getInstance().getAbFeatures().getVarOutSideImage();
		loadImageStyle(variationImage, 1);
		String variationImageSel = GlobalData.getInstance().getAbFeatures().getVarOutSideImage() + "_sel";
		loadImageStyle(variationImageSel, 2);
	}


	private void loadImageStyle(String imageName, int state) {
		// The callback runs when the texture arrives, possibly long after set-up. It uses the
		// captured state to choose the up (1) or down (any other value) drawable.
		RemoteTextureLoader.loadTexture(buildLobbyImageUrl(imageName), new RemoteTextureLoader.TextureCallback() {
			@Override
			public void onLoaded(TextureRegion texture) {
				Image imageButton = new Image(texture);
				if (state == 1) {

					imageStyle.up = imageButton.getDrawable();
				} else {
					imageStyle.down = imageButton.getDrawable();
				}

				// Reapplying the shared style each time means the button shows whichever of the
				// two images have arrived so far.
				individualVariationsButton.setStyle(imageStyle);
			}
		}, false, new ByteChunk());
	}

	// Getters for scroll effect
	public float getCyroLiaX() {
		// Returns the button's x in this strip's coordinates, or -100 when the button was never
		// created or the field was not set.
		if(cyroLiaButton != null)
			return  cyroLiaButton.getX();
		return -100;
	}

	public float getPremiumX() {
		if(premiumButton != null)
			return  premiumButton.getX();
		return -100;
	}

	public float getRedeemX() {
		if(redeemButton != null)
			return  redeemButton.getX();
		return -100;
	}

	// Scrolls the strip so that the daily-chips button is fully on screen
	public float scrollToEnd() {


		// Only acts when the daily-chips button exists; otherwise it returns 0 without touching
		// the strip.
		if(dailyChipsButton != null) {

			hideSheens();
			// Negative when the button sticks out past the right edge. For example, design width
			// 1200, x = 1300 and width 180 give -280.
			float distanceToMove = GameHelper.designWidth - dailyChipsButton.getX()  - dailyChipsButton.getWidth();
			// Only scrolls when the button's right edge lies past the design width; a button
			// already fully on screen is left in place.
			if(dailyChipsButton.getX() > GameHelper.designWidth - dailyChipsButton.getWidth()) {
				shiftButtons(distanceToMove);
				showSheens();
				// The immediate shift is followed by a snap, which rounds the move to whole slots
				// and animates the remainder.
				snapScroll(distanceToMove);
			}

			// The x returned is read before the snap animation finishes, so it reflects the
			// immediate shift rather than the final slot.
			return dailyChipsButton.getX();
		}
		return 0;
	}
	
	
	public void removeCyroLia()
	{
		if(cyroLiaButton != null)
		{
			// The auction button is listed as itself (only tournaments are wrapped), so removing
			// it from the list works on the same object.
			cyroLiaButton.remove();
			buttons.remove(cyroLiaButton);
			buttonCount--;
			cyroLiaGroup.setVisible(false);
		}
		snapScroll(0);
		// The snap above still uses the slot array built for the previous count, and the
		// recomputed slots take effect from the next snap.
		computeSlotPositions();

	}


	/**
	 * Called on every touchDown and before scrollToEnd moves the strip, so sheens and the star
	 * animation never play while buttons are moving.
	 */
	public void hideSheens() {
		for (int i = 0; i < buttonCount; i++) {
			shimmerSprites[i].reset();
			shimmerSprites[i].setVisible(false);
		}
		stopFreeChipsSprite();
	}

	public void updateTimers(long stepMs) {
		if (rewardTimer != null && rewardTimer.isRunning()) {
			// Lowers each running countdown's recorded elapsed time by the step converted to
			// seconds; for example, stepMs 1500 subtracts 1.5.
			rewardTimer.setElapsed(rewardTimer.getElapsed() - stepMs / 1000f);
		}
		if (battleCountdown != null && battleCountdown.isRunning()) {
			battleCountdown.setElapsed(battleCountdown.getElapsed() - stepMs / 1000f);
		}
	}

	public void refreshBattleBanner()
	{
		// Only the battle flag is checked here; addBattleBanner then decides from the current
		// battle data which countdown, if any, to add.
		if(GlobalData.getInstance().getAbFeatures().isBattleEnabled())
			addBattleBanner();
	}
	/**
	 * Restarts every sheen from its first frame and makes it visible; the repeating sheen timeline
	 * then starts them in turn.
	 */
	public void showSheens() {
		for (int i = 0; i < buttonCount; i++) {
			shimmerSprites[i].reset();
			shimmerSprites[i].setVisible(true);
		}
		showFreeChipsSprite();
	}
	/**
	 * Switches the quiz button to its share style and text and hides the prize tag, with no check
	 * of the quiz data.
	 */
	public void refreshQuizButton()
	{
		if(quizButton != null)
		{
			GameConfig.getState();
			String defaultName = "_mul";

			quizGroup.setVisible(false);
			quizButton.setStyle(GameHelper.createButtonStyle("Button_quiz_share"+defaultName, "Button_quiz_share"+"_sel"+defaultName, skin));
			quizButton.setName("Button_quiz_share");
			quizButton.setText("@###lobby_share");
			quizButton.setActive(false);
		}
	}
	public void refreshButtonStyles() {

		GameConfig.getState();
		String defaultName = "_mul";

		// playNowButton and noLimitButton are dereferenced without null checks, so the config must
		// include item ids 1 and 2 before this is called.
		playNowButton.setStyle(GameHelper.createButtonStyle("Button_play_now"+defaultName, "Button_play_now"+"_sel"+defaultName, skin));
		noLimitButton.setStyle(GameHelper.createButtonStyle("Button_No_limit"+defaultName, "Button_No_limit"+"_sel"+defaultName, skin));
		playNowButton.setActive(false);
		noLimitButton.setActive(false);

		// On every platform other than iOS, the private-table button (item id 8) must also have
		// been configured.
		if(Gdx.app.getType() != Application.ApplicationType.iOS) {
			privateTableButton.setStyle(GameHelper.createButtonStyle("Button_Private_table" + defaultName, "Button_Private_table" + "_sel" + defaultName, skin));
			privateTableButton.setActive(false);
		}
		if(tournamentsButton != null) {
			tournamentsButton.setStyle(GameHelper.createButtonStyle("Button_Tournaments" +defaultName,  "Button_Tournaments"+ "_sel"+defaultName, skin));
			tournamentsButton.setActive(false);
		}
		if(premiumButton != null) {
			premiumButton.setStyle(GameHelper.createButtonStyle("Button_Premium_Table" + defaultName,
					"Button_Premium_Table" + "_sel" + defaultName, skin));
			premiumButton.setActive(false);
		}
		if(redeemButton != null) {
			redeemButton.setStyle(GameHelper.createButtonStyle("Button_Redeem_Prizes" + defaultName, "Button_Redeem_Prizes" + "_sel" + defaultName, skin));
			redeemButton.setActive(false);
		}
		if(luckyDrawButton != null) {
			luckyDrawButton.setStyle(GameHelper.createButtonStyle("Button_Lucky_Draw" + defaultName, "Button_Lucky_Draw" + "_sel" + defaultName, skin));
			luckyDrawButton.setActive(false);
		}
		if(vipDealButton != null)
		{
			vipDealButton.setStyle(GameHelper.createButtonStyle("Button_vip_deal"+ defaultName, "Button_vip_deal" +"_sel"+ defaultName, skin));
			vipDealButton.setActive(false);
		}

		// The quiz button is switched between quiz and share using the same quiz-data test as case
		// 10.
		if(quizButton != null)
		{
			if( GlobalData.getInstance().getQuizData() == null || (GlobalData.getInstance().getQuizData() != null &&  GlobalData.getInstance().getQuizData().isFirstTimeQuiz())) {
				quizButton.setStyle(GameHelper.createButtonStyle("Button_quiz" + defaultName, "Button_quiz" + "_sel" + defaultName, skin));
				quizButton.setText("@###lobby_quiz");
				quizGroup.setVisible(true);
			}else
			{
				quizButton.setStyle(GameHelper.createButtonStyle("Button_quiz_share"+defaultName, "Button_quiz_share"+"_sel"+defaultName, skin));
				quizButton.setText("@###lobby_share");
				quizGroup.setVisible(false);
			}
			quizButton.setActive(false);
		}

		if(variationsButton != null)
		{
			// A new ribbon is added on every call; ribbons from earlier calls stay on the button.
			tournamentRibbon = new TextLabel(skin.getDrawable("Button_Tourn_ribbon_sel"));
			tournamentRibbon.setSize(90.420006f,73.26f);
			tournamentRibbon.setPosition(5, 108);
			tournamentRibbon.setTouchable(Touchable.disabled);
			variationsButton.addActor(tournamentRibbon);
			tournamentRibbon.setText("@###tourn_lobby_new");
			tournamentRibbon.setAngle(41);
		}


		if(videoAdsButton != null)
		{
			videoAdsButton.setStyle(GameHelper.createButtonStyle("Button_VideoAdsLobby"+defaultName, "Button_VideoAdsLobby"+"_sel"+defaultName, skin));
			videoAdsButton.setActive(false);
			layoutVideoAdsGroup();
		}
		if(variationsButton != null)
		{
			variationsButton.setStyle(GameHelper.createButtonStyle("Button_VariationsLobby"+defaultName, "Button_VariationsLobby"+"_sel"+defaultName, skin));
			variationsButton.setActive(false);

		}
		if(brollButton != null) {
			brollButton.setStyle(GameHelper.createButtonStyle("Button_broll" + defaultName, "Button_broll" + "_sel" + defaultName, skin));
			brollButton.setActive(false);
		}

		// The daily-chips button is resized and restyled between the big and small forms according
		// to the current subscription days.
		if(this.dailyChipsButton != null )
		{

			if(GlobalData.getInstance().getSubscriptionDays() > 0 )
			{
				// The big form is 225.72 tall and sits 42 px lower, the same drop setupSheens
				// gives it at set-up.
				dailyChipsButton.setSize(180.84001f,225.72002f);
				dailyChipsButton.setY(-42);
				dailyChipsButton.setOffset(0,77);
				switch (GlobalData.getInstance().getSubscriptionState()){
					case 0:
						subscribeText.setText("@###sub_lobbyButton_subscribed");
						break;
					case 1:
						subscribeText.setText("@###sub_lobbyButton_extendnow");
						break;
					case 2:
						subscribeText.setText("@###sub_lobbyButton_upgradenow");
						break;
				}
				subscribeText.setPosition(81,82);
				// expiresInText is created here if the button started in its small form, where
				// addSubscriptionButton did not make one.
				if (expiresInText == null){
					expiresInText = new TextLabel();
				}
				expiresInText.setText("@###sub_lobbyButton_expiresin");
				expiresInText.setPosition(82,44);
				subscriptionGroup.addActor(expiresInText);
				if(subscriptionRibbon != null){
					subscriptionRibbon.setVisible(false);
				}

				dailyChipsButton.setStyle(GameHelper.createButtonStyle("Sub_Daily-Chip_big"+defaultName, "Sub_Daily-Chip_big"+"_sel"+defaultName, skin));
				Label label = new Label("" + GlobalData.getInstance().getSubscriptionDays(), new Label.LabelStyle(GamePlayScreen.largeFont.getFont(), Color.WHITE)
				);
				if (subscriptionCountGroup == null){
					subscriptionCountGroup = new Group();
				}
				// Old day-count labels are cleared first so that only the current count is shown.
				if (subscriptionCountGroup.hasChildren()){
					subscriptionCountGroup.clearChildren();
				}
				subscriptionCountGroup.setPosition(63, 27);
				if (GlobalData.getInstance().getSubscriptionDays() > 9){
					subscriptionCountGroup.setPosition(55, 27);
				}
				subscriptionCountGroup.setScale(.6f);
				subscriptionCountGroup.addActor(label);
				subscriptionGroup.addActor(subscriptionCountGroup);
			}else {
				dailyChipsButton.setSize(180.84001f,185.46f);
				dailyChipsButton.setStyle(GameHelper.createButtonStyle("Sub_Daily-chips-button_small"+defaultName,  "Sub_Daily-chips-button_small"+"_sel"+defaultName, skin));
			}

		}

		// The change-patti offsets are reset for the current state: (0, -37) in state 1, otherwise
		// (0, -45).
		if (changePattiButton != null){
			changePattiButton.setStyle(GameHelper.createButtonStyle("Button_ChangePatti"+defaultName, "Button_ChangePatti"+"_sel"+defaultName, skin));
			changePattiButton.setActive(false);
			changePattiButton.setText("@###Change_Patti");
			
			if(GameConfig.state == 1) {
				changePattiButton.setOffset(0, -37);
			}else {
				changePattiButton.setOffset(0, -45);
			}
		}

		// The starting-in text only exists after addBattleBanner took its not-live branch; its
		// offset is reset for the current state.
		if(liveStartingText != null && startingTimerIcon != null)
		{
			liveStartingText.setPosition(startingTimerIcon.getX() + (liveStartingText.getDrawWidth()/2 ) - 13, startingTimerIcon.getY() + startingTimerIcon.getHeight()/2.0f - 5);

			if(GameConfig.state == 1) {
				liveStartingText.setOffset(7, 2);
			}else {
				liveStartingText.setOffset(0,0);
			}
		}

		// Fetches both variation images again and reapplies them when they arrive.
		if (individualVariationsButton != null){
			loadVariationImages();
		}

	}
	

	// dispatches the button under the tapped x position
	public void handleClickAt(float x) {

		// The tap x and the button x values are both in this group's coordinates. The first button
		// whose range contains x, edges included, is dispatched, and later matches are ignored.
		for (int i = 0; i < buttonCount; i++) {
			com.badlogic.gdx.scenes.scene2d.ui.Button button = (com.badlogic.gdx.scenes.scene2d.ui.Button) buttons.get(i);
			if (x >= button.getX() && x <= button.getX() + button.getWidth()) {

				// Stores the time of the click under the lobby button click key before the action
				// is dispatched.
				Analytics.getInstance().setLong(Analytics.LOBBY_BUTTON_CLICK, System.currentTimeMillis());
				GameHelper.playSound("button_click");
				dispatchAction(button.getName(), null);
				// For the premium table, the table limit and seat index are set to 1 right after
				// the action is dispatched.
				if(button.getName().equalsIgnoreCase("Button_Premium_Table")){
					GameState.setTableLimit(1);
					GameState.setSeatIndex(1);
				}
				break;
			}
		}
	}

	/**
	 * Updates the multiplier badge on the premium button: shows "Nx" for values
	 * above 1 and clears it otherwise.
	 */
	public void setMultiplierText(int activeTurns) {
		// Without a premium button, multiplierLabel was never created and the call does nothing;
		// for example 3 shows "3x", while 1, 0 and negatives clear it.
		if (multiplierLabel != null) {
			if (activeTurns > 1) {
				multiplierLabel.setText(activeTurns + "x");
			} else {
				multiplierLabel.setText("");
			}
		}
	}

	public void startRewardTimer(long seconds) {
		
		// Only a positive value restarts the countdown; 0 (as sent by timerCallback) leaves the
		// timer alone and just switches the visuals below.
		if (rewardTimer != null && seconds > 0L) {
			rewardTimer.reset();
			// Seconds are converted to milliseconds; for example 90 becomes a 90000 duration.
			rewardTimer.setDuration(seconds * 1000);
			rewardTimer.start();
		}

		boolean showTimer = seconds > 0L;

		// The timer background and the real-prices image are shown alternately. The guard is on
		// rewardTimerBg only, and realPricesImage is expected to exist with it
		// (addRealPricesBanner creates both under the same music-on state).
		if (rewardTimerBg != null) {
			rewardTimerBg.setVisible(showTimer);
			realPricesImage.setVisible(!showTimer);
		}
	}

	public void refreshCyroLia() {

		// Needs addCyroLiaBanner to have run and at least one auction item.
		cyroLiaCountLabel.setText(  "" + GlobalData.getInstance().getAuction().getPackageItem());
	
		
		// The price is reformatted as in addCyroLiaBanner: compact above 99999, India-locale
		// amount otherwise.
		double primaryCost = GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getPrice();

		String temp = "";
		String priceInIndianFormat = "" + temp + (primaryCost > 99999 ?
				NumberFormatter.formatCompact((long)primaryCost,2,4)   :   NumberFormatter.formatAmount(primaryCost, GameState.getIndiaLocale()));

		// Outside test mode this "Rs. " text stays; in test mode it is replaced by the localized
		// price below.
		dutchPriceLabel.setText(  "Rs. " + priceInIndianFormat);
		dutchPriceLabel.pack();

		if(GameConfig.isTestMode) {
			temp = ""+GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getProductId();
			
		// Get the localized price from the device map
		String localizedPrice = "";
		// The test-mode lookup is the same as in addCyroLiaBanner: the device SKU map entry's
		// price, or cost / 25000 times the price factor with the display currency in front.
		if (GlobalData.getInstance().getSkuDataMap() != null) {
			Map priceMap = GlobalData.getInstance().getSkuDataMap();
			if (priceMap != null && priceMap.containsKey(temp)) {
				Map skuData = (Map) priceMap.get(temp);
				localizedPrice = (String) skuData.get("price");
			} else {
				// Calculate the price from the cost and the regional scale
				float priceInUSD = (float) primaryCost / 25000.0f;
				
				float inrAmount = priceInUSD * GlobalData.getInstance().getPrice();
				
				String regionCurrency = GlobalData.getInstance().getDisplayCurrency();
				
				// Format price with currency symbol
				localizedPrice = regionCurrency + NumberFormatter.formatInr(inrAmount);
			}
		}
		


			// dutchPriceGroup exists only when addCyroLiaBanner ran in test mode; this branch
			// relies on the test-mode flag not changing in between.
			dutchPriceLabel.setText(localizedPrice );
			dutchPriceLabel.pack();
			dutchPriceGroup.setPosition(cyroLiaButton.getWidth()/2.0f - dutchPriceLabel.getWidth()/2.0f, cyroLiaButton.getHeight()/2.0f - 40);


			// For INR, the two-digit decimal part is cut off as at creation, and the group is then
			// re-centred on the new width.
			if (GlobalData.getInstance().getCurrency().equals("INR") && !localizedPrice.isEmpty()) {
				if (localizedPrice.contains(".")) {
					dutchPriceLabel.setText(localizedPrice.substring(0, localizedPrice.length() - 3));
					dutchPriceLabel.pack();
				}
				dutchPriceGroup.setPosition(cyroLiaButton.getWidth()/2.0f - dutchPriceLabel.getWidth()/2.0f, cyroLiaButton.getHeight()/2.0f - 40);
			}
		}else {

			// Outside test mode the label is re-centred horizontally only, offset by
			// cyroLiaGroup's x.
			dutchPriceLabel.setX(cyroLiaGroup.getX() + cyroLiaButton.getWidth()/2.0f - dutchPriceLabel.getWidth()/2.0f);

		}
		// The sale countdown is restarted from GameState's current remaining Dutch deal time.
		cyroLiaTimer.reset();
		long dutchTimerTime = GameState.getDutchDealTimeLeft() ;

		cyroLiaTimer.setDuration(dutchTimerTime);
		cyroLiaTimer.start();
		if(GlobalData.getInstance().getAuction().getAuctionSkusList().size() <= 1)
			cyroLiaText.setText("@###dutch_auction_sale_ends");
		// With no items left, the caption is emptied and the countdown hidden, while the rest of
		// the banner stays.
		if(GlobalData.getInstance().getAuction().getPackageItem() == 0) {
			cyroLiaText.setText("");
			cyroLiaTimer.setVisible(false);
		}

	}

	public void updateGiftAmount(long amount) {
		// Gift chips are only shown on the bankroll button, so without it the call does nothing.
		if (giftChipsGroup != null && brollButton != null) {
			if (amount > 0) {
				// The group is moved to the button's left edge, and the icon is then placed so
				// that icon plus amount are centred on the button's width.
				giftChipsGroup.setPosition(0,12 );
				giftAmountLabel.setText("" + BankRollPopup.formatChips(amount
								));
				giftAmountLabel.pack();

				// For example, a 100-wide button with a 23.65 icon and a 40-wide label gives total
				// 63.65, so the icon starts at 50 - 31.825 = 18.175.
				float totalWidth = giftChipIcon.getWidth()
						+ giftAmountLabel.getWidth();
				giftChipIcon.setX(brollButton.getWidth()/2-totalWidth/2);

				giftAmountLabel.setPosition(giftChipIcon.getX()
						+ giftChipIcon.getWidth() , giftChipIcon.getY()
						+ giftChipIcon.getHeight() / 2.0f
						- giftAmountLabel.getHeight() / 2 + 2);

				giftChipsGroup.setVisible(true);
			} else {

				// Zero or negative amounts hide the whole gift row.
				giftChipsGroup.setVisible(false);
			}
		}
	}
	
	
	public void addVipBanner() {
		// The group is created once; if the VIP button is missing, it is never attached and
		// nothing built below is drawn.
		if(vipGroup == null)
		{
			vipGroup = new Group();
			if(vipDealButton != null)
				vipDealButton.addActor(vipGroup);
		}

		// clear() removes all earlier children, so each call rebuilds the banner with a fresh
		// countdown instead of stacking another one.
		vipGroup.clear();

		Actor greenBg = new Image(skin.getDrawable("purpletagg"));
		greenBg.setSize(139.26001f,17.16f);
		vipGroup.addActor(greenBg);

		GameState.getVipTimeLeft();
		
		// Use VIP product time left if available, otherwise use fixed duration (30 minutes = 1800000 ms)
		long productTimeLeft = GameState.getVipProductTimeLeft();
		// Example: a product time left of 0 or less becomes 1,800,000 ms, which is 0 whole days,
		// so the banner stays visible.
		if (productTimeLeft <= 0) {
			productTimeLeft = 30 * 60 * 1000; // Default 30 minutes
		}

		// toDays truncates, so 99 days and 23 hours still count as 99 and keep the banner visible,
		// while 100 days or more hide it.
		long timeLeftDays = TimeUnit.MILLISECONDS.toDays(productTimeLeft);
		TimeUnit.MILLISECONDS.toHours(productTimeLeft);

		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.smallFont.getFont(),
				Color.valueOf("ffffff"));

		vipDaysLabel = new IconLabel("", labelStyle);
		vipDaysLabel.setFontSize(GamePlayScreen.outlineFont.getSize());
		vipHoursLabel = new IconLabel("",  labelStyle);
		vipHoursLabel.setFontSize(GamePlayScreen.outlineFont.getSize());

		Actor greenBgSale = new Image(skin.getDrawable("vip_expire"));
		greenBgSale.setSize(114.840004f,55.440002f);
		greenBgSale.setPosition(0, 3);
		vipGroup.addActor(greenBgSale);


		TextLabel label = new TextLabel();
		// The caption tells a running product deal apart from the default sale, using the raw
		// product time left rather than the defaulted value.
		if (GameState.getVipProductTimeLeft() > 0)
			label.setText("@###vip_deal_ends");
		else
			label.setText("@###vip_sale_ends");
		label.setPosition(greenBgSale.getX() + (greenBgSale.getWidth() - label.getWidth())/2f, greenBgSale.getY() + greenBgSale.getHeight()- 20 + 2);
		vipGroup.addActor(label);
		
		if(timeLeftDays < 100)// hidden from 100 days on
			vipGroup.setVisible(true);
		else
			vipGroup.setVisible(false);


		vipTimeText = new TextLabel();

		// The countdown gets the same millisecond value used for the day check and hides itself
		// when it reaches zero.
		vipCountdown = new CountdownTimer(GamePlayScreen.vipTimerFont.getFont(), Color.WHITE);
		vipCountdown.setHideOnFinish(true);
		vipCountdown.setTouchable(Touchable.disabled);
		vipCountdown.setDuration(productTimeLeft);
		vipCountdown.start();
		vipCountdown.setPosition(greenBgSale.getX() + (greenBgSale.getWidth() + vipCountdown.getWidth() )/2.0f - 40 ,label.getY() - 28 + 2);
		this.vipGroup.addActor(vipCountdown);

		// State 3 places the time text 2 px lower than the other states.
		if (GameConfig.getState() == 3) {
			vipTimeText.setPosition(greenBgSale.getX() + (vipTimeText.getWidth() / 2) + 65,
					label.getY() - 20 + 2);
	}else {
		vipTimeText.setPosition(greenBgSale.getX() + (vipTimeText.getWidth() / 2) + 65,
				label.getY() - 18 + 2);
	}
		GameConfig.getState();
		vipGroup.addActor(vipTimeText);
		vipGroup.setSize(greenBgSale.getWidth(),greenBgSale.getHeight() );
		// The banner is centred on the VIP button and overlaps the button's bottom by 26 px.
		if(vipDealButton != null)
			vipGroup.setPosition(vipDealButton.getWidth()/2.0f -  vipGroup.getWidth() / 2.0f   ,  vipDealButton.getY() -  greenBgSale.getHeight() +  11 + 15);

	}


	public void showFreeChipsSprite() {
		if (freeChipsSprite != null) {
			// start is only called when the sprite is not already running, so repeated showSheens
			// calls leave a running loop alone.
			freeChipsSprite.setVisible(true);
			if (!freeChipsSprite.isRunning())
				freeChipsSprite.start();
		}
	}
}
