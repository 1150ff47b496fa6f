/*
 * One generic rule picks the profile image source by equality alone, so it serves any file and url
 * types.
 */
package resolver

/**
 * A profile image is either a file or a url, never both: of a (current, new) pair the one whose new
 * value differs from the current wins and clears the other; when neither changed both stay.
 */
object UploadSourceResolver {
    /**
     * The file is tested first: if both changed, (a, b, x, y) gives (b, null) and the new url is
     * dropped; unchanged inputs (a, a, x, x) give (a, x).
     */
    fun <F, U> resolve(currentFile: F?, newFile: F?, currentUrl: U?, newUrl: U?): Pair<F?, U?> = when {
        newFile != currentFile -> newFile to null
        newUrl != currentUrl -> null to newUrl
        else -> currentFile to currentUrl
    }
}
