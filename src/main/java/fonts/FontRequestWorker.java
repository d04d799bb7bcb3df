package fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import app.util2.ResultReceiver;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Loads fonts from a font provider, caching the results and sharing one fetch between
 * concurrent requests for the same font.
 */
abstract class FontRequestWorker {

    // Loaded typefaces, keyed by request id and style.
    static final androidx.collection.f_2<String, Typeface> typefaceCache =
            new androidx.collection.f_2<>(16);
    private static final ExecutorService executor = RequestExecutor.createDefaultExecutor(
            "fonts-androidx", 10,
            10000);
    static final Object lock = new Object();

    // Guarded by lock.
    static final androidx.collection.h_2<String,
            ArrayList<ResultReceiver<TypefaceResult>>>
            pendingReplies = new androidx.collection.h_2<>();

    /**
     * Key shared by the cache and the pending-reply map; e.g. id "abc" with style 1 gives "abc-1",
     * so each style of one request is cached and fetched separately.
     */
    private static String buildCacheKey(FontRequest request, int style) {
        return request.getId() + "-" + style;
    }

    // 0 means success; -2 wrong certificates, -3 load error, 1 no fonts returned.
    private static int resultCodeFrom(FontsContract.FontFamilyResult result) {
        int code;
        if (result.getStatusCode() == 0) {
            final FontsContract.FontInfo[] fonts = result.getFonts();
            // Status 0 with a null or empty font array still reports 1, so success is never
            // returned without fonts.
            if (fonts == null || fonts.length == 0) {
                code = 1;
            } else {
                code = 0;
                for (FontsContract.FontInfo font : fonts) {
                    int resultCode = font.getResultCode();
                    // Always prefer the first non-0 resultCode. This would be from the first
                    // font that failed to be fetched/loaded.
                    if (resultCode != 0) {
                        if (resultCode < 0) {
                            // Negative codes are reported as a general load error.
                            code = -3;
                        } else {
                            // Positive codes are passed on as they are.
                            code = resultCode;
                        }
                        // Only the first failing font counts; e.g. font codes {0, 3, -1} give 3,
                        // and {0, -5, 3} give -3.
                        break;
                    }
                }
            }
        } else if (result.getStatusCode() == 1) {
            // Wrong certificates.
            code = -2;
        } else {
            // Other error.
            code = -3;
        }
        return code;
    }

    /**
     * Loads the font on the calling thread, looking in the cache first.
     */
    static TypefaceResult loadFont(String id,
                                   Context context, FontRequest request, int style) {
        // The id must be the key built by buildCacheKey, or this lookup and the put below never
        // match the async and sync callers' entries.
        final Typeface cachedFont = typefaceCache.get(id);
        if (cachedFont != null) {
            return new TypefaceResult(cachedFont);
        }
        int resultCode;

        FontsContract.FontFamilyResult result;
        try {
            result = FontProvider.getFontFamilyResult(context, request,
                    null /* CancellationSignal */);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing provider package is reported as -1, a code resultCodeFrom never produces.
            return new TypefaceResult(-1);
        }
        resultCode = resultCodeFrom(result);

        // Any non-zero code returns before a typeface is built, so failures are never cached and a
        // later call retries the provider.
        if (resultCode != 0) {
            return new TypefaceResult(resultCode);
        }

        final Typeface typeface = androidx.core.graphics.i_2.b(
                context, null /* CancellationSignal */, result.getFonts(), style);
        // Building can still yield null when every font reported 0; that case is reported as -3.
        if (typeface == null) {
            return new TypefaceResult(-3);
        }

        // Only successful typefaces reach the cache.
        typefaceCache.put(id, typeface);
        return new TypefaceResult(typeface);
    }

    /**
     * Fetches the font on a background executor. Concurrent requests for the same font
     * share one fetch.
     */
    static Typeface fetchFontAsync(final Context context,
                                   final FontRequest request, final int style, final Executor executor,
                                   final CallbackHandler callback) {
        final String id = buildCacheKey(request, style);
        // On a cache hit the callback runs synchronously on the calling thread; every other path
        // returns null and reports only through the callback.
        Typeface typeface = typefaceCache.get(id);
        if (typeface != null) {
            callback.onTypefaceResult(new TypefaceResult(typeface));
            return typeface;
        }

        // A reply receiver that replies with the provided callback.
        ResultReceiver<TypefaceResult> reply = new ResultReceiver<TypefaceResult>() {
            @Override
            public void accept(TypefaceResult typeface) {
                // A null result becomes -3 so the callback always receives a result object.
                if (typeface == null) {
                    typeface = new TypefaceResult(-3);
                }
                callback.onTypefaceResult(typeface);
            }
        };

        // Set up the list of callbacks for a given id and the worker if there is none yet,
        // or join the existing worker.
        synchronized (lock) {
            // The first caller for an id creates the list and starts the fetch; later callers only
            // append and return, so one id has one fetch in flight while its list exists.
            ArrayList<ResultReceiver<TypefaceResult>> pendingReply = pendingReplies.get(id);
            if (pendingReply != null) {
                pendingReply.add(reply);
                return null; // Wait for the async call to return.
            }
            pendingReply = new ArrayList<>();
            pendingReply.add(reply);
            pendingReplies.put(id, pendingReply);
        }

        Callable<TypefaceResult> fetcher = new Callable<TypefaceResult>() { // Calling the worker in background.
            @Override
            public TypefaceResult call() {
                try {
                    return loadFont(id, context, request, style); // The actual fetcher.
                } catch (Throwable t) {
                    return new TypefaceResult(-3);
                }
            }
        };

        // A consumer that calls all pending reply in the pending reply list for a given id. Will
        // be triggered when the fetcher is done and return the result.
        ResultReceiver<TypefaceResult> pendingReply = new ResultReceiver<TypefaceResult>() {
            @Override
            public void accept(TypefaceResult typeface) {
                final ArrayList<ResultReceiver<TypefaceResult>> replies;
                synchronized (lock) {
                    // The list is removed under the lock and the callbacks run outside it; a
                    // request arriving after removal starts a new fetch instead of joining this
                    // one.
                    ArrayList<ResultReceiver<TypefaceResult>> pendingReply = pendingReplies.get(id);
                    if (pendingReply == null) {
                        return;  // The response has already been sent out, do nothing.
                    }
                    replies = pendingReply;
                    pendingReplies.remove(id);
                }
                for (int i = 0; i < replies.size(); i++) {
                    replies.get(i).accept(typeface); // Call the saved callback.
                }
            }
        };
        RequestExecutor.execute(
                executor == null ? FontRequestWorker.executor : executor, fetcher, pendingReply);
        return null;
    }

    /**
     * @param timeoutInMillis    Fetch timeout; -1 loads the font on the calling thread.
     */
    static Typeface fetchFontSync(final Context context,
                                  final FontRequest request, final CallbackHandler callback,
                                  final int style,
                                  final int timeoutInMillis) {
        final String id = buildCacheKey(request, style);
        Typeface typeface = typefaceCache.get(id);
        if (typeface != null) {
            callback.onTypefaceResult(new TypefaceResult(typeface));
            return typeface;
        }

        // -1 skips the executor entirely and blocks the calling thread for the whole load.
        if (timeoutInMillis == -1) {
            // Load the font directly on the calling thread.
            TypefaceResult typefaceResult = loadFont(id, context, request, style);
            callback.onTypefaceResult(typefaceResult);
            return typefaceResult.typeface;
        }

        // Create the fetcher handler to call.
        Callable<TypefaceResult> fetcher = new Callable<TypefaceResult>() {
            @Override
            public TypefaceResult call() {
                return loadFont(id, context, request, style);
            }
        };
        try {
            // This path does not join pendingReplies, so it can run alongside an async fetch of
            // the same id.
            TypefaceResult result = (TypefaceResult)
                    RequestExecutor.submit(executor, fetcher, timeoutInMillis);
            callback.onTypefaceResult(result); // Synchronously send the result back.
            return result.typeface;
        } catch (InterruptedException e) {
            callback.onTypefaceResult(new TypefaceResult(-3));
            return null;
        }
    }


    /**
     * A simple typeface/resultcode holder.
     */
    static final class TypefaceResult {
        /**
         * The error constructor always leaves this null; isSuccess looks only at resultCode.
         */
        final Typeface typeface;
        final int resultCode; // 0 on success, otherwise a failure code

        /** For typeface loading success. */
        TypefaceResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        /** For error case. */
        TypefaceResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }

        boolean isSuccess() {
            return resultCode == 0;
        }
    }
}
