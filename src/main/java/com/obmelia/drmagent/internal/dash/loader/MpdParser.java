/*
 * Parses a DASH MPD manifest with an XML pull parser into a map of Representation objects keyed by
 * representation id, and collects the DRM schemes and header data the manifest declares. load and
 * fetchProtectedHeader create an instance; parseManifest downloads the text once, then walks MPD →
 * Period → AdaptationSet → Representation through parsePeriods and parseRepresentation, with
 * helpers for SegmentBase, SegmentTemplate, SegmentList and SegmentTimeline. All levels share one
 * mutable AdaptationSet as a scratch context. Each level snapshots the fields it may change and
 * restores them on exit, so values inherited from outer elements flow down. Protection data is
 * merged into schemeData, which extractProtectedHeader either returns directly or, for the "cenc"
 * marker, resolves by running a fragmented MP4 extractor over an initialization segment.
 * fetchManifest is separate: it parses the same content with ExoPlayer's DashManifestParser on a
 * background thread.
 */
package com.obmelia.drmagent.internal.dash.loader;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.DummyTrackOutput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.exceptions.MediaDescriptorParseException;
import com.obmelia.drmagent.exceptions.MediaException;
import com.obmelia.drmagent.internal.DRMAgentImpl;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.dash.exoplayer.DashUtils;
import com.obmelia.drmagent.internal.download.HttpDownloader;
import com.obmelia.drmagent.internal.media.MediaItemBase;
import com.obmelia.drmagent.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parsing state lives in instance fields, and parseManifest runs at most once per instance because
 * it returns early once representations is non-null. Instances order by manifest URL string
 * through compareTo.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class MpdParser extends MediaItemBase implements Comparable {

	// Seeding schemeData with the requested scheme mapped to null makes mergeContentProtection
	// fill only that key instead of copying every scheme from the first adaptation set.
	private MpdParser(URL baseUrl, DRMScheme scheme) {
		super(baseUrl);
		if (scheme != null) {
			schemeData.put(scheme, null);
		}
		// Orders representation ids numerically when both are numeric, otherwise as strings. For
		// example, "9" sorts before "10" here, while plain string order would put "10" first. "10"
		// against "a" uses string order.
		idComparator = new Comparator<String>() {
			@Override
			public int compare(String s1, String s2) {
				Integer n1, n2;
				// If either numeric string cannot be parsed as an int, for example because it is
				// too large, the catch falls through to string comparison.
				try {
					if (DrmAgentUtils.isNumeric(s1) && DrmAgentUtils.isNumeric(s2)) {
						n1 = new Integer(s1);
						n2 = new Integer(s2);
						return n1.compareTo(n2);
					}
				} catch (NumberFormatException e) {
					// non-numeric ids fall through
				}
				return s1.compareTo(s2);
			}
		};
	}

	// ======================================================================

	public static final class AdaptationSet {
		public String representationId;
		public String mimeType;
		public String language;
		public int width;
		public int height;
		public int bandwidth;
		public String codecs;
		public boolean bitstreamSwitching;
		public URL baseUrl;
		/**
		 * Only the first BaseURL text at a level is applied; each nested level clears this flag on
		 * entry so that it can apply its own BaseURL once.
		 */
		public boolean baseUrlSet;
		public SegmentBase segmentBase;
		/**
		 * All three values are in seconds, as produced by readDurationAttribute. periodDuration is
		 * also the fallback length for segments without an explicit duration.
		 */
		public double totalDuration, periodStart, periodDuration;

		/**
		 * Once true, later timelines neither reset nor add to presentationDuration, so the
		 * duration is counted from one timeline per context.
		 */
		private boolean hasSegmentTimeline = false;
		/**
		 * Maps each scheme to Base64-decoded header bytes from the manifest, or to the string
		 * "cenc" when the element carried no inline data.
		 */
		private Map<DRMScheme, Object> protectionSchemes;

		private AdaptationSet(URL baseUrl) {
			this.segmentBase = new SegmentBase();
			this.protectionSchemes = new HashMap<DRMScheme, Object>();
			this.baseUrl = baseUrl;
		}

		/**
		 * timescale is ticks per second; every Segment time and duration below is in these ticks.
		 */
		public static final class SegmentBase {
			public int timescale;
			public RangedUrl initialization;
			public RangedUrl indexUrl;
			/**
			 * Used as the next number to assign: getOrCreateSegment post-increments it each time
			 * it appends a segment.
			 */
			public int startNumber = 0;
			public ArrayList<Segment> segments = new ArrayList<Segment>();

			public static final class Segment {
				public int number;
				public long time;
				public long duration;
				/**
				 * The url inside these RangedUrl values is either a resolved URL or a template
				 * String that expandTemplate still has to expand.
				 */
				public RangedUrl indexRangeUrl;
				public RangedUrl mediaUrl;
			}

			public SegmentBase() {
			}

			/**
			 * The copy is shallow: the list is new, so adding or replacing segments does not touch
			 * the source, but the Segment and RangedUrl objects themselves are shared.
			 */
			public SegmentBase(SegmentBase other) {
				timescale = other.timescale;
				initialization = other.initialization;
				indexUrl = other.indexUrl;
				startNumber = other.startNumber;
				segments = new ArrayList<Segment>(other.segments);
			}
		}

		public RangedUrl resolveUrl(String url, String range) throws Exception {
			URL baseUrl = this.baseUrl;
			if (url != null) {
				baseUrl = new URL(baseUrl, url);
			}
			return new RangedUrl(baseUrl, range);
		}

		/**
		 * Expands DASH template identifiers. Text between '$' signs alternates between literal
		 * text and identifiers, and an identifier may carry a printf width such as %05d. For
		 * example, "seg-$Number%05d$.m4s" with segment.number 42 splits into "seg-", "Number%05d"
		 * and ".m4s" and yields "seg-00042.m4s". "$$" gives an empty identifier and produces a
		 * literal '$'. Unknown identifiers are copied without their delimiters. Already-resolved
		 * URLs are returned unchanged.
		 */
		public RangedUrl expandTemplate(RangedUrl url, SegmentBase.Segment segment) throws Exception {
			if (url == null) {
				return null;
			}
			if (url.url instanceof URL) {
				return url;
			}
			String s = (String) url.url;
			StringBuilder sb = new StringBuilder();
			boolean escaped = false;
			int start = 0;
			// Each pass consumes text up to the next '$', or to the end of the string. The escaped
			// flag tells whether that piece sat between two '$' signs.
			while (start < s.length()) {
				int idx = s.indexOf('$', start);
				if (idx == -1) {
					idx = s.length();
				}
				String token = s.substring(start, idx);
				start = idx + 1;
				if (escaped) {
					if (token.equals("")) {
						sb.append('$');
					} else {
						// The default format "%01d" prints the value without padding.
						String format = "%01d";
						idx = token.indexOf('%');
						if (idx != -1) {
							format = token.substring(idx);
							token = token.substring(0, idx);
						}

						if (token.equals("RepresentationID")) {
							sb.append(representationId);
						} else {
							Long value = null;
							if (token.equals("Bandwidth")) {
								value = (long) bandwidth;
							} else if (token.equals("Number")) {
								value = (long) segment.number;
							} else if (token.equals("Time")) {
								value = segment.time;
							}
							if (value != null) {
								sb.append(String.format(format, value));
							} else {
								sb.append(token);
							}
						}
					}
				} else {
					sb.append(token);
				}
				// Flipping after every piece works because every '$' both ends one piece and
				// starts the next, so pieces strictly alternate between literal and identifier.
				escaped = !escaped;
			}

			// The result resolves against the baseUrl in effect when expansion runs, which inside
			// parseRepresentation is the representation's own BaseURL.
			return resolveUrl(sb.toString(), url.range);
		}

	}

	// ======================================================================

	private static XmlPullParserFactory parserFactory;
	// Non-null only while parseManifest runs; it is cleared at the end.
	private XmlPullParser parser;
	// One instance is created per MPD element and threaded through every nested parse method.
	private AdaptationSet currentAdaptationSet;
	public boolean dynamic;
	// Starts as mediaPresentationDuration rounded to whole seconds, or -1 when that attribute is
	// absent or zero. When a timeline is first seen, it is reset and rebuilt from the timeline's
	// segment durations. Segments with zero duration then use it as their duration.
	public long presentationDuration;
	// Wall-clock milliseconds at which the manifest should be refreshed; null when
	// minimumUpdatePeriod is absent.
	private Long updateDeadline;
	public Double minimumUpdatePeriod;
	// Created in parseManifest as a TreeMap ordered by idComparator; its non-null value is what
	// stops a second parse.
	public Map<String, Representation> representations;
	private Map<DRMScheme, Object> schemeData = new HashMap<DRMScheme, Object>();
	// Matches time-only ISO 8601 durations such as "PT1H2M3.5S"; values with days or other date
	// parts do not match, and the caller's default is used instead.
	private static final Pattern durationPattern = Pattern.compile("PT((\\d+)H)?((\\d+)M)?((\\d+(.\\d+)?)S)?");
	private String cacheKey;
	// Holds the downloaded manifest; once set, parseManifest parses it again without downloading.
	private String manifestText = null;

	// The schemeIdUri attribute is lower-cased before it is checked against these lists, so
	// entries must be written in lower case to match.
	private static final List<String> playReadySchemeIds = Arrays.asList("urn:mpeg:dash:mp4protection:2011", "urn:uuid:79f0049a-4098-8642-ab92-e65be0885f95",
			"urn:uuid:9a04f079-9840-4286-ab92e65be0885f95", "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95");
	private static final List<String> widevineSchemeIds = Arrays.asList("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");

	private String readStringAttribute(String name, String defaultValue) {
		String value = parser.getAttributeValue(null, name);
		if (value != null) {
			return value;
		}
		return defaultValue;
	}

	// A blank or missing attribute gives the default. Non-numeric text throws
	// NumberFormatException, which parseManifest reports as an unexpected content error.
	private Integer readIntAttribute(String name, Integer defaultValue) {
		String value = parser.getAttributeValue(null, name);
		if (value != null && value.trim().length() > 0) {
			return Integer.parseInt(value);
		}
		return defaultValue;
	}

	private Long readLongAttribute(String name) {
		String value = parser.getAttributeValue(null, name);
		if (value != null && value.trim().length() > 0) {
			return Long.parseLong(value);
		}
		return null;
	}

	// Sums the hour, minute and second groups. For example, "PT1H2M3.5S" gives 3600 + 120 + 3.5 =
	// 3723.5. A missing attribute or one that does not match the pattern returns defaultValue.
	private Double readDurationAttribute(String name, Double defaultValue) {
		Double d = null;
		String value = parser.getAttributeValue(null, name);
		if (value != null) {
			Matcher m = durationPattern.matcher(value);
			if (m.matches()) {
				d = 0.0;
				String s;
				s = m.group(2);
				if (s != null) {
					d += Integer.parseInt(s) * 3600;
				}
				s = m.group(4);
				if (s != null) {
					d += Integer.parseInt(s) * 60;
				}
				s = m.group(6);
				if (s != null) {
					d += Double.parseDouble(s);
				}
			}
		}
		if (d == null) {
			return defaultValue;
		}
		return d;
	}

	// Must be called on a START_TAG. In XmlPullParser a start tag and its end tag report the same
	// depth, so the loop stops on this element's END_TAG and leaves the parser there for the
	// caller's next() to reach the following sibling. Called while already on an END_TAG at that
	// depth, it returns at once.
	private void skipElement() throws Exception {
		int depth = parser.getDepth();
		while (parser.getDepth() > depth || parser.getEventType() != XmlPullParser.END_TAG) {
			parser.next();
		}
	}

	// Returns false without consuming anything, which lets callers chain it with || after other
	// element handlers. Because resolution is against the current base, nested relative BaseURLs
	// build on one another.
	private boolean parseBaseUrl(String name) throws Exception {
		if (name.equals("BaseURL")) {
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() == XmlPullParser.TEXT && !currentAdaptationSet.baseUrlSet) {
					currentAdaptationSet.baseUrl = new URL(currentAdaptationSet.baseUrl, parser.getText());
					currentAdaptationSet.baseUrlSet = true;
				}
			}
			return true;
		}
		return false;
	}

	// Unknown schemes return false and are skipped by the caller. For a known scheme, only
	// children whose prefixed name ends in ":pro" or ":pssh" are read; their text is
	// Base64-decoded, and if text arrives in several pieces the last one wins. Without such data
	// the scheme is recorded as "cenc", meaning the header must be taken from the content itself.
	private boolean parseContentProtection(String name) throws Exception {
		if (!name.equals("ContentProtection")) {
			return false;
		}
		String schemeId = readStringAttribute("schemeIdUri", "").toLowerCase();
		Object data = null;
		if (playReadySchemeIds.contains(schemeId) || widevineSchemeIds.contains(schemeId)) {
			// Each child is consumed through its END_TAG, either by skipElement or by the inner
			// loop, so this next() returning END_TAG means ContentProtection itself has ended.
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				if (!(parser.getName().endsWith(":pro") || parser.getName().endsWith(":pssh"))) {
					skipElement();
					continue;
				}

				int evt = parser.next();
				while (evt != XmlPullParser.END_TAG) {
					if (evt == XmlPullParser.START_TAG) {
						skipElement();
						evt = parser.next();
						continue;
					}
					if (evt == XmlPullParser.TEXT) {
						data = Base64.decode(parser.getText());
					}
					evt = parser.next();
				}
			}
		} else {
			return false;
		}

		if (data == null) {
			data = "cenc";
		}
		Map<DRMScheme, Object> protectionSchemes = currentAdaptationSet.protectionSchemes;
		DRMScheme scheme;
		if (playReadySchemeIds.contains(schemeId)) {
			scheme = DRMScheme.PLAYREADY;
		} else if (widevineSchemeIds.contains(schemeId)) {
			scheme = DRMScheme.WIDEVINE;
		} else {
			throw new DRMAgentException("Unrecognized protection scheme: " + schemeId, DRMError.NOT_SUPPORTED);
		}
		// A second ContentProtection for the same scheme in the same context replaces the first
		// value.
		protectionSchemes.put(scheme, data);
		return true;
	}

	private RangedUrl parseRangedUrl() throws Exception {
		// A missing sourceURL becomes "", which resolves to the current base URL. The range comes
		// from "range", with "Range" as the fallback.
		RangedUrl rangedUrl = currentAdaptationSet.resolveUrl(readStringAttribute("sourceURL", ""), readStringAttribute("range", readStringAttribute("Range", null)));
		skipElement();
		return rangedUrl;
	}

	// segmentNumber is a list index, not the DASH segment number. An existing entry is reused, so
	// a later timeline or fixed duration can overwrite its time and duration. Otherwise a new
	// segment takes startNumber, which is then incremented. For example, with startNumber 1 and an
	// empty list, index 0 creates segment number 1 and leaves startNumber at 2.
	private AdaptationSet.SegmentBase.Segment getOrCreateSegment(int segmentNumber) {
		AdaptationSet.SegmentBase.Segment segment;

		if (segmentNumber < currentAdaptationSet.segmentBase.segments.size()) {
			segment = currentAdaptationSet.segmentBase.segments.get(segmentNumber);
		} else {
			segment = new AdaptationSet.SegmentBase.Segment();
			segment.number = currentAdaptationSet.segmentBase.startNumber++;
			currentAdaptationSet.segmentBase.segments.add(segment);
		}

		return segment;
	}

	// Builds segments from S entries. t resets the running time, otherwise each entry continues
	// where the previous one ended, and r adds repeats. With timescale 1000, S t=0 d=2000 r=2
	// gives three segments at 0, 2000 and 4000, and adds 2000*3/1000 = 6 seconds to
	// presentationDuration when extendingPresentation is set. A negative r runs the loop zero
	// times, so that entry adds no segment.
	private void parseSegmentTimeline(int segmentNumber, boolean extendingPresentation) throws Exception {
		long time = 0;
		long duration;
		int repeatCount;

		int evt = parser.next();
		while (evt != XmlPullParser.END_TAG) {
			if (evt == XmlPullParser.START_TAG) {
				if (parser.getName().equals("S")) {
					Long tTmp = readLongAttribute("t");
					if (tTmp != null) {
						time = tTmp;
					}
					Long dTmp = readLongAttribute("d");
					repeatCount = 0;
					if (dTmp == null) {
						// Without d the segment runs to the end of the period and r is ignored.
						// For example, a 30 s period with timescale 1000 and t=24000 gives d=6000.
						dTmp = (long) (currentAdaptationSet.periodDuration * currentAdaptationSet.segmentBase.timescale) - time;
					} else {
						repeatCount = readIntAttribute("r", 0);
					}
					duration = dTmp;
					for (int k = 0; k <= repeatCount; k++) {
						AdaptationSet.SegmentBase.Segment segment = getOrCreateSegment(segmentNumber++);
						segment.time = time;
						segment.duration = duration;
						time += duration;
					}
					if (extendingPresentation) {
						presentationDuration = (long) (duration * (repeatCount + 1) / (double) currentAdaptationSet.segmentBase.timescale + presentationDuration);
					}
				}
				// Reached for S and for any other child alike: it moves past the element so the
				// next() below sees the following sibling.
				skipElement();
			}
			evt = parser.next();
		}
	}

	// Cuts the period into equal segments and shortens the last one. For example, a 10 s period,
	// timescale 1000 and duration 4000 give segments at 0, 4000 and 8000 lasting 4000, 4000 and
	// 2000. With no period duration, the period length is taken as the existing segment count
	// times the duration, so an empty list yields no segments.
	private void addFixedDurationSegments(int segmentNumber, long segmentDuration) throws Exception {
		if (currentAdaptationSet.periodDuration == 0) {
			currentAdaptationSet.periodDuration = segmentDuration / (double) currentAdaptationSet.segmentBase.timescale * currentAdaptationSet.segmentBase.segments.size();
		}
		AdaptationSet.SegmentBase.Segment segment;
		long position = 0;
		long periodDuration = (long) (currentAdaptationSet.periodDuration * currentAdaptationSet.segmentBase.timescale);
		while (position < periodDuration) {
			long segmentLength = periodDuration - position;
			if (segmentDuration > segmentLength) {
				segmentDuration = segmentLength;
			}


			segment = getOrCreateSegment(segmentNumber++);
			segment.time = position;
			segment.duration = segmentDuration;
			position += segmentDuration;
		}
	}

	// Appends after any inherited segments, starting at firstSegmentNumber. SegmentURL entries
	// create segments in document order. A timeline found afterwards overwrites their times and
	// durations index by index, and it cancels the fixed duration attribute.
	private void parseSegmentList() throws Exception {
		currentAdaptationSet.segmentBase.startNumber = readIntAttribute("startNumber", currentAdaptationSet.segmentBase.startNumber);
		Integer segmentDuration = readIntAttribute("duration", null);

		int segmentNumber = currentAdaptationSet.segmentBase.segments.size();
		int firstSegmentNumber = segmentNumber;
		boolean gotTimeline = false;
		boolean seenTimeline = false;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String elementName = parser.getName();
			if (elementName.equals("SegmentURL")) {
				AdaptationSet.SegmentBase.Segment segment = getOrCreateSegment(segmentNumber++);
				String mediaRange, indexURL;
				// The media attribute supplies the segment URL, with mediaRange as its range. When
				// indexRange is present, the index URL comes from the index attribute, or from
				// media if that is absent.
				indexURL = readStringAttribute("media", null);
				mediaRange = readStringAttribute("indexRange", null);
				if (mediaRange != null) {
					segment.indexRangeUrl = currentAdaptationSet.resolveUrl(readStringAttribute("index", indexURL), mediaRange);
				}
				segment.mediaUrl = currentAdaptationSet.resolveUrl(indexURL, readStringAttribute("mediaRange", null));
				skipElement();
			} else if (elementName.equals("SegmentTimeline")) {
				// Only the first timeline in this list resets presentationDuration; it is extended
				// only when this context had no timeline before.
				if (!gotTimeline) {
					presentationDuration = 0;
				}
				gotTimeline = true;
				seenTimeline = currentAdaptationSet.hasSegmentTimeline;
				parseSegmentTimeline(firstSegmentNumber, !seenTimeline);
				segmentDuration = null;
			} else {
				if (!parseInitializationElement(elementName)) {
					skipElement();
				}
			}
		}

		if (gotTimeline) {
			currentAdaptationSet.hasSegmentTimeline = true;
		}
		// Applied after all children have been read, so the SegmentURL count is known when the
		// period length has to be derived from it.
		if (segmentDuration != null) {
			addFixedDurationSegments(firstSegmentNumber, segmentDuration);
		}
	}

	private boolean parseInitializationElement(String elementName) throws Exception {
		if (elementName.equals("Initialisation") || elementName.equals("Initialization")) {
			currentAdaptationSet.segmentBase.initialization = parseRangedUrl();
		} else if (elementName.equals("RepresentationIndex")) {
			currentAdaptationSet.segmentBase.indexUrl = parseRangedUrl();
		} else {
			return false;
		}
		return true;
	}

	// Returns false for other element names without consuming anything. The timescale falls back
	// to the value passed in, which callers take from the enclosing context. A SegmentBase clears
	// the inherited segments and treats indexRange as a byte range on the current base URL.
	private boolean parseSegmentBase(String elementName, int elementTimescale) throws Exception {
		if (!elementName.equals("SegmentBase") && !elementName.equals("SegmentTemplate") && !elementName.equals("SegmentList")) {
			return false;
		}
		// Common SegmentBase properties
		currentAdaptationSet.segmentBase.timescale = readIntAttribute("timescale", elementTimescale);

		if (elementName.equals("SegmentBase")) {
			currentAdaptationSet.segmentBase.segments = new ArrayList<AdaptationSet.SegmentBase.Segment>();
			String indexRangeString = readStringAttribute("indexRange", null);
			if (indexRangeString != null) {
				currentAdaptationSet.segmentBase.indexUrl = currentAdaptationSet.resolveUrl(null, indexRangeString);
			}
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}

				String name = parser.getName();
				if (!parseInitializationElement(name)) {
					skipElement();
				}
			}
		} else if (elementName.equals("SegmentTemplate")) {
			parseSegmentTemplate();
		} else {
			parseSegmentList();
		}
		return true;
	}

	// Replaces the inherited segment list and resets startNumber to 0 before it reads startNumber.
	// An index attribute without a $Number$ or matching $Time$ identifier becomes one index URL
	// for the whole representation; otherwise it is kept as a per-segment template. Initialization
	// and media are stored as unexpanded template strings, which parseRepresentation expands later
	// against each segment.
	private void parseSegmentTemplate() throws Exception {
		currentAdaptationSet.segmentBase.segments = new ArrayList<AdaptationSet.SegmentBase.Segment>();
		currentAdaptationSet.segmentBase.startNumber = 0;
		Integer segmentDuration = readIntAttribute("duration", null);
		currentAdaptationSet.segmentBase.startNumber = readIntAttribute("startNumber", currentAdaptationSet.segmentBase.startNumber);
		String initialization;
		String mediaTemplate = readStringAttribute("media", null);
		String indexTemplate = readStringAttribute("index", null);
		if (indexTemplate != null && !indexTemplate.matches(".*\\$Number(%0\\d*d)?\\$.*") && !indexTemplate.matches(".*\\$Time(%0\\d*d)\\$.*")) {
			currentAdaptationSet.segmentBase.indexUrl = new RangedUrl(indexTemplate);
			indexTemplate = null;
		}

		initialization = readStringAttribute("initialization", readStringAttribute("initialisation", null));
		if (initialization != null) {
			currentAdaptationSet.segmentBase.initialization = new RangedUrl(initialization);
		}

		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String elementName = parser.getName();
			if (elementName.equals("SegmentTimeline")) {
				if (!currentAdaptationSet.hasSegmentTimeline) {
					presentationDuration = 0;
				}
				// The timeline always writes from index 0, because this template has just emptied
				// the segment list.
				parseSegmentTimeline(0, !currentAdaptationSet.hasSegmentTimeline);
				currentAdaptationSet.hasSegmentTimeline = true;
				segmentDuration = null;
				continue;
			}

			if (parseInitializationElement(elementName)) {
				continue;
			}
			skipElement();

		}

		if (segmentDuration != null) {
			addFixedDurationSegments(0, segmentDuration);
		}

		// Runs after the timeline or fixed durations have created the segments, so each one
		// receives the media template; with neither, no segment gets one.
		for (AdaptationSet.SegmentBase.Segment segment : currentAdaptationSet.segmentBase.segments) {
			segment.mediaUrl = new RangedUrl(mediaTemplate);
			if (indexTemplate != null) {
				segment.indexRangeUrl = new RangedUrl(indexTemplate);
			}
		}
	}

	// A context with no ContentProtection is recorded as CLEARTEXT, so schemeData never stays
	// empty. When schemeData already has keys, only those keys receive non-null values. For
	// example, with WIDEVINE seeded by the constructor, a set declaring both PLAYREADY and
	// WIDEVINE fills only WIDEVINE.
	private void mergeContentProtection() {
		if (currentAdaptationSet.protectionSchemes.isEmpty()) {
			currentAdaptationSet.protectionSchemes.put(DRMScheme.CLEARTEXT, null);
		}

		if (schemeData.isEmpty()) {
			schemeData.putAll(currentAdaptationSet.protectionSchemes);
		} else {
			for (Map.Entry<DRMScheme, Object> e : schemeData.entrySet()) {
				Object value = currentAdaptationSet.protectionSchemes.get(e.getKey());
				if (value != null) {
					e.setValue(value);
				}
			}
		}
	}

	private Map<String, Representation> pendingRepresentations = null;

	// Snapshots the inherited context, overrides it from the Representation's attributes and
	// children, turns the resolved segments into a Representation, and restores the context.
	// bandwidth and id are not inherited; they default to 0 and "".
	private void parseRepresentation() throws Exception {
		URL baseURL = currentAdaptationSet.baseUrl;
		boolean _baseUrlSet = currentAdaptationSet.baseUrlSet;
		currentAdaptationSet.baseUrlSet = false;
		AdaptationSet.SegmentBase segmentBase = new AdaptationSet.SegmentBase(currentAdaptationSet.segmentBase);
		String mimeType = currentAdaptationSet.mimeType;
		String codecs = currentAdaptationSet.codecs;
		int width = currentAdaptationSet.width;
		int height = currentAdaptationSet.height;
		Map<DRMScheme, Object> protectionSchemes = currentAdaptationSet.protectionSchemes;

		currentAdaptationSet.bandwidth = readIntAttribute("bandwidth", 0);
		currentAdaptationSet.representationId = readStringAttribute("id", "");
		currentAdaptationSet.mimeType = readStringAttribute("mimeType", currentAdaptationSet.mimeType);
		currentAdaptationSet.width = readIntAttribute("width", currentAdaptationSet.width);
		currentAdaptationSet.height = readIntAttribute("height", currentAdaptationSet.height);
		currentAdaptationSet.codecs = readStringAttribute("codecs", currentAdaptationSet.codecs);

		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String name = parser.getName();
			if (!parseSegmentBase(name, currentAdaptationSet.segmentBase.timescale) &&
					!parseBaseUrl(name) &&
					!parseContentProtection(name)) {
				skipElement();
			}
		}

		// When nothing described segments, the whole resource at the base URL becomes one segment
		// spanning the period, in timescale ticks.
		if (currentAdaptationSet.segmentBase.segments.isEmpty()) {
			// If there are no segments, use the base URL as a single segment
			AdaptationSet.SegmentBase.Segment segment = getOrCreateSegment(0);
			segment.mediaUrl = currentAdaptationSet.resolveUrl(null, null);
			segment.duration = (long) (currentAdaptationSet.periodDuration * currentAdaptationSet.segmentBase.timescale);
		}

		Representation representation = new Representation(currentAdaptationSet.representationId, pendingRepresentations);
		representation.bitrate = currentAdaptationSet.bandwidth;
		representation.width = currentAdaptationSet.width;
		representation.height = currentAdaptationSet.height;
		// The stored timescale is at least 1, even when no timescale attribute appeared.
		representation.timescale = Math.max(currentAdaptationSet.segmentBase.timescale, 1);
		representation.baseUrl = currentAdaptationSet.language;
		representation.mimeType = currentAdaptationSet.mimeType;
		representation.codecs = currentAdaptationSet.codecs;
		representation.source = currentAdaptationSet.expandTemplate(currentAdaptationSet.segmentBase.indexUrl, null);

		mergeContentProtection();

		// mergeContentProtection always leaves schemeData non-empty, so this loop runs at least
		// once and every representation is marked selected. Schemes still holding null or "cenc"
		// take this representation's own value when it has one.
		Iterator<Map.Entry<DRMScheme, Object>> it = schemeData.entrySet().iterator();
		Map.Entry<DRMScheme, Object> e = null;

		while (it.hasNext()) {
			e = it.next();
			representation.selected = true;
			if (e.getValue() != null && !e.getValue().equals("cenc")) {
				continue;
			}
			Object value = currentAdaptationSet.protectionSchemes.get(e.getKey());
			if (value != null) {
				e.setValue(value);
			}
		}

		// The initialization template is expanded with RepresentationID and Bandwidth only,
		// because no segment is passed.
		if (currentAdaptationSet.segmentBase.initialization != null && representation.indexSegment == null) {
			representation.indexSegment = new DashChunk(currentAdaptationSet.expandTemplate(currentAdaptationSet.segmentBase.initialization, null));
		}
		long startTime;
		long durationToUse;
		for (AdaptationSet.SegmentBase.Segment segment : currentAdaptationSet.segmentBase.segments) {
			startTime = segment.time;
			durationToUse = segment.duration;
			// A zero-duration segment takes presentationDuration instead.
			if (durationToUse == 0) {
				durationToUse = presentationDuration;
			}

			representation.addSegment(startTime, durationToUse, currentAdaptationSet.expandTemplate(segment.mediaUrl, segment));
		}

		// Keys are representation ids, so a later Representation with the same id, including two
		// with an empty id, replaces the earlier one.
		representations.put(representation.representationId, representation);

		currentAdaptationSet.mimeType = mimeType;
		currentAdaptationSet.segmentBase = segmentBase;
		currentAdaptationSet.baseUrl = baseURL;
		currentAdaptationSet.baseUrlSet = _baseUrlSet;
		currentAdaptationSet.width = width;
		currentAdaptationSet.height = height;
		currentAdaptationSet.codecs = codecs;
		currentAdaptationSet.protectionSchemes = protectionSchemes;
	}

	// Called with the parser on the MPD start tag; returns on the MPD end tag. For example,
	// mediaPresentationDuration "PT10.6S" gives totalDuration 10.6 and presentationDuration 11.
	private void parsePeriods() throws Exception {

		dynamic = readStringAttribute("type", "static").equals("dynamic");
		currentAdaptationSet.totalDuration = readDurationAttribute("mediaPresentationDuration", 0.0);
		presentationDuration = Math.round(currentAdaptationSet.totalDuration > 0 ? currentAdaptationSet.totalDuration : -1);
		minimumUpdatePeriod = readDurationAttribute("minimumUpdatePeriod", null);
		if (minimumUpdatePeriod == null) {
			updateDeadline = null;
		} else {
			// minimumUpdatePeriod is in seconds, so it is scaled to milliseconds. For example, 2.5
			// gives now plus 2500.
			updateDeadline = System.currentTimeMillis() + (long) (minimumUpdatePeriod * 1000);
		}
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String name = parser.getName();
			if (name.equals("Period")) {
				// Without a start, a period begins where the previous one ended. Without a
				// duration, it runs to the end of the presentation. For example, with a total of
				// 60 s, a first Period with neither attribute covers 0 to 60.
				currentAdaptationSet.periodStart = readDurationAttribute("start", currentAdaptationSet.periodStart + currentAdaptationSet.periodDuration);
				currentAdaptationSet.periodDuration = readDurationAttribute("duration", currentAdaptationSet.totalDuration - currentAdaptationSet.periodStart);
				currentAdaptationSet.bitstreamSwitching = Boolean.FALSE;
				String value = parser.getAttributeValue(null, "bitstreamSwitching");
				if (value != null) {
					value = value.trim();
					if (value.length() > 0) {
						currentAdaptationSet.bitstreamSwitching = Boolean.parseBoolean(value);
					}
				}

				URL baseURL = currentAdaptationSet.baseUrl;
				boolean _baseUrlSet = currentAdaptationSet.baseUrlSet;
				currentAdaptationSet.baseUrlSet = false;
				// Period-level segment info and BaseURL are saved here and restored at the
				// Period's end, so they apply only to this Period's adaptation sets.
				AdaptationSet.SegmentBase segmentBase = new AdaptationSet.SegmentBase(currentAdaptationSet.segmentBase);

				while (parser.next() != XmlPullParser.END_TAG) {
					if (parser.getEventType() != XmlPullParser.START_TAG) {
						continue;
					}
					String periodChild = parser.getName();

					if (periodChild.equals("AdaptationSet")) {
						String mimeType = null, language = null;
						URL _baseURL = currentAdaptationSet.baseUrl;
						boolean _baseURLSet = currentAdaptationSet.baseUrlSet;
						Map<DRMScheme, Object> protectionSchemes = currentAdaptationSet.protectionSchemes;
						currentAdaptationSet.baseUrlSet = false;
						AdaptationSet.SegmentBase adaptationSetSegmentBase = new AdaptationSet.SegmentBase(currentAdaptationSet.segmentBase);

						// mimeType and language default to null rather than to outer values, and
						// width, height and codecs restart at 0 or null for each adaptation set.
						currentAdaptationSet.mimeType = readStringAttribute("mimeType", mimeType);
						currentAdaptationSet.language = readStringAttribute("lang", language);

						currentAdaptationSet.width = readIntAttribute("width", 0);
						currentAdaptationSet.height = readIntAttribute("height", 0);
						currentAdaptationSet.codecs = readStringAttribute("codecs", null);

						// A fresh map, so protection data from one adaptation set does not leak
						// into the next; the old map is restored afterwards.
						currentAdaptationSet.protectionSchemes = new HashMap<DRMScheme, Object>();

						while (parser.next() != XmlPullParser.END_TAG) {
							if (parser.getEventType() != XmlPullParser.START_TAG) {
								continue;
							}

							String adaptationSetChild = parser.getName();
							if (adaptationSetChild.equals("Representation")) {
								parseRepresentation();
								continue;
							}

							if (!parseSegmentBase(adaptationSetChild, currentAdaptationSet.segmentBase.timescale) &&
									!parseBaseUrl(adaptationSetChild) &&
									!parseContentProtection(adaptationSetChild)) {
								skipElement();
							}
						}

						// Merged after the children, so representations have already been parsed
						// against the adaptation set's schemes.
						mergeContentProtection();
						currentAdaptationSet.mimeType = mimeType;
						currentAdaptationSet.language = language;
						currentAdaptationSet.segmentBase = adaptationSetSegmentBase;
						currentAdaptationSet.baseUrl = _baseURL;
						currentAdaptationSet.baseUrlSet = _baseURLSet;
						currentAdaptationSet.protectionSchemes = protectionSchemes;
						continue;
					}
					if (!parseSegmentBase(periodChild, currentAdaptationSet.segmentBase.timescale) &&
							!parseBaseUrl(periodChild)) {
						skipElement();
					}
				}

				currentAdaptationSet.segmentBase = segmentBase;
				currentAdaptationSet.baseUrl = baseURL;
				currentAdaptationSet.baseUrlSet = _baseUrlSet;
			}
			// After a Period the parser sits on that Period's END_TAG, so this skipElement returns
			// at once. Other unknown MPD children are skipped whole.
			if (!parseBaseUrl(name)) {
				skipElement();
			}
		}
	}

	// Runs once per instance. When no text is cached, it downloads the manifest through
	// HttpDownloader under an MD5-derived cache key and strips a UTF-8 byte order mark. It parses
	// only MPD elements, then clears the parsing state. representations is assigned before
	// anything can fail, so after an exception later calls return at once with whatever was
	// parsed.
	private void parseManifest() throws Exception {
		try {
			if (representations != null) {
				return;
			}
			representations = new TreeMap<String, Representation>(idComparator);

			if (parserFactory == null) {
				parserFactory = XmlPullParserFactory.newInstance();
			}
			parser = parserFactory.newPullParser();
			cacheKey = null;

			if (manifestText == null) {
				cacheKey = getCacheFileName();
				HttpDownloader.DownloadRequest req =
						new HttpDownloader.DownloadRequest(cacheKey, HttpDownloader.HttpMethod.GET, url, 0, enabled);
				// isPersistent, enabled and listener come from MediaItemBase; refreshCache follows
				// isPersistent.
				req.refreshCache = isPersistent;
				byte[] data = HttpDownloader.fetch(req, listener).data;
				int offset = 0;
				int length = data.length;

				// EF BB BF is the UTF-8 byte order mark, which is dropped before the bytes are
				// decoded.
				if ((data.length >= 3) && (data[0] == (byte) 0xEF) && (data[1] == (byte) 0xBB)
						&& (data[2] == (byte) 0xBF)) {
					// Ignore BOM
					offset = 3;
					length -= 3;
				}
				String manifestString = new String(data, offset, length);
				manifestText = manifestString;
			}

			parser.setInput(new StringReader(manifestText));
			int evt = parser.getEventType();
			while (evt != XmlPullParser.END_DOCUMENT) {
				if (evt == XmlPullParser.START_TAG) {
					if (parser.getName().equals("MPD")) {
						currentAdaptationSet = new AdaptationSet(url);
						parsePeriods();
					} else {
						skipElement();
					}
				}
				evt = parser.next();
			}

			// For dynamic manifests, cacheManifest passes this instance's cacheKey to
			// CacheManager.evict.
			if (dynamic) {
				cacheManifest();
			}

			parser = null;
			currentAdaptationSet = null;
			pendingRepresentations = null;
		} catch (MediaException e) {
			throw e;
		} catch (XmlPullParserException e) {
			throw new MediaDescriptorParseException("Error while parsing manifest: " + e.getMessage(), getUrl());
		} catch (DRMAgentException e) {
			throw e;
		} catch (Exception e) {
			throw new DRMAgentException("Error while parsing manifest: " +
					e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
		}
	}

	// ======================================================================

	private byte[] extractProtectedHeader(DRMScheme scheme) throws Exception {
		// Returns null when the scheme is absent from schemeData or still mapped to null, which
		// includes CLEARTEXT and a requested scheme that no adaptation set declared.
		parseManifest();

		if (schemeData.get(scheme) == null) {
			return null;
		}

		byte[] data;

		if (schemeData.get(scheme).equals("cenc")) {
			// Need to extract target information from content
			data = null;

			// Looks at every selected video representation that has an initialization segment.
			// There is no break, so the last one in idComparator order supplies the result; with
			// none, data stays null.
			Iterator<Map.Entry<String, Representation>> it = representations.entrySet().iterator();
			Map.Entry<String, Representation> e = null;
			Representation repr;
			while (it.hasNext()) {
				e = it.next();
				repr = e.getValue();
				if (repr.selected && Representation.videoMimeTypes.contains(repr.mimeType)) {
					if (repr.indexSegment == null) {
						continue;
					}
					DashChunkLoader chunkLoader = new DashChunkLoader();
					chunkLoader.load(repr.indexSegment);

					final byte[] initData = repr.indexSegment.data;
					int initDataLength = initData.length;
					String mimeType = repr.mimeType;
					final DataInputStream stream = new DataInputStream(new ByteArrayInputStream(initData));
					UUID schemeUuid;

					if (scheme == DRMScheme.PLAYREADY) {
						schemeUuid = C.PLAYREADY_UUID;
					} else {
						schemeUuid = C.WIDEVINE_UUID;
					}
					ExtractorOutput extractorOutput = new ExtractorOutput() {

						@Override
						public void seekMap(SeekMap seekMap) {
						}

						@Override
						public void endTracks() {
						}

						@Override
						public TrackOutput track(int id, int type) {
							return new DummyTrackOutput();
						}
					};
					// Feeds the in-memory initialization bytes to the extractor. It returns the
					// running total read, and returns -1 only when nothing was read and EOF is
					// allowed; an EOF partway through a read throws EOFException.
					DefaultExtractorInput dsInput = new DefaultExtractorInput(null, 0, initData.length) {
						@Override
						public int readFromDataSource(byte[] target, int offset,
													  int length, int bytesAlreadyRead, boolean allowEof) throws InterruptedException, IOException {
							if (Thread.interrupted()) {
								throw new InterruptedException();
							}

							int n = stream.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
							if (n == -1) {
								if (bytesAlreadyRead != 0 || !allowEof) {
									throw new EOFException();
								}
								return -1;
							}
							return bytesAlreadyRead + n;
						}
					};

					FragmentedMp4Extractor fmpExtractor = new FragmentedMp4Extractor();
					fmpExtractor.init(extractorOutput);
					// A single read call is made over the initialization data before the header is
					// queried.
					fmpExtractor.read(dsInput, null);
					byte[] drmHeader = fmpExtractor.getProtectedHeader(mimeType, schemeUuid);
					if (schemeUuid.equals(C.PLAYREADY_UUID) && drmHeader != null) {
						// For PlayReady, PsshAtomUtil strips the pssh box wrapper and keeps only
						// the scheme-specific payload.
						drmHeader = PsshAtomUtil.parseSchemeSpecificData(drmHeader, schemeUuid);
					}
					if (drmHeader == null) {
						// No integrated DRM header; fall back to the initialization data
						drmHeader = repr.indexSegment.data;
					}
					data = drmHeader;
				}
			}
		} else {
			data = (byte[]) schemeData.get(scheme);
		}
		return data;
	}

	// ======================================================================

	public List<DRMScheme> getSchemes() {
		return new ArrayList<DRMScheme>(schemeData.keySet());
	}

	/**
	 * Loads and parses the manifest at the given URL.
	 *
	 * @param url    DASH MPD URL
	 * @param scheme optional DRM scheme
	 * @return parsed manifest
	 */
	public static MpdParser load(URL url, boolean eager, DRMScheme scheme) throws Exception {
		// eager is passed to setEnabled before parsing, so it applies to the manifest download.
		MpdParser m = new MpdParser(url, scheme);
		m.setEnabled(eager);
		m.parseManifest();
		return m;
	}

	// With eager set, the header is cached under a key built from the URL and scheme and is
	// returned from the cache on later calls. A null result is not stored, so it is recomputed
	// every time.
	public static byte[] fetchProtectedHeader(URL url, boolean eager, DRMScheme scheme) throws Exception {
		if (eager) {
			String key = CacheManager.buildKey(url.toString(), "ProtectedHeader" + scheme, null);
			if (CacheManager.exists(key)) {
				return CacheManager.getContent(key).loadData();
			}
		}
		MpdParser m = new MpdParser(url, scheme);
		m.setEnabled(eager);
		byte[] data = m.extractProtectedHeader(scheme);
		if (eager && data != null) {
			String key = CacheManager.buildKey(url.toString(), "ProtectedHeader" + scheme, null);
			ByteBuffer buffer = ByteBuffer.wrap(data);
			CacheManager.store(CacheManager.createContentFromBuffer(key, "", 200, null, data.length, buffer));
		}
		return data;
	}

	/**
	 * Retrieves and parses the DASH manifest of the given content on a background thread,
	 * waiting at most 20 seconds.
	 *
	 * @return the wrapped <code>DashManifest</code>.
	 */
	public static DashManifestWrapper fetchManifest(final DRMContentImpl drmContent, final MpdParser mpdParser) {
		// Independent of the XML parser above: ExoPlayer's DashManifestParser reads the content's
		// original URI through the DRM data source and is wrapped together with the given
		// MpdParser.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Callable<DashManifestWrapper> task = new Callable<DashManifestWrapper>() {
			@Override
			public DashManifestWrapper call() throws Exception {
				return loadManifest();
			}

			private DashManifestWrapper loadManifest() throws Exception {
				Uri uri = Uri.parse(drmContent.getOriginalContentURI().toString());
				DashManifestParser parser = new DashManifestParser();
				DataSourceInputStream dataSourceStream = new DataSourceInputStream(DashUtils.createDrmDataSourceFactory(drmContent, null).createDataSource(), new DataSpec(uri));
				dataSourceStream.open();
				try {
					DashManifest manifest = parser.parse(uri, dataSourceStream);
					return new DashManifestWrapper(mpdParser, manifest);
				} catch (ParserException e) {
					throw new DRMAgentException("Error while processing manifest: " + e.getMessage(), DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR, e);
				} catch (Exception e) {
					throw new DRMAgentException("Error while processing manifest: " + e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
				} finally {
					// Closing in finally releases the data source on both the success path and the
					// error paths.
					dataSourceStream.close();
				}
			}
		};
		Future<DashManifestWrapper> future = executor.submit(task);
		try {
			// Timeout after 20 seconds
			return future.get(20, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new DRMAgentException("Interrupted while retrieving manifest", DRMError.INTERRUPTED);
		} catch (ExecutionException e) {
			// Exceptions thrown by the task, including its own DRMAgentException, arrive wrapped
			// in ExecutionException and are reported as GENERAL_DRM_ERROR with the original cause.
			throw new DRMAgentException("Error while retrieving manifest: " + e.getCause(), DRMError.GENERAL_DRM_ERROR, e.getCause());
		} catch (TimeoutException e) {
			throw new DRMAgentException("Timeout while retrieving manifest", DRMError.GENERAL_DRM_ERROR);
		}
	}

	// Derived only from the URL, so the download in parseManifest and the eviction in
	// cacheManifest use the same key.
	private String getCacheFileName() {
		return DrmAgentUtils.md5Hex(url.toString().getBytes()) + ".mpd";
	}

	// Always returns true; cacheKey is derived from the URL if no download has set it yet.
	public boolean cacheManifest() {
		if (cacheKey == null) {
			cacheKey = getCacheFileName();
		}
		CacheManager.evict(cacheKey, false);
		return true;
	}

	@Override
	public int compareTo(Object obj) {
		// Any object that is not an MpdParser throws ClassCastException here.
		MpdParser toCompare = (MpdParser) obj;
		return url.toString().compareTo(toCompare.url.toString());

	}

	// Assigned in the constructor and used when parseManifest creates the representation map.
	private Comparator<String> idComparator;
}
