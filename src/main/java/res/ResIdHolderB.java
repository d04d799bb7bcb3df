/*
 * Holds two public integer constants with consecutive values, and nothing else.
 */
package res;

public abstract class ResIdHolderB {
    public static final int FIRST_RES_ID = 2131034162;
    public static final int SECOND_RES_ID = 2131034163;
}
