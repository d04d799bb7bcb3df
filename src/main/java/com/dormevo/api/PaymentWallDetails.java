package com.dormevo.api;

import com.dormevo.an;
import com.dormevo.ap;

import java.util.Map;

/**
 * Joins a payment wall with Play product details per slot. Both maps are looked up by
 * PaymentWallSlot, so slot equality decides which entry is found.
 */
public class PaymentWallDetails {
    private final PaymentWall paymentWall;
    private final Map<PaymentWallSlot, GooglePlayProductDetails> slotDetails;
    private final Map<PaymentWallSlot, GooglePlayProductDetails> originalPriceDetails;

    public PaymentWallDetails(
            PaymentWall paymentWall,
            Map<PaymentWallSlot, GooglePlayProductDetails> slotDetails,
            Map<PaymentWallSlot, GooglePlayProductDetails> originalPriceDetails) {
        this.paymentWall = paymentWall;
        this.slotDetails = slotDetails;
        this.originalPriceDetails = originalPriceDetails;
    }

    public PaymentWall getPaymentWall() {
        return paymentWall;
    }

    public int getDefaultSlotPosition() {
        return paymentWall.getDefaultSlotPosition();
    }

    public int getPaymentWallSlotCount() {
        return paymentWall.getPaymentWallSlots().size();
    }

    /**
     * Get the first payment wall slot with the provided display position,
     * as defined on the payment wall.
     *
     * @param displayPosition the desired slot position
     * @return the matching slot, or null if none exists
     */
    public PaymentWallSlot getPaymentWallSlot(int displayPosition) {
        // The first slot in set iteration order wins if positions repeat. A miss is logged and
        // also reported as a DEBUG diagnostic event.
        for (PaymentWallSlot slot : paymentWall.getPaymentWallSlots()) {
            if (slot.getDisplayPosition() == displayPosition) {
                return slot;
            }
        }
        an.d(ap.a, "getPaymentWallSlot no slot for displayPosition: " + Integer.toString(displayPosition));
        an.a(DiagnosticsEventLevel.DEBUG, "getPaymentWallSlot no slot for displayPosition: " + Integer.toString(displayPosition), true);
        return null;
    }

    /**
     * Get the first payment wall slot with the provided sku.
     *
     * @param sku the desired sku
     * @return the matching slot, or null if none exists
     */
    public PaymentWallSlot getPaymentWallSlot(String sku) {
        for (PaymentWallSlot slot : paymentWall.getPaymentWallSlots()) {
            // This sku match is case-sensitive, unlike PaymentWall.getSlotWithSku, which ignores
            // case.
            if (slot.getMarketCatalogEntry().getSku().equals(sku)) {
                return slot;
            }
        }
        an.d(ap.a, "getPaymentWallSlot no slot for sku: " + sku);
        an.a(DiagnosticsEventLevel.DEBUG, "getPaymentWallSlot no slot for sku: " + sku, true);
        return null;
    }

    public GooglePlayProductDetails getPlayDetails(PaymentWallSlot slot) {
        return slotDetails.get(slot);
    }

    public GooglePlayProductDetails getPlayDetails(String androidSku) {
        // When no slot has this sku, null is used as the map key.
        return slotDetails.get(getPaymentWallSlot(androidSku));
    }

    public String getOriginalPrice(PaymentWallSlot slot) {
        // Returns null when the slot has no original-price entry.
        GooglePlayProductDetails d = originalPriceDetails.get(slot);
        return d == null ? null : d.getPrice();
    }
}
