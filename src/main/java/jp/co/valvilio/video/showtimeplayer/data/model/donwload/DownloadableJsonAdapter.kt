/*
 * Converts Downloadable objects to and from JSON with Moshi. fromJson walks the object key by key
 * and matches each name against options. It decodes each value with one of the delegate adapters
 * built in the constructor, and clears one mask bit for each property it sees. The mask then
 * chooses between the full primary constructor and a reflective default-argument constructor
 * cached in constructorRef. toJson writes all eighteen keys in a fixed order with the same
 * delegate adapters, so the key strings in options, the when branches and toJson must stay in
 * step.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.SingleSession

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class DownloadableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Downloadable>() {
    /**
     * Key names in the order selectName reports them: index 0 is "type" and 17 is "item_id".
     * Reordering this list without renumbering the when branches in fromJson would route values
     * into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "content_id", "genre_id", "title", "downloadables", "has_prev",
            "has_next", "copyright", "attribute", "attribute_name", "rating_type",
            "comment_short", "image_url_jacket_h_l", "image_url_main", "resume",
            "single-session", "next_content", "item_id")

    /**
     * One String adapter serves all twelve String properties, for reading and for writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Built from a parameterized List type so that Moshi decodes each element as a
     * DownloadableListModel.
     */
    private val listOfDownloadableListModelAdapter:
            JsonAdapter<List<DownloadableListModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    DownloadableListModel::class.java), emptySet(), "downloadables")

    /**
     * Shared by has_prev and has_next; it yields a boxed Boolean, which is why those locals are
     * nullable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasPrev")

    private val downloadableResumeModelAdapter: JsonAdapter<DownloadableResumeModel> =
            moshi.adapter(DownloadableResumeModel::class.java, emptySet(), "resume")

    private val singleSessionAdapter: JsonAdapter<SingleSession> = moshi.adapter(SingleSession::class.java,
            emptySet(), "singleSession")

    private val downloadableNextContentAdapter: JsonAdapter<DownloadableNextContent> =
            moshi.adapter(DownloadableNextContent::class.java, emptySet(), "nextContent")

    @Volatile
    private var constructorRef: Constructor<Downloadable>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Downloadable)"

    /**
     * An explicit JSON null for any known key makes Util.unexpectedNull throw, while a missing key
     * is no error and leaves that property to its Kotlin default.
     */
    override fun fromJson(reader: JsonReader): Downloadable {
        // Each property read from JSON clears its bit in the mask
        var mask1 = -1
        var type: String? = null
        var contentId: String? = null
        var genreId: String? = null
        var title: String? = null
        var downloadables: List<DownloadableListModel>? = null
        // Initialised to false rather than null, but when has_prev is absent its mask bit stays
        // set, so the constructor path ignores this value and Downloadable's default is used.
        var hasPrev: Boolean? = false
        var hasNext: Boolean? = false
        var copyright: String? = null
        var attribute: String? = null
        var attributeName: String? = null
        var ratingType: String? = null
        var commentShort: String? = null
        var imageUrlJacketHL: String? = null
        var imageUrlMain: String? = null
        var resume: DownloadableResumeModel? = null
        var singleSession: SingleSession? = null
        var nextContent: DownloadableNextContent? = null
        var itemId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching key in options, or -1. A key repeated
            // in the input is read again, and its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value throws here rather than falling back to a default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask1 = mask1 and 0x1.inv()
                }
                1 -> {
                    contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "content_id", reader)
                    mask1 = mask1 and 0x2.inv()
                }
                2 -> {
                    genreId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genreId", "genre_id", reader)
                    mask1 = mask1 and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask1 = mask1 and 0x8.inv()
                }
                4 -> {
                    downloadables = listOfDownloadableListModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("downloadables", "downloadables", reader)
                    mask1 = mask1 and 0x10.inv()
                }
                5 -> {
                    hasPrev = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPrev", "has_prev", reader)
                    mask1 = mask1 and 0x20.inv()
                }
                6 -> {
                    hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext", "has_next", reader)
                    mask1 = mask1 and 0x40.inv()
                }
                7 -> {
                    copyright = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copyright", "copyright", reader)
                    mask1 = mask1 and 0x80.inv()
                }
                8 -> {
                    attribute = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attribute", "attribute", reader)
                    mask1 = mask1 and 0x100.inv()
                }
                9 -> {
                    attributeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributeName", "attribute_name", reader)
                    mask1 = mask1 and 0x200.inv()
                }
                10 -> {
                    ratingType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingType", "rating_type", reader)
                    mask1 = mask1 and 0x400.inv()
                }
                11 -> {
                    commentShort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentShort", "comment_short", reader)
                    mask1 = mask1 and 0x800.inv()
                }
                12 -> {
                    imageUrlJacketHL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrlJacketHL", "image_url_jacket_h_l", reader)
                    mask1 = mask1 and 0x1000.inv()
                }
                13 -> {
                    imageUrlMain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrlMain", "image_url_main", reader)
                    mask1 = mask1 and 0x2000.inv()
                }
                14 -> {
                    resume = downloadableResumeModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resume", "resume", reader)
                    mask1 = mask1 and 0x4000.inv()
                }
                15 -> {
                    singleSession = singleSessionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("singleSession", "single-session", reader)
                    mask1 = mask1 and 0x8000.inv()
                }
                16 -> {
                    nextContent = downloadableNextContentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("nextContent", "next_content", reader)
                    mask1 = mask1 and 0x10000.inv()
                }
                17 -> {
                    itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "item_id",
                            reader)
                    mask1 = mask1 and 0x20000.inv()
                }
            }
        }
        reader.endObject()
        // All 18 properties were present in the JSON
        if (mask1 == 0x3ffff.inv()) {
            // Every local was assigned on this path, so none of the casts or !! can fail.
            return Downloadable(type as String, contentId as String, genreId as String, title as String,
                    downloadables as List<DownloadableListModel>, hasPrev!!,
                    hasNext!!, copyright as String, attribute as String, attributeName as String,
                    ratingType as String, commentShort as String,
                    imageUrlJacketHL as String, imageUrlMain as String, resume as DownloadableResumeModel,
                    singleSession as SingleSession, nextContent as DownloadableNextContent,
                    itemId as String)
        } else {
            // The parameter list mirrors the primary constructor and appends an Int mask and a
            // marker, which is the shape Kotlin gives a constructor with default arguments. Any
            // change to Downloadable's constructor must be repeated here, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<Downloadable> = this.constructorRef ?:
                Downloadable::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java, Boolean::class.java,
                    Boolean::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    DownloadableResumeModel::class.java, SingleSession::class.java,
                    DownloadableNextContent::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // mask1 tells the constructor which arguments to replace with defaults: each bit still
            // set marks an absent key, so the null or false passed in that slot is ignored. The
            // trailing null fills the marker slot.
            return localConstructor.newInstance(type, contentId, genreId, title, downloadables, hasPrev,
                    hasNext, copyright, attribute, attributeName, ratingType, commentShort,
                    imageUrlJacketHL, imageUrlMain, resume, singleSession, nextContent, itemId, mask1,
                    null)
        }
    }

    /**
     * Writes every property under the same key spellings that fromJson accepts, so this adapter
     * can read its own output back.
     */
    override fun toJson(writer: JsonWriter, downloadable: Downloadable?) {
        if (downloadable == null) {
            // A null Downloadable can only be written through a nullSafe wrapper of this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, downloadable.type)
        writer.name("content_id")
        stringAdapter.toJson(writer, downloadable.contentId)
        writer.name("genre_id")
        stringAdapter.toJson(writer, downloadable.genreId)
        writer.name("title")
        stringAdapter.toJson(writer, downloadable.title)
        writer.name("downloadables")
        listOfDownloadableListModelAdapter.toJson(writer, downloadable.downloadables)
        writer.name("has_prev")
        booleanAdapter.toJson(writer, downloadable.hasPrev)
        writer.name("has_next")
        booleanAdapter.toJson(writer, downloadable.hasNext)
        writer.name("copyright")
        stringAdapter.toJson(writer, downloadable.copyright)
        writer.name("attribute")
        stringAdapter.toJson(writer, downloadable.attribute)
        writer.name("attribute_name")
        stringAdapter.toJson(writer, downloadable.attributeName)
        writer.name("rating_type")
        stringAdapter.toJson(writer, downloadable.ratingType)
        writer.name("comment_short")
        stringAdapter.toJson(writer, downloadable.commentShort)
        writer.name("image_url_jacket_h_l")
        stringAdapter.toJson(writer, downloadable.imageUrlJacketHL)
        writer.name("image_url_main")
        stringAdapter.toJson(writer, downloadable.imageUrlMain)
        writer.name("resume")
        downloadableResumeModelAdapter.toJson(writer, downloadable.resume)
        // This key uses a hyphen, unlike the other keys, and must match index 15 of options.
        writer.name("single-session")
        singleSessionAdapter.toJson(writer, downloadable.singleSession)
        writer.name("next_content")
        downloadableNextContentAdapter.toJson(writer, downloadable.nextContent)
        writer.name("item_id")
        stringAdapter.toJson(writer, downloadable.itemId)
        writer.endObject()
    }
}
