/*
 * The class is abstract and holds only three static int constants.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int primaryResId = 2131230859;
    public static final int secondaryResId = 2131230960;
    public static final int tertiaryResId = 2131231009;
}
