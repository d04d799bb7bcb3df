/*
 * Builds and animates a loyalty progress panel that slides in from the right inside its clipping
 * group. buildLayout assembles the background, progress fill, medal, benefit buttons and arrow
 * images inside slideGroup, while setLevel and animateProgress drive the fill's x-scale and the
 * point counter. All motion runs on the TweenManager passed in, so nothing moves unless that
 * manager is updated elsewhere. The panel stays hidden until slideIn is called and leaves through
 * slideOut, which ends in close() removing it from its parent. The closing flag makes slideOut
 * start its exit tween at most once.
 */
package app.loyalty;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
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

import java.util.HashMap;
import java.util.Map;

import app.core.GlobalData;
import app.friends.FriendsInfraManager;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.LoyaltyBenefitInfoReq;
import app.message.PlayerLoyaltyPointsDetails;
import app.messaging2.AnimatedLabel;
import app.messaging2.ScrollClipGroup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;


public class LoyaltySlider extends ScrollClipGroup {
	/**
	 * Shared by every instance and set outside this class; applyTint uses it only when it is
	 * non-null, otherwise the slice and chip keep their drawable colours.
	 */
	public static Color accentColor = null;
	TextLabel percentText;
	LevelInfo levelInfo;
	Image progressFill;
	Image progressSheen;
	Image medalHolder;
	Image chipImage;
	Image profileSlice;
	LocalizedButton benefitsButton;
	Group closeGroup, percentGroup;;
	Button closeButton;
	AnimatedLabel progressCounter;
	Label percentLabel;
	TextLabel currentLevelLabel, nextLevelLabel;
	/**
	 * Holds progressCounter so the counter can be tweened out as a unit while the percent message
	 * is shown.
	 */
	Group barGroup = new Group();
	/**
	 * Never drawn here; it only serves as the target of the auto-close timer tween, so the close
	 * button can cancel that timer with killTarget(hintImage).
	 */
	Image hintImage = new Image();
	Image levelBadge = new Image();
	float labelOffsetY = 3;
	float barStartX = 0;
	int initialPercent = -1000;
	int levelThresholds[] = new int[] { 25, 50, 75, 90 };

	/**
	 * Resting position of slideGroup, set to (25, 0) in buildLayout; slideIn and slideOut compute
	 * both the start point and the off-screen point from it.
	 */
	Vector2 slideOffset = new Vector2();
	boolean closing = false;
	int arrowCount = 4;
	Image greyArrows[] = new Image[arrowCount];
	Image yellowArrows[] = new Image[arrowCount];
	/**
	 * Counts fired pulse callbacks, from 0 to 11 for four arrows; its value selects both the arrow
	 * and whether that arrow is shown or hidden.
	 */
	int arrowStep = 0;
	/**
	 * Counts pulse tweens as they are created, so each new tween gets a duration 0.2 s longer than
	 * the one before.
	 */
	int pulseCount = 0;
	long lastUpdateTime = 0;

	/**
	 * Dummy target for the arrow pulse tweens, so resetArrows can cancel all pending pulses at
	 * once.
	 */
	Image pulseTarget = new Image();
	boolean autoShow;
	Skin skin;
	TweenManager tweenManager;

	Group slideGroup;

	/**
	 * The layout must be built before setLevel, because setLevel reads progressFill, medalHolder
	 * and slideGroup. Since levelInfo is still null here, the first setLevel draws the bar without
	 * animating it. Example for initialPercent: 300 of 1200 points gives (int)(0.25 × 100) = 25.
	 */
	public LoyaltySlider(Skin skin, TweenManager tweenManager, LevelInfo levelInfo, boolean autoShow) {
		initialPercent = (int) (levelInfo.getProgress() * 1.0f / levelInfo.getLevelPoints() * 100);
		this.autoShow = autoShow;
		this.skin = skin;
		this.tweenManager = tweenManager;
		slideGroup = new Group();
		buildLayout();
		setLevel(levelInfo);
		// The panel stays invisible until slideIn is called.
		setVisible(false);
		// Only children such as the buttons receive touches, so the empty area of the panel does
		// not block input underneath.
		setTouchable(Touchable.childrenOnly);
		slideGroup.setTouchable(Touchable.childrenOnly);
		// closes the slider on its own after 17 seconds
		Tween.to(hintImage, 1, 17).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				closeButton.setTouchable(Touchable.disabled);
				slideOut();
				((GamePlayScreen) GlobalData.getInstance().getCurrentScreen()).hideOverlayImages();
			}
		}).start(tweenManager);

		 // An analytics event is sent only when loyalty details exist; "v" records whether the
		 // panel opened automatically or by a user click.
		 PlayerLoyaltyPointsDetails details=GlobalData.getInstance().getLoyaltyInfo();
		 if (details!=null) {
			 Map<String, String> map = new HashMap<String, String>();
			 map.put("st1", "Loyalty");
			 map.put("st2", ""+details.getClubId());
			 map.put("st3", ""+details.getStatusPoints());
			 map.put("n", "LWExpanded");
			 if (autoShow) map.put("v", "auto");
			 else map.put("v", "userclicked");
			 TrackingUtility.sendMap(map);
		 }

		applyTint();
	}

	/**
	 * The sheen starts 15 units above the fill's origin and travels to x = width over 0.4 s, then
	 * hides itself. The percent message is computed from the current levelInfo, not from the width
	 * argument.
	 */
	private void playSheen(float width) {
		progressSheen.setPosition(progressFill.getX(), progressFill.getY() + 15);
		progressSheen.setVisible(true);
		Tween.to(progressSheen, 1, 0.4f).target(width, progressSheen.getY()).setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						progressSheen.setVisible(false);
					}
				}).start(tweenManager);
		GameHelper.playSound("ly_progressbar_sheen_animation");
		showPercent((int) (levelInfo.getProgress() * 1.0f / levelInfo.getLevelPoints() * 100));
	}

	/**
	 * This shows nothing unless the panel opened automatically, and nothing when the current or
	 * next level is 6.
	 */
	private void showPercent(int percent) {
		if (autoShow == false)
			return;
		if (levelInfo != null && levelInfo.getLevel() == 6)
			return;
		if (levelInfo != null && levelInfo.getNextLevel() != null && levelInfo.getNextLevel().getLevel() == 6)
			return;
		percentGroup.setColor(1, 1, 1, 0);
		percentGroup.setScale(0.8f, 0.8f);

		// Trailing spaces widen the packed label, which leaves a gap before percentText.
		percentLabel.setText(percent + "%        ");
		percentLabel.pack();

		// percentText's left edge goes at centre + 65 − extra, right where percentLabel ends.
		// Since extra is half of percentText's draw width, the text ends up centred on centre +
		// 65.
		float extra=percentText.getDrawWidth() / 2f;
		percentLabel.setPosition(percentGroup.getWidth() / 2 + 65 - percentLabel.getWidth()-extra,
				percentGroup.getHeight() / 2 - percentLabel.getHeight() / 2+5);

		percentText.setPosition(percentGroup.getWidth() / 2 + 65 - percentLabel.getWidth()-extra + percentLabel.getWidth(),percentGroup.getHeight() / 2 - percentText.getHeight() / 2+3);
		percentGroup.setVisible(true);

		// barGroup is tweened to 0 first. Then the two yoyo tweens on percentGroup run forward for
		// 0.5 s, pause for 1 s and run back for 0.5 s. barGroup's return is delayed 2 s, so it
		// starts just as the percent tweens finish (0.5 + 1 + 0.5).
		Tween.to(barGroup, 5, 0.5f).target(0).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				Tween.to(percentGroup, 5, 0.5f).target(1).repeatYoyo(1, 1f).start(tweenManager);
				Tween.to(percentGroup, 3, 0.5f).target(1, 1).repeatYoyo(1, 1f).start(tweenManager);

				Tween.to(barGroup, 5, 0.5f).delay(2).target(1).start(tweenManager);
			}
		}).start(tweenManager);

	}

	/**
	 * closing is checked first, so repeated requests from the timer and the close button start
	 * only one exit tween.
	 */
	private void slideOut() {
		if (closing) {
			return;
		}
		// The target x is width + 2 × offset.x, for example 331.32 + 50 = 381.32. This is the same
		// point slideIn starts from, so the panel leaves the way it came.
		Tween.to(slideGroup, 1, 0.3f).target(slideGroup.getWidth() + slideOffset.x * 2, slideOffset.y)
				.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						onSlideOutFinished();
					}
				}).start(tweenManager);
		closing = true;
	}

	private void showCloseButton() {
		closeGroup.setVisible(true);
		// The scale starts at 0 and the origin is centred, so the elastic tween grows the button
		// from its middle.
		closeGroup.setScale(0, 0);
		closeGroup.setOrigin(closeGroup.getWidth() / 2f, closeGroup.getHeight() / 2f);
		Tween.to(closeGroup, 3, 1).target(1, 1).ease(TweenEquations.easeOutElastic).start(tweenManager);
		GameHelper.playSound("ly_close_button_appear");
	}

	private void createArrows() {
		// Each of the four arrow slots gets a grey arrow plus a yellow overlay at the same spot.
		// The yellow overlays start hidden, with alpha rising 0.5, 0.6, 0.7, 0.8 from left to
		// right.
		for (int i = 0; i < greyArrows.length; i++) {
			greyArrows[i] = new Image(skin.getDrawable("lygreyarrow"));
			yellowArrows[i] = new Image(skin.getDrawable("lyyellowarrow"));
			greyArrows[i].setSize(13.86f, 17.16f);
			yellowArrows[i].setSize(13.86f, 17.16f);
			yellowArrows[i].setVisible(false);
			yellowArrows[i].setColor(1, 1, 1, 0.5f + 0.1f * i);
			for (int j = 0; j < 3; j++) {
				// each step shows, then hides, then shows again the next yellow arrow
				Tween.to(pulseTarget, 2, 0.2f * pulseCount).delay(1).setCallbackTriggers(TweenCallback.END)
						.setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								if (arrowStep < arrowCount * 1) {
									yellowArrows[arrowStep % arrowCount].setVisible(true);
								} else if (arrowStep < arrowCount * 2) {
									yellowArrows[arrowStep % arrowCount].setVisible(false);
								} else if (arrowStep < arrowCount * 3) {
									yellowArrows[arrowStep % arrowCount].setVisible(true);
								}
								arrowStep++;
							}
						}).start(tweenManager);
				pulseCount++;
			}
			slideGroup.addActor(greyArrows[i]);
			slideGroup.addActor(yellowArrows[i]);
			// Arrows sit side by side from x = 120, each one arrow-width (13.86) to the right of
			// the last.
			greyArrows[i].setPosition(120 + greyArrows[i].getWidth() * i, 90 + labelOffsetY);
			yellowArrows[i].setPosition(120 + greyArrows[i].getWidth() * i, 90 + labelOffsetY);

		}
	}

	private void createPercentGroup() {

		percentGroup = new Group();
		percentLabel= new Label("",new Label.LabelStyle(GamePlayScreen.font17Alt.getFont(), Color.WHITE));
		percentGroup.addActor(percentLabel);

		percentText = new TextLabel();
		percentText.setText("@###loyaltycompleted");

		percentGroup.addActor(percentText);

		percentGroup.setSize(slideGroup.getWidth(), slideGroup.getHeight());
		percentGroup.setOrigin(percentGroup.getWidth() / 2, percentGroup.getHeight() / 2);
		percentGroup.setScale(0.8f, 0.8f);
		percentGroup.setTouchable(Touchable.disabled);
		slideGroup.addActor(percentGroup);
		percentGroup.setVisible(false);
	}

	/**
	 * Killing the pulse tweens stops pending callbacks from making yellow arrows visible again
	 * after they are hidden here.
	 */
	private void resetArrows() {
		for (int i = 0; i < greyArrows.length; i++) {
			greyArrows[i].setVisible(false);
			yellowArrows[i].setVisible(false);
		}
		if (tweenManager.containsTarget(pulseTarget)) {
			tweenManager.killTarget(pulseTarget);
		}
	}

	/**
	 * The order of addActor sets the draw order: the fill background, then the fill, then the
	 * slider frame over the fill, then the sheen on top. progressFill starts with an x-scale of 0,
	 * and animateProgress widens it.
	 */
	void buildLayout() {

		Image l_sliderBack = new Image(skin.getDrawable("lylevelslidebg"));
		l_sliderBack.setSize(331.32f, 126.72f);
		l_sliderBack.setTouchable(Touchable.disabled);

		slideGroup.setSize(l_sliderBack.getWidth(), l_sliderBack.getHeight());

		Image l_sliderFillBack = new Image(skin.getDrawable("lysliderbluefillbg"));
		l_sliderFillBack.setSize(257.4f, 27.72f);
		l_sliderFillBack.setPosition(
				slideGroup.getWidth() / 2 - l_sliderFillBack.getWidth() / 2 - 8,
				slideGroup.getHeight() / 2 - l_sliderFillBack.getHeight() / 2 + 2);

		progressFill = new Image(skin.getDrawable("lysliderbluefill"));
		progressSheen = new Image(skin.getDrawable("lyprogressshine"));
		progressSheen.setSize(32.4f, 18.9f);
		progressFill.setSize(252.78f, 47.52f);
		progressFill.setScaleX(0);
		progressFill.setPosition(30, slideGroup.getHeight() / 2 - progressFill.getHeight() / 2 + 2);
		slideGroup.addActor(l_sliderFillBack);
		slideGroup.addActor(progressFill);
		slideGroup.addActor(l_sliderBack);
		slideGroup.addActor(progressSheen);
		progressSheen.setVisible(false);
		createCloseButton();
		addActor(slideGroup);
		slideGroup.setPosition(25, 0);
		slideOffset.set(slideGroup.getX(), 0);
		// The preferred size is 10 narrower and 40 taller than the slider image.
		setPrefSize(slideGroup.getWidth() - 10, slideGroup.getHeight() + 40);
		barGroup.setSize(slideGroup.getWidth(), slideGroup.getHeight());
		barGroup.setOrigin(barGroup.getWidth() / 2, barGroup.getHeight() / 2);
		barGroup.setScale(0.8f, 0.8f);
		barGroup.setTouchable(Touchable.disabled);
		progressCounter = new AnimatedLabel("", new Label.LabelStyle(GamePlayScreen.font17Alt.getFont(), Color.WHITE));
		progressCounter.setDecimalThreshold(100000L);

		progressCounter.setBasePosition(l_sliderFillBack.getX() + l_sliderFillBack.getWidth() / 2,
				l_sliderFillBack.getY() + l_sliderFillBack.getHeight() / 2 + 3);
		progressCounter.setAlignment(AnimatedLabel.Alignment.CENTER);

		medalHolder = new Image(skin.getDrawable("ly_medalHolder"));
		medalHolder.setSize(47.5f, 49f);

		medalHolder.setPosition(progressFill.getX() - medalHolder.getWidth() / 2 + 12,
				progressFill.getY() + progressFill.getHeight() / 2 - medalHolder.getHeight() / 2);

		slideGroup.addActor(medalHolder);
		// The left end of the bar sits just under the medal: 47.5 / 2.5 + 12 = 31. animateProgress
		// maps zero progress to this x.
		barStartX = medalHolder.getWidth() / 2.5f + 12;

		// The feature flag picks the layout. When it is on, there are two smaller buttons
		// (benefits and profile), each with a plain Label. When it is off, there is one wider
		// benefits button with localized text.
		if(GlobalData.getInstance().getAbFeatures().isLoyaltyClubEnable()){
			benefitsButton = GameHelper.createCustomButton("ly_soc_benfit", "ly_soc_benfit_sel",skin);
			benefitsButton.setSize(127.4f, 45.5f);
			float ww=benefitsButton.getWidth();
			float hh=benefitsButton.getHeight();
			benefitsButton.setPosition(l_sliderFillBack.getX()+l_sliderFillBack.getWidth()/2-ww/2-35,l_sliderFillBack.getY() - hh);
			Label.LabelStyle l_style = new Label.LabelStyle(GamePlayScreen.labelFont.getFont(),
					Color.valueOf("4e310d"));
			Label benefitsLabel=new Label("Check benefits", l_style);
			benefitsLabel.setPosition(ww/2-benefitsLabel.getWidth()/2, hh/2-benefitsLabel.getHeight()/2 + 5);
			benefitsButton.addActor(benefitsLabel);
			slideGroup.addActor(benefitsButton);

			LocalizedButton profileButton = GameHelper.createCustomButton("ly_soc_profile", "ly_soc_profile_sel",skin);
			profileButton.setSize(87.78f, 34.98f);
			ww=profileButton.getWidth();
			hh=profileButton.getHeight();
			profileButton.setPosition(benefitsButton.getX()+benefitsButton.getWidth()+5,benefitsButton.getY() + 7);
			profileButton.setName("gametableMyProfile");
			slideGroup.addActor(profileButton);
			Label profileLabel=new Label("My Profile", l_style);
			profileLabel.setPosition(ww/2-profileLabel.getWidth()/2, hh/2-profileLabel.getHeight()/2);
			profileButton.addActor(profileLabel);

			benefitsButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent a_event, float a_x, float a_y) {
					super.clicked(a_event, a_x, a_y);
					GameHelper.playSound("button_click");
					close();
					LoyaltyBenefitInfoReq l_message=new LoyaltyBenefitInfoReq(-1L,GlobalData.getInstance().getPlayerId(), LoyaltyBenefitsDialog.sliderActorName);
					TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", l_message);
				}
			});
			profileButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent a_event, float a_x, float a_y) {
					super.clicked(a_event, a_x, a_y);
					GameHelper.playSound("button_click");
					close();
					FriendsInfraManager.getInstance().sendAcceptInviteRequest(0L,0L);
				}
			});
		} else {
			benefitsButton = GameHelper.createCustomButton("lyslideryellowbtn", "lyslideryellowbtn_sel",skin);
			benefitsButton.setSize(177.54f,37.62f);
			benefitsButton.setOffset(0, 5);
			benefitsButton.setText("@###lyCheckbenefits");
			benefitsButton.setPosition(l_sliderFillBack.getX()+l_sliderFillBack.getWidth()/2-benefitsButton.getWidth()/2+3,l_sliderFillBack.getY() - benefitsButton.getHeight() );
			benefitsButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent a_event, float a_x, float a_y) {
					super.clicked(a_event, a_x, a_y);
					GameHelper.playSound("button_click");
					close();
					LoyaltyBenefitInfoReq l_message=new LoyaltyBenefitInfoReq(-1L,GlobalData.getInstance().getPlayerId(), LoyaltyBenefitsDialog.sliderActorName);
					TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", l_message);
				}
			});
			slideGroup.addActor(benefitsButton);
		}

		createArrows();

		barGroup.addActor(progressCounter);
		slideGroup.addActor(barGroup);

		createPercentGroup();

		// The slice and chip are added to this group rather than slideGroup, so they stay put
		// while slideGroup slides; applyTint recolours them.
		profileSlice = new Image(skin.getDrawable("profileslice"));
		profileSlice.setSize(15.18f, 131.34f);
		addActor(profileSlice);
		profileSlice.setPosition(getWidth() - profileSlice.getWidth(), -4);

		chipImage = new Image(GamePlayScreen.tableSkin.getDrawable("chip_red"));
		chipImage.setSize(24, 22);
		addActor(chipImage);
		chipImage.setPosition(getWidth() - 9, 19);

	}

	public void createCloseButton() {

		closeGroup = new Group();

		closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
		closeButton.setSize(44.84f, 44.84f);
		// This places the button over the panel's top-left corner: 40% of its width sticks out to
		// the left and half its height above the top.
		closeGroup.setPosition(-closeButton.getWidth() * 0.4f, slideGroup.getHeight() - closeButton.getHeight() * 0.5f);
		closeGroup.setSize(closeButton.getWidth(), closeButton.getHeight());
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent a_event, float a_x, float a_y) {

				super.clicked(a_event, a_x, a_y);
				GameHelper.playSound("button_click");
				closeButton.setTouchable(Touchable.disabled);
				slideOut();
				((GamePlayScreen) GlobalData.getInstance().getCurrentScreen()).hideOverlayImages();
				if (tweenManager.containsTarget(hintImage)) {
					tweenManager.killTarget(hintImage);
				}
			}
		});
		closeGroup.addActor(closeButton);
		slideGroup.addActor(closeGroup);
		closeGroup.setVisible(false);
	}

	public void onSlideOutFinished() {
		close();
	}

	/**
	 * slideGroup is placed off-screen to the right and moves to slideOffset in 0.5 s. The close
	 * button appears only after it arrives.
	 */
	public void slideIn() {
		setVisible(true);
		slideGroup.setPosition(slideGroup.getWidth() + slideOffset.x * 2, slideOffset.y);
		Tween.to(slideGroup, 1, 0.5f).target(slideOffset.x, slideOffset.y).setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						showCloseButton();
					}
				}).start(tweenManager);
		GameHelper.playSound("ly_ingame_sliding");
	}

	/**
	 * Setting closing here also stops any later slideOut call from starting a tween on the removed
	 * panel.
	 */
	public void close() {
		closing = true;
		setVisible(false);
		remove();
	}

	/**
	 * The first call draws the bar without animation, and later calls animate it. levelInfo is
	 * assigned after animateProgress starts, so the tween callback and updateLevelBadge read the
	 * new level.
	 */
	public void setLevel(LevelInfo level) {
		if (levelInfo == null) {
			animateProgress(level.getProgress(), level.getLevelPoints(), false);
		} else {
			animateProgress(level.getProgress(), level.getLevelPoints(), true);
		}
		levelInfo = level;
		updateLevelBadge(level.getLevel());
	}

	public void updateLevelBadge(int level) {
		// The badge image is reused and attached only once, whereas the level labels below are
		// removed and rebuilt on every call.
		if (levelBadge.hasParent() == false) {
			slideGroup.addActor(levelBadge);
		}
		levelBadge.setDrawable(skin.getDrawable("ly_lvl" + level));
		// Level 6 uses a wider, shorter badge drawn 4 units further right. Every other level uses
		// a square 42.64 badge centred on the medal.
		if (level == 6) {
			levelBadge.setSize(52f, 37.44f);
			levelBadge.setPosition(medalHolder.getX() + medalHolder.getWidth() / 2 - levelBadge.getWidth() / 2 + 4-.5f,
					medalHolder.getY() + medalHolder.getHeight() / 2 - levelBadge.getHeight() / 2 + 2.5f);
		} else {
			levelBadge.setSize(42.64f, 42.64f);
			levelBadge.setPosition(medalHolder.getX() + medalHolder.getWidth() / 2 - levelBadge.getWidth() / 2-.5f,
					medalHolder.getY() + medalHolder.getHeight() / 2 - levelBadge.getHeight() / 2 + 2.5f);
		}

		if(currentLevelLabel!=null)currentLevelLabel.remove();
		currentLevelLabel = new TextLabel();
		currentLevelLabel.setText("@###ly_txt_lvl" + level);
		slideGroup.addActor(currentLevelLabel);
		currentLevelLabel.setSize(currentLevelLabel.getDrawWidth(), currentLevelLabel.getDrawHeight());
		slideGroup.addActor(currentLevelLabel);
		currentLevelLabel.setOrigin(0, 0);
		currentLevelLabel.setScale(0.7f, 0.7f);
		currentLevelLabel.setPosition(levelBadge.getX() -1, levelBadge.getY() + levelBadge.getHeight() + 3);

		if(nextLevelLabel!=null)nextLevelLabel.remove();
		// There is no next-level label at level 6, so a label removed above stays off-screen.
		if (level < 6) {
			nextLevelLabel = new TextLabel();
			nextLevelLabel.setText("@###ly_txt_lvl" + (level + 1));
			slideGroup.addActor(nextLevelLabel);
			nextLevelLabel.setSize(nextLevelLabel.getDrawWidth(), nextLevelLabel.getDrawHeight());
			nextLevelLabel.setOrigin(nextLevelLabel.getWidth(), nextLevelLabel.getHeight());
			nextLevelLabel.setScale(0.7f, 0.7f);
			nextLevelLabel.setPosition(slideGroup.getWidth() - nextLevelLabel.getWidth() - 50,
					slideGroup.getHeight() - nextLevelLabel.getHeight() - 16 + labelOffsetY);
		}

		// Level points of -1 mark a level with no bar target. In that case the arrows are hidden
		// for good and the current-level label is centred above the badge instead of sitting at
		// the bar's left.
		if (levelInfo.getLevelPoints() == -1) {
			resetArrows();
			currentLevelLabel.setOrigin(currentLevelLabel.getWidth() / 2, 0);
			currentLevelLabel.setScale(0.7f, 0.7f);
			currentLevelLabel.setPosition(slideGroup.getWidth() / 2 - currentLevelLabel.getDrawWidth()/ 2 - 5,
					levelBadge.getY() + levelBadge.getHeight());
		}
	}

	public void applyTint() {
		if (accentColor != null) {
			profileSlice.setColor(accentColor);
			chipImage.setColor(accentColor);
		}
	}

	public void animateProgress(float progress, float levelPoints, boolean isLocked) {


		// Progress is mapped from barStartX to the full fill width. Example: 600 of 1200 points
		// gives 31 + (252.78 − 31) × 0.5 ≈ 141.9, which is an x-scale of about 0.561.
		float progX = barStartX + (progressFill.getWidth() - barStartX) * progress / levelPoints;
		// With level points of -1, the fill is set to full scale and the counter shows the raw
		// points with no " / total" suffix. The end callback plays the sheen only when isLocked is
		// true.
		if (levelPoints == -1) {
			progressFill.setScaleX(progressFill.getWidth() / progressFill.getWidth());
			progressCounter.setTargetValue((int) progress);
			progressCounter.setSuffix("");
			progressCounter.startAnimation();
			Tween.to(progressFill, 3, 0.5f).target(1, 1).setCallbackTriggers(TweenCallback.END)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							if (isLocked) {
								playSheen(progressFill.getWidth());
								updateLevelBadge(levelInfo.getLevel());
							}
						}

					}).start(tweenManager);
		} else {
			// When isLocked is false, the bar and counter are set to their values at once.
			if (isLocked == false) {
				progressFill.setScaleX(progX / progressFill.getWidth());
				progressCounter.setCurrentValue((int) progress);
				progressCounter.setSuffix(" / " + NumberFormatter.formatInr((int) levelPoints));
				progressCounter.startAnimation();
			} else {
				// When isLocked is true, the bar is tweened for 0.5 s. If there is a next level at
				// the end, the bar drops to 0 and setLevel recurses, so successive levels animate
				// one after another until a level with no next one plays the sheen.
				progressCounter.setTargetValue((int) progress);
				progressCounter.setSuffix(" / " + NumberFormatter.formatInr((int) levelPoints));
				progressCounter.startAnimation();
				Tween.to(progressFill, 3, 0.5f).target(progX / progressFill.getWidth(), 1)
						.setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								if (levelInfo.getNextLevel() == null) {
									playSheen(progX);
									updateLevelBadge(levelInfo.getLevel());
								} else {
									progressFill.setScaleX(0);
									setLevel(levelInfo.getNextLevel());
								}
							}

						}).start(tweenManager);

			}
		}

	}
}
