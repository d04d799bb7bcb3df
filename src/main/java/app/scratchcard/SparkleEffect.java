/*
 * Animates six star images over a card-sized area as one looping burst. Each star starts at scale
 * 0 around its centre. build places the stars, then pushes one parallel timeline per star into the
 * shared sparkleSequence. play starts that sequence on the screen's tween manager, and stop kills
 * it.
 */
package app.scratchcard;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.lobby.BaseScreen;

public class SparkleEffect extends Group {
    private Timeline currentSequence;
    private Skin skin = null;
    /**
     * This parallel timeline holds all six stars. Each repeat(-1, delay) call below sets an
     * endless repeat on this timeline, and because delay stays 0 it restarts straight away.
     */
    Timeline sparkleSequence = Timeline.createParallel();
    private float delay = 0;

    public SparkleEffect(Skin s) {
        skin = s;
        build();
    }

    private void build() {
        setCardSize();
        addStars();
    }

    private void addStars() {
        Image star1 = createStar(20,-7);
        this.addActor(star1);

        // Positions come from the 178.2 × 112.2 size set in build, for example x 118.2 here,
        // (72.97, 43.97) for the centre star and (148.2, 82.2) for the last one.
        Image star2 = createStar(getWidth() - 60,1);
        this.addActor(star2);

        Image star3 = createStar(30,15);
        this.addActor(star3);

        Image star4 = createStar(5,getHeight() - 55);
        this.addActor(star4);

        Image star5 = createStar(getWidth() / 2 - star4.getWidth() / 2 + 4,getHeight() / 2 - star4.getHeight() / 2 + 8);
        this.addActor(star5);

        Image star6 = createStar(getWidth() - 30, getHeight() - 30);
        this.addActor(star6);


        sparkleSequence
                .push(createStarTween(star1,0))
                .repeat(-1,delay);

        sparkleSequence
                .push(createStarTween(star2,0.5f))
                .repeat(-1,delay);

        sparkleSequence
                .push(createStarTween(star3,0.4f))
                .repeat(-1,delay);

        sparkleSequence
                .push(createStarTween(star4,0.1f))
                .repeat(-1,delay);

        sparkleSequence
                .push(createStarTween(star5,0.0f))
                .repeat(-1,delay);

        // The star with offset 0.6 ends last, at 1.2 s, which sets the length of one cycle before
        // the repeat.
        sparkleSequence
                .push(createStarTween(star6,0.6f))
                .repeat(-1,delay);

    }

    private void setCardSize(){
        setSize(178.20001f,112.200005f);
    }

    private Timeline createStarTween(Image s, float delay){
        // Each star gets two tween types rising to 1 over 0.2 s after its offset, then two falling
        // to 0 over 0.4 s starting 0.2 s later. Because they run in parallel, a star with offset
        // 0.5 is done at 1.1 s.
        currentSequence = Timeline.createParallel();

        currentSequence
                .push(Tween.to(s, 3, 0.2f).delay(delay).target(1, 1));

        currentSequence.push(Tween.to(s, 5, 0.2f).delay(delay).target(1));

        currentSequence
                .push(Tween.to(s, 3, 0.4f).delay(delay + 0.2f).target(0, 0));

        currentSequence.push(Tween.to(s, 5, 0.4f).delay(delay + 0.2f).target(0));

        return currentSequence;
    }

    private Image createStar(float x,float y){
        Image s = new Image(skin.getDrawable("SC_partical_star"));
        s.setSize(40.260002f,40.260002f);
        s.setPosition(x,y);
        // The origin is placed at the centre so that scaling grows and shrinks the star around its
        // middle.
        s.setOrigin(s.getWidth() / 2,s.getHeight() / 2);
        s.setScale(0f, 0f);
        return s;
    }

    public void play(){
        sparkleSequence.start(BaseScreen.tweenManager);
    }

    public void stop(){
        sparkleSequence.kill();
    }
}
