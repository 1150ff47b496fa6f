/*
 * Converts AllianceOptionInfo to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed option table, reads every value with one shared
 * nullable string adapter, and records in a bitmask which keys it saw. When all eleven keys were
 * seen, it calls the primary constructor. Otherwise it calls the Kotlin default-argument
 * constructor, found by reflection and cached in constructorRef, so absent keys get the data class
 * defaults. toJson writes the same eleven keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.mypage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class AllianceOptionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllianceOptionInfo>() {

    /**
     * The constructor lookup is cached here across calls. Volatile makes a stored reference
     * visible to other threads, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AllianceOptionInfo>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "started_at",
            "ended_at",
            "extra_service_name",
            "extra_service_long_name",
            "extra_service_discription",
            "extra_service_free_trial_day",
            "expire_rest",
            "content_id",
            "content_name",
            "image_url_thumb",
            "image_url_jacket_h_l"
        )

    /**
     * One adapter serves all eleven fields; "startedAt" is only the field name passed to Moshi for
     * this lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "startedAt")

    override fun fromJson(reader: JsonReader): AllianceOptionInfo {
        // Locals start null, so an absent key and an explicit JSON null look alike here; only the
        // mask tells them apart.
        var startedAt: String? = null
        var endedAt: String? = null
        var extraServiceName: String? = null
        var extraServiceLongName: String? = null
        var extraServiceDescription: String? = null
        var extraServiceFreeTrialDay: String? = null
        var expireRest: String? = null
        var contentId: String? = null
        var contentName: String? = null
        var imageUrlThumb: String? = null
        var imageUrlJacketHL: String? = null

        reader.beginObject()

        // Each cleared bit marks a field present in the JSON; set bits fall back to the constructor defaults.
        var mask = -1
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    startedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    endedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    extraServiceName = nullableStringAdapter.fromJson(reader)
                    // From bit 2 on, the masks are written as negative literals: -5 is 4.inv(), -9
                    // is 8.inv(), and so on up to -1025 for bit 10.
                    mask = mask and (-5)
                }

                3 -> {
                    extraServiceLongName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-9)
                }

                4 -> {
                    extraServiceDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-17)
                }

                5 -> {
                    extraServiceFreeTrialDay = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-33)
                }

                6 -> {
                    expireRest = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-65)
                }

                7 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-129)
                }

                8 -> {
                    contentName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-257)
                }

                9 -> {
                    imageUrlThumb = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-513)
                }

                10 -> {
                    imageUrlJacketHL = nullableStringAdapter.fromJson(reader)
                    mask = mask and (-1025)
                }

                -1 -> {
                    // Unknown keys are dropped: skipName consumes the key, and skipValue consumes
                    // the whole value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -2048 is -1 with bits 0 through 10 cleared, meaning every key was present. For example,
        // JSON with only started_at and content_id ends with mask -1 and 1.inv() and 128.inv(),
        // which is -130, so it takes the else branch.
        if (mask == -2048) {
            return AllianceOptionInfo(
                startedAt = startedAt,
                endedAt = endedAt,
                extraServiceName = extraServiceName,
                extraServiceLongName = extraServiceLongName,
                extraServiceDescription = extraServiceDescription,
                extraServiceFreeTrialDay = extraServiceFreeTrialDay,
                expireRest = expireRest,
                contentId = contentId,
                contentName = contentName,
                imageUrlThumb = imageUrlThumb,
                imageUrlJacketHL = imageUrlJacketHL
            )
        } else {
            // These parameters are the eleven String properties, then the Int mask and a
            // DefaultConstructorMarker, which is the shape Kotlin gives a constructor with default
            // arguments. The list must change whenever the data class changes.
            val constructorRef = this.constructorRef
                ?: AllianceOptionInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // Each set bit in mask makes that constructor substitute the empty string default for
            // the matching argument. In the -130 example, only startedAt and contentId keep their
            // parsed values. The marker is passed as null.
            return constructorRef.newInstance(
                startedAt,
                endedAt,
                extraServiceName,
                extraServiceLongName,
                extraServiceDescription,
                extraServiceFreeTrialDay,
                expireRest,
                contentId,
                contentName,
                imageUrlThumb,
                imageUrlJacketHL,
                mask,
                null
            )
        }
    }

    /**
     * Writes every key in options order even when a property is null; whether those null entries
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AllianceOptionInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("started_at")
            nullableStringAdapter.toJson(writer, value.startedAt)
            writer.name("ended_at")
            nullableStringAdapter.toJson(writer, value.endedAt)
            writer.name("extra_service_name")
            nullableStringAdapter.toJson(writer, value.extraServiceName)
            writer.name("extra_service_long_name")
            nullableStringAdapter.toJson(writer, value.extraServiceLongName)
            writer.name("extra_service_discription")
            nullableStringAdapter.toJson(writer, value.extraServiceDescription)
            writer.name("extra_service_free_trial_day")
            nullableStringAdapter.toJson(writer, value.extraServiceFreeTrialDay)
            writer.name("expire_rest")
            nullableStringAdapter.toJson(writer, value.expireRest)
            writer.name("content_id")
            nullableStringAdapter.toJson(writer, value.contentId)
            writer.name("content_name")
            nullableStringAdapter.toJson(writer, value.contentName)
            writer.name("image_url_thumb")
            nullableStringAdapter.toJson(writer, value.imageUrlThumb)
            writer.name("image_url_jacket_h_l")
            nullableStringAdapter.toJson(writer, value.imageUrlJacketHL)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AllianceOptionInfo)"
}
