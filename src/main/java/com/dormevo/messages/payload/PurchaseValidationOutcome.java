/*
 * Carries the result of validating a payment wall purchase, together with its slot, product
 * details, pricing, receipt and store ecosystem data. The full constructor sets every field once
 * and the getters only read them back. The one derived value is the subscription rebill count,
 * which counts whole 30-day periods since the purchase time for products of type "subs". Equality
 * and hashing depend only on the purchase id.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseId;
import com.dormevo.ff;
import com.dormevo.fg;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.kinds.ValidationOutcome;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Represents the details of a payment wall purchase validation as well as the
 * slot and sales details associated with it.
 *
 */
public class PurchaseValidationOutcome implements Serializable {

    /**
     * Shared by all instances and used only when a subscription has no purchase time.
     */
    private static final ff logger = fg.a(PurchaseValidationOutcome.class);

    private PurchaseId purchaseId;
    private String paymentWallId;
    private PaymentWallSlot slot;
    private GooglePlayProductDetails skuDetails;
    private ValidationOutcome outcome;
    private BigDecimal purchaseFxPerUsd;
    private Long cents;
    private String receiptData;
    /**
     * Primitive field, so it is 0 after the no-argument constructor, while the object fields are
     * null and userIsQA is false.
     */
    private int quantity;
    private String orderId;
    private Date purchasedAtUtc;
    private MarketKind ecosystemKind;
    private BigDecimal ecosystemPrice;
    private String ecosystemCurrency;
    private boolean userIsQA;
    private String signature;

    /**
     * No-argument constructor.
     */
    @SuppressWarnings("UnusedDeclaration")
    public PurchaseValidationOutcome() {
    }

    /**
     * The parameter order puts signature before userIsQA, which is the reverse of the field order,
     * so callers must follow this list.
     */
    public PurchaseValidationOutcome(
            PurchaseId purchaseId,
            String paymentWallId,
            PaymentWallSlot slot,
            GooglePlayProductDetails skuDetails,
            ValidationOutcome outcome,
            BigDecimal purchaseFxPerUsd,
            Long cents,
            String receiptData,
            int quantity,
            String orderId,
            Date purchasedAtUtc,
            MarketKind ecosystemKind,
            BigDecimal ecosystemPrice,
            String ecosystemCurrency,
            String signature,
            boolean userIsQA) {

        this.purchaseId = purchaseId;
        this.paymentWallId = paymentWallId;
        this.slot = slot;
        this.skuDetails = skuDetails;
        this.outcome = outcome;
        this.purchaseFxPerUsd = purchaseFxPerUsd;
        this.cents = cents;
        this.receiptData = receiptData;
        this.quantity = quantity;
        this.orderId = orderId;
        this.purchasedAtUtc = purchasedAtUtc;
        this.ecosystemKind = ecosystemKind;
        this.ecosystemPrice = ecosystemPrice;
        this.ecosystemCurrency = ecosystemCurrency;
        this.userIsQA = userIsQA;
        this.signature = signature;
    }

    public String getReceiptData() {
        return receiptData;
    }

    /**
     * Calculated as the number of 30 day periods between {@link #purchasedAtUtc} and the current date.
     *
     * @return the number of 30 day rebilling cycles for a subscription.
     */
    public Integer getSubscriptionRebillCount() {
        // Stays 0 when skuDetails is null, when the type is not "subs", or when there is no
        // purchase time. The method therefore never returns null.
        int subscriptionRebillCount = 0;
        if (skuDetails != null) {
            // The literal goes on the left, so a null type just fails the check.
            if ("subs".equals(skuDetails.getType())) {
                if (purchasedAtUtc != null) {
                    Date now = new Date();
                    // Integer division turns milliseconds into days and then into whole 30-day
                    // periods. For example, a purchase 65 days ago gives 5,616,000,000 ms, which
                    // is 65 days, and 65 / 30 = 2. Long division truncates toward zero.
                    long monthsBetween = (now.getTime() - purchasedAtUtc.getTime()) / 1000L / 60L / 60L / 24L / 30L;
                    subscriptionRebillCount = (int) monthsBetween;
                } else {
                    // Logs the receipt data and leaves the count at 0.
                    logger.d("Subscription purchase type with no purchase time. ReceitData: {}", receiptData);
                }
            }
        }
        return subscriptionRebillCount;
    }

    public PurchaseId getPurchaseId() {
        return purchaseId;
    }

    public String getPaymentWallId() {
        return paymentWallId;
    }

    public PaymentWallSlot getSlot() {
        return slot;
    }

    public ValidationOutcome getOutcome() {
        return outcome;
    }

    public GooglePlayProductDetails getSkuDetails() {
        return skuDetails;
    }

    public BigDecimal getPurchaseFxPerUsd() {
        return purchaseFxPerUsd;
    }

    public Long getCents() {
        return cents;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getOrderId() {
        return orderId;
    }

    public Date getPurchasedAtUtc() {
        return purchasedAtUtc;
    }

    public MarketKind getEcosystemKind() {
        return ecosystemKind;
    }

    public BigDecimal getEcosystemPrice() {
        return ecosystemPrice;
    }

    public String getEcosystemCurrency() {
        return ecosystemCurrency;
    }

    public boolean isUserIsQA() {
        return userIsQA;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass is never equal to an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PurchaseValidationOutcome that = (PurchaseValidationOutcome) o;

        // Only purchaseId decides equality, and two outcomes with null ids are equal.
        if (purchaseId != null ? !purchaseId.equals(that.purchaseId) : that.purchaseId != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because it hashes only purchaseId and uses 0 for null.
        return purchaseId != null ? purchaseId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Includes receiptData but leaves out the order id, purchase time, ecosystem fields, QA
        // flag and signature.
        return "PurchaseValidationOutcome{" +
               "purchaseId=" + purchaseId +
               ", paymentWallId='" + paymentWallId + '\'' +
               ", slot=" + slot +
               ", skuDetails=" + skuDetails +
               ", outcome=" + outcome +
               ", purchaseFxPerUsd=" + purchaseFxPerUsd +
               ", cents=" + cents +
               ", receiptData='" + receiptData + '\'' +
               ", quantity=" + quantity +
               '}';
    }
}
