/*
 * A started service that builds its intent handlers once in onCreate from shared objects held by
 * ap and stores them in a map keyed by integer id. Each start command reads the "intentHandlerId"
 * extra and passes the intent to the handler with that id, logging when the id is absent or has no
 * handler. The static a(context, id) method builds intents carrying that extra. Only ids 3, 4 and
 * 6 get a handler here.
 */
package com.dormevo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;

import com.dormevo.ac;
import com.dormevo.ad;
import com.dormevo.am;
import com.dormevo.an;
import com.dormevo.ap;
import com.dormevo.as;
import com.dormevo.bu;
import com.dormevo.by;
import com.dormevo.cb;
import com.dormevo.ch;
import com.dormevo.ci;
import com.dormevo.cn;
import com.dormevo.co;
import com.dormevo.cp;
import com.dormevo.dm;

import java.util.HashMap;
import java.util.Map;

/**
 * A service that routes incoming intents to intent handlers registered
 * under the id carried in the "intentHandlerId" extra.
 *
 */
public class PricingService extends Service {
    /**
     * These are mutable public statics used as map keys, so changing one after onCreate means
     * intents built with the new value no longer find their handler.
     */
    public static int handlerIdOne = 1;
    public static int handlerIdTwo = 2;
    public static int handlerIdThree = 3;
    public static int handlerIdFour = 4;
    public static int handlerIdFive = 5;
    public static int handlerIdSix = 6;

    private ap app;
    private Map<Integer, am> handlers;
    private ac dispatcher;

    /**
     * Builds an explicit intent to this service, with the extra that onStartCommand uses to choose
     * a handler.
     */
    public static Intent a(Context context, int handlerId) {
        Intent result = new Intent(context, PricingService.class);
        result.putExtra("intentHandlerId", handlerId);
        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.app = ap.a(this);
        // The map must exist before the a(handlerId, handler) calls below fill it.
        handlers = new HashMap<>();

        final SQLiteOpenHelper database = app.c;
        this.dispatcher = app.b;
        final as settings = app.e;

        // The same object stored as the dispatcher is also registered as the handler for id 3.
        a(handlerIdThree, app.b);

        final ad adSource = ap.b(this);
        final ac readPaymentWallsDispatcher = this.dispatcher;
        final String packageName = getPackageName();

        final dm dataExport = ap.a().f;

        final cn slotStore = new cn(database);
        final cb appPriceStore = new cb(database);
        // The price store and the slot store share one database helper, and pricingCore is built
        // from both along with the dispatcher.
        final cp pricingCore = new cp(ch.a, appPriceStore, slotStore, dataExport, readPaymentWallsDispatcher);
        // Both wrappers around pricingCore are handed to the dispatcher before the handlers for
        // ids 6 and 4 are created.
        readPaymentWallsDispatcher.a(new co(pricingCore));
        readPaymentWallsDispatcher.a(new by(pricingCore));

        final bu orchestrator = new bu(
                readPaymentWallsDispatcher,
                slotStore,
                adSource,
                pricingCore,
                packageName);
        a(handlerIdSix, orchestrator);

        final ci priceResolver = new ci(
                ch.a,
                pricingCore,
                appPriceStore, adSource,
                packageName,
                readPaymentWallsDispatcher);

        a(handlerIdFour, priceResolver);


        ap.c();

        an.d(ap.a, "PricingService created");
    }

    /**
     * HashMap.put replaces any handler already stored under the same id.
     */
    private void a(int handlerId, am intentHandler) {
        handlers.put(handlerId, intentHandler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, which is skipped.
        if (intent != null) {
            // -1 is the default when the extra is absent, so it cannot be used as a real handler
            // id.
            int intentHandlerId = intent.getIntExtra("intentHandlerId", -1);
            if (intentHandlerId != -1) {
                am intentHandler = handlers.get(intentHandlerId);
                if (intentHandler != null) {
                    intentHandler.a(intent);
                } else {
                    an.b(ap.a, "IntentHandler not found intentHandlerId=" + intentHandlerId);
                }
            } else {
                an.b(ap.a, "Intent missing intentHandlerId");
            }

        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is reached only through start
        // intents.
        return null;
    }

    @Override
    public void onDestroy() {
        // ap.d() runs before the superclass teardown, mirroring the ap.c() call that ends
        // onCreate.
        ap.d();
        super.onDestroy();
    }

}
