// Stand-in for ExoPlayer 2.10 (not served by any registry): HTTP through HttpURLConnection.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.C;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource extends StreamDataSource implements HttpDataSource {
  private final String userAgent;
  private final int connectTimeoutMillis;
  private final int readTimeoutMillis;
  private final boolean allowCrossProtocolRedirects;
  private final RequestProperties defaultRequestProperties;
  private final Map<String, String> requestProperties = new HashMap<>();
  private HttpURLConnection connection;
  private int responseCode = -1;

  public DefaultHttpDataSource(String userAgent, TransferListener listener,
      int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects,
      RequestProperties defaultRequestProperties) {
    super(true, listener);
    this.userAgent = userAgent;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
    this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    this.defaultRequestProperties = defaultRequestProperties;
  }

  @Override
  protected long openStream(DataSpec dataSpec) throws IOException {
    try {
      connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
      connection.setConnectTimeout(connectTimeoutMillis);
      connection.setReadTimeout(readTimeoutMillis);
      // allowCrossProtocolRedirects is never read, and HttpURLConnection follows only
      // same-protocol redirects, whereas ExoPlayer follows http-https hops itself when that flag
      // is set.
      connection.setInstanceFollowRedirects(true);
      connection.setRequestMethod(dataSpec.getHttpMethodString());
      if (defaultRequestProperties != null) {
        for (Map.Entry<String, String> e : defaultRequestProperties.getSnapshot().entrySet()) {
          connection.setRequestProperty(e.getKey(), e.getValue());
        }
      }
      for (Map.Entry<String, String> e : requestProperties.entrySet()) {
        connection.setRequestProperty(e.getKey(), e.getValue());
      }
      if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
      if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
        String range = "bytes=" + dataSpec.position + "-"
            + (dataSpec.length != C.LENGTH_UNSET ? dataSpec.position + dataSpec.length - 1 : "");
        connection.setRequestProperty("Range", range);
      }
      if (dataSpec.httpBody != null) {
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
          out.write(dataSpec.httpBody);
        }
      }
      responseCode = connection.getResponseCode();
    } catch (IOException e) {
      closeConnection();
      throw new HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec,
          HttpDataSourceException.TYPE_OPEN);
    }
    if (responseCode < 200 || responseCode > 299) {
      Map<String, java.util.List<String>> headers = connection.getHeaderFields();
      String message = connection.getResponseMessage();
      closeConnection();
      throw new InvalidResponseCodeException(responseCode, message, headers, dataSpec);
    }
    // A 200 answer to a ranged request is read from byte 0 here; ExoPlayer skips ahead to the
    // requested position.
    setStream(connection.getInputStream());
    long length = connection.getContentLengthLong();
    return length >= 0 ? length : C.LENGTH_UNSET;
  }

  @Override
  protected void closeConnection() {
    if (connection != null) connection.disconnect();
    connection = null;
  }

  @Override
  public Map<String, java.util.List<String>> getResponseHeaders() {
    return connection == null ? super.getResponseHeaders() : connection.getHeaderFields();
  }

  @Override
  public void setRequestProperty(String name, String value) {
    requestProperties.put(name, value);
  }

  @Override
  public void clearRequestProperty(String name) {
    requestProperties.remove(name);
  }

  @Override
  public int getResponseCode() {
    return responseCode;
  }
}
