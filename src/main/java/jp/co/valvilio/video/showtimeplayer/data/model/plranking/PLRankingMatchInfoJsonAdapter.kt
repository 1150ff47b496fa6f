/*
 * Converts between JSON objects and PLRankingMatchInfo with Moshi. fromJson reads the five
 * team-record strings through one nullable String adapter and records in mask which ones were
 * present. It then builds the object either directly or through the cached default-arguments
 * constructor, and assigns code last. toJson writes all six keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLRankingMatchInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PLRankingMatchInfo>() {
    /**
     * selectName returns the position in this list, which matches the when branches 0 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("home_team_code",
            "visitor_team_code", "win", "lose", "draw", "code")
    /**
     * Accepts JSON null, so the five team-record fields never throw on a null value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "homeTeamCode")
    /**
     * Non-null adapter, so code must be a string whenever the key is present.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    @Volatile
    private var constructorRef: Constructor<PLRankingMatchInfo>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PLRankingMatchInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): PLRankingMatchInfo {
        var homeTeamCode: String? = null
        var visitorTeamCode: String? = null
        var win: String? = null
        var lose: String? = null
        var draw: String? = null
        var code: String? = null
        // Bits 0x1 to 0x10 stand for homeTeamCode, visitorTeamCode, win, lose and draw, in that
        // order.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the parameter receives null
                    // instead of its default. For these fields the default is also null.
                    homeTeamCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    visitorTeamCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    win = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    lose = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    draw = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // A JSON null code throws. An absent code is left to the object's own value
                    // below.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                }
            }
        }
        reader.endObject()
        // All five constructor parameters were present in the JSON
        if (mask == 0xffffffe0.toInt()) {
            // Reached only when all five low bits are cleared, meaning every constructor parameter
            // was read.
            return PLRankingMatchInfo(
                homeTeamCode,
                visitorTeamCode,
                win,
                lose,
                draw
            ).apply {
                this.code = code ?: this.code
            }
        } else {
            // Example: with only "win" present, mask is 0xfffffffb. Bits 0x1, 0x2, 0x8 and 0x10
            // stay set, so those four parameters take their defaults, which are null.
            val localConstructor: Constructor<PLRankingMatchInfo> = this.constructorRef ?:
                PLRankingMatchInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask selects which parameters use defaults, and the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                homeTeamCode,
                visitorTeamCode,
                win,
                lose,
                draw,
                mask,
                null
            ).apply {
                // Keeps the constructed code when the JSON had no code key.
                this.code = code ?: this.code
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: PLRankingMatchInfo?) {
        // Refuses null; callers wrap the adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("home_team_code")
        nullableStringAdapter.toJson(writer, value_.homeTeamCode)

        writer.name("visitor_team_code")
        nullableStringAdapter.toJson(writer, value_.visitorTeamCode)

        writer.name("win")
        nullableStringAdapter.toJson(writer, value_.win)

        writer.name("lose")
        nullableStringAdapter.toJson(writer, value_.lose)

        writer.name("draw")
        nullableStringAdapter.toJson(writer, value_.draw)

        // code goes through the non-null adapter, while the other five fields use the nullable
        // one.
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

        writer.endObject()
    }
}
