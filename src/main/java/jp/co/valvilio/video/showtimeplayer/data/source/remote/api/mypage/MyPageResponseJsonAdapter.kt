/*
 * Converts a MyPageResponse to and from JSON with Moshi. fromJson walks the object once, matching
 * keys against options and delegating values to the MyPageResult adapter or the shared String
 * adapter. Unknown keys are skipped. The constructor needs result, and the inherited code,
 * serverTime and status are overwritten only when the JSON carries them. toJson emits the four
 * fields in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.mypage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.valvilio.video.showtimeplayer.data.model.mypage.MyPageResult

public class MyPageResponseJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<MyPageResponse>() {
	/**
	 * The positions here map to the selectName branches: 0 is result, 1 is code, 2 is serverTime
	 * and 3 is status.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("result", "code", "serverTime",
			"status")

	private val myPageResultAdapter: JsonAdapter<MyPageResult> =
			moshi.adapter(MyPageResult::class.java, emptySet(), "result")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

	public override fun toString(): String = "GeneratedJsonAdapter(${"MyPageResponse"})"

	public override fun fromJson(reader: JsonReader): MyPageResponse {
		var myPageResultMutableRef: MyPageResult? = null
		var codeMutableRef: String? = null
		var serverTimeMutableRef: String? = null
		var statusMutableRef: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A key outside options gives -1, and its name and value are both skipped so parsing
			// resumes at the next key.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					myPageResultMutableRef = myPageResultAdapter.fromJson(reader)
					// Rejects an explicit JSON null for result; an absent result key is reported
					// separately when the object is built.
					if (myPageResultMutableRef == null) {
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
		// Throws a missing-property error if no result key appeared anywhere in the object.
		return MyPageResponse(
				result = myPageResultMutableRef ?: throw
						Util.missingProperty("result", "result", reader)
				) .apply {
					// Fields absent from the JSON keep their default values
					this.code = codeMutableRef ?: this.code
					this.serverTime = serverTimeMutableRef ?: this.serverTime
					this.status = statusMutableRef ?: this.status
				}
	}

	public override fun toJson(writer: JsonWriter, value: MyPageResponse?): Unit {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("result")
		// Serialization reads result through getMyPageResult, so that accessor must keep returning
		// the result property.
		myPageResultAdapter.toJson(writer, value.getMyPageResult())
		writer.name("code")
		stringAdapter.toJson(writer, value.code)
		writer.name("serverTime")
		stringAdapter.toJson(writer, value.serverTime)
		writer.name("status")
		stringAdapter.toJson(writer, value.status)
		writer.endObject()
	}
}
