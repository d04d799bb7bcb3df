/*
 * Looks up payment walls by key and reports whether a key exists.
 */
package com.dormevo.api.paymentwall;

public interface PaymentWallContainer {
    public PaymentWall get(String paymentWallKey);

    public boolean containsKey(String paymentWallKey);
}
