/*
 * Lists streaming formats with integer type codes; declaration order differs from code order.
 */
package jp.co.cyteria.rtvexoplayer.enums

enum class VideoDistributionType(val type: Int) {
    DASH(0),
    HLS(2),
    SMOOTH(1)
}
