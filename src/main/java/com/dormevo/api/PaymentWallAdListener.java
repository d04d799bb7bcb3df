package com.dormevo.api;

/**
 * Interface to be used to get notified when payment wall packages are updated.
 */
public interface PaymentWallAdListener {

    /**
     * Called when package and payment wall definitions change.
     */
    public void currentAdsChanged();

}
