package app.request

open class RequestSpec {
    var url: String? = null
    /**
     * HEAD is used until a caller sets another method.
     */
    var method: String = "HEAD"
    var parts: MutableList<RequestHeader> = mutableListOf()
    var body: RequestBody? = null
    var params: MutableMap<String, String> = mutableMapOf()
    constructor()

    constructor(url: String?) {
        this.url = url
    }
}
