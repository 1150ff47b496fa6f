/*
 * Creates a NoticeListViewModel on each get call from two stored providers, one for the notice
 * list use case and one for the content time use case.
 */
package jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.noticelist.NoticeListUseCase;

public final class NoticeListViewModel_Factory implements Provider {
  private final Provider<NoticeListUseCase> noticeListUseCaseProvider;

  private final Provider<ContentTimeUseCase> contentTimeUseCaseProvider;

  public NoticeListViewModel_Factory(Provider<NoticeListUseCase> noticeListUseCaseProvider,
      Provider<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.noticeListUseCaseProvider = noticeListUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    // The providers are read in NoticeListViewModel's constructor order, notice list first, and
    // each call returns a new view model instance.
    return new NoticeListViewModel(noticeListUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
