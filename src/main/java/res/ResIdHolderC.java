/*
 * Holds one public integer constant and declares nothing else.
 */
package res;

public abstract class ResIdHolderC {
    public static final int RES_ID = 2131689638;
}
