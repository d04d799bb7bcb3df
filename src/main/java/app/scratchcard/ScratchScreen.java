/*
 * Runs a three-card scratch popup. An intro deals, shuffles and blurs a set of throwaway cards,
 * then swaps in three clickable cards and asks the player to pick one. Picking a card scales it
 * up, lays a ScratchCardView over it and schedules that view's auto reveal. showResult then plays
 * the win animation, shows the missed prizes on the other two cards and closes the popup after
 * fixed timers. Almost every step is chained through Universal Tween Engine END callbacks on
 * BaseScreen.tweenManager, so callback order, not call order, drives the flow. Fields such as
 * selectedIndex, startTime and the hand timeline are written in one callback and read in later
 * ones.
 */
package app.scratchcard;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.PreferenceStore;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ScratchCardDetail;
import app.message.ScratchCardWinningPopUp;
import app.message.ScratchCompleteRequest;
import app.messaging.MessageHandler;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.ui.BasePopup;
import app.ui.TextLabel;

/**
 * The content holds two sets of three ScratchCard actors. cards exists only for the
 * deal-and-shuffle intro and is later removed; cardButtons holds the clickable cards that stay.
 * The two sets are laid out at different spacings, so the intro tweens move the intro cards onto
 * the cardButtons positions before swapping them.
 */
public class ScratchScreen extends BasePopup {
    /**
     * Layout code hard-codes three cards: index 0 and index 2 get the side offsets, and blurLines
     * is read at indexes 0 to 5 (two lines per card). Changing this count needs all of those
     * places changed too.
     */
    private int cardCount = 3;
    /**
     * Intro-only cards; restoreCards removes them from their parent once they land on the
     * cardButtons positions.
     */
    private Array<ScratchCard> cards = new Array<ScratchCard>();
    /**
     * Filled by animateBlurLines with one blur image per intro card, in card order.
     */
    private Array<Image> blurCards = new Array<Image>();
    /**
     * Two lines per card in card order: indexes 0-1 belong to card 0, 2-3 to card 1 and 4-5 to
     * card 2.
     */
    private Array<Image> blurLines = new Array<Image>();
    /**
     * Receives the starting x of every card built by initCardsAndImage and then by
     * initCardSprites, so it ends up with six entries, clickable cards first.
     */
    private Array<Float> cardStartX = new Array<Float>();
    private TextureAtlas atlas = null;
    private ScratchCardWinningPopUp cardData = null;

    /**
     * The clickable cards, named scratchCardImage0 to scratchCardImage2; the click listener turns
     * that trailing digit back into selectedIndex.
     */
    private Array<Actor> cardButtons = new Array<Actor>();
    /**
     * Created hidden in initCardsAndImage and shown over the chosen card only when its selection
     * tween ends.
     */
    private ScratchCardView scratchOverlay = null;
    private Group chooseCardGroup = null;
    private Group scratchThisGroup = null;
    private Group getUptoGroup = null;
    /**
     * Guards showScratchThis, so its endlessly repeating tweens are started at most once.
     */
    boolean scratchHintShown = false;
    private Group youHaveGotGroup = null;
    /**
     * Set when the overlay appears over the chosen card; showResult measures the scratch duration
     * from it.
     */
    private long startTime;
    /**
     * Index into cardButtons of the chosen card. It stays 0 until a card is picked, so
     * hideSelectedCard or showYouHaveGot called before a pick act on card 0.
     */
    private int selectedIndex;
    private Image selectedCardImage;
    private Group handGroup;
    /**
     * Rebuilt on every initHand call, because hideHand kills it and a killed timeline is not
     * started again here.
     */
    Timeline handSequence;

    /**
     * Order matters here. initBackground sizes content, which every later layout reads.
     * initCardsAndImage must create cardButtons before animateCardsIn, because the intro tweens
     * target their positions. initHand must run before any hideHand call, such as the one in the
     * click listener.
     */
    public ScratchScreen(Skin skin, TextureAtlas atlas, ScratchCardWinningPopUp cardData) {
        super(skin);
        this.atlas = atlas;
        this.cardData = cardData;
        logSawScreen();
        initBackground();
        initHeader();
        initChooseCardGroup();
        initScratchGroups();
        initCardsAndImage();
        initCardSprites();
        animateCardsIn();
        initWinAnimation();
        initYouHaveGot();
        initHand();
        // Counts how many times this screen has been built. maybeShowHand reads the count after
        // this increment, so the hint hand shows while the count is 1 or 2, that is, on the first
        // two showings.
        if(PreferenceStore.hasKeySameName("scNujShownCount")){
            int shownCount = PreferenceStore.getIntSameKey("scNujShownCount");
            PreferenceStore.setIntSameKey("scNujShownCount", shownCount+1);
        } else{
            PreferenceStore.setIntSameKey("scNujShownCount", 1);
        }

    }

    /**
     * Hidden until showResult starts it; onCardSelected positions it over the chosen card first.
     */
    private AnimatedImage winAnimation;

    /**
     * Builds the hidden overlay and the three hidden clickable cards at their final positions. The
     * middle card is centred and the side cards sit one card width plus 35 to either side. For a
     * card 200 wide in the 839.52-wide content, x comes out as 84.76, 319.76 and 554.76.
     */
    private void initCardsAndImage() {
        // The chips-won amount is cast to long, dropping any fraction, before the overlay gets it
        // along with the auto scratch time.
        scratchOverlay = new ScratchCardView(skin, (long) cardData.getChipsWon(), cardData.getAutoScratchTime());
        content.addActor(scratchOverlay);
        scratchOverlay.setPosition(0, 0);
        scratchOverlay.setVisible(false);

        int index = GlobalData.getInstance().getCardIndex();
        for (int i = 0; i < cardCount; ++i) {
            Actor card = new ScratchCard(skin, atlas, index);
            card.setName("scratchCardImage" + i);
            content.addActor(card);
            float x = content.getWidth() / 2 - card.getWidth() / 2;
            if (i == 0) {
                x -= card.getWidth() + 35f;
            } else if (i == 2) {
                x += card.getWidth() + 35f;
            }
            // All three cards share one y: 0.85 card heights below the content's vertical middle.
            card.setPosition(x, content.getHeight() / 2 - card.getHeight() * 0.85f);
            cardStartX.add(card.getX());
            card.setVisible(false);
            cardButtons.add(card);
        }


        // Static image of the chosen card design, placed over the chosen card in onCardSelected.
        // It is untouchable, so it never takes clicks meant for the cards or the overlay.
        selectedCardImage = new Image(skin.getDrawable("SC_card" + GlobalData.getInstance().getCardIndex()));
        selectedCardImage.setSize(282.48f, 178.20001f);
        content.addActor(selectedCardImage);
        selectedCardImage.setTouchable(Touchable.disabled);
        selectedCardImage.setVisible(false);
    }

    /**
     * Must run before any other layout. sizeContent makes content match the 839.52 by 461.34
     * background, and every later position is derived from content's width and height.
     */
    private void initBackground() {
        Image image = new Image(skin.getDrawable("big_popup_bg"));
        image.setSize(839.52f, 461.34003f);
        content.addActor(image);
        this.sizeContent(image.getWidth(), image.getHeight());
    }

    /**
     * Prompt shown once the intro ends. It starts hidden, and its left edge, not its centre, sits
     * at the content's horizontal middle, 67 percent of the way up.
     */
    private void initChooseCardGroup() {
        chooseCardGroup = new Group();
        TextLabel chooseCardText = new TextLabel();
        chooseCardText.setText("@###sc_choose_card");
        chooseCardGroup.addActor(chooseCardText);
        chooseCardGroup.setSize(chooseCardText.getWidth(), chooseCardText.getHeight());
        chooseCardGroup.setPosition(content.getWidth() / 2, content.getHeight() * 0.67f);
        content.addActor(chooseCardGroup);
        // A 0.001-second tween sets the label's type-5 value to 0.5 almost at once, before the
        // group is first shown.
        Tween.to(chooseCardText, 5, 0.001f).target(0.5f).start(BaseScreen.tweenManager);
        chooseCardGroup.setVisible(false);
    }

    /**
     * One listener instance is shared by all clickable cards, so removeCardListeners can detach it
     * by identity. It reads the target's name first. It then removes the listener from every card,
     * so a second click cannot start another selection while this one animates. It hides the hint
     * hand before starting the selection animation.
     */
    ClickListener cardClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Relies on the event target being the card actor itself, since onCardSelected parses
            // the last character of this name.
            String name = event.getTarget().getName();
            removeCardListeners();
            hideHand();
            onCardSelected(name, event.getTarget());
            selectedCardImage.setVisible(false);

            //log
            if (GlobalData.getInstance().getScratchCardData() != null) {
                // The stored card index is 1-based while the details list is 0-based, hence the
                // minus one: index 1 reads the first entry.
                ScratchCardDetail scardData = (ScratchCardDetail) GlobalData.getInstance().getScratchCardData().getScratchCardDetails().get(GlobalData.getInstance().getCardIndex() - 1);
                Map<String, String> eventlist = new HashMap<String, String>();
                Map<String, String> map = new HashMap<String, String>();
                map.put("st1", "" + scardData.getSkusid());

                map.put("st3", "" + GlobalData.getInstance().getCardIndex());
                map.put("n", "ClickedScratchCard");
                TrackingUtility.sendMap(map);
            }
        }
    };
    /**
     * Set true when the result celebration starts and false again when the other cards are
     * revealed.
     */
    boolean finished = false;

    /**
     * Only called from showChooseCardGroup, so the cards accept clicks only after the intro has
     * finished.
     */
    private void addCardListeners() {
        for (int i = 0; i < cardButtons.size; i++) {
            ScratchCard card = (ScratchCard) cardButtons.get(i);
            card.addListener(cardClickListener);
        }
    }

    /**
     * Centres the header horizontally, with its bottom 1.75 label heights below the content top,
     * raised 7 units.
     */
    private void initHeader() {
        TextLabel text = new TextLabel();
        text.setSize(178.20001F, 40.920002F);
        text.setPosition((content.getWidth() - text.getWidth()) / 2, content.getHeight() - text.getHeight() * 1.75f + 7f);
        text.setTag("Roboto-Medium_0.ttf");
        text.setTextColor("#620502");
        text.setShadow("#e1cc10", 1f, 3f, 2f);
        text.setFontSize(80);
        text.setText("@###sc_header");
        content.addActor(text);
    }

    private void initWinAnimation() {
        winAnimation = new AnimatedImage(new AnimatedDrawable("SC_win_anim_anim", atlas.createSprites("SC_win_anim")));
        // Frames play in index order, 0.07 s each; the completion listener below hides the
        // animation after its last frame.
        winAnimation.getDrawable().setFrames(GamePlayScreen.createIndexArray(winAnimation.getDrawable().getFrameCount()), 0.07f);
        winAnimation.setTouchable(Touchable.disabled);
        winAnimation.setListener(new AnimatedImage.CompletionListener() {
            @Override
            public void onComplete() {
                winAnimation.setVisible(false);
            }
        });
        winAnimation.setSize(229.68001F, 232.32F);
        content.addActor(winAnimation);
        winAnimation.setVisible(false);
    }

    /**
     * Builds two hidden hint groups. The scratch prompt sits at the same spot as the choose
     * prompt, which it replaces. The bottom line combines text, a chip icon and the
     * compact-formatted maximum prize.
     */
    private void initScratchGroups() {
        scratchThisGroup = new Group();
        TextLabel chooseCardText = new TextLabel();
        chooseCardText.setText("@###sc_scratch_this");
        scratchThisGroup.addActor(chooseCardText);
        scratchThisGroup.setSize(chooseCardText.getWidth(), chooseCardText.getHeight());
        scratchThisGroup.setPosition(content.getWidth() / 2, content.getHeight() * 0.67f);
        content.addActor(scratchThisGroup);
        // Same near-instant type-5 setup as the choose prompt.
        Tween.to(chooseCardText, 5, 0.001f).target(0.5f).start(BaseScreen.tweenManager);
        scratchThisGroup.setVisible(false);

        getUptoGroup = new Group();
        TextLabel getuptoText = new TextLabel();
        getuptoText.setText("@###sc_get_upto");
        getUptoGroup.addActor(getuptoText);
        getUptoGroup.setSize(getuptoText.getWidth(), chooseCardText.getHeight());
        getUptoGroup.setPosition(content.getWidth() / 2, content.getHeight() * 0.67f);
        content.addActor(scratchThisGroup);

        Image chip = new Image(skin.getDrawable("successful_chip"));
        chip.setSize(33f, 33f);
        // The chip's x leaves a gap of its own width plus 50 after the text, 83 units in all,
        // since the chip is 33 wide.
        chip.setX(getuptoText.getX() + getuptoText.getWidth() + chip.getWidth() + 50);
        getUptoGroup.addActor(chip);

        // Aligns the text with the chip's vertical middle, dropped by a quarter of the text
        // height.
        getuptoText.setY(chip.getY() + chip.getHeight() / 2 - getuptoText.getHeight() * 0.25f);
        // The maximum prize is compacted by NumberFormatter, passed through
        // GameState.formatCrLabel and drawn in the gold font's colour fcd401.
        Label chipsLabel = new Label(GameState.formatCrLabel(NumberFormatter.formatCompact(cardData.getMaxChips(), 2, 4)), new Label.LabelStyle(GamePlayScreen.goldTexture.getFont(), Color.valueOf("fcd401")));
        chipsLabel.setX(chip.getX() + chip.getWidth() + 5);
        getUptoGroup.addActor(chipsLabel);

        chipsLabel.setY(chip.getY() + chip.getHeight() / 2 - chipsLabel.getHeight() * 0.48f);

        getUptoGroup.setVisible(false);


        // The size is set from the summed child widths only after all three children exist. The
        // earlier position is replaced here: the group sits 40 up, shifted left of centre by 55
        // percent of its width. A 300-wide group gets x = 419.76 - 165 = 254.76.
        getUptoGroup.setSize(getuptoText.getWidth() + chip.getWidth() + chipsLabel.getWidth(), chip.getHeight() + 40f);
        float x = content.getWidth() / 2 - getUptoGroup.getWidth() * 0.55f;
        getUptoGroup.setPosition(x, 40f);
        content.addActor(getUptoGroup);
    }

    /**
     * Builds a fresh hint hand and its looping timeline. Each call adds a new handGroup to the
     * popup itself, outside content, and replaces the handGroup and handSequence fields. Only
     * showHand starts the timeline.
     */
    private void initHand() {
        handGroup = new Group();
        handSequence = Timeline.createSequence();
        Image hand = new Image(skin.getDrawable("SC_hand"));
        hand.setSize(94.380005f, 97.68f);
        hand.setPosition(20, 10);
        hand.setOrigin(hand.getWidth() / 2, hand.getHeight() / 2);

        // Starts fully transparent, so the hand stays invisible until the timeline fades it in.
        hand.setColor(1, 1, 1, 0);
        handGroup.addActor(hand);

        this.addActor(handGroup);
        handGroup.setTouchable(Touchable.disabled);

        // The first step has zero duration: the hand jumps 80 right and 80 down, with type-3 value
        // 1.6 and type-5 value 0.
        Timeline seq1 = Timeline.createParallel();
        seq1.push(Tween.to(hand, 5, 0).target(0f)).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
            }
        });
        seq1.push(Tween.to(hand, 1, 0).target(hand.getX() + 80, hand.getY() - 80));
        seq1.push(Tween.to(hand, 3, 0).target(1.6f, 1.6f));

        // Over 0.4 s the hand returns to its start spot, with its type-3 and type-5 values back at
        // 1.
        Timeline seq2 = Timeline.createParallel();
        seq2.push(Tween.to(hand, 5, 0.4f).target(1f));
        seq2.push(Tween.to(hand, 1, 0.4f).target(hand.getX(), hand.getY()));
        seq2.push(Tween.to(hand, 3, 0.4f).target(1.0f, 1.0f));

        // Steps three to seven zigzag the hand over 0.6 s each. Targets are computed now from the
        // start position (20, 10), not from where the hand will be, so the path is fixed: (105,
        // 55), (40, -20), (125, 45), (70, -65), (140, -10). Rotation targets are the build-time
        // rotation minus 25, back, minus 25, back, then minus 35.
        Timeline seq3 = Timeline.createParallel();
        seq3.push(Tween.to(hand, 1, 0.6f).target(hand.getX() + 85, hand.getY() + 45));
        seq3.push(Tween.to(hand, 4, 0.6f).target(hand.getRotation() - 25f));

        Timeline seq4 = Timeline.createParallel();
        seq4.push(Tween.to(hand, 1, 0.6f).target(hand.getX() + 20, hand.getY() - 30));
        seq4.push(Tween.to(hand, 4, 0.6f).target(hand.getRotation()));

        Timeline seq5 = Timeline.createParallel();
        seq5.push(Tween.to(hand, 1, 0.6f).target(hand.getX() + 105, hand.getY() + 35));
        seq5.push(Tween.to(hand, 4, 0.6f).target(hand.getRotation() - 25f));

        Timeline seq6 = Timeline.createParallel();
        seq6.push(Tween.to(hand, 1, 0.6f).target(hand.getX() + 50, hand.getY() - 75));
        seq6.push(Tween.to(hand, 4, 0.6f).target(hand.getRotation()));

        Timeline seq7 = Timeline.createParallel();
        seq7.push(Tween.to(hand, 1, 0.6f).target(hand.getX() + 120, hand.getY() - 20));
        seq7.push(Tween.to(hand, 4, 0.6f).target(hand.getRotation() - 35f));

        handSequence.push(seq1);

        handSequence.push(seq2);
        handSequence.push(seq3.delay(0.2f));
        handSequence.push(seq4);
        handSequence.push(seq5);
        handSequence.push(seq6);
        handSequence.push(seq7);

        // After a 0.3 s pause, takes the type-5 value back to 0 over 0.3 s.
        handSequence.push(Tween.to(hand, 5, 0.3f).target(0).delay(0.3f));

        // Repeats forever, with a 1-second pause between rounds. One round lasts 4.2 s: 0.4, then
        // 0.2 delay plus five 0.6-second steps, then 0.3 plus 0.3. Only kill, in hideHand or
        // close, stops it.
        handSequence.repeat(-1, 1.0f);

    }

    /**
     * Result prompt, built hidden at the shared prompt spot; showYouHaveGot moves it above the
     * chosen card.
     */
    private void initYouHaveGot() {
        youHaveGotGroup = new Group();
        TextLabel youHaveGotText = new TextLabel();
        youHaveGotText.setText("@###sc_you_have_got");
        youHaveGotGroup.addActor(youHaveGotText);
        youHaveGotGroup.setSize(youHaveGotText.getWidth(), youHaveGotText.getHeight());
        youHaveGotGroup.setPosition(content.getWidth() / 2, content.getHeight() * 0.67f);
        content.addActor(youHaveGotGroup);
        Tween.to(youHaveGotText, 5, 0.001f).target(0.5f).start(BaseScreen.tweenManager);
        youHaveGotGroup.setVisible(false);
    }

    /**
     * Runs after the settle tween, just before the blur effect. It hides the intro cards and
     * resets their scale so they look normal when dismissCards shows them again. It also nudges
     * card 0 43 right and card 2 25 left; animateBlurLines reads x after these nudges.
     */
    private void shuffleCards() {
        for (int i = 0; i < cards.size; ++i) {
            cards.get(i).setVisible(false);
            cards.get(i).setScale(1, 1);

        }
        cards.get(0).setX(cards.get(0).getX() + 43f);
        cards.get(2).setX(cards.get(2).getX() - 25f);

        GameHelper.playSound("card_shuffle");
    }


    /**
     * Animates the choice. Every card loses its stars. The chosen card is tweened over 0.5 s
     * toward type-3 (1.26, 1.23) and type-5 1; the others go toward 0.8 and 0.7. Each tween is
     * started on the manager directly, and the END callbacks then set up the scratch state.
     */
    private void onCardSelected(String name, final Actor target) {
        if (scratchOverlay != null) scratchOverlay.setVisible(false);
        Timeline sequence1 = Timeline.createParallel();
        // the card index is the last character of the card's name
        selectedIndex = Integer.parseInt(name.substring(name.length() - 1, name.length()));

        for (int i = 0; i < cardButtons.size; ++i) {
            final ScratchCard card = (ScratchCard) cardButtons.get(i);
            card.hideStars();

            if (selectedIndex == i) {
                sequence1.push(Tween.to(cardButtons.get(selectedIndex), 3, 0.5f).target(1.26f, 1.23f).start(BaseScreen.tweenManager));
                sequence1.push(Tween.to(cardButtons.get(selectedIndex), 5, 0.5f).target(1).start(BaseScreen.tweenManager).setCallbackTriggers(TweenCallback.END)
                        .setCallback(new TweenCallback() {

                            @Override
                            public void onEvent(int type, BaseTween<?> event) {
                                // Runs when the chosen card's 0.5 s tween ends. The card is hidden
                                // and replaced by the overlay, offset 31 left and 19 down from the
                                // card. selectedCardImage is also placed there, at the card's
                                // stage coordinates less 12.5 and 18.
                                cardButtons.get(selectedIndex).setVisible(false);
                                showScratchThis();
                                Vector2 pos = ((ScratchCard) cardButtons.get(selectedIndex)).localToStageCoordinates(new Vector2(0, 0));
                                if (scratchOverlay != null) {
                                    scratchOverlay.setVisible(true);
                                    scratchOverlay.setPosition(cardButtons.get(selectedIndex).getX()-31, cardButtons.get(selectedIndex).getY()-19);

                                    // Disabling touch keeps the hidden card from being picked
                                    // again.
                                    cardButtons.get(selectedIndex).setTouchable(Touchable.disabled);
                                    chooseCardGroup.setVisible(false);
                                    selectedCardImage.setPosition(pos.x - 12.5f, pos.y - 18);
                                    selectedCardImage.setVisible(true);
                                    // Centres the win animation on the card vertically.
                                    // Horizontally it shifts left by 45 percent of its width
                                    // rather than half.
                                    winAnimation.setPosition((cardButtons.get(selectedIndex).getX() + cardButtons.get(selectedIndex).getWidth() / 2) - winAnimation.getWidth() * 0.45f, (cardButtons.get(selectedIndex).getY() + cardButtons.get(selectedIndex).getHeight() / 2) - winAnimation.getHeight() / 2);
                                    // The auto reveal, the hint hand and the timer start only now,
                                    // once the overlay is in place; showResult measures duration
                                    // from startTime.
                                    scratchOverlay.scheduleAutoReveal();
                                    maybeShowHand();
                                    startTime = System.currentTimeMillis();
                                }
                            }
                        }));

            } else {
                // Unchosen cards are shown again. When their tween ends they get the shared
                // listener back and become touchable.
                cardButtons.get(i).setVisible(true);
                sequence1.push(Tween.to(cardButtons.get(i), 3, 0.5f).target(0.8f, 0.8f).start(BaseScreen.tweenManager));
                sequence1.push(Tween.to(cardButtons.get(i), 5, 0.5f).target(0.7f).start(BaseScreen.tweenManager).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> event) {
                        card.addListener(cardClickListener);
                        card.setTouchable(Touchable.enabled);
                    }
                }));
            }
        }
    }

    /**
     * Called from the END callback of every dismiss tween, so it runs once per intro card.
     * Removing an actor that has no parent does nothing in libGDX, so repeat calls only re-show
     * the clickable cards and their stars. The loop indexes cardButtons by the size of cards, so
     * both arrays must stay the same length.
     */
    private void restoreCards() {
        for (int i = 0; i < cards.size; ++i) {
            if (cards.get(i) != null) {
                cards.get(i).remove();
            }
            cardButtons.get(i).setVisible(true);
            ((ScratchCard) cardButtons.get(i)).showStars();
        }
    }

    /**
     * Builds the intro cards overlapping by half a width instead of spread out; for a 200-wide
     * card x is 219.76, 319.76 and 419.76. They are added after cardButtons, so they draw on top
     * of them during the intro.
     */
    private void initCardSprites() {
        int index = GlobalData.getInstance().getCardIndex();
        for (int i = 0; i < cardCount; ++i) {
            Actor card = new ScratchCard(skin, atlas, index);
            card.setName("scratchCardImage" + i);
            content.addActor(card);
            float x = content.getWidth() / 2 - card.getWidth() / 2;
            if (i == 0) {
                x -= card.getWidth() / 2;
            } else if (i == 2) {
                x += card.getWidth() / 2;
            }
            card.setPosition(x, content.getHeight() / 2 - card.getHeight() * 0.85f);
            cardStartX.add(card.getX());
            // Type-3 value 0 is the starting point that animateCardsIn tweens up from.
            card.setScale(0, 0);
            cards.add((ScratchCard) card);
        }

    }

    /**
     * Sends a SawScratchScreen tracking event with the sku id of the current card's detail entry.
     * Nothing is sent when no scratch card data is loaded.
     */
    private void logSawScreen() {
        if (GlobalData.getInstance().getScratchCardData() != null) {
            ScratchCardDetail scardData = (ScratchCardDetail) GlobalData.getInstance().getScratchCardData().getScratchCardDetails().get(GlobalData.getInstance().getCardIndex() - 1);
            Map<String, String> eventlist = new HashMap<String, String>();
            Map<String, String> map = new HashMap<String, String>();
            map.put("st1", "" + scardData.getSkusid());
            map.put("n", "SawScratchScreen");
            TrackingUtility.sendMap(map);
        }
    }

    /**
     * Final step of the intro: shows the choose prompt with an endlessly repeating 0.5 s tween,
     * which close must kill.
     */
    private void showChooseCardGroup() {
        chooseCardGroup.setVisible(true);
        Tween.to(chooseCardGroup, 5, 0.5f).target(0.5f).delay(0.1f).repeat(-1, 0).start(BaseScreen.tweenManager);
        // A 1-second tween on a throwaway Image serves only as a timer. Its END starts each intro
        // card's sheen 0.3 s apart: at 0, 0.3 and 0.6 s.
        Tween.to(new Image(), 1, 1.0f).setCallbackTriggers(TweenCallback.END).setCallback(
                new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> event) {
                        for (int index = 0; index < cards.size; index++) {
                            cards.get(index).playSheenAfter(index * 0.3f);
                        }
                    }
                }).start(BaseScreen.tweenManager);


        // Listeners attach at once, so clicks work before the sheen timer fires.
        addCardListeners();
    }

    /**
     * Both tweens below repeat forever, so the guard keeps them from stacking; close kills them by
     * target.
     */
    private void showScratchThis() {
        if (scratchHintShown) return;
        scratchHintShown = true;
        scratchThisGroup.setVisible(true);
        getUptoGroup.setVisible(true);
        Tween.to(scratchThisGroup, 3, 0.5f).target(0.9f, 0.9f).repeat(-1, 0).start(BaseScreen.tweenManager);
        Tween.to(scratchThisGroup, 5, 0.5f).target(0.4f).delay(0.1f).repeat(-1, 0).start(BaseScreen.tweenManager);
    }

    /**
     * Replaces the scratch prompt with the result prompt. Its right edge goes at the chosen card's
     * horizontal centre and its bottom 40 above the card's top. A card at x 319.76, 200 wide, with
     * a 150-wide group gives x = 269.76.
     */
    private void showYouHaveGot() {
        youHaveGotGroup.setVisible(true);
        float x = cardButtons.get(selectedIndex).getX() + cardButtons.get(selectedIndex).getWidth() / 2 - youHaveGotGroup.getWidth();
        float y = cardButtons.get(selectedIndex).getY() + cardButtons.get(selectedIndex).getHeight() + 40;
        youHaveGotGroup.setPosition(x, y);
        scratchThisGroup.setVisible(false);
        Tween.to(youHaveGotGroup, 3, 0.5f).target(0.9f, 0.9f).repeat(-1, 0).start(BaseScreen.tweenManager);
        Tween.to(youHaveGotGroup, 5, 0.5f).target(0.4f).delay(0.1f).repeat(-1, 0).start(BaseScreen.tweenManager);
    }

    /**
     * Removes only cardClickListener, matched by identity.
     */
    private void removeCardListeners() {
        for (int i = 0; i < cardButtons.size; i++) {
            ScratchCard card = (ScratchCard) cardButtons.get(i);
            card.removeListener(cardClickListener);
        }
    }

    /**
     * Shows the prizes the player missed on the two unchosen cards, then closes the popup 4 s
     * later.
     */
    private void revealOtherCards() {
        long values = 0;
        for (int index = 0; index < cards.size; index++) {
            if (index != selectedIndex) {
                ScratchCard card = (ScratchCard) cardButtons.get(index);
                // The card is marked unrevealed and its colour reset to white before reveal runs.
                card.setCardRevealed(false);
                cardButtons.get(index).setColor(Color.WHITE);
                card.reveal();
                // values starts at 0, so the first unchosen card in index order gets the second
                // missed amount. If that amount is above 0, the next card gets the first missed
                // amount. With card 1 chosen, card 0 shows the second amount and card 2 the first.
                // If the second missed amount is 0, both cards show it.
                values = values > 0 ? (long) cardData.getFirstChipsMissed() : (long) cardData.getSecondChipsMissed();
                card.updatePrize(values);
            }

        }

        // A 4-second tween on a throwaway Image acts as a timer whose END closes the popup.
        Tween.to(new Image(), 1, 4.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> event) {
                close();
            }
        }).start(BaseScreen.tweenManager);
    }

    /**
     * Shows the intro cards again and slides each over 0.2 s onto its clickable card's position.
     * Each tween's END calls restoreCards, and the END of the whole parallel timeline moves on to
     * showChooseCardGroup.
     */
    private void dismissCards() {
        Timeline cardSequence = Timeline.createParallel();
        // This local takes the size of cards and hides the field of the same name.
        int cardCount = cards.size;
        for (int index = 0; index < cardCount; index++) {
            cards.get(index).setVisible(true);
            final int finalIndex = index;
            Tween tweener = Tween.to(cards.get(index), 1, 0.2f).target(cardButtons.get(finalIndex).getX(), cardButtons.get(finalIndex).getY()).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> event) {
                    restoreCards();

                }
            });
            cardSequence.push(tweener);
        }
        // The callback is set on the parallel timeline after start, so it fires once, when the
        // slowest dismiss tween ends.
        cardSequence.start(BaseScreen.tweenManager).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> event) {
                showChooseCardGroup();
            }
        });

    }

    /**
     * Fakes a fast shuffle. A blur image goes 55 left of each intro card, with two blur lines on
     * it. In two 0.15 s legs, the outer blur images swap x and swap back, while the middle one's
     * type-3 value dips to (1, 0.9) and returns. The end of the second leg hides the blur images
     * and calls dismissCards, the only link from the intro to card selection.
     */
    private void animateBlurLines() {

        int index = GlobalData.getInstance().getCardIndex();
        Array<Float> lineX = new Array<Float>();
        for (int i = 0; i < cardCount; ++i) {
            Image blurImage = new Image(skin.getDrawable("SC_blur_card" + index));
            blurImage.setSize(345.18002f, 130.68001F);
            blurImage.setOrigin(blurImage.getWidth() / 2, blurImage.getHeight() / 2);
            content.addActor(blurImage);
            float y = cards.get(i).getY();
            blurImage.setPosition(cards.get(i).getX() - 55, y);
            blurCards.add(blurImage);
            lineX.add(blurImage.getX());

            // The fixed per-card offsets below are relative to that card's blur image; lineX keeps
            // each blur image's starting x for the swap targets.
            for (int mi = 0; mi < 2; mi++) {
                float x = blurCards.get(i).getX();
                y = blurCards.get(i).getY();
                if (i == 0) {
                    if (mi == 0) {
                        x = blurCards.get(i).getX() + 30;
                        y = blurCards.get(i).getY() - 5;
                    } else {
                        x = blurCards.get(i).getX() + 30;
                        y = blurCards.get(i).getY() + 50;
                    }
                } else if (i == 1) {
                    if (mi == 0) {
                        x = blurCards.get(i).getX() + 30;
                        y = blurCards.get(i).getY() + 20;
                    } else {
                        x = blurCards.get(i).getX() + 30;
                        y = blurCards.get(i).getY() + 120;
                    }
                } else if (i == 2) {
                    if (mi == 0) {
                        x = blurCards.get(i).getX() + 50;
                        y = blurCards.get(i).getY() + 50;
                    } else {
                        x = blurCards.get(i).getX() + 50;
                        y = blurCards.get(i).getY() + 90;
                    }
                }
                Image blurLine = new Image(skin.getDrawable("SC_blur_line"));
                blurLine.setSize(183.48001F, 11.88F);
                blurLine.setOrigin(blurLine.getWidth() / 2, blurLine.getHeight() / 2);
                blurLine.setPosition(x, y);
                content.addActor(blurLine);
                blurLines.add(blurLine);
            }

        }
        // Each leg's END callback starts the next. push returns the timeline, so the callback is
        // set on the whole parallel timeline rather than on its last tween.
        Timeline sequence = Timeline.createParallel();

        sequence.push(Tween.to(blurCards.get(0), 1, 0.15f).target(lineX.get(2), blurCards.get(0).getY()));
        sequence.push(Tween.to(blurCards.get(1), 3, 0.15f).target(1f, 0.9f));
        // First leg ends here; the callback runs the return leg, whose END hands over to
        // dismissCards.
        sequence.push(Tween.to(blurCards.get(2), 1, 0.15f).target(lineX.get(0), blurCards.get(2).getY())).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> event) {
                Timeline sequence1 = Timeline.createParallel();

                sequence1.push(Tween.to(blurCards.get(0), 1, 0.15f).target(lineX.get(0), blurCards.get(0).getY()));
                sequence1.push(Tween.to(blurCards.get(1), 3, 0.15f).target(1f, 1f));
                sequence1.push(Tween.to(blurCards.get(2), 1, 0.15f).target(lineX.get(2), blurCards.get(2).getY())).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> event) {
                        blurCards.get(0).setVisible(false);
                        blurCards.get(1).setVisible(false);
                        blurCards.get(2).setVisible(false);
                        dismissCards();

                    }
                });
                sequence1.start(BaseScreen.tweenManager);


            }
        });

        sequence.start(BaseScreen.tweenManager);
        // The line timeline runs alongside the image legs with the same 0.15 s steps. It only
        // hides the lines at the end and does not gate dismissCards.
        Timeline sequence2 = Timeline.createParallel();
        sequence2.push(Tween.to(blurLines.get(0), 1, 0.15f).target(lineX.get(2) + 100, blurLines.get(0).getY()));
        sequence2.push(Tween.to(blurLines.get(1), 1, 0.15f).target(lineX.get(1), blurLines.get(1).getY()));
        sequence2.push(Tween.to(blurLines.get(2), 1, 0.15f).target(lineX.get(2), blurLines.get(2).getY()));
        sequence2.push(Tween.to(blurLines.get(3), 1, 0.15f).target(lineX.get(0) - 50, blurLines.get(3).getY()));
        sequence2.push(Tween.to(blurLines.get(4), 1, 0.15f).target(lineX.get(0), blurLines.get(4).getY()));

        sequence2.push(Tween.to(blurLines.get(5), 1, 0.15f).target(lineX.get(1), blurLines.get(5).getY())).setCallbackTriggers(TweenCallback.END).setCallback(
                new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> event) {
                        Timeline sequence2 = Timeline.createParallel();


                        sequence2.push(Tween.to(blurLines.get(0), 1, 0.15f).target(lineX.get(0), blurLines.get(0).getY()));
                        sequence2.push(Tween.to(blurLines.get(1), 1, 0.15f).target(lineX.get(1), blurLines.get(1).getY()));
                        sequence2.push(Tween.to(blurLines.get(2), 1, 0.15f).target(lineX.get(0), blurLines.get(2).getY()));


                        sequence2.push(Tween.to(blurLines.get(3), 1, 0.15f).target(lineX.get(2), blurLines.get(3).getY()));
                        sequence2.push(Tween.to(blurLines.get(4), 1, 0.15f).target(lineX.get(2) + 100, blurLines.get(4).getY()));

                        sequence2.push(Tween.to(blurLines.get(5), 1, 0.15f).target(lineX.get(1), blurLines.get(5).getY())).setCallbackTriggers(TweenCallback.END).setCallback(
                                new TweenCallback() {

                                    @Override
                                    public void onEvent(int type, BaseTween<?> event) {
                                        for (int i = 0; i < blurLines.size; i++) {
                                            blurLines.get(i).setVisible(false);
                                        }
                                    }
                                });
                        sequence2.start(BaseScreen.tweenManager);

                    }
                });

        sequence2.start(BaseScreen.tweenManager);

    }


    /**
     * Starts the intro with three parallel timelines, started 0.2, 0.3 and 0.4 s after this call.
     * Each takes an intro card from type-3 value 0 to 1.2 over 0.2 s, and its END settles the card
     * to 1 over 0.1 s. Cards 0 and 2 also slide out onto the clickable cards' positions; card 1
     * already sits on its own.
     */
    private void animateCardsIn() {
        Timeline seq1 = Timeline.createParallel();
        Timeline seq2 = Timeline.createParallel();
        Timeline seq3 = Timeline.createParallel();

        // Only the first timeline's END plays the appear sound; only card 2's settle, the last to
        // finish, chains into animateCardsSettle.
        seq1.push(Tween.to(cards.get(0), 3, 0.2f).target(1.2f, 1.2f)).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> event) {
                Tween.to(cards.get(0), 3, 0.1f).target(1f, 1f).start(BaseScreen.tweenManager);
                GameHelper.playSound("sdb_button_appear");
            }
        });
        seq1.push(Tween.to(cards.get(0), 1, 0.2f).target(cardButtons.get(0).getX(), cardButtons.get(0).getY()));


        seq2.push(Tween.to(cards.get(1), 3, 0.2f).target(1.2f, 1.2f)).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> event) {
                Tween.to(cards.get(1), 3, 0.1f).target(1f, 1f).start(BaseScreen.tweenManager);
            }
        });

        seq3.push(Tween.to(cards.get(2), 3, 0.2f).target(1.2f, 1.2f)).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> event) {
                Tween.to(cards.get(2), 3, 0.1f).target(1f, 1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> event) {

                        animateCardsSettle();
                    }
                }).start(BaseScreen.tweenManager);


            }
        });
        seq3.push(Tween.to(cards.get(2), 1, 0.2f).target(cardButtons.get(2).getX(), cardButtons.get(2).getY()));

        seq1.start(BaseScreen.tweenManager).delay(0.2f);
        seq2.start(BaseScreen.tweenManager).delay(0.3f);
        seq3.start(BaseScreen.tweenManager).delay(0.4f);

    }

    /**
     * After 0.5 s, tweens the outer cards to (1.2, 1) and the middle card to (1, 0.9). It then
     * calls shuffleCards and animateBlurLines in that order, so the blur reads the nudged
     * positions.
     */
    private void animateCardsSettle() {
        Timeline seq = Timeline.createParallel();
        seq.push(Tween.to(cards.get(0), 3, 0.2f).target(1.2f, 1f));
        seq.push(Tween.to(cards.get(1), 3, 0.2f).target(1f, 0.9f));
        seq.push(Tween.to(cards.get(2), 3, 0.2f).target(1.2f, 1f));
        seq.start(BaseScreen.tweenManager).delay(0.5f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> event) {
                shuffleCards();
                animateBlurLines();
            }
        });

    }

    /**
     * Releases the overlay. This is separate from close, which stops tweens and removes the hand.
     */
    public void dispose() {
        if (scratchOverlay != null) {
            scratchOverlay.dispose();
        }
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
    }

    /**
     * Resets the overlay and hides the clickable card at selectedIndex.
     */
    public void hideSelectedCard() {
        scratchOverlay.reset();
        cardButtons.get(selectedIndex).setVisible(false);
    }

    /**
     * Builds the key logged as st2 in showResult from the amount won and the two missed amounts.
     * Each is cast to long, so any fraction is dropped: 500, 100 and 50 give 500_100_50.
     */
    public String getCardKey() {
        return (long) cardData.getChipsWon() + "_" + (long) cardData.getFirstChipsMissed() + "_" + (long) cardData.getSecondChipsMissed();

    }

    /**
     * Stops the overlay's pending auto reveal; resumeOverlay schedules it again.
     */
    public void pauseOverlay() {
        if (scratchOverlay != null) {
            scratchOverlay.cancelAutoReveal();
        }
    }

    /**
     * No null check, as the constructor always creates the overlay.
     */
    public void resumeOverlay() {
        scratchOverlay.scheduleAutoReveal();
    }

    /**
     * Cancels the overlay's auto reveal and kills the hand timeline before the hand group is
     * removed.
     */
    @Override
    public void close() {
        super.close();
        if (scratchOverlay != null) {
            scratchOverlay.cancelAutoReveal();
        }

        if (handSequence != null) {
            handSequence.kill();
        }

        // The prompts' tweens repeat forever, so they must be killed by target here or they would
        // keep running on the shared manager.
        BaseScreen.tweenManager.killTarget(chooseCardGroup);
        BaseScreen.tweenManager.killTarget(scratchThisGroup);
        BaseScreen.tweenManager.killTarget(youHaveGotGroup);

        if (handGroup != null) {
            handGroup.clearChildren();
            handGroup.remove();
        }
    }

    /**
     * Both outcomes run the same celebration and reveal; won only shifts the timers. With won, the
     * celebration fires at 2 s, the other cards reveal at 4 s (1 s delay plus 3 s) and close
     * follows at 8 s. Otherwise the times are 0, 3 and 7 s. The completion request and tracking
     * event go out immediately, before any timer fires.
     */
    public void showResult(boolean won) {
        selectedCardImage.setVisible(false);
        float dly1 = 0, dly2 = 0;
        if (won) {
            dly1 = 2f;
            dly2 = 1f;
        } else {
            dly1 = 0f;
            dly2 = 0f;
        }

        // A zero-length tween on a throwaway Image, delayed by dly1, acts as the celebration
        // timer.
        Tween.to(new Image(), 1, 0).delay(dly1).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> event) {
                GameHelper.playSound("sideshow_won");

                finished = true;
                winAnimation.setVisible(true);
                winAnimation.start();
                showYouHaveGot();
            }
        }).start(BaseScreen.tweenManager);



        hideHand();

        // Whole seconds since the overlay appeared; integer division drops the remainder, so 4,999
        // ms gives 4.
        long duration = (System.currentTimeMillis() - startTime)/1000;

        // Three seconds plus dly2 after this call, clears finished and reveals the other cards,
        // which in turn schedules close.
        Tween.to(new Image(), 1, 3).delay(dly2).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> event) {
                finished = false;
                revealOtherCards();
            }
        }).start(BaseScreen.tweenManager);

        //log completion
        if (GlobalData.getInstance().getScratchCardData() != null) {
            ScratchCardDetail scardData = (ScratchCardDetail) GlobalData.getInstance().getScratchCardData().getScratchCardDetails().get(GlobalData.getInstance().getCardIndex() - 1);
            // A price of 0 or less counts as free.
            boolean isFree = scardData.getPrice()>0 ? false : true;
            // Sends a ScratchCompleteRequest carrying the player id, the chips won and the free
            // flag through MessageHandler.
            ScratchCompleteRequest req = new ScratchCompleteRequest(-1l, GlobalData.getInstance().getPlayerId(), cardData.getChipsWon(), isFree, 1);
            MessageHandler.peekInstance().sendMessage(req);

            Map<String, String> eventlist = new HashMap<String, String>();
            Map<String, String> map = new HashMap<String, String>();
            map.put("st1", "" + scardData.getSkusid());
            map.put("st2", "" + getCardKey());
            map.put("st3", "" + GlobalData.getInstance().getCardIndex());

            map.put("n", "ScratchedCard");
            map.put("v", "" + duration);
            TrackingUtility.sendMap(map);
        }
        // The maximum-prize line is hidden as soon as the result is known.
        if (getUptoGroup != null) {
            getUptoGroup.setVisible(false);
        }


    }

    @Override
    public void onResume() {
    }

    /**
     * Stops card clicks and hides the hint hand in one call.
     */
    public void resetInput() {
        removeCardListeners();
        hideHand();
    }

    /**
     * Rebuilds the hand through initHand, because hideHand empties the group and kills the
     * timeline. It then places the hand relative to the overlay and starts the loop.
     */
    public void showHand() {
        initHand();
        handGroup.setPosition(scratchOverlay.getX() + handGroup.getWidth() + 40, scratchOverlay.getY() + handGroup.getHeight() + 30);
        handSequence.start(BaseScreen.tweenManager);

        handGroup.setVisible(true);

    }

    /**
     * Assumes initHand has run, which the constructor ensures. It empties and detaches the group
     * and kills the looping timeline so it stops updating.
     */
    public void hideHand() {
        handGroup.setVisible(false);
        handGroup.clearChildren();
        handGroup.remove();
        handSequence.kill();
    }

    /**
     * Asks the overlay to draw its masked state.
     */
    public void revealOverlay() {

        Vector2 pos = ((ScratchCard) cardButtons.get(selectedIndex)).localToStageCoordinates(new Vector2(0, 0));
        if (scratchOverlay != null) {
            scratchOverlay.drawMasked();
        }
    }

    /**
     * The constructor has already incremented the counter, so the hand appears only while the
     * stored count is below 3.
     */
    public void maybeShowHand() {
        if(PreferenceStore.getIntSameKey("scNujShownCount")<3){
            showHand();
        }
    }
}
