/*
 * Assembles a HomeRepository from four remote services: channel units, live list, play history and
 * purchase log history. The constructor only keeps the four providers; get() queries each one and
 * feeds the results, in a fixed order, to a new repository.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist.GetLiveListApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListApiService;
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.purchaseloghistory.GetPurchaseLogHistoryApiService;

public final class HomeRepository_Factory implements Provider {
  private Provider<GetChannelUnitApiService> getChannelUnitApiServiceProvider;

  private Provider<GetLiveListApiService> getLiveListApiServiceProvider;

  private Provider<GetPlayHistoryListApiService> getPlayHistoryListApiServiceProvider;

  private Provider<GetPurchaseLogHistoryApiService> getPurchaseLogHistoryApiServiceProvider;

  /**
   * Providers are stored, not resolved, so constructing the factory performs no service lookups.
   */
  public HomeRepository_Factory(
      Provider<GetChannelUnitApiService> getChannelUnitApiServiceProvider,
      Provider<GetLiveListApiService> getLiveListApiServiceProvider,
      Provider<GetPlayHistoryListApiService> getPlayHistoryListApiServiceProvider,
      Provider<GetPurchaseLogHistoryApiService> getPurchaseLogHistoryApiServiceProvider) {
    this.getChannelUnitApiServiceProvider = getChannelUnitApiServiceProvider;
    this.getLiveListApiServiceProvider = getLiveListApiServiceProvider;
    this.getPlayHistoryListApiServiceProvider = getPlayHistoryListApiServiceProvider;
    this.getPurchaseLogHistoryApiServiceProvider = getPurchaseLogHistoryApiServiceProvider;
  }

  @Override
  public Object get() {
    // The four get() calls run left to right in the order the repository constructor takes them:
    // channel unit, live list, play history, purchase log history; every call yields a new
    // repository.
    return new HomeRepository(getChannelUnitApiServiceProvider.get(), getLiveListApiServiceProvider.get(), getPlayHistoryListApiServiceProvider.get(), getPurchaseLogHistoryApiServiceProvider.get());
  }
}
