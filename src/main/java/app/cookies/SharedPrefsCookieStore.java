/*
 * Keeps cookies in the "CookiePersistence" SharedPreferences file, one CookieSerializer hex string
 * per cookie, keyed by scheme, domain, path and name. save and removeAll each gather their edits
 * into one commit, and getCookies decodes every stored entry and drops any that fail.
 */
package app.cookies;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.Cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class SharedPrefsCookieStore implements CookieStore {

	private final SharedPreferences prefs;

	public SharedPrefsCookieStore(Context context) {
		this(context.getSharedPreferences("CookiePersistence", 0));
	}

	// Preference key: scheme://domain/path|name
	private static String cookieKey(Cookie cookie) {
		StringBuilder b = new StringBuilder();

		boolean secure = cookie.secure();
		if (secure) {
			b.append("https");
		} else {
			b.append("http");
		}

		b.append("://").append(cookie.domain()).append(cookie.path()).append("|").append(cookie.name());

		return b.toString();
	}

	@Override
	public final List getCookies() {
		List list = new ArrayList(prefs.getAll().size());
		for (Map.Entry entry : prefs.getAll().entrySet()) {
			// Assumes every value in this file is a String written by save.
			String value = (String) entry.getValue();
			Cookie deser = new CookieSerializer().deserialize(value);
			if (deser != null)
				list.add(deser);
		}
		return list;
	}

	@Override
	public final void save(Collection cookies) {
		SharedPreferences.Editor edit = prefs.edit();
		for (Cookie cookie : (Collection<Cookie>) cookies) {
			String serialized = new CookieSerializer().serialize(cookie);
			edit.putString(cookieKey(cookie), serialized);
		}
		// commit writes synchronously, so the edits are stored by the time save returns.
		edit.commit();
	}

	@Override
	public final void removeAll(Collection cookies) {
		SharedPreferences.Editor edit = prefs.edit();
		for (Cookie cookie : (Collection<Cookie>) cookies)
			edit.remove(cookieKey(cookie));
		edit.commit();
	}

	private SharedPrefsCookieStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}

}
