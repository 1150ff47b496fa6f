/*
 * Builds an artifact named "cookie::ra" from the value set by raCookieHolderBlock, wrapped in
 * RaCookieConfiguration, and adds it with a serializer.
 */
package jp.co.valvilio.video.showtimeplayer.util

import kotlinx.serialization.serializer
import one.auth.RaCookieConfiguration
import one.auth.ArtifactBuilder
import one.auth.ArtifactSpecification
import one.auth.Holder

/**
 * The non-null assertion throws if the holder block leaves the value null.
 */
internal val raCookieArtifactBlock: ArtifactBuilder.() -> Unit = {
    val ra = Holder().apply(raCookieHolderBlock)
    val specification = ArtifactSpecification(
        "cookie::ra",
        RaCookieConfiguration(ra.value!!),
        RaCookieConfiguration.serializer()
    )
    // Without a serializer on the specification, resolve one from the configuration type
    val serializer = specification.serializer ?: serializer<RaCookieConfiguration>()
    addArtifact(serializer, specification)
}
