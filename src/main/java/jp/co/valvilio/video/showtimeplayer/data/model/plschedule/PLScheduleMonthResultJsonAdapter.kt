/*
 * Converts a month's schedule between JSON and PLScheduleMonthResult, using list, String and
 * Description adapters taken from the Moshi instance at construction. fromJson matches each key
 * against a fixed name table and records in a bit mask which of the five constructor fields were
 * present. It then builds the object through either the plain constructor or the default-filling
 * one, and afterwards assigns description and code as properties. toJson writes all seven keys in
 * a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.Description
import java.lang.reflect.Constructor

class PLScheduleMonthResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLScheduleMonthResult>() {
    /**
     * selectName returns the index into this list, so 0 is season_list through 6 for code,
     * matching the when branches in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("season_list", "team_list", "year", "month", "month_game_info_list",
            "description", "code")

    private val listOfPLScheduleSeasonListItemAdapter:
            JsonAdapter<List<PLScheduleSeasonListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PLScheduleSeasonListItem::class.java), emptySet(), "seasonList")

    private val listOfPLScheduleTeamListItemAdapter:
            JsonAdapter<List<PLScheduleTeamListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PLScheduleTeamListItem::class.java), emptySet(), "teamList")

    /**
     * This one String adapter serves year, month and code alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "year")

    private val listOfPLScheduleMonthGameInfoListItemAdapter:
            JsonAdapter<List<PLScheduleMonthGameInfoListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PLScheduleMonthGameInfoListItem::class.java), emptySet(), "monthGameInfoList")

    /**
     * Unlike the other adapters this one may yield null, so an explicit null description is
     * accepted rather than rejected.
     */
    private val nullableDescriptionAdapter: JsonAdapter<Description?> =
        moshi.adapter(Description::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<PLScheduleMonthResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PLScheduleMonthResult)"

    override fun fromJson(reader: JsonReader): PLScheduleMonthResult {
        var seasonList: List<PLScheduleSeasonListItem>? = null
        var teamList: List<PLScheduleTeamListItem>? = null
        var year: String? = null
        var month: String? = null
        var monthGameInfoList: List<PLScheduleMonthGameInfoListItem>? = null
        var description: Description? = null
        // Tells an absent description key apart from one given as null: only a present key, even
        // with null, overwrites the object's own value.
        var descriptionSet = false
        var code: String? = null
        // Each cleared bit marks a constructor parameter that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice is simply read again; the later value wins and its bit stays
            // cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws a JsonDataException via
                    // Util.unexpectedNull instead of falling back to the default.
                    seasonList =
                        listOfPLScheduleSeasonListItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("seasonList", "season_list", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    teamList =
                        listOfPLScheduleTeamListItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("teamList", "team_list", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    year = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("year", "year", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    month = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("month", "month", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    monthGameInfoList =
                        listOfPLScheduleMonthGameInfoListItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("monthGameInfoList", "month_game_info_list", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    description = nullableDescriptionAdapter.fromJson(reader)
                    descriptionSet = true
                }
                // code is not a constructor parameter, so it takes no mask bit; it is only held
                // here and applied after construction.
                6 -> code = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: PLScheduleMonthResult
        // With bits 1, 2, 4, 8 and 16 all cleared, mask0 is -1 and 0x1F.inv(), that is -32, so
        // every argument is known and the plain constructor is used; the casts only drop
        // nullability.
        if (mask0 == -32) {
            result = PLScheduleMonthResult(
                seasonList = seasonList as List<PLScheduleSeasonListItem>,
                teamList = teamList as List<PLScheduleTeamListItem>,
                year = year as String,
                month = month as String,
                monthGameInfoList = monthGameInfoList as List<PLScheduleMonthGameInfoListItem>
            )
        } else {
            // Missing fields take the constructor's default values through the synthetic constructor.
            val localConstructor: Constructor<PLScheduleMonthResult> = this.constructorRef
                ?: PLScheduleMonthResult::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Set bits tell the constructor which arguments to replace with defaults, so their
            // null placeholders are ignored; e.g. with month absent, bits 1, 2, 4 and 16 are
            // cleared, mask0 is -24, bit 8 stays set and month gets its default. The trailing null
            // fills the marker parameter.
            result = localConstructor.newInstance(
                seasonList,
                teamList,
                year,
                month,
                monthGameInfoList,
                mask0,
                null
            )
        }
        if (descriptionSet) {
            result.description = description
        }
        // A present code can never be null here, so null means the key was absent and the object's
        // own value is kept.
        result.code = code ?: result.code
        return result
    }

    /**
     * A null value is refused, so callers must wrap the adapter in nullSafe(); description is
     * passed to its nullable adapter even when null.
     */
    override fun toJson(writer: JsonWriter, value: PLScheduleMonthResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("season_list")
        listOfPLScheduleSeasonListItemAdapter.toJson(writer, value.seasonList)
        writer.name("team_list")
        listOfPLScheduleTeamListItemAdapter.toJson(writer, value.teamList)
        writer.name("year")
        stringAdapter.toJson(writer, value.year)
        writer.name("month")
        stringAdapter.toJson(writer, value.month)
        writer.name("month_game_info_list")
        listOfPLScheduleMonthGameInfoListItemAdapter.toJson(writer, value.monthGameInfoList)
        writer.name("description")
        nullableDescriptionAdapter.toJson(writer, value.description)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
