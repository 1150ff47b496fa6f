/*
 * Reads and writes PurchaseLogEntity as a JSON object with ten snake_case keys through Moshi.
 * fromJson walks the object once and hands each recognised key to one of four delegate adapters.
 * For each key it reads, it clears that field's bit in a mask, and it skips unknown keys. If every
 * key appeared, it calls the primary constructor directly; otherwise it passes the mask to a
 * reflective constructor, cached across calls, so that missing fields take their Kotlin defaults.
 * toJson writes the ten properties back in the same key order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseLogEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseLogEntity>() {
    /**
     * The order of these strings fixes the index that selectName returns: 0 is content_id and 9 is
     * free_term_flag. Reordering them means renumbering the when branches in fromJson and the mask
     * bits that go with them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content_id", "item_id", "item_type", "resolution",
            "validity_period", "delivery_started_at", "is_delivery_started", "expired_at",
            "rental_at", "free_term_flag")

    /**
     * Shared by the seven required string fields; fromJson itself rejects any null this adapter
     * returns for them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "contentId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "isDeliveryStarted")

    /**
     * Used only for rental_at, the one string key whose JSON null is accepted and stored.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "rentalAt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "freeTermFlag")

    @Volatile
    private var constructorRef: Constructor<PurchaseLogEntity>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PurchaseLogEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): PurchaseLogEntity {
        var contentId: String? = null
        var itemId: String? = null
        var itemType: String? = null
        var resolution: String? = null
        var validityPeriod: String? = null
        var deliveryStartedAt: String? = null
        // These starting values are non-null because the reflective constructor takes primitive
        // int and boolean parameters, which cannot receive null. While the matching mask bit stays
        // set, the constructor uses its default instead of these values.
        var isDeliveryStarted: Int? = 0
        var expiredAt: String? = null
        var rentalAt: String? = null
        var freeTermFlag: Boolean? = false
        // Each of the low ten bits starts set and is cleared when its key is read: bit 0x1 is
        // content_id and bit 0x200 is free_term_flag. A bit still set after the loop means that
        // field should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentId = stringAdapter.fromJson(reader)
                    // A JSON null for a required key throws via Util.unexpectedNull, which names
                    // both the Kotlin property and the JSON key. A key that appears twice simply
                    // overwrites the earlier value.
                    if (contentId == null) {
                        throw Util.unexpectedNull("contentId", "content_id", reader)
                    }
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    itemId = stringAdapter.fromJson(reader)
                    if (itemId == null) {
                        throw Util.unexpectedNull("itemId", "item_id", reader)
                    }
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    itemType = stringAdapter.fromJson(reader)
                    if (itemType == null) {
                        throw Util.unexpectedNull("itemType", "item_type", reader)
                    }
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    resolution = stringAdapter.fromJson(reader)
                    if (resolution == null) {
                        throw Util.unexpectedNull("resolution", "resolution", reader)
                    }
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    validityPeriod = stringAdapter.fromJson(reader)
                    if (validityPeriod == null) {
                        throw Util.unexpectedNull("validityPeriod", "validity_period", reader)
                    }
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    deliveryStartedAt = stringAdapter.fromJson(reader)
                    if (deliveryStartedAt == null) {
                        throw Util.unexpectedNull("deliveryStartedAt", "delivery_started_at", reader)
                    }
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    isDeliveryStarted = intAdapter.fromJson(reader)
                    if (isDeliveryStarted == null) {
                        throw Util.unexpectedNull("isDeliveryStarted", "is_delivery_started", reader)
                    }
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    expiredAt = stringAdapter.fromJson(reader)
                    if (expiredAt == null) {
                        throw Util.unexpectedNull("expiredAt", "expired_at", reader)
                    }
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    // There is no null check here, so an explicit null for rental_at still clears
                    // its bit and is kept as null rather than replaced by a default.
                    rentalAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    freeTermFlag = booleanAdapter.fromJson(reader)
                    if (freeTermFlag == null) {
                        throw Util.unexpectedNull("freeTermFlag", "free_term_flag", reader)
                    }
                    mask0 = mask0 and (0x200.inv())
                }
            }
        }
        reader.endObject()
        // All ten fields were present, so the primary constructor can be used directly
        if (mask0 == -1024) {
            // -1024 equals ~0x3FF, meaning bits 0x1 through 0x200 are all cleared. For example, if
            // rental_at and free_term_flag were absent, mask0 would be -256 and the reflective
            // path below would run instead.
            @Suppress("UNCHECKED_CAST")
            return PurchaseLogEntity(
                contentId as String,
                itemId as String,
                itemType as String,
                resolution as String,
                validityPeriod as String,
                deliveryStartedAt as String,
                isDeliveryStarted!!,
                expiredAt as String,
                rentalAt,
                freeTermFlag!!
            )
        }
        // Reads the volatile field once into a local, so the null check and the later call use the
        // same reference.
        var localConstructorRef: Constructor<PurchaseLogEntity>? = constructorRef
        return if (localConstructorRef == null) {
            // Looks up Kotlin's default-argument constructor: the ten property types, then an int
            // mask, then the DEFAULT_CONSTRUCTOR_MARKER type, whose argument is passed as null.
            // The types must match the entity's declared constructor exactly, or Java reflection
            // throws NoSuchMethodException.
            localConstructorRef = PurchaseLogEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, String::class.java, String::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
            // Fields whose bit is still set in mask0 receive the entity's defaults; all others use
            // the parsed values.
            localConstructorRef.newInstance(
                contentId, 
				itemId, 
				itemType, 
				resolution,
                validityPeriod, 
				deliveryStartedAt, 
				isDeliveryStarted, 
				expiredAt,
                rentalAt, 
				freeTermFlag, 
				mask0, 
				null
            )
        } else {
            localConstructorRef.newInstance(
                contentId, 
				itemId, 
				itemType,
                resolution, 
				validityPeriod, deliveryStartedAt, isDeliveryStarted, expiredAt,
                rentalAt, freeTermFlag, mask0, null
            )
        }
    }

    /**
     * Writes the ten keys in the same order as options. A null entity is refused here, so callers
     * that want JSON null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PurchaseLogEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_id")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("item_id")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("item_type")
        stringAdapter.toJson(writer, value.itemType)
        writer.name("resolution")
        stringAdapter.toJson(writer, value.resolution)
        writer.name("validity_period")
        stringAdapter.toJson(writer, value.validityPeriod)
        writer.name("delivery_started_at")
        stringAdapter.toJson(writer, value.deliveryStartedAt)
        writer.name("is_delivery_started")
        intAdapter.toJson(writer, value.isDeliveryStarted)
        writer.name("expired_at")
        stringAdapter.toJson(writer, value.expiredAt)
        writer.name("rental_at")
        nullableStringAdapter.toJson(writer, value.rentalAt)
        writer.name("free_term_flag")
        booleanAdapter.toJson(writer, value.freeTermFlag)
        writer.endObject()
    }
}
