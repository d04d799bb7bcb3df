/*
 * Label that counts a shown number from a start value toward a target over time, formats it with a
 * prefix, a suffix and a short form from a threshold upward, and places the text against an anchor
 * by alignment. setValue must come before setTarget, which derives the step from the current
 * value; startAnimation then lets the override that takes a time delta advance the text until it
 * reaches the target. Drawing also positions an optional side label.
 */
package com.bralanor.engines.common;

import com.bralanor.engines.utils.ValueFormatter;

/**
 * NewLabelTick is just that. Provide a label with format and animate to some value whenever required.<br>
 *<br>
 * <b>Example:</b><br>
 * NewLabelTick label = new NewLabelTick("New value", style).<br>
 * label.setAlign(TickAlign.?);<br>
 * label.setAnchor(?, ?);<br>
 * label.setSuffix("g");<br>
 * label.setValue(0);;<br>
 * label.setTarget(0);;<br>
 * label.startAnimation();<br>
 *
 */
public class NewLabelTick extends com.badlogic.gdx.scenes.scene2d.ui.e {

	public static enum TickAlign {
		LEFT, CENTER, RIGHT
	}

	private long value;
	private long target;


	// Amount added to the value per animation step; the full change takes 20 steps
	private float step;

	private float anchorX, anchorY;
	private float currentX, currentY;
	private String prefix, suffix;

	/**
	 * sideAlign picks the side of the main text the side label sits on; nothing in this class
	 * changes it from LEFT.
	 */
	private TickAlign align = TickAlign.LEFT, sideAlign = TickAlign.LEFT;

	float elapsed;
	boolean animating;
	private float speed;

	// Values at or above this are shown in the short format; -1 disables it
	private long threshold;

	com.badlogic.gdx.graphics.g2d.j sideLabel;
	
	public NewLabelTick(CharSequence text, com.badlogic.gdx.scenes.scene2d.ui.e.a style) {
		super(text, style);

		value = 0;
		prefix = suffix = "";
		// At speed 60, elapsed grows by 60 per unit of delta, so the change finishes once delta
		// sums to 20/60, a third of a unit.
		speed = 60;
		threshold = -1;
	}

	public void setAlign(TickAlign align) {
		this.align = align;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public void setTarget(long value) {
		this.target = value;
		// Taken from the value at call time: going from 100 to 300 gives a step of 10; a later
		// setValue does not recompute it.
		step = (target - this.value) / 20f;
		elapsed = 0;
		animating = false;
	}

	public void setAnchor(float ax, float ay) {
		this.anchorX = ax;
		this.anchorY = ay;
		currentX = ax;
		currentY = ay;
	}

	@Override
	public void b(float ax) {
		this.anchorX = ax;
		currentX = ax;
	}

	@Override
	public void c(float ay) {
		this.anchorY = ay;
		currentY = ay;
	}

	public void startAnimation() {
		animating = true;
		// With nothing to animate, the final text is written at once, because the delta-driven
		// update only works while animating is true.
		if (value == target) {
			animating = false;
			this.value = this.target;
			updateText(target);
		}
	}

	@Override
	public void a(float delta) {
		super.a(delta);

		if (animating) {
			elapsed += delta * speed;
			// value keeps the start point during the run, so next is the start plus step times
			// total elapsed; from 100 toward 300 with step 10, elapsed 5 gives 150.
			float next = value + step * elapsed;
			// The direction comes from comparing start and target; once next passes the target it
			// is clamped, value becomes the target and animating stops.
			if (value > target) {
				if (next < target) {
					next = target;
					updateText((long)next);
					value = this.target;
					animating = false;
				}
			}
			else {
				if (next > target) {
					next = target;
					updateText((long)next);
					value = this.target;
					animating = false;
				}
			}
			updateText((long)next);
		}
	}
	
	@Override
	public void c(float x, float y){
		setAnchor(x, y);
	}

	public void setThreshold(long threshold) {
		this.threshold = threshold;
	}

	private void updateText(long value) {
		String val = null;
		// A threshold of -1 switches the short format off; with a threshold of 100000, a value of
		// 250000 goes through format(value, 2, 4).
		if (threshold != -1f && value >= threshold) {
			val = ValueFormatter.format(value, 2, 4);
		}
		else {
			val = ValueFormatter.format(value);
		}
		super.a((CharSequence) (prefix+val+suffix));
		this.T();
		// Alignment offsets the anchor by l() for RIGHT, and by half of l() and half of m() for
		// CENTER; LEFT uses the anchor unchanged.
		if (align == TickAlign.LEFT) {
			super.c(anchorX, anchorY);
		}
		else if (align == TickAlign.RIGHT) {
			super.c(anchorX - l(), anchorY);
		}
		else if (align == TickAlign.CENTER) {
			super.c(anchorX - l()/2f, anchorY - m()/2f);
		}
	}

	// Text is only set through updateText
	@Override
	public void a(CharSequence text) {

	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		// The side label's x is measured from the main text's edge under the same alignment, then
		// it is drawn after the main label.
		if(sideLabel != null){
			if(align == TickAlign.LEFT){
				if(sideAlign == TickAlign.LEFT){
					sideLabel.a(anchorX - sideLabel.d());
				}
				else if(sideAlign == TickAlign.RIGHT){
					sideLabel.a(anchorX + l());
				}
			}
			else if(align == TickAlign.RIGHT){
				if(sideAlign == TickAlign.LEFT){
					sideLabel.a(anchorX - sideLabel.d() - l());
				}
				else if(sideAlign == TickAlign.RIGHT){
					sideLabel.a(anchorX);
				}
			}
			else if(align == TickAlign.CENTER){
				if(sideAlign == TickAlign.LEFT){
					sideLabel.a(anchorX - sideLabel.d() - l()/2);
				}
				else if(sideAlign == TickAlign.RIGHT){
					sideLabel.a(anchorX + l()/2);
				}
			}
			sideLabel.a(batch);
		}
	}
}
