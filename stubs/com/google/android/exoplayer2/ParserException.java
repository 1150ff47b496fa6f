// Stand-in for ExoPlayer 2.10 (not served by any registry): thrown when media data can't be parsed.
package com.google.android.exoplayer2;

import java.io.IOException;

public class ParserException extends IOException {
  public ParserException() {
    super();
  }

  public ParserException(String message) {
    super(message);
  }

  public ParserException(Throwable cause) {
    super(cause);
  }

  public ParserException(String message, Throwable cause) {
    super(message, cause);
  }
}
