/*
 * Converts a GetPLTodayLiveListResponse to and from JSON with Moshi. fromJson reads the object in
 * one pass, matching each key against the names in options and handing the value to either the
 * nested result adapter or the shared String adapter. Unknown keys are skipped. result is required
 * and goes through the constructor, while code, serverTime and status are set afterwards only when
 * they are present. toJson writes all four fields in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.PLTodayLiveListResult

public class GetPLTodayLiveListResponseJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<GetPLTodayLiveListResponse>() {
	/**
	 * The index order here decides the selectName branches below: 0 is result, 1 is code, 2 is
	 * serverTime and 3 is status.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
			"status")

	private val pLTodayLiveListResultAdapter: JsonAdapter<PLTodayLiveListResult> =
			moshi.adapter(PLTodayLiveListResult::class.java, emptySet(), "result")

	/**
	 * This one String adapter is used for code, serverTime and status alike.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

	public override fun toString(): String = "GeneratedJsonAdapter(${"GetPLTodayLiveListResponse"})"

	public override fun fromJson(reader: JsonReader): GetPLTodayLiveListResponse {
		var pLTodayLiveListResultMutableRef: PLTodayLiveListResult? = null
		var codeMutableRef: String? = null
		var serverTimeMutableRef: String? = null
		var statusMutableRef: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for a key not in options, such as an extra "message" key. Both
			// its name and its value are skipped so the reader stays lined up on the next pair.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					pLTodayLiveListResultMutableRef = pLTodayLiveListResultAdapter.fromJson(reader)
					// An explicit JSON null for result fails here, which is a different case from
					// the key being absent; that case is caught at construction.
					if (pLTodayLiveListResultMutableRef == null) {
						throw Util.unexpectedNull("result", "result", reader)
					}
				}
				1 -> codeMutableRef = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("code", "code", reader)
				2 -> serverTimeMutableRef = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("serverTime",
						"serverTime", reader)
				3 -> statusMutableRef = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("status", "status", reader)
				else -> {
				}
			}
		}
		reader.endObject()
		// A missing result key throws a missing-property error only after the whole object has
		// been read.
		return GetPLTodayLiveListResponse(
				pLTodayLiveListResult = pLTodayLiveListResultMutableRef ?: throw
						Util.missingProperty("result", "result", reader)
				) .apply {
					// Fields absent from the JSON keep their default values
					this.code = codeMutableRef ?: this.code
					this.serverTime = serverTimeMutableRef ?: this.serverTime
					this.status = statusMutableRef ?: this.status
				}
	}

	public override fun toJson(writer: JsonWriter, value: GetPLTodayLiveListResponse?): Unit {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("result")
		pLTodayLiveListResultAdapter.toJson(writer, value.pLTodayLiveListResult)
		writer.name("code")
		stringAdapter.toJson(writer, value.code)
		writer.name("serverTime")
		stringAdapter.toJson(writer, value.serverTime)
		writer.name("status")
		stringAdapter.toJson(writer, value.status)
		writer.endObject()
	}
}
