/*
 * Builds an ExoPlayer Smooth Streaming media source and its renderers for one DRM content item,
 * driven by the content's native ClientManifest. createRenderers turns the selected video quality
 * levels into an SsManifest through SsManifestBuilder. It also installs a manifest parser that
 * loads each fetched manifest stream into the native manifest, notifies any update listener on the
 * main thread, and rebuilds the SsManifest. The native manifest is shared state: the constructor
 * takes it from the content, and every parse loads new data into that same object. The superclass
 * builds the renderers, which are set up for protection and handed with the source to
 * rendererCallback.
 */
package com.obmelia.drmagent.internal.exoplayer.smoothstreaming;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContent.VideoQualityLevel;
import com.obmelia.drmagent.MediaManifest;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.exoplayer.InsideMediaCodecFacade;
import com.obmelia.drmagent.internal.exoplayer.RenderersBuilder;
import com.obmelia.drmagent.internal.exoplayer.drm.MediaDRMSessionHelper;
import com.obmelia.drmagent.internal.media.ManifestLoader;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.SmoothStreamingWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SmoothStreamingPlayer extends RenderersBuilder {

    private static final String TAG3 = "a";
    private ClientManifest nativeManifest;

    public SmoothStreamingPlayer(Context context, DRMContentImpl content,
            DataSource.Factory dataSourceFactory, DefaultBandwidthMeter bandwidthMeter,
            int bufferSegmentSize, int bufferSegmentCount) {

        super(content, dataSourceFactory, context, bufferSegmentSize, bufferSegmentCount);
        MediaManifest m = content.getMediaManifest();
        // The content's media manifest must be a ManifestLoader whose getSelf() is a
        // ClientManifest; any other type fails here with a ClassCastException.
        this.nativeManifest = (ClientManifest) ((ManifestLoader) m).getSelf();

        this.bandwidthMeter = bandwidthMeter;
    }

    /**
     * Each of these static helpers returns the given instance's content, and getNativeManifest
     * returns its native manifest; the anonymous parser and runnable in createRenderers reach
     * those fields through them.
     */
    public static DRMContentImpl getKeyState(SmoothStreamingPlayer instance){

        return instance.content;
    }


    public static DRMContentImpl getContentForUpdate(SmoothStreamingPlayer instance){

        return instance.content;
    }

    public static DRMContentImpl getContentForListener(SmoothStreamingPlayer instance){

        return instance.content;
    }

    public static DRMContentImpl getContentForMediaManifest(SmoothStreamingPlayer instance){

        return instance.content;
    }

    public static ClientManifest getNativeManifest(SmoothStreamingPlayer instance){

        return instance.nativeManifest;
    }

    @Override
    public final DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // Wraps the supplied base factory so its transfers report to the given bandwidth meter.
        return new DefaultDataSourceFactory(context, bandwidthMeter, dataSourceFactory);
    }

    @Override
    public final void createRenderers() {

        List<VideoQualityLevel> qualityLevels = content.getSelectedVideoQualityLevels();
        // Playback counts as audio-only when the manifest has no video, or when exactly one level
        // is selected and it equals the audio-only level; for example, a single 800 kbps video
        // level gives false.
        boolean audioOnly = nativeManifest.isAudioOnly()
                || qualityLevels.size() == 1
                && qualityLevels.get(0).equals(DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL);

        SsManifest manifest = null;

        // Only on-demand content gets a prebuilt manifest; for live content it stays null and the
        // first manifest comes through the parser below.
        if (!content.isLive()) {
            manifest = SsManifestBuilder.buildManifest(true, this.nativeManifest, qualityLevels);
        }

        SsManifestParser manifestParser = new SsManifestParser() {

            @Override
            public final SsManifest parse(Uri uri, InputStream inputStream) throws IOException {

                try {
                    // The stream is loaded into the same native manifest object that the
                    // constructor took, so each later read of that manifest sees the reloaded
                    // data.
                    getNativeManifest(SmoothStreamingPlayer.this).load(inputStream);

                    final MediaManifest.MediaManifestUpdateListener listener = getKeyState(SmoothStreamingPlayer.this).getManifestUpdateListener();
                    if (listener != null) {
                        ((SmoothStreamingWrapper) getContentForUpdate(SmoothStreamingPlayer.this).getMediaManifest())
                                .setManifest(getNativeManifest(SmoothStreamingPlayer.this));
                        // A main-looper Handler makes the listener run on the main thread rather
                        // than on the thread that called parse.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {

                            @Override
                            public final void run() {
                                listener.onMediaManifestUpdate(getContentForListener(SmoothStreamingPlayer.this),
                                        getContentForMediaManifest(SmoothStreamingPlayer.this).getMediaManifest());
                            }
                        });
                    }

                    // The rebuild reuses the quality levels captured when createRenderers ran, so
                    // a reload keeps the same bitrate selection.
                    return SsManifestBuilder.buildManifest(true, getNativeManifest(SmoothStreamingPlayer.this), qualityLevels);
                } catch (Exception e) {
                    Class clazz = SsManifestParser.class;
                    String msg = e.getMessage();
                    // Any failure during load, notification setup or rebuild reaches the player as
                    // a ParserException that keeps the original message and cause.
                    throw new ParserException(msg, e);
                }
            }
        };

        if (content.isProtected()) {
            this.drmSessionManager = MediaDRMSessionHelper.createDrmSessionManager(content);
        }

        final boolean buildAudioOnly = false;
        // Renderers are always built in full here; the audio-only decision is passed to
        // rendererCallback instead.
        super.buildRenderers(buildAudioOnly);

        // Protected content without hardware DRM gets an InsideMediaCodecFacade on both renderers.
        if (content.isProtected() && !content.isHardwareDRMEnabled()) {
            videoRenderer.setMediaCodecFacade(new InsideMediaCodecFacade(content));
            audioRenderer.setMediaCodecFacade(new InsideMediaCodecFacade(content));
        }

        audioRenderer.setAudioSessionId(player.getAudioSessionId());

        audioRenderer.setAuxEffectId(player.getVideoSessionId());

        // Chunks are fetched through getDataSourceFactory(true), while manifest reloads use
        // getDataSourceFactory(false).
        DefaultSsChunkSource.Factory chunkSourceFactory =
                new DefaultSsChunkSource.Factory(getDataSourceFactory(true));

        DataSource.Factory manifestDataSourceFactory =
                getDataSourceFactory(false);

        SsMediaSource mediaSource = new SsMediaSource.Factory(chunkSourceFactory,
                manifestDataSourceFactory).createMediaSource(Uri.parse(content.getOriginalContentURI().toString()));
        mediaSource.addEventListener(this.eventHandler, player);
        // Installing the custom parser sends every manifest fetch by this source through the
        // native-manifest path above.
        mediaSource.setManifestParser(manifestParser);
        mediaSource.setManifest(manifest);
        rendererCallback.build(renderers, mediaSource, audioOnly);
    }

}
