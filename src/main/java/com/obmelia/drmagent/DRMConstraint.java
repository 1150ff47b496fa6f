package com.obmelia.drmagent;

/**
 * Types for DRM constraints.
 */
public enum DRMConstraint {
	/**
	 * The kinds of constraint a DRM right can carry; code depending on these ordinals will break
	 * if they are reordered.
	 */
	COUNT,
	START_DATE,
	END_DATE,
	INTERVAL,
	ACCUMULATED,
	TIMER,
	TIMED_COUNT
}
