package app.resources3;

/**
 * Cannot be instantiated. The id is a compile-time constant, so callers get it copied in and must
 * be recompiled when it changes.
 */
public abstract class IdConstants {
    // Android resource id
    public static final int RESOURCE_ID = 2131231007;
}
