/*
 * Ranks severities by order and maps each to the app.init LogLevel, folding DEV and INTERNAL into
 * VERBOSE.
 */
package app.log

import app.init.LogLevel as InitLogLevel

enum class LogLevel(internal val order: Int) {

    INTERNAL(0),
    DEV(1),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    /**
     * Int.MAX_VALUE keeps NONE ranked above every other level.
     */
    NONE(Int.MAX_VALUE);

    fun toExternalLevel(): InitLogLevel = when (this) {
        VERBOSE, DEV, INTERNAL -> InitLogLevel.VERBOSE
        DEBUG -> InitLogLevel.DEBUG
        INFO -> InitLogLevel.INFO
        WARN -> InitLogLevel.WARN
        ERROR -> InitLogLevel.ERROR
        NONE -> InitLogLevel.NONE
    }

    companion object
}
