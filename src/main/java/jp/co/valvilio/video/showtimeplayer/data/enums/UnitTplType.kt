/*
 * Gives the template type codes as strings. The codes run from 0 through 11 in order, and SLIDER
 * breaks the sequence with 99.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class UnitTplType(val unitTplTypeCode: String) {
    JACKET("0"),
    MAIN("1"),
    JACKET_AUTO_SLIDE("2"),
    MAIN_AUTO_SLIDE("3"),
    PIC_S_TEXT("4"),
    PIC_S_AUTO_SLIDE("5"),
    SQUARE("6"),
    SQUARE_AUTO_SLIDE("7"),
    MAIN_RULED_LINE_TEXT("8"),
    MAIN_RULED_LINE_AUTO_SLIDE("9"),
    MAIN_TEXT("10"),
    SPECIAL_UNIT("11"),
    SLIDER("99")
}
