/*
 * Converts GetUerInfoResponse to and from JSON using the keys result, code, serverTime and status.
 * fromJson collects the values in any order into local nullables. It then builds the response from
 * result and copies the other three onto it. toJson writes all four keys in that fixed order. The
 * key options and the UserInfoResult and String adapters are built once from the Moshi instance
 * and reused by every call.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.valvilio.video.showtimeplayer.data.model.userinfo.UserInfoResult
import com.squareup.moshi.internal.Util

class GetUerInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUerInfoResponse>() {
    /**
     * Positions 0 to 3 in this list are the indexes matched by the when in fromJson, so the two
     * must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
            "status")

    private val userInfoResultAdapter: JsonAdapter<UserInfoResult> =
            moshi.adapter<UserInfoResult>(UserInfoResult::class.java,
            emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): GetUerInfoResponse {
        reader.beginObject()
        var userInfoResult: UserInfoResult? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader lands on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userInfoResult = userInfoResultAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here; a key that is absent entirely is
                    // handled after the loop instead.
                    if (userInfoResult == null) {
                        throw Util.unexpectedNull("result", "result",
                                reader)
                    }
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                2 -> {
                    serverTime = stringAdapter.fromJson(reader)
                    if (serverTime == null) {
                        throw Util.unexpectedNull("serverTime", "serverTime",
                                reader)
                    }
                }
                3 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Only result is required; for code, serverTime and status, a missing key leaves the value
        // the base response already holds.
        val result = userInfoResult ?: throw Util.missingProperty("result", "result", reader)
        return GetUerInfoResponse(result).also {
            it.code = code ?: it.code
            it.serverTime = serverTime ?: it.serverTime
            it.status = status ?: it.status
        }
    }

    override fun toJson(writer: JsonWriter, value: GetUerInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        userInfoResultAdapter.toJson(writer, value.userInfoResult)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Builds the text GeneratedJsonAdapter(GetUerInfoResponse); 45 is only the starting capacity.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("GetUerInfoResponse")
        append(')') } }
