/*
 * Supplies SampleLiveViewViewModel instances; each get call builds a new one with no dependencies.
 */
package jp.co.valvilio.video.showtimeplayer.ui.sample.liveview.viewmodel;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SampleLiveViewViewModel_Factory implements Provider<SampleLiveViewViewModel> {
  public SampleLiveViewViewModel_Factory() {
  }

  // Each call returns a new factory, and the factory holds no state.
  public static SampleLiveViewViewModel_Factory create() {
    return new SampleLiveViewViewModel_Factory();
  }

  @Override
  public SampleLiveViewViewModel get() {
    return new SampleLiveViewViewModel();
  }
}
