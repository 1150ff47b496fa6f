/*
 * Lets CacheManager.sizeOf list every file in a media info item's folder while leaving out the
 * info file itself.
 */
package com.obmelia.drmagent.internal.cache;

import java.io.File;
import java.io.FileFilter;

/**
 * Filters all files from the given parent folder except the <code>exclude</code>
 * file.
 */
final class SiblingFileFilter implements FileFilter {
	// ==============================================================================================
	// Private Members
	// ==============================================================================================
	
	private File exclude;

	// ==============================================================================================
	// Constructor
	// ==============================================================================================
	
	public SiblingFileFilter(File exclude) {
		this.exclude = exclude;
	}
	
	// ==============================================================================================
	// Implementation of FileFilter
	// ==============================================================================================
	
	@Override
	public boolean accept(File pathname) {
		// File.equals compares path names, so the same file reached through a differently spelled
		// path is not excluded.
		return !pathname.equals(exclude);
	}
}
