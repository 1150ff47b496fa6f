/*
 * Provides ApiManager to the injection graph; each get builds a new ApiManager with no arguments
 * and keeps none.
 */
package jp.co.valvilio.video.showtimeplayer.data.source;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiManager_Factory implements Provider<ApiManager> {
  public static ApiManager_Factory create() {
    return new ApiManager_Factory();
  }

  @Override
  public ApiManager get() {
    return new ApiManager();
  }
}
