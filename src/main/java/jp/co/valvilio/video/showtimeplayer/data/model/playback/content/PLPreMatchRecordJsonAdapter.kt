/*
 * Reads and writes PLPreMatchRecord as a JSON object, naming each property itself instead of
 * reflecting over them. fromJson walks the object once, matching keys against options, decoding
 * every value with one shared string adapter and clearing a bit in mask for each property seen.
 * When the object closes, mask picks the plain constructor if all twelve keys appeared, or a
 * cached default-argument constructor otherwise, which fills the missing properties with their
 * declared defaults. toJson writes the same twelve keys back in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.io.IOException
import java.lang.reflect.Constructor

class PLPreMatchRecordJsonAdapter(moshi: Moshi) : JsonAdapter<PLPreMatchRecord>() {
    /**
     * selectName returns a key's position in this list. Key i must match when-branch i and mask
     * bit 1 shl i, so reordering one without the others stores values in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("win", "lose", "draw",
        "earned_run_average", "batting_average", "run", "hit", "home_run", "strikeout", "walk",
        "league_type", "rank")

    /**
     * One adapter with no qualifier annotations serves all twelve String? properties, returning
     * null for a JSON null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "win")

    @Volatile
    private var constructorRef: Constructor<PLPreMatchRecord>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PLPreMatchRecord)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PLPreMatchRecord? {
        var winNullable: String? = null
        var loseNullable: String? = null
        var drawNullable: String? = null
        var earnedRunAverageNullable: String? = null
        var battingAverageNullable: String? = null
        var runNullable: String? = null
        var hitNullable: String? = null
        var homeRunNullable: String? = null
        var strikeoutNullable: String? = null
        var walkNullable: String? = null
        var leagueTypeNullable: String? = null
        var rankNullable: String? = null
        // Starts with every bit set; a low bit still set after the loop marks that property as
        // absent. Example: an object holding only "win" and "rank" clears 0x1 and 0x800, leaving
        // 0xFFFFF7FE.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: the name and its whole value, nested objects or arrays
                    // included, are skipped so reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is stored as null but still clears the bit, so it
                    // counts as present; a repeated key overwrites the earlier value.
                    winNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    loseNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    drawNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    earnedRunAverageNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    battingAverageNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    runNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    hitNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    homeRunNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    strikeoutNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    walkNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    leagueTypeNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    rankNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // All twelve low bits are clear only when every key appeared at least once, so each value
        // can go straight to the primary constructor.
        if (mask == 0xfffff000.toInt()) {
            return PLPreMatchRecord(winNullable, loseNullable, drawNullable, earnedRunAverageNullable,
                battingAverageNullable, runNullable, hitNullable, homeRunNullable, strikeoutNullable,
                walkNullable, leagueTypeNullable, rankNullable)
        } else {
            // Twelve Strings, then the Int mask and a DefaultConstructorMarker: the shape Kotlin
            // gives the constructor that applies default arguments.
            val constructorRef0: Constructor<PLPreMatchRecord> = this.constructorRef
                ?: PLPreMatchRecord::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            // Each set bit in mask replaces its argument with the default, so with 0xFFFFF7FE
            // "lose" through "league_type" become null; the trailing null fills the marker.
            return constructorRef0.newInstance(winNullable, loseNullable, drawNullable, earnedRunAverageNullable,
                battingAverageNullable,
                runNullable, hitNullable, homeRunNullable, strikeoutNullable, walkNullable,
                leagueTypeNullable,
                rankNullable, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PLPreMatchRecord?) {
        // A null record is refused; wrap this adapter with nullSafe() to write null.
        if (value == null) throw java.lang.NullPointerException("value_ was null! Wrap in " +
                ".nullSafe() to write nullable values.")
        // Every key is written even when its value is null; whether that pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("win")
        this.nullableStringAdapter.toJson(writer, value.win)
        writer.name("lose")
        this.nullableStringAdapter.toJson(writer, value.lose)
        writer.name("draw")
        this.nullableStringAdapter.toJson(writer, value.draw)
        writer.name("earned_run_average")
        this.nullableStringAdapter.toJson(writer, value.earnedRunAverage)
        writer.name("batting_average")
        this.nullableStringAdapter.toJson(writer, value.battingAverage)
        writer.name("run")
        this.nullableStringAdapter.toJson(writer, value.run)
        writer.name("hit")
        this.nullableStringAdapter.toJson(writer, value.hit)
        writer.name("home_run")
        this.nullableStringAdapter.toJson(writer, value.homeRun)
        writer.name("strikeout")
        this.nullableStringAdapter.toJson(writer, value.strikeout)
        writer.name("walk")
        this.nullableStringAdapter.toJson(writer, value.walk)
        writer.name("league_type")
        this.nullableStringAdapter.toJson(writer, value.leagueType)
        writer.name("rank")
        this.nullableStringAdapter.toJson(writer, value.rank)
        writer.endObject()
    }
}
