/*
 * Serializable bitrate, track index and display text for one track.
 */
package jp.co.cyteria.rtvexoplayer.data

import java.io.Serializable

class TrackFormat: Serializable {
    var bitrate = 0
    var trackIndex = 0
    var displayValue = ""
}
