/*
 * Static entry points for Kotlin range helpers; every method forwards unchanged to the same-named
 * method in RangesKt___RangesKt, and the private constructor blocks instantiation.
 */
package kotlin.ranges;

import kotlin.SinceKotlin;
import kotlin.random.Random;

public final class RangesKt extends RangesKt___RangesKt {
    private RangesKt() {
    }

    /**
     * Raises value to the floor, e.g. coerceAtLeast(-3, 0) returns 0 while coerceAtLeast(5, 0)
     * returns 5.
     */
    public static int coerceAtLeast(int value, int minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static long coerceAtMost(long value, long maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    /**
     * Clamps into [min, max], e.g. coerceIn(15, 0, 10) returns 10; Kotlin throws
     * IllegalArgumentException when min exceeds max.
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long coerceIn(long value, ClosedRange<Long> closedRange) {
        return RangesKt___RangesKt.coerceIn(value, closedRange);
    }

    /**
     * Descending progression including both ends, e.g. downTo(5, 2) gives 5, 4, 3, 2.
     */
    public static IntProgression downTo(int from, int to) {
        return RangesKt___RangesKt.downTo(from, to);
    }

    @SinceKotlin(version = "1.3")
    public static long random(LongRange longRange, Random random) {
        return RangesKt___RangesKt.random(longRange, random);
    }

    /**
     * Kotlin rejects a non-positive step with IllegalArgumentException.
     */
    public static IntProgression step(IntProgression intProgression, int step) {
        return RangesKt___RangesKt.step(intProgression, step);
    }

    /**
     * Excludes the end, e.g. until(0, 3) gives 0, 1, 2, and until(3, 3) is empty.
     */
    public static IntRange until(int from, int to) {
        return RangesKt___RangesKt.until(from, to);
    }
}
