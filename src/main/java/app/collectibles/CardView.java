/*
 * Builds a card actor from skin drawables: a background that fixes the group's size, a glow
 * centred behind it and a suit image centred on top. Layout runs in that order, since the glow
 * centres on the background and the suit centres on the group size. playAnimation then runs a glow
 * tween on the manager passed in.
 */
package app.collectibles;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;


public class CardView extends Group {
    /**
     * Tween manager that playAnimation starts on; the tween advances only as that manager is
     * updated.
     */
    private TweenManager callback;
    private Image cardBackground = null;
    private Image cardGlow = null;
    private boolean large;
    private Skin skin;
    private int suit;

    public CardView(Skin skin, int suit, boolean isLarge, TweenManager callback) {
        this.skin = skin;
        this.suit = suit;
        this.large = isLarge;
        this.callback = callback;
        buildLayout();
    }

    private void buildLayout() {
        layoutBackground();
        layoutGlow();
        layoutSuit();
    }

    private void layoutBackground() {
        this.cardBackground = new Image(this.skin.getDrawable("collectibles_game_card_bg"));
        this.cardBackground.setSize(29.7f, 41.58f);
        if (!this.large) {
            // Non-large cards are scaled up by 1.2, so 29.7 x 41.58 becomes 35.64 x 49.896.
            this.cardBackground.setSize(this.cardBackground.getWidth() * 1.2f, this.cardBackground.getHeight() * 1.2f);
        }
        this.cardBackground.setPosition(0.0f, 0.0f);
        setSize(this.cardBackground.getWidth(), this.cardBackground.getHeight());
    }

    private void layoutGlow() {
        this.cardGlow = new Image(this.skin.getDrawable("collectibles_game_anim_card_glow"));
        this.cardGlow.setSize(37.620003f, 48.84f);
        if (!this.large) {
            // A non-large glow grows by 1.3, to 48.906 x 63.492, so it still outsizes the scaled
            // background.
            this.cardGlow.setSize(this.cardGlow.getWidth() * 1.3f, this.cardGlow.getHeight() * 1.3f);
        }
        this.cardGlow.setPosition((this.cardBackground.getWidth() / 2.0f) - (this.cardGlow.getWidth() / 2.0f), ((this.cardBackground.getHeight() / 2.0f) - (this.cardGlow.getHeight() / 2.0f)) + 1.0f);
        addActor(this.cardGlow);
        // The glow is added before the background so it draws underneath and only its edges show.
        addActor(this.cardBackground);
    }

    private void layoutSuit() {
        Image suitImage = new Image(this.skin.getDrawable(suitImageName(this.suit)));
        suitImage.setSize(95.700005f, 89.100006f);
        // The suit is a quarter of 95.7 x 89.1, about 23.9 x 22.3, whether or not the card is
        // large.
        suitImage.setSize(suitImage.getWidth() * 0.25f, suitImage.getHeight() * 0.25f);
        suitImage.setPosition((getWidth() / 2.0f) - (suitImage.getWidth() / 2.0f), (getHeight() / 2.0f) - (suitImage.getHeight() / 2.0f));
        addActor(suitImage);
    }

    private String suitImageName(int suit) {
        // Suits 1 to 4 map to club, diamond, hearts and spade; any other value yields an empty
        // name.
        return suit != 1 ? suit != 2 ? suit != 3 ? suit != 4 ? "" : "collectibles_Card_bg_Spade" : "collectibles_Card_bg_Hearts" : "collectibles_Card_bg_Diamond" : "collectibles_Card_bg_club";
    }

    public void playAnimation() {
        Tween.to(this.cardGlow, 5, 0.5f).target(0.0f).delay(0.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
            }
        }).start(this.callback);
    }

}
