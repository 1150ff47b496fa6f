/*
 * A closed choice of two wrappers; content returns the wrapped value untyped, a file value for
 * FileSource and a String for UrlSource.
 */
package upload

/** Where a profile image comes from: a file sent in the request, or a url the server stores. */
sealed class UploadSource {
    abstract val value: Any?

    class FileSource<out T>(override val value: T) : UploadSource()

    class UrlSource(override val value: String) : UploadSource()

    /** What the request carries for this source: the file or the url. */
    fun content(): Any? = value
}
