package jp.co.valvilio.video.showtimeplayer.util

import one.auth.a0_2
import one.auth.j_2

/**
 * Applies the security policy block, then builds it with a() for field a.
 */
internal val defaultClientConfig: j_2.() -> Unit = {
    b = "https://login.account.example"
    c = "YOUR_CLIENT_ID"
    a = a0_2().apply(initializeSecurityPolicy).a()

}
