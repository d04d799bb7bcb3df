/*
 * Wraps one merchandise JSON object and reads its text fields through the inherited path lookup,
 * so absent fields come back as empty strings. Nested virtual-currency and in-game-item entries
 * are each wrapped as further Merchandise, which lets a bundle hold child items.
 */
package com.dormevo.api.paymentwall;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Merchandise extends JsonWrapper {
    public Merchandise(JsonObject data) {
        super(data);
    }

    /**
     * A missing or empty amount is reported as "1" rather than as an empty string.
     */
    public String getAmount() {
        String value = getField("amount");
        if(value.equals("")) {
            return BigDecimal.ONE.toString();
        }
        return value;
    }

    public String getExtra() {
        return getField("extra");
    }

    public String getName() {
        return getField("name");
    }

    public String getReferenceCode() {
        return getField("referenceCode");
    }

    public String getShortName() {
        return getField("shortName");
    }

    public String getShortNamePlural() {
        return getField("shortNamePlural");
    }

    public String getSku() {
        return getField("sku");
    }

    /**
     * Returns an empty list when the key is absent; each array element must be a JSON object, or
     * getAsJsonObject throws.
     */
    public List<Merchandise> getVirtualCurrencyMerchandise() {
        final List<Merchandise> merchandise = new ArrayList<Merchandise>();
        if(data.has("virtualCurrencyMerchandise")) {
            for (JsonElement element : data.get("virtualCurrencyMerchandise").getAsJsonArray()) {
                merchandise.add(new Merchandise(element.getAsJsonObject()));
            }
        }
        return merchandise;
    }

    public List<Merchandise> inGameItemMerchandise() {
        final List<Merchandise> merchandise = new ArrayList<Merchandise>();
        if(data.has("inGameItemMerchandise")) {
            for (JsonElement element : data.get("inGameItemMerchandise").getAsJsonArray()) {
                merchandise.add(new Merchandise(element.getAsJsonObject()));
            }
        }
        return merchandise;
    }

    /**
     * True only when typeref is exactly "bundle"; a missing field reads as "" and so gives false.
     */
    public boolean isBundleMerchandise() {
        return "bundle".equals(getField("typeref"));
    }
}
