/*
 * Expands a Smooth Streaming client manifest into cached media info for download. A driving track
 * is walked in groups of qualityLevel manifest segments, and each group becomes one cached segment
 * per selected track; the driving track is the video track, or the default audio track in
 * audio-only mode. Audio tracks follow each group by start time and duration, and subtitle tracks
 * follow it by segment count, each through a cursor kept for the whole walk so every group resumes
 * where the previous one stopped. Each cached segment gets HTTP part targets from
 * appendChunkRequests, audio parts left after the walk join the last audio segment, and every
 * cursor is then checked to be exhausted.
 */
package com.obmelia.drmagent.internal.download.smoothstreaming;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedAudioTrack;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedHttpPart;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedPartTarget;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedSubtitleTrack;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.CachedVideoTrack;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo.Segment;
import com.obmelia.drmagent.internal.cache2.BaseLoader;
import com.obmelia.drmagent.internal.cache2.DownloadAndPlayHelper.Session;
import com.obmelia.drmagent.internal.cache2.TrackSet;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest.NativeSegment;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest.NativeStreamFormat;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest.NativeTrack;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.SmoothStreamingUtils;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.utils.Assertions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public final class SmoothStreamingDownloadHelper extends BaseLoader
{
	public static String helperName = "SmoothStreamingDownloadHelper";

	public SmoothStreamingDownloadHelper(Session session2) {
		super(session2);
	}

	/**
	 * The request must be a SmoothStreamingContext or the cast throws; the media info is keyed by
	 * the manifest URL, the same key getKey returns.
	 */
	@Override
	public final CachedMediaInfo load(TrackSet request) throws IOException
	{
		SmoothStreamingContext context = (SmoothStreamingContext) request;
		ClientManifest manifest = context.playlist;
		int desiredSecond = context.qualityLevel;

		String mediaKey = CacheManager.cacheKey(manifest.getUrl().toString());
		CachedMediaInfo mediaInfo = CacheManager.createMediaInfo(mediaKey, manifest.getUrl());

		NativeTrack videoNativeTrack = null;

		// In audio-only mode the default audio track's segments set the group boundaries and the
		// cached video track's duration.
		boolean isAudioOnly = context.videoLevel == DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL;
		if (isAudioOnly) {
			videoNativeTrack = manifest.getDefaultAudioTrack();
		} else {
			videoNativeTrack = manifest.getVideoTrack();
		}

		// Track duration in seconds is the manifest duration over the timescale, e.g. 600000000 at
		// a timescale of 10000000 gives 60.
		CachedVideoTrack videoTrack = new CachedVideoTrack(context.videoLevel, (float)(videoNativeTrack.getDuration() / videoNativeTrack.getTimescale()));

		mediaInfo.setVideoTrack(videoTrack);

		HashMap<DRMContent.AudioTrack, CachedAudioTrack> audioTracks = new HashMap<DRMContent.AudioTrack, CachedAudioTrack>();

		mediaInfo.setAudioTracks(audioTracks);

		// Cursors into each audio track's segment list, created on first use and kept across
		// groups so audio is consumed once, in order, over the whole walk.
		HashMap<DRMContent.AudioTrack, TrackCursor> audioTrackCursors = new HashMap<DRMContent.AudioTrack, TrackCursor>();

		HashMap<DRMContent.SubtitleTrack, CachedSubtitleTrack> subtitleTracks = new HashMap<DRMContent.SubtitleTrack, CachedSubtitleTrack>();

		mediaInfo.setSubtitleTracks(subtitleTracks);

		HashMap<DRMContent.SubtitleTrack, TrackCursor> subtitleTrackCursors = new HashMap<DRMContent.SubtitleTrack, TrackCursor>();

		System.currentTimeMillis();

		List<NativeSegment> segments = videoNativeTrack.getSegments();

		// Group numbering starts from the first manifest segment's number and is then advanced by
		// counting, not read from later segments; an empty segment list throws here.
		int segmentNumber = segments.get(0).getNumber();

		segments.size();

		double theoreticalVideoChunkCount = videoNativeTrack.getDefaultSegmentDuration() * desiredSecond;

		if (DRMAgentLogger.isLoggableD()) {
			segments.size();
			videoNativeTrack.getDefaultSegmentDuration();
		}

		Math.ceil(theoreticalVideoChunkCount);

		System.currentTimeMillis();

		Integer timescale = videoNativeTrack.getTimescale();

		float duration;
		String requestName;
		String cacheName;
		int index;

		ListIterator<NativeSegment> segmentIterator = segments.listIterator();

		while (segmentIterator.hasNext()) {
			NativeSegment segment = segmentIterator.next();

			long chunkDuration = segment.getDuration();

			ArrayList<NativeSegment> chunkDownloadLinks = new ArrayList<NativeSegment>();
			chunkDownloadLinks.add(segment);
			index = 1;

			// Gathers up to qualityLevel segments; index ends as the group's size, so the last
			// group can be shorter, e.g. seven segments with qualityLevel 3 give groups of 3, 3
			// and 1. qualityLevel must not be 0, as the division below would then throw
			// ArithmeticException.
			while (segmentIterator.hasNext() && index < desiredSecond) {
				segment = segmentIterator.next();
				chunkDuration += segment.getDuration();
				chunkDownloadLinks.add(segment);
				++index;
			}

			// The group index is the first segment's number divided by qualityLevel: with 3 and
			// numbering from 0, groups starting at 0, 3 and 6 get 0, 1 and 2. Duration sums the
			// group's segments over the timescale, e.g. three of 20000000 at 10000000 give 6.0
			// seconds.
			int chunkindex = (segmentNumber / desiredSecond);
			duration = (float) chunkDuration/timescale;
			requestName = "GET: " + chunkindex;
			// This one cache name is given to the video, audio and subtitle segments of the group.
			cacheName = CacheManager.buildKey(manifest.getUrl().toString(), requestName, null);

			Segment videoSegment = new Segment(videoTrack);

			videoSegment.isLast = false;
			videoSegment.index = chunkindex;
			videoSegment.duration = duration;
			videoSegment.name = cacheName;

			// In audio-only mode the audio loop below adds the audio parts, so the video segment
			// gets no parts.
			if (!isAudioOnly) {
				//add parts' requests.
				NativeTrack currentVideoTrack = videoNativeTrack;
				NativeStreamFormat format = manifest.getVideoFormat(context.videoLevel.mBitRate);
				appendChunkRequests(manifest, currentVideoTrack, format, chunkDownloadLinks, videoSegment);
			}

			videoTrack.addSegment(videoSegment);

			for (DRMContent.AudioTrack adaudioTrack : context.audioTracks) {

				String audioChannelURI = null;

				// The default and single audio tracks are looked up in the manifest with a null
				// name; any other track by its mName.
				if (!adaudioTrack.equals(DRMContent.DEFAULT_AUDIO_TRACK) && !adaudioTrack.equals(DRMContent.SINGLE_AUDIO_TRACK)) {
					audioChannelURI = adaudioTrack.mName;
				}

				NativeTrack currentAudioTrack = manifest.getAudioTrack(audioChannelURI);
				CachedAudioTrack currentCachedAudioTrack = audioTracks.get(adaudioTrack);

				// Each audio track's cached track is made on the first group and reused, so it
				// gets one segment per group.
				if (currentCachedAudioTrack == null) {
					currentCachedAudioTrack = new CachedAudioTrack(adaudioTrack);
					audioTracks.put(adaudioTrack, currentCachedAudioTrack);
				}

				Segment audioSegment = new Segment(currentCachedAudioTrack);

				audioSegment.isLast = false;
				audioSegment.index = chunkindex;
				audioSegment.duration = duration;
				audioSegment.name = cacheName;

				TrackCursor trackCursor = audioTrackCursors.get(adaudioTrack);

				if (trackCursor == null) {
					trackCursor = new TrackCursor();
					audioTrackCursors.put(adaudioTrack, trackCursor);
					trackCursor.track = adaudioTrack;
					List<NativeSegment> chunks = null;
					chunks = currentAudioTrack.getSegments();
					trackCursor.iterator = chunks.listIterator();
				}

				// The group's first segment gives the start time of the whole group.
				List<NativeSegment> chunksInChunkRange = SmoothStreamingUtils.getChunksInRange(trackCursor.iterator, chunkDownloadLinks.get(0).getStartTime(), chunkDuration);

				NativeStreamFormat streamFormat = null;
				streamFormat = manifest.getAudioFormat(audioChannelURI);
				appendChunkRequests(manifest, currentAudioTrack, streamFormat, chunksInChunkRange, audioSegment);

				currentCachedAudioTrack.addSegment(audioSegment);
			}

			// A null subtitle selection skips subtitles, so no subtitle cursors exist for the
			// final check.
			List<DRMContent.SubtitleTrack> adsubtitleTracks = context.subtitleTracks;

			if (adsubtitleTracks != null) {

				for (DRMContent.SubtitleTrack subtitleTrack : adsubtitleTracks) {

					CachedSubtitleTrack currentCachedSubtitleTrack = subtitleTracks.get(subtitleTrack);

					if (currentCachedSubtitleTrack == null) {
						currentCachedSubtitleTrack = new CachedSubtitleTrack(subtitleTrack);
						subtitleTracks.put(subtitleTrack, currentCachedSubtitleTrack);
					}

					NativeTrack currentSubtitleTrack = manifest.getSubtitleTrack(subtitleTrack.mName);

					TrackCursor subtitleTrackCursor = subtitleTrackCursors.get(subtitleTrack);

					if (subtitleTrackCursor == null) {
						subtitleTrackCursor = new TrackCursor();
						subtitleTrackCursors.put(subtitleTrack, subtitleTrackCursor);

						List<NativeSegment> chunks = null;
						chunks = currentSubtitleTrack.getSegments();
						subtitleTrackCursor.iterator = chunks.listIterator();
					}

					List<NativeSegment> chunksInChunkRange;

					// Subtitles advance as many manifest segments as the group consumed, regardless
					// of the group's duration.
					chunksInChunkRange = new ArrayList<NativeSegment>();
					for (int i = 0; i < index && subtitleTrackCursor.iterator.hasNext(); ++i) {
						chunksInChunkRange.add(subtitleTrackCursor.iterator.next());
					}

					// A subtitle segment is made only while the cursor still has entries, so a
					// subtitle track shorter than the driving track ends up with fewer cached
					// segments.
					if (chunksInChunkRange != null && !chunksInChunkRange.isEmpty()) {
						// NOTE: do we need to check if the subtitle track is included in
						// the desired track selection computed above ?

						Segment subtitleSegment = new Segment(currentCachedSubtitleTrack);

						subtitleSegment.isLast = false;
						subtitleSegment.index = chunkindex;
						subtitleSegment.duration = duration;
						subtitleSegment.name = cacheName;

						// Subtitle fragment URLs use the track's first stream format.
						NativeStreamFormat streamFormat = currentSubtitleTrack.getStreamFormats().get(0);
						appendChunkRequests(manifest, currentSubtitleTrack, streamFormat, chunksInChunkRange, subtitleSegment);
						currentCachedSubtitleTrack.addSegment(subtitleSegment);
					}
				}
			}

			// Advances by the number of segments just grouped, e.g. from 3 to 6 after a full group
			// of 3.
			segmentNumber += index;
		}

		Collection<TrackCursor> values = audioTrackCursors.values();

		for (TrackCursor trackCursor : values) {

			if (trackCursor.iterator.hasNext()) {
				// Create a final audio chunk with all remaining parts
				// Note: this block can be skipped if we are sure that the number
				// of audio chunks is the same as the number of video chunks.

				DRMContent.AudioTrack adaudiotrack = trackCursor.track;
				CachedAudioTrack cachedAudioTrack = audioTracks.get(adaudiotrack);

				List<NativeSegment> chunksInChunkRange = new ArrayList<NativeSegment>();

				while (trackCursor.iterator.hasNext()) {
					chunksInChunkRange.add(trackCursor.iterator.next());
				}

				String audioChannelURI = null;

				if (!adaudiotrack.equals(DRMContent.DEFAULT_AUDIO_TRACK) && !adaudiotrack.equals(DRMContent.SINGLE_AUDIO_TRACK)) {
					audioChannelURI = adaudiotrack.mName;
				}

				NativeTrack currentAudioTrack = manifest.getAudioTrack(audioChannelURI);
				NativeStreamFormat streamFormat = manifest.getAudioFormat(audioChannelURI);
				List<Segment> segs = cachedAudioTrack.getSegments();
				// Every audio track with a cursor received a segment in the first group, so a last
				// segment exists; leftover parts extend its part list rather than forming a new
				// segment.
				Segment lastSegment = segs.get(segs.size() - 1);
				appendChunkRequests(manifest, currentAudioTrack, streamFormat, chunksInChunkRange, lastSegment);
			}
		}

		values = audioTrackCursors.values();

		for (TrackCursor trackCursor : values) {
			// The tail step above drains each audio cursor, so this check holds for audio once
			// that step has run.
			Assertions.checkArgument(!trackCursor.iterator.hasNext());
		}

		values = subtitleTrackCursors.values();

		for (TrackCursor trackCursor : values) {
			// Fails if a subtitle track has more segments than the driving track, since those
			// extras are never appended.
			Assertions.checkArgument(!trackCursor.iterator.hasNext());
		}

		System.currentTimeMillis();

		return mediaInfo;
	}

	/**
	 * Builds one CachedHttpPart per manifest segment from the fragment URL for its start time and
	 * number, keys it under the manifest URL with "GET: " plus that URL, and appends it to the
	 * segment's parts, creating the list when absent. A second call on one segment, as in the
	 * audio tail step, extends the list instead of replacing it.
	 */
	private static void appendChunkRequests(ClientManifest manifest, NativeTrack nativeTrack, NativeStreamFormat streamFormat, List<NativeSegment> parts, Segment segment)
	{
		List<CachedPartTarget> partDownloadLinks = segment.parts;

		if (partDownloadLinks == null) {
			partDownloadLinks = new ArrayList<CachedPartTarget>();
		}

		for (NativeSegment part : parts) {
			String partDownloadLink = SmoothStreamingUtils.buildFragmentUrl(manifest.getUrl(), nativeTrack.getUrlTemplate(), streamFormat, part.getStartTime(), part.getNumber()).toString();
			CachedPartTarget partTarget = new CachedHttpPart();
			String cacheRequestKey = "GET: " + partDownloadLink;
			String cacheName = CacheManager.buildKey(manifest.getUrl().toString(), cacheRequestKey, null);
			partTarget.segment = segment;
			partTarget.cacheName = cacheName;
			partTarget.target = partDownloadLink;
			partDownloadLinks.add(partTarget);
		}

		segment.parts = partDownloadLinks;
	}

	// Current read position in the segments of one audio or subtitle track
	public final class TrackCursor {
		/**
		 * Set only for audio cursors, where the tail step needs it to find the cached track;
		 * subtitle cursors leave it null.
		 */
		public DRMContent.AudioTrack track;
		public ListIterator<NativeSegment> iterator;

		private TrackCursor() {}
	}

	/**
	 * Uses the manifest URL alone, so different track selections of one manifest share a key.
	 */
	@Override
	public final String getKey(TrackSet request)
	{
		return CacheManager.cacheKey(((SmoothStreamingContext)request).playlist.getUrl().toString());
	}
}
