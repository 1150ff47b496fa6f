/*
 * Reads and writes GetChannelUnitResponse JSON with Moshi by hand. fromJson streams the object's
 * keys into local variables, requires a non-null result, then builds the response and copies code,
 * serverTime and status onto it through the ResponseBase setters. toJson writes the same four keys
 * back in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitResult

@Suppress("unused", "RemoveExplicitTypeArguments")
class GetChannelUnitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetChannelUnitResponse>() {
    /**
     * The key order sets the indices that the when in fromJson matches: result is 0, code 1,
     * serverTime 2 and status 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result",
        "code",
        "serverTime",
        "status"
    )
    private val channelUnitResultAdapter: JsonAdapter<ChannelUnitResult> = moshi.
    adapter<ChannelUnitResult>(ChannelUnitResult::class.java, emptySet(), "result")
    /**
     * One String adapter serves code, serverTime and status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "code")

    override fun fromJson(reader: JsonReader): GetChannelUnitResponse {
        // These locals stay null until their key is read, so a missing key can be told apart from
        // a present value.
        var result: ChannelUnitResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key throws rather than falling back to a
                // default.
                0 -> result = channelUnitResultAdapter.fromJson(reader) ?:
                throw unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw
                unexpectedNull("code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?: throw
                unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw
                unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the value as well as the name, so a nested object or array under an
                    // unknown key is passed over whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only result is required, and a missing code, serverTime or status leaves the
        // ResponseBase default in place.
        if (result == null) throw missingProperty("result", "result", reader)

        val resultInstance = GetChannelUnitResponse(result).apply {
            this.code = code ?: this.code
            // This assignment runs the ResponseBase setter, so a parsed UTC time is stored after
            // DateUtils.convertUtcToLocal converts it.
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
        return resultInstance
    }

    override fun toJson(writer: JsonWriter, value: GetChannelUnitResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        channelUnitResultAdapter.toJson(writer, value.getChannelUnitResult())
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        // serverTime is written as stored, which is the value after the setter's local-time
        // conversion.
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("GetChannelUnitResponse").append(')')
    }
}
