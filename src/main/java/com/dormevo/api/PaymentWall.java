/*
 * Serializable holder for one payment wall: its ids, bonus merchandise, slot set, default slot
 * position, control flag, key, extra text, locale, and a signed JSON string with its signature.
 * Fields are set only in the constructor and read through getters. getSlotWithSku finds a slot by
 * case-insensitive SKU. Equality and hashing use only the key and locale, so walls that differ in
 * slots or ids can still be equal.
 */
package com.dormevo.api;

import java.io.Serializable;
import java.util.Set;

public class PaymentWall implements Serializable {
    private Integer basePaymentWallId;
    private String paymentWallId;
    private Merchandise freeWithPurchase;
    private Set<PaymentWallSlot> paymentWallSlots;
    private int defaultSlotPosition;
    private boolean controlPaymentWall;
    private String paymentWallKey;
    private String extra;
    private String locale;

    private String signedJson;
    private String signature;

    /**
     * The slot set is stored as the caller's reference, so later changes to that set show through
     * getPaymentWallSlots. Note that signedJson and signature come before locale in the parameter
     * list.
     */
    public PaymentWall(Integer basePaymentWallId,
                       String paymentWallId, Merchandise freeWithPurchase,
                       final Set<PaymentWallSlot> paymentWallSlots, int defaultSlotPosition,
                       boolean controlPaymentWall, String paymentWallKey, String extra,
                       String signedJson, String signature, String locale) {
        this.basePaymentWallId = basePaymentWallId;
        this.paymentWallId = paymentWallId;
        this.freeWithPurchase = freeWithPurchase;
        this.paymentWallSlots = paymentWallSlots;
        this.defaultSlotPosition = defaultSlotPosition;
        this.controlPaymentWall = controlPaymentWall;
        this.paymentWallKey = paymentWallKey;
        this.extra = extra;
        this.signedJson = signedJson;
        this.signature = signature;
        this.locale = locale;
    }

    public Integer getBasePaymentWallId() {
        return basePaymentWallId;
    }

    public String getPaymentWallId() {
        return paymentWallId;
    }

    public Merchandise getFreeWithPurchase() {
        return freeWithPurchase;
    }

    public Set<PaymentWallSlot> getPaymentWallSlots() {
        return paymentWallSlots;
    }

    public int getDefaultSlotPosition() {
        return defaultSlotPosition;
    }

    public boolean isControlPaymentWall() {
        return controlPaymentWall;
    }

    public String getPaymentWallKey() {
        return paymentWallKey;
    }

    public String getExtra() {
        return extra;
    }

    public String getSignedJson() {
        return signedJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Linear scan in set iteration order, returning the first slot whose SKU matches ignoring case
     * ("Coins_100" matches "coins_100"), or null if none does. A null sku matches nothing. The
     * slot set must be non-null here, unlike in toString.
     */
    public PaymentWallSlot getSlotWithSku(String sku) {
        for (PaymentWallSlot slot : paymentWallSlots) {
            if (slot.getMarketCatalogEntry().getSku().equalsIgnoreCase(sku))
                return slot;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentWall that = (PaymentWall) o;

        // Null-safe comparison: a null key equals only a null key; locale is compared the same way
        // below.
        if (paymentWallKey != null
                ? !paymentWallKey.equals(that.paymentWallKey)
                : that.paymentWallKey != null)
            return false;
        if (locale != null ? !locale.equals(that.locale) : that.locale != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals so equal walls hash alike; with both null the result
        // is 0.
        int result = paymentWallKey != null ? paymentWallKey.hashCode() : 0;
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each slot's text is followed by a space, in set iteration order; a null set prints as an
        // empty string.
        String slots = "";
        if (paymentWallSlots != null) {
            for (PaymentWallSlot slot : paymentWallSlots) {
                slots = slots + slot.toString() + " ";
            }
        }

        return "PaymentWall{" +
                "paymentWallId='" + paymentWallId + '\'' +
                ", freeWithPurchase=" + freeWithPurchase +
                ", paymentWallSlots=" + slots +
                ", defaultSlotPosition=" + defaultSlotPosition +
                ", controlPaymentWall=" + controlPaymentWall +
                ", paymentWallKey='" + paymentWallKey + '\'' +
                ", extra='" + extra + '\'' +
                ", locale='" + locale + '\'' +
                ", signedJson='" + signedJson + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
