/*
 * Holds one public integer constant and declares nothing else.
 */
package res;

public abstract class ResIdHolderA {
    public static final int RES_ID = 2130903121;
}
