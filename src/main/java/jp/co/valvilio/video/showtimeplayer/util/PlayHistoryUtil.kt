/*
 * serialize and toJsonString give the same JSON, and deserialize is parsePlayHistoryList returned
 * as a read-only list. All of them share one lazily built adapter for a list of
 * PlayHistoryContentList.
 */
package jp.co.valvilio.video.showtimeplayer.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryContentList
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

/**
 * The play history cached in the shared preference, as the JSON array of its items.
 */
object PlayHistoryUtil {
    private val adapter: JsonAdapter<List<PlayHistoryContentList>> by lazy {
        Moshi.Builder().build().adapter(
            Types.newParameterizedType(List::class.java, PlayHistoryContentList::class.java)
        )
    }

    fun serialize(list: List<PlayHistoryContentList>): String = adapter.toJson(list)

    fun toJsonString(list: List<PlayHistoryContentList>): String = serialize(list)

    fun deserialize(json: String?): List<PlayHistoryContentList> = parsePlayHistoryList(json)

    /**
     * An empty or unreadable cache gives an empty list; a broken cache is recorded, not thrown.
     */
    fun parsePlayHistoryList(json: String?): ArrayList<PlayHistoryContentList> {
        // Null and the empty string both give a new empty list without parsing.
        if (json.isNullOrEmpty()) return arrayListOf()
        // Only IOException and JsonDataException are caught; any other exception reaches the
        // caller.
        return try {
            // A JSON null gives an empty list, and the result is a new ArrayList the caller may
            // change.
            ArrayList(adapter.fromJson(json) ?: emptyList())
        } catch (e: IOException) {
            CrashlyticsHelper.recordException(e)
            arrayListOf()
        } catch (e: JsonDataException) {
            CrashlyticsHelper.recordException(e)
            arrayListOf()
        }
    }
}
