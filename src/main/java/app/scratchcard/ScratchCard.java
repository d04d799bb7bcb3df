/*
 * Builds one scratch card as a group of layered actors: a card face scaled by 1.2, a hidden sheen
 * animation, a sparkle effect, and a hidden overlay holding a chip and a prize amount. Callers
 * drive it through its public methods. playSheenAfter starts a sheen that reschedules itself 3
 * seconds after each run, and updatePrize shows the overlay with a new amount. reveal sweeps a
 * glow line across a second card face, while showStars and hideStars start and stop the sparkles.
 * Every other layer is positioned from cardFace, so the constructor creates it first.
 */
package app.scratchcard;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.lobby.BaseScreen;
import app.lobby.GamePlayScreen;
import app.core.GlobalData;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.ScrollClipGroup;
import analytics2.GameState;
import analytics2.NumberFormatter;

public class ScratchCard extends Group {

	Image cardFace;
	private  AnimatedImage sheenAnim = null;
	private 	SparkleEffect starBurst;
	private Skin skin;
	private Group scratchOverlay;
	private Image chipBackground;
	private Label prizeLabel;
	private Group prizeGroup;
	private Image prizeChip;
	private TextureAtlas atlas;
	private Image dullBackground;

	public ScratchCard(final Skin skin, final TextureAtlas atlas, int count) {
		super();

		this.skin = skin;
		this.atlas = atlas;
		createCardFace(count);
		createSheen();
		createStarBurst();
		createScratchLayer();
	}

	private void createCardFace(int count) {
		String cardName = "SC_card" + count;
		cardFace = new Image(skin.getDrawable(cardName));
		cardFace.setSize(178.20001f,112.200005f);
		cardFace.setTouchable(Touchable.disabled);
		// The face ends up 178.2 × 1.2 = 213.84 wide and 112.2 × 1.2 = 134.64 high. The group
		// takes that size, and its origin is the centre at (106.92, 67.32).
		cardFace.setSize(cardFace.getWidth() * 1.2f, cardFace.getHeight() * 1.2f);
		addActor(cardFace);

		setSize(cardFace.getWidth(), cardFace.getHeight());

		setOrigin(getWidth() / 2f, getHeight() / 2f);
	}

	private void createSheen() {
		sheenAnim = new AnimatedImage(new AnimatedDrawable("SC_card_sheen_anims", atlas.createSprites("SC_card_sheen_anim")));
		// Every frame plays in index order at 0.03 s each, and the sheen stays hidden until
		// playSheenAfter fires.
		sheenAnim.getDrawable().setFrames(GamePlayScreen.createIndexArray(sheenAnim.getDrawable().getFrameCount()), 0.03f);

		sheenAnim.setTouchable(Touchable.disabled);
		sheenAnim.setSize(205.26001f,126.060005f);
		// The sheen is centred on the card face: (106.92 − 102.63, 67.32 − 63.03) gives (4.29,
		// 4.29).
		sheenAnim.setPosition(cardFace.getX() + cardFace.getWidth() / 2 - sheenAnim.getWidth() / 2, cardFace.getY() + cardFace.getHeight() / 2 - sheenAnim.getHeight() / 2);
		addActor(sheenAnim);

		sheenAnim.setVisible(false);
	}

	/**
	 * This reads chipBackground, so createScratchLayer must have run first, which the constructor
	 * does before reveal can be called.
	 */
	private void createDullBackground() {
		dullBackground = new Image(skin.getDrawable("rb_day_item_dull_bg"));
		dullBackground.setSize(cardFace.getWidth() + 5, cardFace.getHeight());
		dullBackground.setPosition(cardFace.getX(), chipBackground.getY() + chipBackground.getHeight() / 2 - dullBackground.getHeight() / 2);
		dullBackground.setTouchable(Touchable.disabled);
		addActor(dullBackground);
	}

	private void createScratchLayer(){
		// The label starts with a formatted zero so that it has a measured size for the first
		// centring; updatePrize replaces the text later.
		String amount = GameState.formatCrLabel(NumberFormatter.formatCompact(0L, 2, 4));

		scratchOverlay = new Group();

		//Fully scratched overlay
		Image greyOverlay = new Image(skin.getDrawable("sc_fully_scratched"));
		greyOverlay.setSize(cardFace.getWidth(), cardFace.getHeight());
		greyOverlay.setPosition(cardFace.getX(), cardFace.getY());
		scratchOverlay.addActor(greyOverlay);

		//Chip background
		chipBackground = new Image(skin.getDrawable("sc_chip_bg"));
		chipBackground.setSize(145.20001f,52.800003f);
		chipBackground.setPosition(greyOverlay.getX() + greyOverlay.getWidth() / 2 - chipBackground.getWidth() / 2,
				greyOverlay.getY() + greyOverlay.getHeight() / 2 - chipBackground.getHeight() / 2);

		scratchOverlay.addActor(chipBackground);

		//Prize chip
		prizeGroup = new Group();
		prizeChip = new Image(skin.getDrawable("successful_chip"));
		prizeChip.setSize(26.400002f,26.400002f);
		prizeChip.setPosition(0, 0);
		prizeGroup.addActor(prizeChip);

		prizeLabel = new Label(amount, new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE));
		prizeLabel.setPosition(prizeChip.getWidth() + 10, prizeChip.getHeight() / 2 - prizeLabel.getHeight() / 2);
		prizeGroup.addActor(prizeLabel);

		prizeGroup.setSize(prizeChip.getWidth() + prizeLabel.getWidth(), prizeChip.getHeight());
		prizeGroup.setPosition(chipBackground.getX() + chipBackground.getWidth() / 2 - prizeGroup.getWidth() / 2,
				chipBackground.getY() + chipBackground.getHeight() / 2 - prizeGroup.getHeight() / 2);

		scratchOverlay.addActor(prizeGroup);

		scratchOverlay.setTouchable(Touchable.disabled);
		// The overlay stays hidden and ignores touches until updatePrize makes it visible.
		scratchOverlay.setVisible(false);
		addActor(scratchOverlay);
	}

	private void createStarBurst() {
		starBurst = new SparkleEffect(skin);
		starBurst.setTouchable(Touchable.disabled);
		addActor(starBurst);
		starBurst.setPosition(cardFace.getX() + cardFace.getWidth() / 2 - starBurst.getWidth() / 2, cardFace.getY() + cardFace.getHeight()/2 - starBurst.getHeight() / 2);
	}
	private void scheduleSheen(){
		playSheenAfter(3);
	}

	public void reveal(){

		createDullBackground();

		// The face is chosen by GlobalData's current card index, not by this card's count, and it
		// is scaled to the same size as cardFace.
		Image highlightcardFace = new Image(skin.getDrawable("SC_card"+GlobalData.getInstance().getCardIndex()));
		highlightcardFace.setSize(178.20001f,112.200005f);
		highlightcardFace.setSize(highlightcardFace.getWidth() * 1.2f, highlightcardFace.getHeight() * 1.2f);
		addActor(highlightcardFace);

		final ScrollClipGroup clipGroup=new ScrollClipGroup();
		clipGroup.setPrefSize(highlightcardFace.getWidth(), highlightcardFace.getHeight() );

		Group revealingGroup=new Group();
		// Group.addActor removes an actor from its previous parent, so this moves the face out of
		// the card and into revealingGroup.
		revealingGroup.addActor(highlightcardFace);
		revealingGroup.addActor(clipGroup);

		addActor(revealingGroup);

		final Image glowLine = new Image(skin.getDrawable("SC_revealing_glow_line"));
		glowLine.setSize(64.68f,112.200005f);
		glowLine.setHeight(glowLine.getHeight() * 1.2f);
		// The glow line starts 37 left of the face and is fully transparent through its color
		// alpha of 0.
		glowLine.setPosition(highlightcardFace.getX() - 37, 0);
		glowLine.setColor(1,1,1,0);
		addActor(glowLine);

		// Tween type 5 runs the line to 1 over 0.2 s. When it ends, clipGroup and glowLine move
		// for 0.6 s toward the face's right edge at 213.84, and the line stops 70% of its width
		// short, at 213.84 − 45.28 = 168.56. A second type-5 tween then takes the line back to 0
		// after a 0.4 s delay.
		Tween
				.to(glowLine, 5, 0.2f).target(1).setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {

						Tween.to(clipGroup, 1, 0.6f)
								.target(highlightcardFace.getX()+highlightcardFace.getWidth(),clipGroup.getY()).start(BaseScreen.tweenManager);

						Tween.to(glowLine, 1, 0.6f)
								.target(highlightcardFace.getX()+highlightcardFace.getWidth()-glowLine.getWidth()*0.7f,glowLine.getY()).start(BaseScreen.tweenManager);

						Tween.to(glowLine, 5, 0.2f).target(0).delay(0.4f).start(BaseScreen.tweenManager);
					}
				})
				.start(BaseScreen.tweenManager);

	}

	public void playSheenAfter(float delay){
		// A 0.2 s tween on a throwaway Image acts only as a timer, so the callback fires delay +
		// 0.2 s after this call.
		Tween
		.to(new Image(), 1, 0.2f)
				.delay(delay)
				.setCallbackTriggers(TweenCallback.END)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if(sheenAnim != null){
							sheenAnim.setVisible(true);
							sheenAnim.start();
							// On completion the sheen is hidden and scheduleSheen calls this
							// method again with a 3 s delay, so once started the sheen repeats
							// without end.
							sheenAnim.setListener(new AnimatedImage.CompletionListener() {
								@Override
								public void onComplete() {
									sheenAnim.setVisible(false);
									scheduleSheen();
								}
							});
						}
					}
				})
				.start(BaseScreen.tweenManager);
	}

	public void showStars(){
		starBurst.setVisible(true);
		starBurst.play();
	}

	public void hideStars(){
		starBurst.stop();
		starBurst.setVisible(false);
	}

	public void updatePrize(final long amount){
		if(scratchOverlay != null){
			scratchOverlay.setVisible(true);
		}

		//update text
		String amtTxt = GameState.formatCrLabel(NumberFormatter.formatCompact(amount, 2, 4));
		prizeLabel.setText(amtTxt);
		// pack resizes the label to fit the new text, so the group's width and the centring below
		// use the new width. The group is then placed 5 left of centre on the chip background.
		prizeLabel.pack();
		prizeGroup.setSize(prizeChip.getWidth() + prizeLabel.getWidth(), prizeChip.getHeight());
		prizeGroup.setPosition(chipBackground.getX() + chipBackground.getWidth() / 2 - (prizeGroup.getWidth() / 2 + 5),
				chipBackground.getY() + chipBackground.getHeight() / 2 - prizeGroup.getHeight() / 2);

	}

	/**
	 * Only the base card face changes, through its alpha of 1 or 0; the other layers keep their
	 * state.
	 */
	public void setCardRevealed(boolean isRevealed){
		if(isRevealed){
			cardFace.setColor(1,1,1,1);
		}
		else{
			cardFace.setColor(1,1,1,0);
		}
	}
}
