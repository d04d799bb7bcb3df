/*
 * A Group that clips its drawing to a screen rectangle computed each frame from its position and
 * an offset. The offset sets the clip size: setPrefSize sizes the group and its content, then sets
 * the offset to that same size. draw projects the bottom-left corner and the corner at position
 * plus offset through the batch transform and the stage camera, then scissors to the rectangle
 * between them. When target is set, act moves the offset toward it on each axis at scrollSpeed
 * units per second, so the visible window grows or shrinks over time.
 */
package app.messaging2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ScrollClipGroup extends Group {
    Image content;
    private float prefWidth,prefHeight;
    Vector3 projected;
    Vector2 offset;
    float idleTime;
    private Rectangle clipBounds;
    Vector2 target=null;
    public final float scrollSpeed=300f;


    /**
     * Both corners pass through the same transform and projection, so width and height come out in
     * screen pixels; corners at 100,50 and 300,150 give a 200 by 100 rectangle.
     */
    private void updateClipBounds(Camera camera, Matrix4 targetTransform) {
        Vector2 pos=new Vector2(getX(), getY());
        // в экранные координаты (левый нижний угол)
        projected.set(pos.x, pos.y, 0);
        projected.mul(targetTransform);
        camera.project(projected);

        clipBounds.x = projected.x;
        clipBounds.y = projected.y;

        // правый верхний угол
        projected.set(pos.x + offset.x, pos.y + offset.y, 0);
        projected.mul(targetTransform);
        camera.project(projected);

        clipBounds.width  = projected.x - clipBounds.x;
        clipBounds.height = projected.y - clipBounds.y;
    }

    public ScrollClipGroup(Drawable region) {

        super();
        content=new Image(region);
        init();
        addActor(content);

    }
    private void init()
    {
      this.projected=new Vector3();
      this.clipBounds=new Rectangle();
      this.offset=new Vector2();
    }
    @Override
    public void act(float delta) {
    super.act(delta);

    // A null target means no scroll is in progress.
    if(target!=null) {

        // A zero target component leaves that axis untouched.
        if(target.x!=0f) {
            // Example: offset.x 100, target 250 and delta 0.1 move the offset by 30 per frame,
            // reaching 250 after five frames through the clamp.
            if (offset.x - target.x < 0) {
                this.offset.x += delta * scrollSpeed;
                if(this.offset.x>target.x)
                {
                this.offset.x=target.x;
                }
            } else {
                this.offset.x -= delta * scrollSpeed;
                if(this.offset.x<target.x)
                {
                this.offset.x=target.x;
                }
            }
        }

        //VERTICAL SCROLLING

        if(target.y!=0f) {
            if (offset.y - target.y < 0) {
                this.offset.y += delta * scrollSpeed;
                if(this.offset.y>target.y)
                {
                this.offset.y=target.y;
                }
            } else {
                this.offset.y -= delta * scrollSpeed;
                if(this.offset.y<target.y)
                {
                this.offset.y=target.y;
                }
            }
        }

        // target clears only once both axes equal it exactly; the clamps above make the moving
        // axes land exactly.
        if(offset.x==target.x&&offset.y==target.y)
        {
        target=null;
        }
        return;
    }
    else
    {
    idleTime=0;
        return;
    }

}

    public ScrollClipGroup() {
        super();
        init();
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Nothing is drawn outside a stage, because the camera comes from the stage.
        if(getStage()!=null) {
            Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
            updateClipBounds(getStage().getCamera(), batch.getTransformMatrix());
            // Float bounds are truncated to whole pixels for glScissor.
            Gdx.gl.glScissor((int) clipBounds.x, (int) clipBounds.y, (int) clipBounds.width, (int) clipBounds.height);
            super.draw(batch, parentAlpha);
            // Scissoring is switched off after the children draw.
            Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        }
    }
    public float getPrefHeight() {
        return prefHeight;
    }
    public float getPrefWidth()
    {
    return prefWidth;
    }
    public void setPrefSize(float prefWidth,float prefHeight)
    {
    this.prefWidth=prefWidth;
    this.prefHeight=prefHeight;
    // setSize runs first so the content and the offset pick up the new size.
    setSize(prefWidth,prefHeight);
    if(this.content!=null)
    {
    this.content.setSize(this.getWidth(),this.getHeight());
    }
    setOffset(this.getWidth(),this.getHeight());
    }
    public void setOffset(float x,float y)
    {
    offset.set(x,y);
    }

    @Override
    public void setColor(Color color) {
    // The color is copied to the content image so tinting the group also tints it.
    super.setColor(color);
    if(this.content!=null)
    {
    this.content.setColor(color);
    }
    }
}
