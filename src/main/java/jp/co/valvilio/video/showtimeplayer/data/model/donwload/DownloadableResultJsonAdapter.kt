/*
 * Converts between JSON objects and DownloadableResult for Moshi, with a parameterized adapter for
 * the list and separate adapters for the info, limit and code values. fromJson collects the three
 * constructor fields into locals and tracks in a bit mask which were present. It then picks the
 * plain constructor or a reflected default-argument constructor to match. The code string is not a
 * constructor parameter, so it is applied afterwards to whichever instance results. toJson writes
 * all four keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types

class DownloadableResultJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadableResult>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("downloadble_list", "downloadble_info", "limit_info", "code")

    /**
     * Built from the parameterized type List<Downloadable>, so Moshi resolves the element adapter
     * for Downloadable itself.
     */
    private val listOfDownloadableAdapter: JsonAdapter<List<Downloadable>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Downloadable::class.java),
            emptySet(),
            "downloadbleList"
        )

    private val downloadableInfoAdapter: JsonAdapter<DownloadableInfo> =
        moshi.adapter(DownloadableInfo::class.java, emptySet(), "downloadbleInfo")

    private val limitInfoAdapter: JsonAdapter<LimitInfo> =
        moshi.adapter(LimitInfo::class.java, emptySet(), "limitInfo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Resolved lazily the first time a partial object is read, then reused for later partial
     * reads.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadableResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DownloadableResult)"

    override fun fromJson(reader: JsonReader): DownloadableResult {
        var downloadbleList: List<Downloadable>? = null
        var downloadbleInfo: DownloadableInfo? = null
        var limitInfo: LimitInfo? = null
        var code: String? = null

        // Each cleared bit marks a constructor parameter that was read; set bits fall back to defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    downloadbleList = listOfDownloadableAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "downloadbleList", "downloadble_list",
                            reader
                        )

                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    downloadbleInfo = downloadableInfoAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "downloadbleInfo", "downloadble_info",
                            reader
                        )

                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    limitInfo = limitInfoAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "limitInfo", "limit_info",
                            reader
                        )

                    mask0 = mask0 and 4.inv()
                }
                // No mask bit is cleared for code because it does not pass through the
                // constructor.
                3 -> code = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "code",
                    "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the three low bits were all cleared, so every constructor field was
        // read non-null. Example: an object with only limit_info leaves -1 & ~4 = 0xfffffffb, so
        // the else branch runs and the list and info fall back to emptyList() and
        // DownloadableInfo().
        return if (mask0 == 0xfffffff8.toInt()) {
            DownloadableResult(
                downloadbleList = downloadbleList as List<Downloadable>,
                downloadbleInfo = downloadbleInfo as DownloadableInfo,
                limitInfo = limitInfo as LimitInfo
            )
        } else {
            // The parameter list mirrors the Kotlin synthetic default constructor: the three
            // fields, the mask as a primitive int, and the marker type. Changing the class's
            // constructor parameters requires changing this list.
            val localConstructor: Constructor<DownloadableResult> =
                this.constructorRef ?: DownloadableResult::class.java.getDeclaredConstructor(
                    List::class.java,
                    DownloadableInfo::class.java,
                    LimitInfo::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                downloadbleList,
                downloadbleInfo,
                limitInfo,
                mask0,
                null
            )
        }.apply {
            // Applies to both branches; when code was absent, the instance keeps its own value.
            this.code = code ?: this.code
        }
    }

    override fun toJson(writer: JsonWriter, value: DownloadableResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("downloadble_list")
        listOfDownloadableAdapter.toJson(writer, value.downloadbleList)

        writer.name("downloadble_info")
        downloadableInfoAdapter.toJson(writer, value.downloadbleInfo)

        writer.name("limit_info")
        limitInfoAdapter.toJson(writer, value.limitInfo)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.endObject()
    }
}
