/*
 * Fixed seek step choices, each carrying its amount as an Int.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

enum class SeekSetValue(val value: Int) {
    SeekValue5(5),
    SeekValue10(10),
    SeekValue15(15),
    SeekValue30(30),
    SeekValue60(60),
}
