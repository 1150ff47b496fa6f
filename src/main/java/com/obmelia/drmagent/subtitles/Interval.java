/*
 * Represents a mutable time span with inclusive start and end positions. It offers point and
 * containment tests, value equality on both ends, and an ordering that looks at end positions
 * only.
 */
package com.obmelia.drmagent.subtitles;

public class Interval implements Comparable<Interval> {
	/**
	 * Sentinel with both ends at Long.MIN_VALUE: after() is false for every position, and
	 * contains(long) holds only at Long.MIN_VALUE itself.
	 */
	public static final Interval NO_INTERVAL = new Interval(Long.MIN_VALUE,
			Long.MIN_VALUE);

	private long end;
	private long start;

	public Interval(long start, long end) {
		set(start, end);
	}

	/**
	 * True while the span has not yet ended at positionMs; an end equal to the position gives
	 * false, as with [1000, 2000] at 2000.
	 */
	public boolean after(long positionMs) {
		return end > positionMs;
	}

	public boolean before(long positionMs) {
		return start < positionMs;
	}

	/**
	 * Checks start <= x.start and end >= x.end, so an interval that ends later than this one is
	 * not counted as contained.
	 */
	public boolean contains(Interval x) {
		return start <= x.start && end >= x.end;
	}

	/**
	 * Inclusive at both ends, unlike after(): [1000, 2000] contains 2000.
	 */
	public boolean contains(long positionMs) {
		return start <= positionMs && positionMs <= end;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Interval)) {
			return false;
		}

		Interval interval = (Interval) o;

		if (end != interval.end) {
			return false;
		}
		return start == interval.start;

	}

	public long getEnd() {
		return end;
	}

	public long getStart() {
		return start;
	}

	@Override
	public int hashCode() {
		// XOR folds each long's high 32 bits into its low bits, then start and end are mixed with
		// 31, which keeps the hash in step with equals on the same two fields.
		return (int) (start ^ (start >>> 32)) * 31 + (int) (end ^ (end >>> 32));
	}

	/**
	 * Changes both ends in place, so the results of equals, hashCode and compareTo change with it.
	 */
	public void set(long start, long end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public String toString() {
		return "Interval{" +
				"end=" + end +
				", start=" + start +
				"} " + super.toString();
	}

	@Override
	public int compareTo(Interval o) {
		// Orders by end, descending: with this.end 5 and o.end 10 the result is 5, so the
		// later-ending interval sorts first. Start is ignored, so two different intervals that
		// share an end compare as 0.
		return (int) (o.end - end);
	}
}
