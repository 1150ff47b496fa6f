/*
 * Builds the query values for a websocket connect request from a ClientContext and a credential,
 * passing free-text values through sanitize before storing them.
 */
package app.websocket

import app.chat.ClientContext
import app.chat.ScopeType
import app.util.AuthCredential
import app.util.sanitize

data class ConnectRequestUrlParams(
    val osVersion: String,
    val sdkVersion: String,
    val appId: String,
    val appVersion: String?,
    val extensionUserAgent: String?,
    val additionalData: String?,
    val tokenOrKey: AuthCredential<Pair<String, String?>, String>,
    val active: Int,
    val expiringSession: Int?,
    val useLocalCache: Int?,
    val useUIKitConfig: Boolean,
) {
    /**
     * Fields fill by position: the session token feeds appVersion, cacheEnabled becomes active as
     * 1 or 0, expiringSession is always null, isActive becomes useLocalCache as 1 or null, and
     * only a Left credential has its parts sanitized.
     */
    constructor(context: ClientContext, tokenOrKey: AuthCredential<Pair<String, String?>, String>) : this(
        context.platformVersion,
        context.sdkVersion,
        context.appId,
        context.sessionToken?.let {
            val value = sanitize(it)
            // A token that sanitizes to blank text becomes null, so the field is absent rather
            // than empty.
            if (value.isNotBlank()) value else null
        },
        sanitize(context.buildUserAgent()),
        sanitize(
            listOf(
                "premium_feature_list",
                "file_upload_size_limit",
                "application_attributes",
                "emoji_hash",
                "notifications",
            ).joinToString(",")
        ),
        when (tokenOrKey) {
            is AuthCredential.Left -> AuthCredential.Left(
                sanitize(tokenOrKey.value.first) to tokenOrKey.value.second?.let { sanitize(it) }
            )
            is AuthCredential.Right -> AuthCredential.Right(tokenOrKey.value)
        },
        if (context.cacheEnabled) 1 else 0,
        null,
        if (context.isActive) 1 else null,
        context.userAgentParts.containsKey(ScopeType.UIKit),
    )
}
