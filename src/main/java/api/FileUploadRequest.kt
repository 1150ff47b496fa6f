/*
 * Builds a multipart form PUT for the current user's record. The path is fixed at construction
 * from the user's id, and the body is rebuilt on each read.
 */
package api

import app.api.ApiEndpoint
import channel.member.User
import net.garrobex.TimeoutProfile
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import r2.PutRequest
import util.SessionUtils
import java.io.File

/**
 * Updates the current user's info (PUT users/{id}) as a form: the nickname when given and the
 * profile image file under "profile_file". Uploads run on the LONG timeout profile.
 */
class FileUploadRequest(
    private val nickname: String?,
    private val file: File,
    override val currentUser: User?
) : PutRequest {
    /**
     * This is computed once, when the object is built. A null user yields an empty id, so the path
     * ends at "/v3/users/". With id u1 it is "/v3/users/u1".
     */
    override val url: String = ApiEndpoint.USERS_USERID.publicUrl().format(SessionUtils.urlEncode(currentUser?.userId.orEmpty()))
    override val isCurrentUserRequired: Boolean get() = true
    override val okHttpType: TimeoutProfile get() = TimeoutProfile.LONG

    /**
     * A getter, so each read builds a fresh body that can be sent again.
     */
    override val requestBody: RequestBody
        get() = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            nickname?.let { addFormDataPart("nickname", it) }
            // The file part carries its own file name and no content type.
            addFormDataPart("profile_file", file.name, file.asRequestBody(null))
        }.build()
}
