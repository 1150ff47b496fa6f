/*
 * Turns a scope set into an id_token object with each scope as a key set to JSON null; for example
 * {"email"} gives {"id_token":{"email":null}}, while null or empty gives null.
 */
package params

import org.json.JSONObject

/** Encodes the requested scopes as the OpenID "claims" request parameter of the ID token. */
object ClaimsEncoder {
    fun encodeClaims(scope: Set<String>?): JSONObject? {
        if (scope.isNullOrEmpty()) return null
        val idToken = JSONObject()
        scope.forEach { idToken.put(it, JSONObject.NULL) }
        return JSONObject().put("id_token", idToken)
    }
}
