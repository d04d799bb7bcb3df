/*
 * Groups the string values a payment wall can carry for its origin, its ad kind and its ad
 * urgency. The payment wall getters return these as plain strings, so callers compare them against
 * these constants. The origin getter falls back to the same "UNKNOWN" text as the first origin
 * constant when the field is absent.
 */
package com.dormevo.api.constants;

public class SRConstants {

    // Constants for PaymentWallOrigin
    public static final String paymentWallOriginUNKNOWN = "UNKNOWN";
    public static final String paymentWallOriginCACHED = "CACHED";
    public static final String paymentWallOriginDYNAMIC = "DYNAMIC";
    public static final String paymentWallOriginSTATIC = "STATIC";

    // Constants for PaymentWallAdKind
    public static final String paymentWallAdKindADJUSTMENT = "ADJUSTMENT";
    public static final String paymentWallAdKindBOUNUS = "BONUS";
    public static final String paymentWallAdKindDISCOUNT = "DISCOUNT";
    public static final String paymentWallAdKindLIMITED_TIME = "LIMITED_TIME";
    public static final String paymentWallAdKindMSRP = "MSRP";

    // Constants for PaymentWallAdUrgency
    public static final String paymentWallAdUrgencyCRITICAL = "CRITICAL";
    public static final String paymentWallAdUrgencyMEDIUM = "MEDIUM";
    public static final String paymentWallAdUrgencyORDINARY = "ORDINARY";

}
