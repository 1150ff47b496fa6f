/*
 * Converts RegisterFCMTokenResult to and from JSON objects with the keys updated and code.
 * fromJson reads the keys in any order and records in a bit mask which constructor defaults were
 * overridden. It then builds the object through the plain constructor or a cached default-argument
 * constructor. code is assigned afterwards as a property. toJson writes both keys in fixed order
 * and rejects a null value.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.internal.Util

class RegisterFCMTokenResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterFCMTokenResult>() {

    /**
     * Index 0 is updated and index 1 is code, which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("updated", "code")

    /**
     * Caches the reflective constructor lookup so it runs at most once per thread race.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterFCMTokenResult>? = null

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "updated"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code"
        )

    override fun toString(): String = "GeneratedJsonAdapter(RegisterFCMTokenResult)"

    override fun fromJson(reader: JsonReader): RegisterFCMTokenResult {
        reader.beginObject()
        // A set bit means the constructor parameter still takes its default value.
        var mask: Int = -1
        var updated: Boolean? = false
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for updated throws instead of falling back to the default.
                    updated = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updated", "updated", reader)
                    // Clearing bit 0 marks updated as supplied, which turns the mask from -1 into
                    // -2.
                    mask = mask and 1.inv()
                }
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"updated":true} gives mask -2 and the direct call, while {"code":"x"}
        // leaves mask -1, so the Kotlin default false applies.
        val instance: RegisterFCMTokenResult = if (mask == -2) {
            RegisterFCMTokenResult(updated = updated!!)
        } else {
            // This is the constructor taking (Boolean, Int mask, DefaultConstructorMarker).
            val localConstructor: Constructor<RegisterFCMTokenResult> = this.constructorRef ?:
                RegisterFCMTokenResult::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                updated, mask,
                null
            )
        }
        // A missing code key keeps whatever code the new instance already holds instead of writing
        // null.
        instance.code = code ?: instance.code
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: RegisterFCMTokenResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("updated")
        booleanAdapter.toJson(writer, value_.updated)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
