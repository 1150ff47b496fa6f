/*
 * Holds three float angles, azimuth, pitch and roll, as one immutable value.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

data class Orientation(
    val azimuth: Float,
    val pitch: Float,
    val roll: Float
)
