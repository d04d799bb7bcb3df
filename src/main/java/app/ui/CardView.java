/*
 * Renders one playing card as a group made of a face image, a rank corner sprite and, when the
 * overlay help is enabled, a joker marker, all sized larger for chair 2. setCard parses a card
 * code (rank digits plus a suit letter, or "j") into drawable names, and on later calls it reuses
 * the existing images. revealCard runs a glow and star animation on the shared table tween
 * manager, then swaps the card to its joker string, marks it converted and calls reset, which
 * removes those effects. The jokerConverted flag stops the swap in setCard and reset from running
 * twice.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import analytics2.GameState;
import app.lobby.GamePlayScreen;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.lobby.GameHelper;
import app.variation.ui.GameOverlay;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CardView extends Group {

    /**
     * Suit letters in D, C, H, S order; setCard matches the same letters in either case directly,
     * not through this array.
     */
    public static String[] SUITS = {"D", "C", "H", "S"};

    private int chairNo;

    /**
     * Stays empty when no joker string is known. Once the card is converted, setCard replaces it
     * only with an empty value.
     */
    private String jokerCardStr = "";

    private String cardData = "";

    private Image frontImage;
    private Image cornerImage;
    private AnimatedImage starAnim;
    private Image glowImage;

    //flag if joker card
    private boolean isJoker = false;

    //Joker card
    Image jokerSymbol = null;
    /**
     * Set once the swap to the joker string has happened, either through revealCard or a direct
     * reset.
     */
    private boolean jokerConverted = false;

    public CardView(int chairNo, String cardData, String jokerCardStr, boolean isAJoker) {

        GameState.logDebug("CardView ... new instance");
        setCard(chairNo, cardData, jokerCardStr, isAJoker);
    }

    private void addJokerSymbol(int chair_no, int card_type) //should be number of the card
    {

        // Rank 0 only arises from the "j" code, so that card never gets a marker.
        if (card_type == 0)
            return;

        if (jokerSymbol == null) {
            jokerSymbol = new Image(GamePlayScreen.tableSkin.getDrawable("joker_symbol"));

        }

        float x = 14;//x coordinate
        // Ranks 1, 10, 12 and 13 sit further right. On chair 2 the marker is 22 by 20 (7 × 3.15
        // rounds to 22, 7 × 2.8 to 20); elsewhere it is 13 by 11.
        if (chair_no != 2) {

            jokerSymbol.setSize(Math.round(7 * 1.8), Math.round(7 * 1.6));
            if (card_type == 1 || card_type == 10 || card_type == 12 || card_type == 13) {
                x = 18;
            }

        } else {
            jokerSymbol.setSize(Math.round(7 * 3.15), Math.round(7 * 2.8));
            if (card_type == 1 || card_type == 10 || card_type == 12 || card_type == 13) {
                x = 25;

            } else {
                x = 19;
            }
        }

        // Relies on setCard having already sized the group; the marker sits 4 below the top edge.
        float y = getHeight() - jokerSymbol.getHeight() - 4;

        jokerSymbol.setPosition(x, y);

        if (jokerSymbol != null && !jokerSymbol.hasParent()) {
            addActor(jokerSymbol);
        }

        // The marker is always added hidden; setCard sets its visibility right after this call.
        setJokerSymbolVisible(false);
    }

    private void addStarAnimation() {

        if (starAnim == null) {

            starAnim = new AnimatedImage(new AnimatedDrawable("freechipsstars", GamePlayScreen.atlas.createSprites("star_anim")));
        }

        starAnim.setSize(69.96f, 95.04f);
        // Shows every frame for 0.1 s each, loops, and ignores touches so it never blocks input on
        // the card.
        starAnim.getDrawable().setFrames(GamePlayScreen.createIndexArray(starAnim.getDrawable().getFrameCount()), 0.1f);
        starAnim.getDrawable().setLooping();
        starAnim.setTouchable(Touchable.disabled);

        starAnim.setPosition(frontImage.getX() + (frontImage.getWidth() / 2) - (starAnim.getWidth() / 2), frontImage.getY() + (frontImage.getHeight() / 2) - (starAnim.getHeight() / 2));

        if (starAnim != null && !starAnim.hasParent()) {
            addActor(starAnim);
        }

        if (!starAnim.isRunning()) {
            starAnim.start();
        }
    }

    private void addGlowEffect() {

        if (glowImage == null) {
            glowImage = new Image(GamePlayScreen.tableSkin.getDrawable("white_glow_card"));
        }

        glowImage.setSize(84.48f, 97.020004f);
        glowImage.setPosition(frontImage.getX() + (frontImage.getWidth() / 2) - (glowImage.getWidth() / 2), frontImage.getY() + (frontImage.getHeight() / 2) - (glowImage.getHeight() / 2));
        // Starts fully transparent; the tween on the glow in revealCard raises the value and
        // brings it back.
        glowImage.setColor(glowImage.getColor().r, glowImage.getColor().g, glowImage.getColor().b, 0);

        if (glowImage != null && !glowImage.hasParent()) {
            addActor(glowImage);
        }
    }

    public String getCardData() {
        return this.cardData;
    }

    /**
     * True when jokerCardStr is non-null, is not empty, and is not
     * equal to cardData.
     */
    public boolean hasJokerCard() {
        String jokerCardStrTemp = "";
        return (jokerCardStr != null && !jokerCardStr.equals(jokerCardStrTemp)) && !cardData.equals(jokerCardStr);
    }

    public boolean isJokerConverted() {
        return jokerConverted;
    }


    public void reset() {

        // Stops running tweens on the card and glow, removes the effects, then swaps once.
        // Example: with card "5H" and joker string "10S", setCard gets "10S" as the card and
        // stores "5H" as the joker string, then the flag is set, so a second reset only clears
        // effects. An empty joker string leaves cardData empty and the images unchanged.
        if (GamePlayScreen.tableTweenManager.containsTarget(this)) {

            GamePlayScreen.tableTweenManager.killTarget(this);
        }

        if (glowImage != null) {

            if (GamePlayScreen.tableTweenManager.containsTarget(glowImage)) {

                GamePlayScreen.tableTweenManager.killTarget(glowImage);
            }

            glowImage.remove();
        }

        if (starAnim != null) {
            starAnim.clear();
            starAnim.clearActions();
            starAnim.clearListeners();
            starAnim.remove();
        }

        if (!jokerConverted) {

            setCard(chairNo, jokerCardStr, cardData, isJoker);
            jokerConverted = true;
        }
    }

    public void setJokerConverted(boolean jokerConverted) {
        this.jokerConverted = jokerConverted;
    }

    public void setCard(int chair_no, String cardData, String jokerCardStr, boolean isAJokerCard) {

        this.cardData = cardData;

        GameState.logDebug("CardView : setMyDrawable : jokerCardsConverted = " + jokerConverted);
        GameState.logDebug("CardView : setMyDrawable : chair_no = " + chair_no + " : carddata = " + cardData + " : jokerCardStr = " + jokerCardStr + " : isAJokerCard = " + isAJokerCard);

        // An empty code is recorded and returns before the images or the joker string are touched.
        if (cardData.equals("")) {
            return;
        }

        if (jokerCardStr == null) {
            jokerCardStr = "";
        }

        String jokerStrEmpty = "";
        // Once converted, only an empty joker string may replace the stored one, so the value
        // recorded by the swap survives later redraws.
        if (jokerCardStr.equals(jokerStrEmpty) || !jokerConverted) {
            this.jokerCardStr = jokerCardStr;
        }

        this.chairNo = chair_no;
        this.isJoker = isAJokerCard;

        String faceDrawable = "";
        String cornerSprite = "";

        boolean jokerCard = false;

        int card_type = 0;
        int sprite_type = 0;

        // Example: "10H" gives face cardH, the red corner sprite, rank 10 and sprite index 10.
        // "14S" gives rank 14, which is stored as 1. "j" gives face card53 and index 53, with no
        // corner sprite.
        if (cardData.equals("j")) {

            faceDrawable = "card53";
            jokerCard = true;
            sprite_type = 53;

        } else if (cardData.endsWith("D") || cardData.endsWith("d")) {
            faceDrawable = "cardD";
            cornerSprite = "cardred";
            card_type = 0;
        } else if (cardData.endsWith("C") || cardData.endsWith("c")) {
            faceDrawable = "cardC";
            cornerSprite = "card";
            card_type = 0;
        } else if (cardData.endsWith("H") || cardData.endsWith("h")) {
            faceDrawable = "cardH";
            cornerSprite = "cardred";
            card_type = 0;
        } else if (cardData.endsWith("S") || cardData.endsWith("s")) {
            faceDrawable = "cardS";
            cornerSprite = "card";
            card_type = 0;
        }

        if (!jokerCard) {

            String carData = "";
            // Everything but the last character is the rank, so a non-numeric prefix makes
            // parseInt throw NumberFormatException.
            card_type = Integer.parseInt(carData + cardData.substring(0, cardData.length() - 1));//rank of the card
            if (card_type == 14) {
                card_type = 1;
            }

            sprite_type = 0 + (card_type);
        }

        if (frontImage == null) {
            frontImage = new Image(GamePlayScreen.tableSkin.getDrawable(faceDrawable));
        } else {

            frontImage.setDrawable(GamePlayScreen.tableSkin.getDrawable(faceDrawable));

        }

        // For a joker no corner sprite is created; an existing one from an earlier code is hidden
        // below.
        if (sprite_type != 53) {//else its a joker and we dont want to see anything
            if (cornerImage == null) {
                cornerImage = new Image(GamePlayScreen.atlas.createSprite(cornerSprite, sprite_type));
            } else {

                cornerImage.setDrawable(new Image(GamePlayScreen.atlas.createSprite(cornerSprite, sprite_type)).getDrawable());
            }
        }

        if (cornerImage != null) {

            if (sprite_type == 53) {
                cornerImage.setVisible(false);
            } else {
                cornerImage.setVisible(true);
            }
        }

        // Chair 2 uses 1.5 times the face size: 48 × 69 against 32 × 46.
        if (chair_no != 2) {

            frontImage.setSize(32, 46);

            if (cornerImage != null) {
                cornerImage.setSize(16.8f, 15.540f);
            }
        } else {
            frontImage.setSize(48, 69);
            if (cornerImage != null) {
                cornerImage.setSize(26.400002f, 24.42f);
            }
        }


        // The group takes the face size, so the corner position, the marker position and the
        // centred origin all follow it.
        setSize(frontImage.getWidth(), frontImage.getHeight());

        if (cornerImage != null) {
            cornerImage.setPosition(0, getHeight() - cornerImage.getHeight());
        }

        // The centred origin makes transforms act about the card's middle.
        setOrigin(getWidth() / 2, getHeight() / 2);


        if (frontImage != null && !frontImage.hasParent()) {
            addActor(frontImage);
        }

        if (cornerImage != null && !cornerImage.hasParent()) {
            addActor(cornerImage);
        }


        if (GameOverlay.getInstance().isHelpEnabled()) {
            addJokerSymbol(chair_no, card_type);
            boolean showCorner = false;
            String currentJokerStr = this.jokerCardStr;
            // The marker shows when the card has a joker string that differs from its own code, or
            // when it was flagged as a joker. && binds before ||, so the flag alone is enough.
            if (currentJokerStr != null && !currentJokerStr.equals(jokerStrEmpty) && !cardData.equals(currentJokerStr) || isAJokerCard) {
                showCorner = true;
            }
            if (sprite_type == 53) {
                setJokerSymbolVisible(false);
            } else {
                setJokerSymbolVisible(showCorner);
            }
        }


    }

    public void setJokerSymbolVisible(boolean val) {
        if (jokerSymbol != null)
            jokerSymbol.setVisible(val);
    }

    public void revealCard() {

        GameHelper.playSound("revealing_joker");


        addGlowEffect();
        addStarAnimation();
        // After a 0.9 s pause, runs the card and glow tweens in parallel with a 3 s pause. The
        // callback fires when that parallel group completes.
        Timeline.createSequence()
                .pushPause(.90f)
                .push(Timeline.createParallel()
                        .push(Tween.to(this, 3, 0.33f).target(1.2f, 1.2f).repeatYoyo(1, 0.165f))
                        .push(Tween.to(glowImage, 5, 0.33f).target(0.7f).repeatYoyo(1, 0.33f))
                        .pushPause(3)
                        .setCallbackTriggers(TweenCallback.COMPLETE)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {

                                // Called while jokerConverted is still false, so setCard records
                                // the old code as the joker string. Setting the flag afterwards
                                // makes reset skip its own swap and only remove the effects.
                                setCard(chairNo, jokerCardStr, cardData, isJoker);

                                jokerConverted = true;

                                reset();
                            }
                        }))
                .start(GamePlayScreen.tableTweenManager);
    }
}
