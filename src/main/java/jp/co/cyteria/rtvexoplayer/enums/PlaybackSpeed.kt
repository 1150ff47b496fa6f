/*
 * Eight playback rate multipliers from 0.25 to 2.0, spaced 0.25 apart.
 */
package jp.co.cyteria.rtvexoplayer.enums

enum class PlaybackSpeed(val speed: Float) {
    SPEED_0_25(0.25f),
    SPEED_0_50(0.5f),
    SPEED_0_75(0.75f),
    SPEED_1_00(1.0f),
    SPEED_1_25(1.25f),
    SPEED_1_50(1.5f),
    SPEED_1_75(1.75f),
    SPEED_2_00(2.0f);
}
