/*
 * Describes one manifest of a downloadable entry, with a position range, paths and a filter name
 * to replace, and supplies value equality by hand.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.model

class DownloadableManifestsData(
    private val startPosition: Int,
    val endPosition: Int,
    val path: String,
    var pathPlayInfo: String,
    val replaceTargetFilterName: String,
) {

    /**
     * fileName plays no part in toString, equals or hashCode.
     */
    private var fileName = ""

    constructor() : this(0, 0, "", "", "")

    override fun toString(): String {
        return "DownloadableManifestsModel{" +
                "start_pos=" + startPosition +
                ", end_pos=" + endPosition +
                ", path='" + path + '\'' +
                ", path_playinfo='" + pathPlayInfo + '\'' +
                ", replace_target_filter_name='" + replaceTargetFilterName + '\'' +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadableManifestsData) return false

        if (startPosition != other.startPosition) return false
        if (endPosition != other.endPosition) return false
        if (path != other.path) return false
        if (pathPlayInfo != other.pathPlayInfo) return false
        if (replaceTargetFilterName != other.replaceTargetFilterName) return false

        return true
    }

    /**
     * Hashes the same five values as equals. pathPlayInfo is a var, so changing it after the
     * object is put in a hash-based set or map changes its hash, and it can then no longer be
     * found there.
     */
    override fun hashCode(): Int {
        var result = startPosition
        result = 31 * result + endPosition
        result = 31 * result + path.hashCode()
        result = 31 * result + pathPlayInfo.hashCode()
        result = 31 * result + replaceTargetFilterName.hashCode()
        return result
    }
}
