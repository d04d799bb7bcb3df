/*
 * A 61-by-61 countdown gauge. Once start() runs, each act() call grows a white fill from the
 * bottom by elapsed/duration of the height and keeps an animated marker on the fill's top edge.
 * stop() hides and resets everything, and the tween timeline it kills flashes the group red and
 * black in the final five seconds. pause() and resume() only turn wall-clock time into one pending
 * step that the next act() adds to elapsed. setDuration() should be called before start().
 */
package app.ui;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import analytics2.GameState;
import app.lobby.GamePlayScreen;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.TintableGroup;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ProgressTimer extends TintableGroup {
    float alpha = 0.9f;
    float pulseSpeed = 0.04f;
    AnimatedImage marker;
    Color greenColor;
    Color orangeColor;
    Color redColor;
    Color blackColor;
    float duration;
    private boolean running = false;
    /**
     * Seconds to add on the next act() instead of delta; -1 means no step is pending.
     */
    public float pendingStep = -1;
    Image fill;
    float elapsed;

    Timeline timeline;

    public long pauseTime=-1;


    public ProgressTimer() {

        setSize(61, 61);

        // The fill starts at zero height. The marker is added before it, so the fill draws over
        // the marker.
        fill = new Image(GamePlayScreen.tableSkin.getDrawable("whiteimg"));
        fill.setSize(getWidth(), 0);
        marker = new AnimatedImage(new AnimatedDrawable("water", GamePlayScreen.atlas.createSprites("water")));
        marker.setSize(61, 7);
        marker.setPosition(0, 0);
        marker.setVisible(false);

        marker.getDrawable().setFrames(GamePlayScreen.createIndexArray(marker.getDrawable().getFrameCount()), pulseSpeed);
        addActor(marker);
        addActor(fill);
        marker.getDrawable().setLooping();
        greenColor = new Color(Color.GREEN);
        greenColor.a=alpha;
        orangeColor = new Color(Color.ORANGE);
        orangeColor.a=alpha;
        redColor = new Color(Color.RED);
        redColor.a=alpha;
        blackColor = new Color(Color.BLACK);
        blackColor.a=alpha;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (running) {
            float maxHeight = getHeight();
            if (pendingStep != -1) {
                // A step that would overrun the remaining time ends the timer at once: elapsed 20
                // plus a 12 s step with duration 30 calls stop().
                if ((pendingStep + elapsed) > duration) {
                    stop();
                    return;
                }
                elapsed = elapsed + pendingStep;
                pendingStep = -1;
            } else {
                elapsed += delta;
            }
            // With duration 30 and height 61, elapsed 15 gives progress 0.5, so the fill is 30.5
            // high and the marker moves to y 30.5.
            float progress = elapsed / this.duration;
            float newHeight = maxHeight * progress;
            fill.setHeight(newHeight);

            fill.invalidate();
            marker.setY(fill.getHeight());
        }
        if (fill.getHeight()>=getHeight()){
            stop();
        }
        // flash red and black during the last seconds
        if(elapsed>(duration-5)&&((timeline==null)||timeline.isStarted()==false)){
            GameState.logDebug("timeline started");
        // A new timeline is built only when none exists or the last is not started; with duration
        // 30 this begins once elapsed passes 25. The inner black-red pair repeats yoyo-style 30
        // times at 0.2 s per tween.
        timeline = Timeline.createSequence()
                    .push(Tween.to(this, 6, 0.2f).target(redColor.r,redColor.g,redColor.b))
                    .push(Timeline.createSequence()
                        .push(Tween.to(this, 6, 0.2f).target(blackColor.r,blackColor.g,blackColor.b))
                        .push(Tween.to(this, 6, 0.2f).target(redColor.r,redColor.g,redColor.b))
                        .repeatYoyo(30,0))
                    .start(GamePlayScreen.tableTweenManager);
        }
    }

    public void stop() {
        running = false;
        fill.setHeight(0);
        marker.setVisible(false);
        setVisible(false);
        marker.reset();
        elapsed=0;
        if(GamePlayScreen.tableTweenManager.containsTarget(this))
            GamePlayScreen.tableTweenManager.killTarget(this);
        pendingStep = -1;
    }

    public void setDuration(float duration) {
        this.duration = duration;
        elapsed=0;
    }

    public void start() {

        // Calling stop() first clears elapsed, the fill and the tweens, so start() on a running
        // timer restarts it from zero.
        stop();
        setColor(greenColor);
        running = true;
        marker.setVisible(true);
        marker.start();
        setVisible(true);
        pendingStep = -1;
    }

    public float getElapsedTime() {
        return elapsed;
    }

    public boolean isRunning() {
        return running;
    }

    public void pause() {
        // Only the time is stored; act() still adds delta while running.
        pauseTime=System.currentTimeMillis();
        GameState.logDebug("totalPausetime" + "pause" + "-->>" + pauseTime);
    }

    public void resume() {
        // Float division by 1000 keeps fractional seconds, so a 2500 ms pause adds 2.5.
        pendingStep = (System.currentTimeMillis() - (pauseTime)) / 1000f;
        GameState.logDebug("HHHH" + "totalPausetime" + "resume" + "-->>" + pendingStep);


    }
}
