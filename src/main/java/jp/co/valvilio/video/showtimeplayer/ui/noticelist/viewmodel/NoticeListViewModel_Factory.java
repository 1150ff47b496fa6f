package jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel;

import e6.a_2;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.noticelist.NoticeListUseCase;

public final class NoticeListViewModel_Factory implements a_2 {
  private final a_2<NoticeListUseCase> noticeListUseCaseProvider;

  private final a_2<ContentTimeUseCase> contentTimeUseCaseProvider;

  public NoticeListViewModel_Factory(a_2<NoticeListUseCase> noticeListUseCaseProvider,
      a_2<ContentTimeUseCase> contentTimeUseCaseProvider) {
    this.noticeListUseCaseProvider = noticeListUseCaseProvider;
    this.contentTimeUseCaseProvider = contentTimeUseCaseProvider;
  }

  @Override
  public Object get() {
    return new NoticeListViewModel(noticeListUseCaseProvider.get(), contentTimeUseCaseProvider.get());
  }
}
