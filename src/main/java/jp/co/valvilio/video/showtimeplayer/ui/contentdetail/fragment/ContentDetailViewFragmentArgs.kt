/*
 * Turns a navigation Bundle back into typed arguments for the content detail screen. fromBundle
 * sets the class loader so the Parcelable inside can be read, takes the single entry under the key
 * data, and gives null data when that key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Arguments of ContentDetailViewFragment, in the shape the safe-args plugin generates.
 */
data class ContentDetailViewFragmentArgs(
  val `data`: ContentDetailViewFragmentData? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContentDetailViewFragmentArgs {
      // Without the app's class loader, reading a custom Parcelable from the bundle can fail to
      // find its class.
      bundle.setClassLoader(ContentDetailViewFragmentArgs::class.java.classLoader)
      val __data: ContentDetailViewFragmentData?
      if (bundle.containsKey("data")) {
        // Checked at run time on the class; ContentDetailViewFragmentData is Parcelable, so the
        // cast branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(ContentDetailViewFragmentData::class.java) ||
            Serializable::class.java.isAssignableFrom(ContentDetailViewFragmentData::class.java)) {
          // A key that is present with a null value also gives null data.
          __data = bundle.get("data") as ContentDetailViewFragmentData?
        } else {
          throw UnsupportedOperationException(ContentDetailViewFragmentData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __data = null
      }
      return ContentDetailViewFragmentArgs(__data)
    }
  }
}
