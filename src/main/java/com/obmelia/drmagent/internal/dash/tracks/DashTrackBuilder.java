/*
 * Turns a DASH manifest request into a CachedMediaInfo listing every segment to download for the
 * chosen video level, audio tracks and subtitle tracks. load keys the info by the manifest URL.
 * Each build method then finds matching representations in the first period and passes them to
 * addSegments, which walks initialization and media segments through ExoPlayer's segment index.
 * buildSegment wraps each URL and optional byte range in a one-part segment whose cache name
 * combines the manifest URL, the segment URL and the start offset. Video tracks also get the
 * manifest itself as segment 0, which shifts their other indices up by one.
 */
package com.obmelia.drmagent.internal.dash.tracks;

import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo;
import com.obmelia.drmagent.internal.cache2.BaseLoader;
import com.obmelia.drmagent.internal.cache2.DownloadAndPlayHelper;
import com.obmelia.drmagent.internal.cache2.TrackSet;
import com.obmelia.drmagent.internal.dash.loader.DashManifestWrapper;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DashTrackBuilder extends BaseLoader
{
	public DashTrackBuilder(DownloadAndPlayHelper.Session owner)
	{
		super(owner);
	}

	@Override
	public final String getKey(TrackSet trackSet)
	{
		// The key is derived only from the request URL string, not from which tracks were chosen.
		return CacheManager.cacheKey(((DashManifestRequest)trackSet).url);
	}

	@Override
	public final CachedMediaInfo load(TrackSet trackSet) throws IOException
	{
		DashManifestRequest dashManifestRequest = (DashManifestRequest)trackSet;
		// A malformed URL throws MalformedURLException, an IOException that propagates to the
		// caller.
		URL manifestURL = new URL(dashManifestRequest.url);
		CachedMediaInfo cachedMediaInfo = CacheManager.createMediaInfo(CacheManager.cacheKey(manifestURL.toString()), manifestURL);
		// Tracks are built in turn: video, then audio, then subtitles. A failure while listing
		// segments surfaces as DRMAgentException from addSegments.
		cachedMediaInfo.setVideoTrack(buildVideoTrack(manifestURL, dashManifestRequest));
		cachedMediaInfo.setAudioTracks(buildAudioMap(manifestURL, dashManifestRequest));
		cachedMediaInfo.setSubtitleTracks(buildSubtitleMap(manifestURL, dashManifestRequest));

		return cachedMediaInfo;
	}

	private static CachedMediaInfo.CachedVideoTrack buildVideoTrack(URL manifestURL, DashManifestRequest dashManifestRequest)
	{
		// Milliseconds become whole seconds by long division; for example, 125500 ms gives 125.
		CachedMediaInfo.CachedVideoTrack cachedVideoTrack = new CachedMediaInfo.CachedVideoTrack(dashManifestRequest.videoLevel, dashManifestRequest.manifest.durationMs / 1000);
		DashManifest manifest = dashManifestRequest.manifest;
		DRMContent.VideoQualityLevel videoLevel = dashManifestRequest.videoLevel;

		Representation videoRepresentation = null;
		List<AdaptationSet> adaptationSets = manifest.getPeriod(0).adaptationSets;
		Iterator<AdaptationSet> itPeriod = adaptationSets.iterator();
		// Scans period 0 only and stops at the first representation whose container mime type
		// contains "video" and whose bitrate exactly equals the level's. If none matches, null is
		// passed on, and addSegments then adds the manifest segment and throws DRMAgentException.
		while (itPeriod.hasNext() && videoRepresentation == null)
		{
			List<Representation> representations = itPeriod.next().representations;
			Iterator<Representation> itRepresentation = representations.iterator();
			while (itRepresentation.hasNext() && videoRepresentation == null)
			{
				Representation representation = itRepresentation.next();
				if (representation.format.containerMimeType.contains("video") && representation.format.bitrate == videoLevel.mBitRate)
					videoRepresentation = representation;
			}
		}

		// The duration of period 0 is the span over which segments are counted.
		addSegments(manifestURL, videoRepresentation, dashManifestRequest.manifest.getPeriodDurationMs(0), cachedVideoTrack);
		return cachedVideoTrack;
	}

	/**
	 * Returns the first audio representation in period 0 whose format id equals the track's mName,
	 * or null. Representations without an id are skipped.
	 */
	private static Representation findAudioRepresentation(DashManifest manifest, DRMContent.AudioTrack audio)
	{
		List<AdaptationSet> adaptationSets = manifest.getPeriod(0).adaptationSets;
		Iterator<AdaptationSet> itPeriod = adaptationSets.iterator();
		while (itPeriod.hasNext())
		{
			Iterator<Representation> itRepresentation = itPeriod.next().representations.iterator();
			while (itRepresentation.hasNext())
			{
				Representation representation = itRepresentation.next();
				if (representation.format.containerMimeType.contains("audio") && (null != representation.format.id)
					&& representation.format.id.equals(audio.mName))
					return representation;
			}
		}

		return null;
	}

	private static Map<DRMContent.AudioTrack, CachedMediaInfo.CachedAudioTrack> buildAudioMap(URL manifestURL,
		DashManifestRequest dashManifestRequest)
	{
		final Map<DRMContent.AudioTrack, CachedMediaInfo.CachedAudioTrack> ret = new HashMap<DRMContent.AudioTrack, CachedMediaInfo.CachedAudioTrack>();
		// Requested tracks with no matching representation are left out of the map.
		for (DRMContent.AudioTrack audioTrack : dashManifestRequest.audioTracks)
		{
			Representation audioRepresentation = findAudioRepresentation(dashManifestRequest.manifest, audioTrack);

			if (null != audioRepresentation)
			{
				CachedMediaInfo.CachedAudioTrack cachedAudioTrack = new CachedMediaInfo.CachedAudioTrack(audioTrack);
				addSegments(manifestURL, audioRepresentation, dashManifestRequest.manifest.getPeriodDurationMs(0), cachedAudioTrack);
				ret.put(audioTrack, cachedAudioTrack);
			}
		}

		// When nothing matched, including an empty request list, the map gets a single
		// DRMContent.SINGLE_AUDIO_TRACK entry without calling addSegments.
		if (ret.isEmpty())
			ret.put(DRMContent.SINGLE_AUDIO_TRACK, new CachedMediaInfo.CachedAudioTrack(DRMContent.SINGLE_AUDIO_TRACK));

		return ret;
	}

	/**
	 * Returns the first "wvtt" representation in period 0 whose format language equals the track's
	 * mName, or whose format id equals its mLanguage, or null.
	 */
	private static Representation findSubtitleRepresentation(DashManifest manifest, DRMContent.SubtitleTrack subtitle)
	{
		List<AdaptationSet> adaptationSets = manifest.getPeriod(0).adaptationSets;
		Iterator<AdaptationSet> itPeriod = adaptationSets.iterator();
		while (itPeriod.hasNext())
		{
			Iterator<Representation> itRepresentation = itPeriod.next().representations.iterator();
			while (itRepresentation.hasNext())
			{
				Representation representation = itRepresentation.next();
				if ("wvtt".equals(representation.format.codecs)
					&& ((null != representation.format.language && representation.format.language.equals(subtitle.mName)) || (null != representation.format.id && representation.format.id.equals(subtitle.mLanguage))))
					return representation;
			}
		}

		return null;
	}

	private static Map<DRMContent.SubtitleTrack, CachedMediaInfo.CachedSubtitleTrack> buildSubtitleMap(URL manifestURL,
		DashManifestRequest dashManifestRequest)
	{
		// A null list yields an immutable empty map, whereas an empty list yields an empty
		// HashMap; unlike audio, no placeholder is added.
		if (null == dashManifestRequest.subtitleTracks)
			return Collections.emptyMap();

		final Map<DRMContent.SubtitleTrack, CachedMediaInfo.CachedSubtitleTrack> ret = new HashMap<DRMContent.SubtitleTrack, CachedMediaInfo.CachedSubtitleTrack>();
		for (DRMContent.SubtitleTrack subtitleTrack : dashManifestRequest.subtitleTracks)
		{
			Representation subtitleRepresentation = findSubtitleRepresentation(dashManifestRequest.manifest, subtitleTrack);

			if (null != subtitleRepresentation)
			{
				CachedMediaInfo.CachedSubtitleTrack cachedAudioTrack = new CachedMediaInfo.CachedSubtitleTrack(subtitleTrack);
				addSegments(manifestURL, subtitleRepresentation, dashManifestRequest.manifest.getPeriodDurationMs(0), cachedAudioTrack);
				ret.put(subtitleTrack, cachedAudioTrack);
			}
		}

		return ret;
	}

	/**
	 * Appends segments to cachedTrack in index order. For a single-segment representation it adds
	 * one segment whose duration is durationMs as passed. Otherwise it adds an initialization
	 * segment, then each media segment from the representation's index. Any exception, including
	 * one from a null representation, is rethrown as DRMAgentException with
	 * UNEXPECTED_CONTENT_ERROR.
	 */
	private static void addSegments(URL manifestURL, Representation representation, long durationMs, CachedMediaInfo.CachedTrack cachedTrack)
	{
		final int ADD_UN_INITIALIZED = 1;
		final int NO_START_OFFSET = -1;
		final int NO_LENGTH = -1;

		try
		{
			if (cachedTrack instanceof CachedMediaInfo.CachedVideoTrack)
				cachedTrack.addSegment(buildSegment(cachedTrack, manifestURL, manifestURL.toString(), 0, 0, 0, 0));

			if (representation instanceof Representation.SingleSegmentRepresentation)
			{
				Representation.SingleSegmentRepresentation singleSegmentRepresentation = (Representation.SingleSegmentRepresentation)representation;
				// Index 1 for video, after the manifest, and 0 otherwise. The early return means
				// no init or indexed segments are added.
				int index = (cachedTrack instanceof CachedMediaInfo.CachedVideoTrack) ? ADD_UN_INITIALIZED : 0;
				String urlString = singleSegmentRepresentation.uri.toString();
				cachedTrack.addSegment(buildSegment(cachedTrack, manifestURL, urlString, durationMs, index, NO_START_OFFSET, NO_LENGTH));
				return;
			}

			// Video tracks have the manifest as their first segment, so their indices are shifted by one
			int initIndex = (cachedTrack instanceof CachedMediaInfo.CachedVideoTrack) ? ADD_UN_INITIALIZED : 0;
			// The initialization URI is resolved against the representation's base URL and gets
			// zero duration.
			cachedTrack.addSegment(buildSegment(cachedTrack, manifestURL, representation.getInitializationUri().resolveUriString(representation.baseUrl), 0, initIndex, NO_START_OFFSET, NO_LENGTH));

			DashSegmentIndex dashIndex = representation.getIndex();

			long firstSegmentNum = dashIndex.getFirstSegmentNum();
			// getSegmentCount takes the period duration in microseconds, hence the multiplication
			// by 1000. The last number is inclusive, so a first number of 1 and a count of 5 give
			// segments 1 through 5.
			long lastSegmentNum = firstSegmentNum + dashIndex.getSegmentCount(durationMs * 1000L) - 1;
			for (long i = firstSegmentNum; i <= lastSegmentNum; i++)
			{
				RangedUri segmentUrl = dashIndex.getSegmentUrl(i);
				String url = segmentUrl.resolveUriString(representation.baseUrl);
				// Microseconds become seconds; for example, 4000000 gives 4.0.
				float duration = dashIndex.getDurationUs(i, durationMs * 1000L) / 1000000f;
				// Media indices follow the init segment. For audio with first number 1, segment 1
				// gets index 1. For video the indices are one higher, so segment 1 gets index 2.
				long index = initIndex + 1 + i - firstSegmentNum;
				// The RangedUri's start and length carry the byte range within the resolved URL.
				cachedTrack.addSegment(buildSegment(cachedTrack, manifestURL, url, duration, index, segmentUrl.start, segmentUrl.length));
			}
		}
		catch (Exception e)
		{
			throw new DRMAgentException(e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
		}
	}

	/**
	 * Negative durations are clamped to 0, and the long index is narrowed to int. The cache name
	 * appends "@" and the start offset only when the part reports a range, so "a.mp4" at offset
	 * 1024 becomes "a.mp4@1024" and parts at different offsets get distinct names. The segment
	 * reuses that name and holds just this one part.
	 */
	private static CachedMediaInfo.Segment buildSegment(CachedMediaInfo.CachedTrack cachedTrack, URL mainManifestURL, String url, float duration, long index, long startOffset, long length)
	{
		final CachedMediaInfo.Segment segment = new CachedMediaInfo.Segment(cachedTrack);
		segment.duration = duration < 0f ? 0f : duration;
		segment.index = (int)index;

		CachedMediaInfo.CachedHttpPart cachedHttpPart = new CachedMediaInfo.CachedHttpPart();
		cachedHttpPart.segment = segment;
		cachedHttpPart.target = url;
		cachedHttpPart.startOffset = startOffset;
		cachedHttpPart.length = length;
		cachedHttpPart.cacheName = BaseLoader.buildCacheKey(mainManifestURL, new StringBuilder().append(url).append(cachedHttpPart.hasRange() ? "@" + cachedHttpPart.startOffset : "").toString());
		segment.name = cachedHttpPart.cacheName;
		segment.parts = Arrays.asList(cachedHttpPart);

		return segment;
	}

	/**
	 * Reports whether any representation in period 0 is a single-segment one. Returns false when
	 * the content has no media manifest. The cast requires a DashManifestWrapper; any other
	 * manifest type throws ClassCastException.
	 */
	public static boolean hasSingleSegmentRepresentation(DRMContentImpl drmContentImpl)
	{
		{
			DashManifestWrapper manifestWrapper = (DashManifestWrapper)drmContentImpl.getMediaManifest();

			if (null == manifestWrapper)
				return false;

			List<AdaptationSet> adaptationSets = manifestWrapper.getManifest().getPeriod(0).adaptationSets;
			Iterator<AdaptationSet> itPeriod = adaptationSets.iterator();
			while (itPeriod.hasNext())
			{
				List<Representation> representations = itPeriod.next().representations;
				Iterator<Representation> itRepresentation = representations.iterator();
				while (itRepresentation.hasNext())
				{
					Representation representation = itRepresentation.next();
					if (representation instanceof Representation.SingleSegmentRepresentation)
						return true;
				}
			}
		}

		return false;
	}
}
