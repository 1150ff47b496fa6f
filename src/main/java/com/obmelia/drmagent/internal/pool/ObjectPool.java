package com.obmelia.drmagent.internal.pool;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Generic object pool to improve performance by reusing objects to limit the number of allocations and the garbage collection.
 */
public abstract class ObjectPool<T> {

	private Lock lock = new ReentrantLock();
	private List<T> activeObjects;
	private List<T> inactiveObjects;
	private boolean shutdown = false;
	private final String name;
	private int maxInactiveSize = 100;

	public ObjectPool(String name) {
		this.name = name;
		activeObjects = new LinkedList<T>();
		inactiveObjects = new LinkedList<T>();
	}

	public ObjectPool(String name, int p_maxInactiveObjects) {
		this.name = name;
		maxInactiveSize = p_maxInactiveObjects;
		activeObjects = new LinkedList<T>();
		inactiveObjects = new LinkedList<T>();
	}

	/**
	 * To be implemented by the user to create a new object
	 * @param p_param
	 * @return the newly created object
	 */
	public abstract T create(final Object p_param);

	/**
	 * To be implemented by the user to release an object
	 * @param p_object the object to release
	 * Default: Nothing to do
	 */
	public void freeObject(T p_object) {}

	/**
	 * To be implemented by the user to reset an object
	 * @param p_object the object to reset
	 * Default: Nothing to do
	 */
	public void reset(T p_object, final Object p_param) {}

	/**
	 * To be implemented by the user to validate an object
	 * @param p_object
	 * @param p_param 
	 * @return the object is good and can be reused
	 * Default: object always valid
	 */
	public boolean validate(T p_object, final Object p_param) {
		return true;
	}

	/**
	 * Internal method to acquire an object
	 * @param param
	 * @return the acquired object
	 */
	private T acquireObjectInternal(final Object param) {
		// One lock guards both lists and the shutdown flag; every call that changes them takes it.
		lock.lock();
		Iterator<T> it = inactiveObjects.iterator();
		try {
			if( shutdown ) {
				throw new DRMAgentException("Object pool is shutdown", DRMError.INVALID_STATE);

			} else {
				T o = null;
				// Entries are taken from the inactive list until one passes validate; a rejected
				// entry is freed at once and is never kept, so a pool of wrongly sized objects
				// drains as it is scanned.
				while( it.hasNext() ) {
					o = it.next();
					it.remove();
					if( validate(o, param) ) {
						reset(o, param);
						break;
					}
					freeObject(o);
					o = null;
				}
				// An empty inactive list, or one with no valid entry, leads to a new object built
				// with the same parameter.
				if( o == null ) {
					o = create( param );
				}

				// Every object handed out is tracked as active so that releaseObject can match it
				// and shutdown can free it.
				activeObjects.add(o);
				return o;
			}
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Method to acquire an object
	 * @return the acquired object
	 */
	public T acquireObject() {
		return acquireObjectInternal( null );
	}
	
	public T acquireObject( final Object param ) {
		return acquireObjectInternal( param );
	}

	private void releaseResources() {
		activeObjects.isEmpty();

		lock.lock();
		try {
			// The flag makes a second release do nothing, so no object is freed twice.
			if( shutdown == false ) {
				shutdown = true;
				// Objects still held by callers are freed too; a caller that keeps using one
				// afterwards holds a freed object.
				for( T o : activeObjects ) {
					freeObject(o);
				}
				activeObjects.clear();

				for( T o : inactiveObjects ) {
					freeObject(o);
				}
				inactiveObjects.clear();
			}
		} finally {
			lock.unlock();
		}
	}

	public void dumpStatistics() {
		activeObjects.size();
		inactiveObjects.size();
	}

	/**
	 * Release the pool
	 */
	public final void releaseInstance() {
		// Clearing shutdown after the release lets the same pool be used again, since the lists
		// are already empty.
		releaseResources();
		shutdown = false;
	}

	/**
	 * Release an object to be recycled later
	 * @param p_object
	 */
	public void releaseObject( final T p_object ) {
		DrmAgentUtils.requireNonNull( "object", p_object );
		lock.lock();
		try {
			if( shutdown ) {
				throw new DRMAgentException("Object pool is shutdown", DRMError.INVALID_STATE );
			} else {
				// Search the object in activeObjects
				boolean l_objectInActiveList = false;
				final Iterator<T> it = activeObjects.iterator();
				while( it.hasNext() ) {
					// Matching is by identity, not equals, so equal but distinct objects such as
					// byte arrays are told apart.
					if( it.next() == p_object ) {
						if( l_objectInActiveList == false ) {
							it.remove();
							l_objectInActiveList = true;
						} else {
							// The whole list is scanned after the first match so that a duplicate
							// entry shows up as an error.
							throw new DRMAgentException( "Object to be released found twice in the active collection", DRMError.INVALID_STATE );
						}
					}
				}
				if( l_objectInActiveList == false ) {
					throw new DRMAgentException( "Object to be released does not exist in the active collection", DRMError.INVALID_STATE );
				}

				// Ensure the object is not already in inactiveObjects
				boolean l_objectInInactiveObjects = false;
				for( T object : inactiveObjects ) {
					if( object == p_object ) {
						l_objectInInactiveObjects = true;
						break;
					}
				}
				if( l_objectInInactiveObjects ) {
					throw new DRMAgentException( "Object to be released already exists in the inactive collection", DRMError.INVALID_STATE );
				}

				// Don't accumulate too many object
				if( inactiveObjects.size() < maxInactiveSize ) {
					inactiveObjects.add( p_object );
				} else {
					freeObject( p_object );
				}
			}
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Release a list of objects (just call releaseObject for each object in the list)
	 * @param p_objects
	 */
	public void releaseObjects( final List<T> p_objects ) {
		// Stops at the first object that throws; objects earlier in the list stay released.
		for( final T object : p_objects ) {
			releaseObject( object );
		}
	}

	/**
	 * Read without the lock, so the count may be stale while other threads use the pool.
	 */
	public int getNumActiveObjects() {
		return activeObjects.size();
	}

	public int getNumInActiveObjects() {
		return inactiveObjects.size();
	}

	/**
	 * @return instance of the ByteBufferObjectPool
	 */
	public static ByteBufferObjectPool getByteBufferObjectPool() {
		return ByteBufferObjectPool.getInstance();
	}

	/**
	 * @return instance of the ByteArrayObjectPool
	 */
	public static ByteArrayObjectPool getByteArrayObjectPool() {
		return ByteArrayObjectPool.getInstance();
	}

	/**
	 * @return instance of the BandwidthSegmentAverageObjectPool
	 */
	public static BandwidthSegmentAverageObjectPool getBandwidthSegmentAverageObjectPool() {
		return BandwidthSegmentAverageObjectPool.getInstance();
	}

	/**
	 * @return instance of the BandwidthMonitorObjectPool
	 */
	public static BandwidthMonitorObjectPool getBandwidthMonitorObjectPool() {
		return BandwidthMonitorObjectPool.getInstance();
	}
	
	/**
	 * @return instance of the DRMLogEntryObjectPool
	 */
	public static DRMLogEntryObjectPool getDRMLogEntryObjectPool() {
		return DRMLogEntryObjectPool.getInstance();
	}

	/**
	 * Static function to release all static instances.
	 * Statistics of every pool are dumped first when verbose logging is enabled.
	 */
	public static void releaseAllInstances() {
		// Verbose logging makes getInstance create any pool not yet made, just to dump it before
		// the release below.
		if ( DRMAgentLogger.isLoggableV() ) {
			BandwidthMonitorObjectPool.getInstance().dumpStatistics();
			BandwidthMonitorStatisticsObjectPool.getInstance().dumpStatistics();
			BandwidthSegmentAverageObjectPool.getInstance().dumpStatistics();
			ByteBufferObjectPool.getInstance().dumpStatistics();
			ByteArrayObjectPool.getInstance().dumpStatistics();
			DRMLogEntryObjectPool.getInstance().dumpStatistics();
		}
		
		BandwidthMonitorObjectPool.releaseSharedInstance();
		BandwidthMonitorStatisticsObjectPool.releaseSharedInstance();
		BandwidthSegmentAverageObjectPool.releaseSharedInstance();
		ByteBufferObjectPool.release();
		ByteArrayObjectPool.releaseSharedInstance();
		DRMLogEntryObjectPool.releaseSharedInstance();
	}
}
