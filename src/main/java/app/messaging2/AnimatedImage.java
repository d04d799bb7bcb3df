/*
 * An Image that owns an AnimatedDrawable and drives its clock from act while running. start
 * rewinds the animation and runs it. When the drawable reports a finished non-looping animation,
 * the image stops and rewinds, optionally removes itself from its parent, and then notifies its
 * CompletionListener. Transform setters are mirrored onto the drawable so that its draw uses the
 * same origin, rotation and scale.
 */
package app.messaging2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class AnimatedImage extends Image implements AnimationListener {
    private final AnimatedDrawable drawable;
    private boolean removeOnComplete=false;
    private boolean running=false;
    private boolean resetPending=false;
    private float elapsed=0f;
    /**
     * Seconds a pending reset waits before it is applied.
     */
    private float delay=0.2f;

    public AnimatedImage(AnimatedDrawable drawable) {
        this(drawable,null);
    }


    /**
     * Registers itself as the drawable's listener so finish events arrive in onAnimationFinished.
     */
    public AnimatedImage(AnimatedDrawable drawable,CompletionListener listener) {
        super(drawable);
        this.listener=listener;
        this.drawable = drawable;
        drawable.setListener(this);

    }

    public void setListener(CompletionListener completionListener)
    {
    this.listener=completionListener;
    }
    private CompletionListener listener;
    @Override
    public void onAnimationFinished(AnimatedDrawable animation)
    {


        // Resetting first rewinds the clock, so the next draw no longer reports the animation as
        // finished and completion fires once.
        reset();

        if(removeOnComplete)
        {
        remove();
        }

        if(this.listener!=null){
            // The listener is called after any removal, so it sees the image already detached.
            listener.onComplete();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The drawable's clock only advances while running, so a stopped image shows a still
        // frame.
        if(running) {
            drawable.addTime(delta);
        }

        if(resetPending)
        {
        elapsed+=delta;
            // With the 0.2 s default and deltas of 0.1, the second call reaches the delay and
            // resets.
            if(elapsed>=delay)
            {
            onDelayElapsed();
                return;
            }
        }

    }
    private void onDelayElapsed()
    {
        reset();
    }

    public void start()
    {
        // Rewinding before running makes each start play from the first frame.
        reset();
        running=true;
    }


    @Override
    public AnimatedDrawable getDrawable() {
        return drawable;
    }


    public boolean isRunning() {
        return running;
    }

    public void setRemoveOnComplete(boolean enabled)
    {
        this.removeOnComplete=enabled;
    }

    public void reset()
    {
        running=false;
        drawable.resetTime();
        elapsed=0f;
        resetPending=false;
    }

    @Override
    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX,originY);
        // This setter can run from the Image constructor before the drawable field is assigned,
        // hence the null check.
        if(getDrawable()!=null) {
            getDrawable().setOrigin(originX, originY);
        }
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        if(getDrawable()!=null) {
            getDrawable().setRotation(degrees);
        }
    }

    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
        if(getDrawable()!=null) {
            getDrawable().setScaleX(scaleXY);
            getDrawable().setScaleY(scaleXY);
        }
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        if(getDrawable()!=null) {
            getDrawable().setScaleX(scaleX);
        }
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        if(getDrawable()!=null) {
            getDrawable().setScaleY(scaleY);
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // setSize runs inside the Image constructor while the field is still null; the size is
        // also pushed into the drawable's minimum size.
        if(getDrawable()!=null) {
            getDrawable().setMinWidth(width);
            getDrawable().setMinHeight(height);

        }
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        if(getDrawable()!=null) {
            getDrawable().setScaleX(scaleX);
            getDrawable().setScaleY(scaleY);
        }
    }
    public static interface CompletionListener{
    public void onComplete();
    }
}
