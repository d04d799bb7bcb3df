package app.lobby;

import app.ui.FontWithSize;

/**
 * The fonts LaunchScreen creates once the font file is loaded, shared by every screen, and the
 * frame order of the sprite animations.
 */
public class ChipStore {
	public static FontWithSize font12, font12Alt, font15, font15Bordered, font17, font17Alt, font17Green, font20,
			font20Green, font20Yellow, font21Bordered, font22, font22Alt, font22Dark, font22Shadow, font25, font25Alt,
			font25Bordered, font28Bordered, font30Shadow, font35, font38Shadow, font60Bordered, currencyFont;

	/**
	 * The frames of an animation in their own order: n = 4 gives {0, 1, 2, 3}.
	 */
	public static int[] createIndexArray(int n) {
		int[] order = new int[n];
		for (int i = 0; i < n; i++) {
			order[i] = i;
		}
		return order;
	}
}
