/*
 * Converts ResumeResponse to and from JSON objects with the keys result, code, serverTime and
 * status. Reading matches each key against a prebuilt option list and fills one nullable local per
 * key. It then builds the response from result alone and copies the three strings onto it
 * afterwards. Writing emits all four keys in a fixed order through the same two delegate adapters.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] to serialize [ResumeResponse].
 */
class ResumeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResumeResponse>() {

    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("result", "code", "serverTime", "status")
    private val playingResumeModelAdapter: JsonAdapter<PlayingResumeModel> =
        moshi.adapter<PlayingResumeModel>(PlayingResumeModel::class.java, emptySet(), "result")
    /**
     * Serves all three string keys, although it is requested under the field name code.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ResumeResponse {
        var result: PlayingResumeModel? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null fails here rather than being treated as
                    // missing.
                    result = playingResumeModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                }

                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)

                2 -> serverTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)

                3 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)

                -1 -> {
                    // Unknown keys are dropped along with their values, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ResumeResponse(
            result ?: throw Util.missingProperty("result", "result", reader),
        ).apply {
            // When a key was absent, the value the new object already holds is kept rather than
            // overwritten with null.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value: ResumeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        playingResumeModelAdapter.toJson(writer, value.result)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResumeResponse)"
}
