/*
 * Label that shows a number counting from a start value to a target over about a third of a
 * second, formatting it with NumberFormatter and re-placing itself against an anchor point after
 * each text change. Callers set the start with setCurrentValue and the goal with setTargetValue,
 * then call startAnimation; act advances the count each frame. setText is disabled, and
 * setPosition, setX and setY only move the anchor, so the text and on-screen position change only
 * through updateText. An optional sprite is drawn beside the text from the same anchor.
 */
package app.messaging2;

import analytics2.NumberFormatter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class AnimatedLabel extends Label {
    /**
     * Value the running animation starts from; act leaves it unchanged mid-animation and only sets
     * it when the target is reached or a new target is set.
     */
    private long currentValue = 0;
    private long targetValue;
    /**
     * Change per elapsed unit, chosen so the whole distance is covered when elapsed reaches
     * unitsPerSecond/3.
     */
    private float speed;
    boolean animating;

    private String prefix = "";
    private String suffix = "";
    private float unitsPerSecond = 60f;
    private long decimalThreshold = -1;

    //for timing logic
    float elapsed;

    //for position logic
    private Alignment alignment = Alignment.LEFT;
    private float anchorX;
    private float anchorY;
    private float lastX;
    private float lastY;

    //for sprite logic
    Sprite sprite;
    private Alignment spriteAlignment = Alignment.LEFT;

    public AnimatedLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    private void updateText(long value) {
        // Values at or above decimalThreshold use compact formatting; a threshold of -1 sends
        // every value through formatInr.
        String formatted = decimalThreshold != -1 && value >= decimalThreshold ? NumberFormatter.formatCompact(value, 2, 4) : NumberFormatter.formatInr(value);
        super.setText(prefix + formatted + suffix);
        // pack resizes the label to the new text so getWidth below is current; e.g. anchorX 100
        // and width 40 give x 100 for LEFT, 60 for RIGHT and 80 for CENTER.
        pack();

        if(alignment == Alignment.LEFT) super.setPosition(anchorX, anchorY);
        else if(alignment == Alignment.RIGHT) super.setPosition(anchorX-getWidth(), anchorY);
        else if(alignment == Alignment.CENTER) super.setPosition(anchorX-getWidth()/2, anchorY-getHeight()/2);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if(animating) {
            // elapsed counts in units rather than seconds; at 60 fps with the default 60 units per
            // second, each frame adds 1.
            elapsed+=delta*unitsPerSecond;

            // Example: from 0 to 1000, speed is 1000/20 = 50, so after 20 frames (a third of a
            // second at 60 fps) the scheduled value reaches 1000.
            double scheduledValue = currentValue+(double)speed*elapsed;
            // Counting down (negative speed) stops once the value falls below the target; counting
            // up stops once it rises above it. Either way the value is clamped to the target.
            if(currentValue>targetValue) {
                if(scheduledValue<targetValue) {
                    scheduledValue = targetValue;
                    updateText((long)scheduledValue);
                    currentValue = targetValue;
                    animating = false;
                }
            }
            else {
                if(scheduledValue>targetValue) {
                    scheduledValue = targetValue;
                    updateText((long)scheduledValue);
                    currentValue = targetValue;
                    animating = false;
                }
            }

            // After a clamp, scheduledValue equals targetValue, so this call shows the target.
            updateText((long)scheduledValue);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Only the sprite's X is set here, from the anchor and the width left by the last pack. A
        // LEFT sprite's right edge meets the text's left edge, and a RIGHT sprite's left edge
        // meets the text's right edge.
        if(sprite != null) {
            if(alignment == Alignment.LEFT){
                if(spriteAlignment == Alignment.LEFT) sprite.setX(anchorX-sprite.getWidth());
                else if(spriteAlignment == Alignment.RIGHT) sprite.setX(anchorX+getWidth());
            }

            else if(alignment == Alignment.RIGHT) {
                if(spriteAlignment == Alignment.LEFT) sprite.setX(anchorX-sprite.getWidth()-getWidth());
                else if(spriteAlignment == Alignment.RIGHT) sprite.setX(anchorX);
            }

            else if(alignment == Alignment.CENTER) {
                if(spriteAlignment == Alignment.LEFT) sprite.setX(anchorX-sprite.getWidth()-getWidth()/2);
                else if(spriteAlignment == Alignment.RIGHT) sprite.setX(anchorX+getWidth()/2);
            }

            sprite.draw(batch);
        }
    }

    public void setBasePosition(float x, float y) {
        anchorX = x;
        anchorY = y;
        lastX = x;
        lastY = y;
    }

    public void setCurrentValue(long value) {
        currentValue = value;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setDecimalThreshold(long threshold) {
        this.decimalThreshold = threshold;
    }

    public void setTargetValue(long target) {
        // A running animation's progress is folded into currentValue first, so the new count
        // starts from the value on screen.
        if(animating) currentValue = (long)(currentValue+(double)speed*elapsed);
        targetValue = target;
        // With the default 60 units per second the divisor is 20; the long difference is divided
        // as a float.
        speed = (target-currentValue)/ (unitsPerSecond/3);
        elapsed = 0;
        // The animation is left stopped; startAnimation must be called to run it.
        animating = false;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void startAnimation() {
        animating = true;

        // With nothing to count, the value is shown at once and no animation runs.
        if(currentValue == targetValue) {
            animating = false;
            currentValue = targetValue;
            updateText(currentValue);
        }
    }

    /**
     * Moves only the anchor; the label itself moves on the next updateText.
     */
    @Override
    public void setPosition(float x, float y) {
        setBasePosition(x, y);
    }

    /**
     * Ignored so outside callers cannot replace the formatted text; updateText writes through
     * super.setText instead.
     */
    @Override
    public void setText(CharSequence text) {
    }

    @Override
    public void setX(float x) {
        anchorX = x;
        lastX = x;
    }

    @Override
    public void setY(float y) {
        anchorY = y;
        lastY = y;
    }

    public enum Alignment {
        LEFT,
        CENTER,
        RIGHT
    }
}
