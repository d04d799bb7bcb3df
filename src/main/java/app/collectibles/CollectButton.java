/*
 * Builds the collect button: a background, a hidden glow, a points bar with a count/target label
 * and a suit icon, with count, target and suit read from the SocialState singleton. Build order
 * matters, since the glow must exist before the label step may start it, and the label and icon
 * are placed from the points bar. update and resume rewrite the label and icon and restart the
 * glow when the target is met, while animateCountChange pops the counter. All tweens run on
 * GamePlayScreen.tableTweenManager, and they advance only as it is updated.
 */
package app.collectibles;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import app.lobby.GamePlayScreen;

public class CollectButton extends Group {
    Image cardIcon;
    private Image buttonBackground = null;
    private Image pointsBackground = null;
    private Label countLabel = null;
    private Group countGroup = null;
    private Image glowImage = null;
    /**
     * True while the looping glow tween runs; setGlow returns early when this is set unless
     * forced.
     */
    boolean glowing = false;
    boolean glowLocked = false;
    private Skin skin;

    public CollectButton(Skin skin) {
        this.skin = skin;
        buildParts();
    }

    private void buildParts() {
        buildBackground();
        buildGlow();
        buildPointsBackground();
        buildCountLabel();
        buildCardIcon();
    }

    private void buildBackground() {
        this.buttonBackground = new Image(this.skin.getDrawable("collectibles_game_btn_bg"));
        this.buttonBackground.setSize(67.32f, 70.62f);
        this.buttonBackground.setPosition(0.0f, 0.0f);
        addActor(this.buttonBackground);
    }

    private void buildGlow() {
        this.glowImage = new Image(this.skin.getDrawable("collectibles_game_btn_glow"));
        this.glowImage.setSize(85.8f, 85.8f);
        // The glow is centred on the background and nudged 3.5 right and 1.2 down: x = 33.66 -
        // 42.9 + 3.5 = -5.74, y = 35.31 - 42.9 - 1.2 = -8.79.
        this.glowImage.setPosition(((this.buttonBackground.getWidth() / 2.0f) - (this.glowImage.getWidth() / 2.0f)) + 3.5f, (this.buttonBackground.getHeight() / 2.0f) - (this.glowImage.getHeight() / 2.0f) - 1.2f);
        this.glowImage.setVisible(false);
        addActor(this.glowImage);
    }

    private void buildPointsBackground() {
        this.pointsBackground = new Image(this.skin.getDrawable("collectibles_game_btn_points_bg"));
        this.pointsBackground.setSize(85.14001f, 22.44f);
        // The bar sits at the background's bottom and is shifted left: x = 33.66 - 85.14 * 0.58 +
        // 3, about -12.72.
        this.pointsBackground.setPosition((this.buttonBackground.getWidth() / 2.0f) - (this.pointsBackground.getWidth() * 0.58f) + 3.0f, this.buttonBackground.getY());
        addActor(this.pointsBackground);
    }

    private void buildCountLabel() {
        this.countGroup = new Group();
        int count = SocialState.getInstance().getCount();
        int max = SocialState.getInstance().getTargetCount();
        // The label never shows more than the target, so count 7 with target 5 reads 5/5.
        if (count < max) {
            this.countLabel = new Label(count + "/" + max, new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.WHITE));
        } else {
            this.countLabel = new Label(max + "/" + max, new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.WHITE));
            // A zero target shows 0/0 without glowing.
            if (max > 0) {
                setGlow(true, false);
            }
        }
        this.countLabel.setSize(this.pointsBackground.getWidth(), this.pointsBackground.getHeight());
        this.countLabel.setPosition(0.0f, 0.0f);
        this.countLabel.setAlignment(Align.center);
        this.countGroup.addActor(this.countLabel);
        this.countGroup.setSize(this.countLabel.getWidth(), this.countLabel.getHeight());
        // The label is as wide as the bar, so x = bar x + 42.57 - 34.056 starts it 8.514 right of
        // the bar's left edge, and y lifts it 1.5 above the bar's base.
        this.countGroup.setPosition((this.pointsBackground.getX() + (this.pointsBackground.getWidth() / 2.0f)) - (this.countLabel.getWidth() * 0.4f), ((this.pointsBackground.getY() + (this.pointsBackground.getHeight() / 2.0f)) - (this.countLabel.getHeight() / 2.0f)) + 1.5f);
        addActor(this.countGroup);
    }

    private void buildCardIcon() {
        this.cardIcon = new Image(this.skin.getDrawable(cardIconName(SocialState.getInstance().getTargetSuit())));
        this.cardIcon.setSize(30.36f, 30.36f);
        // The icon sits 2 in from the bar's left end and is centred on the bar's height: y = 11.22
        // - 15.18 = -3.96.
        this.cardIcon.setPosition(this.pointsBackground.getX() + 2.0f, (this.pointsBackground.getY() + (this.pointsBackground.getHeight() / 2.0f)) - (this.cardIcon.getHeight() / 2.0f));
        addActor(this.cardIcon);
    }

    /**
     * Suit 1 gives club, 2 diamond, 3 hearts and 4 spade, and any other value falls back to club.
     */
    private String cardIconName(int suit) {
        String iconName;
        if (suit != 1) {
            if (suit != 2) {
                if (suit != 3) {
                    iconName = suit == 4 ? "collectibles_Spade" : "collectibles_Club";
                } else {
                    iconName = "collectibles_Hearts";
                }
                return iconName;
            }
            return "collectibles_Diamond";
        }
        return "collectibles_Club";
    }

    /**
     * Any request makes the glow visible. With true, a tween of type 5 runs towards 0 over 1 s
     * after a 0.2 s delay and repeats forever with 1 s between runs, and its END callback restores
     * opaque white after each run so the next run starts fresh. With false, the tween runs once
     * and then calls stopGlow.
     */
    public void setGlow(boolean glow, boolean force) {
        if (this.glowing && !force) {
            return;
        }
        this.glowImage.setVisible(true);
        if (glow) {
            this.glowing = true;
            Tween.to(this.glowImage, 5, 1.0f).target(0.0f).delay(0.2f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween source) {
                    glowImage.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                }
            }).repeat(-1, 1.0f).start(GamePlayScreen.tableTweenManager);
            return;
        }
        this.glowing = false;
        Tween.to(this.glowImage, 5, 1.0f).target(0.0f).delay(0.2f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                stopGlow();
            }
        }).start(GamePlayScreen.tableTweenManager);
    }

    /**
     * Hides the glow, resets its colour, clears the flag and kills any glow tween in the table
     * manager, so a later setGlow starts cleanly.
     */
    public void stopGlow() {
        this.glowImage.setVisible(false);
        this.glowImage.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.glowing = false;
        if (GamePlayScreen.tableTweenManager.containsTarget(this.glowImage)) {
            GamePlayScreen.tableTweenManager.killTarget(this.glowImage);
        }
    }

    /**
     * Applies the given values at once, unlike animateCountChange; a suit of 0 or below keeps the
     * current icon.
     */
    public void update(int suit, final int count, final int max, boolean force) {
        // stopGlow clears glowing, so the glow restarts below whenever count reaches a positive max.
        stopGlow();
        String text;
        if (count < max) {
            text = count + "/" + max;
        } else {
            text = max + "/" + max;
            if (max > 0) {
                setGlow(true, force);
            }
        }
        this.countLabel.setText(text);
        if (suit > 0) {
            this.cardIcon.setDrawable(this.skin.getDrawable(cardIconName(suit)));
        }
    }

    public void animateCountChange(int count, final int max) {
        if (this.countGroup == null) {
            return;
        }
        // An origin at the centre makes the scale tween grow the counter around its middle rather
        // than its corner.
        this.countGroup.setOrigin(this.countGroup.getWidth() / 2.0f, this.countGroup.getHeight() / 2.0f);
        // Pops the counter up, swaps the text, then scales it back down.
        Tween.to(this.countGroup, 3, 0.05f).target(1.4f, 1.4f).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween source) {
                // The text is capped as in update, so 9 of 5 reads 5/5; the glow is left unchanged
                // here.
                if (count < max) {
                    CollectButton.this.countLabel.setText(count + "/" + max);
                } else {
                    CollectButton.this.countLabel.setText(max + "/" + max);
                }
                Tween.to(CollectButton.this.countGroup, 3, 0.2f).target(1.0f, 1.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                    }
                }).start(GamePlayScreen.tableTweenManager);
            }
        }).start(GamePlayScreen.tableTweenManager);
    }

    /**
     * Re-reads count, target and suit from SocialState and applies them through update.
     */
    public void resume() {
        int count = SocialState.getInstance().getCount();
        int max = SocialState.getInstance().getTargetCount();
        // Forced so the glow restarts whatever the glowing flag holds.
        update(SocialState.getInstance().getTargetSuit(), count, max, true);
    }
}
