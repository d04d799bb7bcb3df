package cookiejar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collections.ItemCollection;
import app.cookies.CookieStore;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar that keeps cookies in memory and writes the persistent ones to a store, so
 * a session survives a restart of the app.
 */
public class PersistentCookieJar implements CookieJar {
    private final ItemCollection cache;
    private final CookieStore store;

    public PersistentCookieJar(ItemCollection cache, CookieStore store) {
        this.cache = cache;
        this.store = store;
        cache.addAll(store.getCookies());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) persistent.add(cookie);
        }
        store.save(persistent);
    }

    /** Expired cookies are dropped from memory and from the store on the way. */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> matching = new ArrayList<>();
        for (Iterator it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = (Cookie) it.next();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        store.removeAll(expired);
        return matching;
    }
}
