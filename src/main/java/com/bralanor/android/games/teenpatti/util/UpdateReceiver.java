/*
 * Forwards every received broadcast to the static callback set through ShareHelper.setCallback,
 * and does nothing while none is set.
 */
package com.bralanor.android.games.teenpatti.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ShareHelper.getCallback() != null) {
            ShareHelper.getCallback().onUpdate();
        }
    }

    public interface UpdateCallback {
        void onUpdate();
    }
}
