/*
 * Static integer constants used as string resource ids.
 */
package resourceids;

public abstract class StringIds {
	public final static int first = 2131624040;
	public final static int second = 2131624041;
	public final static int third = 2131624043;
}
