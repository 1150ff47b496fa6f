/*
 * Builds the navigation action from the home screen to the content detail screen, carrying one
 * optional data argument. The companion factory creates it, and the resulting NavDirections
 * supplies the action id and packs data into a Bundle under the key "data". Equality, hash and
 * string form depend on data alone.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragmentData

/**
 * The private constructor leaves the companion factory as the way to obtain an action.
 */
class HomeFragmentDirections private constructor() {
      data class ActionHomeFragmentToContentDetailViewFragment(
    public val `data`: ContentDetailViewFragmentData? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_homeFragment_to_contentDetailViewFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The argument type is checked at runtime, with Parcelable preferred and Serializable as
        // the fallback; if it is neither, the bundle is returned empty. A null data is still
        // stored under the key.
        if (Parcelable::class.java.isAssignableFrom(ContentDetailViewFragmentData::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContentDetailViewFragmentData::class.java)) {
          result.putSerializable("data", this.`data` as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other == null || other !is ActionHomeFragmentToContentDetailViewFragment) {
        return false
      }
      if (data != other.data) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = 0
      // Starting from 0, this gives 63 * 0 + data's hash, so the result is just data's hash, or 0
      // for null.
      result = 63 * result + (data?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionHomeFragmentToContentDetailViewFragment(data=$data)"
  }

  public companion object {
    public
    /**
     * With the default, the action carries a null argument.
     */
    fun actionHomeFragmentToContentDetailViewFragment(data: ContentDetailViewFragmentData? = null):
        NavDirections = ActionHomeFragmentToContentDetailViewFragment(data)
  }
}
