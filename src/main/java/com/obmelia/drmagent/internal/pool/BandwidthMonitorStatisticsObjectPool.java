/*
 * Keeps one lazily created pool of BandwidthMonitorStatistics objects; only create is overridden,
 * so recycled objects come back with no reset, because the base reset does nothing.
 */
package com.obmelia.drmagent.internal.pool;

import com.obmelia.drmagent.internal.a.BandwidthMonitorStatistics;

/**
 * Pool of {@link BandwidthMonitorStatistics}
 * 
 */
public final class BandwidthMonitorStatisticsObjectPool extends ObjectPool {

	private static BandwidthMonitorStatisticsObjectPool instance;

	public static synchronized void releaseSharedInstance() {
		if( instance != null ) {
			instance.releaseInstance();
			instance = null;
		}
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException( "Clone is not allowed" );
	}

	private BandwidthMonitorStatisticsObjectPool() {
		super( "BandwidthMonitorStatisticsObjectPool" );
	}

	@Override
	public final Object create( Object p_param ) {
		return new BandwidthMonitorStatistics();
	}

	/**
	 * Synchronized on the class, like releaseSharedInstance, so concurrent first calls share a
	 * single pool.
	 */
	public static synchronized BandwidthMonitorStatisticsObjectPool getInstance() {
		if( instance == null )
			instance = new BandwidthMonitorStatisticsObjectPool();

		return instance;
	}
}
