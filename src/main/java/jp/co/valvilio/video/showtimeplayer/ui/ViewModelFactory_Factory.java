/*
 * Wraps a provider of the map from ViewModel classes to their ViewModel providers; each get()
 * reads the current map from it and returns a new ViewModelFactory built on that map.
 */
package jp.co.valvilio.video.showtimeplayer.ui;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory implements Provider {
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public Object get() {
    return new ViewModelFactory(creatorsProvider.get());
  }
}
