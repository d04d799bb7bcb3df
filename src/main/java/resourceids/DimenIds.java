package resourceids;

/**
 * These are compile-time constants, so callers inline them and must be recompiled if a value
 * changes.
 */
public abstract class DimenIds {
	public final static int first = 2131165367;
	public final static int second = 2131165368;
	public final static int third = 2131165400;	
}
