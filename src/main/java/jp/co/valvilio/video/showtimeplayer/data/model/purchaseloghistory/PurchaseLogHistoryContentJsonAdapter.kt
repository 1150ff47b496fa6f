/*
 * Converts PurchaseLogHistoryContent to and from JSON with Moshi. fromJson walks the object key by
 * key and sends each known name to its adapter. It records which properties were present in a
 * bitmask, then builds the object. When every property was present it calls the normal
 * constructor; otherwise it calls a reflective constructor that fills in the declared defaults for
 * the missing ones. toJson writes all thirteen keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PurchaseLogHistoryContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseLogHistoryContent>() {

    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * when branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "type",
            "parent_id",
            "name",
            "name_title",
            "is_active",
            "dl_allow_flag",
            "rating_type",
            "created_year",
            "length",
            "image_url_thumb",
            "image_url_jacket",
            "new_live_flag"
            )

    /**
     * Used for properties that may not be null; when it reads a null, the caller throws rather
     * than storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "id")

    /**
     * Used for the String? properties, so a JSON null is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "parentId")

    /**
     * A primitive-int adapter, so a null is not accepted for is_active and the caller throws.
     */
    private val intAdapter: JsonAdapter<Int> = moshi
        .adapter(Int::class.javaPrimitiveType, emptySet(), "isActive")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi
        .adapter(Boolean::class.javaObjectType, emptySet(), "dlAllowFlag")

    @Volatile
    private var constructorRef: Constructor<PurchaseLogHistoryContent>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseLogHistoryContent)"
    }

    /**
     * Unknown keys are skipped and duplicate keys keep the last value. A null for id, type,
     * is_active, rating_type, image_url_thumb or image_url_jacket throws, and so does a payload
     * that is not an object.
     */
    override fun fromJson(reader: JsonReader): PurchaseLogHistoryContent {
        var id: String? = null
        var type: String? = null
        var parentId: String? = null
        var name: String? = null
        var nameTitle: String? = null
        // Starts at 0 instead of null. If is_active is absent, its mask bit stays set and the
        // constructor's default replaces this value.
        var isActive: Int? = 0
        var dlAllowFlag: Boolean? = null
        var ratingType: String? = null
        var createdYear: String? = null
        var length: String? = null
        var imageUrlThumb: String? = null
        var imageUrlJacket: String? = null
        var newLiveFlag: String? = null
        // Each property read clears its bit; set bits tell the default-args constructor which defaults to use.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 when the name is not in options, which leads to the skip branch below.
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull names both the Kotlin property and the JSON key in the error
                    // it raises.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type", "type", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null still clears the bit, so the object gets null and not the
                    // default "".
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    nameTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isActive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isActive", "is_active", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    dlAllowFlag = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    ratingType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "ratingType", "rating_type", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    createdYear = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    length = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    imageUrlThumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "imageUrlThumb", "image_url_thumb", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    imageUrlJacket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "imageUrlJacket", "image_url_jacket", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    newLiveFlag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                -1 -> {
                    // skipName drops the unrecognized name and skipValue discards its whole value,
                    // including any nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value 0xffffe000 means all thirteen low bits were cleared, so every key was present.
        // For {"id":"a","type":"b"}, the mask becomes 0xfffffffc. That value does not match, so
        // bits 2 through 12 tell the constructor to use defaults for every other property.
        if (mask == 0xffffe000.toInt()) {
            return PurchaseLogHistoryContent(
                id = id!!,
                type = type!!,
                parentId = parentId,
                name = name,
                nameTitle = nameTitle,
                isActive = isActive!!,
                dlAllowFlag = dlAllowFlag,
                ratingType = ratingType!!,
                createdYear = createdYear,
                length = length,
                imageUrlThumb = imageUrlThumb!!,
                imageUrlJacket = imageUrlJacket!!,
                newLiveFlag = newLiveFlag
            )
        } else {
            // Some properties were missing: go through the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<PurchaseLogHistoryContent> =
                this.constructorRef ?:
                    PurchaseLogHistoryContent::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Two threads may both look the constructor up on first use. Each stores the
                    // same declared constructor.
                    this.constructorRef = it
                }

            // The arguments are the thirteen values, then the mask that selects which defaults
            // apply, then null for the marker parameter. Absent values are null or 0 here, and the
            // constructor replaces them with defaults.
            return localConstructor.newInstance(id, type, parentId, name, nameTitle, isActive,
                    dlAllowFlag, ratingType, createdYear, length, imageUrlThumb, imageUrlJacket,
                    newLiveFlag, mask, null)
        }
    }

    /**
     * A null value throws instead of writing JSON null. Nullable properties are passed to
     * nullableStringAdapter or nullableBooleanAdapter as they stand.
     */
    override fun toJson(writer: JsonWriter, value: PurchaseLogHistoryContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("parent_id")
        nullableStringAdapter.toJson(writer, value.parentId)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("name_title")
        nullableStringAdapter.toJson(writer, value.nameTitle)

        writer.name("is_active")
        intAdapter.toJson(writer, value.isActive)

        writer.name("dl_allow_flag")
        nullableBooleanAdapter.toJson(writer, value.dlAllowFlag)

        writer.name("rating_type")
        stringAdapter.toJson(writer, value.ratingType)

        writer.name("created_year")
        nullableStringAdapter.toJson(writer, value.createdYear)

        writer.name("length")
        nullableStringAdapter.toJson(writer, value.length)

        writer.name("image_url_thumb")
        stringAdapter.toJson(writer, value.imageUrlThumb)

        writer.name("image_url_jacket")
        stringAdapter.toJson(writer, value.imageUrlJacket)

        writer.name("new_live_flag")
        nullableStringAdapter.toJson(writer, value.newLiveFlag)
        writer.endObject()
    }
}
