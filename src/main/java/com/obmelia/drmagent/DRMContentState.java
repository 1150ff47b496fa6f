package com.obmelia.drmagent;

/**
 * State information about a {@link DRMContent} object.
 */
public enum DRMContentState {
	/**
	 * States a DRMContent passes through; CLOSING and RELEASING are the transient states before
	 * CLOSED and RELEASED.
	 */
	CLOSING,
	CLOSED,
	INITIALIZED,
	OPEN,
	OPEN_AND_DOWNLOADING,
	DOWNLOADING,
	RELEASING,
	RELEASED
	
}
