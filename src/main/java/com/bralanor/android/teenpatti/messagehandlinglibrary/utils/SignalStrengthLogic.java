/*
 * Turns an array of flags into a signal-strength state by reading the flags as a binary number and
 * using that number as an index into a fixed lookup table.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.utils;

public class SignalStrengthLogic {
    public enum SignalStrengthStates {
        DISCONNECTED,
        POOR,
        MODERATE,
        GOOD
    }

    /**
     * Holds 32 entries, one for each 5-bit level from 0 to 31; index 0 is the only DISCONNECTED
     * entry, and GOOD sits at 15, 23, 27, 29 and 31.
     */
    private static final SignalStrengthStates[] levelToState = new SignalStrengthStates[]
            {
                    SignalStrengthLogic.SignalStrengthStates.DISCONNECTED,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.GOOD,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.GOOD,
                    SignalStrengthLogic.SignalStrengthStates.POOR,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.GOOD,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.GOOD,
                    SignalStrengthLogic.SignalStrengthStates.MODERATE,
                    SignalStrengthLogic.SignalStrengthStates.GOOD
            };


    // Reads the bits as a binary number (last element is the least significant bit)
    // and maps it to a state; out-of-range values map to DISCONNECTED.
    public static SignalStrengthStates fromBits(boolean[] bits) {
        // Walks from the last element backwards while pow counts up, so {true, false, true} gives
        // 4 + 0 + 1 = 5, which maps to MODERATE; an empty array skips the loop and yields level 0,
        // and a null array throws here.
        int len = bits.length-1;
        int level = 0;
        int pow = 0;
        String outStr = "";
        while (len >= 0) {
            if (bits[len]) {
                // The compound assignment narrows the double from Math.pow back to int; with more
                // than 31 elements the sum clamps at Integer.MAX_VALUE instead of going negative,
                // so the bound check still applies.
                level += Math.pow(2,pow);
            }
            outStr += " " + (bits[len]?1:0);
            len--;
            pow++;
        }
        // For example, a six-element array with only the first flag set gives 32, one past the
        // table, so index 0 is used.
        return levelToState[level >= levelToState.length ? 0 : level];
    }
}
