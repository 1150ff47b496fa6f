/*
 * Converts PurchaseLogHistory to and from a JSON object with 22 snake_case keys, three of which
 * hold nested objects parsed by their own Moshi adapters. fromJson reads keys in any order into
 * nullable locals. For each property that has a default, it clears one bit of mask0 when the key
 * is read. After the object closes, the mask decides the path. If every defaulted key was seen,
 * the primary constructor is called directly. Otherwise the reflective default-argument
 * constructor, cached in constructorRef, fills in the absent values. toJson writes every property
 * back under the same keys in the same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PurchaseLogHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseLogHistory>() {
    /**
     * selectName returns a key's position here, so 0 is id and 21 is progress. The when branches
     * in fromJson use this numbering, and the mask bits follow it too: bit n for index n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "basket_id",
            "content",
            "item",
            "purchased_at",
            "expired_at",
            "expire_label",
            "expire_rest",
            "expire_text",
            "upsell_info",
            "canceled_at",
            "recent_flag",
            "recent_at",
            "is_premium",
            "rental_rest",
            "delivery_started_at",
            "next_billing_at",
            "validity_period",
            "hide_expiration_flag",
            "expiration_alternative_text",
            "playable",
            "progress"
        )
    /**
     * Shared by every non-null String property; fromJson turns a null result into an error itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )
    /**
     * The same String lookup typed as nullable. It is used for basket_id, expired_at, canceled_at,
     * next_billing_at, hide_expiration_flag and expiration_alternative_text.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(),
            "basketId"
        )
    /**
     * Nested adapters are resolved once, when this adapter is built, and reused for every record.
     */
    private val purchaseLogHistoryContentAdapter: JsonAdapter<PurchaseLogHistoryContent> =
        moshi.adapter(
            PurchaseLogHistoryContent::class.java,
            emptySet(),
            "content"
        )
    private val purchaseLogHistoryItemAdapter: JsonAdapter<PurchaseLogHistoryItem> =
        moshi.adapter(
            PurchaseLogHistoryItem::class.java,
            emptySet(),
            "item"
        )
    private val purchaseLogHistoryUpSellInfoAdapter: JsonAdapter<PurchaseLogHistoryUpSellInfo> =
        moshi.adapter(
            PurchaseLogHistoryUpSellInfo::class.java,
            emptySet(),
            "upSellInfo"
        )
    /**
     * Shared by recent_flag and is_premium.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "recentFlag"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "playable"
        )
    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseLogHistory)"
    }

    override fun fromJson(reader: JsonReader): PurchaseLogHistory {
        var id: String? = null
        var basketId: String? = null
        var content: PurchaseLogHistoryContent? = null
        var item: PurchaseLogHistoryItem? = null
        var purchasedAt: String? = null
        var expiredAt: String? = null
        var expireLabel: String? = null
        var expireRest: String? = null
        var expireText: String? = null
        var upSellInfo: PurchaseLogHistoryUpSellInfo? = null
        var canceledAt: String? = null
        // false here, false for isPremium and 0 for playable are placeholders. The reflective path
        // passes them to primitive boolean and int parameters, which cannot take null. When their
        // mask bit is still set, the constructor discards them.
        var recentFlag: Boolean? = false
        var recentAt: String? = null
        var isPremium: Boolean? = false
        var rentalRest: String? = null
        var deliveryStartedAt: String? = null
        var nextBillingAt: String? = null
        var validityPeriod: String? = null
        var hideExpirationFlag: String? = null
        var expirationAlternativeText: String? = null
        var playable: Int? = 0
        var progress: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        // Fails unless the next token starts an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property throws an error naming the
                    // Kotlin property and the JSON key. A repeated key simply overwrites the
                    // earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // Nullable properties accept JSON null and still clear their bit, so a null
                    // from the JSON wins over the default.
                    basketId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // content, item and upsell_info clear no bit: they have no default. Bits 2, 3
                    // and 9 therefore stay set, and their absence is caught after the loop by
                    // missingProperty.
                    content = purchaseLogHistoryContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader
                    )
                }
                3 -> {
                    item = purchaseLogHistoryItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "item",
                        "item",
                        reader
                    )
                }
                4 -> {
                    purchasedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "purchasedAt",
                        "purchased_at",
                        reader
                    )
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    expiredAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    expireLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expireLabel",
                        "expire_label",
                        reader
                    )
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    expireRest = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expireRest",
                        "expire_rest",
                        reader
                    )
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    expireText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expireText",
                        "expire_text",
                        reader
                    )
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    upSellInfo = purchaseLogHistoryUpSellInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "upSellInfo",
                        "upsell_info",
                        reader
                    )
                }
                10 -> {
                    canceledAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    recentFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recentFlag",
                        "recent_flag",
                        reader
                    )
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    recentAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recentAt",
                        "recent_at",
                        reader
                    )
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    isPremium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPremium",
                        "is_premium",
                        reader
                    )
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    rentalRest = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rentalRest",
                        "rental_rest",
                        reader
                    )
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    deliveryStartedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deliveryStartedAt",
                        "delivery_started_at",
                        reader
                    )
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    nextBillingAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    validityPeriod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "validityPeriod",
                        "validity_period",
                        reader
                    )
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    hideExpirationFlag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    expirationAlternativeText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    // Reading a value that is not an integer fails inside intAdapter before this
                    // null check.
                    playable = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playable",
                        "playable",
                        reader
                    )
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    progress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "progress",
                        "progress",
                        reader
                    )
                    mask0 = mask0 and 0x00200000.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested structures
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffc0020c has the default bits 0-1, 4-8 and 10-21 cleared, so all nineteen defaulted
        // keys appeared. Bits 2, 3 and 9 and bits 22-31 stay set. Example: a body lacking only
        // playable keeps bit 20, which gives 0xffd0020c and takes the reflective branch.
        return if (mask0 == 0xffc0020c.toInt()) {
            // Each !! holds because a bit is cleared only after a non-null read. The three
            // required objects still need their own missingProperty checks.
            @Suppress("UNCHECKED_CAST")
            PurchaseLogHistory(
                id!!,
                basketId,
                content ?: throw Util.missingProperty(
                    "content",
                    "content",
                    reader
                ),
                item ?: throw Util.missingProperty(
                    "item",
                    "item",
                    reader
                ),
                purchasedAt!!,
                expiredAt,
                expireLabel!!,
                expireRest!!,
                expireText!!,
                upSellInfo ?: throw Util.missingProperty(
                    "upSellInfo",
                    "upsell_info",
                    reader
                ),
                canceledAt,
                recentFlag!!,
                recentAt!!,
                isPremium!!,
                rentalRest!!,
                deliveryStartedAt!!,
                nextBillingAt,
                validityPeriod!!,
                hideExpirationFlag,
                expirationAlternativeText,
                playable!!,
                progress!!
            )
        } else {
            // The parameter types follow the declaration order of the 22 properties, then the mask
            // int and the marker. Boolean and playable must be the primitive types, or the lookup
            // finds no such constructor. The lookup happens on the first partial record only.
            val localConstructor: Constructor<PurchaseLogHistory> =
                this.constructorRef ?:
                PurchaseLogHistory::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    PurchaseLogHistoryContent::class.java,
                    PurchaseLogHistoryItem::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    PurchaseLogHistoryUpSellInfo::class.java,
                    kotlin.String::class.java,
                    kotlin.Boolean::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.Boolean::class.javaPrimitiveType,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    Integer.TYPE,
                    kotlin.String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }

            // The argument order must match the types above. The required objects are checked here
            // as well, because this branch also runs when they are missing.
            localConstructor.newInstance(
                id,
                basketId ,
                content ?: throw Util.missingProperty("content", "content", reader),
                item ?: throw Util.missingProperty("item", "item", reader),
                purchasedAt,
                expiredAt ,
                expireLabel,
                expireRest,
                expireText,
                upSellInfo ?: throw Util.missingProperty("upSellInfo", "upsell_info", reader),
                canceledAt ,
                recentFlag,
                recentAt,
                isPremium,
                rentalRest,
                deliveryStartedAt,
                nextBillingAt ,
                validityPeriod,
                hideExpirationFlag ,
                expirationAlternativeText ,
                playable,
                progress,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: PurchaseLogHistory?
    ) {
        // Null input is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named, even for null nullable values; whether a null actually appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("basket_id")
        nullableStringAdapter.toJson(writer, value.basketId)
        writer.name("content")
        purchaseLogHistoryContentAdapter.toJson(writer, value.content)
        writer.name("item")
        purchaseLogHistoryItemAdapter.toJson(writer, value.item)
        writer.name("purchased_at")
        stringAdapter.toJson(writer, value.purchasedAt)
        writer.name("expired_at")
        nullableStringAdapter.toJson(writer, value.expiredAt)
        writer.name("expire_label")
        stringAdapter.toJson(writer, value.expireLabel)
        writer.name("expire_rest")
        stringAdapter.toJson(writer, value.expireRest)
        writer.name("expire_text")
        stringAdapter.toJson(writer, value.expireText)
        writer.name("upsell_info")
        purchaseLogHistoryUpSellInfoAdapter.toJson(writer, value.upSellInfo)
        writer.name("canceled_at")
        nullableStringAdapter.toJson(writer, value.canceledAt)
        writer.name("recent_flag")
        booleanAdapter.toJson(writer, value.recentFlag)
        writer.name("recent_at")
        stringAdapter.toJson(writer, value.recentAt)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value.isPremium)
        writer.name("rental_rest")
        stringAdapter.toJson(writer, value.rentalRest)
        writer.name("delivery_started_at")
        stringAdapter.toJson(writer, value.deliveryStartedAt)
        writer.name("next_billing_at")
        nullableStringAdapter.toJson(writer, value.nextBillingAt)
        writer.name("validity_period")
        stringAdapter.toJson(writer, value.validityPeriod)
        writer.name("hide_expiration_flag")
        nullableStringAdapter.toJson(writer, value.hideExpirationFlag)
        writer.name("expiration_alternative_text")
        nullableStringAdapter.toJson(writer, value.expirationAlternativeText)
        writer.name("playable")
        intAdapter.toJson(writer, value.playable)
        writer.name("progress")
        stringAdapter.toJson(writer, value.progress)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseLogHistory>? = null
}
