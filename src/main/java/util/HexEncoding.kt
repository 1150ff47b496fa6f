/*
 * Byte-to-text helpers, hex both ways and Base64 one way; in toHexString the "and 0xff" keeps a
 * negative byte such as -1 as "ff".
 */
package util

import encoding.Base64Codec

/** Lowercase hex, two characters a byte. */
fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it.toInt() and 0xff) }

/**
 * Two digits per byte in either case: "0aff" gives 10 and -1; an odd length leaves a one-digit
 * last byte, and a non-hex character throws.
 */
fun String.fromHexString(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()

/** The Base64 text form used for stored signatures. */
fun ByteArray.toEncodedString(): String = Base64Codec.encode(this)
