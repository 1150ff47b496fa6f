/*
 * Keeps one lazily created pool of BandwidthSegmentAverage objects; the base pool hands back an
 * inactive object as is, or builds a new one when none is left.
 */
package com.obmelia.drmagent.internal.pool;

import com.obmelia.drmagent.internal.a.BandwidthSegmentAverage;

/**
 * Pool of {@link BandwidthSegmentAverage}
 * 
 */
public final class BandwidthSegmentAverageObjectPool extends ObjectPool {

	private static BandwidthSegmentAverageObjectPool instance;

	/**
	 * Objects still held by callers after this cannot be released into the next pool, because
	 * releaseObject there throws for objects missing from its active list.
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

	private BandwidthSegmentAverageObjectPool() {
		super( "BandwidthSegmentAverageObjectPool" );
	}

	@Override
	public final Object create( Object p_param ) {
		return new BandwidthSegmentAverage();
	}

	public static synchronized BandwidthSegmentAverageObjectPool getInstance() {
		if( instance == null )
			instance = new BandwidthSegmentAverageObjectPool();

		return instance;
	}
}
