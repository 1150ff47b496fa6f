/*
 * A track set carrying a parsed DASH manifest and the URL it came from, attached to a parent track
 * set through the superclass.
 */
package com.obmelia.drmagent.internal.dash.tracks;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.obmelia.drmagent.internal.cache2.TrackSet;

public final class DashManifestRequest extends TrackSet
{
	public DashManifestRequest(TrackSet parent, DashManifest manifest, String url)
	{
		super(parent);
		this.manifest = manifest;
		this.url = url;
	}

	public DashManifest manifest;

	public String url;
}
