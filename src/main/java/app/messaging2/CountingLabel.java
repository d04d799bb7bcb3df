/*
 * A Label that counts a number from a start value to an end value while staying centered on an
 * anchor point. setRange fixes the endpoints and a step of one twentieth of the span. start begins
 * counting, and each act advances elapsed by delta times speed, clamps at the end and reformats.
 * updateText turns a value into text, switching to a compact form at large values, and can pack
 * and recenter the label.
 */
package app.messaging2;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import analytics2.NumberFormatter;

import java.util.Locale;

public class CountingLabel extends Label {
    private long startValue;
    private long endValue;
    private float step;
    private float speed=30;
    public boolean compact=false;
    public CountingLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    init();
    }
    boolean counting;
    float elapsed;
    float anchorX,anchorY;
    Locale locale;
    private void init()
    {
    // Amounts are formatted in the en-IN locale.
    locale=new Locale("en", "IN");
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        if(counting){
            elapsed+=delta*speed;
            // With speed 30 the whole range passes in 20/30 s; for example, 0 to 100 has step 5,
            // and after 0.1 s elapsed is 3, so the value is 15.
            double value=startValue+(double)step*elapsed;

            // Clamping in the direction of travel makes the last frame show exactly endValue, and
            // then counting stops.
            if(startValue>endValue) {
                if (value < endValue) {
                    value = endValue;
                    updateText((long) value, false, true);
                    counting=false;
                }
            }else{
                if (value > endValue) {
                    value = endValue;
                    updateText((long) value, false, true);
                    counting=false;
                }
            }
            updateText((long)value, false, true);
        // updateText was called without a layout update, so the pack and recenter happen here.
        this.pack();
        setPosition(anchorX-getWidth()/2f,anchorY-getHeight()/2f);
        }
    }
    public float getAnchorX() {
        return anchorX;
    }
    public float getAnchorY() {
        return anchorY;
    }
    public long getEndValue() {
        return endValue;
    }
    public void setAnchor(float x,float y)
    {
        this.anchorX=x;
        this.anchorY=y;

    }
    public void setAnchorX(float x)
    {
        this.anchorX=x;

    }

    Boolean zeroVisible = true;

    public void setZeroVisible(boolean enabled) {
        zeroVisible = enabled;
    }
    double offset=0;
    boolean trimLeading=false;
    long maxValue=0l;
    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }
    public void updateText(long newValue,boolean updateRequired,boolean notifyLayoutChanged)
    {
        long value = (long) (newValue + offset);
        long limit;

        // A positive maxValue sets the compact threshold; otherwise the threshold is 999999999 in
        // compact mode and 1000000 in normal mode.
        if (maxValue > 0) {
            limit = maxValue;
        } else {
            limit = compact ? 999999999 : 1000000;
        }

        // The compact form is used only when offset is not positive and the value reaches the
        // limit; for example, 1500000 with the defaults goes compact.
        String text =
                (offset <= 0 && value >= limit)
                        ? NumberFormatter.formatCompact(value, 2, 4)
                        : NumberFormatter.formatAmount(value, locale);

        // With no maxValue and zeroVisible off, the full amount form overrides the compact choice.
        if (maxValue <= 0 && !zeroVisible) {
            text = NumberFormatter.formatAmount(value, locale);
        }

        if (trimLeading) {
            // Drops the first character, plus the comma right after it if there is one; the text
            // must be at least two characters long.
            text = text.substring(text.charAt(1) == ',' ? 2 : 1);
        }

        setText(text);

        if (updateRequired) {
            if (notifyLayoutChanged) {
                this.pack();
            } else {
                // Both branches pack; this one swallows any exception from pack.
                try {
                    this.pack();
                } catch (Exception ignored) {}
            }

            setPosition(
                    anchorX - getWidth() / 2f,
                    anchorY - getHeight() / 2f
            );
        }
    }

    // false shows each value at once; true counts through the range as start does
    public void setAnimated(boolean animated) {
        counting = animated;
    }
    public void setSpeed(float speed) {
        this.speed = speed;
    }
    public void setRange(long start,long end)
    {
        this.startValue=start;
        this.endValue=end;
        // step = (end - start) / 20; for example, 100 to 0 gives -5, so counting down works the
        // same way.
        this.step=(end-start)/20f;
        elapsed=0;
        counting=false;
    }
    public void start() {
        counting=true;
        // An empty range skips counting and shows the end value at once, with a pack and recenter.
        if(startValue==endValue)
        {
        counting=false;
            updateText(endValue, true, false);
        }
    }
}
