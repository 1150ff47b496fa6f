/*
 * Holds one downloadable asset entry with its ID, order, bitrate, size and filter name, and gives
 * it value equality by hand over all six constructor values.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.model

class DownloadableAssetsData(
    val id: Int,
    val orderIndex: Int,
    private val dlName: String,
    val bitrate: Long,
    val size: Long,
    val filterName: String,
) {

    /**
     * The no-argument form sets every number to zero and every string to empty, so all such
     * instances equal one another.
     */
    constructor() : this(0, 0, "", 0L, 0L, "")

    override fun toString(): String {
        return "DownloadableAssetsData{" +
                "id=" + id +
                ", order_index=" + orderIndex +
                ", dl_name='" + dlName + '\'' +
                ", bitrate=" + bitrate +
                ", size=" + size +
                ", filter_name=" + filterName +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadableAssetsData) return false

        if (id != other.id) return false
        if (orderIndex != other.orderIndex) return false
        if (dlName != other.dlName) return false
        if (bitrate != other.bitrate) return false
        if (size != other.size) return false
        if (filterName != other.filterName) return false

        return true
    }

    /**
     * Folds the same six values as equals with the multiplier 31, so equal instances hash alike;
     * the Long values go through their own hashCode.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + orderIndex
        result = 31 * result + dlName.hashCode()
        result = 31 * result + bitrate.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + filterName.hashCode()
        return result
    }
}
