package jp.co.valvilio.video.showtimeplayer.util

import kotlinx.serialization.serializer
import one.auth.RaCookieConfiguration
import one.auth.ArtifactBuilder as b_2
import one.auth.ArtifactSpecification as c_2
import one.auth.Holder as w_2

/**
 * Registers the "cookie::ra" specification using the value from raCookieHolderBlock.
 */
internal val raCookieArtifactBlock: b_2.() -> Unit = {
    val ra = w_2().apply(raCookieHolderBlock)
    val specification = c_2(
        "cookie::ra",
        RaCookieConfiguration(ra.value!!),
        RaCookieConfiguration.serializer()
    )
    // Without a serializer on the specification, resolve one from the configuration type
    val serializer = specification.serializer ?: serializer<RaCookieConfiguration>()
    addArtifact(serializer, specification)
}
