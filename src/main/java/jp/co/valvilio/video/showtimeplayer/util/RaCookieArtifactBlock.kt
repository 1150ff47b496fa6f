package jp.co.valvilio.video.showtimeplayer.util

import kotlin.reflect.typeOf
import l7.f_2
import one.auth.RaCookieConfiguration
import one.auth.b_2
import one.auth.c_2
import one.auth.w_2

/**
 * Registers the "cookie::ra" specification using the value from raCookieHolderBlock.
 */
internal val raCookieArtifactBlock: b_2.() -> Unit = {
    val ra = w_2().apply(raCookieHolderBlock)
    val specification = c_2(
        "cookie::ra",
        RaCookieConfiguration(ra.a),
        RaCookieConfiguration.serializer()
    )
    // Without a serializer on the specification, resolve one from the configuration type
    val serializer = specification.c ?: l.b_2.p(f_2.a, typeOf<RaCookieConfiguration>())
    a(serializer, specification)
}
