/*
 * Reads and writes PLScheduleMonthGameInfoListItem as JSON for Moshi with two keys. fromJson
 * clears one mask bit per property read and uses the primary constructor when both keys appear,
 * otherwise a cached reflected constructor that fills defaults; unknown keys are skipped. toJson
 * writes both keys back.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PLScheduleMonthGameInfoListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<PLScheduleMonthGameInfoListItem>() {

    /**
     * Filled on the first object that lacks a key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<PLScheduleMonthGameInfoListItem>? = null

    /**
     * Index 0 is date and 1 is day_game_info_list, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "day_game_info_list")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")
    private val listOfPLScheduleDayGameInfoListItemAdapter: JsonAdapter<List<PLScheduleDayGameInfoListItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PLScheduleDayGameInfoListItem::class.java),
            emptySet(),
            "dayGameInfoList"
        )

    override fun fromJson(reader: JsonReader): PLScheduleMonthGameInfoListItem {
        var date: String? = null
        var dayGameInfoList: List<PLScheduleDayGameInfoListItem>? = null

        // Each cleared low bit marks a constructor property that was read; set bits take their default.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // With two options selectName can only return -1, 0 or 1, so these branches cover
            // every case.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName() // Unknown name, skip it.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for date throws rather than falling back to the empty default;
                    // only a missing key gets the default.
                    date = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                    _mask = _mask and 0xfffe
                }
                1 -> {
                    dayGameInfoList = listOfPLScheduleDayGameInfoListItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dayGameInfoList", "day_game_info_list", reader)
                    // After both reads the mask is 0xfffe and 0xfffd = 0xfffc; if only date
                    // appears it stays 0xfffe, bit 1 remains set and dayGameInfoList defaults to
                    // an empty list.
                    _mask = _mask and 0xfffd
                }
            }
        }
        reader.endObject()

        return if (_mask == 0xfffc) { // All constructor properties were read.
            PLScheduleMonthGameInfoListItem(
                date = date!!,
                dayGameInfoList = dayGameInfoList!!,
            )

        } else { // Synthetic constructor fills in defaults for the missing properties.
            val localConstructor: Constructor<PLScheduleMonthGameInfoListItem> = this.constructorRef
                ?: PLScheduleMonthGameInfoListItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // date or dayGameInfoList may be null here; the constructor ignores any parameter
            // whose mask bit is set and uses its default instead.
            localConstructor.newInstance(date, dayGameInfoList, _mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: PLScheduleMonthGameInfoListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("day_game_info_list")
        listOfPLScheduleDayGameInfoListItemAdapter.toJson(writer, value_.dayGameInfoList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PLScheduleMonthGameInfoListItem)"
    }
}
