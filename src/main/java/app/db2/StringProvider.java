/*
 * Scoped provider that resolves a Context from the wrapped provider and returns AppConfig's string
 * for it, failing with a null-check error rather than ever returning null.
 */
package app.db2;

import android.content.Context;

import inject.Provider;
import app.scoped.Preconditions;
import app.scoped.ScopedProvider;

public final class StringProvider implements ScopedProvider {
  private final Provider arg0Provider;

  public StringProvider(Provider arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  @Override
  public String get() {
    // Each call asks the wrapped provider again; nothing is cached here.
    return provideString((Context) arg0Provider.get());
  }

  public static StringProvider create(Provider arg0Provider) {
    return new StringProvider(arg0Provider);
  }

  public static String provideString(Context arg0) {
    return (String) Preconditions.checkNotNull(AppConfig.getString(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
