/*
 * A single static integer constant used as a resource id.
 */
package resourceids;

public abstract class MiscIds {
	public final static int billing_version = 2131296263;

}
