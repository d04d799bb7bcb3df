/*
 * Maps an array of boolean flags to one of four quality levels by reading the flags as a binary
 * number and looking that number up in a 32-entry table.
 */
package quality;

public abstract class SignalQualityMapper {
    // Indexed by the flags read as a binary number, the last flag being the lowest bit.
    private static final SignalQuality[] QUALITY_LEVELS = {SignalQuality.DISCONNECTED, SignalQuality.POOR, SignalQuality.POOR, SignalQuality.MODERATE, SignalQuality.POOR, SignalQuality.MODERATE, SignalQuality.POOR, SignalQuality.MODERATE, SignalQuality.POOR, SignalQuality.MODERATE, SignalQuality.POOR, SignalQuality.MODERATE, SignalQuality.POOR, SignalQuality.MODERATE, SignalQuality.MODERATE, SignalQuality.GOOD, SignalQuality.POOR, SignalQuality.POOR, SignalQuality.POOR, SignalQuality.MODERATE, SignalQuality.POOR, SignalQuality.MODERATE, SignalQuality.MODERATE, SignalQuality.GOOD, SignalQuality.POOR, SignalQuality.MODERATE, SignalQuality.MODERATE, SignalQuality.GOOD, SignalQuality.MODERATE, SignalQuality.GOOD, SignalQuality.MODERATE, SignalQuality.GOOD};

    public enum SignalQuality {
        DISCONNECTED,
        POOR,
        MODERATE,
        GOOD
    }

    public static SignalQuality fromBits(boolean[] flags) {
        String bitsText = "";
        int index = 0;
        int bit = 0;
        for (int length = flags.length - 1; length >= 0; length--) {
            if (flags[length]) {
                // Math.pow returns a double, so the sum is cast back to int at each step.
                index = (int) (index + Math.pow(2.0d, bit));
            }
            bitsText = bitsText + " " + (flags[length] ? 1 : 0);
            bit++;
        }
        // For example, {false, false, false, true, true} gives 3, which is MODERATE, and all five
        // true gives 31, which is GOOD. An empty array gives 0, and any index past 31 falls back
        // to entry 0, DISCONNECTED.
        return QUALITY_LEVELS[index < QUALITY_LEVELS.length ? index : 0];
    }
}
