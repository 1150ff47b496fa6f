/*
 * Converts between the JSON object for one bookmarked title and FavoriteListItemContent, using
 * Moshi's streaming reader and writer. fromJson walks the object's keys once and matches each
 * against the options table. It stores the value in a local and clears that key's bit in a mask,
 * and it skips unknown keys. After the object closes, the mask decides the constructor: the plain
 * one runs only when all fifteen keys appeared, otherwise a constructor found by reflection fills
 * in defaults for the absent ones. toJson writes every property back under the same key names.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.favouritelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class FavoriteListItemContentJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteListItemContent>() {
    /**
     * The order here fixes the indices that selectName returns, and index n pairs with bit 1 shl n
     * in fromJson, so reordering keys means renumbering both the when branches and the mask
     * constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "name_title", "image_url_thumb", "unext_id", "unext_adult_flag", "type", "parent_id", "comment_short", "point_ave", "is_active", "is_premium", "is_av_mihoudai", "is_resale", "new_live_flag")
    /**
     * Used for the properties that may be null, where a JSON null is accepted and stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * Used for the properties that must not be null; a null it returns is turned into a
     * JsonDataException through Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "nameTitle")
    @Volatile
    private var constructorRef: Constructor<FavoriteListItemContent>? = null
    override fun toString(): String = "GeneratedJsonAdapter(FavoriteListItemContent)"
    override fun fromJson(reader: JsonReader): FavoriteListItemContent {
        // Each cleared bit marks a defaulted parameter that was read from JSON.
        var localMask = -1
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var nameTitle: String? = null
        var imageUrlThumb: String? = null
        var unextId: String? = null
        var unextAdultFlag: String? = null
        var type: String? = null
        var parentId: String? = null
        var commentShort: String? = null
        var pointAve: String? = null
        var isActive: String? = null
        var isPremium: String? = null
        var isAvMihoudai: String? = null
        var isResale: String? = null
        var newLiveFlag: String? = null
        // A repeated key is read again and its later value wins, since clearing a bit that is
        // already cleared changes nothing.
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any other key.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A key not in options is dropped together with its whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property ends up null
                    // rather than taking its default.
                    id = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    // A null here for a non-null property aborts the whole parse, with both the
                    // Kotlin name and the JSON name in the message.
                    nameTitle = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameTitle", "name_title", reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    imageUrlThumb = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrlThumb", "image_url_thumb", reader)
                    localMask = localMask and 8.inv()
                }
                4 -> {
                    unextId = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 16.inv()
                }
                5 -> {
                    unextAdultFlag = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 32.inv()
                }
                6 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 64.inv()
                }
                7 -> {
                    parentId = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 128.inv()
                }
                8 -> {
                    commentShort = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentShort", "comment_short", reader)
                    localMask = localMask and 256.inv()
                }
                9 -> {
                    pointAve = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 512.inv()
                    continue
                }
                10 -> {
                    isActive = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "is_active", reader)
                    localMask = localMask and 1024.inv()
                }
                11 -> {
                    isPremium = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPremium", "is_premium", reader)
                    localMask = localMask and 2048.inv()
                }
                12 -> {
                    isAvMihoudai = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvMihoudai", "is_av_mihoudai", reader)
                    localMask = localMask and 4096.inv()
                }
                13 -> {
                    isResale = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 8192.inv()
                }
                14 -> {
                    newLiveFlag = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 16384.inv()
                }
            }
        }
        reader.endObject()
        // -32768 is -1 with bits 0 through 14 cleared, meaning all fifteen keys were present, and
        // the !! calls cannot fail then because the non-null branches already rejected null.
        // Example: without point_ave, bit 512 stays set, the mask is -32256 and the reflective
        // branch runs.
        return if (localMask == -32768) {
            FavoriteListItemContent(id, name, nameTitle!!, imageUrlThumb!!, unextId, unextAdultFlag, type, parentId, commentShort!!, pointAve, isActive!!, isPremium!!, isAvMihoudai!!, isResale, newLiveFlag)
        } else {
            // The parameter list is the fifteen Strings, then the int mask, then Kotlin's
            // default-constructor marker class; it has to match the property order and types of
            // FavoriteListItemContent or the lookup fails at runtime.
            val localConstructor: Constructor<FavoriteListItemContent> = this.constructorRef ?: FavoriteListItemContent::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Locals for absent keys are still null here, but their set bits tell the constructor
            // to use defaults instead, and the trailing null fills the marker slot.
            localConstructor.newInstance(id, name, nameTitle, imageUrlThumb, unextId, unextAdultFlag, type, parentId, commentShort, pointAve, isActive, isPremium, isAvMihoudai, isResale, newLiveFlag, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FavoriteListItemContent?) {
        // A null value is rejected outright, so callers that need null handled must wrap this
        // adapter with nullSafe().
        val value0 = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in options order, each through the same adapter that fromJson uses for
        // that property.
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value0.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value0.name)
        writer.name("name_title")
        this.stringAdapter.toJson(writer, value0.nameTitle)
        writer.name("image_url_thumb")
        this.stringAdapter.toJson(writer, value0.imageUrlThumb)
        writer.name("unext_id")
        this.nullableStringAdapter.toJson(writer, value0.unextId)
        writer.name("unext_adult_flag")
        this.nullableStringAdapter.toJson(writer, value0.unextAdultFlag)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value0.type)
        writer.name("parent_id")
        this.nullableStringAdapter.toJson(writer, value0.parentId)
        writer.name("comment_short")
        this.stringAdapter.toJson(writer, value0.commentShort)
        writer.name("point_ave")
        this.nullableStringAdapter.toJson(writer, value0.pointAve)
        writer.name("is_active")
        this.stringAdapter.toJson(writer, value0.isActive)
        writer.name("is_premium")
        this.stringAdapter.toJson(writer, value0.isPremium)
        writer.name("is_av_mihoudai")
        this.stringAdapter.toJson(writer, value0.isAvMihoudai)
        writer.name("is_resale")
        this.nullableStringAdapter.toJson(writer, value0.isResale)
        writer.name("new_live_flag")
        this.nullableStringAdapter.toJson(writer, value0.newLiveFlag)
        writer.endObject()
    }
}
