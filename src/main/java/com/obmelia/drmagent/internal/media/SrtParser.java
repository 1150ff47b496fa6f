/*
 * Parses SRT-style subtitle text into Subtitle entries. Bytes are decoded by the detected BOM,
 * split into cue blocks on blank lines, and each block is matched against CUE_PATTERN. Timestamps
 * become milliseconds plus offset, angle-bracket tags are stripped, | becomes CRLF and the text is
 * trimmed. Null input gives null, while input without cues gives an empty list.
 */
package com.obmelia.drmagent.internal.media;

import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.subtitles.Interval;
import com.obmelia.drmagent.subtitles.Subtitle;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SrtParser {
  private static String tag = "SRTParser";


    /**
     * Pulls each numeric field out of a timestamp for parseTimestamp.
     */
    public static final Pattern DIGITS = Pattern.compile("\\d+");

    /**
     * Matches a cue's start and end timestamps followed by its text.
     */
    public static final Pattern CUE_PATTERN = Pattern.compile("(?:^.*$)?" +
            "((?:\\d+:)?\\d+:\\d+(?:,|\\.)\\d+) --> ((?:\\d+:)?\\d+:\\d+(?:,|\\.)\\d+).*?$" +
            "(.*)", Pattern.MULTILINE | Pattern.DOTALL);

    public static List<Subtitle> parse(byte[] rawIntermediate, long offset) throws Exception {
      List<Subtitle> items = null;

      if (rawIntermediate != null)  {
          BomEncoding mode = BomEncoding.detect(rawIntermediate);
          String content;
          String delimiter = "\\r?\\n";
          switch (mode) {
              case UTF16_LE:
              case UTF16_BE:
                  content = new String(rawIntermediate, "UTF-16");
                  break;

              case UTF32_BE:
              case UTF32_LE:
                  content = new String(rawIntermediate, "UTF-32");
                  break;

              case UTF8:
                 content = new String(rawIntermediate, "UTF-8");
                  break;

              default:
                  // platform default charset
                  content = new String(rawIntermediate);
          }

          // Splits on two or more line breaks, each optionally followed by whitespace, so both
          // \n\n and \r\n \r\n end a cue.
          String[] cues = content.split("(" + delimiter + "\\s*){2,}");
          items = new ArrayList<Subtitle>();
          Matcher itemMatcher;
          Subtitle element;
          for (int i = 0; i< cues.length; i++) {
              itemMatcher = CUE_PATTERN.matcher(cues[i]);
              // Blocks without a timestamp line are skipped.
              if (itemMatcher.find()) {
                  element = new Subtitle(new Interval((int)offset + parseTimestamp(itemMatcher.group(1)), (int)offset +   parseTimestamp(itemMatcher.group(2))),
                          itemMatcher.group(3).replaceAll("(?s)<.*?>","").replaceAll("\\|", "\r\n").trim());
                  items.add(element);
                  if (DRMAgentLogger.isLoggableV()) {
                      element.toString();
                  }

              }
          }
      }
      return items;
  }


    // converts a timestamp to milliseconds; short timestamps have no hours field
    private static int parseTimestamp(String input)  {
      Matcher matcher = DIGITS.matcher(input);
      int start;
      int tmp;
      int result = 0;
      // Milliseconds per hour, minute, second and millisecond; each digit group found is
      // multiplied by the next entry.
      final int[] multipliers = new int[] {
              0x36ee80, 0x000eA60, 0x000003e8, 0x00001};
      // Strings under 10 characters are taken to lack hours, so they start at the minute
      // multiplier. 00:01:02,500 (12 chars) gives 60000+2000+500 = 62500, and 01:02,500 (9 chars)
      // gives the same.
      start = input.length() < 0xa ? 1 : 0;
      while(matcher.find()) {
          tmp = multipliers[start];
          // The fraction is used as written, so ,5 counts as 5 ms, not 500.
          result += tmp * Integer.parseInt(matcher.group());
          ++start;
      }
      return result;
  }
}
