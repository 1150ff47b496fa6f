/*
 * Builds a SearchRepository from the search service provider each time get() is invoked.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search.SearchApiService;

public final class SearchRepository_Factory implements Provider {
  private Provider<SearchApiService> searchApiServiceProvider;

  public SearchRepository_Factory(Provider<SearchApiService> searchApiServiceProvider) {
    this.searchApiServiceProvider = searchApiServiceProvider;
  }

  @Override
  public Object get() {
    // A new repository object is allocated on every call, typed Object under the raw Provider.
    return new SearchRepository(searchApiServiceProvider.get());
  }
}
