/*
 * Holds one not-found code. Because code is private, no other code can read it directly.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class UnitListApiErrorCode(private val code: String) {
    ERROR_NOT_FOUND("40401830104")
}
