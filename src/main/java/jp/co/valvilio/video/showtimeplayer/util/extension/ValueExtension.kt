/*
 * Converts sizes and server values. Every dp helper forwards to dpToPx with the number as a Float,
 * so the seven Int variants give the same pixels and toPixelSize only widens that result.
 * scaledSize multiplies by the density and halves it, so 100 px stays 100 at density 2 and becomes
 * 150 at density 3. The parsers turn null or malformed input into a fixed default instead of
 * throwing.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import kotlin.math.roundToInt

// Conversions from dp (as the screens declare their sizes) to pixels, with the system density.

fun Number.dpToPx(): Int = dpToPx(toFloat())

fun Number.toPx(): Int = dpToPx(toFloat())

fun Number.toPixels(): Int = dpToPx(toFloat())

fun Number.dp(): Int = dpToPx(toFloat())

fun Number.toSpaceSize(): Int = dpToPx(toFloat())

fun Number.toIntPx(): Int = dpToPx(toFloat())

fun Number.roundToPixels(): Int = dpToPx(toFloat())

/**
 * For text sizes, which are set in pixels as a Float.
 */
fun Number.toPixelSize(): Float = dpToPx(toFloat()).toFloat()

/**
 * A pixel size from the resources scaled to the screen density relative to the reference one
 * (xhdpi), so list thumbnails keep their share of the screen.
 */
val Int.scaledSize: Int
    get() = (this * android.content.res.Resources.getSystem().displayMetrics.density / 2f).roundToInt()

// Numbers sent by the servers as text.

/**
 * Text that is not a number gives 0.
 */
fun String?.toIntSafely(): Int = this?.toIntOrNull() ?: 0

/**
 * Same as toIntSafely: null, "abc" and " 12" all give 0, as toIntOrNull does not trim.
 */
fun String?.toSafeInt(): Int = toIntSafely()

/**
 * Text that is not a number gives -1, which no content id has.
 */
fun String?.toIntOrMinusOne(): Int = this?.toIntOrNull() ?: -1

/**
 * A flag sent as "1"/"0" or "true"/"false".
 */
fun String?.toBooleanFlag(): Boolean = this == "1" || this.equals("true", ignoreCase = true)

/**
 * Null and every value but 1 give false, so 2 is not true.
 */
fun Int?.toBoolean(): Boolean = this == 1

/**
 * An Int flag of the servers: 1 is set.
 */
fun Int?.isFlagSet(): Boolean = this == 1

/**
 * Blank in the half-width sense: empty or only ASCII spaces (a full-width space counts as text).
 */
fun String.isHalfWidthSpaceOrEmpty(): Boolean = all { it == ' ' }
