package emoticon;

/**
 * Holder of the emoticon state shared by the table's emoticon popups; the game drops it when it
 * is disposed.
 */
public class EmoticonManager {
	public static EmoticonManager instance;

	public static EmoticonManager getInstance() {
		return instance;
	}
}
