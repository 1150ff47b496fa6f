/*
 * Builds the GET request that fetches changes to the current user's group channels since a point,
 * given either as a token or as a timestamp. The URL is fixed once in init from the user's id.
 * params and listParams are rebuilt from the stored credential and changeLogsParams each time they
 * are read. Retry is allowed for every timeout profile except BACK_SYNC.
 */
package app.request.message

import app.api.ApiEndpoint
import app.util.AuthCredential
import util.SessionUtils
import r2.GetRequest
import channel.member.User
import net.garrobex.TimeoutProfile
import params.GroupChannelChangeLogsParams

class ChangeLogsRequest(
    private val tokenOrTimestamp: AuthCredential<String, Long>,
    private val changeLogsParams: GroupChannelChangeLogsParams,
    private val user: User?,
    override val okHttpType: TimeoutProfile
) : GetRequest {
    override val url: String
    private val allowsRetry: Boolean

    fun requiresAuth() = true

    fun timeoutProfile() = okHttpType

    fun getPath() = url

    override val currentUser get() = user

    /**
     * A Left credential whose value is a String becomes token, and a Right becomes change_ts. A
     * Left holding anything else adds neither key, because the inner let yields null and the Right
     * cast that follows also fails.
     */
    override val params: Map<String, String> get() {
        val params = hashMapOf<String, String>()
        (tokenOrTimestamp as? AuthCredential.Left<*>)?.let {
            (it.value as? String)?.let { token -> params["token"] = token }
        } ?: (tokenOrTimestamp as? AuthCredential.Right<*>)?.let {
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

    override val listParams: Map<String, Collection<String>> get() {
        val params = hashMapOf<String, Collection<String>>()
        changeLogsParams.customTypes?.let {
            if (it.isNotEmpty()) params["custom_types"] = it
        }
        return params
    }

    fun useCache() = true

    fun retryOnFailure() = true

    fun shouldRetry() = allowsRetry

    init {
        url = ApiEndpoint.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl()
            .format(SessionUtils.urlEncode(user?.userId.orEmpty()))
        allowsRetry = okHttpType != TimeoutProfile.BACK_SYNC
    }
}
