/*
 * Reads and writes DownloadableInfo as a JSON object with the keys retry_flag and
 * mount_retry_flag. fromJson clears one mask bit for each key it reads. When both keys appeared,
 * it calls the constructor directly; otherwise it passes the mask to a cached reflective defaults
 * constructor, so absent flags become false.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DownloadableInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadableInfo>() {

    /**
     * selectName returns 0 for retry_flag, 1 for mount_retry_flag and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "retry_flag",
        "mount_retry_flag"
    )

    /**
     * Used for both flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "retryFlag"
    )

    @Volatile
    private var constructorRef: Constructor<DownloadableInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DownloadableInfo)"

    override fun fromJson(reader: JsonReader): DownloadableInfo {
        // false here is only a placeholder; an absent key is filled by the constructor's default,
        // not by this value.
        var retryFlag: Boolean? = false
        var mountRetryFlag: Boolean? = false
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    retryFlag = booleanAdapter.fromJson(reader)
                    // A JSON null for a flag throws instead of falling back to false.
                    if (retryFlag == null) {
                        throw Util.unexpectedNull("retryFlag", "retry_flag", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    mountRetryFlag = booleanAdapter.fromJson(reader)
                    if (mountRetryFlag == null) {
                        throw Util.unexpectedNull("mountRetryFlag", "mount_retry_flag", reader)
                    }
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties were present; otherwise the defaults constructor fills in the missing ones.
        if (mask == -4) {
            // Both bits are cleared: -1 and not 1 and not 2 = -4.
            return DownloadableInfo(
                retryFlag = retryFlag!!,
                mountRetryFlag = mountRetryFlag!!
            )
        }
        val localConstructor: Constructor<DownloadableInfo> =
            this.constructorRef
                ?: DownloadableInfo::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Example: with only retry_flag present the mask is -2; bit 1 stays set, so mountRetryFlag
        // gets its default false.
        return localConstructor.newInstance(
            retryFlag,
            mountRetryFlag,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DownloadableInfo?
    ) {
        // A null value throws; otherwise both keys are always written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("retry_flag")
        booleanAdapter.toJson(writer, value.retryFlag)
        writer.name("mount_retry_flag")
        booleanAdapter.toJson(writer, value.mountRetryFlag)
        writer.endObject()
    }
}
