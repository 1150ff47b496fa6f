/*
 * Supplies ContentDetailViewModel through the javax.inject Provider interface; it has no
 * dependencies, so each get builds a new instance and create only calls the constructor.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentDetailViewModel_Factory implements Provider<ContentDetailViewModel> {
  public ContentDetailViewModel_Factory() {
  }

  public static ContentDetailViewModel_Factory create() {
    return new ContentDetailViewModel_Factory();
  }

  @Override
  public ContentDetailViewModel get() {
    return new ContentDetailViewModel();
  }
}
