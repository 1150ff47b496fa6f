/*
 * Severity levels ordered by number; NONE uses the largest Int, above every other level.
 */
package app.init

enum class LogLevel constructor(internal val order: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(Integer.MAX_VALUE)
}
