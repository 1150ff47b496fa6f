/*
 * Reads and writes NewLiveItemList as a JSON object with ten snake_case keys, handing values to
 * Moshi's nullable Int, String and Boolean adapters. fromJson walks the object once. It stores
 * each recognised key in a local, clears that key's bit in mask0 and skips any other pair. When
 * every key appeared, it calls the ten-argument constructor directly. Otherwise it reflects the
 * constructor that also takes the mask and a marker, caches it in constructorRef, and lets it
 * substitute defaults wherever bits remain set. toJson writes the same ten keys in declaration
 * order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewLiveItemListJsonAdapter(moshi: Moshi) : JsonAdapter<NewLiveItemList>() {

    /**
     * Index n of this table is branch n of the when below and bit n of mask0, so inserting or
     * reordering a name means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "price",
            "sell_started_at", "sell_ended_at", "is_purchased", "is_free", "is_member_free", "is_sell")

    /**
     * One instance serves id, type and price alike. The "id" argument only names the field in
     * Moshi's lookup error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isPurchased")

    @Volatile
    private var constructorRef: Constructor<NewLiveItemList>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("NewLiveItemList").append(')')
    }

    override fun fromJson(reader: JsonReader): NewLiveItemList {
        var id: Int? = null
        var type: Int? = null
        var title: String? = null
        var price: Int? = null
        var sellStartedAt: String? = null
        var sellEndedAt: String? = null
        var isPurchased: Boolean? = null
        var isFree: Boolean? = null
        var isMemberFree: Boolean? = null
        var isSell: Boolean? = null
        // Ten keys use bits 0 to 9 (0x001 to 0x200). Bits 10 to 31 are never cleared, which is why
        // the completeness check compares against a value with those bits still set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options. The name and its value must both be
            // skipped to move the reader to the next pair, so extra fields do not stop parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    price = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    sellStartedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    sellEndedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    isPurchased = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    isFree = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    isMemberFree = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    isSell = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with bits 0 to 9 cleared, meaning all ten keys were seen. Example: JSON
        // carrying every key except is_sell leaves bit 9 set, so mask0 = 0xfffffe00, the
        // reflective path runs, and isSell takes its default.
        return if (mask0 == 0xfffffc00.toInt()) {
            NewLiveItemList(id, type, title, price, sellStartedAt, sellEndedAt, isPurchased, isFree,
                    isMemberFree, isSell)
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewLiveItemList> = this.constructorRef ?:
            NewLiveItemList::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker slot.
            localConstructor.newInstance(id, type, title, price, sellStartedAt, sellEndedAt, isPurchased,
                    isFree, isMemberFree, isSell, mask0, null)
        }
    }

    /**
     * Only a null top-level value is rejected. Null properties still go to their adapters, and
     * whether their names appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: NewLiveItemList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("price")
        nullableIntAdapter.toJson(writer, value.price)
        writer.name("sell_started_at")
        nullableStringAdapter.toJson(writer, value.sellStartedAt)
        writer.name("sell_ended_at")
        nullableStringAdapter.toJson(writer, value.sellEndedAt)
        writer.name("is_purchased")
        nullableBooleanAdapter.toJson(writer, value.isPurchased)
        writer.name("is_free")
        nullableBooleanAdapter.toJson(writer, value.isFree)
        writer.name("is_member_free")
        nullableBooleanAdapter.toJson(writer, value.isMemberFree)
        writer.name("is_sell")
        nullableBooleanAdapter.toJson(writer, value.isSell)
        writer.endObject()
    }
}
