package com.dormevo.api.constants;

/**
 * Reasons for a balance increase.
 */
public enum BalanceIncreaseReason {
    GRANT,
    WIN,
    ANNUITY,
    /**
     * The INCREASE_ prefix keeps these names distinct from the matching decrease reasons.
     */
    INCREASE_GIFT,
    VIDEO,
    INCREASE_CUSTOM
}
