/*
 * Wraps a map from payment wall id to PaymentWall behind the PaymentWallContainer interface and
 * passes lookups to the map. Two containers are equal exactly when their maps are equal, and the
 * hash is taken from the map so that it matches equals.
 */
package com.dormevo.internal.paymentwall;

import com.dormevo.api.paymentwall.PaymentWall;
import com.dormevo.api.paymentwall.PaymentWallContainer;

import java.util.Map;

public final class PaymentWallContainerImpl implements PaymentWallContainer {

	Map<String, PaymentWall> data = null;

	/**
	 * Keeps a reference to the given map, not a copy, so later changes to that map show through
	 * this container.
	 */
	public PaymentWallContainerImpl(Map<String, PaymentWall> data) {
		this.data = data;
	}

	@Override
	public final boolean containsKey(String paymentWallId) {
		return this.data.containsKey(paymentWallId);
	}

	@Override
	public final boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (obj instanceof PaymentWallContainerImpl) {
			PaymentWallContainerImpl other = (PaymentWallContainerImpl) obj;
			return this.data.equals(other.data);
		} else {
			return false;
		}
	}

	@Override
	public final PaymentWall get(String paymentWallId) {
		return this.data.get(paymentWallId);
	}

	@Override
	public final int hashCode() {
		return this.data.hashCode();
	}

}
