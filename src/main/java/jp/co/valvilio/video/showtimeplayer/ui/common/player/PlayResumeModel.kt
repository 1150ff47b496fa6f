/*
 * Carries resume settings and a mutable playback position, passed through Parcels by a
 * PaperParcel-generated creator.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
class PlayResumeModel(
    val enabled: Boolean = false,
    val pollingTime: Int = 0,
    var position: Long = 0,
    val updatedAt: String? = ""
): PaperParcelable {
    companion object {
        /**
         * Android reads Parcelable.CREATOR as a static field; this delegates to the generated
         * creator.
         */
        @JvmField val CREATOR: Parcelable.Creator<PlayResumeModel> = PaperParcelPlayResumeModel.CREATOR
    }
}
