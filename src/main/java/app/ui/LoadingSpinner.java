/*
 * Shows a dots image, optionally over a background, animated endlessly on the shared BaseScreen
 * tween manager until stopped. startSpinning() creates the repeating tween only once. stop() kills
 * it, so a later start works again.
 */
package app.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import app.lobby.BaseScreen;

public class LoadingSpinner extends Group {
    private Tween spinAnimation;
    private Image dots;

    public LoadingSpinner(Drawable dots, float s, int d) {
        this(dots, null, s, d);
    }

    public LoadingSpinner(Drawable dots, Drawable background, float s, int d) {
        spinAnimation = null;
        this.dots = null;
        this.dots = new Image(dots);
        // The dots edge is d × 0.66 × s; for example, d 133 and s 0.7 give 61.446.
        this.dots.setSize(((float) d) * 0.66f, ((float) d) * 0.66f);
        this.dots.setWidth(this.dots.getWidth() * s);
        this.dots.setHeight(this.dots.getHeight() * s);
        if (background != null) {
            Image bgImage = new Image(background);
            bgImage.setSize(bgImage.getWidth(), bgImage.getHeight());
            bgImage.setSize(bgImage.getWidth() * s, bgImage.getHeight() * s);
            // With a background, the group takes the scaled background size; otherwise it takes
            // the dots size.
            setSize(bgImage.getWidth(), bgImage.getHeight());
            addActor(bgImage);
        } else {
            setSize(this.dots.getWidth(), this.dots.getHeight());
        }
        this.dots.setOrigin((this.dots.getWidth() / 2.0f), (this.dots.getHeight() / 2.0f));
        this.dots.setAlign(Align.center);
        addActor(this.dots);
    }

    public void start() {
        startSpinning(1.0f);
    }

    public void startSpinning(float uptimeSeconds) {
        Tween whiteRing;
        // The null check keeps repeated calls from stacking tweens. The zero-length tween first
        // sets the type-4 value to 0. The second tween then runs it to -360 over uptimeSeconds and
        // repeats with no end.
        if (this.spinAnimation == null) {
            whiteRing = Tween.to(this.dots, 4, 0.0f).target(0.0f);
            whiteRing.start(BaseScreen.tweenManager);
            this.spinAnimation = Tween.to(this.dots, 4, uptimeSeconds).ease(TweenEquations.easeNone).repeat(-1, 0.0f).target(-360.0f).start(BaseScreen.tweenManager);
        }
    }

    public void stop() {
        if (this.spinAnimation != null) {
            // Kills every tween targeting dots, including the reset one, and clears the field so a
            // later start can run again.
            BaseScreen.tweenManager.killTarget(this.dots);
            this.spinAnimation = null;
        }
    }
}
