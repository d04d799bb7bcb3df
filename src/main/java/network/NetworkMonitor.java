package network;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/** Tells whether this device has a network: any interface that is up and not the loopback. */
public class NetworkMonitor {
	private static NetworkMonitor instance;

	public static NetworkMonitor getInstance() {
		if (instance == null)
			instance = new NetworkMonitor();
		return instance;
	}

	public boolean isConnected() {
		try {
			Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
			while (all != null && all.hasMoreElements()) {
				NetworkInterface ni = all.nextElement();
				if (ni.isUp() && !ni.isLoopback())
					return true;
			}
		} catch (SocketException e) {
		}
		return false;
	}
}
