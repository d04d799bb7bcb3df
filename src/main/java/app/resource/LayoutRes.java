/*
 * Gives three layout identifiers fixed int names for use in code.
 */
package app.resource;

public abstract class LayoutRes
{
	public static final int panelLayout = 0x7f03002c;
	public static final int tooltipLayout = 0x7f0300c0;
	public static final int buttonLayout = 0x7f0300e4;
}
