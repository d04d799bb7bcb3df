/*
 * A scene2d Drawable that plays a libGDX Animation built from a chosen subset of a sprite list.
 * The owner picks frames with setFrames, advances the clock with addTime and can rewind with
 * resetTime. draw then renders the key frame for the accumulated time, applying the stored origin,
 * scale and rotation. Once a non-looping animation has run its full length, every draw call
 * reports this to the registered AnimationListener until the time is reset.
 */
package app.messaging2;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Array;

public class AnimatedDrawable extends BaseDrawable {
    private float originY;
    private float originX;
    private float scaleX=1f,scaleY=1f;
    private float rotation=0f;
    int[] frameIndices=null;
    int[] cachedIndices=null;

    private String name;
    Array sprites=new Array();
    public Animation animation;
    private float stateTime=0;

    /**
     * Builds a new Array of the sprites at the given indices, in the order listed, with duplicates
     * allowed. On any exception, such as an index out of range, it prints the trace and returns
     * null.
     */
    public static Array selectSprites(int []indices,Array sprites)
    {
        try {
            Array list = new Array();
            for (int i = 0; i <= indices.length - 1; i++) {
                list.add((Sprite) sprites.get(indices[i]));
            }

            return list;
        }catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    AnimationListener listener=null;
    /**
     * The first sprite sets the minimum size, so the sprite list must not be empty.
     */
    public AnimatedDrawable(String name,Array sprites)
    {
        this.sprites=sprites;
        this.name=name;
        this.setMinWidth(((Sprite)sprites.get(0)).getRegionWidth());
        this.setMinHeight(((Sprite)sprites.get(0)).getRegionHeight());

    }

    public void addTime(float delta)
    {
    stateTime+=delta;
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // Nothing is drawn until setFrames has built an animation.
        if(animation!=null) {

            // Image hands over width and height already scaled, so the scale only moves the frame to
            // keep the origin in place.
            batch.draw((TextureRegion) animation.getKeyFrame(stateTime), x + originX * (1 - scaleX), y + originY * (1 - scaleY),
                    originX * scaleX, originY * scaleY, width, height, 1f, 1f, rotation);
            if(animation.isAnimationFinished(stateTime))
            {
                // Looping animations never report completion, because they are never treated as
                // finished here.
                if(animation.getPlayMode()!= Animation.PlayMode.LOOP) {
                    if (listener != null) {
                        listener.onAnimationFinished(this);
                    }
                }
            }
        }

    }

    public void resetTime()
    {
        this.stateTime=0;
    }

    public void setFrames(int []indices, float frameDuration)
    {
        if(frameIndices!=null)
        {
            // Arrays compare by reference here, so only the same array instance skips the rebuild;
            // an equal copy still rebuilds the animation.
            if(frameIndices.equals(indices))
            {
                return;
            }
        }

        frameIndices=indices;
        // stateTime is not reset, so the new animation continues from the current clock.
        animation=new Animation(frameDuration,selectSprites(indices,sprites));
    }


    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public String getName() {
       return name;

    }

    /**
     * Requires setFrames to have run first; with no animation this throws a NullPointerException.
     */
    public void setLooping()
{
    animation.setPlayMode(Animation.PlayMode.LOOP);
}
    /**
     * Counts every sprite supplied, not the frames selected by setFrames.
     */
    public int getFrameCount()
    {
    return sprites.size;
    }

    public void setOrigin(float originX,float originY)
    {
    this.originX=originX;
    this.originY=originY;
    }

    public void setRotation(float angle)
    {
        this.rotation=angle;
    }
    public void setScaleX(float scale){
        this.scaleX=scale;
    }
    public void setScaleY(float scale){
        this.scaleY=scale;
    }

}
