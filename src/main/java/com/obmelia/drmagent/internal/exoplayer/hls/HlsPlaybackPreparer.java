/*
 * Prepares HLS playback for a DRMContentImpl by choosing the data source chain, creating the
 * renderers and building an HlsMediaSource that is passed to the renderer callback. Protected
 * content is read through HlsEncryptionConversionDataSource unless its key extension is MS_PR_HLS,
 * and Widevine content gets a DRM session manager from MediaDRMSessionHelper. The media source
 * does not parse the downloaded master playlist. Its parser instead returns a playlist built from
 * the manifest the content already holds. createRenderers must run off the main thread.
 */
package com.obmelia.drmagent.internal.exoplayer.hls;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.exoplayer.InsideMediaCodecFacade;
import com.obmelia.drmagent.internal.exoplayer.RenderersBuilder;
import com.obmelia.drmagent.internal.exoplayer.drm.MediaDRMSessionHelper;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionManager;
import com.obmelia.drmagent.internal.streaming.hls.HlsManifest;
import com.obmelia.drmagent.internal.utils.Assertions;

import java.io.IOException;
import java.io.InputStream;

public final class HlsPlaybackPreparer extends RenderersBuilder {
   /**
    * The bandwidth meter is kept for the data source chain, and i and j pass to RenderersBuilder
    * unchanged.
    */
   public HlsPlaybackPreparer(Context context, DRMContentImpl content, DataSource.Factory dataSourceFactory, DefaultBandwidthMeter bandwidthMeter, int i, int j) {
      super(content, dataSourceFactory, context, i, j);
      this.bandwidthMeter = bandwidthMeter;
   }


@Override
public final DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
   return new DefaultDataSourceFactory(context, bandwidthMeter,
         new DataSource.Factory() {
            @Override
            public final DataSource createDataSource() {
               // Unprotected content and content with the MS_PR_HLS key extension are read
               // straight from the wrapped factory; all other protected content goes through the
               // conversion data source.
               return (content.isProtected() && (content.getKeyExtensionManager() == null || content.getKeyExtensionManager().getExtensionType() != KeyExtensionManager.KeyExtensionType.MS_PR_HLS))
                     ? new HlsEncryptionConversionDataSource(
                           dataSourceFactory.createDataSource(), content)
                     : dataSourceFactory.createDataSource();
            }
         });
}

   @Override
   public final void createRenderers() {
      Assertions.checkNotMainThread();

      try {
         if(DRMScheme.WIDEVINE.equals(this.content.getSelectedDRMScheme())) {
            this.drmSessionManager = MediaDRMSessionHelper.createDrmSessionManager(this.content);
         }

         // The flag given to buildRenderers is true for protected content without hardware DRM,
         // and for content using the MS_PR_HLS key extension.
         this.buildRenderers(this.content.isProtected() && !this.content.isHardwareDRMEnabled() || this.content.getKeyExtensionManager() != null && this.content.getKeyExtensionManager().getExtensionType() == KeyExtensionManager.KeyExtensionType.MS_PR_HLS);
         if(this.content.isProtected() && !this.content.isHardwareDRMEnabled()) {
            // For protected content without hardware DRM, both renderers are routed through
            // InsideMediaCodecFacade.
            this.videoRenderer.setMediaCodecFacade(new InsideMediaCodecFacade(this.content));
            this.audioRenderer.setMediaCodecFacade(new InsideMediaCodecFacade(this.content));
         }

         this.audioRenderer.setAudioSessionId(this.player.getAudioSessionId());
         this.audioRenderer.setAuxEffectId(this.player.getVideoSessionId());
         final HlsPlaylist2 playlist = ((HlsManifest)this.content.getMediaManifest()).getPlaylist();
         // the master playlist is built from the already parsed manifest instead of the downloaded stream
         ParsingLoadable.Parser parser = new ParsingLoadable.Parser() {
            @Override
            public final Object parse(Uri uri, InputStream stream) throws IOException {
               // The URI and stream are ignored, and a failure while building the playlist is
               // rethrown as ParserException so it is reported as a parse error.
               return this.parsePlaylist();
            }

            private HlsPlaylist parsePlaylist() throws IOException {
               try {
                  return HlsPlaylistBuilder.buildMediaPlaylist(content, playlist);
               } catch (Exception e) {
                  throw new ParserException(e.getMessage(), e);
               }
            }
         };
         // The source is created from the content's original URI, and its master playlist parser
         // is replaced before the source goes to rendererCallback.
         HlsMediaSource source = (new HlsMediaSource.Factory(this.getDataSourceFactory(true))).createMediaSource(Uri.parse(this.content.getOriginalContentURI().toString()));
         source.addEventListener(this.eventHandler, this.player);
         source.setMasterPlaylistParser(parser);
         this.rendererCallback.build(this.renderers, source, false);
         return;
      } catch (Exception e) {
         e.getMessage();
         // Any failure during preparation is wrapped as MEDIA_PLAYER_PREPARATION_ERROR, with the
         // cause kept.
         throw new DRMAgentException("Error while preparing for playback: " + e.getMessage(), DRMError.MEDIA_PLAYER_PREPARATION_ERROR, e);
      }
   }
}
