package app.zip

import okio.ByteString.Companion.decodeHex

/**
 * Decoded once, when this object is first accessed, then shared.
 */
object ByteConstants {
    // Trailer bytes of an empty deflate block
    val bytes = "000000ffff".decodeHex()
}
