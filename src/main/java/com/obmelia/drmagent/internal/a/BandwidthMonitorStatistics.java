package com.obmelia.drmagent.internal.a;

import java.net.URL;

/**
 * Public snapshot of BandwidthMonitor fields plus the monitored URL. Fields are copied as they
 * are, so -1 may mean nothing was measured.
 */
public final class BandwidthMonitorStatistics
{
    /**
     *   Number of samples
     */
	public int samplesCount;

	/**
	 *   The number of bytes downloaded in the monitored period
	 */
	public long byteCount;

	/**
	 *   The operation time
	 */
	public long operationTime;

	/**
	 *   The start time of the measured segment
	 */
	public long startTime;

	/**
	 *   The end time of the measured segment
	 */
	public long endTime;
	
	/**
	 * May be null; toString then prints "URL=null".
	 */
	public URL url;

	@Override
    public final String toString(){
        return "BandwidthMonitorStatistics{" +
                "URL=" + url +
                ", _samplesCount=" + samplesCount +
                ", byteCount=" + byteCount +
                ", operationTime=" + operationTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

}
