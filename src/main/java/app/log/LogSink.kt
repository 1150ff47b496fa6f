/*
 * Output target that receives a level, a tag and an already-built message, and returns an Int.
 */
package app.log

interface LogSink {
    fun print(
        level: LogLevel,
        tag: String,
        msg: String,
    ): Int
}
