/*
 * Two stateless markers with private constructors; each DEFAULT is the only instance that can
 * exist.
 */
package app.request

/** Where ChatMain gets its request queue; DEFAULT is the SDK's own (RequestManager). */
class RequestQueueProvider private constructor() {
    companion object {
        @JvmField
        val DEFAULT = RequestQueueProvider()
    }
}

/** Where ChatMain gets its REST client; DEFAULT is the SDK's own (HttpApiClient). */
class ApiClientProvider private constructor() {
    companion object {
        @JvmField
        val DEFAULT = ApiClientProvider()
    }
}
