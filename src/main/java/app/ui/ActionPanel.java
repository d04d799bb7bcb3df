/*
 * Builds and drives the card table's bottom action bar: chat and optional mute controls, pack,
 * blind or chaal, and show or side-show buttons that each carry a small check icon, plus and minus
 * buttons around a bet amount label, and a spinner. Callers feed it turns through onTurnUpdate and
 * modes through setPhase. While check icons are shown, a tap only pre-selects one action into
 * pendingAction, and onTurnUpdate dispatches it to the current controller once an active turn
 * arrives. While the icons are hidden, a tap dispatches at once and leaves the panel busy until
 * finishAction. A one-second cooldown blocks pre-selection taps after such a tap, and a one-second
 * timer shows the spinner if no finish has come. Two java.util.Timer threads share clickLocked,
 * idle and the timer fields, and the spinner start is posted back to the render thread.
 */
package app.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import analytics2.GameState;
import analytics2.NumberFormatter;
import app.config.GameConfig;
import app.core.GlobalData;
import app.forceshow.ForceTokensPopupManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.GamePlayTurn;
import app.messaging2.TintableGroup;

/**
 * The group fills the design width, is 68 high and sits at the origin; setDimmed relies on
 * setExcludedNames from TintableGroup.
 */
public class ActionPanel extends TintableGroup {
	Label betLabel;
	Image sliderBg;
	private Image progressIndicator;
	/**
	 * Set only by applyWaitingState. While it is true, a direct action tap still dispatches but
	 * starts no spinner wait, and autoSeat cannot enter phase 5.
	 */
	private boolean waitingSeeCard;
	private final float barWidth = GameHelper.designWidth;
	private final float barHeight = 68f;
	private final float rowHeight = 53f;
	private float buttonY = 0f;
	public boolean active = false;
	/**
	 * Checked together with the global mute flag before every click sound.
	 */
	public boolean playSounds = true;
	private Button spareButton = null;
	private Button chatButton = null;
	private Button chatMuteButton = null;
	private LocalizedButton packButton = null;
	private Button minusButton = null;
	private Button plusButton = null;
	private LocalizedButton chalButton = null;
	private LocalizedButton showButton = null;
	/**
	 * Name of the pre-selected action button (pack, chal or show), or null. At most one is held,
	 * because selecting one check resets the other two.
	 */
	private String pendingAction = null;
	private Skin skin = null;
	/**
	 * Chooses Blind or Chaal text in resolveButtonName; each turn sets it in updateChalButton, and
	 * phase 4 sets it back to true.
	 */
	private boolean blindMode = true;
	/**
	 * Chooses show or side-show text and keys; updateShowButton sets it from the turn.
	 */
	private boolean normalShow = true;
	/**
	 * True while check icons are visible and taps pre-select; false while taps dispatch directly.
	 */
	private boolean buttonsShown = true;
	/**
	 * Last turn received while active; phases 3 and 5 rebuild chal and show from it.
	 */
	private GamePlayTurn currentHand = null;
	/**
	 * Written on the UI thread by a direct action tap and cleared by ClickCooldownTask on a timer
	 * thread, hence volatile.
	 */
	private volatile boolean clickLocked = false;
	/**
	 * False from a direct action tap until setWaiting(false). While it is false, direct taps are
	 * dropped and the spinner may start.
	 */
	private boolean idle = true;
	/**
	 * Subtracted from each bottom-bar button's x and used in placing the check icon inside each
	 * action button.
	 */
	int offset = 20;

	/**
	 * Build order matters. The chat button must exist before buildMuteIcon shifts it, all three
	 * action buttons must exist before setButtonsShown walks them, and buildProgressIndicator
	 * already marks the force-tokens popup interactive.
	 */
	public ActionPanel() {
		this.skin = GamePlayScreen.tableSkin;
		this.setSize(barWidth, barHeight);
		this.setPosition(0, 0);
		buttonY = 0;
		buildBottomBar();
		buildChatButton();
		buildMuteIcon();
		buildPackButton();
		buildSlider();
		buildChalButton();
		buildShowButton();
		buildProgressIndicator();
		disableSliderButtons();
		setActionButtonsEnabled(false);
		setButtonsShown(false);

	}

	/**
	 * Phase 4 also clears suppression, the blind and show modes, the stored hand and the bet
	 * label.
	 */
	public void reset() {
		disableSliderButtons();
		setButtonsShown(false);
		pendingAction = null;
		setPhase(4);
	};

	/**
	 * The map must hold a Boolean under this key; a missing or null value throws when unboxed.
	 */
	public void applyWaitingState(HashMap newActive) {
		waitingSeeCard = (Boolean) newActive.get("waitingSeeCardResponse");

	}

	private void buildBottomBar() {

		final Drawable bgd = skin.getDrawable("bottam_bar_bg");
		final Image bg = new Image(bgd);
		bg.setSize(barWidth, barHeight);
		bg.setPosition(0f, 0f);
		this.addActor(bg);

	}

	/**
	 * The slider background is centered horizontally. Minus and plus are centered on its left and
	 * right edges at y -5, and the bet label starts empty until setBetAmount places it.
	 */
	private void buildSlider() {
		final Drawable sdb = skin.getDrawable("slide_bar_bg");
		sliderBg = new Image(sdb);
		sliderBg.setSize(205f, 43f);

		final float x = (this.getWidth() - sliderBg.getWidth()) / 2f;
		final float y = GameHelper.flipY(470);
		sliderBg.setPosition(x, y);
		this.addActor(sliderBg);

		minusButton = new Button();
		minusButton.setStyle(createButtonStyle("minus"));
		minusButton.setName("minus");
		minusButton.setSize(86f, 61f);
		minusButton.setPosition(x - minusButton.getWidth() / 2f, -5f);
		minusButton.addListener(buttonClickListener);
		this.addActor(minusButton);

		final BitmapFont font = GamePlayScreen.buttonTexture.getFont();
		final LabelStyle LabelColor = new LabelStyle(font, Color.WHITE);

		betLabel = new Label("", LabelColor);
		betLabel.pack();
		this.addActor(betLabel);

		plusButton = new Button();
		plusButton.setStyle(createButtonStyle("plus"));
		plusButton.setName("plus");
		plusButton.setSize(86f, 61f);
		plusButton.setPosition(x + sliderBg.getWidth() - plusButton.getWidth() / 2f, -5f);
		plusButton.addListener(buttonClickListener);
		this.addActor(plusButton);

	}

	private void buildPackButton() {
		packButton = new LocalizedButton();
		packButton.setStyle(createButtonStyle("pack"));

		packButton.setText("@###pack_button");
		packButton.setFontSize(26);
		packButton.setTooltip("Roboto-Medium_0.ttf");
		packButton.setName("pack");
		packButton.setSize(133f, 61f);
		// With offset 20 the pack button sits at x 134; chal lands at 593 and show at 723.
		packButton.setPosition(154 - offset, buttonY);

		packButton.addListener(buttonClickListener);

		Button check = createCheckButton();
		packButton.addActor(check);

		this.addActor(packButton);
		// Re-deriving the style also sets the text and offset to match the current buttonsShown
		// state.
		refreshButtonStyle(packButton);
	}

	private void buildChalButton() {
		chalButton = new LocalizedButton();
		chalButton.setStyle(createButtonStyle("blind"));
		chalButton.setName("chal");

		chalButton.setText("@###Chaal_Button");
		chalButton.setFontSize(26);
		chalButton.setTooltip("Roboto-Medium_0.ttf");
		chalButton.setSize(142f, 61f);
		chalButton.setPosition(613 - offset, buttonY);
		chalButton.addListener(buttonClickListener);

		Button check = createCheckButton();
		chalButton.addActor(check);

		this.addActor(chalButton);
		refreshButtonStyle(chalButton);
	}

	private void buildShowButton() {

		showButton = new LocalizedButton();
		showButton.setStyle(createButtonStyle("show"));
		showButton.setName("show");

		showButton.setText("@###show_button");
		showButton.setFontSize(26);
		showButton.setTooltip("Roboto-Medium_0.ttf");
		showButton.setSize(142f, 61f);
		showButton.setPosition(743 - offset, buttonY);
		showButton.addListener(buttonClickListener);

		Button check = createCheckButton();
		showButton.addActor(check);

		this.addActor(showButton);
		refreshButtonStyle(showButton);
		// Show stays hidden until updateShowButton sees a show or side-show turn.
		showButton.setVisible(false);
	}

	private void buildChatButton() {
		chatButton = GameHelper.createImageButton("chat_btn", skin);
		chatButton.setName("chat_btn");
		chatButton.setSize(74f, 61f);
		chatButton.setPosition(60 - offset, buttonY);
		chatButton.addListener(buttonClickListener);
		this.addActor(chatButton);
	}

	/**
	 * Built only when the chat-mute feature flag is on. Example: the icon sits at x 8 and y 34 -
	 * 19.14 = 14.86, the strip at 8 + 38.28 + 8 = 54.28, and chat moves to 54.28 + 9.24 - 2 =
	 * 61.52 instead of its default 40.
	 */
	private void buildMuteIcon() {
		if (GlobalData.getInstance().getAbFeatures().isChatMute()) {
			chatMuteButton = GameHelper.createImageButton("chat_mute_icon", skin);
			chatMuteButton.setName("chat_mute_icon");
			chatMuteButton.setSize(38.280003f, 38.280003f);
			chatMuteButton.setPosition(8f, 34 - chatMuteButton.getHeight() / 2f + buttonY);
			chatMuteButton.addListener(buttonClickListener);
			this.addActor(chatMuteButton);

			// line image strip
			Drawable whiteTrans = skin.getDrawable("bottom_strip");
			Image strip = new Image(whiteTrans);
			strip.setSize(9.240001f, 62.04f);
			strip.setPosition(chatMuteButton.getX() + chatMuteButton.getWidth() + 8f, buttonY);
			this.addActor(strip);

			chatButton.setX(strip.getX() + strip.getWidth() - 2);

		}

	}

	private void buildProgressIndicator() {
		progressIndicator = new Image(GamePlayScreen.tableSkin.getDrawable("yellowprogress"));
		progressIndicator.setSize(42f, 38f);
		progressIndicator.setOrigin(progressIndicator.getWidth() / 2f, progressIndicator.getHeight() / 2f);
		this.addActor(progressIndicator);
		// The spinner starts hidden, with idle true and the popup interactive.
		setWaiting(false, null);
	}

	/**
	 * Button the spinner is centered over; setWaiting(true, ...) sets it, and startProgressSpin
	 * reads it.
	 */
	private String timerButtonName = "";

	public void resetButtons() {
		disableSliderButtons();
		setActionButtonsEnabled(false);
	}

	/**
	 * Returns the style key and, as a side effect, sets the button's text and offset. With checks
	 * shown the key is the plain name and the text is shifted 8 right to leave room for the check;
	 * otherwise the key gets a center suffix and offset 0. Example: chal in blind mode with checks
	 * hidden returns blindcenter with Blind text. Names are compared by identity against the same
	 * literals used in setName; any other name returns an empty string.
	 */
	private String resolveButtonName(String name, boolean buttonsShown) {
		if (name == "pack") {
			String label = "packcenter";
			if (buttonsShown)
				label = "pack";
			packButton.setText("@###pack_button");
			if(buttonsShown) {
				packButton.setOffset(8, 3);
			}else
			{
				packButton.setOffset(0, 3);	
			}
			return label;
		}

		if (name == "chal") {
			if (blindMode) {
				final String s = buttonsShown ? "blind" : "blindcenter";
				chalButton.setText("@###Blind_button");
				if(buttonsShown) {
					chalButton.setOffset(8, 3);
				}else
				{
					chalButton.setOffset(0, 3);	
				}
				return s;
			}

			final String s = buttonsShown ? "chal" : "chalcenter";
			chalButton.setText("@###Chaal_Button");
			if(buttonsShown) {
				chalButton.setOffset(8, 3);
			}else
			{
				chalButton.setOffset(0, 3);	
			}
			return s;
		}

		if (name == "show") {
			final String s;
			if (normalShow) {

				s = buttonsShown ? "show" : "showcenter";

				showButton.setText("@###show_button");
				if(buttonsShown) {
					showButton.setOffset(8, 3);
				}else
				{
					showButton.setOffset(0, 3);	
				}
			} else {
				s = buttonsShown ? "sideshow" : "sideshowcenter";
				showButton.setText("@###sideshow_button");
				if(buttonsShown) {
					showButton.setOffset(8, 3);
				}else
				{
					showButton.setOffset(0, 3);	
				}
			}
			return s;
		}

		return "";

	}

	/**
	 * createButtonStyle maps every key except plus and minus to common, so here the key chosen
	 * matters mostly through the text and offset changes.
	 */
	private void refreshButtonStyle(Button b) {
		final String baseName = resolveButtonName(b.getName(), buttonsShown);
		b.setStyle(createButtonStyle(baseName));
	}

	/**
	 * Toggles a pre-selection. The name is read before all three checks are reset to check_sel
	 * (unselected). A check that was check_sel becomes check and records its parent as
	 * pendingAction, while one already check stays reset and pendingAction is cleared. A disabled
	 * parent clears the selection without touching the icons.
	 */
	private void onCheckSelected(Button check) {
		if (check == null)
			return;
		if (((Button) check.getParent()).isDisabled()) {
			pendingAction = null;
			return;
		}

		String name = check.getName();
		resetCheck(packButton);
		resetCheck(chalButton);
		resetCheck(showButton);
		if (name == "check_sel") {
			ButtonStyle style = new ButtonStyle();
			check.setName("check");
			style.up = skin.getDrawable("check");
			check.setStyle(style);
			pendingAction = check.getParent().getName();
		} else {
			pendingAction = null;
		}
	}

	/**
	 * Each call queues a one-second task. The first one to run cancels the timer, which discards
	 * any later queued task, so the lock lifts one second after the first tap of a burst.
	 */
	private synchronized void startClickCooldown() {
		if (clickTimer == null) {
			clickTimer = new Timer();
		}
		clickTimer.schedule(new ClickCooldownTask(), 1000L);
	}

	/**
	 * Queues a TurnTimeoutTask after repeatDelay (1000 ms); finishAction cancels the timer if the
	 * action completes first.
	 */
	private synchronized void startRepeatTimer() {
		if (repeatTimer == null) {
			repeatTimer = new Timer();
		}
		repeatTimer.schedule(new TurnTimeoutTask(), repeatDelay);
	}

	/**
	 * Runs on the render thread. Tween type 4 goes to -360 over 0.9 s linearly with repeat -1, so
	 * it never ends on its own; killTarget in setWaiting(false) stops it.
	 */
	private void startProgressSpin() {
		progressIndicator.setVisible(true);
		progressIndicator.setRotation(0f);

		// spin the indicator endlessly
		Tween.to(progressIndicator, 4, 0.9f).ease(TweenEquations.easeNone).repeat(-1, 0.0f).target(-360f)
				.start(GamePlayScreen.tableTweenManager);
		positionProgress(timerButtonName);
	}

	/**
	 * Centers the spinner on the named action button, 3 units above center. The name must be chal,
	 * pack or show.
	 */
	private void positionProgress(String name) {
		Button target = null;
		if (name == "chal") {
			target = chalButton;
		} else if (name == "pack") {
			target = packButton;
		} else if (name == "show") {
			target = showButton;
		}
		progressIndicator.setPosition(
				target.getX() + target.getWidth() / 2f - progressIndicator.getWidth() / 2f,
				target.getY() + target.getHeight() / 2f - progressIndicator.getHeight() / 2f + 3);
	}

	/**
	 * true marks the panel busy and arms the spinner timer for buttonName; false marks it idle,
	 * hides the spinner and kills its tweens. Either way, the force-tokens popup is interactive
	 * only while idle.
	 */
	private void setWaiting(boolean value, String buttonName) {
		if (value) {
			idle = false;
			timerButtonName = buttonName;
			startRepeatTimer();
		} else {
			idle = true;
			progressIndicator.setVisible(false);
			if (GamePlayScreen.tableTweenManager.containsTarget(progressIndicator)) {
				GamePlayScreen.tableTweenManager.killTarget(progressIndicator);
			}
		}
		ForceTokensPopupManager.getInstance().setPopupInteractive(idle);
	}

	/**
	 * setWaiting(false) runs first, so idle is already true before the timer is cancelled, and a
	 * TurnTimeoutTask that is already running skips the spin. After chal or show the check icons
	 * return; after pack they stay as they were.
	 */
	public void finishAction(String buttonName) {
		setWaiting(false, null);
		restoreButtons(true, buttonName);
		synchronized (this) {
			if (repeatTimer != null) {
				repeatTimer.cancel();
				repeatTimer = null;
			}
		}
	}

	/**
	 * Only chal and show re-show the check icons; keepSliderMode is not read.
	 */
	private void restoreButtons(Boolean keepSliderMode, String buttonName) {
		if (buttonName == "chal" || buttonName == "show") {
			setButtonsShown(true);
		}

	}

	public void disableSliderButtons() {
		setButtonEnabled(minusButton, false);
		setButtonEnabled(plusButton, false);
	}

	/**
	 * Runs on the Timer thread. The panel lock orders it with startClickCooldown creating a new
	 * timer.
	 */
	class ClickCooldownTask extends TimerTask {
		public void run() {
			synchronized (ActionPanel.this) {
				clickTimer.cancel();
				clickTimer = null;
				ActionPanel.this.clickLocked = false;
			}
		}
	}

	/**
	 * Cancels and drops its one-shot timer so the next startRepeatTimer makes a fresh one. If the
	 * panel is still busy, it hands the spin to the render thread, which checks idle again because
	 * finishAction may have run in between.
	 */
	class TurnTimeoutTask extends TimerTask {
		public void run() {
			synchronized (ActionPanel.this) {
				if (repeatTimer != null) {
					try {
						repeatTimer.cancel();
						repeatTimer = null;
					} catch (Exception ignored) {
					}
				}
			}
			if (!idle)
				Gdx.app.postRunnable(new Runnable() {
					public void run() {
						if (!idle)
							startProgressSpin();
					}
				});
		}
	}

	/**
	 * Acts only on buttons holding a check child. Each call returns the check to check_sel and
	 * re-derives the button style, so toggling visibility drops the visible selection without
	 * clearing pendingAction.
	 */
	private void setCheckVisible(Button b, Boolean show) {
		if (b.getChildren().size > 0) {
			ButtonStyle style = new ButtonStyle();
			style.up = skin.getDrawable("check_sel");
			Button inner = (Button) b.getChildren().first();
			inner.setStyle(style);
			inner.setName("check_sel");
			if (show)
				inner.setVisible(true);
			else
				inner.setVisible(false);

			refreshButtonStyle(b);
		}
	}

	/**
	 * The same reset as setCheckVisible, but without changing visibility or the button style.
	 */
	private void resetCheck(Button b) {
		if (b.getChildren().size > 0) {
			ButtonStyle style = new ButtonStyle();
			style.up = skin.getDrawable("check_sel");
			Button inner = (Button) b.getChildren().first();
			inner.setStyle(style);
			inner.setName("check_sel");
		}
	}

	/**
	 * 1, 2 and 3 reset the pack, chal and show checks. Every value, unknown ones included, clears
	 * pendingAction.
	 */
	public void resetForPhase(int PHASE) {
		switch (PHASE) {
		case 1:
			resetCheck(packButton);
			break;
		case 2:
			resetCheck(chalButton);
			break;
		case 3:
			resetCheck(showButton);
			break;
		}
		pendingAction = null;
	}

	/**
	 * Does nothing unless the force-tokens popup reports itself available.
	 */
	public void restoreVisibility() {
		if (!ForceTokensPopupManager.getInstance().isPopupAvailable())
			return;
		if (chalButton != null)
			chalButton.setVisible(true);
		if (showButton != null)
			showButton.setVisible(true);
	}

	/**
	 * Set by showPackOnly; while it is true, onTurnUpdate stops after updating the force-show
	 * popup. Phase 4 or setSuppressed(false) clears it.
	 */
	private boolean suppressed = false;

	public void setSuppressed(boolean value) {
		suppressed = value;
	}

	/**
	 * 4 resets for a new hand, and 1 and 2 only disable or enable the three action buttons. 3
	 * shows the checks for pre-selection and 5 hides them for direct taps; both enable the buttons
	 * and rebuild chal and show from currentHand, so a null hand gives blind and a hidden show.
	 * Other values do nothing.
	 */
	public void setPhase(int PHASE) {
		switch (PHASE) {
		case 4:
			suppressed = false;
			blindMode = true;
			normalShow = true;
			buttonsShown = false;
			currentHand = null;

			// a new hand shows no amount until its turn names one
			betLabel.setText("");
			chalButton.setStyle(createButtonStyle("blind"));
			refreshButtonStyle(chalButton);
			setActionButtonsEnabled(false);
			showButton.setVisible(false);
			setWaiting(false, null);
			break;
		case 1:
			setActionButtonsEnabled(false);

			break;

		case 2:
			setActionButtonsEnabled(true);

			break;
		case 3:
			setButtonsShown(true);
			setActionButtonsEnabled(true);
			refreshButtonStyle(packButton);
			refreshButtonStyle(chalButton);
			refreshButtonStyle(showButton);
			updateChalButton(currentHand, true);
			updateShowButton(currentHand, false);
			break;

		case 5:
			setButtonsShown(false);
			setActionButtonsEnabled(true);
			refreshButtonStyle(packButton);
			refreshButtonStyle(chalButton);
			refreshButtonStyle(showButton);
			updateChalButton(currentHand, true);
			updateShowButton(currentHand, true);
			break;

		default:
			break;

		}

	}

	public void setActionButtonsEnabled(boolean enabled) {
		setButtonEnabled(packButton, enabled);
		setButtonEnabled(chalButton, enabled);
		setButtonEnabled(showButton, enabled);
	}

	/**
	 * A null or blind turn gives blind mode, otherwise chal; active is not read.
	 * refreshButtonStyle then replaces the style set here and updates the text.
	 */
	private void updateChalButton(GamePlayTurn turn, boolean active) {
		if (turn == null) {
			blindMode = true;
			chalButton.setStyle(createButtonStyle("blind"));
		} else if (turn.isBlind()) {
			blindMode = true;

			chalButton.setStyle(createButtonStyle("blind"));
		} else {
			blindMode = false;
			chalButton.setStyle(createButtonStyle("chal"));
		}

		refreshButtonStyle(chalButton);
	}

	/**
	 * A turn with neither show nor side show disables and hides the button and drops a pending
	 * show, so it cannot be auto-dispatched. Show takes precedence when both flags are set.
	 */
	private void updateShowButton(GamePlayTurn turn, boolean active) {
		if (turn == null || (!turn.isShow() && !turn.isSideShow())) {
			if (pendingAction == "show")
				pendingAction = null;
			setButtonEnabled(showButton, false);
			showButton.setVisible(false);
			return;
		}
		setButtonEnabled(showButton, true);

		if (turn.isShow()) {

			normalShow = true;
			showButton.setStyle(createButtonStyle("show"));

		} else if (turn.isSideShow()) {

			normalShow = false;
			showButton.setStyle(createButtonStyle("sideshow"));
			GameConfig.gameId = "REPEATEDCALL1";
			// The force-tokens popup is made visible only while the check icons are hidden.
			boolean show = !buttonsShown;

			ForceTokensPopupManager.getInstance().setPopupVisible(show);

		}
		refreshButtonStyle(showButton);
		showButton.setVisible(true);
	}

	/**
	 * When true, an inactive turn with bet amounts can still enter phase 5 if the panel is idle
	 * and not waiting on a see-card response.
	 */
	private boolean autoSeat = false;

	public void setAutoSeat(boolean on) {
		autoSeat = on;
	}

	/**
	 * Stores the mode and refreshes all three action buttons through setCheckVisible.
	 */
	public void setButtonsShown(Boolean show) {
		buttonsShown = show;
		setCheckVisible(packButton, show);
		setCheckVisible(chalButton, show);
		setCheckVisible(showButton, show);

	}

	/**
	 * Dimming tints the group grey and passes the chat, mute and emoticon names to
	 * setExcludedNames; undimming restores white and leaves that list as it was.
	 */
	public void setDimmed(boolean dim) {
		if (dim) {
			final Array<String> excludedButtons = new Array<>();
			excludedButtons.add("chat_btn");
			excludedButtons.add("chat_mute_icon");
			excludedButtons.add("emoticons_btn");

			this.setExcludedNames(excludedButtons);
			this.setColor(Color.valueOf("777777"));
		} else {
			this.setColor(Color.valueOf("ffffff"));
		}
	}

	/**
	 * Formats the amount with the India locale from GameState, then re-centers the label on the
	 * slider background, 6 units below its middle.
	 */
	public void setBetAmount(long amount) {
		String aptext = Long.toString(amount);
		if (aptext == "0") {
			aptext = " ";
		}

		Long ap = Long.parseLong(aptext);
		CharSequence ad = NumberFormatter.formatAmount(ap.longValue(), GameState.getIndiaLocale());
		betLabel.setText(ad);
		betLabel.pack();
		final int x = Math.round(sliderBg.getX() + sliderBg.getWidth() / 2f - betLabel.getWidth() / 2f);
		final int y = Math.round(sliderBg.getY() + sliderBg.getHeight() / 2 - betLabel.getHeight() / 2 - 6f);
		betLabel.setPosition(x, y);
		betLabel.setName("betAmount");
	}

	/**
	 * Force-show handling runs first. Unless suppressed, chal and show are rebuilt from the turn,
	 * and an active turn is stored and switches to phase 5. Plus is enabled when more than one bet
	 * amount is offered, and a pending pre-selection is dispatched unless the turn reports low
	 * balance. Example: pendingAction chal and an active, non-low-balance turn give
	 * dispatchAction("chal", null), checks shown again, and pendingAction null.
	 */
	public void onTurnUpdate(GamePlayTurn PHASE, boolean active) {

		// This runs before the suppressed check, so a forced show hides chal and show even while
		// showPackOnly is in effect. The turn shows the force show button, at its hammer price, or hides it.
		if (PHASE != null)
			ForceTokensPopupManager.getInstance().updateForcePopup(PHASE.isForceShowBtn(), (int) PHASE.getForceShowHammers(), false);
		if (PHASE != null && PHASE.isForceShowBtn() && ForceTokensPopupManager.getInstance().isPopupAvailable()) {

			chalButton.setVisible(false);
			showButton.setVisible(false);
		}

		if (suppressed)
			return;

		// restoreVisibility may make show visible; updateShowButton right after hides it again if
		// the turn offers no show.
		if (PHASE == null || !PHASE.isForceShowBtn())
			restoreVisibility();
		updateChalButton(PHASE, active);
		updateShowButton(PHASE, active);

		// An inactive turn that reaches phase 5 through autoSeat does not replace currentHand.
		if (active) {
			currentHand = PHASE;
			setPhase(5);
		} else if (autoSeat && idle && !waitingSeeCard && PHASE != null && PHASE.getBetAmounts() != null
				&& !PHASE.getBetAmounts().isEmpty()) {
			setPhase(5);
		}

		if (PHASE != null && PHASE.getBetAmounts() != null && PHASE.getBetAmounts().size() > 1 && active) {
			setButtonEnabled(plusButton, true);
		}
		// The pending action is cleared even when it is not dispatched, as with low balance or a
		// null turn.
		if (pendingAction != null && active) {
			setButtonsShown(true);
			disableSliderButtons();
			if (PHASE != null && !PHASE.isLowBal()) {
				GlobalData.getInstance().getCurrentController().dispatchAction(pendingAction, null);
			}
			pendingAction = null;
		}

	}

	/**
	 * Any id other than plus targets the minus button.
	 */
	public void setSliderButtonEnabled(String id, Boolean value) {
		Button target;
		if (id == "plus") {
			target = plusButton;
		} else {
			target = minusButton;
		}
		setButtonEnabled(target, value);
	}

	/**
	 * Leaves only pack enabled, with checks hidden, until suppression is lifted.
	 */
	public void showPackOnly() {
		setButtonsShown(false);
		resetButtons();
		setButtonEnabled(packButton, true);
		refreshButtonStyle(packButton);
		suppressed = true;

	}

	/**
	 * turn is dereferenced only when an action is pending and active is true, so it must be
	 * non-null only in that case.
	 */
	public boolean canAutoAct(GamePlayTurn turn, boolean active) {
		return pendingAction != null && active && !turn.isLowBal();
	}

	private void setButtonEnabled(Button button, Boolean val) {
		button.setDisabled(!val);
	}

	/**
	 * Example: sideshowcenter becomes common, giving common, common_sel and common_dis; minus
	 * keeps minus, minus_sel and minus_dis.
	 */
	private ButtonStyle createButtonStyle(String style) {

		if (!style.contains("plus") && !style.contains("minus")) {
			style = "common";
		}
		ButtonStyle bs = new ButtonStyle();
		bs.up = skin.getDrawable(style);
		bs.down = skin.getDrawable(style + "_sel");
		bs.disabled = skin.getDrawable(style + "_dis");
		return bs;

	}

	private void playClickSound(String sfx) {
		if (!GameHelper.soundMuted && this.playSounds)
			GameHelper.playSound(sfx);
	}

	private Button createCheckButton() {
		Button checkButton = GameHelper.createImageButton("check_sel", skin);
		checkButton.setSize(28f, 30f);
		checkButton.setName("check_sel");

		// x = (53 - 30) / 2 + 2.12 = 13.62, so the check sits at 13.62 / 2 - 20 + 37 = 23.81,
		// 17.62 inside its parent button.
		final float x = (53 - checkButton.getHeight()) / 2 + 2.12f;

		checkButton.setPosition(((x) / 2) - offset + 37, x + 4);
		checkButton.addListener(checkListener);
		return checkButton;
	}

	/**
	 * touchDown always returns false, so this listener gets no further events for the touch and
	 * every action fires on press.
	 */
	InputListener buttonClickListener = new ClickListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			final Actor target = event.getListenerActor();
			// Disabled buttons are ignored; actors that are not buttons pass through.
			if (target != null && (!(target instanceof Button) || !((Button) target).isDisabled())) {
				String buttonName = target.getName();
				playClickSound("button_click");
				// Chat, mute, emoticon and popup names dispatch in every mode.
				if (buttonName == "popup_yes" || buttonName == "popup_no"
						|| buttonName == "chat_btn" || buttonName == "chat_mute_icon" || buttonName == "emoticons_btn") {

					GlobalData.getInstance().getCurrentController().dispatchAction(buttonName, null);
				} else {
					// Direct mode: the tap is dropped while an earlier action is still waiting for
					// finishAction.
					if (!buttonsShown) {
						if (!idle)
							return false;
						else
							GlobalData.getInstance().getCurrentController().dispatchAction(buttonName, null);
						// Only the three action buttons lock clicks and start the wait; plus and
						// minus only dispatch.
						if (buttonName == "chal" || buttonName == "pack" || buttonName == "show") {
							clickLocked = true;
							startClickCooldown();
							if (waitingSeeCard) {
								return false;
							}
							setWaiting(true, buttonName);
							GameHelper.stopSoundLater("timer_alert");
							disableSliderButtons();
							if (idle)
								restoreButtons(true, buttonName);
						}

					} else {
						// Pre-selection mode: taps are ignored during the cooldown, and a button
						// with a check child toggles it; plus and minus have none, so they do
						// nothing here.
						if (clickLocked)
							return false;

						Button clickedButton = (Button) event.getListenerActor();
						if (clickedButton.getChildren().size > 0) {
							Button checkButton_ = (Button) clickedButton.getChildren().first();
							onCheckSelected(checkButton_);
						}

					}

				}

			}

			return false;
		}
	};

	InputListener checkListener = new ClickListener() {
		@Override

		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Stopping the event keeps the parent action button's listener from toggling the same
			// check a second time.
			event.stop();

			Button selectedCheck = (Button) event.getListenerActor();
			onCheckSelected(selectedCheck);
			playClickSound("button_click");

			return true;
		}

	};

	private Timer clickTimer = null;
	/**
	 * Both timers are created lazily and dropped by their own tasks or by finishAction;
	 * repeatDelay is the wait in milliseconds before the spinner appears.
	 */
	private int repeatDelay = 1000;
	private Timer repeatTimer = null;
}
