package app.core;

/**
 * The share code of the private-table link the app was opened with.
 */
public class ShareCodeStore {
	private static ShareCodeStore instance;
	private String shareCode;

	public static ShareCodeStore getInstance() {
		if (instance == null) {
			instance = new ShareCodeStore();
		}
		return instance;
	}

	public void storeShareCode(String shareCode) {
		this.shareCode = shareCode;
	}
}
