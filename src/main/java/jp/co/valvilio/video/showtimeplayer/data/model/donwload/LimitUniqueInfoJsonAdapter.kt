/*
 * Converts JSON objects keyed unique_download_flag and downloaded_status to LimitUniqueInfo and
 * back. fromJson reads each known key and clears one mask bit for it, and it skips unknown keys.
 * When both keys are present it calls the plain constructor. Otherwise it uses a cached reflective
 * constructor, which gets the mask so that each missing field takes its declared default of false
 * or 0. toJson always writes both keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter that reads and writes [LimitUniqueInfo].
 */
@Suppress(
    "NAME_SHADOWING", "unused", "UNCHECKED_CAST", "ArrayInDataClass",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier"
)
class LimitUniqueInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LimitUniqueInfo>() {
    /**
     * The when branches in fromJson match on these indexes, so index 0 must stay the flag and
     * index 1 the status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "unique_download_flag",
        "downloaded_status",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "uniqueDownloadFlag")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "downloadedStatus")

    /**
     * Found on the first read of a partial object and reused after that. A race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LimitUniqueInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LimitUniqueInfo)"

    override fun fromJson(reader: JsonReader): LimitUniqueInfo {
        // These values are overwritten when their key is read. When a key is absent, its set mask
        // bit makes the constructor ignore the value passed.
        var uniqueDownloadFlag: Boolean? = false
        var downloadedStatus: Int? = 0

        reader.beginObject()
        // Each cleared bit marks a field that was present in the JSON.
        var constructMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of keeping false. If the key appears twice,
                    // the last value wins.
                    uniqueDownloadFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueDownloadFlag", "unique_download_flag", reader)
                    constructMask = constructMask and 1.inv()
                }

                1 -> {
                    downloadedStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadedStatus", "downloaded_status", reader)
                    constructMask = constructMask and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were seen. If only downloaded_status
        // arrives, the mask is -1 and not 2 = -3, and the flag keeps its default.
        if (constructMask == -4) {
            return LimitUniqueInfo(
                uniqueDownloadFlag!!,
                downloadedStatus!!,
            )
        } else {
            val localConstructorRef = this.constructorRef
                ?: LimitUniqueInfo::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { this.constructorRef = it }
            // The arguments are the two values, then the mask, then null for the marker parameter.
            return localConstructorRef.newInstance(
                uniqueDownloadFlag,
                downloadedStatus,
                constructMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LimitUniqueInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("unique_download_flag")
        booleanAdapter.toJson(writer, value_.uniqueDownloadFlag)
        writer.name("downloaded_status")
        intAdapter.toJson(writer, value_.downloadedStatus)
        writer.endObject()
    }
}
