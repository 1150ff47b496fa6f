package app.request.message

import app.api.ApiEndpoint
import app.util.AuthCredential
import app.common.MapUtils
import util.SessionUtils
import app.request.HttpRequest
import channel.member.User
import net.garrobex.TimeoutProfile
import params.GroupChannelChangeLogsParams

class ChangeLogsRequest(
    private val tokenOrTimestamp: AuthCredential<String, Long>,
    private val changeLogsParams: GroupChannelChangeLogsParams,
    private val user: User?,
    private val okHttpType: TimeoutProfile
) : HttpRequest {
    private val url: String
    private val allowsRetry: Boolean

    override fun requiresAuth() = true

    override fun timeoutProfile() = okHttpType

    override fun getPath() = url

    override fun requestUser() = user

    override fun getParams(): Map<String, String> {
        val params = hashMapOf<String, String>()
        (tokenOrTimestamp as? AuthCredential.IdValue)?.let {
            MapUtils.putIfNotNull(params, "token", it.value)
        } ?: (tokenOrTimestamp as? AuthCredential.KeyCredential)?.let {
            params["change_ts"] = it.value.toString()
        }
        params["show_member"] = "true"
        params["show_read_receipt"] = "true"
        params["show_delivery_receipt"] = "true"
        params["show_empty"] = changeLogsParams.includeEmpty.toString()
        params["show_frozen"] = changeLogsParams.includeFrozen.toString()

        params["include_chat_notification"] = changeLogsParams.includeChatNotification.toString()
        return params
    }

    override fun multiValueParams(): Map<String, Collection<String>> {
        val params = hashMapOf<String, Collection<String>>()
        // A null list and an empty list both leave custom_types out of the request.
        changeLogsParams.customTypes?.let {
            MapUtils.putWithCondition(params, "custom_types", it) {
                it.isNotEmpty()
            }
        }
        return params
    }

    override fun useCache() = true

    override fun retryOnFailure() = true

    override fun shouldRetry() = allowsRetry

    init {
        // The path is built from the requesting user's id, so user also decides which user's
        // channels are asked for.
        url = ApiEndpoint.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl()
            .format(SessionUtils.urlEncode(user?.userId))
        // Retries are turned off only for the BACK_SYNC profile.
        allowsRetry = okHttpType != TimeoutProfile.BACK_SYNC
    }
}
