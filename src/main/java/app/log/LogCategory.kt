package app.log

/**
 * tag is used as the logcat tag. JvmName lets Java callers use tag() instead of getTag().
 */
enum class LogCategory(@get:JvmName("tag") val tag: String) {
    DEFAULT("SendbirdChat"),
    CONNECTION("CONNECTION"),
    API("API"),
    PINGER("PINGER"),
    DB("DB"),
    MESSAGE_SYNC("MESSAGE_SYNC"),
    CHANNEL_SYNC("CHANNEL_SYNC"),
    AUTO_RESENDER("AUTO_RESENDER"),
    ;

    companion object {
        /** The general category some call sites name; it is the default one. */
        @JvmField
        val GENERAL = DEFAULT
    }
}
