/*
 * Interface for adding a track's subtitles, either as parsed Subtitle objects or as a stream with
 * a delay, for clearing them, and for asking whether any exist.
 */
package com.obmelia.drmagent.subtitles;

import com.obmelia.drmagent.DRMContent.SubtitleTrack;

import java.io.InputStream;
import java.util.List;

public interface SideloadedSubtitleManager {

	public boolean hasSideloadedSubtitleTracks();
	public void addSubtitles(SubtitleTrack subtitleTrack, List<Subtitle> subtitles);
	public void addSubtitles(SubtitleTrack subtitleTrack, InputStream subtitlesStream, long subtitlesDelay);
	public void clearSubtitles(SubtitleTrack subtitleTrack);
}
