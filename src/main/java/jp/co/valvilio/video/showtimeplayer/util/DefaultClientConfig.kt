package jp.co.valvilio.video.showtimeplayer.util

import one.auth.ClientConfig as j_2
import one.auth.UserPresenceConfigBuilder as a0_2

/**
 * Applies the security policy block, then builds it into the security policy.
 */
internal val defaultClientConfig: j_2.() -> Unit = {
    endpoint = "https://login.account.example"
    clientId = "YOUR_CLIENT_ID"
    securityPolicy = a0_2().apply(initializeSecurityPolicy).build()

}
