/*
 * Splits a download's stored action bytes, which are UTF-8 text joined by " , ", into fields. Each
 * field is then read by position, with the ActionIndex ordinal giving its slot. The readers fall
 * back to defaults instead of throwing when a field is missing or malformed.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import com.google.android.exoplayer2.util.Util

object RTVDownloadActionDataHelper {
    private const val SPLIT_CHAR = " , "
    private const val INITIAL_VALUE_LONG = 0L
    private const val INITIAL_VALUE = 0
    private const val CONTENT_TITLE_EMPTY = "empty"

    enum class ActionIndex {
        ASSET_ID,
        URI,
        CONTENT_NAME,
        CONTENT_ID,
        ENCRYPTED_MEMBER_ID
    }

    fun parseActionData(actionData: ByteArray): List<String> {
        return Util.fromUtf8Bytes(actionData).split(SPLIT_CHAR)
    }

    fun getContentId(actionData: List<String>): Int {
        return try {
            // Example: "a , b , Title , 42" splits into four fields and yields 42, while an empty
            // or non-numeric fourth field, or fewer than four fields, yields 0.
            if (actionData[ActionIndex.CONTENT_ID.ordinal].isNotEmpty()) {
                actionData[ActionIndex.CONTENT_ID.ordinal].toInt()
            } else {
                INITIAL_VALUE
            }
        } catch (ex: IndexOutOfBoundsException) {
            INITIAL_VALUE
        } catch (ex: NumberFormatException) {
            INITIAL_VALUE
        }
    }

    fun getContentName(actionData: List<String>): String {
        return try {
            actionData[ActionIndex.CONTENT_NAME.ordinal]
        } catch (ex: IndexOutOfBoundsException) {
            CONTENT_TITLE_EMPTY
        }
    }
}
