/*
 * Reads and writes the response envelope: a required result object, parsed by the ChildPlayInfo
 * adapter that Moshi supplies, plus three optional strings (code, serverTime and status). All
 * fields are collected first, and the object is built only after the whole JSON object is
 * consumed. The strings are then copied onto it, so an absent key leaves the value the instance
 * already holds. Unknown keys are skipped, and an explicit null for any known key throws.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChildPlayInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChildPlayInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime", "status")

    private val childPlayInfoAdapter: JsonAdapter<ChildPlayInfo> = moshi.adapter(ChildPlayInfo::class.java, emptySet(), "result")

    /**
     * One string adapter serves code, serverTime and status alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ChildPlayInfoResponse {
        var childPlayInfo: ChildPlayInfo? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    childPlayInfo = childPlayInfoAdapter.fromJson(reader)
                    if (childPlayInfo == null) throw Util.unexpectedNull("result", "result", reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                }
                2 -> {
                    serverTime = stringAdapter.fromJson(reader)
                    if (serverTime == null) throw Util.unexpectedNull("serverTime", "serverTime", reader) }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                }
            }
        }
        reader.endObject()
        // result is the only constructor argument and has no default, so a missing result key
        // throws missingProperty instead of defaulting. For the same reason this adapter needs no
        // mask or reflected constructor.
        val result = if (childPlayInfo != null) {
            ChildPlayInfoResponse(childPlayInfo)
        } else {
            throw Util.missingProperty("result", "result", reader)
        }
        // These three are assigned after construction, so they are mutable on the response type.
        // The elvis operator keeps the existing value when a key was absent.
        result.code = code ?: result.code
        result.serverTime = serverTime ?: result.serverTime
        result.status = status ?: result.status
        return result

    }

    override fun toJson(writer: JsonWriter, childPlayInfoResponse: ChildPlayInfoResponse?) {
        // Writing null is refused, and all four keys are written on every call, result first.
        if (childPlayInfoResponse == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result")
        childPlayInfoAdapter.toJson(writer, childPlayInfoResponse.result)
        writer.name("code")
        stringAdapter.toJson(writer, childPlayInfoResponse.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, childPlayInfoResponse.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, childPlayInfoResponse.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChildPlayInfoResponse)"
    }
}
