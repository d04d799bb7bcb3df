/*
 * Builds and animates the dealer-tipping widgets: a tip button with a glow and an amount bubble, a
 * speech tooltip above an anchor image, and a nudge shown only while a stored counter is below
 * three. One shared instance comes from getInstance. bind must run first to supply the skin, stage
 * and overlay group; initialize then builds the widgets around the anchor; after that, setWinner
 * and showTip animate them on GamePlayScreen.tableTweenManager. Clicking the button sends a
 * TippingDealerReq through the socket event and logs a tip. Analytics maps go to TrackingUtility
 * with the keys "n" (event name), "st1" (table id and offset), "st2" (table-type key) and "v"
 * (value).
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.TableInfo;
import app.message.TippingDealerReq;
import app.message2.BaseMessage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import java.util.HashMap;
import java.util.Map;

public class TippingOverlay {
	
	private static TippingOverlay instance;
	Skin skin;
	Image anchorImage;
	long amount;
	Group nujTip;
	Group tipBubble;

	Group winTooltip;
	Label tooltipLabel;
	/**
	 * Seconds the tooltip or nudge has been visible; each overridden act resets its timer to zero
	 * when it hides its group.
	 */
	float tooltipTimer;
	float nujTimer;
	Image glowImage;
	long expectedId;
	Button tipButton;
	Group tipButtonGroup;
	private TweenManager actionHost;
	private Stage stage;
	Group overlayGroup;
	boolean isWinner = false;
	
	protected TippingOverlay() {
		
	}

	/**
	 * The event is "WinnerTip" when setWinner(true) was the last call (bind resets the flag to
	 * false), otherwise "DealerTipped". "v" is the amount given to initialize.
	 */
	private void reportTip() {
		Map<String, String> eventData = new HashMap<>();
		TableInfo infoTable = GlobalData.getInstance().getTableInfo();
		if (infoTable != null) {
			eventData.put("st1",
					infoTable.getTableId() + "_" + GlobalData.getInstance().getOffset());
			// st2 comes from buildSpeechKey with the table's ante; for example, a plain no-limit
			// table with ante 100 gives "NL_100".
			eventData.put("st2", buildSpeechKey(infoTable.getAnte()) + "");
		}
		String eventName;
		if (this.isWinner) {
			eventName = "WinnerTip";
		} else {
			eventName = "DealerTipped";
		}
		eventData.put("n", eventName);
		eventData.put("v", amount + "");
		TrackingUtility.sendMap(eventData);
	}

	private void showNujTip() {
		int tippingNudgeCount = PreferenceStore
				.getIntSameKey("tippingNuj");
		// The stored "tippingNuj" count is raised before the nudge is built. The nudge is
		// therefore created only on calls that read 0, 1 or 2, and never after that.
		if (tippingNudgeCount < 3) {
			tippingNudgeCount++;
			PreferenceStore.setIntSameKey("tippingNuj",
					tippingNudgeCount);
			nujTip = new Group() {
				@Override
				public void act(float delta) {
					if (nujTip != null)
						if (nujTip.isVisible()) {
							nujTimer += delta;
							if (nujTimer > 5) {
								nujTip.setVisible(false);
								nujTimer = 0;
							}
						}
				}
			};
			stage.addActor(nujTip);
			Image tippingNudge = new Image(
					skin.getDrawable("tipping_nuj"));
			tippingNudge.setSize(262.02002f, 90.420006f);
			// Placed 5 units right of the anchor and 17 below its y, so anchorImage must already
			// be set by initialize.
			tippingNudge.setPosition(
					anchorImage.getX() + anchorImage.getWidth()
							+ 5, anchorImage.getY() - 17);
			nujTip.addActor(tippingNudge);
			TextLabel nujLabel = new TextLabel();
			nujLabel.setText("@###tip_Nuj");
			nujLabel.setPosition(
					tippingNudge.getX() + tippingNudge.getWidth() / 2.0f,
					tippingNudge.getY() + tippingNudge.getHeight() / 2f);
			nujTip.addActor(nujLabel);
		}
	}

	private void buildTooltip() {
		winTooltip = new Group() {
			@Override
			public void act(float delta) {
				// Same timed hide as the nudge, but after 2 seconds; the timer advances only while
				// the tooltip is visible.
				if (winTooltip.isVisible()) {
					tooltipTimer += delta;
					if (tooltipTimer > 2) {
						winTooltip.setVisible(false);
						tooltipTimer = 0;
					}

				}
			}
		};
		stage.addActor(winTooltip);
		Image toolTipBock = new Image(skin.getDrawable("tipping_tooltip"));
		toolTipBock.setSize(145.20001f, 72.600006f);
		winTooltip.addActor(toolTipBock);
		Label.LabelStyle style = new Label.LabelStyle(
				GamePlayScreen.labelFont.getFont(), Color.WHITE);
		tooltipLabel = new Label("", style);
		tooltipLabel.setWidth(toolTipBock.getWidth() - 20f);
		tooltipLabel.setAlignment(Align.center);
		tooltipLabel.setWrap(true);
		tooltipLabel.setPosition(
				toolTipBock.getX()
						+ (toolTipBock.getWidth() / 2f - tooltipLabel
								.getWidth() / 2f),
				toolTipBock.getY()
						+ ((toolTipBock.getHeight() / 2f - tooltipLabel
								.getHeight() / 2f)) - 7f);
		winTooltip.setPosition(
				anchorImage.getX()
						+ (anchorImage.getWidth() / 2 - toolTipBock
								.getWidth() / 2), anchorImage.getY());
		winTooltip.setSize(toolTipBock.getWidth(), toolTipBock.getHeight());
		winTooltip.setOrigin(winTooltip.getWidth() / 2f,
				winTooltip.getHeight());
		winTooltip.addActor(tooltipLabel);
		// Starts hidden; showTip makes it visible once its first tween completes.
		winTooltip.setVisible(false);
	}

	private void buildTipButton() {
		glowImage = new Image(skin.getDrawable("tippingBtn_glow"));
		glowImage.setSize(91.740005f, 29.04f);
		// The glow and the button group share the same placement: anchor centre minus half their
		// own width plus 16, and 3 units below the anchor's y.
		glowImage.setPosition(
				anchorImage.getX()
						+ (anchorImage.getWidth() / 2f - glowImage
								.getWidth() / 2f) + 16,
				anchorImage.getY() - 3f);
		// The glow ignores touches, so clicks reach the button. It is added to overlayGroup after
		// tipButtonGroup and is therefore drawn above it.
		glowImage.setTouchable(Touchable.disabled);

		tipButtonGroup = new Group();
		overlayGroup.addActor(tipButtonGroup);
		tipButton = GameHelper
				.createButton("tippingBtn", "tippingBtn_sel",
						skin);
		tipButton.setSize(83.82f, 25.740002f);
		tipButton.setName("tippingbtn");
		tipButtonGroup.setPosition(anchorImage.getX()
				+ (anchorImage.getWidth() / 2f - tipButton.getWidth() / 2f)
				+ 16, anchorImage.getY() - 3f);
		tipButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				GameHelper.playSound("button_click");
				// Without table info no request is sent, but the tip is still reported.
				BaseMessage tab = GlobalData.getInstance()
						.getTableInfo();
				if (tab != null) {
					TippingDealerReq tippingDealerReq = new TippingDealerReq(
							tab.getReceiverID(), GlobalData.getInstance()
									.getPlayerId());
					TeenPattiGame.messageHandler.onEvent(
									"SENDSOCKETMESSAGE",
									tippingDealerReq);
				}
				reportTip();
			}
		});
		tipButtonGroup.setSize(tipButton.getWidth(), tipButton.getHeight());
		tipButtonGroup.setOrigin(tipButton.getWidth() / 2f,
				tipButton.getHeight() / 2f);
		glowImage.setOrigin(glowImage.getWidth() / 2f,
				glowImage.getHeight() / 2f);
		tipButtonGroup.addActor(tipButton);
		overlayGroup.addActor(glowImage);
		glowImage.setVisible(false);

		tipBubble = new Group();
		tipBubble.setTouchable(Touchable.disabled);
		TextLabel tipLabel = new TextLabel();
		tipLabel.setText("@###tip_text");
		tipLabel.setPosition(tipLabel.getDrawWidth() / 2f, -3f);
		tipBubble.addActor(tipLabel);
		Image chip = new Image(skin.getDrawable("chip_red"));
		chip.setSize(17.2f, 18f);
		chip.setPosition(tipLabel.getX() + tipLabel.getDrawWidth() / 2f,
				-9f);
		tipBubble.addActor(chip);

		Label.LabelStyle amountLabelStyle = new Label.LabelStyle(
				GamePlayScreen.fontNumber.getFont(), Color.WHITE);
		String formattedAmount = "";
		// Amounts above 999 use the compact formatter and smaller ones the locale formatter, so
		// 999 and 1000 take different paths.
		if (amount > 999) {
			formattedAmount = NumberFormatter.formatCompact(amount,
					2, 4);
		} else {
			formattedAmount = NumberFormatter.formatAmount(amount,
					GameState.getIndiaLocale());
		}
		Label amountLabel = new Label("", amountLabelStyle);
		amountLabel.setText(formattedAmount + "");
		amountLabel.pack();
		amountLabel.setPosition(chip.getX() + chip.getWidth(), chip.getY()
				+ 3f);
		tipBubble.addActor(amountLabel);
		// The bubble's width is the sum of its three parts and its height matches the button, so
		// it centers over the button before the extra shift of 7 left.
		tipBubble.setSize(
				tipLabel.getDrawWidth() + chip.getWidth()
						+ amountLabel.getWidth(), tipButton.getHeight());
		tipBubble.setPosition(
				tipButton.getX()
						+ ((tipButton.getWidth() / 2f - tipBubble.getWidth() / 2f)) - 7f,
				tipButton.getY() + tipButton.getHeight() / 2f);
		tipButtonGroup.addActor(tipBubble);

	}

	private void reportWinAnimation() {
		Map<String, String> eventData = new HashMap<String, String>();
		TableInfo tab = GlobalData.getInstance().getTableInfo();
		if (tab != null) {
			eventData.put("st1",tab.getTableId() + "_"+ GlobalData.getInstance().getOffset());
		}
		eventData.put("n", "WinAnimation");
		TrackingUtility.sendMap(eventData);
	}

	private void reportDealerSpeech() {
		// Reported only when the player id still equals the value showTip just stored.
		if (GlobalData.getInstance().getPlayerId() == expectedId) {
			Map<String, String> eventData = new HashMap<String, String>();
			TableInfo tab = GlobalData.getInstance().getTableInfo();
			if (tab != null) {
				eventData.put("st1",tab.getTableId() + "_"+ GlobalData.getInstance().getOffset());
				eventData.put("st2", buildSpeechKey(tab.getAnte()) + "");
			}
			eventData.put("n", "DealerResponseSpeech");
			eventData.put("v", tooltipLabel.getText()+"");
			TrackingUtility.sendMap(eventData);
		}
	}
	/**
	 * Returns the one shared instance, so widgets and flags from an earlier bind and initialize
	 * remain until those are called again.
	 */
	public static TippingOverlay getInstance() {
		if (instance == null) {
			instance = new TippingOverlay();
		}
		return instance;
	}
	/**
	 * initialize must have run, since glowImage and tipButtonGroup are read here. Passing false
	 * only clears the flag and starts no animation.
	 */
	public void setWinner(boolean val) {
		isWinner = val;
		if (isWinner) {
			glowImage.setVisible(true);
			// Two parallel 0.7-second phases run in sequence, 1.4 seconds in all: first the
			// targets 1.2 and the glow's 1.0, then 1.0 and 0.0.
			Timeline act = Timeline.createSequence();
			glowImage.setColor(1f, 1f, 1f, 0f);
			Timeline act1 = Timeline.createParallel();
			act1.push(Tween.to(tipButtonGroup, 3,0.7f).target(1.2f, 1.2f));
			act1.push(Tween.to(glowImage, 3,0.7f).target(1.2f,1.2f));
			act1.push(Tween.to(glowImage, 5,0.7f).target(1.0f));
			Timeline act2 = Timeline.createParallel();
			act2.push(Tween.to(tipButtonGroup, 3,0.7f).target(1.0f, 1.0f));
			act2.push(Tween.to(glowImage, 3,0.7f).target(1.0f,1.0f));
			act2.push(Tween.to(glowImage, 5,0.7f).target(0.0f));
			act.push(act1);
			act.push(act2);
			act.start(GamePlayScreen.tableTweenManager);
			reportWinAnimation();
		}
	}
	/**
	 * bind must come first: buildTipButton adds to overlayGroup and reads skin, and the tooltip
	 * and nudge are added to the stage.
	 */
	public void initialize(Image anchor,long amount) {
		this.anchorImage = anchor;
		this.amount = amount;
		buildTipButton();
		buildTooltip();
		showNujTip();

	}
	public void bind(TweenManager tweenMgr,Skin skinRef,Stage stageRef,Group overlayGrp) {
		actionHost = tweenMgr;
		skin = skinRef;
		stage = stageRef;
		overlayGroup = overlayGrp;
		// Resets the winner flag, so each new binding reports dealer tips until setWinner(true) is
		// called.
		isWinner = false;
	}
	/**
	 * Picks the first matching prefix: tournament "TT"; private table "PT"; variant "NLVCCD" or
	 * "FLVCCD" with CCD, otherwise "NLV" or "FLV"; plain CCD "CCD"; otherwise "NL" or "FL". A pot
	 * limit of 0 selects the NL form. Table info must be non-null, and both callers check this
	 * first.
	 */
	private String buildSpeechKey(long tableID) {
		TableInfo infoTable = GlobalData.getInstance().getTableInfo();
		String decodedTableKey = "";
		if (infoTable.getTournamentId() > 0) {
			decodedTableKey += "TT" + "_" + tableID;
		} else if (infoTable.getPrivateTableCode() > 0) {
			decodedTableKey += "PT" + "_" + tableID;
		} else if (infoTable.isVariant()|| infoTable.isVarOutSide()	) {
				if (infoTable.isCcdEnable()) {
					if (infoTable.getPotLimit() == 0) {
						decodedTableKey += "NLVCCD" + "_" + tableID;
					} else {
						decodedTableKey += "FLVCCD" + "_" + tableID;
					}
				} else {
					if (infoTable.getPotLimit() == 0) {
						decodedTableKey += "NLV" + "_" + tableID;
					} else {
						decodedTableKey += "FLV" + "_" + tableID;
					}
				}
		} else if (infoTable.isCcdEnable()) {
			decodedTableKey += "CCD" + "_" + tableID;
		} else {
			if (infoTable.getPotLimit() == 0) {
				decodedTableKey += "NL" + "_" + tableID;
			} else {
				decodedTableKey += "FL" + "_" + tableID;
			}
		}
		return decodedTableKey;
	}
	/**
	 * initialize must have run, since tooltipLabel and winTooltip are built there.
	 */
	public void showTip(String text, long stats) {
		tooltipLabel.setText(text);
		// Must be stored before reportDealerSpeech, which compares it with the player id.
		this.expectedId = stats;
		reportDealerSpeech();
		 // The first tween runs 0.7 s toward (0, 0). Its completion makes the tooltip visible and
		 // starts a 0.2 s tween toward (1, 1), whose own completion callback does nothing.
		 Tween
					.to(winTooltip, 3, 0.7f)
					.target(0, 0).setCallbackTriggers(TweenCallback.COMPLETE)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							winTooltip.setVisible(true);
							 Tween
										.to(winTooltip, 3, 0.2f)
										.target(1, 1).setCallbackTriggers(TweenCallback.COMPLETE)
										.setCallback(new TweenCallback() {
											@Override
											public void onEvent(int type, BaseTween<?> source) {
												
											}
										}).start(GamePlayScreen.tableTweenManager);
						}
					}).start(GamePlayScreen.tableTweenManager);

	}

}
