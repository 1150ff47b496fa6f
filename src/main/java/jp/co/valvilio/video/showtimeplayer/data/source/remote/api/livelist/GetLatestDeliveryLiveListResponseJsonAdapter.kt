/*
 * Reads and writes GetLatestDeliveryLiveListResponse JSON with Moshi. fromJson matches each key
 * against a fixed options table and decodes the nested result through a child adapter, decoding
 * the strings through a shared String adapter. It keeps the values in locals until the object
 * ends, then constructs the response. The only constructor argument is result, so code, serverTime
 * and status are set afterwards, and only when they were present. toJson mirrors this by writing
 * result first, then the three strings.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.LatestDeliveryLiveListResult
import com.squareup.moshi.internal.Util

class GetLatestDeliveryLiveListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetLatestDeliveryLiveListResponse>() {
    /**
     * selectName returns the position of the key in this list: result is 0 and status is 3. The
     * when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
            "status")

    private val latestDeliveryLiveListResultAdapter: JsonAdapter<LatestDeliveryLiveListResult> =
            moshi.adapter(LatestDeliveryLiveListResult::class.java, emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    public override fun fromJson(reader: JsonReader): GetLatestDeliveryLiveListResponse {
        var result: LatestDeliveryLiveListResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any listed key throws through unexpectedNull instead of leaving
                // the local null. A repeated key overwrites the earlier value.
                0 -> result = latestDeliveryLiveListResultAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)
                1 -> code = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops an unrecognised key together with its
                    // whole value, even a nested one, so extra server fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If result never appeared, missingProperty throws and no object is built. Each string
        // falls back to the value the constructor gave it.
        return GetLatestDeliveryLiveListResponse(
                latestDeliveryLiveListResult = result ?: throw Util.missingProperty("result",
                        "result", reader)
        ).apply {
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    /**
     * Passing null throws at once. The keys are written in the same order as the options list.
     */
    public override fun toJson(writer: JsonWriter, value_: GetLatestDeliveryLiveListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        latestDeliveryLiveListResultAdapter.toJson(writer, value_.latestDeliveryLiveListResult)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value_.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity 55 comes from 21 prefix characters, 33 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("GetLatestDeliveryLiveListResponse").append(')')
    }
}
