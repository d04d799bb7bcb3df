/*
 * Static integer constants used as layout resource ids.
 */
package resourceids;

public abstract class LayoutIds {
	public final static int out_of_room = 2131427359;
	public final static int second = 2131427361;
	public final static int third = 2131427399;	
	public final static int fourth = 2131427402;	
	
}
