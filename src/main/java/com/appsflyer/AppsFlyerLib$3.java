/*
 * Merges the string pairs it is given into an attributes map captured at construction and sends
 * the whole map as a JSON string under "deeplinkAttribution" through AppsFlyerLib, using a Context
 * held only weakly. On the string callback it sends the unmerged map and then passes that string
 * to onAttributionFailure.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$3 implements u.a_2 {
    private AppsFlyerLib appsFlyerLib;
    private Map attributes;
    /**
     * Held weakly, so once the Context is collected sendAttribution sends nothing.
     */
    private WeakReference contextRef;

    AppsFlyerLib$3(final AppsFlyerLib appsFlyerLib,
                   final Map attributes,
                   final WeakReference contextRef) {
        this.appsFlyerLib = appsFlyerLib;
        this.attributes = attributes;
        this.contextRef = contextRef;
    }

    @Override
    public final void a(final Map<String, String> map) {
        for (final String key : map.keySet()) {
            // Keys already in the attributes map are overwritten by the incoming values.
            this.attributes.put(key, map.get(key));
        }
        this.sendAttribution(this.attributes);
        AppsFlyerLib.access$4400(this.attributes);
    }

    @Override
    public final void a(final String s) {
        // When this static field is null, nothing is sent and the failure string is dropped.
        if (AppsFlyerLib.o != null) {
            this.sendAttribution(this.attributes);
            AppsFlyerLib.o.onAttributionFailure(s);
        }
    }

    private void sendAttribution(final Map<String, String> map) {
        if (contextRef.get() != null) {
            final String json = new JSONObject(map).toString();
            AppsFlyerLib.access$3100((Context) contextRef.get(), "deeplinkAttribution", json);
        }
    }
}
