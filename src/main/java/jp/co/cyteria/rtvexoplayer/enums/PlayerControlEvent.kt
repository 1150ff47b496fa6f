/*
 * Models player control commands as a sealed hierarchy whose data variants carry a seek position,
 * speed, bitrate range or track label.
 */
package jp.co.cyteria.rtvexoplayer.enums

sealed class PlayerControlEvent {
    object Play : PlayerControlEvent()
    object Pause : PlayerControlEvent()
    data class Seek(val positionInMs: Long) : PlayerControlEvent()
    data class ChangeSpeed(val speed: Float) : PlayerControlEvent()
    data class ChangeBitrate(val bitrateRange: BitrateRange) : PlayerControlEvent()
    data class ChangeLanguage(val trackLabel: String) : PlayerControlEvent()
    /**
     * Returns true for Play and Pause, and for ChangeSpeed only when its speed equals
     * PlaybackSpeed.SPEED_1_00's speed; every other command returns false.
     */
    fun isControllableEventWhilePlayingAd(): Boolean {
        if (this is Play) {
            return true
        } else if (this is Pause) {
            return true
        } else if (this is ChangeSpeed) {
            return this.speed == PlaybackSpeed.SPEED_1_00.speed
        }
        return false
    }
}
