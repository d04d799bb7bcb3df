/*
 * Names the supported mobile attribution providers as enum constants.
 */
package com.dormevo.api.constants;

public enum AttributionProvider {
    KOCHAVA,
    APPSFLYER,
    ADJUST,
}
