/*
 * Keeps a running mean of long samples as a float, plus a sample count; addNewRate folds in each
 * sample, and isEmpty is true when no Rate is given or every given Rate has zero samples.
 */
package com.lannebex.vdc;

public class Rate {

    private static final long KILO_PREFIX = 1000;
    private float average;
    private int count;

    public Rate() {
    }

    public static boolean isEmpty(Rate ...averages) {

        if ((averages == null) || (averages.length == 0)) {
            return true;
        }

        // Check for rates count
        for (Rate rate : averages) {
            if (rate.count != 0) {
                return false;
            }
        }

        return true;
    }

    public void addNewRate(long rate) {

        // Example: average 10 over 2 samples, adding 16 gives (20 + 16) / 3 = 12.
        average = (average * count + rate)/(count+1);
        count++;
    }

    public long getAverage() {
        return (long)average;
    }

    public long getAverageTimesThou() {
        return (long)(average * KILO_PREFIX);
    }

    public void clear() {
        average = 0;
        count = 0;
    }
}
