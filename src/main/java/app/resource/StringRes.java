/*
 * Gives two string identifiers fixed int names for use in code.
 */
package app.resource;

public abstract class StringRes
{
	public static final int titleString = 0x7f06006d;
	public static final int subtitleString = 0x7f06006e;
}
