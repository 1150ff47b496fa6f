/*
 * Converts between JSON objects and NewLiveContentListItem values with Moshi, mapping 25
 * snake_case keys onto the item's constructor parameters. fromJson reads keys in any order through
 * a shared options table and passes each value to one of four nullable sub-adapters taken from the
 * Moshi instance. It records in a bitmask which keys appeared. When every key appeared it calls
 * the constructor directly. Otherwise it reflectively calls a constructor that takes that mask, so
 * absent parameters get their defaults, and it caches that constructor in a volatile field. toJson
 * writes all 25 keys back in the same fixed order through the same sub-adapters.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [NewLiveContentListItem].
 */
class NewLiveContentListItemJsonAdapter(moshi: Moshi) : JsonAdapter<NewLiveContentListItem>() {

    /**
     * The position of each key in this list is the number selectName returns, and key n is tied to
     * mask bit n in fromJson. Reordering or inserting a key means renumbering the when branches
     * and shifts to match. Keys match exactly, so any other spelling or case is treated as unknown
     * and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "type", "catch_copy", "information", "comment_long", "comment_short",
        "supported_device", "sell_started_at", "sell_ended_at", "live_started_at", "live_ended_at",
        "related_url", "related_text", "is_purchased", "is_bookmark", "live_status", "price_low",
        "price_high", "is_member_free", "is_free", "genre", "progress", "image_url_main", "image_url_jacket"
    )

    /**
     * Shared by all five Int fields: id, type, price_low, price_high and progress. The boxed
     * object type lets a JSON null come back as null rather than fail; the last argument is only a
     * field name given to Moshi's lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "id"
    )

    /**
     * Shared by all fifteen String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * Shared by the four Boolean fields: is_purchased, is_bookmark, is_member_free and is_free.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isPurchased"
    )

    /**
     * Reads and writes genre with whatever adapter the Moshi instance supplies for NewLiveGenre,
     * so the nested object's format is decided there.
     */
    private val nullableNewLiveGenreAdapter: JsonAdapter<NewLiveGenre?> = moshi.adapter(
        NewLiveGenre::class.java, emptySet(), "genre"
    )

    @Volatile
    private var constructorRef: Constructor<NewLiveContentListItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewLiveContentListItem)"

    /**
     * Reads exactly one JSON object and never returns null; a JSON null or any non-object token
     * makes beginObject throw.
     */
    override fun fromJson(reader: JsonReader): NewLiveContentListItem {
        return reader.run {
            beginObject()
            // Starts with all 32 bits set; each recognised key clears its own bit, even when its
            // value is null, so an explicit null is kept instead of being replaced by a default.
            // Bits 25 to 31 are never cleared.
            var mask0 = -1
            var id: Int? = null
            var name: String? = null
            var type: Int? = null
            var catchCopy: String? = null
            var information: String? = null
            var commentLong: String? = null
            var commentShort: String? = null
            var supportedDevice: String? = null
            var sellStartedAt: String? = null
            var sellEndedAt: String? = null
            var liveStartedAt: String? = null
            var liveEndedAt: String? = null
            var relatedUrl: String? = null
            var relatedText: String? = null
            var isPurchased: Boolean? = null
            var isBookmark: Boolean? = null
            var liveStatus: String? = null
            var priceLow: Int? = null
            var priceHigh: Int? = null
            var isMemberFree: Boolean? = null
            var isFree: Boolean? = null
            var genre: NewLiveGenre? = null
            var progress: Int? = null
            var imageUrlMain: String? = null
            var imageUrlJacket: String? = null
            // If a key appears twice, the later value overwrites the earlier one and its bit
            // simply stays cleared.
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        id = nullableIntAdapter.fromJson(this)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        name = nullableStringAdapter.fromJson(this)
                        // (1 shl 1).inv() is 0xFFFFFFFD, so only bit 1 is cleared; every branch
                        // follows this pattern with the shift equal to the key's index in options.
                        mask0 = mask0 and (1 shl 1).inv()
                    }
                    2 -> {
                        type = nullableIntAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 2).inv()
                    }
                    3 -> {
                        catchCopy = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 3).inv()
                    }
                    4 -> {
                        information = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 4).inv()
                    }
                    5 -> {
                        commentLong = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 5).inv()
                    }
                    6 -> {
                        commentShort = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 6).inv()
                    }
                    7 -> {
                        supportedDevice = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 7).inv()
                    }
                    8 -> {
                        sellStartedAt = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 8).inv()
                    }
                    9 -> {
                        sellEndedAt = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 9).inv()
                    }
                    10 -> {
                        liveStartedAt = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 10).inv()
                    }
                    11 -> {
                        liveEndedAt = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 11).inv()
                    }
                    12 -> {
                        relatedUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 12).inv()
                    }
                    13 -> {
                        relatedText = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 13).inv()
                    }
                    14 -> {
                        isPurchased = nullableBooleanAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 14).inv()
                    }
                    15 -> {
                        isBookmark = nullableBooleanAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 15).inv()
                    }
                    16 -> {
                        liveStatus = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 16).inv()
                    }
                    17 -> {
                        priceLow = nullableIntAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 17).inv()
                    }
                    18 -> {
                        priceHigh = nullableIntAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 18).inv()
                    }
                    19 -> {
                        isMemberFree = nullableBooleanAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 19).inv()
                    }
                    20 -> {
                        isFree = nullableBooleanAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 20).inv()
                    }
                    21 -> {
                        genre = nullableNewLiveGenreAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 21).inv()
                    }
                    22 -> {
                        progress = nullableIntAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 22).inv()
                    }
                    23 -> {
                        imageUrlMain = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 23).inv()
                    }
                    24 -> {
                        imageUrlJacket = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and (1 shl 24).inv()
                    }
                    -1 -> {
                        // selectName gave -1 for a key outside options. Both the name and its
                        // entire value, including any nested object or array, are consumed so the
                        // reader stays aligned for the next key.
                        skipName()
                        skipValue()
                    }
                }
            }
            // Consumes the closing brace; it must follow the loop, and it throws if the object is
            // not properly closed.
            endObject()
            // 0xfe000000 has only bits 25 to 31 set, which is the mask once all 25 keys have
            // cleared their bits. For example, JSON holding only id and name leaves mask0 =
            // 0xFFFFFFFC, so the else branch runs and parameters 2 to 24 take their declared
            // defaults.
            return if (mask0 == 0xfe000000.toInt()) NewLiveContentListItem(
                id, name, type, catchCopy, information, commentLong, commentShort, supportedDevice,
                sellStartedAt, sellEndedAt, liveStartedAt, liveEndedAt, relatedUrl, relatedText, isPurchased,
                isBookmark, liveStatus, priceLow, priceHigh, isMemberFree, isFree, genre, progress,
                imageUrlMain, imageUrlJacket
            ) else {
                (constructorRef ?: NewLiveContentListItem::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    NewLiveGenre::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Caches the constructor found by the lookup above. That class list must match
                    // the item's constructor parameter types in order, followed by the Int mask
                    // and the marker class, or getDeclaredConstructor throws
                    // NoSuchMethodException. In newInstance, mask0 fills the Int slot and the
                    // trailing null fills the marker slot.
                    constructorRef = it
                }).newInstance(
                    id, name, type, catchCopy, information, commentLong, commentShort, supportedDevice,
                    sellStartedAt, sellEndedAt, liveStartedAt, liveEndedAt, relatedUrl, relatedText, isPurchased,
                    isBookmark, liveStatus, priceLow, priceHigh, isMemberFree, isFree, genre, progress,
                    imageUrlMain, imageUrlJacket, mask0, null
                )
            }
        }
    }

    /**
     * Writes all 25 keys on every call, in the same order as options and with the same names, so
     * output read back by fromJson takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: NewLiveContentListItem?) {
        // Only a non-null item can be written; nullable items need the wrapper named in the
        // message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // A null property reaches the adapter as null. Moshi's writer then emits null or drops the
        // key, depending on its serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("catch_copy")
        nullableStringAdapter.toJson(writer, value.catchCopy)
        writer.name("information")
        nullableStringAdapter.toJson(writer, value.information)
        writer.name("comment_long")
        nullableStringAdapter.toJson(writer, value.commentLong)
        writer.name("comment_short")
        nullableStringAdapter.toJson(writer, value.commentShort)
        writer.name("supported_device")
        nullableStringAdapter.toJson(writer, value.supportedDevice)
        writer.name("sell_started_at")
        nullableStringAdapter.toJson(writer, value.sellStartedAt)
        writer.name("sell_ended_at")
        nullableStringAdapter.toJson(writer, value.sellEndedAt)
        writer.name("live_started_at")
        nullableStringAdapter.toJson(writer, value.liveStartedAt)
        writer.name("live_ended_at")
        nullableStringAdapter.toJson(writer, value.liveEndedAt)
        writer.name("related_url")
        nullableStringAdapter.toJson(writer, value.relatedUrl)
        writer.name("related_text")
        nullableStringAdapter.toJson(writer, value.relatedText)
        writer.name("is_purchased")
        nullableBooleanAdapter.toJson(writer, value.isPurchased)
        writer.name("is_bookmark")
        nullableBooleanAdapter.toJson(writer, value.isBookmark)
        writer.name("live_status")
        nullableStringAdapter.toJson(writer, value.liveStatus)
        writer.name("price_low")
        nullableIntAdapter.toJson(writer, value.priceLow)
        writer.name("price_high")
        nullableIntAdapter.toJson(writer, value.priceHigh)
        writer.name("is_member_free")
        nullableBooleanAdapter.toJson(writer, value.isMemberFree)
        writer.name("is_free")
        nullableBooleanAdapter.toJson(writer, value.isFree)
        writer.name("genre")
        // The nested genre object is written by the same adapter that reads it, so both directions
        // share one format.
        nullableNewLiveGenreAdapter.toJson(writer, value.genre)
        writer.name("progress")
        nullableIntAdapter.toJson(writer, value.progress)
        writer.name("image_url_main")
        nullableStringAdapter.toJson(writer, value.imageUrlMain)
        writer.name("image_url_jacket")
        nullableStringAdapter.toJson(writer, value.imageUrlJacket)
        // Closes the object opened by beginObject at the top; without it the writer's output would
        // be left unterminated.
        writer.endObject()
    }
}
