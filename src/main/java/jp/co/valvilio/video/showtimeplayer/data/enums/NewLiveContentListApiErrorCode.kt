/*
 * Error codes for the new live content list call, each with a private code string.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class NewLiveContentListApiErrorCode(private val code: String) {
    ERROR_CHILDREN_NOT_FOUND("40412278137"),
    ERROR_GET_CONTENT_CHILD("50012649278"),
    ERROR_VALIDATION("422"),
}
