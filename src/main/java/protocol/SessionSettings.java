package protocol;

/**
 * Where the next connection goes. MessageHandler.startSession stores the server host as the
 * session id and the port as the registered value; ConnectionManager reads them on connect.
 */
public class SessionSettings {
	private static String sessionId;
	private static short registered;
	private static boolean active;

	public static void setSessionId(String host) {
		sessionId = host;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static void setRegistered(short port) {
		registered = port;
	}

	public static short getRegistered() {
		return registered;
	}

	public static void setActive(boolean value) {
		active = value;
	}
}
