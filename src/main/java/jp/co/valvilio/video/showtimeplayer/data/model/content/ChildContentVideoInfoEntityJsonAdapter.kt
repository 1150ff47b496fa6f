/*
 * Converts between JSON objects and ChildContentVideoInfoEntity. fromJson walks the object key by
 * key, uses options to route each known name into one of eleven local slots and skips unknown
 * keys, then builds the entity. toJson writes the same eleven keys back in a fixed order. Three
 * delegate adapters obtained from the supplied Moshi do the per-value work. A bit mask records
 * whether resolution was present, so the entity's own default for it applies only when the key is
 * missing, and the reflective constructor needed for that case is looked up once and kept in
 * constructorRef.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi adapter for ChildContentVideoInfoEntity.
 * Handles nullable / optional JSON fields (e.g. `resolution`, `attribute`) and
 * throws a descriptive JsonDataException for missing required fields.
 */
class ChildContentVideoInfoEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChildContentVideoInfoEntity>() {
    /**
     * Index order here must match the cases in fromJson. selectName returns the matched name's
     * position, from 0 for content_id to 10 for is_peep, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content_id",
        "item_id",
        "resolution",
        "hash",
        "attribute",
        "attribute_name",
        "type",
        "is_trailer",
        "is_purchased",
        "is_member_free",
        "is_peep"
    )
    /**
     * Shared by all nine non-null string fields, not only contentId; the third argument only names
     * the field in Moshi's lookup errors. A JSON null comes back as null, which each caller turns
     * into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "contentId"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resolution"
    )
    /**
     * Uses the boxed Integer type so that a JSON null can be returned as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "attribute"
    )

    @Volatile
    private var constructorRef: Constructor<ChildContentVideoInfoEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChildContentVideoInfoEntity)"

    override fun fromJson(reader: JsonReader): ChildContentVideoInfoEntity {
        // All slots start null so that, after the loop, an absent key can be told apart from one
        // that was read; a repeated key simply overwrites the earlier value.
        var contentId: String? = null
        var itemId: String? = null
        var resolution: String? = null
        var hash: String? = null
        var attribute: Int? = null
        var attributeName: String? = null
        var type: String? = null
        var isTrailer: String? = null
        var isPurchased: String? = null
        var isMemberFree: String? = null
        var isPeep: String? = null
        // Bit 2 is cleared once `resolution` has been read; otherwise its default value is used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once, with an error naming both the
                // property and its JSON key.
                0 -> contentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentId", "content_id", reader)

                1 -> itemId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("itemId", "item_id", reader)

                2 -> {
                    // An explicit JSON null still clears the bit, so that null is kept rather than
                    // replaced by the default.
                    resolution = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> hash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hash", "hash", reader)

                // No mask bit is kept for attribute, so an absent key and a JSON null both give
                // null.
                4 -> attribute = nullableIntAdapter.fromJson(reader)
                5 -> attributeName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attributeName", "attribute_name", reader)

                6 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                7 -> isTrailer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isTrailer", "is_trailer", reader)

                8 -> isPurchased = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPurchased", "is_purchased", reader)

                9 -> isMemberFree = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMemberFree", "is_member_free", reader)

                10 -> isPeep = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPeep", "is_peep", reader)

                -1 -> {
                    // Both the name and the value must be skipped to leave the reader positioned
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 and 4.inv() is -5, so this branch runs only when resolution was seen and every
        // argument can come from what was read. Required fields that are still absent throw
        // missingProperty here, checked in parameter order starting with contentId.
        if (mask == -5) {
            return ChildContentVideoInfoEntity(
                contentId = contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
                itemId = itemId ?: throw Util.missingProperty("itemId", "item_id", reader),
                resolution = resolution,
                hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
                attribute = attribute,
                attributeName = attributeName ?: throw Util.missingProperty("attributeName", "attribute_name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                isTrailer = isTrailer ?: throw Util.missingProperty("isTrailer", "is_trailer", reader),
                isPurchased = isPurchased ?: throw Util.missingProperty("isPurchased", "is_purchased", reader),
                isMemberFree = isMemberFree ?: throw Util.missingProperty("isMemberFree", "is_member_free", reader),
                isPeep = isPeep ?: throw Util.missingProperty("isPeep", "is_peep", reader)
            )
        }

        // The synthetic defaults constructor fills in `resolution` when it was absent.
        val localConstructor = this.constructorRef
            ?: ChildContentVideoInfoEntity::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask is still -1 here. Set bits tell the defaults constructor to substitute declared
        // defaults where parameters have them, so resolution gets its default. The trailing null
        // fills the marker slot.
        return localConstructor.newInstance(
            contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
            itemId ?: throw Util.missingProperty("itemId", "item_id", reader),
            resolution,
            hash ?: throw Util.missingProperty("hash", "hash", reader),
            attribute,
            attributeName ?: throw Util.missingProperty("attributeName", "attribute_name", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            isTrailer ?: throw Util.missingProperty("isTrailer", "is_trailer", reader),
            isPurchased ?: throw Util.missingProperty("isPurchased", "is_purchased", reader),
            isMemberFree ?: throw Util.missingProperty("isMemberFree", "is_member_free", reader),
            isPeep ?: throw Util.missingProperty("isPeep", "is_peep", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ChildContentVideoInfoEntity?) {
        // A null value is rejected rather than written; wrapping this adapter with nullSafe() lets
        // it accept null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_id"); stringAdapter.toJson(writer, value.contentId)
        writer.name("item_id"); stringAdapter.toJson(writer, value.itemId)
        // Null resolution and attribute values go through the nullable adapters, and the writer's
        // serializeNulls setting decides whether their keys are then emitted.
        writer.name("resolution"); nullableStringAdapter.toJson(writer, value.resolution)
        writer.name("hash"); stringAdapter.toJson(writer, value.hash)
        writer.name("attribute"); nullableIntAdapter.toJson(writer, value.attribute)
        writer.name("attribute_name"); stringAdapter.toJson(writer, value.attributeName)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("is_trailer"); stringAdapter.toJson(writer, value.isTrailer)
        writer.name("is_purchased"); stringAdapter.toJson(writer, value.isPurchased)
        writer.name("is_member_free"); stringAdapter.toJson(writer, value.isMemberFree)
        writer.name("is_peep"); stringAdapter.toJson(writer, value.isPeep)
        writer.endObject()
    }
}
