/*
 * Reads and writes a ContentPacificLeagueEntity as a JSON object with three string keys. fromJson
 * walks the object once, matching keys against prebuilt options, rejecting explicit nulls and
 * skipping unknown keys, while a bitmask records which keys arrived. If all three arrived it calls
 * the plain constructor; otherwise it calls a cached reflective constructor that takes the mask.
 * toJson always writes all three keys in a fixed order and refuses a null value.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentPacificLeagueEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPacificLeagueEntity>() {

    /**
     * selectName returns a key's position in this list, so cases 0, 1 and 2 in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("game_code", "home_team_code", "visitor_team_code")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "gameCode")

    /**
     * The reflective lookup is cached here, so it normally runs once per adapter; concurrent first
     * calls may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ContentPacificLeagueEntity>? = null

    override fun fromJson(reader: JsonReader): ContentPacificLeagueEntity {
        var gameCode: String? = null
        var homeTeamCode: String? = null
        var visitorTeamCode: String? = null
        reader.beginObject()

        // The mask starts with every bit set, and each key read clears its own bit (1, 2 or 4).
        // After all three keys it is -1 with 7 cleared, which is -8.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gameCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gameCode", "game_code", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    homeTeamCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("homeTeamCode", "home_team_code", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    visitorTeamCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("visitorTeamCode", "visitor_team_code", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, if only game_code and visitor_team_code arrive, the mask is -6 and the 2
        // bit is still set. Kotlin's defaults constructor then uses the declared default for
        // homeTeamCode.
        return if (mask == -8) {
            // All parameters are present
            ContentPacificLeagueEntity(gameCode as String, homeTeamCode as String, visitorTeamCode as String)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?: ContentPacificLeagueEntity::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
            localConstructor.newInstance(gameCode, homeTeamCode, visitorTeamCode, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ContentPacificLeagueEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game_code")
        stringAdapter.toJson(writer, value.gameCode)
        writer.name("home_team_code")
        stringAdapter.toJson(writer, value.homeTeamCode)
        writer.name("visitor_team_code")
        stringAdapter.toJson(writer, value.visitorTeamCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentPacificLeagueEntity)"
}
