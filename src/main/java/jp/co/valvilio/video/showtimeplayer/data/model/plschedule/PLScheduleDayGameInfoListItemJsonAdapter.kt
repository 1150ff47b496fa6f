/*
 * Converts PLScheduleDayGameInfoListItem values to and from JSON objects with seventeen snake_case
 * keys: sixteen string fields plus a video_info list. fromJson matches each incoming key against
 * the options table and reads its value through the shared string adapter or the list adapter. It
 * rejects JSON nulls and clears one mask bit per key seen. When all keys arrived it calls the
 * primary constructor directly; otherwise it calls Kotlin's defaults constructor, found once by
 * reflection and cached in constructorRef, passing the mask so that absent properties take their
 * defaults. toJson writes every key back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * The options table and both delegate adapters are built once here from the given Moshi, so every
 * later fromJson and toJson call reuses them instead of looking adapters up again.
 */
@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RedundantVisibilityModifier")
public class PLScheduleDayGameInfoListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLScheduleDayGameInfoListItem>() {
    /**
     * Index order here is the contract for the when branches in fromJson: selectName returns 0 for
     * code through 16 for video_info, and -1 for any unlisted key. Inserting or reordering a name
     * shifts both the branch numbers and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "state_id", "div_id",
        "div_name", "sponsor_name", "stadium_name", "time", "game_delivery_type", "home_team_code",
        "home_team_name", "home_abbreviated_name", "home_team_score", "visitor_team_code",
        "visitor_team_name", "visitor_abbreviated_name", "visitor_team_score", "video_info")

    /**
     * One String adapter serves all sixteen string properties in both directions, even though the
     * lookup is labelled with "code".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    /**
     * A parameterized List type keeps the element type, so each array entry is decoded and encoded
     * by Moshi's adapter for PLScheduleVideoInfoListItem.
     */
    private val listOfPLScheduleVideoInfoListItemAdapter:
        JsonAdapter<List<PLScheduleVideoInfoListItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        PLScheduleVideoInfoListItem::class.java), emptySet(), "videoInfoList")

    /**
     * Stays null until the first fromJson call that is missing at least one key. That call stores
     * the reflected constructor so later calls skip the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PLScheduleDayGameInfoListItem>? = null

    /**
     * Returns a fixed label naming the target class; 58 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("PLScheduleDayGameInfoListItem").append(')') }

    /**
     * Builds one item from the next JSON object. Every property starts as null, and the mask
     * starts with all bits set. Unknown keys are ignored, while a JSON null for a known key
     * throws.
     */
    override fun fromJson(reader: JsonReader): PLScheduleDayGameInfoListItem {
        var code: String? = null
        var stateId: String? = null
        var divId: String? = null
        var divName: String? = null
        var sponsorName: String? = null
        var stadiumName: String? = null
        var time: String? = null
        var gameDeliveryType: String? = null
        var homeTeamCode: String? = null
        var homeTeamName: String? = null
        var homeAbbreviatedName: String? = null
        var homeTeamScore: String? = null
        var visitorTeamCode: String? = null
        var visitorTeamName: String? = null
        var visitorAbbreviatedName: String? = null
        var visitorTeamScore: String? = null
        var videoInfoList: List<PLScheduleVideoInfoListItem>? = null
        // Each property read clears its bit; remaining set bits select constructor defaults.
        var mask = -1
        // beginObject makes Moshi reject input whose next token is not an object before any field
        // is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its whole value are skipped, so nested objects or arrays under
                    // unlisted keys are consumed without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The same pattern repeats for every key: a JSON null throws via
                    // unexpectedNull, naming both the Kotlin property and the JSON key, and a
                    // repeated key simply overwrites the earlier value.
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw unexpectedNull("code", "code", reader)
                    }

                    // Branch n clears bit n. For example, branch 0 uses 0xfffffffe to clear bit 0,
                    // and branch 16 uses 0xfffeffff to clear bit 16.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    stateId = stringAdapter.fromJson(reader)
                    if (stateId == null) {
                        throw unexpectedNull("stateId", "state_id", reader)
                    }

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    divId = stringAdapter.fromJson(reader)
                    if (divId == null) {
                        throw unexpectedNull("divId", "div_id", reader)
                    }

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    divName = stringAdapter.fromJson(reader)
                    if (divName == null) {
                        throw unexpectedNull("divName", "div_name", reader)
                    }

                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    sponsorName = stringAdapter.fromJson(reader)
                    if (sponsorName == null) {
                        throw unexpectedNull("sponsorName", "sponsor_name", reader)
                    }

                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    stadiumName = stringAdapter.fromJson(reader)
                    if (stadiumName == null) {
                        throw unexpectedNull("stadiumName", "stadium_name", reader)
                    }

                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    time = stringAdapter.fromJson(reader)
                    if (time == null) {
                        throw unexpectedNull("time", "time", reader)
                    }

                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    gameDeliveryType = stringAdapter.fromJson(reader)
                    if (gameDeliveryType == null) {
                        throw unexpectedNull("gameDeliveryType", "game_delivery_type", reader)
                    }

                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    homeTeamCode = stringAdapter.fromJson(reader)
                    if (homeTeamCode == null) {
                        throw unexpectedNull("homeTeamCode", "home_team_code", reader)
                    }

                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    homeTeamName = stringAdapter.fromJson(reader)
                    if (homeTeamName == null) {
                        throw unexpectedNull("homeTeamName", "home_team_name", reader)
                    }

                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    homeAbbreviatedName = stringAdapter.fromJson(reader)
                    if (homeAbbreviatedName == null) {
                        throw unexpectedNull("homeAbbreviatedName",
                            "home_abbreviated_name", reader)
                    }

                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    homeTeamScore = stringAdapter.fromJson(reader)
                    if (homeTeamScore == null) {
                        throw unexpectedNull("homeTeamScore", "home_team_score", reader)
                    }

                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    visitorTeamCode = stringAdapter.fromJson(reader)
                    if (visitorTeamCode == null) {
                        throw unexpectedNull("visitorTeamCode", "visitor_team_code", reader)
                    }

                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    visitorTeamName = stringAdapter.fromJson(reader)
                    if (visitorTeamName == null) {
                        throw unexpectedNull("visitorTeamName", "visitor_team_name", reader)
                    }

                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    visitorAbbreviatedName = stringAdapter.fromJson(reader)
                    if (visitorAbbreviatedName == null) {
                        throw unexpectedNull("visitorAbbreviatedName",
                            "visitor_abbreviated_name", reader)
                    }

                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    visitorTeamScore = stringAdapter.fromJson(reader)
                    if (visitorTeamScore == null) {
                        throw unexpectedNull("visitorTeamScore", "visitor_team_score", reader)
                    }

                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    // The list adapter is checked the same way: JSON null throws, while an empty
                    // array is accepted as an empty list.
                    videoInfoList = listOfPLScheduleVideoInfoListItemAdapter.fromJson(reader)
                    if (videoInfoList == null) {
                        throw unexpectedNull("videoInfoList", "video_info", reader)
                    }

                    // This is the last of the seventeen bits: bits 0 to 16 map one to one onto the
                    // options indexes.
                    mask = mask and 0xfffeffff.toInt()
                }
            }
        }
        // endObject consumes the closing brace so that the reader is positioned after this item
        // for the caller.
        reader.endObject()
        // If all 17 keys were read, bits 0 to 16 are clear and the mask equals 0xfffe0000. If only
        // video_info was absent, bit 16 stays set, giving 0xffff0000, and the defaults path is
        // taken instead.
        if (mask == 0xfffe0000.toInt()) {
            // Each bit is cleared only after a non-null value has been stored, so none of these
            // non-null assertions can fail on this path.
            return PLScheduleDayGameInfoListItem(
                code!!,
                stateId!!,
                divId!!,
                divName!!,
                sponsorName!!,
                stadiumName!!,
                time!!,
                gameDeliveryType!!,
                homeTeamCode!!,
                homeTeamName!!,
                homeAbbreviatedName!!,
                homeTeamScore!!,
                visitorTeamCode!!,
                visitorTeamName!!,
                visitorAbbreviatedName!!,
                visitorTeamScore!!,
                videoInfoList!!
            )
        } else {
            // Reflection looks up the constructor that takes the seventeen properties, an int mask
            // and a DefaultConstructorMarker. Kotlin emits this form for constructors with default
            // parameter values.
            val localConstructor: Constructor<PLScheduleDayGameInfoListItem> =
                this.constructorRef ?:
                    PLScheduleDayGameInfoListItem::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also {
                    // Two threads can both run the lookup on the first miss; each stores an
                    // equivalent constructor, and the last write wins.
                    this.constructorRef = it
                }
            // Properties that were never read are passed as null, and the set bits in mask tell
            // the constructor which parameters to replace with their declared defaults. The final
            // null fills the marker slot.
            return localConstructor.newInstance(
                code,
                stateId,
                divId,
                divName,
                sponsorName,
                stadiumName,
                time,
                gameDeliveryType,
                homeTeamCode,
                homeTeamName,
                homeAbbreviatedName,
                homeTeamScore,
                visitorTeamCode,
                visitorTeamName,
                visitorAbbreviatedName,
                visitorTeamScore,
                videoInfoList,
                mask,
                null
            )
        }
    }

    /**
     * Writes all seventeen keys under the same names that fromJson matches. Output from this
     * method therefore reads back through the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: PLScheduleDayGameInfoListItem?) {
        if (value == null) {
            // The adapter itself does not accept a null item. Callers that need JSON null must
            // wrap the adapter with nullSafe.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Key order follows the options table. Readers do not depend on it, because fromJson
        // matches by name.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("state_id")
        stringAdapter.toJson(writer, value.stateId)

        writer.name("div_id")
        stringAdapter.toJson(writer, value.divId)

        writer.name("div_name")
        stringAdapter.toJson(writer, value.divName)

        writer.name("sponsor_name")
        stringAdapter.toJson(writer, value.sponsorName)

        writer.name("stadium_name")
        stringAdapter.toJson(writer, value.stadiumName)

        writer.name("time")
        stringAdapter.toJson(writer, value.time)

        writer.name("game_delivery_type")
        stringAdapter.toJson(writer, value.gameDeliveryType)

        writer.name("home_team_code")
        stringAdapter.toJson(writer, value.homeTeamCode)

        writer.name("home_team_name")
        stringAdapter.toJson(writer, value.homeTeamName)

        writer.name("home_abbreviated_name")
        stringAdapter.toJson(writer, value.homeAbbreviatedName)

        writer.name("home_team_score")
        stringAdapter.toJson(writer, value.homeTeamScore)

        writer.name("visitor_team_code")
        stringAdapter.toJson(writer, value.visitorTeamCode)

        writer.name("visitor_team_name")
        stringAdapter.toJson(writer, value.visitorTeamName)

        writer.name("visitor_abbreviated_name")
        stringAdapter.toJson(writer, value.visitorAbbreviatedName)

        writer.name("visitor_team_score")
        stringAdapter.toJson(writer, value.visitorTeamScore)

        writer.name("video_info")
        // The list is written as a JSON array, with each element encoded by the element adapter
        // that Moshi resolved.
        listOfPLScheduleVideoInfoListItemAdapter.toJson(writer, value.videoInfoList)

        // endObject closes the object that was opened above, leaving the writer ready for whatever
        // the caller writes next.
        writer.endObject()
    }
}
