/*
 * Converts PLProbablePitcher to and from a JSON object for three keys. fromJson clears one mask
 * bit for each known key it reads, then calls the primary constructor if all three appeared, or a
 * cached default-argument constructor otherwise. toJson writes all three keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.io.IOException
import java.lang.reflect.Constructor

class PLProbablePitcherJsonAdapter(moshi: Moshi) : JsonAdapter<PLProbablePitcher>() {
    /**
     * Positions 0, 1 and 2 select the when-branches and mask bits 0x1, 0x2 and 0x4, so all three
     * must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("player_name", "number",
        "throwing_left_right")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "playerName")

    @Volatile
    private var constructorRef: Constructor<PLProbablePitcher>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PLProbablePitcher)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PLProbablePitcher? {
        var playerNameNullable: String? = null
        var numberNullable: String? = null
        var throwingLeftRightNullable: String? = null
        // Only the low three bits matter. With every key present mask ends as 0xFFFFFFF8; with
        // only "player_name" it ends as 0xFFFFFFFE, sending number and throwing_left_right to
        // their null defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    playerNameNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    numberNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    throwingLeftRightNullable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffff8.toInt()) {
            return PLProbablePitcher(playerNameNullable, numberNullable, throwingLeftRightNullable)
        } else {
            // Looked up on first use and kept: three Strings, the Int mask and a
            // DefaultConstructorMarker, which newInstance fills with null.
            val constructorRef0: Constructor<PLProbablePitcher> = this.constructorRef
                ?: PLProbablePitcher::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            return constructorRef0.newInstance(playerNameNullable, numberNullable, throwingLeftRightNullable, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PLProbablePitcher?) {
        // A null pitcher throws instead of writing JSON null; wrap in nullSafe() to allow it.
        if (value == null) throw java.lang.NullPointerException("value_ was null! Wrap in " +
                ".nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("player_name")
        this.nullableStringAdapter.toJson(writer, value.playerName)
        writer.name("number")
        this.nullableStringAdapter.toJson(writer, value.number)
        writer.name("throwing_left_right")
        this.nullableStringAdapter.toJson(writer, value.throwingLeftRight)
        writer.endObject()
    }
}
