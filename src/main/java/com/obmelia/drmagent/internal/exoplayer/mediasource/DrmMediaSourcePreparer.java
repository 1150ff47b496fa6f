/*
 * Builds renderers and a media source for one DRM content item and hands both to the renderer
 * callback. MP4-format content plays through a progressive source over the original URI. Any other
 * format plays as Smooth Streaming from a manifest built locally from the content's client
 * manifest, with DRM handling for protected content. Chunk data comes through
 * DrmChunkSourceFactory, which reads the content and player back through the static accessors at
 * the end of the class.
 */
package com.obmelia.drmagent.internal.exoplayer.mediasource;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.exoplayer.ExoPlayerAdapter;
import com.obmelia.drmagent.internal.exoplayer.InsideMediaCodecFacade;
import com.obmelia.drmagent.internal.exoplayer.RenderersBuilder;
import com.obmelia.drmagent.internal.exoplayer.drm.MediaDRMSessionHelper;
import com.obmelia.drmagent.internal.media.ManifestLoader;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.SmoothStreamingUtils;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4Manifest;
import com.obmelia.drmagent.internal.exoplayer.smoothstreaming.SsManifestBuilder;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest;

import java.util.Arrays;

public class DrmMediaSourcePreparer extends RenderersBuilder {

    private static final String logTag = "c";

    public DrmMediaSourcePreparer(Context context, DRMContentImpl content, int var3, int var4) {
        super(content, null, context, var3, var4);
    }

    @Override
    public final void createRenderers() {
        bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        if (content.getDRMContentFormat() == DRMContentFormat.MP4) {
            buildRenderers(false);
            // The MP4 path uses the default extractors and a default data source factory carrying
            // the agent's user agent; no DRM session manager is set here, and the method returns
            // before any Smooth Streaming work.
            BaseMediaSource source = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, DrmAgentUtils.getUserAgent()), new DefaultExtractorsFactory()).createMediaSource(Uri.parse(content.getOriginalContentURI().toString()));
            source.addEventListener(eventHandler, player);
            rendererCallback.build(renderers, source, false);
            return;
        }

        ClientManifest mMedia = ((MP4Manifest) ((ManifestLoader) content.getMediaManifest()).getSelf()).getClientManifest();
        // A one-element list holding only the highest quality level of the client manifest is
        // passed to the builder.
        SsManifest manifest = SsManifestBuilder.buildManifest(false, mMedia, Arrays.asList(SmoothStreamingUtils.getHighestQualityLevel(mMedia)));

        // The session manager is assigned before buildRenderers runs, and only for protected
        // content; unprotected content leaves the field as it was.
        if (content.isProtected() && content.isProtected()) {
            drmSessionManager = MediaDRMSessionHelper.createDrmSessionManager(content);
        }

        buildRenderers(false);

        // Protected content without hardware DRM gets a codec facade built from the content on
        // both the video and the audio renderer; this needs the renderers, so it comes after
        // buildRenderers.
        if (content.isProtected() && !content.isHardwareDRMEnabled()) {
            videoRenderer.setMediaCodecFacade(new InsideMediaCodecFacade(content));
            audioRenderer.setMediaCodecFacade(new InsideMediaCodecFacade(content));
        }

        audioRenderer.setAudioSessionId(player.getAudioSessionId());
        audioRenderer.setAuxEffectId(player.getVideoSessionId());

        // The chunk source factory, given the data source factory built with true, supplies
        // DrmSsChunkSource instances backed by Mp4DataSource; the factory built with false is
        // SsMediaSource's manifest data source factory.
        SsMediaSource source = new SsMediaSource.Factory(new DrmChunkSourceFactory(this, getDataSourceFactory(true)), getDataSourceFactory(false)).createMediaSource(Uri.parse(content.getOriginalContentURI().toString()));
        source.addEventListener(eventHandler, player);
        // The locally built manifest is set on the source before the source is passed on with the
        // renderers.
        source.setManifest(manifest);
        rendererCallback.build(renderers, source, false);
    }

    @Override
    public final DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory wraps the anonymous base factory, so URIs that
        // DefaultDataSource does not serve itself, such as http and https, are read by a new
        // Mp4DataSource over this content while the bandwidth meter observes transfers.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, bandwidthMeter, new DataSource.Factory() {
            public final DataSource createDataSource() {
                return new Mp4DataSource(getContent(DrmMediaSourcePreparer.this));
            }
        });
        return dataSourceFactory;
    }

    /**
     * Accessor used by the anonymous data source factory; returns the same field as
     * getSourceContent.
     */
    public static DRMContentImpl getContent(DrmMediaSourcePreparer preparer) {
        return preparer.content;
    }

    public static DRMContentImpl getSourceContent(DrmMediaSourcePreparer preparer) {
        return preparer.content;
    }

    /**
     * Used by DrmChunkSourceFactory to bind each chunk source to this preparer's player.
     */
    public static ExoPlayerAdapter getPlayerSession(DrmMediaSourcePreparer preparer) {
        return preparer.player;
    }
}
