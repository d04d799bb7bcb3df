/*
 * Builds a tooltip that starts hidden: a pointer, a speech bubble placed off it and a fixed Claim
 * Your Reward! label centred in the bubble. Discard mode turns the pointer 90 degrees about its
 * centre and puts the bubble left of and above it; otherwise the pointer is mirrored and the
 * bubble sits further left. show sets visibility and, given a manager, schedules an auto-hide
 * after 5 seconds.
 */
package app.collectibles;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import app.lobby.GamePlayScreen;

public class Tooltip extends Group {
    Image bubbleImage;
    /**
     * Never added to the group; it serves only as a tween target, so killing its tweens cancels
     * the hide timer and nothing else.
     */
    Image hiddenImage = new Image();
    Image pointerImage;
    Skin skin = GameState.getSkin();
    Label textLabel;

    public Tooltip(boolean isDiscardMode) {
        this.pointerImage = new Image(this.skin.getDrawable("fi_tooltip_pointer"));
        if (isDiscardMode) {
            this.pointerImage.setSize(39.600002f, 34.32f);
            this.pointerImage.setOrigin(this.pointerImage.getWidth() / 2.0f, this.pointerImage.getHeight() / 2.0f);
            this.pointerImage.setRotation(90.0f);
        } else {
            this.pointerImage.setSize(53.460003f, 34.32f);
            // With the origin at 0,0 by default, the mirror draws the pointer leftwards from x =
            // 0.
            this.pointerImage.setScaleX(-1.0f);
        }
        this.pointerImage.setPosition(0.0f, 0.0f);
        this.bubbleImage = new Image(this.skin.getDrawable("fi_tooltip"));
        this.bubbleImage.setSize(231.00002f, 79.200005f);
        if (isDiscardMode) {
            // x = 0 - 100 = -100, y = 17.16 - 3 = 14.16.
            this.bubbleImage.setPosition(this.pointerImage.getX() - 100.0f, (this.pointerImage.getY() + (this.pointerImage.getHeight() / 2.0f)) - 3.0f);
        } else {
            // The bubble's right edge reaches 18 past the pointer's left edge: x = 0 - 53.46 - 231
            // + 18 = -266.46, y = 0 - 39.6 + 20 = -19.6.
            this.bubbleImage.setPosition(((this.pointerImage.getX() - this.pointerImage.getWidth()) - this.bubbleImage.getWidth()) + 18.0f, ((this.pointerImage.getY() - (this.bubbleImage.getHeight() / 2.0f)) + 20.0f));
        }
        this.textLabel = new Label("Claim Your Reward!", new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.WHITE));
        this.textLabel.pack();
        this.textLabel.setPosition((this.bubbleImage.getX() + (this.bubbleImage.getWidth() / 2.0f)) - (this.textLabel.getWidth() / 2.0f), ((this.bubbleImage.getY() + (this.bubbleImage.getHeight() / 2.0f)) - (this.textLabel.getHeight() / 2.0f)) + 5.0f);
        this.textLabel.setAlignment(Align.center);
        addActor(this.bubbleImage);
        addActor(this.pointerImage);
        addActor(this.textLabel);
        setVisible(false);
    }

    public void show(boolean show, TweenManager manager) {
        setVisible(show);
        // Without a manager, only visibility changes and no timer is set.
        if (manager != null) {
            if (show) {
                // Cancelling the running timer first makes a repeated show restart the full 5
                // seconds.
                if (manager.containsTarget(this.hiddenImage)) {
                    manager.killTarget(this.hiddenImage);
                }
                // Timer tween on a hidden image that hides the tooltip when it ends.
                Tween.to(this.hiddenImage, 1, 5.0f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween source) {
                        setVisible(false);
                    }
                }).start(manager);
            } else if (manager.containsTarget(this.hiddenImage)) {
                manager.killTarget(this.hiddenImage);
            }
        }
    }

}
