/*
 * Builds a JSON PUT for the current user's record. The path is fixed at construction, and the body
 * is rebuilt from the constructor values on each read.
 */
package api

import app.api.ApiEndpoint
import app.util.putAny
import app.util.toRequestBody
import channel.member.User
import com.google.gson.JsonObject
import okhttp3.RequestBody
import r2.PutRequest
import util.SessionUtils

/**
 * Updates the current user's info (PUT users/{id}) with a JSON body: the nickname, the profile image
 * url and the preferred languages, each only when given.
 */
class TextUploadRequest(
    private val nickname: String?,
    private val profileUrl: String?,
    private val preferredLanguages: List<String>?,
    override val currentUser: User?
) : PutRequest {
    /**
     * Same path rule as the multipart upload. A null user gives an empty id in "/v3/users/%s".
     */
    override val url: String = ApiEndpoint.USERS_USERID.publicUrl().format(SessionUtils.urlEncode(currentUser?.userId.orEmpty()))
    override val isCurrentUserRequired: Boolean get() = true

    /**
     * No okHttpType override here, so this request runs on the DEFAULT profile, unlike the file
     * upload's LONG one.
     */
    override val requestBody: RequestBody
        get() = JsonObject().apply {
            putAny("nickname", nickname)
            putAny("profile_url", profileUrl)
            putAny("preferred_languages", preferredLanguages)
        }.toRequestBody()
}
