/*
 * Gives dated stats a key of the timestamp's yyyyMMdd date plus the type value, or an empty string
 * when formatting yields null.
 */
package app.stats

import date.formatToYMD

sealed class DatedStat(val statType: StatType, stampedTime: Long) : Stat(statType, stampedTime) {
    fun dateKey(): String = timestamp
        .formatToYMD("yyyyMMdd")
        ?.let {
            "${it}_${statType.value}"
        } ?: ""

    abstract fun merge(stat: DatedStat): DatedStat
}
