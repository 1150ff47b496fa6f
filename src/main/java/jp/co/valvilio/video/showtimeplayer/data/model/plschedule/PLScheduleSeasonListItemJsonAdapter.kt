/*
 * Reads and writes a season entry as a JSON object with start_year and end_year strings. fromJson
 * tracks in a bit mask which of the two keys appeared. It then picks either the direct constructor
 * or a cached reflective one that fills absent fields with the class defaults. toJson always
 * writes both keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLScheduleSeasonListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLScheduleSeasonListItem>() {
    /**
     * Index 0 is start_year and 1 is end_year, matching the when branches; other keys give -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("start_year", "end_year")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startYear")

    @Volatile
    private var constructorRef: Constructor<PLScheduleSeasonListItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PLScheduleSeasonListItem)"

    override fun fromJson(reader: JsonReader): PLScheduleSeasonListItem {
        var startYear: String? = null
        var endYear: String? = null
        // Each cleared bit marks a constructor parameter that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either year throws instead of using the default; only an
                    // absent key gets the default.
                    startYear = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startYear", "start_year", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    endYear = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endYear", "end_year", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and 3.inv(), which is -4, meaning both strings were read and
        // no default is needed.
        if (mask0 == -4) {
            return PLScheduleSeasonListItem(
                startYear = startYear as String,
                endYear = endYear as String
            )
        } else {
            // Missing fields take the constructor's default values through the synthetic constructor.
            val localConstructor: Constructor<PLScheduleSeasonListItem> = this.constructorRef
                ?: PLScheduleSeasonListItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask says which arguments to default: with only start_year present, mask0 is -2,
            // bit 2 stays set and endYear becomes the empty string declared in the class.
            return localConstructor.newInstance(
                startYear,
                endYear,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws NullPointerException; otherwise both keys are written in table order.
     */
    override fun toJson(writer: JsonWriter, value: PLScheduleSeasonListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_year")
        stringAdapter.toJson(writer, value.startYear)
        writer.name("end_year")
        stringAdapter.toJson(writer, value.endYear)
        writer.endObject()
    }
}
