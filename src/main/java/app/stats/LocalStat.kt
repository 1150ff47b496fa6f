/*
 * Base for stats kept on the device, stamped at construction time.
 */
package app.stats

sealed class LocalStat(type: StatType) : Stat(type)
