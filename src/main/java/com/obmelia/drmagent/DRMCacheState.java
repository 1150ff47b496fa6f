package com.obmelia.drmagent;

/**
 * The possible cache information for a {@link DRMCacheInfo} object.
 */
public enum DRMCacheState {
	/**
	 * NONE, PARTIAL and COMPLETE describe how much of an entry is cached.
	 */
	NONE,
	PARTIAL,
	COMPLETE
}
