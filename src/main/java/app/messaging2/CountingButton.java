/*
 * Animates a disabled text button that counts from a start value to a target, reformatting it and
 * recentring it on an anchor each frame. setRange sets the values, then startCounting begins.
 * elapsed grows 30 units per second and the shown value is start + step × elapsed. With a step of
 * one twentieth of the range, the target is reached after about 0.67 s.
 */
package app.messaging2;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import analytics2.GameState;
import analytics2.NumberFormatter;

public class CountingButton extends TextButton {
	private long startValue;
	private long targetValue;
	private float step;
	boolean counting;
	float elapsed;
	float originX;
	float originY;
	private float speed = 30;

	public CountingButton(String text, TextButtonStyle style) {
		super(text, style);
		init();
	}

	void init() {
		setDisabled(true);
	}

	public void act(float delta) {
		super.act(delta);
		if (counting) {
			elapsed += delta * speed;
			float displayValue = startValue + (step * elapsed);
			// Once past the target, the value is clamped, shown, and counting stops; the
			// formatting below still runs this frame with the clamped value.
			if (displayValue > targetValue) {
				displayValue = targetValue;
				String displayText = Long.toString((long)displayValue);
				if (Long.parseLong(displayText) > 999999999) {
					displayText = NumberFormatter.formatCompact(Long.parseLong(displayText), 2, 4);
				} else if (displayValue > 1000) {
					displayText = NumberFormatter.formatAmount(Double.parseDouble(displayText), GameState.getIndiaLocale());
				}

				setText(displayText);
				counting = false;
			}
			String displayText = Long.toString((long)displayValue);
			// Values over 999,999,999 use the compact formatter; values over 1000 use the amount
			// formatter with the India locale from GameState.
			if (Long.parseLong(displayText) > 999999999) {
				displayText = NumberFormatter.formatCompact(Long.parseLong(displayText), 2, 4);
			} else if (displayValue > 1000) {
				displayText = NumberFormatter.formatAmount(Double.parseDouble(displayText), GameState.getIndiaLocale());
			}

			setText(displayText);
			pack();
			setPosition(originX - (getWidth() / 2) , originY - ( getHeight() / 2));
		}
	}

	public void setAnchor(float x, float y) {
		originX = x;
		originY = y;
	}

	public void setRange(long start, long target) {
		startValue = start;
		targetValue = target;
		// For example, 100 to 300 gives a step of 10 per elapsed unit.
		step = (targetValue - startValue) / 20f;
		elapsed = 0;
		counting = false;
	}

	public void startCounting() {
		counting = true;
		if (startValue == targetValue)
			counting = false;

	}
}
