/*
 * Provides one shared default Gson instance, created once when the class loads.
 */
package com.dormevo.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonMapper {
    private static final Gson mapper = new GsonBuilder().create();

    public static final Gson getInstance() {
        return mapper;
    }
}
