/*
 * Live chat error codes; both authorization entries share "401", so code alone cannot distinguish
 * them.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class LiveChatApiResponseCode(val code: String) {
    ERROR_BLOCK_USER_LIST_AUTHORIZATION("401"),
    ERROR_UNBLOCK_USER_AUTHORIZATION("401"),
    ERROR_BLOCK_USER_LIMIT_REACHED("40312270911"),
}
