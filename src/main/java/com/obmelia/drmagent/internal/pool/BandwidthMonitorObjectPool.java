/*
 * Keeps one lazily created pool of BandwidthMonitor objects behind synchronized static accessors;
 * the base pool builds monitors on demand and calls reset on each one taken back from its inactive
 * list.
 */
package com.obmelia.drmagent.internal.pool;

import com.obmelia.drmagent.internal.a.BandwidthMonitor;

/**
 * Pool of {@link BandwidthMonitor}
 * 
 */
public final class BandwidthMonitorObjectPool extends ObjectPool {

	private static BandwidthMonitorObjectPool instance;

	/**
	 * Frees every pooled monitor and drops the reference, so the next getInstance builds a new,
	 * empty pool.
	 */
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

	private BandwidthMonitorObjectPool() {
		super( "BandwidthMonitorObjectPool" );
	}

	@Override
	public final Object create( Object p_param ) {
		return new BandwidthMonitor();
	}

	@Override
	public final void reset( Object p_object, Object p_param ) {
		((BandwidthMonitor)p_object).reset();
	}

	public static synchronized BandwidthMonitorObjectPool getInstance() {
		if( instance == null )
			instance = new BandwidthMonitorObjectPool();

		return instance;
	}
}
