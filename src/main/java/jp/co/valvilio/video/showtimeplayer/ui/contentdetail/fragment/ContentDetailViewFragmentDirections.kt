/*
 * Builds the NavDirections that move from the content detail screen to the second content detail
 * graph. The companion function wraps the optional data in a private action. That action's
 * getArguments puts the data in a fresh Bundle under the key data, the same key that
 * ContentDetailViewFragmentArgs.fromBundle reads back.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.valvilio.video.showtimeplayer.R

/**
 * Navigation actions of ContentDetailViewFragment, in the shape the safe-args plugin generates.
 */
class ContentDetailViewFragmentDirections private constructor() {
  /**
   * A data class, so two actions with equal data compare equal.
   */
  private data class ActionContentDetailViewFragmentToContentdetailtwoNavigation(
    val `data`: ContentDetailViewFragmentData? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_contentDetailViewFragment_to_contentdetailtwo_navigation

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null data still writes the key with a null value, so fromBundle finds the key and
        // returns null data.
        if (Parcelable::class.java.isAssignableFrom(ContentDetailViewFragmentData::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContentDetailViewFragmentData::class.java)) {
          result.putSerializable("data", this.`data` as Serializable?)
        }
        return result
    }
  }

  companion object {
    fun actionContentDetailViewFragmentToContentdetailtwoNavigation(data: ContentDetailViewFragmentData? = null):
        NavDirections = ActionContentDetailViewFragmentToContentdetailtwoNavigation(data)
  }
}
