/*
 * Gives unit page attribute codes 0 to 2 for all, SVOD and TVOD.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class UnitPageAttribute(val unitPageAttributeCode: String) {
    ALL("0"),
    SVOD("1"),
    TVOD("2")
}
