/*
 * Mutable holder for a request's URL, method (HEAD unless changed), headers, optional body and
 * string parameters.
 */
package app.request

open class RequestSpec {
    var url: String? = null
    @JvmField
    var method: String = "HEAD"
    @JvmField
    var parts: MutableList<RequestHeader> = mutableListOf()
    @JvmField
    var body: RequestBody? = null
    @JvmField
    var params: MutableMap<String, String> = mutableMapOf()
    constructor()

    constructor(url: String?) {
        this.url = url
    }
}
