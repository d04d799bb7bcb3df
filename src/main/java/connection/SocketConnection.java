package connection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import com.bralanor.android.platform.socketconnectionlibrary.utils.Frame;

import protocol.PacketCodec;

/**
 * One TCP connection to the game server. Its thread opens the socket, reports the session ready,
 * then hands every frame read to the listener until the stream ends. A failure or the server's
 * close is reported as onError/onClosed; a close asked for through close() is not reported.
 */
public class SocketConnection extends Thread {
	private final String host;
	private final int port;
	private final ConnectionManager.ConnectionListener listener;
	private volatile Socket socket;
	private volatile DataOutputStream out;
	private volatile boolean closed;

	public SocketConnection(String host, int port, ConnectionManager.ConnectionListener listener) {
		super("SocketConnection");
		setDaemon(true);
		this.host = host;
		this.port = port;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			socket = new Socket(host, port);
			socket.setTcpNoDelay(true);
			out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			if (closed) {
				socket.close();
				return;
			}
			listener.onSessionReady();
			while (!closed) {
				listener.onMessage(PacketCodec.read(in));
			}
		} catch (IOException e) {
			if (!closed) {
				closed = true;
				closeSocket();
				listener.onError("SocketConnection", host + ":" + port, e);
				listener.onClosed();
			}
		}
	}

	public boolean isOpen() {
		return out != null && !closed;
	}

	public void write(Frame frame) {
		try {
			synchronized (this) {
				PacketCodec.write(out, frame);
			}
		} catch (IOException e) {
			// The reader sees the broken socket and reports the close.
			closeSocket();
		}
	}

	public void close() {
		closed = true;
		closeSocket();
	}

	private void closeSocket() {
		Socket s = socket;
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}
}
