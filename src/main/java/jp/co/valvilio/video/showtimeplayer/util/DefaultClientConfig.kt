package jp.co.valvilio.video.showtimeplayer.util

import one.auth.ClientConfig
import one.auth.UserPresenceConfigBuilder

/**
 * Applies the security policy block, then builds it into the security policy.
 */
internal val defaultClientConfig: ClientConfig.() -> Unit = {
    endpoint = "https://login.account.example"
    clientId = "YOUR_CLIENT_ID"
    securityPolicy = UserPresenceConfigBuilder().apply(initializeSecurityPolicy).build()

}
