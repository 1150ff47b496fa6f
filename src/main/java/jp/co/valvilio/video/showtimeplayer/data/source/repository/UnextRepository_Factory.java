/*
 * Combines the Unext service and the item-list service into a new UnextRepository on each get()
 * call; the constructor only stores the two providers.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.itemlist.ItemListApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextApiService;

public final class UnextRepository_Factory implements Provider {
  private Provider<UnextApiService> unextApiServiceProvider;

  private Provider<ItemListApiService> itemListApiServiceProvider;

  public UnextRepository_Factory(
      Provider<UnextApiService> unextApiServiceProvider,
      Provider<ItemListApiService> itemListApiServiceProvider) {
    this.unextApiServiceProvider = unextApiServiceProvider;
    this.itemListApiServiceProvider = itemListApiServiceProvider;
  }

  @Override
  public Object get() {
    // The Unext service comes first and the item-list service second, matching the repository
    // constructor; both are fetched per call.
    return new UnextRepository(unextApiServiceProvider.get(), itemListApiServiceProvider.get());
  }
}
