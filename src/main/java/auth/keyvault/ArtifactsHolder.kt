/*
 * Holds one prebuilt artifact request for the refresh token, built once when the object is first
 * used.
 */
package auth.keyvault

import one.auth.ArtifactBuilder
import one.auth.ArtifactSpecification
import r10.one.auth.internal.RefreshTokenConfiguration

/** The one request allowed to ask for "token::refresh": the rotation of the session token. */
object ArtifactsHolder {
    /**
     * The artifact name here is the key TokenMapper reads from the response, so the two must stay
     * the same.
     */
    val artifacts: ArtifactBuilder = ArtifactBuilder().apply {
        addArtifact(
            RefreshTokenConfiguration.serializer(),
            ArtifactSpecification("token::refresh", RefreshTokenConfiguration("P30D")),
        )
    }
}
