/*
 * Divides bitrate values into ranges that are open at min and closed at max. Each range has a
 * representative bitrate, display labels and two filter names. The companion lookups find an entry
 * by bitrate, composite label or filter name. A failed lookup falls back to AUTO, -1, an empty
 * string or null, depending on the function.
 */
package jp.co.cyteria.rtvexoplayer.enums

enum class BitrateRange(
    val min: Int,
    val max: Int,
    val bitrate: Int,
    val label: String,
    val progressive: String,
    val compositeLabel: String,
    val mnemonicLabel: String,
    val rtvFilterName: String,
    val awsFilterName: String
) {
    /**
     * min and max are both -1, so no bitrate can fall in this range.
     */
    AUTO(-1, -1, -1, "", "", "自動", "nbaodp_ced", "", ""),
    BITRATE_200K(0, 300000, 200000, "200Kbps", "140", "140p-200Kbps", "200K", "200k", "video_bitrate:0-300000"),
    BITRATE_400K(300000, 500000, 400000, "400Kbps", "270", "270p-400Kbps", "400K", "400k", "video_bitrate:300001-500000"),
    BITRATE_700K(500000, 800000, 700000, "700Kbps", "270", "270p-700Kbps", "700K", "700k", "video_bitrate:500001-800000"),
    BITRATE_1M(800000, 1800000, 1000000, "1Mbps", "360", "360p-1Mbps", "1M", "1M", "video_bitrate:800001-1800000"),
    BITRATE_2M(1800000, 2400000, 2000000, "2Mbps", "480", "480p-2Mbps", "2M", "2M", "video_bitrate:1800001-2400000"),
    BITRATE_2_6M(2400000, 3000000, 2600000, "2.6Mbps", "540", "540p-2.6Mbps", "2_6M", "2.6M", "video_bitrate:2400001-3000000"),
    BITRATE_4M(3000000, 5000000, 4000000, "4Mbps", "720", "720p-4Mbps", "4M", "4M", "video_bitrate:3000001-5000000"),
    BITRATE_6M(5000000, 7000000, 6000000, "6Mbps", "1080", "1080p-6Mbps", "6M", "6M", "video_bitrate:5000001-7000000");

    companion object {
        private val displayMinRange = BITRATE_700K
        /**
         * 300000 gives 200000 and 300001 gives 400000; 0, negative numbers and anything above
         * 7000000 give -1.
         */
        fun getBitrate(bitrate: Int) = values().find { it.min < bitrate && it.max >= bitrate }?.bitrate
                ?: AUTO.bitrate

        fun getBitrateString(bitrate: Long) = values().find { it.min < bitrate && it.max >= bitrate }?.label ?: ""

        /**
         * Same match as getBitrate but returns the entry, or null where getBitrate returns -1.
         */
        fun getBitrateRange(bitrate: Int) = values().find { it.min < bitrate && it.max >= bitrate }

        /**
         * Keeps entries whose min is at least 500000, from BITRATE_700K up to BITRATE_6M.
         */
        fun getDisplayBitrateList(): List<BitrateRange> = values().filter { it.min >= displayMinRange.min }

        fun getBitrateRangeFromLabel(compositeLabel: String) = values().find { it.compositeLabel == compositeLabel } ?: AUTO

        /**
         * Either filter-name column can match.
         */
        fun getBitrateRangeFromFilterName(filterName: String) = values().find { it.rtvFilterName == filterName || it.awsFilterName == filterName } ?: AUTO
    }
}
