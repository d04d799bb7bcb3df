// Stand-in for AndroidX's LocalBroadcastManager (create, sendBroadcast): sends the intent to this app's own
// receivers only.
package broadcast;

import android.content.Context;
import android.content.Intent;

public final class Broadcaster {
    private final Context context;

    private Broadcaster(Context context) {
        this.context = context;
    }

    public static Broadcaster create(Context context) {
        return new Broadcaster(context.getApplicationContext());
    }

    public boolean sendBroadcast(Intent intent) {
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
        return true;
    }
}
