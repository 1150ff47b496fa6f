// Stand-in for ExoPlayer 2.10 (not served by any registry): reads variants (bandwidth, resolution,
// codecs, frame rate), audio renditions (language, name) and segment durations of HLS playlists.
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.util.MimeTypes;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {
  private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

  @Override
  public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
    BufferedReader reader =
        new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
    String line = reader.readLine();
    // ExoPlayer throws its UnrecognizedInputFormatException subclass here, not a plain
    // ParserException.
    if (line == null || !line.trim().startsWith("#EXTM3U")) {
      throw new ParserException("Input does not start with the #EXTM3U header.");
    }
    List<Uri> variantUris = new ArrayList<>();
    List<Format> variants = new ArrayList<>();
    List<Format> audios = new ArrayList<>();
    Map<String, String> pendingVariant = null;
    double durationSec = 0;
    int segments = 0;
    boolean endTag = false;
    boolean media = false;
    while ((line = reader.readLine()) != null) {
      line = line.trim();
      if (line.isEmpty()) continue;
      if (line.startsWith("#EXT-X-STREAM-INF:")) {
        pendingVariant = attributes(line.substring("#EXT-X-STREAM-INF:".length()));
      } else if (line.startsWith("#EXT-X-MEDIA:")) {
        Map<String, String> a = attributes(line.substring("#EXT-X-MEDIA:".length()));
        if ("AUDIO".equals(a.get("TYPE"))) {
          // AAC is fixed for every audio rendition, where ExoPlayer takes the codec from the
          // variants' CODECS; VIDEO, SUBTITLES and CLOSED-CAPTIONS renditions are ignored here.
          audios.add(new Format(a.get("GROUP-ID"), a.get("NAME"), MimeTypes.APPLICATION_M3U8,
              MimeTypes.AUDIO_AAC, null, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE,
              Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, a.get("LANGUAGE"), null));
        }
      } else if (line.startsWith("#EXTINF:")) {
        media = true;
        String value = line.substring("#EXTINF:".length());
        int comma = value.indexOf(',');
        durationSec += Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
        segments++;
      } else if (line.startsWith("#EXT-X-ENDLIST")) {
        endTag = true;
      } else if (line.startsWith("#EXT-X-TARGETDURATION") || line.startsWith("#EXT-X-MEDIA-SEQUENCE")) {
        media = true;
      } else if (!line.startsWith("#") && pendingVariant != null) {
        variantUris.add(resolve(uri, line));
        variants.add(variantFormat(pendingVariant, variants.size()));
        pendingVariant = null;
      }
    }
    if (media) {
      return new HlsPlaylist.Media(uri.toString(), (long) (durationSec * 1_000_000), endTag,
          segments);
    }
    return new HlsPlaylist.Master(uri.toString(), variantUris, variants, audios);
  }

  private static Uri resolve(Uri base, String reference) {
    Uri ref = Uri.parse(reference);
    if (ref.isAbsolute()) return ref;
    String b = base.toString();
    int slash = b.lastIndexOf('/');
    // Joins the reference to the base up to its last slash, without the RFC 3986 handling of ../
    // or a leading slash that ExoPlayer applies: base a/master.m3u8 and /v.m3u8 give a//v.m3u8.
    return Uri.parse((slash < 0 ? "" : b.substring(0, slash + 1)) + reference);
  }

  private static Format variantFormat(Map<String, String> a, int index) {
    int width = Format.NO_VALUE;
    int height = Format.NO_VALUE;
    String resolution = a.get("RESOLUTION");
    if (resolution != null && resolution.contains("x")) {
      String[] wh = resolution.split("x");
      width = Integer.parseInt(wh[0]);
      height = Integer.parseInt(wh[1]);
    }
    String bandwidth = a.get("BANDWIDTH");
    String frameRate = a.get("FRAME-RATE");
    // H.264 is fixed whatever CODECS says.
    return new Format(Integer.toString(index), null, MimeTypes.APPLICATION_M3U8,
        MimeTypes.VIDEO_H264, a.get("CODECS"),
        bandwidth == null ? Format.NO_VALUE : Integer.parseInt(bandwidth), width, height,
        frameRate == null ? Format.NO_VALUE : Float.parseFloat(frameRate), Format.NO_VALUE,
        Format.NO_VALUE, null, null);
  }

  private static Map<String, String> attributes(String list) {
    Map<String, String> map = new HashMap<>();
    Matcher m = ATTRIBUTE.matcher(list);
    while (m.find()) {
      String value = m.group(2);
      if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
        value = value.substring(1, value.length() - 1);
      }
      map.put(m.group(1), value);
    }
    return map;
  }
}
