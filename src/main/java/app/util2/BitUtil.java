/*
 * Extracts the low four bits of an int.
 */
package app.util2;

public abstract class BitUtil {
    /**
     * Keeps bits 0–3, giving 0–15. For example, 37 gives 5 and -1 gives 15.
     */
    public static int lowNibble(int value) {
        return value & 15;
    }
}
