/*
 * Serializable group of payment walls and ads with a priority, a set of conditions and the locale
 * it was requested for. Fields are set only by the constructor. Identity is the package id alone.
 */
package com.dormevo.api;

import java.io.Serializable;
import java.util.Locale;
import java.util.Set;

public class PaymentWallPackage implements Serializable {
    private String paymentWallPackageId;
    private Set<PaymentWall> paymentWalls;
    private Set<PaymentWallAd> paymentWallAds;
    private int priority;
    private Set<PaymentWallCondition> conditions;
    private String requestedLocale;

    /**
     * Leaves every field null and priority 0; equals and hashCode then fail until an id exists.
     */
    public PaymentWallPackage() {
    }

    public PaymentWallPackage(String paymentWallPackageId,
                              final Set<PaymentWall> paymentWalls,
                              Set<PaymentWallAd> paymentWallAds,
                              int priority,
                              Set<PaymentWallCondition> conditions,
                              Locale locale) {
        this.paymentWallPackageId = paymentWallPackageId;
        this.paymentWalls = paymentWalls;
        this.paymentWallAds = paymentWallAds;
        this.priority = priority;
        this.conditions = conditions;
        // Stored as Locale.toString, so a US English locale becomes "en_US"; locale must be
        // non-null.
        this.requestedLocale = locale.toString();
    }

    public String getPaymentWallPackageId() {
        return paymentWallPackageId;
    }

    public Set<PaymentWall> getPaymentWalls() {
        return paymentWalls;
    }

    public Set<PaymentWallAd> getPaymentWallAds() {
        return paymentWallAds;
    }

    public int getPriority() {
        return priority;
    }

    public Set<PaymentWallCondition> getConditions() {
        return conditions;
    }

    public String getRequestedLocale() {
        return requestedLocale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, unlike PaymentWall's getClass check.
        if (!(o instanceof PaymentWallPackage)) return false;

        PaymentWallPackage that = (PaymentWallPackage) o;

        // Only the id counts, so packages with the same id but different walls are equal.
        return paymentWallPackageId.equals(that.paymentWallPackageId);
    }

    @Override
    public int hashCode() {
        return paymentWallPackageId.hashCode();
    }
}
