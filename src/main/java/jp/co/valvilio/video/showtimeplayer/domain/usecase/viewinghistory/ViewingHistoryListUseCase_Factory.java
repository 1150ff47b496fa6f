/*
 * Produces ViewingHistoryListUseCase objects for dependency lookup: it keeps the viewing-history
 * repository provider given at construction and, on each get(), builds a new use case around one
 * repository fetched from it.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.viewinghistory;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IViewingHistoryRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewingHistoryListUseCase_Factory implements Provider {
  private Provider<IViewingHistoryRepository> viewingHistoryRepositoryProvider;

  public ViewingHistoryListUseCase_Factory(
      Provider<IViewingHistoryRepository> viewingHistoryRepositoryProvider) {
    this.viewingHistoryRepositoryProvider = viewingHistoryRepositoryProvider;
  }

  @Override
  public Object get() {
    return new ViewingHistoryListUseCase(viewingHistoryRepositoryProvider.get());
  }
}
