/*
 * Contract for cookie persistence: read every stored cookie, save a batch, remove a batch.
 */
package app.cookies;

import java.util.Collection;
import java.util.List;

public interface CookieStore {

	List getCookies();

	void save(Collection cookies);

	void removeAll(Collection cookies);

}
