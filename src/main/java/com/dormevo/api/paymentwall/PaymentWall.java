/*
 * Reads one payment wall from its JSON. Identity, signing and origin fields sit at the top level,
 * while the ad texts sit under "paymentWallAd" and are reached with dotted paths. Slots are
 * wrapped as PaymentWallSlot objects and returned in display order. Missing string fields come
 * back as empty strings, except the origin, which falls back to "UNKNOWN".
 */
package com.dormevo.api.paymentwall;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaymentWall extends JsonWrapper {
    public PaymentWall(JsonObject data) {
        super(data);
    }

    public String getAdExtra() {
        return getField("paymentWallAd.extra");
    }

    public String getCallToAction() {
        return getField("paymentWallAd.callToAction");
    }

    public String getCurrencyTitle() {
        return getField("paymentWallAd.currencyTitle");
    }

    /**
     * Unlike the string getters, this reads the number directly: an absent key gives 0, but a
     * present non-numeric value throws.
     */
    public int getDefaultSlotPosition() {
        if(data.has("defaultSlotPosition")) {
            return data.get("defaultSlotPosition").getAsInt();
        }
        return 0;
    }

    public String getExtra() {
        return getField("extra");
    }

    public String getKind() {
        return getField("paymentWallAd.kind");
    }

    public String getLocale() {
        return getField("paymentWallAd.locale");
    }

    public String getLongTitle() {
        return getField("paymentWallAd.longTitle");
    }

    public String getOrigin() {
        String value = getField("origin");
        if(value.equals("")) {
            return "UNKNOWN";
        }
        return value;
    }

    public String getPaymentWallAdKey() {
        return getField("paymentWallAd.paymentWallAdKey");
    }

    public String getPaymentWallHeading() {
        return getField("paymentWallAd.paymentWallHeading");
    }

    public String getPaymentWallId() {
        return getField("paymentWallId");
    }

    public String getPaymentWallKey() {
        return getField("paymentWallKey");
    }

    /**
     * Expects a "paymentWallSlots" array and sorts its slots ascending by displayPosition, so
     * positions 3, 1, 2 come back as 1, 2, 3. Slots with equal positions keep their array order
     * because Collections.sort is stable.
     */
    public List<PaymentWallSlot> getPaymentWallSlots() {
        final JsonArray slots = data.getAsJsonArray("paymentWallSlots");
        final List<PaymentWallSlot> result = new ArrayList<PaymentWallSlot>(slots.size());
        for (JsonElement slot : slots) {
            result.add(new PaymentWallSlot(slot.getAsJsonObject()));
        }
        Collections.sort(result);

        return result;
    }

    public String getShortTitle() {
        return getField("paymentWallAd.shortTitle");
    }

    public String getSignature() {
        return getField("signature");
    }

    public String getSignedJson() {
        return getField("signedJson");
    }

    public String getUrgency() {
        return getField("paymentWallAd.urgency");
    }
}
