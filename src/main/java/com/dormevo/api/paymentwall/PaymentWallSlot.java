/*
 * Wraps one slot of a payment wall. Labels such as title, badge and base amounts live under
 * "labels", while prices and SKUs are top-level fields. The offered merchandise and the optional
 * adjustment merchandise are wrapped as Merchandise. Slots sort by their display position, which
 * PaymentWall uses to order its slot list. Several getters read required fields directly and throw
 * when the field is absent, unlike the getField-based string getters.
 */
package com.dormevo.api.paymentwall;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PaymentWallSlot extends JsonWrapper implements Comparable<PaymentWallSlot>{
    public PaymentWallSlot(JsonObject data) {
        super(data);
    }

    public String getAdjustment() {
        return getField("labels.adjustment");
    }

    public List<Merchandise> getAdjustmentInGameItemMerchandise() {
        final List<Merchandise> merchandise = new ArrayList<Merchandise>();
        if(data.has("adjustmentInGameItemMerchandise")) {
            for (JsonElement element : data.getAsJsonArray("adjustmentInGameItemMerchandise")) {
                merchandise.add(new Merchandise(element.getAsJsonObject()));
            }
        }
        return merchandise;
    }

    public List<Merchandise> getAdjustmentVirtualCurrencyMerchandise() {
        final List<Merchandise> merchandise = new ArrayList<Merchandise>();
        if(data.has("adjustmentVirtualCurrencyMerchandise")) {
            for (JsonElement element : data.getAsJsonArray("adjustmentVirtualCurrencyMerchandise")) {
                merchandise.add(new Merchandise(element.getAsJsonObject()));
            }
        }
        return merchandise;
    }

    public String getBadge() {
        return getField("labels.badge");
    }

    /**
     * Copies each baseAmount entry into a string map and returns an empty map when baseAmount is
     * absent, but the labels object itself must be present.
     */
    public Map<String, String> getBaseAmount() {
        final JsonObject amountData = data.get("labels").getAsJsonObject();
        if(amountData.has("baseAmount")) {
            final Set<Map.Entry<String, JsonElement>> entries = amountData.get("baseAmount").getAsJsonObject().entrySet();
            final Map<String, String> resultMap = new HashMap<String, String>();
            for (Map.Entry<String, JsonElement> entry : entries) {
                resultMap.put(entry.getKey(), entry.getValue().getAsString());
            }
            return resultMap;
        }
        return new HashMap<String, String>();
    }

    public String getBaseCurrencyOriginalPrice() {
        return getField("baseCurrencyOriginalPrice");
    }

    public String getBaseCurrencyPrice() {
        return getField("baseCurrencyPrice");
    }

    /**
     * Required field with no fallback: a slot lacking displayPosition throws here and also in
     * compareTo.
     */
    public int getDisplayPosition() {
        return data.get("displayPosition").getAsInt();
    }

    public String getExtra() {
        return getField("extra");
    }

    /**
     * Builds a new wrapper on each call around the nested merchandise object, which must exist.
     */
    public Merchandise getMerchandise() {
        return new Merchandise(data.get("merchandise").getAsJsonObject());
    }

    public String getOriginalPriceSku() {
        return getField("originalPriceSku");
    }

    /**
     * Converts each redemptionValue entry to BigDecimal, so a non-numeric value throws; an absent
     * key yields an empty map.
     */
    public Map<String, BigDecimal> getRedemptionValue() {
        if(data.has("redemptionValue")) {
            final Set<Map.Entry<String, JsonElement>> entries = data.get("redemptionValue").getAsJsonObject().entrySet();
            final Map<String, BigDecimal> resultMap = new HashMap<String, BigDecimal>();
            for (Map.Entry<String, JsonElement> entry : entries) {
                resultMap.put(entry.getKey(), entry.getValue().getAsBigDecimal());
            }
            return resultMap;
        }
        return new HashMap<String, BigDecimal>();
    }

    /**
     * Reads the SKU from the nested marketCatalogEntry object, not from the merchandise.
     */
    public String getSku() {
        return getField("marketCatalogEntry.sku");
    }

    public String getSubTitle() {
        return getField("labels.subTitle");
    }

    public String getTitle() {
        return getField("labels.title");
    }

    public boolean isDefaultSlot() {
        return data.get("defaultSlot").getAsBoolean();
    }

    /**
     * Orders by displayPosition alone: positions 4 and 7 compare as -1, positions 7 and 4 as 1,
     * and equal positions as 0 whatever the other fields hold.
     */
    @Override
    public int compareTo(final PaymentWallSlot another) {
        int displayPosition = getDisplayPosition();
        int another_display = another.getDisplayPosition();
        if(displayPosition == another_display) {
            return 0;
        } else {
            return (displayPosition < another_display) ? -1 : 1;
        }
    }
}
