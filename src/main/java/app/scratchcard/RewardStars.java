/*
 * Shows five star images that twinkle in a loop over a fixed 132.66 by 62.04 frame. Each star
 * starts at scale 0. play starts one parallel timeline on the shared tween manager, in which every
 * star runs tween types 3 and 5 toward 1 over 0.2 s and then back to 0 over 0.4 s, each with its
 * own start offset.
 */
package app.scratchcard;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.lobby.BaseScreen;

public class RewardStars extends Group {
    private Timeline pulseSequence;
    private Skin skin = null;
    Timeline starSequence = Timeline.createParallel();
    private float delay = 0f;

    public RewardStars(Skin skin) {
        this.skin = skin;
        init();
    }

    private void init() {
        setSizeToFrame();
        createStars();
    }

    private void createStars() {
        Image star1 = createStar(18, -14);
        addActor(star1);

        Image star2 = createStar(getWidth()-40, -20);
        addActor(star2);

        Image star3 = createStar(15, 15);
        addActor(star3);

        Image star4 = createStar(getWidth()-50, 20);
        addActor(star4);

        // Centred with a nudge: x = 66.33 - 33 + 15 = 48.33 and y = 31.02 - 33 + 12 = 10.02.
        Image star5 = createStar((getWidth()/2) - star4.getWidth()/2+15, (getHeight()/2) - star4.getHeight()/2+12);
        addActor(star5);

        Image star7 = createStar(getWidth() - 30, getHeight() - 30);

        // push returns the parallel timeline itself, so each repeat call sets the same endless
        // repeat (-1), with delay 0, on the whole timeline. One cycle lasts as long as the slowest
        // star, star3, which takes 0.2 + 0.2 + 0.4 = 0.8 s.
        starSequence.push(twinkle(star1, 0)).repeat(-1, delay);
        starSequence.push(twinkle(star2, 0.15f)).repeat(-1, delay);
        starSequence.push(twinkle(star3, 0.20f)).repeat(-1, delay);
        starSequence.push(twinkle(star4, 0.07f)).repeat(-1, delay);
        starSequence.push(twinkle(star5, 0)).repeat(-1, delay);
    }

    private void setSizeToFrame() {
        this.setSize(132.66f, 62.04f);
    }

    private Timeline twinkle(Image image, float delay) {
        pulseSequence = Timeline.createParallel();

        pulseSequence.push(Tween.to(image, 3, 0.2f).delay(delay).target(1, 1));
        pulseSequence.push(Tween.to(image, 5, 0.2f).delay(delay).target(1));

        pulseSequence.push(Tween.to(image, 3, 0.4f).delay(delay+0.2f).target(0, 0));
        pulseSequence.push(Tween.to(image, 5, 0.4f).delay(delay+0.2f).target(0));

        return pulseSequence;
    }

    private Image createStar(float x, float y) {
        Image image = new Image(skin.getDrawable("SC_button_star"));
        image.setSize(66, 66);
        image.setPosition(x, y);
        image.setOrigin(image.getWidth()/2, image.getHeight()/2);
        image.setScale(0, 0);
        return image;
    }

    public void play() {
        starSequence.start(BaseScreen.tweenManager);
    }
}
