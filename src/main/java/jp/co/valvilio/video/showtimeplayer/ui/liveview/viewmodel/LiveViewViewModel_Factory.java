/*
 * Builds a LiveViewViewModel with no dependencies. create() and the constructor both give a
 * factory whose get() returns a new instance.
 */
package jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveViewViewModel_Factory implements Provider<LiveViewViewModel> {
  public LiveViewViewModel_Factory() {
  }

  public static LiveViewViewModel_Factory create() {
    return new LiveViewViewModel_Factory();
  }

  @Override
  public LiveViewViewModel get() {
    return new LiveViewViewModel();
  }
}
