// Stand-in for ExoPlayer 2.10 (not served by any registry): an HLS source. It loads the playlist
// (and, for a master playlist, the first variant's media playlist) through the data source factory;
// media segments are not loaded.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ManifestMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSources;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class HlsMediaSource extends ManifestMediaSource {

  protected HlsMediaSource(Uri uri, HlsDataSourceFactory dataSourceFactory,
      HlsPlaylistParserFactory parserFactory) {
    super(uri, () -> dataSourceFactory.createDataSource(C.DATA_TYPE_MANIFEST),
        manifestParser(dataSourceFactory, parserFactory));
  }

  private static ParsingLoadable.Parser<HlsManifest> manifestParser(
      HlsDataSourceFactory dataSourceFactory, HlsPlaylistParserFactory parserFactory) {
    return (Uri uri, InputStream in) -> {
      ParsingLoadable.Parser<HlsPlaylist> parser = parserFactory.createPlaylistParser();
      HlsPlaylist playlist = parser.parse(uri, in);
      if (playlist instanceof HlsPlaylist.Media) {
        return new HlsManifest(null, (HlsPlaylist.Media) playlist);
      }
      HlsPlaylist.Master master = (HlsPlaylist.Master) playlist;
      HlsPlaylist.Media media = null;
      // Only the first variant's media playlist is read, once, inside this parser; ExoPlayer's
      // playlist tracker loads media playlists itself and refreshes them for live streams.
      if (!master.variantUris.isEmpty()) {
        Uri variant = master.variantUris.get(0);
        byte[] bytes =
            DataSources.readAll(dataSourceFactory.createDataSource(C.DATA_TYPE_MANIFEST), variant);
        HlsPlaylist p = parser.parse(variant, new ByteArrayInputStream(bytes));
        if (p instanceof HlsPlaylist.Media) media = (HlsPlaylist.Media) p;
      }
      return new HlsManifest(master, media);
    };
  }

  /** The vendor's hook: the DRM agent parses the (master) playlist itself. */
  public void setMasterPlaylistParser(ParsingLoadable.Parser<?> parser) {
    setManifestParser(parser);
  }

  public static class Factory {
    protected final HlsDataSourceFactory hlsDataSourceFactory;
    protected HlsPlaylistParserFactory playlistParserFactory =
        new DefaultHlsPlaylistParserFactory();

    public Factory(DataSource.Factory dataSourceFactory) {
      this(dataType -> dataSourceFactory.createDataSource());
    }

    public Factory(HlsDataSourceFactory hlsDataSourceFactory) {
      this.hlsDataSourceFactory = hlsDataSourceFactory;
    }

    /**
     * ExoPlayer also checks here that createMediaSource has not yet been called and that the
     * factory is not null.
     */
    public Factory setPlaylistParserFactory(HlsPlaylistParserFactory playlistParserFactory) {
      this.playlistParserFactory = playlistParserFactory;
      return this;
    }

    public HlsMediaSource createMediaSource(Uri playlistUri) {
      return new HlsMediaSource(playlistUri, hlsDataSourceFactory, playlistParserFactory);
    }
  }
}
