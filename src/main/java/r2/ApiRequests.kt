/*
 * Describes API calls by HTTP method; each interface adds what that method needs on top of
 * ApiRequest. GET and DELETE supply empty defaults, so an implementer overrides only the
 * parameters it uses.
 */
package r2

import api.ApiRequest
import okhttp3.RequestBody

/** A GET call; its parameters go into the query string. */
interface GetRequest : ApiRequest {
    /**
     * listParams holds the parameters that carry several values, with each key mapped to a
     * collection of values.
     */
    val params: Map<String, String>? get() = null
    val listParams: Map<String, Collection<String>> get() = emptyMap()
}

/** A POST call with a body. */
interface PostRequest : ApiRequest {
    val requestBody: RequestBody
}

/** A POST call that can be cancelled by its request id while it runs. */
interface IdentifiedPostRequest : PostRequest {
    val requestId: String
}

/**
 * A PUT call; unlike DeleteRequest, its body is required.
 */
interface PutRequest : ApiRequest {
    val requestBody: RequestBody
}

/** A DELETE call; it may carry a body and query parameters. */
interface DeleteRequest : ApiRequest {
    val requestBody: RequestBody? get() = null
    val params: Map<String, String>? get() = null
    val listParams: Map<String, Collection<String>> get() = emptyMap()
}
