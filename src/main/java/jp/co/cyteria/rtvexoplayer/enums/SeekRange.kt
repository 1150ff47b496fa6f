/*
 * Pairs seek step values with display labels, with lookups that fall back to SeekValue10 when
 * nothing matches.
 */
package jp.co.cyteria.rtvexoplayer.enums

enum class SeekRange(val value: Int, val label: String) {
    SeekValue5(5, "5秒"),
    SeekValue10(10, "10秒"),
    SeekValue15(15, "15秒"),
    SeekValue30(30, "30秒"),
    SeekValue60(60, "60秒");
    companion object {
        /**
         * Despite its name this finds the entry by numeric value; for example getLabel(20) matches
         * nothing and yields SeekValue10.
         */
        fun getLabel(inputValue: Int): SeekRange {
            val matchedSeekRange = SeekRange.values().find { it.value == inputValue }
            return matchedSeekRange ?: SeekRange.SeekValue10
        }

        fun getValue(inputLabel: String): SeekRange {
            val matchedSeekRange = SeekRange.values().find { it.label == inputLabel }
            return matchedSeekRange ?: SeekRange.SeekValue10
        }
    }
}
