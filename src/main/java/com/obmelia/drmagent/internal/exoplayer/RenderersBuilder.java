/*
 * Abstract base that builds ExoPlayer's four renderers for one DRM content and leaves data source
 * creation to subclasses. createRenderers(player, callback) stores the player and callback and
 * then calls the subclass hook, which is expected to call buildRenderers. buildRenderers needs the
 * player's handler. When its flag is true, both media renderers override shouldWaitForKeys with
 * the single refresh state built in the constructor, so video and audio wait on the same rights
 * check. Subclasses supply bandwidthMeter, which getDataSourceFactory passes on only when asked.
 */
package com.obmelia.drmagent.internal.exoplayer;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.obmelia.drmagent.internal.DRMContentImpl;

public abstract class RenderersBuilder implements ExoPlayerAdapter.RendererFactory
{
   public static final String TAG = "a";

   public final DRMContentImpl content;
   public final DataSource.Factory dataSourceFactory;
   public Context context;
   /**
    * Stays null unless a subclass sets it, and is handed unchanged to both media renderers.
    */
   public DrmSessionManager drmSessionManager = null;
   /**
    * Built once from the content, the refresh interval and the expiry margin; read only by the
    * overriding renderers.
    */
   private final RightsChecker.RefreshState keyState;

   public ExoPlayerAdapter player;
   public ExoPlayerAdapter.RendererBuilder rendererCallback;
   public Handler eventHandler;
   public Renderer[] renderers;
   public DefaultBandwidthMeter bandwidthMeter;

   public MediaCodecVideoRenderer videoRenderer;
   public MediaCodecAudioRenderer audioRenderer;

   public RenderersBuilder( DRMContentImpl content, DataSource.Factory dataSourceFactory, Context context, int rightsRefreshInterval, int expiryTimeMargin )
   {
      this.content = content;
      this.dataSourceFactory = dataSourceFactory;
      this.context = context;
      this.keyState = new RightsChecker.RefreshState( content, rightsRefreshInterval, expiryTimeMargin );
   }

   @Override
   public final void createRenderers( ExoPlayerAdapter player, ExoPlayerAdapter.RendererBuilder callback )
   {
      this.player = player;
      this.rendererCallback = callback;
      // player is stored first because buildRenderers, called from the subclass hook, reads
      // player.getHandler().
      createRenderers();
   }

   public abstract void createRenderers();

   /**
    * isVideo chooses whether both the video and the audio renderer get the key-waiting override;
    * false builds plain renderers with the same arguments.
    */
   public final void buildRenderers( boolean isVideo )
   {
      eventHandler = player.getHandler();

      if ( isVideo )
      {
         // Same arguments as the plain branch; only the shouldWaitForKeys override differs.
         videoRenderer = new MediaCodecVideoRenderer( context, MediaCodecSelector.DEFAULT, 5000L, drmSessionManager, true, eventHandler, player, 50 )
         {
            @Override
            public final boolean shouldWaitForKeys( boolean buffer_only )
            {
               return RightsChecker.shouldWaitForKeys( keyState, buffer_only );
            }
         };
         audioRenderer = new EventForwardingAudioRenderer( context, drmSessionManager, eventHandler, player, AudioCapabilities.getCapabilities( context ) )
         {
            @Override
            public final boolean shouldWaitForKeys( boolean buffer_only )
            {
               return RightsChecker.shouldWaitForKeys( keyState, buffer_only );
            }
         };

      }
      else
      {
         videoRenderer = new MediaCodecVideoRenderer( context, MediaCodecSelector.DEFAULT, 5000L, drmSessionManager, true, eventHandler, player, 50 );
         audioRenderer = new EventForwardingAudioRenderer( context, drmSessionManager, eventHandler, player, AudioCapabilities.getCapabilities( context ) );
      }

      // Text and metadata output is delivered on the event handler's looper.
      TextRenderer textRenderer = new TextRenderer( player, eventHandler.getLooper() );
      MetadataRenderer id3Renderer = new MetadataRenderer( player, eventHandler.getLooper() );

      // Fixed order: index 0 video, 1 audio, 2 text, 3 metadata.
      renderers = new Renderer[4];
      renderers[0] = videoRenderer;
      renderers[1] = audioRenderer;
      renderers[2] = textRenderer;
      renderers[3] = id3Renderer;
   }

   public final DataSource.Factory getDataSourceFactory( boolean useBandwidthMeter )
   {
      // false passes null, so the subclass builds its factory without a meter.
      return createDataSourceFactory( useBandwidthMeter ? bandwidthMeter : null );
   }

   @Override
   public final BandwidthMeter getBandwidthMeter()
   {
      return bandwidthMeter;
   }

   public abstract DataSource.Factory createDataSourceFactory( DefaultBandwidthMeter bandwidthMeter );

}
