package jp.co.valvilio.video.showtimeplayer.ui.common.player

/**
 * The constants here are private and are never read inside this object. Only SeekEffectListener is
 * used by the seek listener classes.
 */
object SeekEffectHelper {
    private const val ALPHA_ANIMATION_DEFAULT_FROM = 1.0f
    private const val ALPHA_ANIMATION_DEFAULT_TO = 0.5f
    private const val ANIMATION_REPEAT_TIME = 1.0f
    private const val ROTATION_DEFAULT_START = 0.0f
    private const val ROTATION_DEFAULT_END = 90.0f
    private const val ROTATION_DURATION = 100L
    private const val TRANSLATE_DEFAULT_START = 0.0f
    private const val TRANSLATE_DEFAULT_END = TRANSLATE_DEFAULT_START + 150.0f
    private const val TRANSLATE_DURATION = 300L

    /**
     * This is called once when a seek effect's final animation finishes. Listeners may pass null
     * to skip it.
     */
    interface SeekEffectListener {
        fun onEffectEnd()
    }
}
