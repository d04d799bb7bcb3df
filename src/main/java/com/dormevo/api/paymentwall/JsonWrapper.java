/*
 * Base for read-only views over a Gson JsonObject: subclasses read fields through getField, and
 * two wrappers are equal only if they are the same class and hold equal JSON.
 */
package com.dormevo.api.paymentwall;

import com.google.gson.JsonObject;

public abstract class JsonWrapper {
    protected final JsonObject data;

    public JsonWrapper(JsonObject data) {
        this.data = data;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final JsonWrapper that = (JsonWrapper)o;

        return this.data.equals(that.data);
    }

    /**
     * Follows a dot-separated path through nested objects, e.g. "paymentWallAd.kind". A missing
     * segment, a non-object step or a leaf that cannot become a string throws, and the method
     * returns "" instead.
     */
    public String getField(String path) {
        try {
            String[] pathParts = path.split("\\.");
            JsonObject node = data;
            for(int i = 0; i < pathParts.length; i++) {
                if ( i == pathParts.length-1) {
                    return node.get(pathParts[i]).getAsString();
                }
                node = node.get(pathParts[i]).getAsJsonObject();
            }
        } catch (Exception e) {
            // missing or malformed field
        }
        return "";
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
