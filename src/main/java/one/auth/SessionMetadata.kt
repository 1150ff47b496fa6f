package one.auth

import kotlinx.serialization.Serializable
import r10.one.auth.idtoken.IDToken
import r10.one.auth.idtoken.IdTokenClaim
import tokenutil.signClaims
import java.security.Key

/**
 * Represents the metadata associated with a session.
 * This includes information about the client, scope, ID token identifiers, and the last refresh time.
 * It also provides functions to match requests against the session and to build its storage keys.
 */
@Serializable
class SessionMetadata(
    var clientId: String,
    var scope: Set<String>,
    var idTokenIdentifier: String?,
    var foreignTokenIdentifier: String?,
    var lastRefreshedTime: Long,
) {
    /**
     * True only if the stored scope covers the requested scope (null counts as empty), the client
     * ids are equal, and no user info is required.
     */
    fun matchesRequest(requestedClientId: String, request: SessionRequest, metadataKey: Key): Boolean {
        val idToken: IDToken? = request.idToken
        val federatedToken: IDToken? = request.federatedToken
        // Either no token is given, or at least one given token matches its stored identifier
        return scope.containsAll(request.scope ?: emptySet()) &&
                clientId == requestedClientId &&
                ((idToken == null && federatedToken == null) ||
                        idToken?.let { it.signClaims(baseClaims, metadataKey) == idTokenIdentifier } == true ||
                        federatedToken?.let { it.signClaims(allClaims, metadataKey) == foreignTokenIdentifier } == true) &&
                (request.requiredUserInfo.isNullOrEmpty())
    }
    /**
     * The key is derived by swapping "metadata"; replace changes every occurrence, including any
     * inside the client id or scope.
     */
    fun keyForIdToken() = buildMetadataKey().replace("metadata", "id_token")
    fun keyForEphemeralKey() = buildMetadataKey().replace("metadata", "ephemeral_key_kid")
    fun keyForRefreshToken() = buildMetadataKey().replace("metadata", "refresh_token")

    companion object {
        internal val baseClaims = setOf(IdTokenClaim.ISSUER, IdTokenClaim.SUBJECT, IdTokenClaim.AUDIENCE)
        internal val allClaims = baseClaims + setOf(
            IdTokenClaim.DISPLAY_NAME,
            IdTokenClaim.GIVEN_NAMES,
            IdTokenClaim.FAMILY_NAMES,
            IdTokenClaim.MIDDLE_NAMES,
            IdTokenClaim.EMAIL,
            IdTokenClaim.EMAIL_VERIFIED,
            IdTokenClaim.BIRTH_DATE,
            IdTokenClaim.PHONE_NUMBER,
            IdTokenClaim.PHONE_NUMBER_VERIFIED
        )
    }

    /**
     * Example: client "c", both identifiers null, scope {a,b} gives
     * "c*IDTokennull*FederatedTokennull*metadata*a,b", in set iteration order.
     */
    fun buildMetadataKey(): String = "$clientId*IDToken$idTokenIdentifier*FederatedToken${foreignTokenIdentifier}*metadata${scope.joinToString(",", prefix="*")}"
}
