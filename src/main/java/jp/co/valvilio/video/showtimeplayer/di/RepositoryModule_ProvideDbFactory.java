/*
 * Supplies the app's RTVDatabase for injection by returning whatever
 * RTVDatabase.Companion.getInstance() gives. It fails fast with NullPointerException if either the
 * module or the database is null.
 */
package jp.co.valvilio.video.showtimeplayer.di;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVDatabase;

public final class RepositoryModule_ProvideDbFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideDbFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A null module throws here, before the database lookup is attempted.
    Objects.requireNonNull(module);
    RTVDatabase database = RTVDatabase.Companion.getInstance();
    Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
