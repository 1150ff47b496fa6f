/*
 * Describes one audio track option; the no-argument constructor gives empty strings, zero, an
 * empty list and false.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

data class AudioTrackModel (
    val adaptationSetId: Int,
    val trackName: String,
    val dispName: String,
    val filterName: String,
    val replaceFilters: List<String>,
    val default: Boolean
){ constructor(): this(0, "", "", "", emptyList(), false)}
