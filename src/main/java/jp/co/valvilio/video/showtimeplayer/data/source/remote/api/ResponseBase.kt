package jp.co.valvilio.video.showtimeplayer.data.source.remote.api

import com.squareup.moshi.Json
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.IResponse
import jp.co.valvilio.video.showtimeplayer.util.DateUtils
import org.json.JSONObject

/**
 * Base for API responses: status and code default to empty strings, so a payload without them
 * still builds; subclasses override result with a concrete type.
 */
abstract class ResponseBase(
    @Json(name = RESPONSE_STATUS)
    var status: String = "",
    @Json(name = RESPONSE_CODE)
    var code: String = "",
    @Json(name = RESPONSE_RESULT)
    open val result: ResultBase? = null
) : IResponse {

    companion object {
        const val RESPONSE_STATUS = "status"
        const val RESPONSE_CODE = "code"
        const val RESPONSE_RESULT = "result"
        const val RESPONSE_DESCRIPTION = "description"
    }

    var serverTime: String = ""
        set(value) {
            // Stored value is the local-time form of the incoming UTC string, so reading it back
            // never returns what was assigned.
            field = DateUtils.convertUtcToLocal(value)
        }

    /**
     * This function is using for get Json data involve error objects
     *
     * @return JSONObject: return json object already mapped by Json Tree Model
     */
    @Suppress("UNCHECKED_CAST")
    fun getErrorJsonDataFromObjectResult(errorResult: Map<*, *>?): JSONObject {
        // Top-level status and code come from this response, not from errorResult.
        val json = JSONObject()
        json.put(RESPONSE_STATUS, this.status)
        json.put(RESPONSE_CODE, this.code)

        val content = JSONObject().apply {
            // With a null map, result is written as an empty object rather than omitted.
            errorResult?.run {
                // A missing or non-string entry becomes an empty string.
                put(RESPONSE_CODE, errorResult[RESPONSE_CODE] as? String ?: "")
                put(RESPONSE_DESCRIPTION, errorResult[RESPONSE_DESCRIPTION] as? String ?: "")
            }
        }

        json.putOpt(RESPONSE_RESULT, content)
        return json

    }

    /**
     * This function is using for get Json data involve error array objects
     *
     * @return JSONObject: return json object already mapped by Json Tree Model
     */
    @Suppress("UNCHECKED_CAST")
    fun getErrorListJsonDataFromObjectResult(errorResult: Map<*, *>?): JSONObject {
        val json = JSONObject()
        json.put(RESPONSE_STATUS, this.status)
        json.put(RESPONSE_CODE, this.code)

        val content = JSONObject().apply {
            errorResult?.run {
                put(RESPONSE_CODE, errorResult[RESPONSE_CODE] as? String ?: "")
                // Description is kept as a list here; a missing or non-list value becomes an empty
                // list.
                put(RESPONSE_DESCRIPTION, errorResult[RESPONSE_DESCRIPTION] as? List<String> ?: emptyList<String>())
            }
        }

        json.putOpt(RESPONSE_RESULT, content)
        return json

    }

}
