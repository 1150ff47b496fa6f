/*
 * Holds a session flag and token that PaperParcel can write to and read from a Parcel.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
class PlaySessionModel(
    val enabled: Boolean = false,
    val token: String = ""
): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PlaySessionModel> = PaperParcelPlaySessionModel.CREATOR
    }
}
