/*
 * A track selection request that also carries the parsed Smooth Streaming client manifest and a
 * grouping count, which the download helper's load reads to build cached segments.
 */
package com.obmelia.drmagent.internal.download.smoothstreaming;

import com.obmelia.drmagent.internal.cache2.TrackSet;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest;

public final class SmoothStreamingContext extends TrackSet
{
	// Number of manifest segments grouped into one cached segment
	public int qualityLevel = 3;

	public ClientManifest playlist;

	public SmoothStreamingContext(TrackSet request, ClientManifest playlist)
	{
		super(request);
		this.playlist = playlist;
	}
}
