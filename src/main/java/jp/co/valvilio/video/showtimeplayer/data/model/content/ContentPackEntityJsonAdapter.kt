/*
 * Converts a content pack's JSON object, with 18 snake_case keys, to and from ContentPackEntity
 * using Moshi. Reading walks the object key by key and matches each name against a prebuilt option
 * list. It decodes each value with a delegate adapter for that type and records in a bit mask
 * which properties were seen. When every key was seen, the entity is built with its normal
 * constructor; otherwise the mask goes to Kotlin's default-arguments constructor, which is found
 * by reflection once and cached in a field shared across calls. Writing always emits all 18 keys
 * in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Delegate adapters are resolved from the given Moshi once, at construction, and reused for every
 * read and write.
 */
class ContentPackEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentPackEntity>() {

    @Volatile
    private var constructorRef: Constructor<ContentPackEntity>? = null

    /**
     * Each key's position here is the index selectName returns. It must therefore match the when
     * branches in fromJson and the mask bit of each property; inserting a key in the middle shifts
     * every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "pack_type",
        "type",
        "name",
        "name_title",
        "name_title_short",
        "contents_short",
        "price",
        "original_min_price",
        "selling_min_price",
        "has_price",
        "pr_icon_list",
        "sell_at_flag",
        "delivery_at_flag",
        "is_resale",
        "link_url",
        "purchase_log",
        "item_video_info"
    )
    /**
     * One Int adapter serves all nine Int properties for both reading and writing; the third
     * argument labels it with the first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )
    /**
     * Likewise shared by the six String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )
    /**
     * MutableList and List are both java.util.List at runtime, so this type describes
     * List<PRIconEntity> for the lookup.
     */
    private val listOfPRIconEntityAdapter: JsonAdapter<List<PRIconEntity>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            PRIconEntity::class.java
        ),
        emptySet(),
        "prIconList"
    )
    /**
     * purchase_log has no fixed shape. Moshi's Any adapter reads it as plain maps, lists, strings,
     * Double numbers or booleans, and writes such values back by their runtime type.
     */
    private val objectAdapter: JsonAdapter<Any> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "purchaseLog"
    )
    private val childContentItemVideoInfoEntityAdapter:
            JsonAdapter<ChildContentItemVideoInfoEntity> = moshi.adapter(
        ChildContentItemVideoInfoEntity::class.java,
        emptySet(),
        "itemVideoInfo"
    )

    /**
     * Identifies this adapter when it is printed, for example in logs or while debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ContentPackEntity)"

    /**
     * Expects the reader at the start of an object and leaves it just past the matching end. A key
     * present with a JSON null throws at once, naming both the Kotlin property and the JSON key,
     * since every property is non-null. A key that is missing is left to its default instead.
     */
    override fun fromJson(reader: JsonReader): ContentPackEntity {
        reader.beginObject()
        // Absent values keep these placeholders, 0 or null. They reach the default-arguments
        // constructor only in positions whose mask bit is still set, where the constructor
        // replaces them with the declared defaults.
        var id: Int? = 0
        var packType: Int? = 0
        var type: String? = null
        var name: String? = null
        var nameTitle: String? = null
        var nameTitleShort: String? = null
        var contentsShort: String? = null
        var price: Int? = 0
        var originalMinPrice: Int? = 0
        var sellingMinPrice: Int? = 0
        var hasPrice: Int? = 0
        var prIconList: List<PRIconEntity>? = null
        var sellAtFlag: Int? = 0
        var deliveryAtFlag: Int? = 0
        var isResale: Int? = 0
        var linkUrl: String? = null
        var purchaseLog: Any? = null
        var itemVideoInfo: ChildContentItemVideoInfoEntity? = null
        // One bit per property; a cleared bit means the property was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their whole value, nested
                    // objects included, so unknown fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 0. A repeated key overwrites the earlier value and clears the
                    // same bit again, so the last occurrence wins.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    packType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("packType", "pack_type", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    nameTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nameTitle", "name_title", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    nameTitleShort = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nameTitleShort", "name_title_short", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    contentsShort = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentsShort", "contents_short", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    price = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    originalMinPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originalMinPrice", "original_min_price", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    sellingMinPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sellingMinPrice", "selling_min_price", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    hasPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasPrice", "has_price", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    prIconList = listOfPRIconEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prIconList", "pr_icon_list", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    sellAtFlag = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sellAtFlag", "sell_at_flag", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    deliveryAtFlag = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deliveryAtFlag", "delivery_at_flag", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    isResale = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isResale", "is_resale", reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    linkUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkUrl", "link_url", reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    purchaseLog = objectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "purchaseLog",
                            "purchase_log",
                            reader
                        )
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    itemVideoInfo = childContentItemVideoInfoEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "itemVideoInfo",
                            "item_video_info",
                            reader
                        )
                    // Bit 17 is the highest in use; bits 18 to 31 are never cleared and stay set
                    // in every outcome.
                    mask = mask and 0x20000.inv()
                }
            }
        }
        // Consumes the closing brace; by this point the loop has seen every key in the object.
        reader.endObject()
        // All 18 properties were present, so the primary constructor can be used directly
        if (mask == -0x40000) {
            // -0x40000 is -1 with the low 18 bits (0x3FFFF) cleared. If only id were missing, bit
            // 0 would remain set, the mask would be -0x3FFFF, and control would go to the
            // reflective path below. Here each value was assigned non-null, so the !! and casts
            // cannot fail.
            return ContentPackEntity(
                id = id!!,
                packType = packType!!,
                type = type as String,
                name = name as String,
                nameTitle = nameTitle as String,
                nameTitleShort = nameTitleShort as String,
                contentsShort = contentsShort as String,
                price = price!!,
                originalMinPrice = originalMinPrice!!,
                sellingMinPrice = sellingMinPrice!!,
                hasPrice = hasPrice!!,
                prIconList = prIconList as List<PRIconEntity>,
                sellAtFlag = sellAtFlag!!,
                deliveryAtFlag = deliveryAtFlag!!,
                isResale = isResale!!,
                linkUrl = linkUrl as String,
                purchaseLog = purchaseLog as Any,
                itemVideoInfo = itemVideoInfo as ChildContentItemVideoInfoEntity
            )
        }
        // Some properties are missing: use the synthetic constructor that applies default values
        val localConstructor: Constructor<ContentPackEntity> = this.constructorRef
            ?: ContentPackEntity::class.java.getDeclaredConstructor(
                Int::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                List::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                Any::class.java,
                ChildContentItemVideoInfoEntity::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments must follow the constructor's parameter order: the 18 values, then the mask
        // whose set bits select defaults, then null for the marker parameter. For example, JSON
        // holding only id and name yields a mask with bits 0 and 3 cleared, so those two values
        // are used and the other 16 come from the defaults.
        return localConstructor.newInstance(
            id,
            packType,
            type,
            name,
            nameTitle,
            nameTitleShort,
            contentsShort,
            price,
            originalMinPrice,
            sellingMinPrice,
            hasPrice,
            prIconList,
            sellAtFlag,
            deliveryAtFlag,
            isResale,
            linkUrl,
            purchaseLog,
            itemVideoInfo,
            mask,
            null
        )
    }

    /**
     * Writes every property in the same order as options, including ones equal to their defaults.
     * A null entity is rejected, so callers that must write null have to wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, entity: ContentPackEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, entity.id)
        writer.name("pack_type")
        intAdapter.toJson(writer, entity.packType)
        writer.name("type")
        stringAdapter.toJson(writer, entity.type)
        writer.name("name")
        stringAdapter.toJson(writer, entity.name)
        writer.name("name_title")
        stringAdapter.toJson(writer, entity.nameTitle)
        writer.name("name_title_short")
        stringAdapter.toJson(writer, entity.nameTitleShort)
        writer.name("contents_short")
        stringAdapter.toJson(writer, entity.contentsShort)
        writer.name("price")
        intAdapter.toJson(writer, entity.price)
        writer.name("original_min_price")
        intAdapter.toJson(writer, entity.originalMinPrice)
        writer.name("selling_min_price")
        intAdapter.toJson(writer, entity.sellingMinPrice)
        writer.name("has_price")
        intAdapter.toJson(writer, entity.hasPrice)
        writer.name("pr_icon_list")
        // The list is written as a JSON array, each element through the PRIconEntity adapter.
        listOfPRIconEntityAdapter.toJson(writer, entity.prIconList)
        writer.name("sell_at_flag")
        intAdapter.toJson(writer, entity.sellAtFlag)
        writer.name("delivery_at_flag")
        intAdapter.toJson(writer, entity.deliveryAtFlag)
        writer.name("is_resale")
        intAdapter.toJson(writer, entity.isResale)
        writer.name("link_url")
        stringAdapter.toJson(writer, entity.linkUrl)
        writer.name("purchase_log")
        // Serialised by its runtime class, so the structure read from purchase_log is written back
        // in the same JSON form, with numbers read as Double written as Double.
        objectAdapter.toJson(writer, entity.purchaseLog)
        writer.name("item_video_info")
        childContentItemVideoInfoEntityAdapter.toJson(writer, entity.itemVideoInfo)
        writer.endObject()
    }
}
