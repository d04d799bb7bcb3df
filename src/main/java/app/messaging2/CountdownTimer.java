/*
 * Shows a countdown as a label inside a scene2d group, which stays hidden until start(). Each
 * act() adds the frame time to elapsed. While time remains, it cuts the remaining time to whole
 * seconds, passes that to the tick listener and redraws the label. Once elapsed reaches the
 * duration, it calls reset() and then the finish listener. The duration is set in milliseconds and
 * kept in seconds.
 */
package app.messaging2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Iterator;
import java.util.List;

import app.lobby.GamePlayScreen;

public class CountdownTimer extends Group {
	float elapsed;
	private float durationSeconds;
	boolean running = false;
	boolean shortFormat = false;
	private Label label;
	private List tickPoints;
	private TickListener tickListener;
	private boolean hideOnFinish;
	FinishListener finishListener;

	public CountdownTimer() {
		this(GamePlayScreen.fontHolder.getFont(), com.badlogic.gdx.graphics.Color.valueOf("cdad79"));
	}

	/**
	 * Calls the listener at most once per call, when value equals one of the points, which must be
	 * Long objects. act() calls this every frame, so a matching second fires on each frame while
	 * it lasts.
	 */
	private void notifyTick(long value) {
		if (tickListener != null)
			for (Iterator i = tickPoints.iterator(); i.hasNext(); ) {
				long point = ((Long) i.next()).longValue();
				if (value == point) {
					tickListener.onTick(value);
					break;
				}
			}
	}

	public void act(float delta) {
		super.act(delta);
		if (running) {
			elapsed += delta;
			if (elapsed >= durationSeconds) {
				reset();
				if (finishListener != null)
					finishListener.onFinish();
			} else {
				// The cast truncates: with a 10 s duration and 0.3 s elapsed, 9.7 becomes 9.
				long leftTime = (long) (durationSeconds - elapsed);
				notifyTick(leftTime);
				setLabelText(formatTime(leftTime));
			}
		}
	}

	/**
	 * Splits seconds into two-digit fields: 3725 gives 1 h, remainder 125, 2 min and 5 s, so
	 * "01:02:05", or "02:05" in short format, which drops the hours.
	 */
	public String formatTime(long seconds) {
		int hours = (int) (seconds / 3600L);
		int remainder = (int) (seconds % 3600L);
		int minutes = remainder / 60;
		int secs = remainder % 60;
		String timeText = (hours < 10 ? "0" : "") + hours;
		String minutesText = ((minutes < 10) ? "0" : "") + minutes;
		String secondText = (secs < 10 ? "0" : "") + secs;
		if (shortFormat) {
			return minutesText + ":" + secondText;
		}
		return timeText + ":" + minutesText + ":" + secondText;
	}

	public float getElapsed() {
		return elapsed;
	}

	public float getDuration() {
		return durationSeconds;
	}

	public boolean isRunning() {
		return running;
	}

	public void setElapsed(float elapsed) {
		this.elapsed = elapsed;
	}

	public void setTickListener(List points, TickListener listener) {
		tickPoints = points;
		tickListener = listener;
	}

	public void setFinishListener(FinishListener listener) {
		finishListener = listener;
	}

	public void setShortFormat(boolean value) {
		shortFormat = value;
	}

	public void setHideOnFinish(boolean value) {
		hideOnFinish = value;
	}

	/**
	 * For example, 1500 ms becomes 1.5 seconds.
	 */
	public void setDuration(long durationMs) {
		durationSeconds = (float) durationMs / 1000.0F;
	}

	/**
	 * Packs the label and sizes the group to match, so the group's bounds follow the text.
	 */
	public void setLabelText(String text) {
		label.setText(text);
		label.pack();
		setSize(label.getWidth(), label.getHeight());
	}

	public interface FinishListener {
		void onFinish();
	}
	/**
	 * When hideOnFinish is false the group is hidden. When it is true the group stays visible and
	 * shows zeros in the current format.
	 */
	public void reset() {
		elapsed = 0;
		running = false;
		if (!hideOnFinish) {
			setVisible(false);
		} else if (shortFormat) {
			setLabelText("00:00");
		} else {
			setLabelText("00:00:00");
		}
	}

	public void start () {
		elapsed = 0;
		running = true;
		setVisible(true);
	}


	public interface TickListener {
		void onTick(long value);
	}

	public CountdownTimer(BitmapFont font, String colorHex) {
		this(font, Color.valueOf(colorHex));
	}

	public CountdownTimer(BitmapFont font, Color color) {
		Label.LabelStyle labelStyle = new Label.LabelStyle(font, color);
		label = new Label("", labelStyle);
		setVisible(false);
		addActor(label);
	}
}
