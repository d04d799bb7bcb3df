package com.dormevo.api.constants;

/**
 * Reasons for a balance decrease.
 */
public enum BalanceDecreaseReason {

    /**
     * The DECREASE_ prefix keeps these names distinct from the matching increase reasons.
     */
    DECREASE_GIFT,
    SPEND,
    DECREASE_CUSTOM

}
