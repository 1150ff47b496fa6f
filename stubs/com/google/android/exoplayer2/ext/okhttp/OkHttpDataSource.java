// Stand-in for ExoPlayer 2.10's OkHttp extension (not served by any registry): HTTP through OkHttp.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpDataSource implements HttpDataSource {
  private final Call.Factory callFactory;
  private final String userAgent;
  private final TransferListener listener;
  private final RequestProperties defaultRequestProperties;
  private final Map<String, String> requestProperties = new HashMap<>();
  private DataSpec dataSpec;
  private Response response;
  private InputStream stream;
  private long bytesRemaining;

  public OkHttpDataSource(Call.Factory callFactory, String userAgent, TransferListener listener,
      RequestProperties defaultRequestProperties) {
    this.callFactory = callFactory;
    this.userAgent = userAgent;
    this.listener = listener;
    this.defaultRequestProperties = defaultRequestProperties;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    this.dataSpec = dataSpec;
    if (listener != null) listener.onTransferInitializing(this, dataSpec, true);
    Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
    if (defaultRequestProperties != null) {
      for (Map.Entry<String, String> e : defaultRequestProperties.getSnapshot().entrySet()) {
        builder.header(e.getKey(), e.getValue());
      }
    }
    for (Map.Entry<String, String> e : requestProperties.entrySet()) {
      builder.header(e.getKey(), e.getValue());
    }
    if (userAgent != null) builder.header("User-Agent", userAgent);
    // No Accept-Encoding: identity header is sent; ExoPlayer adds one unless the DataSpec allows
    // gzip.
    if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
      builder.header("Range", "bytes=" + dataSpec.position + "-"
          + (dataSpec.length != C.LENGTH_UNSET ? dataSpec.position + dataSpec.length - 1 : ""));
    }
    // ExoPlayer gives the body no media type and sends an empty body for a POST without httpBody;
    // here such a body stays null, which OkHttp rejects for POST.
    RequestBody body = dataSpec.httpBody == null ? null
        : RequestBody.create(MediaType.parse("application/octet-stream"), dataSpec.httpBody);
    builder.method(dataSpec.getHttpMethodString(), body);
    try {
      response = callFactory.newCall(builder.build()).execute();
    } catch (IOException e) {
      throw new HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec,
          HttpDataSourceException.TYPE_OPEN);
    }
    if (!response.isSuccessful()) {
      int code = response.code();
      Map<String, List<String>> headers = response.headers().toMultimap();
      String message = response.message();
      response.close();
      response = null;
      throw new InvalidResponseCodeException(code, message, headers, dataSpec);
    }
    // A 200 reply to a request with a nonzero position is read from its start; ExoPlayer first
    // skips position bytes.
    stream = response.body().byteStream();
    long contentLength = response.body().contentLength();
    bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
        : (contentLength >= 0 ? contentLength : C.LENGTH_UNSET);
    if (listener != null) listener.onTransferStart(this, dataSpec, true);
    return bytesRemaining;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    if (readLength == 0) return 0;
    if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
    int toRead = bytesRemaining == C.LENGTH_UNSET ? readLength
        : (int) Math.min(bytesRemaining, readLength);
    int read;
    try {
      read = stream.read(buffer, offset, toRead);
    } catch (IOException e) {
      throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
    }
    // This ends quietly even when a known length is not yet reached; ExoPlayer throws EOFException
    // then.
    if (read == -1) return C.RESULT_END_OF_INPUT;
    if (bytesRemaining != C.LENGTH_UNSET) bytesRemaining -= read;
    if (listener != null) listener.onBytesTransferred(this, dataSpec, true, read);
    return read;
  }

  @Override
  public Uri getUri() {
    return response == null ? null : Uri.parse(response.request().url().toString());
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return response == null ? HttpDataSource.super.getResponseHeaders()
        : response.headers().toMultimap();
  }

  @Override
  public void close() {
    if (response != null) {
      response.close();
      response = null;
      stream = null;
      if (listener != null) listener.onTransferEnd(this, dataSpec, true);
    }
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
    return response == null ? -1 : response.code();
  }
}
