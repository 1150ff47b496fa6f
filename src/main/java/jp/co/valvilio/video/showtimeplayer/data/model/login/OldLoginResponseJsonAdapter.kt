/*
 * Converts OldLoginResponse to and from JSON and hands the nested result object to the OldLogin
 * adapter obtained from Moshi. fromJson collects result and three string fields from keys in any
 * order and requires result. It builds the response from result, then sets code, serverTime and
 * status on the inherited properties. toJson writes the four keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OldLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OldLoginResponse>() {
    /**
     * Positions 0 to 3 in this list are the branch numbers used in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
            "status")
    private val oldLoginAdapter: JsonAdapter<OldLogin> = moshi.adapter(OldLogin::class.java,
            emptySet(), "result")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OldLoginResponse)"
    }

    override fun fromJson(reader: JsonReader): OldLoginResponse {
        reader.beginObject()
        // Stays null until a result key is read, so null after the loop means the key never
        // appeared.
        var missingResult: OldLogin? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for result fails at once instead of being treated as missing.
                0 -> {
                    missingResult = this.oldLoginAdapter.fromJson(reader) ?:
                            throw unexpectedNull("result", "result", reader)
                }
                1 -> {
                    code = this.stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw unexpectedNull("code", "code", reader)
                    }
                }
                // serverTime and status use the same non-null string adapter as code, so an
                // explicit null for any of them throws, but leaving the key out does not.
                2 -> {
                    serverTime = this.stringAdapter.fromJson(reader)
                    if (serverTime == null) {
                        throw unexpectedNull("serverTime", "serverTime", reader)
                    }
                }
                3 -> {
                    status = this.stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw unexpectedNull("status", "status", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"code":"0"} with no result key ends here with a JsonDataException that
        // names result.
        val result = missingResult ?: throw missingProperty("result", "result", reader)
        val resultObject = OldLoginResponse(result)
        // Missing keys keep whatever ResponseBase already set, so {"result":{...},"status":"ok"}
        // changes only status.
        resultObject.code = code ?: resultObject.code
        resultObject.serverTime = serverTime ?: resultObject.serverTime
        resultObject.status = status ?: resultObject.status

        return resultObject
    }

    /**
     * The nested result is written by the same OldLogin adapter that reads it, so both directions
     * use the same key names.
     */
    override fun toJson(writer: JsonWriter, value: OldLoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        this.oldLoginAdapter.toJson(writer, value.result)
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        this.stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
