/*
 * Error codes the downloadable check can return, each a full eleven-digit numeric string in code.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class DownloadableApiErrorCode(val code: String) {
    ERROR_SAME_DEVICE_DOWNLOAD("40304400330"),
    ERROR_NOT_AVAILABLE_CONTENT_NO_HASH("40404400310"),
    ERROR_NOT_AVAILABLE_CONTENT("40404400311"),
    ERROR_NOT_AVAILABLE_CONTENT_NO_HASH_RETRY("40404400320"),
    ERROR_NOT_AVAILABLE_CONTENT_RETRY("40404400321"),
    ERROR_NO_PURCHASED_CONTENT("40404400312"),
    ERROR_NO_PURCHASED_CONTENT_RETRY("40404400322"),
    ERROR_NO_PURCHASED_CONTENT_RETRY2("40404400323"),
    ERROR_PRE_ORDER("40404400340"),
    ERROR_NOT_DISTRIBUTED("40404400341");

    /**
     * The empty companion object lets other code declare extension functions on the enum type
     * itself.
     */
    companion object
}
