/*
 * Parses subtitle text made of lines like {start}{end}text into Subtitle entries. Bytes are
 * decoded by the detected BOM, each frame number is multiplied by 40 ms, and the offset is added.
 * Null input, or text without any match, yields null rather than an empty list.
 */
package com.obmelia.drmagent.internal.media;

import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.subtitles.Interval;
import com.obmelia.drmagent.subtitles.Subtitle;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MicroDvdParser {
  private static String tag = "SUBParser";
  public static ArrayList<Subtitle> parse(byte[] rawIntermediate, long offset) throws Exception {
    // timecodes are expected to be frames
      ArrayList<Subtitle> items = null;

      if (rawIntermediate != null)  {
          // Further brace blocks after the two frame numbers are skipped, and the text runs to the
          // end of its line.
          final Pattern CUE_PATTERN = Pattern.compile("\\{(\\d+)\\}\\{(\\d+)\\}(?:\\{[^\\}]*\\})*(.+)$",
            Pattern.MULTILINE);


          BomEncoding mode = BomEncoding.detect(rawIntermediate);
          String content;

          switch (mode) {
            case UTF16_LE:
            case UTF16_BE:
              // The UTF-16 charset reads the BOM to choose byte order, so both little- and
              // big-endian input decode here.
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



          Matcher matcher = CUE_PATTERN.matcher(content);

          Subtitle element;
          items = new ArrayList<Subtitle>();

          while (matcher.find()) {
            // For {25}{50}Hello|World with offset 1000: 25*40+1000 = 2000 ms and 50*40+1000 = 3000
            // ms, and the text is Hello and World joined by CRLF, with any brace blocks left
            // inside it removed.
            element = new Subtitle(new Interval((int)offset + (int) (Integer.parseInt(matcher.group(1))*40.0), (int)offset + (int) (Integer.parseInt(matcher.group(2))*40.0)) ,
                    matcher.group(3).replaceAll("\\{.*?\\}", "").replaceAll("\\|", "\r\n"));
            items.add(element);
              if (DRMAgentLogger.isLoggableV()) {
                  element.toString();
              }
          }
          if (items.isEmpty()) {
              items = null;
          }
      }

    return items;
  }
}
