/*
 * Tracks connection health by sending a heartbeat request on a fixed timer and recording, each
 * interval, whether signal was called since the last tick. Each tick shifts that bit into a
 * fixed-length history, maps it through SignalQualityMapper and forwards the quality, then either
 * sends the next request or stops and reports the connection closed. init must run before start,
 * since ticks use the history array and request it creates.
 */
package network;

import app.message.HeartBeatRequest;
import app.messaging.MessageHandler;
import quality.SignalQualityMapper;

import java.util.Timer;
import java.util.TimerTask;

public class Heartbeat {

	/**
	 * The default of 2 is replaced in init by intervalSec × 1000 milliseconds.
	 */
	private int intervalMs = 2;
	private short historySize = 5;
	private static Heartbeat instance = null;
	private boolean started;
	private boolean[] history;
	private HeartBeatRequest heartbeat = null;
	private volatile boolean pending = false;
	private Timer timer = null;
	TimerTask task = null;


	public static Heartbeat getCurrent() {
		return instance;
	}

	public static Heartbeat getInstance() {
		if (instance == null)
			instance = new Heartbeat();
		return instance;
	}

	private void checkState() {
		SignalQualityMapper.SignalQuality state = SignalQualityMapper.fromBits(history);
		MessageHandler.peekInstance().forwardRequest(state);
		if (state == SignalQualityMapper.SignalQuality.DISCONNECTED) {
			stop();
			MessageHandler.peekInstance().onClosed();
		} else {
			heartbeat.setMsgId(0);
			MessageHandler.peekInstance().sendMessage(heartbeat);
		}
	}

	protected Heartbeat () {
		timer = new Timer("heartbeatTimer");
	}

	private void resetHistory() {
		pending = false;
		if (history != null) {
			for (int i = 0; i < history.length; i++) {
				// Filling with true makes a fresh or restarted run begin as if every recent
				// heartbeat was answered.
				history[i] = true;
			}
		}
	}

	// Drops the oldest entry and appends whether a response arrived in the last interval.
	private void shiftHistory() {
		for (int i = 0; i < historySize - 1; ++i) {
			history[i] = history[i + 1];
		}

		// With size 5 and [T,T,T,T,T], a tick with no signal gives [T,T,T,T,F].
		history[historySize - 1] = pending;
	}


	public void destroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		instance = null;
	}

	public synchronized void signal() {
		pending = true;
	}

	/**
	 *
	 * @param intervalSec
	 *            heartbeat interval duration in seconds
	 * @param historySize
	 *            size of the list storing heartbeat history for
	 *            determining connection state
	 * @param tableId
	 *            id passed to the heartbeat request
	 */
	public void init(short intervalSec, short historySize, long tableId) {
		this.intervalMs = intervalSec * 1000;
		this.historySize = historySize;
		history = new boolean[historySize];
		resetHistory();
		heartbeat = new HeartBeatRequest(-1,tableId,0);
	}

	public void start() {
		if (started)
			return;

		started = true;
		if(task!=null){
			task.cancel();
		}
		task = new TimerTask() {

			@Override
			public void run () {
				// Locking with signal keeps a response from landing between the shift and the
				// reset, where it would be cleared without being recorded.
				synchronized (Heartbeat.this) {
					shiftHistory();
					pending = false;
				}
				checkState();
			}
		};

		try{
			timer.schedule(task, intervalMs, intervalMs);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Cancels only the task; the timer stays alive so start can schedule again, while destroy
	 * cancels the timer itself.
	 */
	public void stop() {
		resetHistory();
		started = false;

		if (timer != null && (task != null)) {
			task.cancel();
			task = null;
		}
	}
}
