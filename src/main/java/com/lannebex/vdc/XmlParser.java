/*
 * Turns the server's XML answers into small response objects. Each parse method calls readValues,
 * which walks the document once with a pull parser. It collects every attribute and every
 * non-blank element text into one map keyed by lower-case name, keeping only the first value for
 * each key, and the method then picks the keys it needs. Success is derived from the "result"
 * value alone. Bad or null XML never throws out of these methods: the map holds whatever was read
 * before the error, so absent values come back as null fields.
 */
package com.lannebex.vdc;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the monitor server's XML answers. A value may come as an attribute of any element or as
 * the text of an element of that name; the first one found wins.
 */
public class XmlParser {

    /** Answer to a login: result "success" (or "ok") marks success; id is the ME id. */
    public static class LoginResponse {
        public String result;
        public boolean success;
        public String id;
        public String config;
        public int httpCode;
    }

    public static class LogoutResponse {
        public String result;
        public boolean success;
    }

    public static class EventSendResponse {
        public String status;
    }

    public static XmlPullParser createParser(String xml) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    /** The number in text, or defaultValue when it is empty or not a number. */
    public static long parseLong(String text, long defaultValue) {
        // Trims before parsing, so " 42 " gives 42; "4x" and a value too large for a long, such as
        // "99999999999999999999", both throw NumberFormatException and give defaultValue.
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static LoginResponse parseLoginResponse(String xml) {
        Map<String, String> values = readValues(xml);
        LoginResponse response = new LoginResponse();
        response.result = values.get("result");
        // A missing result stays null here, and isSuccess then gives false.
        response.success = isSuccess(response.result);
        response.id = values.get("id");
        response.config = values.get("config");
        return response;
    }

    public static LogoutResponse parseLogoutResponse(String xml) {
        Map<String, String> values = readValues(xml);
        LogoutResponse response = new LogoutResponse();
        response.result = values.get("result");
        response.success = isSuccess(response.result);
        return response;
    }

    public static EventSendResponse parseEventSendResponse(String xml) {
        EventSendResponse response = new EventSendResponse();
        response.status = readValues(xml).get("status");
        return response;
    }

    /**
     * equalsIgnoreCase is false for null, so a missing result counts as failure; "OK" and
     * "Success" both count as success.
     */
    private static boolean isSuccess(String result) {
        return "success".equalsIgnoreCase(result) || "ok".equalsIgnoreCase(result);
    }

    /** Attributes and element texts by lower-case name; empty when the XML cannot be read. */
    private static Map<String, String> readValues(String xml) {
        Map<String, String> values = new HashMap<>();
        if (xml == null) {
            return values;
        }
        try {
            XmlPullParser parser = createParser(xml);
            String text = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Clearing on each start tag drops text that sits before a child element, so
                    // only leaf texts count: for <a>x<b>y</b></a>, b gets "y" and a gets nothing.
                    text = null;
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        putFirst(values, parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                } else if (event == XmlPullParser.TEXT) {
                    text = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    // Whitespace-only text, such as indentation between tags, is never stored.
                    if (text != null && !text.trim().isEmpty()) {
                        putFirst(values, parser.getName(), text.trim());
                    }
                    // Clearing here stops a parent's end tag from taking the text its last child
                    // left behind.
                    text = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // what was read so far stands
        }
        return values;
    }

    private static void putFirst(Map<String, String> values, String name, String value) {
        // Keys ignore case, so "ID" and "id" collide. An element's attributes are stored at its
        // start tag and its text only at its end tag, so with <r id="1"><id>2</id></r> the key
        // "id" keeps "1".
        String key = name.toLowerCase();
        if (!values.containsKey(key)) {
            values.put(key, value);
        }
    }
}
