/*
 * Converts PlayHistoryContent to and from a JSON object of eight string fields with Moshi.
 * fromJson matches each key against options, stores the value and clears that field's bit in a
 * mask. Unknown keys are skipped, and a repeated key overwrites the earlier value. If every bit
 * was cleared the primary constructor runs; otherwise a cached reflective constructor gets the
 * mask, so missing fields take their defaults. toJson writes all eight keys in this same order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class PlayHistoryContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayHistoryContent>() {
    /**
     * Position in this list is the selectName index, the bit number cleared in the mask and the
     * constructor parameter slot; reordering one without the others pairs values with the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "image_url_thumb",
        "link_url",
        "name_title",
        "rating_type",
        "type",
        "progress",
        "new_live_flag"
    )

    /**
     * The seven non-null fields share one String adapter; the nullable adapter serves only
     * new_live_flag.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "newLiveFlag")

    /**
     * Constructor that applies defaults, looked up on the first partial object and reused
     * afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<PlayHistoryContent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlayHistoryContent)"

    override fun fromJson(reader: JsonReader): PlayHistoryContent {
        var id: String? = null
        var imageUrlThumb: String? = null
        var linkUrl: String? = null
        var nameTitle: String? = null
        var ratingType: String? = null
        var type: String? = null
        var progress: String? = null
        var newLiveFlag: String? = null
        // Starts with all bits set; branch n clears bit n, for example -2 clears bit 0 and -129
        // clears bit 7.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null in any of the seven non-null fields throws instead of falling
                    // back to a default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and -2
                }

                1 -> {
                    imageUrlThumb = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageUrlThumb", "image_url_thumb", reader)
                    mask = mask and -3
                }

                2 -> {
                    linkUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "linkUrl", "link_url", reader
                    )
                    mask = mask and -5
                }

                3 -> {
                    nameTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nameTitle", "name_title", reader
                    )
                    mask = mask and -9
                }

                4 -> {
                    ratingType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ratingType", "rating_type", reader
                    )
                    mask = mask and -17
                }

                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and -33
                }

                6 -> {
                    progress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "progress", "progress", reader
                    )
                    mask = mask and -65
                }

                7 -> {
                    // Null is accepted here and still clears bit 7, so an explicit null yields
                    // null, while an absent key yields the constructor default.
                    newLiveFlag = nullableStringAdapter.fromJson(reader)
                    mask = mask and -129
                }
            }
        }
        reader.endObject()

        // -256 has only the low eight bits clear, meaning every key appeared; if only progress is
        // missing, bit 6 (64) stays set, giving -192, which takes the defaults path.
        return if (mask == -256) {
            // These casts hold because a cleared bit means its branch assigned a non-null value.
            PlayHistoryContent(
                id = id as String,
                imageUrlThumb = imageUrlThumb as String,
                linkUrl = linkUrl as String,
                nameTitle = nameTitle as String,
                ratingType = ratingType as String,
                type = type as String,
                progress = progress as String,
                newLiveFlag = newLiveFlag,
            )
        } else {
            // Fields left out of the JSON fall back to the constructor's defaults via the mask
            val localConstructor: Constructor<PlayHistoryContent> = constructorRef
                ?: PlayHistoryContent::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter.
            localConstructor.newInstance(
                id,
                imageUrlThumb,
                linkUrl,
                nameTitle,
                ratingType,
                type,
                progress,
                newLiveFlag,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlayHistoryContent?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("image_url_thumb")
        stringAdapter.toJson(writer, value_.imageUrlThumb)
        writer.name("link_url")
        stringAdapter.toJson(writer, value_.linkUrl)
        writer.name("name_title")
        stringAdapter.toJson(writer, value_.nameTitle)
        writer.name("rating_type")
        stringAdapter.toJson(writer, value_.ratingType)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("progress")
        stringAdapter.toJson(writer, value_.progress)
        writer.name("new_live_flag")
        nullableStringAdapter.toJson(writer, value_.newLiveFlag)
        writer.endObject()
    }
}
