/*
 * Bitrate choice with a filter name, display name and integer value, made Parcelable through
 * PaperParcel's generated adapter.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ContentBitrateModel(
    val filterName: String = "",
    val filterDisplayName: String = "",
    val value: Int = 0
) : PaperParcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable lookup expects
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentBitrateModel> = PaperParcelContentBitrateModel.CREATOR
    }
}
