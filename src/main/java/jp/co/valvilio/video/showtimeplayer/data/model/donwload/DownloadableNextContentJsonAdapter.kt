/*
 * Converts between Moshi JSON objects keyed title, content_id, detail_url and image_url and
 * DownloadableNextContent. fromJson reads the keys in any order into locals and records in a bit
 * mask which keys arrived. If all four arrived, it calls the plain constructor; otherwise it calls
 * a reflected Kotlin default-argument constructor that fills the rest from defaults. toJson writes
 * the same four keys back in a fixed order through one shared String adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class DownloadableNextContentJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadableNextContent>() {

    /**
     * selectName returns an index into this key order, so cases 0 to 3 in fromJson must stay
     * aligned with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "content_id", "detail_url", "image_url")

    /**
     * One non-null String adapter serves all four fields, so a JSON null for any of them makes
     * fromJson throw rather than store null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Cached the first time the default-argument path runs; concurrent first calls may each look
     * it up, and whichever is stored last is reused.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadableNextContent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DownloadableNextContent)"

    override fun fromJson(reader: JsonReader): DownloadableNextContent {
        var title: String? = null
        var contentId: String? = null
        var detailUrl: String? = null
        var imageUrl: String? = null

        // Each cleared bit marks a parameter that was read; set bits fall back to defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "title",
                        "title", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    contentId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "contentId",
                        "content_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    detailUrl = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "detailUrl",
                        "detail_url", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "imageUrl",
                        "image_url", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // are skipped to put the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four bits cleared means every field was read non-null, so the casts hold. Example:
        // reading only title and content_id gives -1 & ~1 & ~2 = 0xfffffffc, which takes the else
        // branch so detail_url and image_url use their defaults.
        if (mask0 == 0xfffffff0.toInt()) {

            @Suppress("UNCHECKED_CAST")
            return DownloadableNextContent(
                title as String,
                contentId as String,
                detailUrl as String,
                imageUrl as String
            )
        } else {
            val localConstructor: Constructor<DownloadableNextContent> =
                this.constructorRef ?: DownloadableNextContent::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Unread fields are passed as null; the mask's set bits tell the synthetic constructor
            // to replace them with the declared defaults, and the trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                title,
                contentId,
                detailUrl,
                imageUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DownloadableNextContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("content_id")
        stringAdapter.toJson(writer, value.contentId)

        writer.name("detail_url")
        stringAdapter.toJson(writer, value.detailUrl)

        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.endObject()
    }
}
