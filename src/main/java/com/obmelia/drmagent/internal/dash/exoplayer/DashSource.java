/*
 * Builds the ExoPlayer DASH pipeline for one piece of content and hands renderers plus a
 * DashMediaSource to the renderer callback. Protected content gets a DRM session manager, and when
 * it also lacks hardware DRM, both renderers are given InsideMediaCodecFacade codecs. The source
 * uses a custom manifest parser that stores each fresh parse in the content's DashManifestWrapper
 * and tells the content's listener on the main thread. A parse with no uri returns the stored
 * manifest instead. The static accessors give the inner classes the content field.
 */
package com.obmelia.drmagent.internal.dash.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.obmelia.drmagent.MediaManifest;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.dash.loader.DashManifestWrapper;
import com.obmelia.drmagent.internal.exoplayer.RenderersBuilder;
import com.obmelia.drmagent.internal.exoplayer.InsideMediaCodecFacade;
import com.obmelia.drmagent.internal.exoplayer.drm.MediaDRMSessionHelper;

import java.io.IOException;
import java.io.InputStream;

public class DashSource extends RenderersBuilder {

    private static final String TAG = "a";

    /**
     * The bandwidth meter is not passed to the superclass constructor, so it is assigned here
     * after super returns.
     */
    public DashSource(final Context context, final DRMContentImpl content, final DataSource.Factory dataSourceFactory, final DefaultBandwidthMeter bandwidthMeter, final int connectTimeout, final int readTimeout) {
        super(content, dataSourceFactory, context, connectTimeout, readTimeout);
        this.bandwidthMeter = bandwidthMeter;
    }

    /**
     * Wraps the stored factory in a DefaultDataSourceFactory, which uses it for network URIs,
     * handles file, asset and content URIs itself and reports transfers to the given meter.
     */
    @Override
    public final DataSource.Factory createDataSourceFactory(final DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(context, bandwidthMeter, dataSourceFactory);
    }
    
    @Override
    public final void createRenderers() {

        final DashManifestParser manifestParser = new DashManifestParser() {
            @Override
            public final DashManifest parse(final Uri uri, final InputStream inputStream) throws IOException {

                if (uri == null) {
                    // Without a uri, the manifest already held by the content is returned.
                    return ((DashManifestWrapper) getContentForBaseManifest(DashSource.this).getMediaManifest()).getManifest();
                } else {
                    // The new manifest replaces the one in the content's wrapper before any
                    // listener hears of it, so a later parse with a null uri returns this one.
                    final DashManifest manifest = super.parse(uri, inputStream);
                    ((DashManifestWrapper) getContentForManifestParse(DashSource.this).getMediaManifest()).setManifest(manifest);

                    // The listener is read once per parse, but the posted Runnable reads the
                    // content's media manifest only when it runs on the main thread, after parse
                    // has returned.
                    final MediaManifest.MediaManifestUpdateListener listener = getContentForListener(DashSource.this).getManifestUpdateListener();
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                listener.onMediaManifestUpdate(getContentForUpdate(DashSource.this), getContentForMediaManifest(DashSource.this).getMediaManifest());
                            }
                        });
                    }

                    return manifest;
                }
            }
        };


        // Only protected content gets a DRM session manager.
        if (content.isProtected())
            drmSessionManager = MediaDRMSessionHelper.createDrmSessionManager(content);

        buildRenderers(false);

        // Hardware DRM and clear content leave the renderers' codec facades as
        // buildRenderers(false) left them.
        if (content.isProtected() && !content.isHardwareDRMEnabled()) {
            videoRenderer.setMediaCodecFacade(new InsideMediaCodecFacade(content));
            audioRenderer.setMediaCodecFacade(new InsideMediaCodecFacade(content));
        }

        // Segments load through getDataSourceFactory(true) in the chunk source, and the manifest
        // loads through getDataSourceFactory(false).
        final DashMediaSource mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(getDataSourceFactory(true)),
        getDataSourceFactory(false)).createMediaSource(Uri.parse(content.getOriginalContentURI().toString()));

        mediaSource.addEventListener(eventHandler, player);
        mediaSource.setManifestParser(manifestParser);
        // The source is handed on only after its event listener and manifest parser are attached.
        rendererCallback.build(renderers, mediaSource, false);
    }

    /**
     * These accessors all return the same content field of the given source.
     */
    public static DRMContentImpl getContentForBaseManifest(final DashSource dashSource) {
        return dashSource.content;
    }

    public static DRMContentImpl getContentForManifestParse(final DashSource dashSource) {
        return dashSource.content;
    }

    public static DRMContentImpl getContentForUpdate(final DashSource dashSource) {
        return dashSource.content;
    }

    public static DRMContentImpl getContentForMediaManifest(final DashSource dashSource) {
        return dashSource.content;
    }

    public static DRMContentImpl getContentForListener(final DashSource dashSource) {
        return dashSource.content;
    }
}
