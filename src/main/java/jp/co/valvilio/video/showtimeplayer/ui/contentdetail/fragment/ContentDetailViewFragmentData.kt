/*
 * Carries the content detail target across navigation as a Parcelable, with @Parcelize supplying
 * its Parcelable implementation for the three fields.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The navigation argument of the content detail screen: which content, whether it is a new live,
 * and whether it was opened from a monthly pack.
 */
@Parcelize
data class ContentDetailViewFragmentData(
    val contentId: String = "",
    val newLiveFlag: Boolean = false,
    val isFromMonthlyPack: Boolean = false
) : Parcelable {
    /**
     * Read-only alias of newLiveFlag.
     */
    val isNewLive: Boolean get() = newLiveFlag
}
