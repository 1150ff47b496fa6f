package com.obmelia.drmagent.internal.pool;

import com.obmelia.drmagent.internal.DRMAgentNativeBridge;

import java.nio.ByteBuffer;

/**
 * Pool of ByteBuffer
 */
public class ByteBufferObjectPool extends ObjectPool<ByteBuffer> {
	private static ByteBufferObjectPool instance;
	
	/**
	 * By default allocate buffers of 1MB
	 */
	public static int defaultBufferSize = 1024000;
	
	/**
	 * Lazily creates the shared pool; after release the next call builds a new, empty pool.
	 */
	public static synchronized ByteBufferObjectPool getInstance() {
		if ( instance == null )
			instance = new ByteBufferObjectPool();
		
		return instance;
	}
	
	/**
	 * Frees every pooled buffer through the native bridge and drops the instance.
	 */
	public static synchronized void release() {
		if ( instance != null ) {
			instance.releaseInstance();
			instance = null;
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException( "Clone is not allowed" );
	}

	private ByteBufferObjectPool() {
		super( "ByteBufferObjectPool" );
	}

	/**
	 * Creates a new object with a buffer size 
	 * @param p_param The buffer size, expected an Integer.
	 * If no value is given/null is passed, then the default is used: {@link ByteBufferObjectPool#defaultBufferSize}
	 */
	@Override
	public ByteBuffer create( Object p_param ) {
		// A caller's size below defaultBufferSize is raised to it, so every pooled buffer holds at
		// least 1024000 bytes; a request for 2000000 gets exactly 2000000.
		final int l_bufferSize = 
				( p_param == null ) ? defaultBufferSize 
						: Math.max( (Integer) p_param, defaultBufferSize );
		return DRMAgentNativeBridge.createByteBuffer( l_bufferSize );
	}

	@Override
	public void freeObject( ByteBuffer p_object ) {
		DRMAgentNativeBridge.releaseByteBuffer( p_object );
	}

	/**
	 * The position goes back to 0 so a reused buffer reads and writes from its start, like a new
	 * one.
	 */
	@Override
	public void reset( ByteBuffer p_object, Object p_param ) {
		// The limit param cannot be superior to the capacity, so the input is adapted
		// Without a requested size the whole capacity is usable, as for a new buffer
		p_object.limit( p_param == null ? p_object.capacity() : Math.min( p_object.capacity(), (Integer) p_param ) );
		p_object.position( 0 );
	}

	@Override
	public boolean validate( ByteBuffer p_object, Object p_param ) {
		// Without a size the check uses defaultBufferSize, matching what create gives for a null
		// parameter, so buffers made without a size are reused.
		return ( p_object != null ) && ( p_object.capacity() >= ( p_param != null ? (Integer) p_param : defaultBufferSize ) );
	}
}
