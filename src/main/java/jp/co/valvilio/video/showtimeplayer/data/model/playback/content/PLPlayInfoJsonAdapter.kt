/*
 * Converts one play-info JSON object to a PLPlayInfo and back with Moshi. fromJson reads keys in
 * any order and skips unknown ones. It records in a bit mask which of the first fourteen keys were
 * present. It then either calls the constructor directly or, when some were missing, calls a
 * constructor that takes the mask so those parameters fall back to their defaults. The description
 * and code keys are not constructor parameters and are assigned to the built object afterwards,
 * and toJson writes every key in the fixed order of the options list.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PLPlayInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLPlayInfo>() {
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; keys 0 to 13 each own the mask bit of the same number, and keys 14 and
     * 15 own no bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display_type", "polling_flag",
        "inning_play_flag", "ssai_over_max_dvr_flag", "score_board_display_flag", "game_code",
        "game_state_id", "game_state_name", "game_start_date", "game_start_time",
        "live_inning_info", "stadium_name", "home", "visitor", "description", "code")

    /**
     * Used only for the three fields that may hold JSON null: display_type, ssai_over_max_dvr_flag
     * and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "displayType")

    /**
     * Shared by every non-null string field; it still returns null for a JSON null, which is why
     * each use in fromJson checks the result and throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "pollingFlag")

    /**
     * Reads and writes both the home and the visitor objects.
     */
    private val pLGameScoreModelAdapter: JsonAdapter<PLGameScoreModel> =
        moshi.adapter(PLGameScoreModel::class.java, emptySet(), "home")

    @Volatile
    private var constructorRef: Constructor<PLPlayInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PLPlayInfo)"

    override fun fromJson(reader: JsonReader): PLPlayInfo {
        var displayType: String? = null
        var pollingFlag: String? = null
        var inningPlayFlag: String? = null
        var ssaiOverMaxDvrFlag: String? = null
        var scoreBoardDisplayFlag: String? = null
        var gameCode: String? = null
        var gameStateId: String? = null
        var gameStateName: String? = null
        var gameStartDate: String? = null
        var gameStartTime: String? = null
        var liveInningInfo: String? = null
        var stadiumName: String? = null
        var home: PLGameScoreModel? = null
        var visitor: PLGameScoreModel? = null
        var description: String? = null
        var descriptionSet = false
        var code: String? = null
        // Starts with all 32 bits set, and each of keys 0 to 13 clears its own bit when read; for
        // example, reading only display_type and polling_flag leaves 0xfffffffc.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its bit simply stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options list are dropped together with their whole value,
                    // nested or not.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted and still clears bit 0, so an explicit null replaces
                    // the default instead of falling back to it.
                    displayType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    pollingFlag = stringAdapter.fromJson(reader)
                    // A present key with a null value fails here, while an absent key only leaves
                    // bit 1 set and is handled by the constructor call below.
                    if (pollingFlag == null) {
                        throw Util.unexpectedNull("pollingFlag", "polling_flag", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    inningPlayFlag = stringAdapter.fromJson(reader)
                    if (inningPlayFlag == null) {
                        throw Util.unexpectedNull("inningPlayFlag", "inning_play_flag", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    ssaiOverMaxDvrFlag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    scoreBoardDisplayFlag = stringAdapter.fromJson(reader)
                    if (scoreBoardDisplayFlag == null) {
                        throw Util.unexpectedNull("scoreBoardDisplayFlag",
                            "score_board_display_flag", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    gameCode = stringAdapter.fromJson(reader)
                    if (gameCode == null) {
                        throw Util.unexpectedNull("gameCode", "game_code", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    gameStateId = stringAdapter.fromJson(reader)
                    if (gameStateId == null) {
                        throw Util.unexpectedNull("gameStateId", "game_state_id", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    gameStateName = stringAdapter.fromJson(reader)
                    if (gameStateName == null) {
                        throw Util.unexpectedNull("gameStateName", "game_state_name", reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    gameStartDate = stringAdapter.fromJson(reader)
                    if (gameStartDate == null) {
                        throw Util.unexpectedNull("gameStartDate", "game_start_date", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    gameStartTime = stringAdapter.fromJson(reader)
                    if (gameStartTime == null) {
                        throw Util.unexpectedNull("gameStartTime", "game_start_time", reader)
                    }
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    liveInningInfo = stringAdapter.fromJson(reader)
                    if (liveInningInfo == null) {
                        throw Util.unexpectedNull("liveInningInfo", "live_inning_info", reader)
                    }
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    stadiumName = stringAdapter.fromJson(reader)
                    if (stadiumName == null) {
                        throw Util.unexpectedNull("stadiumName", "stadium_name", reader)
                    }
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    home = pLGameScoreModelAdapter.fromJson(reader)
                    if (home == null) {
                        throw Util.unexpectedNull("home", "home", reader)
                    }
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    visitor = pLGameScoreModelAdapter.fromJson(reader)
                    if (visitor == null) {
                        throw Util.unexpectedNull("visitor", "visitor", reader)
                    }
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // The flag separates an explicit null from an absent key, since both leave
                    // description null; only a present key overwrites the property after
                    // construction.
                    descriptionSet = true
                }

                15 -> {
                    // No mask bit is cleared because code is assigned after construction, not
                    // passed to the constructor.
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Bits 14 and up are never cleared, so 0xffffc000 is the lowest value the mask can reach;
        // missing only stadium_name leaves bit 11 set and gives 0xffffc800, which takes the else
        // branch. The casts in the direct call cannot fail, since each non-null key was
        // null-checked when read.
        val instance = if (mask == 0xffffc000.toInt()) {
            // Every constructor parameter was read, so the constructor is called directly
            PLPlayInfo(
                displayType,
                pollingFlag as String,
                inningPlayFlag as String,
                ssaiOverMaxDvrFlag,
                scoreBoardDisplayFlag as String,
                gameCode as String,
                gameStateId as String,
                gameStateName as String,
                gameStartDate as String,
                gameStartTime as String,
                liveInningInfo as String,
                stadiumName as String,
                home as PLGameScoreModel,
                visitor as PLGameScoreModel,
            )
        } else {
            // The lookup lists the fourteen parameter types plus the int mask and the marker type,
            // and must track PLPlayInfo's constructor or getDeclaredConstructor throws
            // NoSuchMethodException; absent keys are passed as null and rely on their set bit, and
            // the trailing null fills the marker parameter.
            val localConstructor: Constructor<PLPlayInfo> = this.constructorRef
                ?: PLPlayInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, PLGameScoreModel::class.java,
                    PLGameScoreModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Reflection call to Kotlin's default constructor with a bitmask for optional params
            localConstructor.newInstance(
                displayType,
                pollingFlag,
                inningPlayFlag,
                ssaiOverMaxDvrFlag,
                scoreBoardDisplayFlag,
                gameCode,
                gameStateId,
                gameStateName,
                gameStartDate,
                gameStartTime,
                liveInningInfo,
                stadiumName,
                home,
                visitor,
                mask,
                null,
            )
        }

        if (descriptionSet) {
            instance.description = description
        }
        // An absent code key keeps the value the object already holds, so code never becomes null
        // here.
        instance.code = code ?: instance.code
        return instance
    }

    override fun toJson(writer: JsonWriter, value: PLPlayInfo?) {
        // Null is rejected rather than written as JSON null; callers that need null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All sixteen keys are written in the options-list order, so fromJson can read the output
        // back; whether nulls from the nullable fields appear depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("display_type")
        nullableStringAdapter.toJson(writer, value.displayType)
        writer.name("polling_flag")
        stringAdapter.toJson(writer, value.pollingFlag)
        writer.name("inning_play_flag")
        stringAdapter.toJson(writer, value.inningPlayFlag)
        writer.name("ssai_over_max_dvr_flag")
        nullableStringAdapter.toJson(writer, value.ssaiOverMaxDvrFlag)
        writer.name("score_board_display_flag")
        stringAdapter.toJson(writer, value.scoreBoardDisplayFlag)
        writer.name("game_code")
        stringAdapter.toJson(writer, value.gameCode)
        writer.name("game_state_id")
        stringAdapter.toJson(writer, value.gameStateId)
        writer.name("game_state_name")
        stringAdapter.toJson(writer, value.gameStateName)
        writer.name("game_start_date")
        stringAdapter.toJson(writer, value.gameStartDate)
        writer.name("game_start_time")
        stringAdapter.toJson(writer, value.gameStartTime)
        writer.name("live_inning_info")
        stringAdapter.toJson(writer, value.liveInningInfo)
        writer.name("stadium_name")
        stringAdapter.toJson(writer, value.stadiumName)
        writer.name("home")
        // The nested layout of home and visitor is defined entirely by the shared score-model
        // adapter.
        pLGameScoreModelAdapter.toJson(writer, value.home)
        writer.name("visitor")
        pLGameScoreModelAdapter.toJson(writer, value.visitor)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("code")
        // code goes through the non-null adapter, unlike description just above.
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
