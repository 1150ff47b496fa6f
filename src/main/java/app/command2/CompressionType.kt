/*
 * Lists the compression choices, none or gzip, each with an integer code.
 */
package app.command2

enum class CompressionType(val code: Int) {
    NONE(0), GZIP(1)
}
