/*
 * Reads and writes one PLTodayLiveContentListItem as a JSON object of eighteen snake_case string
 * members, using Moshi. fromJson walks the object key by key and matches each name against options
 * by its index. It stores each string in a local and clears that property's bit in an integer
 * mask; unknown keys are skipped, and a JSON null for any known key fails at once. After the
 * object closes, the mask chooses between the plain constructor, used when every key was seen, and
 * the reflective default-argument constructor, whose lookup is cached in constructorRef. toJson
 * writes the same eighteen keys in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * The only mutable state an instance holds is the cached constructor, so one adapter can be reused
 * for many reads and writes.
 */
class PLTodayLiveContentListItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PLTodayLiveContentListItem>() {
    /**
     * A name's position in this list is the index selectName returns, and fromJson relies on it
     * twice: as the when branch and as the mask bit 1 shl index. Reordering or inserting a name
     * means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "parent_id", "id", "name", "type", "image_url_main", "supported_device", "rating_type",
        "delivery_started_at", "delivery_ended_at", "delivery_status_label", "delivery_status",
        "sales_status_label", "sales_status", "new_live_flag", "is_play", "is_delivery",
        "is_member_free", "is_free",
    )

    /**
     * One String adapter serves all eighteen properties. Moshi uses the name argument in its error
     * messages; it does not limit which fields the adapter is used for.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "parentId"
    )

    /**
     * Holds the result of the reflective lookup in fromJson and is filled lazily on the first
     * partial object. It is volatile so that a constructor found on one thread is seen by others.
     * Two threads arriving first may both do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<PLTodayLiveContentListItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PLTodayLiveContentListItem)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): PLTodayLiveContentListItem {
        reader.beginObject()

        // Each local stays null until its key is read, so on the all-present path every one is
        // non-null by the time the object closes.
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
        var newLiveFlag: String? = null
        var isPlay: String? = null
        var isDelivery: String? = null
        var isMemberFree: String? = null
        var isFree: String? = null
        // A bit still set in mask marks a property absent from the JSON; the
        // synthetic constructor then fills in its default value.
        var mask = -1

        // Keys may come in any order. A repeated key overwrites the earlier value and clears a bit
        // that is already clear, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On no match, selectName returns -1 without consuming the name. The name and
                    // then its value must both be skipped so the reader is positioned at the next
                    // member.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present but holds a JSON null is rejected here, and the error
                    // names both the Kotlin property and the JSON key. A key that is absent never
                    // reaches this point and is tracked by the mask instead.
                    parentId = stringAdapter.fromJson(reader)
                    if (parentId == null) {
                        throw Util.unexpectedNull("parentId", "parent_id", reader)
                    }
                    // Clears bit 0. Branch n clears bit n the same way, as mask and (1 shl
                    // n).inv(); for example branch 4 clears 16.
                    mask = mask and 1.inv()
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 8.inv()
                }

                4 -> {
                    imageUrlMain = stringAdapter.fromJson(reader)
                    if (imageUrlMain == null) {
                        throw Util.unexpectedNull("imageUrlMain", "image_url_main", reader)
                    }
                    mask = mask and 16.inv()
                }

                5 -> {
                    supportedDevice = stringAdapter.fromJson(reader)
                    if (supportedDevice == null) {
                        throw Util.unexpectedNull("supportedDevice", "supported_device", reader)
                    }
                    mask = mask and 32.inv()
                }

                6 -> {
                    ratingType = stringAdapter.fromJson(reader)
                    if (ratingType == null) {
                        throw Util.unexpectedNull("ratingType", "rating_type", reader)
                    }
                    mask = mask and 64.inv()
                }

                7 -> {
                    deliveryStartedAt = stringAdapter.fromJson(reader)
                    if (deliveryStartedAt == null) {
                        throw Util.unexpectedNull("deliveryStartedAt", "delivery_started_at", reader)
                    }
                    mask = mask and 128.inv()
                }

                8 -> {
                    deliveryEndedAt = stringAdapter.fromJson(reader)
                    if (deliveryEndedAt == null) {
                        throw Util.unexpectedNull("deliveryEndedAt", "delivery_ended_at", reader)
                    }
                    mask = mask and 256.inv()
                }

                9 -> {
                    deliveryStatusLabel = stringAdapter.fromJson(reader)
                    if (deliveryStatusLabel == null) {
                        throw Util.unexpectedNull("deliveryStatusLabel", "delivery_status_label", reader)
                    }
                    mask = mask and 512.inv()
                }

                10 -> {
                    deliveryStatus = stringAdapter.fromJson(reader)
                    if (deliveryStatus == null) {
                        throw Util.unexpectedNull("deliveryStatus", "delivery_status", reader)
                    }
                    mask = mask and 1024.inv()
                }

                11 -> {
                    salesStatusLabel = stringAdapter.fromJson(reader)
                    if (salesStatusLabel == null) {
                        throw Util.unexpectedNull("salesStatusLabel", "sales_status_label", reader)
                    }
                    mask = mask and 2048.inv()
                }

                12 -> {
                    salesStatus = stringAdapter.fromJson(reader)
                    if (salesStatus == null) {
                        throw Util.unexpectedNull("salesStatus", "sales_status", reader)
                    }
                    mask = mask and 4096.inv()
                }

                13 -> {
                    newLiveFlag = stringAdapter.fromJson(reader)
                    if (newLiveFlag == null) {
                        throw Util.unexpectedNull("newLiveFlag", "new_live_flag", reader)
                    }
                    mask = mask and 8192.inv()
                }

                14 -> {
                    isPlay = stringAdapter.fromJson(reader)
                    if (isPlay == null) {
                        throw Util.unexpectedNull("isPlay", "is_play", reader)
                    }
                    mask = mask and 16384.inv()
                }

                15 -> {
                    isDelivery = stringAdapter.fromJson(reader)
                    if (isDelivery == null) {
                        throw Util.unexpectedNull("isDelivery", "is_delivery", reader)
                    }
                    // -32769 equals 32768.inv(), so this clears bit 15 just as the earlier
                    // branches do. Likewise, -65537 and -131073 clear bits 16 and 17.
                    mask = mask and -32769
                }

                16 -> {
                    isMemberFree = stringAdapter.fromJson(reader)
                    if (isMemberFree == null) {
                        throw Util.unexpectedNull("isMemberFree", "is_member_free", reader)
                    }
                    mask = mask and -65537
                }

                17 -> {
                    isFree = stringAdapter.fromJson(reader)
                    if (isFree == null) {
                        throw Util.unexpectedNull("isFree", "is_free", reader)
                    }
                    mask = mask and -131073
                }
            }
        }
        // endObject requires the reader to be at the closing brace, which the loop ensures by
        // consuming or skipping every member.
        reader.endObject()

        // -262144 is -1 with its low eighteen bits cleared, that is -1 minus (2^18 - 1), and only
        // reading all eighteen keys produces it. For example, if only is_free is missing, bit 17
        // stays set, mask is -131072, and the else branch runs.
        if (mask == -262144) {
            // Every local was assigned a non-null value on this path, so none of the !! assertions
            // can fail here.
            return PLTodayLiveContentListItem(
                parentId = parentId!!,
                id = id!!,
                name = name!!,
                type = type!!,
                imageUrlMain = imageUrlMain!!,
                supportedDevice = supportedDevice!!,
                ratingType = ratingType!!,
                deliveryStartedAt = deliveryStartedAt!!,
                deliveryEndedAt = deliveryEndedAt!!,
                deliveryStatusLabel = deliveryStatusLabel!!,
                deliveryStatus = deliveryStatus!!,
                salesStatusLabel = salesStatusLabel!!,
                salesStatus = salesStatus!!,
                newLiveFlag = newLiveFlag!!,
                isPlay = isPlay!!,
                isDelivery = isDelivery!!,
                isMemberFree = isMemberFree!!,
                isFree = isFree!!
            )
        } else {
            // Resolves the constructor Kotlin generates for default arguments, whose parameters
            // are the eighteen Strings, then the int mask, then the marker type. The lookup runs
            // only while constructorRef is null and stores its result there for later calls.
            val localConstructor: Constructor<PLTodayLiveContentListItem> =
                constructorRef ?: PLTodayLiveContentListItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Locals for absent keys are still null when passed here. The final null fills the
            // marker parameter, which exists only to select this constructor signature.
            val newInstance = localConstructor.newInstance(
                parentId, id, name, type, imageUrlMain, supportedDevice, ratingType,
                deliveryStartedAt, deliveryEndedAt, deliveryStatusLabel, deliveryStatus,
                salesStatusLabel, salesStatus, newLiveFlag, isPlay, isDelivery,
                isMemberFree, isFree, mask, null
            )
            return newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: PLTodayLiveContentListItem?) {
        // The check runs before anything is written, so a null value leaves the writer untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written unconditionally, in the same order as options. An item read by
        // fromJson, including one completed with defaults, therefore serializes back with all
        // eighteen members present.
        writer.beginObject()
        writer.name("parent_id")
        stringAdapter.toJson(writer, value.parentId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("image_url_main")
        stringAdapter.toJson(writer, value.imageUrlMain)
        writer.name("supported_device")
        stringAdapter.toJson(writer, value.supportedDevice)
        writer.name("rating_type")
        stringAdapter.toJson(writer, value.ratingType)
        writer.name("delivery_started_at")
        stringAdapter.toJson(writer, value.deliveryStartedAt)
        writer.name("delivery_ended_at")
        stringAdapter.toJson(writer, value.deliveryEndedAt)
        writer.name("delivery_status_label")
        stringAdapter.toJson(writer, value.deliveryStatusLabel)
        writer.name("delivery_status")
        stringAdapter.toJson(writer, value.deliveryStatus)
        writer.name("sales_status_label")
        stringAdapter.toJson(writer, value.salesStatusLabel)
        writer.name("sales_status")
        stringAdapter.toJson(writer, value.salesStatus)
        writer.name("new_live_flag")
        stringAdapter.toJson(writer, value.newLiveFlag)
        writer.name("is_play")
        stringAdapter.toJson(writer, value.isPlay)
        writer.name("is_delivery")
        stringAdapter.toJson(writer, value.isDelivery)
        writer.name("is_member_free")
        stringAdapter.toJson(writer, value.isMemberFree)
        writer.name("is_free")
        stringAdapter.toJson(writer, value.isFree)
        writer.endObject()
    }
}
