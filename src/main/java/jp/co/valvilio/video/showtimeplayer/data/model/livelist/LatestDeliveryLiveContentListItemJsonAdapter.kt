/*
 * Converts between JSON objects with snake_case keys and LatestDeliveryLiveContentListItem values,
 * mapping each of 26 keys to a String property. Reading walks the object once, matching keys
 * against a fixed option table, storing each value in a local and clearing that key's bit in an
 * int mask. Once the object closes, the mask decides between calling the primary constructor
 * directly and calling a synthetic defaults constructor. That constructor is found by reflection,
 * cached, and given the mask so Kotlin defaults fill absent keys. Writing emits all 26 keys in
 * option-table order through the same two String adapters used for reading.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

import java.io.IOException
import java.lang.reflect.Constructor

/**
 * JSON adapter for [LatestDeliveryLiveContentListItem].
 *
 * @see [LatestDeliveryLiveContentListItem]
 */
class LatestDeliveryLiveContentListItemJsonAdapter(moshi: Moshi) : JsonAdapter<LatestDeliveryLiveContentListItem>() {
    /**
     * Option order matters: selectName returns the position of the matched key, and both the when
     * branch and the mask bit in fromJson are keyed to that position. Inserting or reordering a
     * key here shifts every later branch and bit. Example: "disp_order" is index 14 and clears bit
     * 16384 (1 shl 14).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_repeat",
        "parent_id",
        "id",
        "name",
        "type",
        "image_url_main",
        "supported_device",
        "rating_type",
        "delivery_started_at",
        "delivery_ended_at",
        "delivery_status_label",
        "delivery_status",
        "sales_status_label",
        "sales_status",
        "disp_order",
        "disp_text",
        "new_live_flag",
        "is_play",
        "is_delivery",
        "is_before_delivery",
        "is_sell",
        "is_member_free",
        "is_free",
        "is_vod",
        "vod_delivery_started_at",
        "vod_delivery_ended_at"
    )

    /**
     * One shared adapter serves every non-nullable String property, not only isRepeat; the third
     * argument is just the property name given to the lookup. When it reads a JSON null, fromJson
     * below turns that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "isRepeat")

    /**
     * Used for the five properties that may be null (disp_order, disp_text, is_vod,
     * vod_delivery_started_at, vod_delivery_ended_at). A JSON null read through it is stored as
     * null and still counts as present in the mask.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayOrder")

    /**
     * Caches the reflectively found defaults constructor so later reads skip the lookup; Volatile
     * makes a constructor stored by one thread visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<LatestDeliveryLiveContentListItem>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(LatestDeliveryLiveContentListItem)"
    }

    /**
     * Expects the reader to be positioned at a JSON object, otherwise beginObject fails. Keys may
     * come in any order, a repeated key overwrites the earlier value and clears the same bit
     * again, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): LatestDeliveryLiveContentListItem {

        var isRepeat: String? = null
        var parentId: String? = null
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var imageUrlMain: String? = null
        var supportedDevice: String? = null
        var ratingType: String? = null
        var deliveryStartedAt: String? = null
        var deliveryEndedAt: String? = null
        var deliveryStatusLabel: String? = null
        var deliveryStatus: String? = null
        var salesStatusLabel: String? = null
        var salesStatus: String? = null
        var displayOrder: String? = null
        var displayText: String? = null
        var newLiveFlag: String? = null
        var isPlay: String? = null
        var isDelivery: String? = null
        var isBeforeDelivery: String? = null
        var isSell: String? = null
        var isMemberFree: String? = null
        var isFree: String? = null
        var isVod: String? = null
        var vodDeliveryStartedAt: String? = null
        var vodDeliveryEndedAt: String? = null

        // Starts with all 32 bits set; each key read clears its own bit from 0 to 25, so
        // afterwards a set bit among the low 26 marks a property absent from the JSON. The top six
        // bits are never touched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip both the name and the whole value, including nested
                    // objects or arrays, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key whose value is JSON null fails here instead of leaving the bit
                    // set; only a missing key can fall back to a default.
                    isRepeat = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isRepeat",
                        "is_repeat",
                        reader
                    )
                    // 1.inv() has every bit set except bit 0; each branch clears the bit whose
                    // position equals its option index.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    parentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "parentId",
                        "parent_id",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    imageUrlMain = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "imageUrlMain",
                        "image_url_main",
                        reader
                    )
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    supportedDevice = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "supportedDevice",
                        "supported_device",
                        reader
                    )
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    ratingType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "ratingType",
                        "rating_type",
                        reader
                    )
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    deliveryStartedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "deliveryStartedAt",
                        "delivery_started_at",
                        reader
                    )
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    deliveryEndedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "deliveryEndedAt",
                        "delivery_ended_at",
                        reader
                    )
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    deliveryStatusLabel = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "deliveryStatusLabel",
                            "delivery_status_label",
                            reader
                        )
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    deliveryStatus = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "deliveryStatus",
                        "delivery_status",
                        reader
                    )
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    salesStatusLabel = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "salesStatusLabel",
                        "sales_status_label",
                        reader
                    )
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    salesStatus = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "salesStatus",
                        "sales_status",
                        reader
                    )
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    // Unlike the required fields, a null value is accepted and stored; the bit is
                    // still cleared, so an explicit null is passed instead of any default.
                    displayOrder = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    displayText = nullableStringAdapter.fromJson(reader)
                    // From bit 15 on the masks are written as shifts; 1 shl 15 is 32768,
                    // continuing the same doubling as the literal values above.
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    newLiveFlag = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "newLiveFlag",
                            "new_live_flag",
                            reader
                        )
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    isPlay = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isPlay", "is_play", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    isDelivery = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isDelivery", "is_delivery", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    isBeforeDelivery = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "isBeforeDelivery",
                            "is_before_delivery",
                            reader
                        )
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    isSell = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isSell",
                        "is_sell",
                        reader
                    )
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    isMemberFree = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isMemberFree",
                        "is_member_free",
                        reader
                    )
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    isFree = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isFree",
                        "is_free",
                        reader
                    )
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    // is_vod accepts null, unlike the other is_ flags, which reject it.
                    isVod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    vodDeliveryStartedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    vodDeliveryEndedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
            }
        }
        // Consumes the closing brace; construction waits until the whole object has been read, so
        // key order in the JSON does not affect the result.
        reader.endObject()
        // 0xfc000000 is the mask with bits 0 to 25 cleared and the top six still set, which
        // happens only when all 26 keys were seen. In that case every required local is non-null,
        // because a null value would already have thrown, so the as String casts succeed. Example:
        // if only "is_vod" is missing, bit 23 stays set, mask0 is 0xfc800000, and the else branch
        // runs.
        return if (mask0 == 0xfc000000.toInt()) {
            // All parameters with defaults are set, call the constructor directly
            LatestDeliveryLiveContentListItem(
                isRepeat = isRepeat as String,
                parentId = parentId as String,
                id = id as String,
                name = name as String,
                type = type as String,
                imageUrlMain = imageUrlMain as String,
                supportedDevice = supportedDevice as String,
                ratingType = ratingType as String,
                deliveryStartedAt = deliveryStartedAt as String,
                deliveryEndedAt = deliveryEndedAt as String,
                deliveryStatusLabel = deliveryStatusLabel as String,
                deliveryStatus = deliveryStatus as String,
                salesStatusLabel = salesStatusLabel as String,
                salesStatus = salesStatus as String,
                displayOrder = displayOrder,
                displayText = displayText,
                newLiveFlag = newLiveFlag as String,
                isPlay = isPlay as String,
                isDelivery = isDelivery as String,
                isBeforeDelivery = isBeforeDelivery as String,
                isSell = isSell as String,
                isMemberFree = isMemberFree as String,
                isFree = isFree as String,
                isVod = isVod,
                vodDeliveryStartedAt = vodDeliveryStartedAt,
                vodDeliveryEndedAt = vodDeliveryEndedAt
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: LatestDeliveryLiveContentListItem::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The 26 values go in constructor parameter order, followed by mask0 and null for the
            // marker parameter, matching the 26 String, int and marker signature looked up above.
            // Locals for missing keys are still null. Kotlin's synthetic defaults constructor
            // replaces each parameter whose mask bit is set with its declared default, so those
            // nulls are not used as values.
            localConstructor.newInstance(
                isRepeat,
                parentId,
                id,
                name,
                type,
                imageUrlMain,
                supportedDevice,
                ratingType,
                deliveryStartedAt,
                deliveryEndedAt,
                deliveryStatusLabel,
                deliveryStatus,
                salesStatusLabel,
                salesStatus,
                displayOrder,
                displayText,
                newLiveFlag,
                isPlay,
                isDelivery,
                isBeforeDelivery,
                isSell,
                isMemberFree,
                isFree,
                isVod,
                vodDeliveryStartedAt,
                vodDeliveryEndedAt,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, item: LatestDeliveryLiveContentListItem?) {
        // Writing a null item throws instead of emitting JSON null; wrapping the adapter with
        // nullSafe() is the way to allow null.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and every key is always
        // emitted. A value read with missing keys is therefore written back with its defaulted
        // properties spelled out.
        writer.beginObject()
        writer.name("is_repeat")
        stringAdapter.toJson(writer, item.isRepeat)
        writer.name("parent_id")
        stringAdapter.toJson(writer, item.parentId)
        writer.name("id")
        stringAdapter.toJson(writer, item.id)
        writer.name("name")
        stringAdapter.toJson(writer, item.name)
        writer.name("type")
        stringAdapter.toJson(writer, item.type)
        writer.name("image_url_main")
        stringAdapter.toJson(writer, item.imageUrlMain)
        writer.name("supported_device")
        stringAdapter.toJson(writer, item.supportedDevice)
        writer.name("rating_type")
        stringAdapter.toJson(writer, item.ratingType)
        writer.name("delivery_started_at")
        stringAdapter.toJson(writer, item.deliveryStartedAt)
        writer.name("delivery_ended_at")
        stringAdapter.toJson(writer, item.deliveryEndedAt)
        writer.name("delivery_status_label")
        stringAdapter.toJson(writer, item.deliveryStatusLabel)
        writer.name("delivery_status")
        stringAdapter.toJson(writer, item.deliveryStatus)
        writer.name("sales_status_label")
        stringAdapter.toJson(writer, item.salesStatusLabel)
        writer.name("sales_status")
        stringAdapter.toJson(writer, item.salesStatus)
        writer.name("disp_order")
        // Nullable properties go through the nullable adapter. Whether a null value appears as
        // "disp_order": null or is left out depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, item.displayOrder)
        writer.name("disp_text")
        nullableStringAdapter.toJson(writer, item.displayText)
        writer.name("new_live_flag")
        stringAdapter.toJson(writer, item.newLiveFlag)
        writer.name("is_play")
        stringAdapter.toJson(writer, item.isPlay)
        writer.name("is_delivery")
        stringAdapter.toJson(writer, item.isDelivery)
        writer.name("is_before_delivery")
        stringAdapter.toJson(writer, item.isBeforeDelivery)
        writer.name("is_sell")
        stringAdapter.toJson(writer, item.isSell)
        writer.name("is_member_free")
        stringAdapter.toJson(writer, item.isMemberFree)
        writer.name("is_free")
        stringAdapter.toJson(writer, item.isFree)
        writer.name("is_vod")
        nullableStringAdapter.toJson(writer, item.isVod)
        writer.name("vod_delivery_started_at")
        nullableStringAdapter.toJson(writer, item.vodDeliveryStartedAt)
        writer.name("vod_delivery_ended_at")
        nullableStringAdapter.toJson(writer, item.vodDeliveryEndedAt)
        writer.endObject()
    }
}
