/*
 * Moshi adapter for DownloadableResumeModel. fromJson matches keys by index against options,
 * stores each string, and clears one bit in a mask for each field found. It then builds the model
 * through the primary constructor when both fields arrived, or through a reflected defaults
 * constructor otherwise. toJson always writes both keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DownloadableResumeModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadableResumeModel>() {
    /**
     * The index order here (0 enabled, 1 polling_time) must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "polling_time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "enabled")

    /**
     * Holds the reflected constructor after first use; it is volatile so other threads see it, and
     * a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadableResumeModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "DownloadableResumeModel" + ")"

    override fun fromJson(reader: JsonReader): DownloadableResumeModel {
        var enabled: String? = null
        var pollingTime: String? = null
        // Each cleared bit marks a field read from JSON; fields left set take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null throws instead of falling back to
                    // "0".
                    enabled = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                            "enabled", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    pollingTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pollingTime", "polling_time", reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Reading both keys gives -1 & ~1 & ~2 = 0xfffffffc. Reading only enabled leaves
        // 0xfffffffd, so pollingTime comes from its default "0".
        return if (mask0 == 0xfffffffc.toInt()) {
            DownloadableResumeModel(
                enabled = enabled as String,
                pollingTime = pollingTime as String
            )
        } else {
            val localConstructor: Constructor<DownloadableResumeModel> =
            this.constructorRef ?:
            DownloadableResumeModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // and the trailing null fills its marker parameter.
            localConstructor.newInstance(
                enabled,
                pollingTime,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DownloadableResumeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        stringAdapter.toJson(writer, value.enabled)
        writer.name("polling_time")
        stringAdapter.toJson(writer, value.pollingTime)
        writer.endObject()
    }
}
