package connection;

import com.bralanor.android.platform.socketconnectionlibrary.utils.Frame;

import protocol.SessionSettings;

/**
 * Holds the one socket connection to the game server, opened to the host and port stored in
 * SessionSettings, and reports its events to the listener given to connect (MessageHandler).
 */
public class ConnectionManager {
	public interface ConnectionListener {
		void onSessionReady();

		void onError(String code, String msg, Throwable cause);

		void onClosed();

		void onMessage(Frame packet);
	}

	private static ConnectionManager instance;
	private SocketConnection connection;

	public static synchronized ConnectionManager getInstance() {
		if (instance == null)
			instance = new ConnectionManager();
		return instance;
	}

	/** Drops any open connection and opens a new one; the port is read as an unsigned short. */
	public synchronized void connect(ConnectionListener listener) {
		disconnect();
		connection = new SocketConnection(SessionSettings.getSessionId(), SessionSettings.getRegistered() & 0xFFFF, listener);
		connection.start();
	}

	public synchronized void disconnect() {
		if (connection != null) {
			connection.close();
			connection = null;
		}
	}

	/** True while a connection is held that is not open: being opened, or just lost. */
	public synchronized boolean isOnline() {
		return connection != null && !connection.isOpen();
	}

	/** True once the socket is open and until it closes. */
	public synchronized boolean isReady() {
		return connection != null && connection.isOpen();
	}

	public void send(Frame packet) {
		SocketConnection c;
		synchronized (this) {
			c = connection;
		}
		if (c != null && c.isOpen() && packet != null)
			c.write(packet);
	}
}
