/*
 * Converts PlayHistoryContentList to and from a JSON object holding one nested content object. The
 * nested value is read and written by the adapter Moshi supplies for PlayHistoryContent, and other
 * keys are skipped.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import com.squareup.moshi.internal.Util

class PlayHistoryContentListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayHistoryContentList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val playHistoryContentAdapter: JsonAdapter<PlayHistoryContent> = moshi.adapter(PlayHistoryContent::class.java, emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(PlayHistoryContentList)"

    override fun fromJson(reader: JsonReader): PlayHistoryContentList {
        var content: PlayHistoryContent? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for content throws at this point.
                0 -> content = playHistoryContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content", "content", reader
                )
            }
        }
        reader.endObject()

        // Because content has no default, an object without the key throws instead of building an
        // empty entry.
        return PlayHistoryContentList(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlayHistoryContentList?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("content")
        playHistoryContentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
