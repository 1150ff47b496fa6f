/*
 * Converts PLScheduleYearResult to and from JSON with Moshi. fromJson reads the object key by key,
 * matches names against a fixed options table and hands each value to a type-specific adapter. It
 * then builds the result through the primary constructor or, when keys were absent, through the
 * Kotlin default-argument constructor found by reflection. description and code are assigned after
 * construction, and toJson writes all six keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import jp.co.valvilio.video.showtimeplayer.data.model.Description

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PLScheduleYearResultJsonAdapter(moshi: Moshi) : JsonAdapter<PLScheduleYearResult>() {
    /**
     * Cached default-argument constructor. It is volatile so other threads see it once stored, and
     * a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PLScheduleYearResult>? = null

    /**
     * Index order here must match the when branches in fromJson, from 0 for season_list through 5
     * for code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("season_list",
        "team_list",
        "year",
        "annual_game_info_list",
        "description",
        "code")

    private val listOfPLScheduleSeasonListItemAdapter: JsonAdapter<List<PLScheduleSeasonListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PLScheduleSeasonListItem::class.java),
        emptySet(), "seasonList")

    private val listOfPLScheduleTeamListItemAdapter: JsonAdapter<List<PLScheduleTeamListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PLScheduleTeamListItem::class.java),
        emptySet(), "teamList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "year")

    private val listOfPLScheduleAnnualGameInfoListItemAdapter:
            JsonAdapter<List<PLScheduleAnnualGameInfoListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PLScheduleAnnualGameInfoListItem::class.java), emptySet(), "annualGameInfoList")

    private val nullableDescriptionAdapter: JsonAdapter<Description?> =
        moshi.adapter(Description::class.java, emptySet(), "description")

    override fun toString(): String = "GeneratedJsonAdapter(PLScheduleYearResult)"


    override fun fromJson(reader: JsonReader): PLScheduleYearResult {
        var seasonList: List<PLScheduleSeasonListItem>? = null
        var teamList: List<PLScheduleTeamListItem>? = null
        var year: String? = null
        var annualGameInfoList: List<PLScheduleAnnualGameInfoListItem>? = null
        var description: Description? = null
        var descriptionSet = false
        var code: String? = null
        // Each bit starts set and is cleared when the matching constructor parameter is read: bit
        // 0 is seasonList, bit 1 teamList, bit 2 year and bit 3 annualGameInfoList.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected, unlike an absent key, which falls back to
                    // the default.
                    seasonList = this.listOfPLScheduleSeasonListItemAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("seasonList", "season_list",
                                reader)

                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    teamList = this.listOfPLScheduleTeamListItemAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("teamList", "team_list", reader)

                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    year = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year",
                        "year", reader)

                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    annualGameInfoList = this.listOfPLScheduleAnnualGameInfoListItemAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("annualGameInfoList", "annual_game_info_list",
                        reader)

                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    description = this.nullableDescriptionAdapter.fromJson(reader)
                    descriptionSet = true
                }
                // code is also non-null, so a JSON null throws here.
                5 -> code = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
            }
        }
        reader.endObject()
        // Reading all four keys clears the low four bits: -1 with 15 cleared gives 0xfffffff0, so
        // every argument is known. Missing only year leaves bit 2 set (0xfffffff4) and takes the
        // reflective path.
        return if (mask0 == 0xfffffff0.toInt()) {
            PLScheduleYearResult(
                seasonList as List<PLScheduleSeasonListItem>,
                teamList as List<PLScheduleTeamListItem>,
                year as String,
                annualGameInfoList as List<PLScheduleAnnualGameInfoListItem>)
        } else {
            // The synthetic constructor takes the four values, the bit mask marking which of them
            // to replace by defaults, and a marker argument passed as null.
            val localConstructor: Constructor<PLScheduleYearResult> = this.constructorRef ?:
                    PLScheduleYearResult::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)

                    .also { this.constructorRef = it }

            localConstructor.newInstance(
                seasonList, teamList, year, annualGameInfoList, mask0,
                null)

        }.apply {
            // description is overwritten only when its key appeared, so an explicit null clears it
            // while an absent key keeps the constructed value.
            if (descriptionSet) {
                this.description = description
            }
            // An absent code keeps the value the instance already holds.
            this.code = code ?: this.code
        }
    }

    override fun toJson(writer: JsonWriter, value_: PLScheduleYearResult?) {
        // Null values are refused, and nullSafe() is the way to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("season_list")
        this.listOfPLScheduleSeasonListItemAdapter.toJson(writer, value_.seasonList)

        writer.name("team_list")
        this.listOfPLScheduleTeamListItemAdapter.toJson(writer, value_.teamList)

        writer.name("year")
        this.stringAdapter.toJson(writer, value_.year)

        writer.name("annual_game_info_list")
        this.listOfPLScheduleAnnualGameInfoListItemAdapter.toJson(writer, value_.annualGameInfoList)

        writer.name("description")
        this.nullableDescriptionAdapter.toJson(writer, value_.description)

        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)

        writer.endObject()
    }

}
