// Stand-in for ExoPlayer 2.10 (not served by any registry): parses an MPD's duration, periods,
// adaptation sets, representations and ContentProtection (PSSH or PlayReady header).
package com.google.android.exoplayer2.source.dash.manifest;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SegmentBase, SegmentList and SegmentTemplate are skipped, so no representation gets segment
 * information, unlike in ExoPlayer's parser.
 */
public class DashManifestParser implements ParsingLoadable.Parser<DashManifest> {
  private static final Pattern DURATION = Pattern.compile(
      "^(-)?P(?:([0-9]+)Y)?(?:([0-9]+)M)?(?:([0-9]+)D)?"
          + "(?:T(?:([0-9]+)H)?(?:([0-9]+)M)?(?:([0-9.]+)S)?)?$");

  @Override
  public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
    try {
      XmlPullParser xpp = Xml.newPullParser();
      xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
      xpp.setInput(inputStream, null);
      while (xpp.next() != XmlPullParser.START_TAG) {
        if (xpp.getEventType() == XmlPullParser.END_DOCUMENT) throw new ParserException("No MPD");
      }
      if (!"MPD".equals(localName(xpp))) throw new ParserException("Not an MPD: " + xpp.getName());
      boolean dynamic = "dynamic".equals(xpp.getAttributeValue(null, "type"));
      long durationMs = parseDurationMs(xpp.getAttributeValue(null, "mediaPresentationDuration"));
      // a live stream's window: the time shift buffer behind its edge
      if (dynamic && durationMs == C.TIME_UNSET) {
        // ExoPlayer leaves durationMs unset for such a manifest and keeps timeShiftBufferDepth in
        // a field of its own.
        durationMs = parseDurationMs(xpp.getAttributeValue(null, "timeShiftBufferDepth"));
      }
      List<Period> periods = new ArrayList<>();
      int depth = xpp.getDepth();
      while (next(xpp, depth)) {
        if ("Period".equals(localName(xpp))) periods.add(parsePeriod(xpp));
      }
      return new DashManifest(durationMs, dynamic, periods);
    } catch (XmlPullParserException | RuntimeException e) {
      throw new ParserException(e);
    }
  }

  private static String localName(XmlPullParser xpp) {
    String name = xpp.getName();
    int colon = name.indexOf(':');
    return colon < 0 ? name : name.substring(colon + 1);
  }

  /** Moves to the next start tag inside the element at depth; false at its end. */
  private static boolean next(XmlPullParser xpp, int depth)
      throws IOException, XmlPullParserException {
    while (true) {
      int event = xpp.next();
      if (event == XmlPullParser.END_DOCUMENT) return false;
      if (event == XmlPullParser.END_TAG && xpp.getDepth() == depth) return false;
      if (event == XmlPullParser.START_TAG && xpp.getDepth() == depth + 1) return true;
    }
  }

  public static long parseDurationMs(String value) {
    if (value == null) return C.TIME_UNSET;
    Matcher m = DURATION.matcher(value.trim());
    if (!m.matches()) return C.TIME_UNSET;
    double seconds = 0;
    if (m.group(2) != null) seconds += Double.parseDouble(m.group(2)) * 31556908;
    if (m.group(3) != null) seconds += Double.parseDouble(m.group(3)) * 2629739;
    if (m.group(4) != null) seconds += Double.parseDouble(m.group(4)) * 86400;
    if (m.group(5) != null) seconds += Double.parseDouble(m.group(5)) * 3600;
    if (m.group(6) != null) seconds += Double.parseDouble(m.group(6)) * 60;
    if (m.group(7) != null) seconds += Double.parseDouble(m.group(7));
    long ms = (long) (seconds * 1000);
    return m.group(1) != null ? -ms : ms;
  }

  private Period parsePeriod(XmlPullParser xpp) throws IOException, XmlPullParserException {
    String id = xpp.getAttributeValue(null, "id");
    long startMs = parseDurationMs(xpp.getAttributeValue(null, "start"));
    List<AdaptationSet> sets = new ArrayList<>();
    int depth = xpp.getDepth();
    while (next(xpp, depth)) {
      if ("AdaptationSet".equals(localName(xpp))) sets.add(parseAdaptationSet(xpp, sets.size()));
    }
    // A missing start becomes 0 for every period here, whereas ExoPlayer derives it from the
    // previous period's end.
    return new Period(id, startMs == C.TIME_UNSET ? 0 : startMs, sets);
  }

  private static final class Attrs {
    String mimeType;
    String contentType;
    String codecs;
    String lang;
    String label;
    int width = Format.NO_VALUE;
    int height = Format.NO_VALUE;
    float frameRate = Format.NO_VALUE;
    int sampleRate = Format.NO_VALUE;
    List<DrmInitData.SchemeData> drm = new ArrayList<>();

    Attrs copy() {
      Attrs a = new Attrs();
      a.mimeType = mimeType;
      a.contentType = contentType;
      a.codecs = codecs;
      a.lang = lang;
      a.label = label;
      a.width = width;
      a.height = height;
      a.frameRate = frameRate;
      a.sampleRate = sampleRate;
      a.drm = new ArrayList<>(drm);
      return a;
    }

    void read(XmlPullParser xpp) {
      mimeType = attr(xpp, "mimeType", mimeType);
      contentType = attr(xpp, "contentType", contentType);
      codecs = attr(xpp, "codecs", codecs);
      lang = attr(xpp, "lang", lang);
      width = intAttr(xpp, "width", width);
      height = intAttr(xpp, "height", height);
      sampleRate = intAttr(xpp, "audioSamplingRate", sampleRate);
      String rate = xpp.getAttributeValue(null, "frameRate");
      if (rate != null) {
        String[] parts = rate.split("/");
        frameRate = parts.length == 2 ? Float.parseFloat(parts[0]) / Float.parseFloat(parts[1])
            : Float.parseFloat(rate);
      }
    }
  }

  private static String attr(XmlPullParser xpp, String name, String fallback) {
    String value = xpp.getAttributeValue(null, name);
    return value != null ? value : fallback;
  }

  private static int intAttr(XmlPullParser xpp, String name, int fallback) {
    String value = xpp.getAttributeValue(null, name);
    return value != null ? Integer.parseInt(value.trim()) : fallback;
  }

  private AdaptationSet parseAdaptationSet(XmlPullParser xpp, int index)
      throws IOException, XmlPullParserException {
    Attrs attrs = new Attrs();
    attrs.read(xpp);
    int id = intAttr(xpp, "id", index);
    List<Representation> reps = new ArrayList<>();
    List<XmlRep> pending = new ArrayList<>();
    int depth = xpp.getDepth();
    while (next(xpp, depth)) {
      String name = localName(xpp);
      if ("ContentProtection".equals(name)) {
        DrmInitData.SchemeData data = parseContentProtection(xpp);
        if (data != null) attrs.drm.add(data);
      } else if ("Label".equals(name)) {
        attrs.label = xpp.nextText();
      } else if ("Representation".equals(name)) {
        Attrs repAttrs = attrs.copy();
        repAttrs.read(xpp);
        XmlRep rep = new XmlRep();
        rep.id = xpp.getAttributeValue(null, "id");
        rep.bandwidth = intAttr(xpp, "bandwidth", Format.NO_VALUE);
        rep.attrs = repAttrs;
        int repDepth = xpp.getDepth();
        while (next(xpp, repDepth)) {
          String child = localName(xpp);
          if ("ContentProtection".equals(child)) {
            DrmInitData.SchemeData data = parseContentProtection(xpp);
            if (data != null) repAttrs.drm.add(data);
          } else if ("BaseURL".equals(child)) {
            // Stored as written, whereas ExoPlayer resolves each BaseURL against the manifest URI
            // and any enclosing BaseURL.
            rep.baseUrl = xpp.nextText();
          }
        }
        pending.add(rep);
      }
    }
    int type = C.TRACK_TYPE_UNKNOWN;
    for (XmlRep rep : pending) {
      Attrs a = rep.attrs;
      if (a.label == null) a.label = attrs.label;
      // Keeps the longer of two lists: the representation's own (set entries read before it plus
      // its own) or the set's full list. ExoPlayer joins them instead, so a set with two entries
      // placed after the Representation replaces that representation's single entry here.
      if (attrs.drm.size() > a.drm.size()) a.drm = attrs.drm;
      String mime = a.mimeType;
      if (mime == null && a.contentType != null) mime = a.contentType + "/mp4";
      Format format = new Format(rep.id, a.label, mime, sampleMime(mime, a.codecs), a.codecs,
          rep.bandwidth, a.width, a.height, a.frameRate, Format.NO_VALUE, a.sampleRate, a.lang,
          a.drm.isEmpty() ? null : new DrmInitData(a.drm));
      if (type == C.TRACK_TYPE_UNKNOWN) type = format.getTrackType();
      reps.add(new Representation(format, rep.baseUrl));
    }
    return new AdaptationSet(id, type, reps);
  }

  private static final class XmlRep {
    String id;
    int bandwidth;
    String baseUrl;
    Attrs attrs;
  }

  private static String sampleMime(String containerMime, String codecs) {
    if (codecs != null) {
      String c = codecs.trim();
      // Only avc, hev/hvc and mp4a prefixes are mapped, and any other codec falls back to the
      // container MIME type; ExoPlayer maps many more codecs.
      if (c.startsWith("avc")) return MimeTypes.VIDEO_H264;
      if (c.startsWith("hev") || c.startsWith("hvc")) return MimeTypes.VIDEO_H265;
      if (c.startsWith("mp4a")) return MimeTypes.AUDIO_AAC;
    }
    return containerMime;
  }

  private DrmInitData.SchemeData parseContentProtection(XmlPullParser xpp)
      throws IOException, XmlPullParserException {
    String scheme = xpp.getAttributeValue(null, "schemeIdUri");
    UUID uuid = null;
    if (scheme != null && scheme.toLowerCase().startsWith("urn:uuid:")) {
      uuid = UUID.fromString(scheme.substring(9));
    }
    byte[] data = null;
    int depth = xpp.getDepth();
    while (next(xpp, depth)) {
      String name = localName(xpp);
      if ("pssh".equals(name)) {
        data = Base64.decode(xpp.nextText().trim(), Base64.DEFAULT);
      } else if ("pro".equals(name) && C.PLAYREADY_UUID.equals(uuid)) {
        data = PsshAtomUtil.buildPsshAtom(C.PLAYREADY_UUID,
            Base64.decode(xpp.nextText().trim(), Base64.DEFAULT));
      }
    }
    return uuid == null ? null : new DrmInitData.SchemeData(uuid, MimeTypes.VIDEO_MP4, data);
  }
}
