/*
 * Lists the three calendar units day, month and year as enum constants.
 */
package jp.co.valvilio.video.showtimeplayer.util

enum class TimeType {
    DAY,
    MONTH,
    YEAR
}
