/*
 * Builds one day's card in a returning-bonus strip as a scene2d Group, and then offers calls that
 * animate it when the reward is claimed. The constructor lays out all actors at once from the
 * ReturningBonusInfo day counter and the dull, today and tomorrow flags. Later builders read sizes
 * and positions set by earlier ones, so the order in buildLayout matters. A day-7 card gets a gift
 * box whose looping wobble is built but runs only once stopAnimations starts it, and
 * playOpenAnimation later lifts the lid and reveals the hammer chip amount. Tweens use the card's
 * own TweenManager, except the glow and the blast fade, which run on BaseScreen.tweenManager.
 */
package reward;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import analytics2.GameState;
import analytics2.NumberFormatter;

import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ReturningBonusInfo;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;


import app.ui.TextLabel;

public class RewardDayCard extends Group {

	// [ layout sizes
	private int chipWidths[] = { 67, 100, 91, 101, 106, 153, 132 };
	/**
	 * Each of the two arrays holds one base chip-image size per day, and both are read at index
	 * dayCounter minus 1 and then scaled by 0.66. A day counter above 7 falls back to index 0, and
	 * a counter below 1 would index out of range.
	 */
	private int chipHeights[] = { 44, 52, 62, 81, 82, 139, 142 };
	/**
	 * Supplies the day counter that picks the images, offsets and day-7 extras, and supplies the
	 * chip and hammer amounts shown.
	 */
	private ReturningBonusInfo rewardData = null; // returning bonus data
	// ]]

	private TextureAtlas atlas;
	private Skin skin;
	private Image itemBgImage, chipCountBgImage, chipImage, dullItemImage;
	private Image textDullBgImage; // text background images
	private Image typeBgImage; // background for (Today,Tomorrow,nothing)
	private Image shadowImage; // shadow of the box
	private Image glowImage;
	private TweenManager tweenManager;
	private Group hammerGroup;
	/**
	 * Both looping timelines exist only on day-7 cards. They stay null otherwise, which is why
	 * stopAnimations and playOpenAnimation check for null first.
	 */
	Timeline boxSequence;
	Timeline shadowSequence;
	AnimatedImage blastEffect = null;
	/**
	 * Created for every card, but it gets children only in addBoxAnimation.
	 */
	Group boxGroup = new Group();

	public RewardDayCard(TextureAtlas atlas, Skin skin, TweenManager tweenManager, boolean isDull, boolean isToday, boolean isTomorrow,
			ReturningBonusInfo rewardData) {

		super();

		this.skin = skin;
		this.atlas = atlas;
		this.tweenManager = tweenManager;
		this.rewardData = rewardData;

		buildLayout(isDull, isToday, isTomorrow);
	}

	/**
	 * Order matters here. The item background sets the group size and the base y that every later
	 * builder reads. The chip-count background must exist before the count label and the tick. The
	 * type background must exist before the today and tomorrow labels read it. scene2d draws
	 * children in the order they were added, so the glow and the blast, added last, draw over
	 * everything else.
	 */
	private void buildLayout(boolean isDull, boolean isToday, boolean isTomorrow) {

		addItemBackground();

		addChipCountBackground();

		addChipImage(isTomorrow);

		addDayLabel(rewardData.getDayCounter());

		// The today and tomorrow labels read typeBgImage, and each returns early unless its own
		// flag is set, so the background is needed only for those two cases.
		if (isToday || isTomorrow)
			addTypeBackground();

		addTodayLabel(isToday);

		addTomorrowLabel(isTomorrow);

		addChipCountLabel();

		addDullItem(isDull);

		// Only day 7 shows the gift box, and on that day the chip-count background and label are
		// hidden.
		if (rewardData.getDayCounter() == 7) {
			addBoxAnimation();
		}
		onLayoutDone();

		addGlow(isToday);

		addBlastEffect();
	}

	private void onLayoutDone() {
	}

	private void addItemBackground() {
		itemBgImage = new Image(skin.getDrawable("rb_day_item_bg"));
		itemBgImage.setSize(97.68f, 158.40001f);
		// The card is 7 units wider and 60 taller than its background. With the background at
		// 158.4 high, the group is 218.4 high and the background's y is 218.4 - 163.4 = 55,
		// leaving 5 units above it and 55 below for the type and dull text strips.
		setSize(itemBgImage.getWidth() + 7, itemBgImage.getHeight() + 60);
		itemBgImage.setY(getHeight() - (itemBgImage.getHeight() + 5));

		addActor(itemBgImage);
	}

	/**
	 * The box is built centered on the item background, with its shadow behind it. Two endless
	 * timelines are prepared here but not started. They are started in stopAnimations and killed
	 * in playOpenAnimation.
	 */
	private void addBoxAnimation() {

		shadowImage = new Image(skin.getDrawable("rb_box_drop_shadow"));
		shadowImage.setSize(58.08f, 34.32f);
		shadowImage.setPosition(itemBgImage.getWidth() / 2 - (shadowImage.getWidth() * .45f), itemBgImage.getY() + 20);
		shadowImage.setOrigin(14, 30);
		addActor(shadowImage);

		Image boxBottomImage = new Image(skin.getDrawable("rb_box_bottom"));
		boxBottomImage.setSize(67.32f, 66f);
		boxBottomImage.setName("boxBottom");
		boxGroup.addActor(boxBottomImage);

		Image boxTopImage = new Image(skin.getDrawable("rb_box_up"));
		// rb_box_up
		boxTopImage.setSize(71.94f, 43.56f);
		// The lid overlaps the bottom by 30 units: with a bottom height of 66, its y is 36. It is
		// centered horizontally and nudged 1 unit left.
		boxTopImage.setPosition(boxBottomImage.getWidth() / 2 - boxTopImage.getWidth() / 2 - 1,
				boxBottomImage.getHeight() - 30);
		boxTopImage.setName("boxTop");
		boxGroup.addActor(boxTopImage);
		boxGroup.setSize(boxTopImage.getWidth(), boxBottomImage.getHeight() + boxTopImage.getHeight());
		boxGroup.setPosition(itemBgImage.getWidth() / 2 - (boxGroup.getWidth() / 2) + 2,
				itemBgImage.getY() + itemBgImage.getHeight() / 2 - (boxGroup.getHeight() * .5f));
		addActor(boxGroup);

		// This pivot sets where the box rotates during the wobble steps below.
		boxGroup.setOrigin(33, 45);
		// Box rotate Animation
		// tween types: 1 position, 3 scale, 4 rotation, 5 alpha

		boxSequence = Timeline.createSequence();

		boxSequence.beginSequence();

		// The box rises 15 units after a 0.3 s pause. The targets are absolute coordinates read
		// now, so each loop ends at exactly the laid-out spot.
		boxSequence.push(Tween.to(boxGroup, 1, 0.2f)
				.target(boxGroup.getX(), boxGroup.getY() + 15).delay(0.3f));

		// The box swings from side to side with angles that shrink (9, 7, 5 degrees) and steps
		// that shorten (0.2, 0.1, 0.05 s), then settles at 0 before dropping back.
		boxSequence.push(Tween.to(boxGroup, 4, 0.2f).target(9, 0).delay(0.2f));
		boxSequence.push(Tween.to(boxGroup, 4, 0.2f).target(-9, 0));
		boxSequence.push(Tween.to(boxGroup, 4, 0.2f).target(9, 0));
		boxSequence.push(Tween.to(boxGroup, 4, 0.2f).target(-9, 0));
		boxSequence.push(Tween.to(boxGroup, 4, 0.1f).target(7, 0));
		boxSequence.push(Tween.to(boxGroup, 4, 0.1f).target(-7, 0));
		boxSequence.push(Tween.to(boxGroup, 4, 0.05f).target(5, 0));
		boxSequence.push(Tween.to(boxGroup, 4, 0.05f).target(-5, 0));
		boxSequence.push(Tween.to(boxGroup, 4, 0.05f).target(0, 0));
		boxSequence.push(Tween.to(boxGroup, 1, 0.2f)
				.target(boxGroup.getX(), boxGroup.getY()));

		// The sequence repeats without end, with a 1 s gap between rounds.
		boxSequence.repeat(-1, 1);

		shadowSequence = Timeline.createSequence();

		shadowSequence.beginSequence();

		// The shadow mirrors the box. It shrinks to 70% while the box rises, sways ±5, ±4 and ±1
		// units in step with the swings, and then regains its starting scale. The step timings
		// match boxSequence, so the two stay in sync.
		shadowSequence.push(Tween
				.to(shadowImage, 3, 0.2f).target(shadowImage.getScaleX() * .7f,
						shadowImage.getScaleY() * .7f)
				.delay(0.3f));
		shadowSequence.push(Tween.to(shadowImage, 1, 0.2f)
				.target(shadowImage.getX() + 5, shadowImage.getY()).delay(0.2f));
		shadowSequence.push(Tween.to(shadowImage, 1, 0.2f)
				.target(shadowImage.getX() - 5, shadowImage.getY()));
		shadowSequence.push(Tween.to(shadowImage, 1, 0.2f)
				.target(shadowImage.getX() + 5, shadowImage.getY()));
		shadowSequence.push(Tween.to(shadowImage, 1, 0.2f)
				.target(shadowImage.getX() - 5, shadowImage.getY()));
		shadowSequence.push(Tween.to(shadowImage, 1, 0.1f)
				.target(shadowImage.getX() + 4, shadowImage.getY()));
		shadowSequence.push(Tween.to(shadowImage, 1, 0.1f)
				.target(shadowImage.getX() - 4, shadowImage.getY()));
		shadowSequence.push(Tween.to(shadowImage, 1, 0.05f)
				.target(shadowImage.getX() + 1, shadowImage.getY()));
		shadowSequence.push(Tween.to(shadowImage, 1, 0.05f)
				.target(shadowImage.getX() - 1, shadowImage.getY()));
		shadowSequence.push(Tween.to(shadowImage, 1, 0.05f)
				.target(shadowImage.getX(), shadowImage.getY()));
		shadowSequence.push(Tween
				.to(shadowImage, 3, 0.2f).target(shadowImage.getScaleX(),
						shadowImage.getScaleY()));

		shadowSequence.repeat(-1, 1);
	}

	private void addChipCountBackground() {

		chipCountBgImage = new Image(skin.getDrawable("rb_day_chip_count_bg"));
		chipCountBgImage.setSize(88.44f, 36.960003f);
		chipCountBgImage.setPosition(getWidth() / 2 - chipCountBgImage.getWidth() / 2 - 5, itemBgImage.getY() + 8);

		addActor(chipCountBgImage);

		// Days above 6 show no chip count. addChipCountLabel applies the same limit, but
		// chipCountBgImage is still created because addTick reads its position.
		if (rewardData.getDayCounter() > 6)
			chipCountBgImage.setVisible(false);
	}

	private void addChipImage(boolean isTomorrow) {

		String chipName;

		// size & position of images are circumstantial
		float posX = itemBgImage.getX() + itemBgImage.getWidth() / 2;
		// Starts from the center of the item background, with x at 0 since that background is
		// never moved sideways. Per-day offsets follow; for day 2, x = 48.84 - 10 = 38.84 and y =
		// 55 + 79.2 - 15 = 119.2.
		float posY = itemBgImage.getY() + itemBgImage.getHeight() / 2;

		// some position adjustments need to be made, so here is where it actual
		// happens
		switch (rewardData.getDayCounter()) {
		case 1:
			posX -= 5;
			posY -= 15;
			break;
		case 2:
			posX -= 10;
			posY -= 15;
			break;
		case 3:
			posX -= 5;
			posY -= 10;
			break;
		case 4:
		case 5:
			posY -= 3;
			break;
		case 6:
			posX += 7;
			posY += 5;
			break;
		case 7:
			posX -= 3;
			posY -= 8;
			break;
		}

		// load chip(reward) image
		chipName = "rb_day_chip" + (rewardData.getDayCounter() < 8 ? rewardData.getDayCounter() : 1);

		chipImage = new Image(skin.getDrawable(chipName));
		// Example: day 3 gives index 2 and a size of 91 × 0.66 = 60.06 by 62 × 0.66 = 40.92. The
		// image is then centered on (posX, posY).
		int sizeIndex = (rewardData.getDayCounter() < 8 ? rewardData.getDayCounter() : 1) - 1;
		chipImage.setSize(chipWidths[sizeIndex] * .66f, chipHeights[sizeIndex] * .66f);
		chipImage.setPosition(posX - chipImage.getWidth() / 2, posY - chipImage.getHeight() / 2);

		addActor(chipImage);
	}

	private void addChipCountLabel() {

		// Matches the hidden chip-count background on days above 6.
		if (rewardData.getDayCounter() > 6)
			return;

		Label.LabelStyle chipCountLabelStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);
		// The bonus chip total is formatted compactly and then passed through formatCrLabel, and
		// the label is centered inside the chip-count background.
		String text = GameState.formatCrLabel(NumberFormatter.formatCompactWithFlag(rewardData.getBonusChips(), 2, 4, true));

		Label textLabel = new Label(text, chipCountLabelStyle);
		textLabel.setPosition(chipCountBgImage.getX() + chipCountBgImage.getWidth() / 2 - textLabel.getWidth() / 2,
				chipCountBgImage.getY() + chipCountBgImage.getHeight() / 2 - textLabel.getHeight() / 2);

		addActor(textLabel);
	}

	private void addDayLabel(int dayCounter) {
		Image dayTextBgImage = new Image(skin.getDrawable("rb_day_text_bg"));
		dayTextBgImage.setSize(78.54f, 33.66f); // circumstantial size
		dayTextBgImage.setPosition(getWidth() / 2 - dayTextBgImage.getWidth() / 2 - 5,
				getHeight() - dayTextBgImage.getHeight() * 1.25f);

		addActor(dayTextBgImage);

		Group dayTextLabelGroup = new Group();

		TextLabel dayTextLabel = new TextLabel();
		dayTextLabel.setText("@###" + "rb_day");

		dayTextLabelGroup.addActor(dayTextLabel);

		String daysCount = "" + dayCounter;

		// The day number is drawn in a separate label with its own hex color and placed 20 units
		// right of the localized day text, centered on that text vertically.
		Label dayCountLabel = new Label(daysCount, new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.valueOf("fcff00")));
		dayCountLabel.setX(dayTextLabel.getX() + dayTextLabel.getWidth() + 20);
		dayCountLabel.setY(dayTextLabel.getY() + dayTextLabel.getHeight() / 2 - dayCountLabel.getHeight() / 2);
		dayTextLabelGroup.addActor(dayCountLabel);

		addActor(dayTextLabelGroup);

		// The group takes its size from its two labels so it can be centered on the day text
		// background, with a nudge of 3 left and 2 up.
		dayTextLabelGroup.setWidth(dayTextLabel.getWidth() + dayCountLabel.getWidth());
		dayTextLabelGroup.setHeight(dayTextLabel.getHeight());
		dayTextLabelGroup.setPosition(
				dayTextBgImage.getX() + dayTextBgImage.getWidth() / 2 - dayTextLabelGroup.getWidth() / 2 - 3,
				dayTextBgImage.getY() + dayTextBgImage.getHeight() / 2 - dayTextLabelGroup.getHeight() / 2 + 2);
	}

	private void addTypeBackground() {
		typeBgImage = new Image(skin.getDrawable("rb_day_type_bg"));
		typeBgImage.setSize(87.12f, 40.920002f);
		// The strip sits 70% of its own height below the item background's bottom edge, inside the
		// 55-unit margin left by addItemBackground.
		typeBgImage.setPosition(getWidth() / 2 - typeBgImage.getWidth() / 2 - 5, itemBgImage.getY() - typeBgImage.getHeight() * .7f);
		addActor(typeBgImage);
	}

	private void addHammerChip() {

		hammerGroup = new Group();

		Image hammerImage = new Image(skin.getDrawable("rb_chip_hammer_bg"));
		hammerImage.setSize(90.420006f, 56.100002f);
		// The hammer background is narrowed to 97% of its set width, so 90.42 becomes about 87.71.
		hammerImage.setWidth(hammerImage.getWidth() * 0.97f);

		hammerGroup.addActor(hammerImage);
		hammerGroup.setSize(hammerImage.getWidth(), hammerImage.getHeight());
		hammerGroup.setPosition(itemBgImage.getX() + itemBgImage.getWidth() / 2 - hammerGroup.getWidth() / 2 - 2,
				itemBgImage.getY() + itemBgImage.getHeight() / 2 - hammerGroup.getHeight() / 2);

		addActor(hammerGroup);

		Group textGroup = new Group();

		Image chipImage = new Image(skin.getDrawable("chip_icon"));
		chipImage.setSize(19.800001f, 19.800001f);

		textGroup.addActor(chipImage);

		// Shows the same bonus chip amount as getAmount, next to a chip icon, and the
		// icon-and-text group is centered inside hammerGroup.
		String text = GameState.formatCrLabel(NumberFormatter.formatCompact(getAmount(), 2, 4));

		Label textLabel = new Label(text, new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE));
		textLabel.setX(chipImage.getX() + chipImage.getWidth() + 2);
		textLabel.setY(chipImage.getY() + chipImage.getHeight() / 2 - textLabel.getHeight() * .45f);

		textGroup.addActor(textLabel);

		textGroup.setSize(chipImage.getWidth() + textLabel.getWidth(), chipImage.getHeight() + 5);
		textGroup.setPosition(hammerGroup.getWidth() / 2 - textGroup.getWidth() / 2,
				hammerGroup.getHeight() / 2 - textGroup.getHeight() / 2);

		hammerGroup.addActor(textGroup);
	}

	private void addBlastEffect() {

		// Frames come from atlas regions named "rbblast" and play at 0.07 s each. The effect is
		// larger than the card, so it spills over its edges.
		blastEffect = new AnimatedImage(new AnimatedDrawable("rbblasts", atlas.createSprites("rbblast")));
		blastEffect.setSize(230, 236);

		blastEffect.getDrawable().setFrames(GamePlayScreen.createIndexArray(blastEffect.getDrawable().getFrameCount()), 0.07f);
		// Touches are disabled so the oversized effect does not take input from the card or nearby
		// actors.
		blastEffect.setTouchable(Touchable.disabled);
		blastEffect.setPosition(itemBgImage.getX() + itemBgImage.getWidth() / 2 - blastEffect.getWidth() / 2 + 10,
				itemBgImage.getY() + itemBgImage.getHeight() / 2 - blastEffect.getHeight() / 2);

		blastEffect.setListener(new AnimatedImage.CompletionListener() {

			@Override
			public void onComplete() {

				// When the frame animation finishes, the blast fades to alpha 0 over 0.2 s on the
				// shared BaseScreen tween manager rather than the card's own.
				Tween.to(blastEffect, 5, 0.2f).target(0.0f)
						.start(BaseScreen.tweenManager);
			}
		});

		addActor(blastEffect);
		// Stays hidden until showBlast makes it visible and starts it.
		blastEffect.setVisible(false);
	}

	private void addTick() {
		Image tickImage = new Image(skin.getDrawable("rb_tick"));
		tickImage.setSize(41.58f, 36.300003f);
		tickImage.setPosition(getWidth() / 2 - tickImage.getWidth() / 2 + 30,
				chipCountBgImage.getY() + chipCountBgImage.getHeight() - tickImage.getHeight() * .3f);

		addActor(tickImage);
	}

	private void addTodayLabel(boolean isToday) {

		if (isToday == false)
			return;

		TextLabel todayTextLabel = new TextLabel();
		todayTextLabel.setText("@###" + "rb_today");
		// Requires typeBgImage, which buildLayout creates only when isToday or isTomorrow is true.
		todayTextLabel.setPosition(getX() + getWidth() / 2 - todayTextLabel.getWidth() / 2 - 5,
				typeBgImage.getY() + typeBgImage.getHeight() / 2 - 3);

		addActor(todayTextLabel);
	}

	private void addTomorrowLabel(boolean isTomorrow) {

		if (isTomorrow == false)
			return;

		TextLabel todayTextLabel = new TextLabel();
		todayTextLabel.setText("@###" + "rb_tomorrow");
		todayTextLabel.setPosition(getX() + getWidth() / 2 - todayTextLabel.getWidth() / 2 - 5,
				typeBgImage.getY() + typeBgImage.getHeight() / 2 - 3);

		addActor(todayTextLabel);
		// Added after the tomorrow text, so this background draws over it until hideTextDull hides
		// it.
		addTextDullBg(); // tomorrow text dull background
	}

	private void addGlow(boolean isToday) {

		glowImage = new Image(skin.getDrawable("rb_day_glow"));
		glowImage.setSize(104.94f, 164.34001f);
		glowImage.setPosition(getWidth() / 2 - glowImage.getWidth() / 2 - 3, itemBgImage.getY());

		addActor(glowImage);
		// Always starts hidden; only a today card turns it on right away, through showGlow.
		glowImage.setVisible(false);

		if (isToday)
			showGlow(true);
	}

	private void hideChipImage() {
		chipImage.setVisible(false);
	}

	/**
	 * Hides the chip image and starts the day-7 box and shadow loops on the card's tweenManager.
	 * On other days only the chip image is hidden.
	 */
	public void stopAnimations() {
		hideChipImage();
		if (boxSequence != null)
			boxSequence.start(tweenManager);
		if (shadowSequence != null)
			shadowSequence.start(tweenManager);
	}

	public void showGlow(boolean show) {

		glowImage.setVisible(show);

		// The glow fades from its current alpha to 0 over 1 s and repeats without end. Each call
		// replaces any earlier glow tween on BaseScreen.tweenManager.
		BaseScreen.tweenManager.killTarget(glowImage);
		if (!show)
			return;
		Tween glowAnim = Tween.to(glowImage, 5, 1f).target(0f).repeat(-1, 0);
		glowAnim.start(BaseScreen.tweenManager);
	}

	/**
	 * Does nothing unless addBlastEffect ran. Each call makes the effect visible, plays the sound
	 * and restarts the frames.
	 */
	public void showBlast() {

		if (blastEffect != null) {
			blastEffect.setVisible(true);
			GameHelper.playSound("ly_bestwin_get_button_tap");
			blastEffect.start();

		}
	}

	public void hideTextDull() {
		if (textDullBgImage != null)
			textDullBgImage.setVisible(false);
	}

	/**
	 * Removes only the overlay added by showDullItem. The overlay and tick added by addDullItem at
	 * build time stay.
	 */
	public void removeDullItem() {
		if (dullItemImage != null)
			dullItemImage.remove();
	}

	public void addTextDullBg() {

		textDullBgImage = new Image(skin.getDrawable("rb_day_text_dull_bg"));
		textDullBgImage.setSize(87.12f, 40.920002f);
		textDullBgImage.setPosition(getWidth() / 2 - textDullBgImage.getWidth() / 2 - 5,
				itemBgImage.getY() - textDullBgImage.getHeight() * .7f);

		addActor(textDullBgImage);
	}

	/**
	 * Used at build time for already claimed days: a dull overlay covers the item, and a tick is
	 * placed over the top edge of the chip-count background.
	 */
	public void addDullItem(boolean isDull) {

		if (isDull == false)
			return;

		Image dullItemBgImg = new Image(skin.getDrawable("rb_day_item_dull_bg"));
		dullItemBgImg.setSize(97.68f, 158.40001f);
		dullItemBgImg.setPosition(itemBgImage.getX() + itemBgImage.getWidth() / 2 - dullItemBgImg.getWidth() / 2,
				itemBgImage.getY() + itemBgImage.getHeight() / 2 - dullItemBgImg.getHeight() / 2);

		addActor(dullItemBgImg);

		addTick(); // day number tick on top right corner
	}

	/**
	 * Adds a second dull overlay and keeps it in dullItemImage so removeDullItem can take it off
	 * later.
	 */
	public void showDullItem() {

		dullItemImage = new Image(skin.getDrawable("rb_day_item_dull_bg"));
		dullItemImage.setSize(97.68f, 158.40001f);
		dullItemImage.setPosition(itemBgImage.getX() + itemBgImage.getWidth() / 2 - dullItemImage.getWidth() / 2,
				itemBgImage.getY() + itemBgImage.getHeight() / 2 - dullItemImage.getHeight() / 2);

		addActor(dullItemImage);

		// A zero-length tween sets the overlay's alpha to 0.5 on the next tweenManager update.
		Tween.to(dullItemImage, 5, .0f).target(0.5f).start(tweenManager);
	}

	public long getAmount() {
		return rewardData.getBonusChips();
	}

	public int getDayIndex() {
		// Returns the bonus hammer count from rewardData, not a position in the strip.
		return rewardData.getBonusHammers();
	}

	/**
	 * Expects the day-7 box, since on other cards boxGroup has no children, so findActor returns
	 * null and the tweens below fail. The loops are killed and the rotation reset first, so the
	 * lid leaves from an upright box.
	 */
	public void playOpenAnimation() {
		if (boxSequence != null)
			boxSequence.kill();

		if (shadowSequence != null)
			shadowSequence.kill();

		boxGroup.setRotation(0);
		if (shadowImage != null)
			removeActor(shadowImage);
		Image boxBottom = (Image) boxGroup.findActor("boxBottom");
		Image boxTopImage = (Image) boxGroup.findActor("boxTop");

		// The lid rises 60 units in 0.3 s, and when that tween ends the callback adds the hammer
		// chip in the box's place.
		Tween.to(boxTopImage, 1, 0.3f)
				.target(boxTopImage.getX(), boxTopImage.getY() + 60).start(tweenManager).setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						addHammerChip();

					}
				});

		// After the same 0.3 s, the lid and the bottom fade out while the bottom also drops 20
		// units, leaving the hammer chip visible.
		Tween.to(boxTopImage, 5, 0.3f).target(0f).delay(0.3f)
				.start(tweenManager);
		Tween.to(boxBottom, 1, 0.3f)
				.target(boxBottom.getX(), boxBottom.getY() - 20).start(tweenManager);
		Tween.to(boxBottom, 5, 0.3f).target(0f).delay(0.3f)
				.start(tweenManager);
		// Restarts the endless glow fade on BaseScreen.tweenManager, replacing any earlier glow
		// tween.
		showGlow(true);

	}
}
