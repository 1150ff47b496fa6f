/*
 * Builds a fresh ContentTimeRepository per get() call from the content-time service provider
 * captured at construction.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService;

public final class ContentTimeRepository_Factory implements Provider {
  private Provider<ContentTimeApiService> contentTimeApiServiceProvider;

  public ContentTimeRepository_Factory(
      Provider<ContentTimeApiService> contentTimeApiServiceProvider) {
    this.contentTimeApiServiceProvider = contentTimeApiServiceProvider;
  }

  @Override
  public Object get() {
    // The service is fetched lazily here, so a null provider surfaces as a NullPointerException on
    // the first get(), not in the constructor.
    return new ContentTimeRepository(contentTimeApiServiceProvider.get());
  }
}
