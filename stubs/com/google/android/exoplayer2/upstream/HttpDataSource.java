// Stand-in for ExoPlayer 2.10 (not served by any registry): an HTTP data source and its errors.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ExoPlayer's HttpDataSource also declares clearAllRequestProperties, getResponseHeaders,
 * InvalidContentTypeException and a content type predicate, none of which this stub has.
 */
public interface HttpDataSource extends DataSource {

  /**
   * ExoPlayer's Factory also declares the deprecated setDefaultRequestProperty,
   * clearDefaultRequestProperty and clearAllDefaultRequestProperties, which are absent here.
   */
  interface Factory extends DataSource.Factory {
    @Override
    HttpDataSource createDataSource();

    RequestProperties getDefaultRequestProperties();
  }

  abstract class BaseFactory implements Factory {
    private final RequestProperties defaultRequestProperties = new RequestProperties();

    @Override
    public final HttpDataSource createDataSource() {
      return createDataSourceInternal(defaultRequestProperties);
    }

    @Override
    public final RequestProperties getDefaultRequestProperties() {
      return defaultRequestProperties;
    }

    protected abstract HttpDataSource createDataSourceInternal(
        RequestProperties defaultRequestProperties);
  }

  /**
   * This stub lacks clearAndSet, which ExoPlayer's RequestProperties has.
   */
  final class RequestProperties {
    private final Map<String, String> properties = new HashMap<>();

    public synchronized void set(String name, String value) {
      properties.put(name, value);
    }

    public synchronized void set(Map<String, String> newProperties) {
      properties.putAll(newProperties);
    }

    public synchronized void remove(String name) {
      properties.remove(name);
    }

    public synchronized void clear() {
      properties.clear();
    }

    public synchronized Map<String, String> getSnapshot() {
      return Collections.unmodifiableMap(new HashMap<>(properties));
    }
  }

  class HttpDataSourceException extends IOException {
    public static final int TYPE_OPEN = 1;
    public static final int TYPE_READ = 2;
    public static final int TYPE_CLOSE = 3;

    public final int type;
    public final DataSpec dataSpec;

    public HttpDataSourceException(String message, DataSpec dataSpec, int type) {
      super(message);
      this.dataSpec = dataSpec;
      this.type = type;
    }

    public HttpDataSourceException(IOException cause, DataSpec dataSpec, int type) {
      super(cause);
      this.dataSpec = dataSpec;
      this.type = type;
    }

    public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec,
        int type) {
      super(message, cause);
      this.dataSpec = dataSpec;
      this.type = type;
    }
  }

  final class InvalidResponseCodeException extends HttpDataSourceException {
    public final int responseCode;
    public final String responseMessage;
    public final Map<String, List<String>> headerFields;

    public InvalidResponseCodeException(int responseCode, String responseMessage,
        Map<String, List<String>> headerFields, DataSpec dataSpec) {
      super("Response code: " + responseCode, dataSpec, TYPE_OPEN);
      this.responseCode = responseCode;
      this.responseMessage = responseMessage;
      this.headerFields = headerFields;
    }
  }

  void setRequestProperty(String name, String value);

  void clearRequestProperty(String name);

  int getResponseCode();
}
