/*
 * Maps an artifact response to a Token by decoding its refresh token artifact; catchingNotFound
 * turns a missing artifact into null.
 */
package auth.keyvault

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import one.auth.ArtifactResponse
import one.auth.Token
import r10.one.auth.internal.TokenResponseModel

/** Reads the rotated refresh token ("token::refresh") out of an artifact response. */
class TokenMapper(private val response: ArtifactResponse) : (JsonObject) -> Token {
    /**
     * A missing "token::refresh" entry makes the cast of null throw NullPointerException, which
     * catchingNotFound catches.
     */
    override fun invoke(p1: JsonObject): Token =
        JsonUtils.decodeFromElement(TokenResponseModel.serializer(), response.artifacts["token::refresh"] as JsonElement)
            .let { Token(it.value, it.validUntil.time) }
}

/** The mapped value, or null when the artifact it reads is absent. */
fun <T> JsonObject.catchingNotFound(mapper: (JsonObject) -> T): T? =
    try {
        // Only NullPointerException and NoSuchElementException become null; other failures, such
        // as a failed decode, still propagate.
        mapper(this)
    } catch (e: NullPointerException) {
        null
    } catch (e: NoSuchElementException) {
        null
    }
