/*
 * A function object that ignores its JSON argument and instead decodes the response's cookie::ra
 * artifact, returning its value. If that entry is missing, the cast throws.
 */
package one.auth

import auth.keyvault.JsonUtils
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import r10.one.auth.internal.CookieResponseModel

internal class CookieExtractor(private val response: ArtifactResponse) :
    (JsonObject) -> String {

    override fun invoke(p1: JsonObject): String {
        return JsonUtils.decodeFromElement(
            CookieResponseModel.serializer(),
            response.artifacts["cookie::ra"] as JsonElement,
        ).value
    }
}
