/*
 * Hands out byte arrays at least as long as the Integer parameter and never shorter than
 * minArraySize, reusing any pooled array that is long enough.
 */
package com.obmelia.drmagent.internal.pool;

import com.obmelia.drmagent.internal.DrmAgentUtils;

/**
 * Pool of byte[] arrays
 * 
 */
public final class ByteArrayObjectPool extends ObjectPool<byte[]> {

	private static ByteArrayObjectPool instance;

	/**
	 * Floor on new arrays: a request for 131072 bytes gets a 256000-byte array, which can then
	 * serve any later request of up to 256000 bytes.
	 */
	public static int minArraySize = 256000;

	public static synchronized void releaseSharedInstance() {
		if( instance != null ) {
			instance.releaseInstance();
			instance = null;
		}
	}

	private ByteArrayObjectPool() {
		super( "ByteArrayObjectPool" );
	}

	@Override
	public final byte[] create(final Object param) {
		DrmAgentUtils.requireNonNull("parameter", param);
		int len = Math.max(((Integer)param).intValue(), minArraySize);
		return new byte[len];
	}

	@Override
	public final boolean validate(final byte[] array, final Object param) {
		DrmAgentUtils.requireNonNull("parameter", param);
		// A shorter array fails validation, so the base pool frees and drops it, then tries the
		// next one.
		return (((Integer)param).intValue() <= array.length);
	}

	public static synchronized ByteArrayObjectPool getInstance() {
		if( instance == null )
			instance = new ByteArrayObjectPool();
		return instance;
	}
}
