/*
 * Builds the navigation action from the free content screen to content detail, storing the
 * optional detail data in the arguments bundle under the key "data".
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragmentData

class FreeContentFragmentDirections private constructor() {
  /**
   * As a data class, two actions are equal when they carry equal data.
   */
  private data class ActionFreeContentFragmentToContentDetailViewFragment(
    val `data`: ContentDetailViewFragmentData? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_freeContentFragment_to_contentDetailViewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type check chooses Parcelable or Serializable storage. A null value is stored under
        // either branch, and if the type is neither, the bundle comes back empty.
        if (Parcelable::class.java.isAssignableFrom(ContentDetailViewFragmentData::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(ContentDetailViewFragmentData::class.java)) {
          result.putSerializable("data", this.`data` as Serializable?)
        }
        return result
      }
  }

  companion object {
  }
}
