/*
 * Builds a ContentTimeUseCase for injection from a single provider of IContentTimeRepository. The
 * provider is stored at construction and asked once per get() call.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.repository.IContentTimeRepository;

public final class ContentTimeUseCase_Factory implements Provider {
  private Provider<IContentTimeRepository> contentTimeRepositoryProvider;

  public ContentTimeUseCase_Factory(
      Provider<IContentTimeRepository> contentTimeRepositoryProvider) {
    this.contentTimeRepositoryProvider = contentTimeRepositoryProvider;
  }

  @Override
  public Object get() {
    // Each call yields a new use case around the repository the provider returns at that moment.
    return new ContentTimeUseCase(contentTimeRepositoryProvider.get());
  }
}
