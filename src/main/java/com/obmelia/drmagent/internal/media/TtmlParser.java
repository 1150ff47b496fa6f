/*
 * Turns timed-text XML fragments into a list of Subtitle objects with intervals in milliseconds.
 * parse walks the fragment list and parses each non-empty TEXT fragment as a namespace-aware DOM.
 * It reads the root's frame and tick rates and hands the root to collect, which descends until it
 * meets a p or an image div and makes one Subtitle from that element. time converts the begin, end
 * and dur values, and text flattens a p's content. imageData pulls an image's bytes out of the
 * same fragment list, so a text fragment can name an image held in another fragment.
 */
package com.obmelia.drmagent.internal.media;

import com.obmelia.drmagent.internal.media.Mp4SubtitleExtractor.FragmentType;
import com.obmelia.drmagent.internal.media.Mp4SubtitleExtractor.SubtitleFragment;
import com.obmelia.drmagent.subtitles.Interval;
import com.obmelia.drmagent.subtitles.Subtitle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses the TTML (DFXP) document of a subtitle fragment into subtitles: one per p element, with
 * br as a line break, and one per div that shows an image of the fragment
 * (smpte:backgroundImage). Times are in milliseconds, shifted by the given offset.
 */
public final class TtmlParser {

    /**
     * Clock time is hh:mm:ss with an optional fraction (group 4, as ".5") or a frame count (group
     * 5, as ":15").
     */
    private static final Pattern CLOCK_TIME = Pattern.compile("^(\\d+):(\\d+):(\\d+)(?:(\\.\\d+)|:(\\d+))?$");
    /**
     * Offset time is a number, optionally with a decimal part, followed by exactly one unit, as
     * "1.5s" or "90f".
     */
    private static final Pattern OFFSET_TIME = Pattern.compile("^(\\d+(?:\\.\\d+)?)(h|m|s|ms|f|t)$");

    private TtmlParser() {
    }

    public static List<Subtitle> parse(String trackName, List<SubtitleFragment> fragments, long offset) throws Exception {
        List<Subtitle> result = new ArrayList<Subtitle>();
        for (SubtitleFragment fragment : fragments) {
            // IMAGE fragments are reached only through imageData, and a zero-length text fragment
            // is skipped instead of being parsed as an empty document.
            if (fragment.type != FragmentType.TEXT || fragment.length <= 0) {
                continue;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Any external entity or DTD that the document names is resolved to an empty stream,
            // so parsing reads nothing beyond the fragment bytes.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new ByteArrayInputStream(new byte[0])));
            Element root = builder
                    .parse(new ByteArrayInputStream(fragment.data, fragment.offset, fragment.length))
                    .getDocumentElement();
            // A missing or non-integer rate falls back: "29.97" fails Integer.parseInt and gives
            // 30. With the default tickRate of 1, "5t" means 5000 ms.
            int frameRate = intAttr(root, "frameRate", 30);
            int tickRate = intAttr(root, "tickRate", 1);
            collect(root, fragments, offset, frameRate, tickRate, result);
        }
        return result;
    }

    private static void collect(Element element, List<SubtitleFragment> fragments, long offset, int frameRate,
            int tickRate, List<Subtitle> result) {
        String name = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
        String image = attr(element, "backgroundImage");
        // A matched element ends the descent, so p elements nested in an image div are not read.
        // Timing comes only from the element's own attributes, so a p whose begin sits on its
        // parent div gets -1 and is dropped.
        if ("p".equals(name) || ("div".equals(name) && image != null)) {
            long begin = time(attr(element, "begin"), frameRate, tickRate);
            long end = time(attr(element, "end"), frameRate, tickRate);
            String dur = attr(element, "dur");
            // With no end, dur is added to begin: begin "1s" and dur "2.5s" give an end of 3500.
            if (end < 0 && dur != null && begin >= 0) {
                end = begin + time(dur, frameRate, tickRate);
            }
            // The offset shifts both ends: offset 10000, begin 1000 and end 3500 give 11000 to
            // 13500.
            if (begin >= 0 && end >= 0) {
                Interval interval = new Interval(offset + begin, offset + end);
                if ("p".equals(name)) {
                    result.add(new Subtitle(interval, text(element).trim()));
                } else {
                    Subtitle subtitle = new Subtitle(interval, "");
                    subtitle.setImage(imageData(image, fragments));
                    result.add(subtitle);
                }
            }
            return;
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                collect((Element) children.item(i), fragments, offset, frameRate, tickRate, result);
            }
        }
    }

    private static String text(Node node) {
        StringBuilder sb = new StringBuilder();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.TEXT_NODE) {
                // Each run of whitespace, newlines included, becomes one space, so "Hello\n
                // world" reads "Hello world".
                sb.append(child.getNodeValue().replaceAll("\\s+", " "));
            } else if (child.getNodeType() == Node.ELEMENT_NODE) {
                String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
                // br becomes CRLF, and span and other elements add their own text recursively. For
                // "<p> Hi<br/>there </p>" the result is " Hi\r\nthere ", which collect trims to
                // "Hi\r\nthere".
                sb.append("br".equals(name) ? "\r\n" : text(child));
            }
        }
        return sb.toString();
    }

    /** The bytes of the image fragment the reference names ("#name" or the name itself). */
    private static byte[] imageData(String reference, List<SubtitleFragment> fragments) {
        // The first IMAGE fragment with exactly that name wins, and its slice is copied into a new
        // array.
        String name = reference.startsWith("#") ? reference.substring(1) : reference;
        for (SubtitleFragment fragment : fragments) {
            if (fragment.type == FragmentType.IMAGE && name.equals(fragment.name)) {
                byte[] data = new byte[fragment.length];
                System.arraycopy(fragment.data, fragment.offset, data, 0, fragment.length);
                return data;
            }
        }
        return null;
    }

    /** A TTML time expression in milliseconds, or -1 when it is missing or not understood. */
    static long time(String value, int frameRate, int tickRate) {
        if (value == null) {
            return -1;
        }
        value = value.trim();
        Matcher clock = CLOCK_TIME.matcher(value);
        if (clock.matches()) {
            // For "01:02:03.25" this gives 3600 + 120 + 3, plus 0.25 below, which is 3723.25 s,
            // rounded to 3723250 ms.
            double seconds = Long.parseLong(clock.group(1)) * 3600d + Long.parseLong(clock.group(2)) * 60d
                    + Long.parseLong(clock.group(3));
            if (clock.group(4) != null) {
                seconds += Double.parseDouble(clock.group(4));
            } else if (clock.group(5) != null) {
                // Frames are divided by the frame rate: "00:00:01:15" at 30 gives 1.5 s, which is
                // 1500 ms.
                seconds += Long.parseLong(clock.group(5)) / (double) frameRate;
            }
            return Math.round(seconds * 1000d);
        }
        Matcher offsetTime = OFFSET_TIME.matcher(value);
        if (offsetTime.matches()) {
            double number = Double.parseDouble(offsetTime.group(1));
            switch (offsetTime.group(2)) {
                case "h": return Math.round(number * 3600000d);
                case "m": return Math.round(number * 60000d);
                case "s": return Math.round(number * 1000d);
                case "ms": return Math.round(number);
                case "f": return Math.round(number * 1000d / frameRate);
                // Only "t" reaches default: ticks are divided by tickRate, so "1000t" at a
                // tickRate of 10000 is 100 ms.
                default: return Math.round(number * 1000d / tickRate);
            }
        }
        return -1;
    }

    private static String attr(Element element, String localName) {
        // hasAttribute matches the name as written, so an unprefixed begin is found here. A
        // prefixed name such as ttp:frameRate or smpte:backgroundImage is found by the local-name
        // loop below, whatever its namespace.
        if (element.hasAttribute(localName)) {
            return element.getAttribute(localName);
        }
        org.w3c.dom.NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            if (localName.equals(attribute.getLocalName())) {
                return attribute.getNodeValue();
            }
        }
        return null;
    }

    private static int intAttr(Element element, String localName, int fallback) {
        String value = attr(element, localName);
        try {
            // Surrounding spaces are trimmed before parsing, and any non-integer text returns the
            // fallback.
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
