/*
 * Moshi adapter for DownloadedLimitInfoResult. fromJson hands the two nested objects to their own
 * adapters and the code string to the string adapter, tracking in a mask which constructor fields
 * arrived. It then uses the primary constructor or a cached reflected defaults constructor. It
 * assigns code afterward because code is a ResultBase property, not a constructor parameter.
 * toJson writes all three keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DownloadedLimitInfoResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadedLimitInfoResult>() {
    /**
     * code is index 2 and has no mask bit, since only the first two keys map to constructor
     * parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limit_info", "unique_info",
            "code")

    private val limitInfoAdapter: JsonAdapter<LimitInfo> = moshi.adapter<LimitInfo>(LimitInfo::class.java,
        emptySet(), "limitInfo")

    private val limitUniqueInfoAdapter: JsonAdapter<LimitUniqueInfo> =
            moshi.adapter<LimitUniqueInfo>(LimitUniqueInfo::class.java, emptySet(), "uniqueInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<DownloadedLimitInfoResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "DownloadedLimitInfoResult" + ")"

    override fun fromJson(reader: JsonReader): DownloadedLimitInfoResult {
        var limitInfo: LimitInfo? = null
        var uniqueInfo: LimitUniqueInfo? = null
        var code: String? = null
        // Each cleared bit marks a constructor field read from JSON; fields left set take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    limitInfo = limitInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitInfo",
                            "limit_info", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    uniqueInfo = limitUniqueInfoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("uniqueInfo", "unique_info", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                // code is held aside and applied after construction; a JSON null here throws.
                2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
            }
        }
        reader.endObject()
        // Both nested objects present gives -1 & ~1 & ~2 = 0xfffffffc. If only unique_info
        // arrives, the mask is 0xfffffffd and limitInfo takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            DownloadedLimitInfoResult(
                limitInfo = limitInfo as LimitInfo,
                uniqueInfo = uniqueInfo as LimitUniqueInfo
            )
        } else {
            // The constructor is looked up once and cached; concurrent first calls may each do the
            // lookup and store the same constructor.
            val localConstructor: Constructor<DownloadedLimitInfoResult> =
            this.constructorRef ?:
            DownloadedLimitInfoResult::class.java.getDeclaredConstructor(LimitInfo::class.java,
                    LimitUniqueInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
            // Null arguments whose mask bit is still set are replaced by the constructor's
            // defaults, and the final null fills the marker parameter.
            localConstructor.newInstance(
                limitInfo,
                uniqueInfo,
                mask0,
                null
            )
        }.apply {
            // This runs for both branches; a missing code key keeps the value ResultBase gave it.
            this.code = code ?: this.code
        }
    }

    override fun toJson(writer: JsonWriter, value: DownloadedLimitInfoResult?) {
        // Null values are rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit_info")
        limitInfoAdapter.toJson(writer, value.limitInfo)
        writer.name("unique_info")
        limitUniqueInfoAdapter.toJson(writer, value.uniqueInfo)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
