package app.lobby;

import app.ui.FontWithSize;

/**
 * The fonts LaunchScreen creates once the font file is loaded, shared by every screen.
 */
public class ChipStore {
	public static FontWithSize font12, font12Alt, font15, font15Bordered, font17, font17Alt, font17Green, font20,
			font20Green, font20Yellow, font21Bordered, font22, font22Alt, font22Dark, font22Shadow, font25, font25Alt,
			font25Bordered, font28Bordered, font30Shadow, font35, font38Shadow, font60Bordered, currencyFont;
}
