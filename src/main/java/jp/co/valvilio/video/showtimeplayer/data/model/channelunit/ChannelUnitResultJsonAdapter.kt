/*
 * Converts ChannelUnitResult to and from JSON with Moshi. fromJson reads the object once, picks
 * each key by its index in options, skips unknown keys and records in mask0 whether unit_list
 * appeared. It then builds the result with the plain constructor, or through Kotlin's
 * default-arguments constructor cached in constructorRef when unit_list was missing. description
 * and code are not constructor parameters, so they are set on the built object afterwards.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.channelunit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChannelUnitResultJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelUnitResult>() {
    /**
     * Indices 0, 1 and 2 here are the branch numbers in fromJson, so the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unit_list", "description", "code")

    private val listOfChannelUnitItemAdapter: JsonAdapter<List<ChannelUnitItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ChannelUnitItem::class.java),
            emptySet(),
            "unitList",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    @Volatile
    private var constructorRef: Constructor<ChannelUnitResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChannelUnitResult)"

    override fun fromJson(reader: JsonReader): ChannelUnitResult {
        reader.beginObject()
        var unitList: List<ChannelUnitItem>? = null
        // Bit 0 set means unit_list still needs its default; reading the key clears that bit,
        // taking -1 to -2.
        var mask0 = -1
        var code: String? = null
        var description: String? = null
        // Separates a missing description key, which keeps the object's own value, from an
        // explicit JSON null, which is assigned.
        var descriptionSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->
                    {
                        reader.skipName()
                        reader.skipValue()
                    }

                0 -> {
                    unitList = listOfChannelUnitItemAdapter.fromJson(reader)
                    // An explicit null for unit_list is an error, unlike a missing key, which
                    // falls back to the empty default.
                    if (unitList == null) {
                        throw Util.unexpectedNull(
                            "unitList",
                            "unit_list",
                            reader,
                        )
                    }
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }

                // A null code fails at once, while a missing code leaves the local null for the
                // fallback below.
                2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
            }
        }
        reader.endObject()
        val localResult =
            if (mask0 == -2) {
                ChannelUnitResult(
                    unitList = unitList!!,
                )
            } else {
                // The default-arguments constructor takes the values, the mask and a marker; the
                // set bit makes it use listOf() instead of the null passed for unitList. The
                // constructor is looked up once and then reused.
                val localConstructor =
                    this.constructorRef
                        ?: ChannelUnitResult::class.java.getDeclaredConstructor(
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
                localConstructor.newInstance(
                    unitList,
                    mask0,
                    null,
                )
            }
        if (descriptionSet) {
            localResult.description = description
        }
        // Without a code key, the object's existing code stays.
        localResult.code = code ?: localResult.code
        return localResult
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChannelUnitResult?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit_list")
        listOfChannelUnitItemAdapter.toJson(writer, value_.unitList)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
