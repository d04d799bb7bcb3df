/*
 * Connects scene2d Actors to the Universal Tween Engine. The engine reads an actor's current
 * numbers through getValues, interpolates them, and writes them back through setValues. Both
 * delegate to typed helpers that share one tween type code scheme: 1 position, 2 center, 3 scale,
 * 4 rotation, 5 alpha, 6 RGB. Each read fills the leading slots of the array and returns how many
 * it filled, which tells the engine how many values to tween.
 */
package app.messaging2;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;


public class ActorAccessor implements TweenAccessor {
    public ActorAccessor() {
    }

    @Override
    public int getValues(Object value, int type, float[] tweenValues) {
        return this.getActorValues((Actor)value, type, tweenValues);
    }

    @Override
    public void setValues(Object value, int type, float[] tweenValues) {
        this.setActorValues((Actor)value, type, tweenValues);
    }

    /**
     * Returns the number of slots written, or -1 for an unknown type code. The array must hold at
     * least three floats for type 6.
     */
    public int getActorValues(Actor actor, int type, float[] values) {
        int returnValues = 0;
        switch(type) {
            case 1:
                values[0] = actor.getX();
                values[1] = actor.getY();
                returnValues = 2;
                break;
            case 2:
                // The center is derived from the bottom-left corner; for example x 10 and width 40
                // give 30.
                values[0] = actor.getX() + actor.getWidth() / 2.0F;
                values[1] = actor.getY() + actor.getHeight() / 2.0F;
                returnValues = 2;
                break;
            case 3:
                values[0] = actor.getScaleX();
                values[1] = actor.getScaleY();
                returnValues = 2;
                break;
            case 4:
                values[0] = actor.getRotation();
                returnValues = 1;
                break;
            case 5:
                values[0] = actor.getColor().a;
                returnValues = 1;
                break;
            case 6:
                values[0] = actor.getColor().r;
                values[1] = actor.getColor().g;
                values[2] = actor.getColor().b;
                returnValues = 3;
                break;
            default:
                returnValues = -1;
        }

        return returnValues;
    }

    /**
     * An unknown type code writes nothing and is ignored.
     */
    public void setActorValues(Actor actor, int type, float[] values) {
        switch (type) {
            case 1:
                actor.setPosition(values[0], values[1]);
                break;
            case 2:
                // Inverse of the center read: half the size is subtracted so the given point
                // becomes the actor's center.
                actor.setPosition(values[0] - actor.getWidth() / 2.0F, values[1] - actor.getHeight() / 2.0F);
                break;
            case 3:
                actor.setScale(values[0], values[1]);
                break;
            case 4:
                actor.setRotation(values[0]);
                break;
            case 5:
                // Only alpha changes; the existing RGB is kept as it is.
                Color c = actor.getColor();
                c.set(c.r, c.g, c.b, values[0]);
                actor.setColor(c);
                break;
            case 6:
                Color c1 = actor.getColor();
                // Only RGB changes; the current alpha is carried over.
                c1.set(values[0], values[1], values[2], c1.a);
                actor.setColor(c1);
        }

    }
}
