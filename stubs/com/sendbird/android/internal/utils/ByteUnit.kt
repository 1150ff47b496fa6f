// Stands in for the chat SDK's size unit helper (com.sendbird.android.internal.utils): converts a
// size in its unit to bytes.
package com.sendbird.android.internal.utils

enum class ByteUnit(private val bytes: Long) {
    BYTE(1L),
    KILOBYTE(1024L),
    MEGABYTE(1024L * 1024L);

    fun toByte(size: Long): Long = size * bytes
}
