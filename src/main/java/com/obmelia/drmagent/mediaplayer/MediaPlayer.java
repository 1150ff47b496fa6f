/*
 * Declares the contract for a playback engine. It covers preparation, start, pause, stop and seek,
 * position and duration queries, audio and subtitle track selection, display surface and audio
 * effect wiring, and one setter for each callback interface nested below. Every listener method
 * except the ID3 one receives the player itself. The error and info callbacks also get an enum
 * event type plus an untyped Object payload that the receiver must cast. The nested classes are
 * public mutable holders whose constructors only copy their arguments into fields.
 */
package com.obmelia.drmagent.mediaplayer;

import android.annotation.TargetApi;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContent.AudioTrack;
import com.obmelia.drmagent.DRMContent.SubtitleTrack;
import com.obmelia.drmagent.DRMContent.VideoQualityLevel;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.id3.Id3Frame;
import com.obmelia.drmagent.subtitles.Subtitle;

import java.io.IOException;
import java.net.URI;
import java.util.List;

public interface MediaPlayer {

	/**
	 * Two distinct int constants, 1 and 2, for choosing how video is scaled.
	 */
	public final static int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
	public final static int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

	/**
	 * Deprecated; the result is an untyped Object that a caller must cast before use.
	 */
	@Deprecated
	public Object retrieveMediaPlayer();
	public void prepareAsync() throws IllegalStateException;
	public void prepare() throws IOException, IllegalStateException;
	public long getCurrentPosition();
	public long getDuration();
	public int getVideoWidth();
	public int getVideoHeight();
	public void start() throws IllegalStateException;
	public boolean isPlaying();
	public void pause() throws IllegalStateException;
	public void stop() throws IllegalStateException;
	public void seekTo(long msec) throws IllegalStateException;
	public void setSubtitleTrack(SubtitleTrack track);
	public void setupClosedCaptionTrack(int videoIndex, boolean enabled);
	public void setAudioTrack(AudioTrack track);
	public void setVolume(float leftVolume, float rightVolume);
	@TargetApi(9)
	public void setAudioSessionId(int sessionId) throws IllegalArgumentException, IllegalStateException;
	@TargetApi(9)
	public int getAudioSessionId();
	@TargetApi(9)
	public void attachAuxEffect(int effectId);
	@TargetApi(9)
	public void setAuxEffectSendLevel(float level);
	public SubtitleTrack getSubtitleTrack();
	public List<SubtitleTrack> getSubtitleTracks();
	public AudioTrack getAudioTrack();
	public List<AudioTrack> getAudioTracks();
	public List<VideoQualityLevel> getVideoQualityLevels();
	public void setDisplay(SurfaceHolder sh);
	@TargetApi(14)
	public void setSurface(Surface surface);
	public void release();
	public void reset();
	public void setOnPreparedListener(OnPreparedListener listener);
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
	public void setOnErrorListener(OnErrorListener listener);
	public void setOnInfoListener(OnInfoListener listener);
	public void setOnCompletionListener(OnCompletionListener listener);
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener);
	@TargetApi(16)
	public void setOnTimedTextListener(OnTimedTextListener listener);
	public void setId3MetadataListener(Id3MetadataListener listener);
	public void setVideoQualityLevelEvaluator(VideoQualityLevelEvaluator evaluator);
	public long getBufferedPositionMs();
	public void setVideoOffset(long videoOffsetMs);
	/**
	 * The method returns nothing, so any counts it reports must be written into the passed
	 * CodecCounters, whose fields are all public mutable ints.
	 */
	public void updateCodecCounters(CodecCounters codecCounters);

	public interface OnPreparedListener {
		public void onPrepared(MediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	public interface OnErrorListener {
		/**
		 * The event argument is typed only as Object, so a receiver has to check its runtime class
		 * before casting it.
		 */
		public boolean onError(MediaPlayer mp, OnErrorEventType eventType, Object event);
	}

	public interface OnInfoListener {
		public boolean onInfo(MediaPlayer mp, OnInfoEventType eventType, Object event);
	}

	public interface OnCompletionListener {
		public void onCompletion(MediaPlayer mp);
	}

	public interface OnBufferingUpdateListener {
		public void onBufferingUpdate(MediaPlayer mp, int percent, long millisecond);
	}

	public interface OnSeekCompleteListener {
		public void onSeekComplete(MediaPlayer mp);
	}

	@TargetApi(16)
	public interface OnTimedTextListener {
		public void onSubtitle(MediaPlayer mp, Subtitle subtitle);
	}

	public interface Id3MetadataListener {
		public void onId3Metadata(List<Id3Frame> id3Frames);
	}

	public interface VideoQualityLevelEvaluator {
		/**
		 * Sentinel of -1 declared with the evaluator so that callers and implementers share one
		 * constant.
		 */
		public static final long NO_ESTIMATE = -1;
		/**
		 * Gets the current and previous quality levels, a bandwidth figure and the buffered
		 * duration; the returned level is the evaluator's choice.
		 */
		public VideoQualityLevel evaluateVideoQualityLevel(DRMContent session, VideoQualityLevel currentVideoLevel,
				VideoQualityLevel previousVideoLevel, long availableBandwidth, long bufferedDurationMs);
	}

	public enum OnErrorEventType {
		MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_SERVER_DIED, MEDIA_ERROR_IO, MEDIA_ERROR_IO_NOT_FOUND, MEDIA_ERROR_TIMED_OUT, MEDIA_ERROR_INTERNAL
	}

	public enum OnInfoEventType {
		MEDIA_INFO_VIDEO_RENDERING_START, MEDIA_INFO_VIDEO_TRACK_LAGGING, MEDIA_INFO_BUFFERING_START, MEDIA_INFO_BUFFERING_END, MEDIA_INFO_NOT_SEEKABLE, MEDIA_INFO_BANDWIDTH, MEDIA_INFO_VIDEO_QUALITY_LEVEL_CHANGE, MEDIA_INFO_LOAD_STARTED, MEDIA_INFO_LOAD_COMPLETED, MEDIA_INFO_LOAD_CANCELLED, MEDIA_INFO_PLAYBACK_FALLING_BEHIND_LIVE_POINT, MEDIA_INFO_AUDIO_TRACK_UNDERRUN, MEDIA_INFO_AUDIO_SINK_UNDERRUN, MEDIA_INFO_AUDIO_DISABLED
	}

	public class MediaError {
		public DRMError mDRMError;
		public URI mURI;
		public Throwable mThrowable;
		public boolean mFatal;

		/**
		 * Leaves mDRMError null; use the four-argument form to attach a DRM error.
		 */
		public MediaError(URI uri, Throwable throwable, boolean fatal) {
			mURI = uri;
			mThrowable = throwable;
			mFatal = fatal;
		}

		public MediaError(DRMError error, URI uri, Throwable throwable, boolean fatal) {

			// The delegation must come first because this() has to be the first statement, and
			// only then is the DRM error added.
			this(uri, throwable, fatal);
			mDRMError = error;
		}

		@Override
		public String toString() {
			// StringBuilder.append writes a null field as the text null, so a partly filled error
			// still formats.
			final StringBuilder sb = new StringBuilder("MediaError{");
			sb.append("mDRMError=").append(mDRMError);
			sb.append(", mURI=").append(mURI);
			sb.append(", mThrowable=").append(mThrowable);
			sb.append(", mFatal=").append(mFatal);
			sb.append('}');
			return sb.toString();
		}
	}

	/**
	 * Neither this holder nor MediaLoadDataInfo validates anything; any int or long, including a
	 * negative one, is stored as given.
	 */
	public class AudioSinkDataInfo {
		public int _bufferSize;
		public long _bufferSizeMs;
		public long _elapsedSinceLastFeedMs;

		public AudioSinkDataInfo(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
			_bufferSize = bufferSize;
			_bufferSizeMs = bufferSizeMs;
			_elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
		}
	}

	public class MediaLoadDataInfo {
		public URI _uri;
		public long _elapsedRealtimeMs;
		public long _loadDurationMs;
		public long _bytesLoaded;

		public MediaLoadDataInfo(URI uri, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
			_uri = uri;
			_elapsedRealtimeMs = elapsedRealtimeMs;
			_loadDurationMs = loadDurationMs;
			_bytesLoaded = bytesLoaded;
		}
	}
}
