/*
 * Static integer constants used as drawable resource ids.
 */
package resourceids;

public abstract class DrawableIds {
	public final static int notification_large_icon = 2131165367;
	public final static int notification_small_icon = 2131165368;
	public final static int third = 2131165400;	
}
