/*
 * Keeps one lazily created pool of DRMLogCallback.DRMLogEntry objects, which are reused with no
 * reset or validation.
 */
package com.obmelia.drmagent.internal.pool;

import com.obmelia.drmagent.DRMLogCallback;

public final class DRMLogEntryObjectPool extends ObjectPool {

	private static DRMLogEntryObjectPool instance;

	public static synchronized void releaseSharedInstance() {
		if ( instance != null ) {
			instance.releaseInstance();
			instance = null;
		}
	}

	/**
	 * Public, unlike the other pools' constructors, so callers can build separate pools apart from
	 * the shared one that getInstance returns.
	 */
	public DRMLogEntryObjectPool() {
		super( "DRMLogEntryObjectPool" );
	}

	@Override
	public final Object create( final Object p_param ) {
		return new DRMLogCallback.DRMLogEntry();
	}

	public static synchronized DRMLogEntryObjectPool getInstance() {
		if( instance == null )
			instance = new DRMLogEntryObjectPool();

		return instance;
	}
}
