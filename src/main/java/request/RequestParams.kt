/*
 * A plain mutable holder for one user-info update: every field starts null and is set one by one,
 * and [uploadSource] is filled separately from the two raw image inputs.
 */
package request

import java.io.File
import upload.UploadSource

/**
 * What an update of the current user's info sends: a new nickname and a profile image, given as a
 * file to upload or as a url. [kind] is the kind of update (1: the user's own info).
 */
class RequestParams(val kind: Int) {
    var nickname: String? = null
    var uploadUrl: String? = null
    var uploadFile: File? = null
    /** The profile image the request carries, once resolved from [uploadFile] and [uploadUrl]. */
    var uploadSource: UploadSource? = null
}
