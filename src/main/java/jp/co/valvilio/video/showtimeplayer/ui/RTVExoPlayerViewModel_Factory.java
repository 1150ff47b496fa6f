/*
 * Creates RTVExoPlayerViewModel instances through the Provider interface from three providers kept
 * since construction, for play info, downloads and settings; each get() draws one object from each
 * and returns a newly built view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui;

import javax.inject.Provider;

import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.IPlayInfoUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase;
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.ISettingUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RTVExoPlayerViewModel_Factory implements Provider {
  private final Provider<IPlayInfoUseCase> playInfoUseCaseProvider;

  private final Provider<IDownloadUseCase> downloadUseCaseProvider;

  private final Provider<ISettingUseCase> settingUseCaseProvider;

  public RTVExoPlayerViewModel_Factory(Provider<IPlayInfoUseCase> playInfoUseCaseProvider,
      Provider<IDownloadUseCase> downloadUseCaseProvider,
      Provider<ISettingUseCase> settingUseCaseProvider) {
    this.playInfoUseCaseProvider = playInfoUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.settingUseCaseProvider = settingUseCaseProvider;
  }

  @Override
  public Object get() {
    // Argument order follows the view model's constructor: play info, download, then setting; an
    // exception from any provider propagates out of get() with no view model created.
    return new RTVExoPlayerViewModel(playInfoUseCaseProvider.get(), downloadUseCaseProvider.get(), settingUseCaseProvider.get());
  }
}
