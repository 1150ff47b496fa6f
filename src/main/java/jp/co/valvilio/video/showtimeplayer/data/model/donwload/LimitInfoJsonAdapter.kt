/*
 * Converts JSON objects keyed count_now_downloaded, count_limit and is_downloadable to LimitInfo
 * and back. fromJson reads each known key with a shared Int or Boolean adapter and clears one mask
 * bit per key seen. If all three keys appeared, it calls the plain constructor. Otherwise it looks
 * up, caches and calls the reflective constructor, and the mask tells it which arguments to leave
 * to their defaults. toJson always writes all three keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter that reads and writes [LimitInfo].
 */
@Suppress(
    "NAME_SHADOWING", "unused", "UNCHECKED_CAST", "ArrayInDataClass",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier"
)
class LimitInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LimitInfo>() {
    /**
     * selectName returns the index of the matched string, so the when branches in fromJson depend
     * on 0, 1 and 2 mapping to these keys in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count_now_downloaded",
        "count_limit",
        "is_downloadable",
    )
    /**
     * This one Int adapter reads and writes both count fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "countNowDownloaded")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isDownloadable")

    /**
     * Set the first time a partial object is read. If two threads race, both find the same
     * constructor and the later write replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<LimitInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LimitInfo)"

    override fun fromJson(reader: JsonReader): LimitInfo {
        // These start values are placeholders: a key that stays absent keeps its mask bit set, so
        // the constructor disregards the value passed for it.
        var countNowDownloaded: Int? = 0
        var countLimit: Int? = 0
        var isDownloadable: Boolean? = false

        reader.beginObject()
        // Each cleared bit marks a field that was present in the JSON.
        var constructMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to a default, and a
                    // repeated key overwrites the earlier value.
                    countNowDownloaded = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countNowDownloaded", "count_now_downloaded", reader)
                    constructMask = constructMask and 1.inv()
                }

                1 -> {
                    countLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countLimit", "count_limit", reader)
                    constructMask = constructMask and 2.inv()
                }

                2 -> {
                    isDownloadable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDownloadable", "is_downloadable", reader)
                    constructMask = constructMask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, so all three keys were present. With only
        // count_limit present, the mask is -1 and not 2 = -3, so the reflective branch runs.
        if (constructMask == -8) {
            return LimitInfo(
                countNowDownloaded!!,
                countLimit!!,
                isDownloadable!!,
            )
        } else {
            val localConstructorRef = this.constructorRef
                ?: LimitInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { this.constructorRef = it }
            // The mask goes into the extra Int slot and null fills the marker slot.
            return localConstructorRef.newInstance(
                countNowDownloaded,
                countLimit,
                isDownloadable,
                constructMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LimitInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count_now_downloaded")
        intAdapter.toJson(writer, value_.countNowDownloaded)
        writer.name("count_limit")
        intAdapter.toJson(writer, value_.countLimit)
        writer.name("is_downloadable")
        booleanAdapter.toJson(writer, value_.isDownloadable)
        writer.endObject()
    }
}
