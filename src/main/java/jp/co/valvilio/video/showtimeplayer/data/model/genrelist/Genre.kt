/*
 * Parcelable genre record whose five fields are non-null strings defaulting to empty, so it can
 * travel between Android components.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Genre(
    val id: String = "",
    val adultFlag: String = "",
    val dispOrder: String = "",
    val code: String = "",
    val name: String = ""
) : Parcelable
