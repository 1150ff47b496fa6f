/*
 * Reads and writes PLScheduleDayResult as JSON for Moshi. fromJson walks the object once, matching
 * keys against options and decoding each value with the String, list or Description adapter built
 * in the constructor. The four constructor properties are tracked in a bit mask, so the primary
 * constructor runs only when all four were present; otherwise a reflected default-filling
 * constructor, looked up once and cached, supplies the missing values. description and code are
 * not constructor parameters, so they are set on the built object afterwards. toJson writes all
 * six keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.Description
import java.io.IOException
import java.lang.reflect.Constructor

class PLScheduleDayResultJsonAdapter(moshi: Moshi) : JsonAdapter<PLScheduleDayResult>() {

    /**
     * Cached lookup of the default-filling constructor; volatile so a value stored by one thread
     * is seen by others, and two threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PLScheduleDayResult>? = null

    /**
     * selectName returns the index of the matched key in this list, so the order here must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "year",
        "month",
        "date",
        "day_game_info_list",
        "description",
        "code"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "year")
    private val listOfPLScheduleDayGameInfoListItemAdapter: JsonAdapter<List<PLScheduleDayGameInfoListItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PLScheduleDayGameInfoListItem::class.java),
            emptySet(),
            "dayGameInfoList"
        )
    private val nullableDescriptionAdapter: JsonAdapter<Description?> =
        moshi.adapter(Description::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): PLScheduleDayResult {
        var year: String? = null
        var month: String? = null
        var date: String? = null
        var dayGameInfoList: List<PLScheduleDayGameInfoListItem>? = null
        var description: Description? = null
        // Separates an absent description key from one whose value is JSON null, so only a present
        // key overwrites the object's description.
        var descriptionSet = false
        var code: String? = null

        // Each cleared low bit marks a constructor property that was read; set bits take their default.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName() // Unknown name, skip it.
                    reader.skipValue()
                }
                0 -> {
                    year = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("year", "year", reader)
                    // -1 and 0xfffe gives 0xfffe: bit 0 is cleared and every bit above the low 16
                    // is dropped, which is why the all-read value compared later is 0xfff0 and not
                    // -16.
                    _mask = _mask and 0xfffe
                }
                1 -> {
                    month = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("month", "month", reader)
                    _mask = _mask and 0xfffd
                }
                2 -> {
                    date = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                    _mask = _mask and 0xfffb
                }
                3 -> {
                    dayGameInfoList = listOfPLScheduleDayGameInfoListItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dayGameInfoList", "day_game_info_list", reader)
                    _mask = _mask and 0xfff7
                }

                4 -> {
                    description = nullableDescriptionAdapter.fromJson(reader)
                    descriptionSet = true
                }
                // code is not a constructor parameter, so it leaves the mask unchanged; a JSON
                // null here still throws.
                5 -> {
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
                else -> {}
            }
        }
        reader.endObject()

        // Example: only year and date present gives 0xfffe and 0xfffb = 0xfffa, so bits 1 and 3
        // stay set and month and dayGameInfoList take their defaults in the else branch.
        val result: PLScheduleDayResult = if (_mask == 0xfff0) { // All constructor properties were read.
            PLScheduleDayResult(
                year = year!!,
                month = month!!,
                date = date!!,
                dayGameInfoList = dayGameInfoList!!,
            )

        } else { // Synthetic constructor fills in defaults for the missing properties.
            val localConstructor: Constructor<PLScheduleDayResult> = this.constructorRef
                ?: PLScheduleDayResult::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The Int argument is the mask, whose set bits pick the defaulted parameters, and the
            // trailing null fills the marker parameter; missing values are passed as null and
            // replaced by their defaults.
            localConstructor.newInstance(year, month, date, dayGameInfoList, _mask, null)
        }
        if (descriptionSet) {
            result.description = description
        }
        // An absent code key keeps whatever value the object already had.
        result.code = code ?: result.code
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PLScheduleDayResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("year")
        stringAdapter.toJson(writer, value_.year)
        writer.name("month")
        stringAdapter.toJson(writer, value_.month)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("day_game_info_list")
        listOfPLScheduleDayGameInfoListItemAdapter.toJson(writer, value_.dayGameInfoList)
        writer.name("description")
        nullableDescriptionAdapter.toJson(writer, value_.description)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PLScheduleDayResult)"
    }
}
