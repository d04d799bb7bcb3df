/*
 * Exposes one integer resource id, assigned once in the static initializer.
 */
package app.resources2;

public abstract class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131231008;
    }
}
