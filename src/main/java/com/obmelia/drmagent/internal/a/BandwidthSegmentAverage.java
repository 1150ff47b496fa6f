package com.obmelia.drmagent.internal.a;

/**
 *   Provide the real average download speed and effective average download speed.
 */
public final class BandwidthSegmentAverage
{
	/**
	 *   The real average download speed of the measured segment
	 */
	public long realAverage;

	/**
	 *   The effective average download speed of the measured segment
	 */
	public long effectiveAverage;

	/**
	 *   The total download size in bytes of the measured segment
	 */
	public long byteCount;

	/**
	 * Labels carry an underscore prefix that differs from the field names; anything parsing this
	 * output depends on them.
	 */
	@Override
    public final String toString(){
        return "BandwidthSegmentAverage{" +
                "_realAverage=" + realAverage +
                ", _effectiveAverage=" + effectiveAverage +
                ", _byteCount=" + byteCount +
                '}';
    }

}
