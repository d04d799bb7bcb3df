/*
 * Keeps one shared handler between a socket connection and the game. Incoming frames from the
 * connection callback go into a bounded queue; a worker thread takes each frame, decodes it into a
 * message, signals the heartbeat, and then either passes the message to the socket callback or
 * holds it while paused. startSession stores the listener and connects; when the connection
 * closes, the handler disconnects, tells the listener, and retries after one second while the
 * connection state is enabled. release stops the retry timer and the worker and clears the
 * instance, so a later getInstance builds a new handler.
 */
package app.messaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

import app.message.ObjectFactory;
import app.message2.BaseMessage;
import connection.ConnectionManager;
import connection.ConnectionManager.ConnectionListener;
import protocol.PacketCodec;
import com.bralanor.android.platform.socketconnectionlibrary.utils.Frame;
import protocol.SessionSettings;
import network.ConnectionState;
import network.Heartbeat;
import quality.SignalQualityMapper.SignalQuality;

public class MessageHandler implements ConnectionListener {
	/**
	 * onSocket is called on the worker thread; onFailure is used here only to pass the raw decoded
	 * JSON when debug is enabled.
	 */
	public interface SocketCallback {
		public void onSocket(BaseMessage message);

		public void onFailure(int id, String msg);
	}

	private static MessageHandler instance;
	private MessageListener listener = null;
	private SocketCallback socketCallback = null;
	private boolean paused = false;
	/**
	 * Guarded by this handler's monitor in both processIncoming and flushPending, and it keeps
	 * arrival order.
	 */
	private List<BaseMessage> pendingMessages = new ArrayList<BaseMessage>();
	private static boolean debugEnabled;
	public static boolean running = true;
	
	public static interface MessageListener {
		public void onReady();

		public void onError(String code, String msg, Throwable cause);

		public void onClosed();

		public void onMessage(SignalQuality signalQuality);

	}

	private Timer reconnectTimer;
	private Thread worker;

	/**
	 * The worker starts at once and blocks on the queue until frames arrive.
	 */
	protected MessageHandler() {
		running = true;
		worker = new MessageConvertorThread();
		worker.setName("MessageConvertorThread");
		worker.start();
		
		reconnectTimer = new Timer("AutoReconnect");
	}

	private void register() {
		ConnectionState.getInstance().setShowing(true);
		ConnectionManager.getInstance().connect(this);
	}

	public static MessageHandler peekInstance() {
		return instance;
	}

	public static MessageHandler getInstance() {

		if (instance == null)
			instance = new MessageHandler();
		return instance;
	}

	private void connect() {
		ConnectionState.getInstance().setEnabled(true);
		register();
	}

	/**
	 * If no socket callback is set, the message is logged and then discarded.
	 */
	private void dispatchSocket(BaseMessage msg) {
		System.out.println("MessageHandler : onSocket = " + msg.toString());
		if (socketCallback != null) {
			socketCallback.onSocket(msg);
		}
	}

	@Override
	public void onSessionReady() {
		ConnectionState.getInstance().setEnabled(true);
		if (listener != null) {
			listener.onReady();
		}
	}

	@Override
	public void onError(String code, String msg, Throwable cause) {

		if (listener != null) {
			listener.onError(code, msg, cause);
		}
	}

	/**
	 * The reconnect runs on the timer thread. It is scheduled only while the connection state is
	 * enabled; otherwise the state stops showing, so a later ensureConnected connects again.
	 */
	@Override
	public void onClosed() {

		disconnect();
		
		if (listener != null) {
			listener.onClosed();
		}
		
		if(ConnectionState.getInstance().isEnabled()){
			if(reconnectTimer != null){
				reconnectTimer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						register();
					}
				}, 1000L);
			}
		}
		else{
			ConnectionState.getInstance().setShowing(false);
		}
	}

	@Override
	public void onMessage(Frame packet) {

		try {
			
			if(messageQueue != null){
				// With 1024 slots, put blocks the calling connection thread while the queue is
				// full. After the worker has exited, messageQueue is null and frames are dropped.
				messageQueue.put(packet);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Interrupting the worker makes take throw, which ends the loop; the worker then clears and
	 * drops the queue.
	 */
	public void release() {

		if(reconnectTimer != null){
			reconnectTimer.cancel();
			reconnectTimer = null;
		}
		
		worker.interrupt();
		instance = null;

	}

	public void disconnect() {
		if (Heartbeat.getCurrent() != null) {
			Heartbeat.getCurrent().stop();
		}
		ConnectionManager.getInstance().disconnect();
	}

	/**
	 * Runs on the caller's thread. It dispatches held messages in arrival order, then clears
	 * paused; a message arriving meanwhile waits for it (the queue is shared with the reader).
	 */
	public synchronized void flushPending() {
		while (pendingMessages.isEmpty() == false) {
			BaseMessage message = pendingMessages.get(0);
			pendingMessages.remove(0);
			dispatchSocket(message);
		}

		paused = false;
	}

	public void setDebug(boolean enabled) {
		MessageHandler.debugEnabled = enabled;
	}

	/**
	 * The listener must be set here before forwardRequest is used, because that method calls it
	 * without a null check.
	 */
	public void startSession(String sesstionID, short isRegistered,
			MessageListener listener) {

		this.listener = listener;
		SessionSettings.setSessionId(sesstionID);
		SessionSettings.setRegistered(isRegistered);
		register();
	}

	public boolean isOnline() {
		return ConnectionManager.getInstance().isOnline();
	}

	public boolean isReady() {
		return ConnectionManager.getInstance().isReady();
	}

	public void processIncoming(Frame packet) {
		try {

			String jsonString = PacketCodec.decode(packet.getData());
			BaseMessage message = ObjectFactory.create(packet.getType(), jsonString);

			// Any exception from the debug callback, including when no callback is set, is
			// swallowed so the frame is still processed.
			try {
				if (debugEnabled)
					socketCallback.onFailure(packet.getType(), jsonString);
			} catch (Exception e) {

			}

			if (message == null)
				return;

			message.setReceiverID(packet.getSequence());

			// The heartbeat is signalled for every decoded message, including the one consumed
			// just below.
			if (Heartbeat.getCurrent() != null) {
				Heartbeat.getCurrent().signal();
			}

			// this message id is consumed here and never dispatched
			if (message.getClassID() == 1048584) {
				return;
			}

			// Only the pause check is locked; dispatch happens outside the lock, so the callback
			// does not run while holding the monitor.
			synchronized (this) {
				if (paused || !pendingMessages.isEmpty()) {
					pendingMessages.add(message);
					return;
				}
			}

			dispatchSocket(message);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public void sendMessage(BaseMessage msg) {
		
		// Messages with class id 1048583 are sent without being logged.
		if(msg.getClassID() != 1048583){
			System.out.println("MessageHandler : sendingSocketMessage = " + msg.toString());	
		}
		

		// A frame is built and sent only when the manager reports ready and not online; otherwise
		// the message is silently not sent.
		if (ConnectionManager.getInstance().isReady() && !isOnline()) {
			Frame packet;
			try {
				packet = new Frame(
						msg.getClassID(),
						msg.getReceiverID(), PacketCodec.encode(msg
								.toJson().toString()));

			} catch (IOException e) {
				e.printStackTrace();
				packet = null;
			}
			ConnectionManager.getInstance().send(packet);
		}

	}

	public class MessageConvertorThread extends Thread {

		@Override
		public void run() {

			// Exceptions other than an interrupt are ignored, so one bad frame does not stop the
			// loop.
			while (running) {
				try {

					if(messageQueue != null){
						Frame packet = messageQueue.take();
						processIncoming(packet);
					}

				} catch (InterruptedException e) {
					break;
				} catch (Exception e) {
				}
			}
			
			messageQueue.clear();
			messageQueue = null;

		}

	}

	ArrayBlockingQueue<Frame> messageQueue = new ArrayBlockingQueue<Frame>(
			1024);

	/**
	 * Forwards a signal-quality reading to the session listener.
	 */
	public void forwardRequest(SignalQuality signalQuality) {
		listener.onMessage(signalQuality);

	}

	public void setSocketCallback(SocketCallback callback) {
		this.socketCallback = callback;
	}

	/**
	 * Connects only when the connection state is not showing; register sets it to showing, so
	 * repeated calls do not reconnect.
	 */
	public void ensureConnected() {
		if(!ConnectionState.getInstance().isShowing()){
			connect();
		}
	}

	/**
	 * Configures the current heartbeat with these values and then starts it; nothing happens when
	 * no heartbeat exists.
	 */
	public void reportStatus(short remarkID, short result, long id) {
		if (Heartbeat.getCurrent() != null) {
			Heartbeat.getCurrent().init(remarkID, result, id);
		}

		if (Heartbeat.getCurrent() != null)
			Heartbeat.getCurrent().start();

	}

	/**
	 * Not synchronised: messages already past the pause check are still dispatched, and later ones
	 * are held until flushPending.
	 */
	public void pause() {
		paused = true;
	}
}
