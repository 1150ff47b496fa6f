/*
 * Converts one search-result item between a JSON object and SearchContentListItem with Moshi,
 * mapping 28 snake_case keys to constructor parameters. fromJson reads keys in any order through
 * one Options table and keeps each value in a local. For every key it reads, it clears one bit of
 * an int mask. After the object ends, that mask decides between a direct constructor call and a
 * reflective call to the constructor that fills in declared defaults, while toJson writes every
 * property back under the same keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The only state that changes after construction is the cached reflective constructor, so the same
 * instance can serve repeated reads and writes.
 */
class SearchContentListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchContentListItem>() {

    /**
     * A key's position here is both the index selectName returns and the mask bit fromJson clears,
     * so "id" is 0 and bit 0, and "new_live_flag" is 27 and bit 27. Inserting or reordering a key
     * means renumbering the when branches, the mask constants and the all-present constant
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "parent_id", "type",
        "name", "comment_short", "copyright", "rating_type", "price", "genre", "pr_icon_list",
        "image_dir", "image_dir_thumb", "child_count", "child_hit_count", "name_title",
        "name_title_short", "is_supported_device", "image_url_thumb", "is_bookmark", "is_play",
        "progress", "label_class", "label_name", "length", "is_free", "is_member_free", "is_pay",
        "new_live_flag"
    )

    /**
     * This one adapter serves every required string field, and each caller turns a null result
     * into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * This primitive int adapter is shared by rating_type, child_count, child_hit_count, is_free,
     * is_member_free and is_pay, with the same null check at each use.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "ratingType"
    )

    private val searchGenreAdapter: JsonAdapter<SearchGenre> = moshi.adapter(
        SearchGenre::class.java,
        emptySet(), "genre"
    )

    /**
     * MutableList is the raw type here, so Moshi supplies a list adapter whose elements are
     * decoded as SearchPrIconListItem.
     */
    private val listOfSearchPrIconListItemAdapter: JsonAdapter<List<SearchPrIconListItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                SearchPrIconListItem::class.java
            ),
            emptySet(), "prIconList"
        )

    /**
     * It has the same String type as stringAdapter, but its callers accept null, so label_class
     * and label_name may be JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "labelClass"
    )

    /**
     * It uses boxed Integer because length is the only int field that may be null, matching the
     * Integer parameter in the reflective constructor lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "length"
    )

    /**
     * The reflective constructor is looked up the first time a default is needed and is then
     * reused. Volatile makes the cached value visible across threads, and a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchContentListItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchContentListItem)"

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. A JSON null in
     * a required field throws at once, while a missing genre only throws after the whole object is
     * read.
     */
    override fun fromJson(reader: JsonReader): SearchContentListItem {
        var id: String? = null
        var parentId: String? = null
        var type: String? = null
        var name: String? = null
        var commentShort: String? = null
        var copyright: String? = null
        // Defaulted int fields start at 0 rather than null so that, when their key is absent, the
        // reflective call still has a value for a primitive int parameter. The constructor then
        // uses the declared default instead, because that field's mask bit is still set.
        var ratingType: Int? = 0
        var price: String? = null
        var genre: SearchGenre? = null
        var prIconList: List<SearchPrIconListItem>? = null
        var imageDir: String? = null
        var imageDirThumb: String? = null
        var childCount: Int? = 0
        var childHitCount: Int? = 0
        var nameTitle: String? = null
        var nameTitleShort: String? = null
        var isSupportedDevice: String? = null
        var imageUrlThumb: String? = null
        var isBookmark: String? = null
        var isPlay: String? = null
        var progress: String? = null
        var labelClass: String? = null
        var labelName: String? = null
        // length starts as null because its parameter is a boxed Integer and null is a legal
        // value.
        var length: Int? = null
        var is_free: Int? = 0
        var isMemberFree: Int? = 0
        var isPay: Int? = 0
        var newLiveFlag: String? = null
        // Each parameter with a default value clears its bit once read; genre has no default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // 0xfffffffe has only bit 0 clear, so the AND marks id as supplied. Each later
                    // branch clears the bit at its own index, for example price at index 7 with
                    // 0xffffff7f.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    parentId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parentId", "parent_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    commentShort = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commentShort", "comment_short", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    copyright = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("copyright", "copyright", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    ratingType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ratingType",
                        "rating_type", reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    price = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                // genre has no default, so this branch leaves the mask alone. Its presence is
                // checked by the null test at construction time, not by a bit.
                8 -> genre = searchGenreAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "genre",
                    "genre", reader
                )

                9 -> {
                    prIconList = listOfSearchPrIconListItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prIconList", "pr_icon_list", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    imageDir = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageDir", "image_dir", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    imageDirThumb = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageDirThumb", "image_dir_thumb", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    childCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childCount", "child_count", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    childHitCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childHitCount", "child_hit_count", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    nameTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nameTitle", "name_title", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    nameTitleShort = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nameTitleShort", "name_title_short", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    isSupportedDevice = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSupportedDevice", "is_supported_device", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    imageUrlThumb = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrlThumb", "image_url_thumb", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    isBookmark = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBookmark", "is_bookmark", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    isPlay = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPlay", "is_play", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    progress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("progress", "progress", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    // The nullable adapter lets an explicit null through and the bit is still
                    // cleared. A JSON null here therefore reaches the constructor as null instead
                    // of being replaced by the default.
                    labelClass = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    labelName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    length = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    // The local is_free feeds the isFree parameter, and toJson reads it back from
                    // the isFree property.
                    is_free = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFree", "is_free", reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    isMemberFree = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isMemberFree", "is_member_free", reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    isPay = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPay", "is_pay", reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    newLiveFlag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("newLiveFlag", "new_live_flag", reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                -1 -> {
                    // skipName followed by skipValue discards both the unknown key and its whole
                    // value, nested arrays and objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, leaving the reader positioned after this item for the
        // enclosing list.
        reader.endObject()
        // Equality holds only when bits 0 to 7 and 9 to 27 are all clear, meaning every defaulted
        // key was present. If, say, only price is absent, bit 7 stays set, mask0 is 0xf0000180,
        // and the else branch runs.
        if (mask0 == 0xf0000100.toInt()) {
            // Every parameter with a default was present, so the primary constructor can be used
            return SearchContentListItem(
                id = id as String,
                parentId = parentId as String,
                type = type as String,
                name = name as String,
                commentShort = commentShort as String,
                copyright = copyright as String,
                ratingType = ratingType as Int,
                price = price as String,
                genre = genre ?: throw Util.missingProperty("genre", "genre", reader),
                prIconList = prIconList as List<SearchPrIconListItem>,
                imageDir = imageDir as String,
                imageDirThumb = imageDirThumb as String,
                childCount = childCount as Int,
                childHitCount = childHitCount as Int,
                nameTitle = nameTitle as String,
                nameTitleShort = nameTitleShort as String,
                isSupportedDevice = isSupportedDevice as String,
                imageUrlThumb = imageUrlThumb as String,
                isBookmark = isBookmark as String,
                isPlay = isPlay as String,
                progress = progress as String,
                labelClass = labelClass,
                labelName = labelName,
                length = length,
                isFree = is_free as Int,
                isMemberFree = isMemberFree as Int,
                isPay = isPay as Int,
                newLiveFlag = newLiveFlag as String
            )
        } else {
            // Missing values fall back to the defaults through the synthetic constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchContentListItem> = this.constructorRef
                ?: SearchContentListItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    SearchGenre::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask goes in with the values so that the constructor replaces each argument
            // whose bit is still set with its declared default, and the trailing null fills the
            // marker parameter. genre is checked here as in the direct branch, so a missing genre
            // throws missingProperty on either path.
            return localConstructor.newInstance(
                id,
                parentId,
                type,
                name,
                commentShort,
                copyright,
                ratingType,
                price,
                genre ?: throw Util.missingProperty("genre", "genre", reader),
                prIconList,
                imageDir,
                imageDirThumb,
                childCount,
                childHitCount,
                nameTitle,
                nameTitleShort,
                isSupportedDevice,
                imageUrlThumb,
                isBookmark,
                isPlay,
                progress,
                labelClass,
                labelName,
                length,
                is_free,
                isMemberFree,
                isPay,
                newLiveFlag,
                mask0,
                null
            )
        }
    }

    /**
     * The property order matches options, which keeps the output keys identical to the ones
     * fromJson expects. A null item is rejected outright, so callers that need null must use a
     * nullSafe() wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: SearchContentListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("parent_id")
        stringAdapter.toJson(writer, value.parentId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("comment_short")
        stringAdapter.toJson(writer, value.commentShort)
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("rating_type")
        intAdapter.toJson(writer, value.ratingType)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("genre")
        // genre is always written, which matters because fromJson rejects an object that lacks it.
        searchGenreAdapter.toJson(writer, value.genre)
        writer.name("pr_icon_list")
        listOfSearchPrIconListItemAdapter.toJson(writer, value.prIconList)
        writer.name("image_dir")
        stringAdapter.toJson(writer, value.imageDir)
        writer.name("image_dir_thumb")
        stringAdapter.toJson(writer, value.imageDirThumb)
        writer.name("child_count")
        intAdapter.toJson(writer, value.childCount)
        writer.name("child_hit_count")
        intAdapter.toJson(writer, value.childHitCount)
        writer.name("name_title")
        stringAdapter.toJson(writer, value.nameTitle)
        writer.name("name_title_short")
        stringAdapter.toJson(writer, value.nameTitleShort)
        writer.name("is_supported_device")
        stringAdapter.toJson(writer, value.isSupportedDevice)
        writer.name("image_url_thumb")
        stringAdapter.toJson(writer, value.imageUrlThumb)
        writer.name("is_bookmark")
        stringAdapter.toJson(writer, value.isBookmark)
        writer.name("is_play")
        stringAdapter.toJson(writer, value.isPlay)
        writer.name("progress")
        stringAdapter.toJson(writer, value.progress)
        writer.name("label_class")
        // Nullable properties go through the nullable adapters, which accept null. Whether a null
        // name-value pair actually appears depends on the writer's null-serialization setting.
        nullableStringAdapter.toJson(writer, value.labelClass)
        writer.name("label_name")
        nullableStringAdapter.toJson(writer, value.labelName)
        writer.name("length")
        nullableIntAdapter.toJson(writer, value.length)
        writer.name("is_free")
        intAdapter.toJson(writer, value.isFree)
        writer.name("is_member_free")
        intAdapter.toJson(writer, value.isMemberFree)
        writer.name("is_pay")
        intAdapter.toJson(writer, value.isPay)
        writer.name("new_live_flag")
        stringAdapter.toJson(writer, value.newLiveFlag)
        // Every name is written unconditionally, so reading this output back takes the direct
        // constructor branch, unless a null label_class, label_name or length was dropped by the
        // writer. In that case its bit stays set, and the reflective path supplies that field's
        // default.
        writer.endObject()
    }
}
