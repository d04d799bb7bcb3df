/*
 * Gives the ids of a popup's views (container, header, close button, upgrade and downtime parts)
 * under this class's names. Each field takes its value from the app's generated R.id class, so it
 * always equals the id of the view with the same name.
 */
package resourceids;

import com.bralanor.android.games.teenpatti.R;

/**
 * View ids of the out_of_room layout, as aapt generates them.
 */
public abstract class ViewIds {
	public final static int popup_container = R.id.popup_container;
	public final static int header_text = R.id.header_text;
	public final static int close_button = R.id.close_button;
	public final static int upgrade_layout = R.id.upgrade_layout;
	public final static int content1_text = R.id.content1_text;
	public final static int content2_text = R.id.content2_text;
	public final static int upgrade_button = R.id.upgrade_button;
	public final static int downtime_layout = R.id.downtime_layout;
	public final static int downtime_text = R.id.downtime_text;
	public final static int downtime_message = R.id.downtime_message;
	public final static int downtime_close_button = R.id.downtime_close_button;
}
