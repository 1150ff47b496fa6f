/*
 * Hand-written Moshi adapter that reads and writes GetDataResponse. Moshi supplies exactly one
 * type argument, and the payload is delegated to an adapter resolved for that type. One String
 * adapter handles code, serverTime and status. fromJson accepts the fields in any order, skips
 * unknown names and requires "data".
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import com.squareup.moshi.internal.Util

class GetDataResponseJsonAdapter<T : Any>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<GetDataResponse<T>>() {

    init {
        // GetDataResponse has one type parameter, so any other count throws
        // IllegalArgumentException at construction.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                "but received ${types.size}"
        }
    }

    /**
     * Indexes 0 to 3 here must match the when branches in fromJson, so reordering these names
     * means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "code",
        "serverTime",
        "status"
    )

    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString() = "GeneratedJsonAdapter(GetDataResponse)"

    override fun fromJson(reader: JsonReader): GetDataResponse<T> {
        var data_: T? = null
        var code: String? = null
        var serverTime: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any known field throws at once instead of being
                // stored.
                0 -> data_ = tNullableAnyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> serverTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
                3 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would be handed a
                    // value where it expects a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "data" never appeared, missingProperty throws.
        return GetDataResponse<T>(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        ).apply {
            // Absent fields keep ResponseBase's initial values; for example, if there is no
            // "status" key, status stays at its default.
            this.code = code ?: this.code
            this.serverTime = serverTime ?: this.serverTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetDataResponse<T>?) {
        // Null is rejected here; callers must wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("serverTime")
        stringAdapter.toJson(writer, value_.serverTime)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
