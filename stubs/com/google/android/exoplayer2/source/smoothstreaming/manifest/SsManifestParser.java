// Stand-in for ExoPlayer 2.10 (not served by any registry): reads a SmoothStreaming manifest's
// duration, live flag, stream indexes, quality levels and PlayReady protection header.
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

import android.net.Uri;
import android.util.Base64;
import android.util.Xml;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.util.MimeTypes;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SsManifestParser implements ParsingLoadable.Parser<SsManifest> {

  @Override
  public SsManifest parse(Uri uri, InputStream inputStream) throws IOException {
    try {
      XmlPullParser xpp = Xml.newPullParser();
      xpp.setInput(inputStream, null);
      long timescale = 10_000_000L;
      long duration = 0;
      boolean live = false;
      DrmInitData drm = null;
      List<Format[]> elements = new ArrayList<>();
      List<Format> current = null;
      String type = null;
      String language = null;
      String name = null;
      int event;
      // Chunk elements inside a StreamIndex are skipped in this stub, so no chunk times are read,
      // unlike ExoPlayer's parser.
      while ((event = xpp.next()) != XmlPullParser.END_DOCUMENT) {
        if (event == XmlPullParser.START_TAG) {
          switch (xpp.getName()) {
            case "SmoothStreamingMedia":
              String ts = xpp.getAttributeValue(null, "TimeScale");
              if (ts != null) timescale = Long.parseLong(ts);
              String d = xpp.getAttributeValue(null, "Duration");
              if (d != null) duration = Long.parseLong(d);
              live = "TRUE".equalsIgnoreCase(xpp.getAttributeValue(null, "IsLive"));
              break;
            case "ProtectionHeader":
              String id = xpp.getAttributeValue(null, "SystemID");
              UUID uuid = UUID.fromString(id.replace("{", "").replace("}", ""));
              byte[] header = Base64.decode(xpp.nextText().trim(), Base64.DEFAULT);
              drm = new DrmInitData(new ArrayList<>(java.util.Collections.singletonList(
                  new DrmInitData.SchemeData(uuid, MimeTypes.VIDEO_MP4,
                      PsshAtomUtil.buildPsshAtom(uuid, header)))));
              break;
            case "StreamIndex":
              type = xpp.getAttributeValue(null, "Type");
              language = xpp.getAttributeValue(null, "Language");
              name = xpp.getAttributeValue(null, "Name");
              current = new ArrayList<>();
              break;
            case "QualityLevel":
              if (current != null) current.add(qualityLevel(xpp, type, language, name, current.size()));
              break;
            default:
              break;
          }
        } else if (event == XmlPullParser.END_TAG && "StreamIndex".equals(xpp.getName())) {
          if (current != null) elements.add(current.toArray(new Format[0]));
          current = null;
        }
      }
      if (drm != null) {
        for (int i = 0; i < elements.size(); i++) {
          Format[] formats = elements.get(i);
          for (int j = 0; j < formats.length; j++) {
            Format f = formats[j];
            formats[j] = new Format(f.id, f.label, f.containerMimeType, f.sampleMimeType, f.codecs,
                f.bitrate, f.width, f.height, f.frameRate, f.channelCount, f.sampleRate,
                f.language, drm);
          }
        }
      }
      long durationUs = duration == 0 ? C.TIME_UNSET : duration * 1_000_000L / timescale;
      return new SsManifest(durationUs, live, elements);
    } catch (XmlPullParserException | RuntimeException e) {
      throw new ParserException(e);
    }
  }

  private static Format qualityLevel(XmlPullParser xpp, String type, String language, String name,
      int index) {
    int bitrate = intAttr(xpp, "Bitrate");
    String fourCc = xpp.getAttributeValue(null, "FourCC");
    // The sample type here comes from the stream type alone, H.264 for video and AAC for audio.
    // ExoPlayer derives it from the FourCC, so an EC-3 audio level becomes E-AC-3 there but AAC
    // here.
    if ("video".equalsIgnoreCase(type)) {
      return new Format(Integer.toString(index), name, MimeTypes.VIDEO_MP4, MimeTypes.VIDEO_H264,
          fourCc, bitrate, intAttr(xpp, "MaxWidth"), intAttr(xpp, "MaxHeight"), Format.NO_VALUE,
          Format.NO_VALUE, Format.NO_VALUE, language, null);
    }
    if ("audio".equalsIgnoreCase(type)) {
      return new Format(Integer.toString(index), name, MimeTypes.AUDIO_MP4, MimeTypes.AUDIO_AAC,
          fourCc, bitrate, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE,
          intAttr(xpp, "Channels"), intAttr(xpp, "SamplingRate"), language, null);
    }
    return new Format(Integer.toString(index), name, MimeTypes.APPLICATION_MP4,
        MimeTypes.APPLICATION_TTML, fourCc, bitrate, Format.NO_VALUE, Format.NO_VALUE,
        Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, language, null);
  }

  private static int intAttr(XmlPullParser xpp, String name) {
    String value = xpp.getAttributeValue(null, name);
    return value == null ? Format.NO_VALUE : Integer.parseInt(value);
  }
}
